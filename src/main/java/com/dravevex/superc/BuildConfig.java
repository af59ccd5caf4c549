package com.dravevex.superc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
