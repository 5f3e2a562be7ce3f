/*
 * Handles the reply to a registration request. Success sets device_registered to true, while an
 * error changes nothing and is only handed to the ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$RegisterCallback$0$debug {
    public static final void onSuccess(MainActivity.RegisterCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(455);
            // The same flag is also written by DeviceCreateCallback on success and by
            // DeviceLookupCallback when a user row is found, so all three paths leave the same
            // stored state.
            callback.prefs.edit().putBoolean("device_registered", true).apply();
            thread.onStatementStart(456);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onError(MainActivity.RegisterCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(457);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
