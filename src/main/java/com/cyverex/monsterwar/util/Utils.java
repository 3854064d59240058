package com.cyverex.monsterwar.util;

import java.util.Locale;

public class Utils {

    // true while the help page is over the game
    public static boolean helpStatus = false;

    /**
     * the system's language code: "zh", "ja", "en", ...
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
