/*
 * Ignores the outcome of a registration patch. Both methods only report their argument and a
 * statement marker to the ADRTThread, then return without touching preferences or the activity.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$RegisterPatchCallback$0$debug {
    public static final void onError(MainActivity.RegisterPatchCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("e2", 1);
            // A failed patch is not retried here, and device_registered is left as it was.
            thread.onVariableWrite(1, error);
            thread.onStatementStart(426);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onSuccess(MainActivity.RegisterPatchCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("r2", 1);
            thread.onVariableWrite(1, response);
            // The response is not parsed.
            thread.onStatementStart(425);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
