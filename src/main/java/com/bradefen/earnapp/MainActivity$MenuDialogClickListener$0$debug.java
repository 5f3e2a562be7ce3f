/*
 * Routes a choice from the menu dialog to one of two tabs on the enclosing activity, deciding only
 * by the which index the dialog reports.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;

public class MainActivity$MenuDialogClickListener$0$debug {
    /**
     * Only which == 0, the first list item, opens the refer tab. Every other value, including the
     * negative button constants DialogInterface uses, opens the activity tab.
     */
    public static final void onClick(MainActivity.MenuDialogClickListener _this, DialogInterface dialog, int which) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("dialog", 1);
            thread.onVariableWrite(1, dialog);
            thread.onIntVariableDeclare("which", 2);
            thread.onVariableWrite(2, which);
            thread.onStatementStart(171);
            // For example, tapping the second item gives which 1 and opens the activity tab. A
            // third item in the dialog would also open the activity tab, since there is no other
            // branch.
            if (which == 0) {
                thread.onStatementStart(172);
                MainActivity.MenuDialogClickListener.getOuter(_this).goToReferTab();
            } else {
                thread.onStatementStart(174);
                MainActivity.MenuDialogClickListener.getOuter(_this).goToActivityTab();
            }
            thread.onStatementStart(176);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
