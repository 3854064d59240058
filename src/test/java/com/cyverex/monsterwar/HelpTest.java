/*
 * Tests the help page that the game lays over its view: which asset its WebView loads for the
 * default locale, and that Back removes the page and clears Utils.helpStatus. The locale is saved
 * at construction and restored after each test, because the tests change the process-wide default.
 */
package com.cyverex.monsterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyverex.monsterwar.util.Utils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class HelpTest extends GameOnDevice {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** opens the help page as the game does; the URL that its page loads */
    private String openHelp() {
        monsterwar.Handler.sendEmptyMessage(1002);
        idle();
        // The help layout is expected to be the last child, added after the game's two views.
        WebView page = frame().getChildAt(frame().getChildCount() - 1).findViewById(R.id.webView1);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void helpOpensOverTheGameAndBackRemovesIt() throws Exception {
        Locale.setDefault(Locale.CHINA);
        assertEquals("file:///android_asset/help_zh.html", openHelp());
        // The game's two views plus the help page make three children.
        assertEquals(3, frame().getChildCount());
        // Set by hand so the test can see Back clear it.
        Utils.helpStatus = true;
        game.findViewById(R.id.Back).performClick();
        idle();
        assertEquals(2, frame().getChildCount());
        assertFalse(Utils.helpStatus);
        assertNotNull(game.getAssets().open("help_zh.html"));
    }

    @Test
    public void helpPageFollowsTheLanguage() throws Exception {
        Locale.setDefault(Locale.JAPANESE);
        // The language code is "ja" but the page is help_jp. English is expected to get help_zh.
        assertEquals("file:///android_asset/help_jp.html", openHelp());
        assertNotNull(game.getAssets().open("help_jp.html"));
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("file:///android_asset/help_zh.html", openHelp());
    }
}
