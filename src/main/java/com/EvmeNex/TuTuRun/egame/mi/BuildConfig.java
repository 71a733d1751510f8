package com.EvmeNex.TuTuRun.egame.mi;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
