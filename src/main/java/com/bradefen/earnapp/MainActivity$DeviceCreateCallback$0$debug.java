/*
 * Handles the reply to creating this device's user record. A success sets device_registered to
 * true in the callback's preferences. An error is only passed to the ADRTThread and leaves the
 * flag unchanged.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$DeviceCreateCallback$0$debug {
    public static final void onSuccess(MainActivity.DeviceCreateCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(501);
            // apply() writes asynchronously, so the flag is visible in memory at once but may
            // reach disk later. The response body itself is never parsed.
            callback.prefs.edit().putBoolean("device_registered", true).apply();
            thread.onStatementStart(502);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onError(MainActivity.DeviceCreateCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(503);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
