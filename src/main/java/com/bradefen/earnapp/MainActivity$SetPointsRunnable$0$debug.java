/*
 * Applies a balance fetched by the device lookup to the activity, after runOnUiThread has moved
 * the work onto the UI thread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$SetPointsRunnable$0$debug {
    public static final void run(MainActivity.SetPointsRunnable runnable) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(runnable);
            thread.onStatementStart(484);
            // currentPoints is replaced outright rather than added to. It is set before
            // updatePointsUI so that the refresh shows the new value.
            MainActivity.SetPointsRunnable.getOuter(runnable)
                    .currentPoints = runnable.remotePoints;
            thread.onStatementStart(485);
            MainActivity.SetPointsRunnable.getOuter(runnable)
                    .updatePointsUI();
            thread.onStatementStart(486);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
