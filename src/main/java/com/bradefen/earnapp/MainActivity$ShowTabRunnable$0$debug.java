/*
 * Packages a showMenuDialog call as a Runnable. Its effect matches what MenuClickListener does on
 * a tap.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ShowTabRunnable$0$debug {
    /**
     * Calls showMenuDialog on the enclosing activity.
     */
    public static final void run(MainActivity.ShowTabRunnable _this) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onStatementStart(231);
            // Despite the runnable's name, no tab is switched here. Only the menu dialog is
            // opened.
            MainActivity.ShowTabRunnable.getOuter(_this).showMenuDialog();
            thread.onStatementStart(232);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
