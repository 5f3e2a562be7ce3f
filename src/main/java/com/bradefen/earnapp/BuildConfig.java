package com.bradefen.earnapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
    private static boolean adrt$enabled;

    static {
        adrt.ADRT.onClassLoad(89L, "com.bradefen.earnapp.BuildConfig");
    }

public BuildConfig() {
        if (adrt$enabled) {
            adrt.ADRTThread adrtThread = adrt.ADRT.onMethodEnter(89L);
            try {
                adrtThread.onStatementStart(5);
                adrtThread.onThisAvailable(this);
                adrtThread.onStatementStart(6);
            } finally { adrtThread.onMethodExit(); }
        }
    }
}
