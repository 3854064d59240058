/*
 * Prepares the device the game tests share and can run the game alone, printing its view tree.
 * GameOnDevice calls startOnGles2 before each test.
 */
package com.cyverex.monsterwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game on a Robolectric device with OpenGL ES 2.0: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** The device's part: OpenGL ES 2.0, then the launcher activity. */
    static ActivityController<monsterwar> startOnGles2() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The major version sits in the upper 16 bits and the minor in the lower 16, so 0x20000 is
        // 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // The configuration must be set before setup(), because the game checks it in onCreate and
        // finishes without it.
        return Robolectric.buildActivity(monsterwar.class).setup();
    }

    @Test
    public void start() {
        ActivityController<monsterwar> game = startOnGles2();
        print(((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0), "");
        game.pause().resume();
    }

    /**
     * Depth-first, with two more spaces of indent at each level: the content's FrameLayout, then
     * its children beneath it.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
