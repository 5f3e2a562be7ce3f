package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$100000011$100000010$0$debug {
    /**
     * Stores val$remotePoints on the activity and then calls a second helper. The store always
     * happens before that call.
     */
    public static final void run(MainActivity._100000011._100000010 _this) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onStatementStart(381);
            MainActivity.access$S1000005(MainActivity._100000011._access$0(MainActivity._100000011._100000010._access$0(_this)),
                    _this.val$remotePoints);
            thread.onStatementStart(382);
            MainActivity.access$1000037(MainActivity._100000011._access$0(MainActivity._100000011._100000010._access$0(_this)));
            thread.onStatementStart(383);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
