/*
 * Handles the server's answer to marking an offer completion as credited. Success leaves local
 * state unchanged, and only an error has an effect.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$CreditPatchCallback$0$debug {
    public static final void onError(MainActivity.CreditPatchCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("e2", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(529);
            // Rolls back the credit that was applied before the patch was sent. With pointsEarned
            // 50, addPoints(-50) brings the net change back to zero, so the local balance does not
            // keep points the server never marked.
            MainActivity.CreditPatchCallback.getOuter(callback).addPoints(-callback.pointsEarned);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onSuccess(MainActivity.CreditPatchCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("r2", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(528);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
