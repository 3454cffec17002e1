package com.syvalix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
