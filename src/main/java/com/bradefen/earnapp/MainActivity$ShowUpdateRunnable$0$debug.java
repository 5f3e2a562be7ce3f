/*
 * Opens the update dialog with the link, text and force flag held in the runnable's fields,
 * deferring the call until the runnable runs.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ShowUpdateRunnable$0$debug {
    public static final void run(MainActivity.ShowUpdateRunnable runnable) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(runnable);
            thread.onStatementStart(591);
            // The three fields are read when run executes, so they must be set before the runnable
            // is posted.
            MainActivity.ShowUpdateRunnable.getOuter(runnable)
                    .showUpdateDialog(runnable.downloadUrl, runnable.message, runnable.forceUpdate);
            thread.onStatementStart(592);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
