/*
 * Wraps the call to showBannedDialog so that it can be posted as a Runnable instead of being
 * called directly.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ShowBannedRunnable$0$debug {
    /**
     * Runs on the UI thread after the ban check, on the enclosing activity.
     */
    public static final void run(MainActivity.ShowBannedRunnable _this) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onStatementStart(274);
            // No state is checked before the dialog is shown, so any condition on the ban must be
            // settled before this runnable is posted.
            MainActivity.ShowBannedRunnable.getOuter(_this).showBannedDialog();
            thread.onStatementStart(275);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
