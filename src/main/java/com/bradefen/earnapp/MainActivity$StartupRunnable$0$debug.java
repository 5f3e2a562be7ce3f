/*
 * Runs the startup work of MainActivity.StartupRunnable with tracing: it gets an ADRTThread on
 * entry, reports the instance and each statement to it, and reaches every startup step through the
 * activity returned by getOuter. Every exit, normal or by exception, calls onMethodExit once.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$StartupRunnable$0$debug {
    /**
     * Runs the startup checks in this fixed order, but only while the activity is not finishing.
     * This way no request or dialog starts for a closing screen.
     */
    public static final void run(MainActivity.StartupRunnable _this) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onStatementStart(152);
            // isFinishing is checked only once, before the first step, so a step that starts
            // finishing the activity does not stop the steps after it.
            if (!MainActivity.StartupRunnable.getOuter(_this).isFinishing()) {
                thread.onStatementStart(153);
                MainActivity.StartupRunnable.getOuter(_this).registerDeviceIfNeeded();
                thread.onStatementStart(154);
                MainActivity.StartupRunnable.getOuter(_this).maybeShowReferralPrompt();
                thread.onStatementStart(155);
                MainActivity.StartupRunnable.getOuter(_this).checkForUpdate();
                thread.onStatementStart(156);
                MainActivity.StartupRunnable.getOuter(_this).checkIfBanned();
                thread.onStatementStart(157);
                MainActivity.StartupRunnable.getOuter(_this).checkBroadcasts();
                thread.onStatementStart(158);
                thread.onMethodExit();
            } else {
                // The activity is finishing, so none of the checks run.
                thread.onStatementStart(152);
                thread.onMethodExit();
            }
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
