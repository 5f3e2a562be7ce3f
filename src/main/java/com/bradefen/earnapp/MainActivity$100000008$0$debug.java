/*
 * Closes the enclosing MainActivity when a dialog listener is clicked, and reports the method
 * entry, the listener, both arguments, each statement start and the method exit to an ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;

public class MainActivity$100000008$0$debug {
    public static final void onClick(MainActivity.BannedDialogClickListener _this, DialogInterface dialog, int which) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("dialog", 1);
            thread.onVariableWrite(1, dialog);
            thread.onIntVariableDeclare("which", 2);
            thread.onVariableWrite(2, which);
            thread.onStatementStart(252);
            // The owning activity is finished whatever button index `which` holds.
            MainActivity.BannedDialogClickListener.getOuter(_this).finish();
            thread.onStatementStart(253);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // Exit is also reported when an error occurs, so entry and exit stay paired before the
            // error is rethrown.
            thread.onMethodExit();
            throw e;
        }
    }
}
