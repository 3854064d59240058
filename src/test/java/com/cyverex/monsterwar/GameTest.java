/*
 * Checks the game activity on start and through its lifecycle, using the game that GameOnDevice
 * starts on a GLES 2.0 device. Results are read through window flags, the view tree, logs, toasts,
 * dialogs and told().
 */
package com.cyverex.monsterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends GameOnDevice {

    @Test
    public void startKeepsTheScreenOnAndShowsTheGame() {
        assertTrue((game.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The test expects the content child to be a FrameLayout holding the text field at index 0
        // and the GL view at index 1.
        FrameLayout content = (FrameLayout) frame();
        Cocos2dxEditText text = (Cocos2dxEditText) content.getChildAt(0);
        Cocos2dxGLSurfaceView gl = (Cocos2dxGLSurfaceView) content.getChildAt(1);
        // Both fields are private, filled by setRenderer and setTextField, so they are read by
        // reflection.
        assertTrue(ReflectionHelpers.getField(gl, "mRenderer") instanceof Cocos2dxRenderer);
        assertEquals(text, ReflectionHelpers.getField(gl, "mTextField"));
        assertFalse(game.isFinishing());
    }

    @Test
    public void startWithoutGles2Finishes() {
        // An empty ConfigurationInfo has reqGlEsVersion 0. Only create() is run, so finishing must
        // be decided there.
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(new ConfigurationInfo());
        assertTrue(Robolectric.buildActivity(monsterwar.class).create().get().isFinishing());
    }

    @Test
    public void pauseAndResumeReachAnalyticsAndTheGame() {
        // Clearing first keeps the onResume log from start out of the count, leaving exactly
        // onPause and onResume.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertEquals("game: paused\ngame: resumed\n", told());
    }

    @Test
    public void testResultShowsTheState() {
        // The toast is "stateis" followed by the number: 7 gives "stateis7".
        monsterwar.testResult(7);
        idle();
        assertEquals("stateis7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        // Both the down and the up event are sent, as a real key press would.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(quit).getTitle());
        assertEquals("确定", quit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("返回", quit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Choosing 返回 only closes the dialog; the activity keeps running.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quit.isShowing());
        assertFalse(game.isFinishing());
    }
}
