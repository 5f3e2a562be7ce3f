/*
 * Copies remotePoints onto the main activity's currentPoints, then calls updatePointsUI, so the
 * refresh sees the new value rather than the previous one.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ApplyPointsSyncRunnable$0$debug {
    public static final void run(MainActivity.ApplyPointsSyncRunnable runnable) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(runnable);
            thread.onStatementStart(438);
            // The runnable's value overwrites the activity's count outright; nothing here compares
            // or adds the two.
            MainActivity.ApplyPointsSyncRunnable.getOuter(runnable).currentPoints = runnable.remotePoints;
            thread.onStatementStart(439);
            MainActivity.ApplyPointsSyncRunnable.getOuter(runnable).updatePointsUI();
            thread.onStatementStart(440);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
