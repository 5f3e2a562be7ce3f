/*
 * Replaces the main activity's currentPoints with the value carried by this runnable and refreshes
 * the points display, step for step like ApplyPointsSyncRunnable.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ApplyRemotePointsRunnable$0$debug {
    /**
     * Stores remotePoints on the activity and then calls a second helper. The store always
     * happens before that call.
     */
    public static final void run(MainActivity.ApplyRemotePointsRunnable _this) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onStatementStart(381);
            // A lower remote value overwrites a higher local one, because nothing here keeps the
            // larger.
            MainActivity.ApplyRemotePointsRunnable.getOuter(_this).currentPoints = _this.remotePoints;
            thread.onStatementStart(382);
            MainActivity.ApplyRemotePointsRunnable.getOuter(_this).updatePointsUI();
            thread.onStatementStart(383);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
