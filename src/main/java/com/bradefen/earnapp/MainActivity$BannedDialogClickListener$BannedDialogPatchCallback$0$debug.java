/*
 * Supplies empty result handlers for a request made from the banned dialog's listener. onError and
 * onSuccess record their string under the names e2 and r2 and return, so the response body is
 * never parsed and a failed request is neither retried nor reported.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$BannedDialogClickListener$BannedDialogPatchCallback$0$debug {
    /**
     * Both callbacks ignore their argument. Neither success nor failure changes any state here.
     */
    public static final void onError(MainActivity.BannedDialogClickListener.BannedDialogPatchCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("e2", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(367);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * Any response, including null or an error body delivered as success, is accepted without
     * checks.
     */
    public static final void onSuccess(MainActivity.BannedDialogClickListener.BannedDialogPatchCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("r2", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(366);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
