package com.cyverex.monsterwar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
