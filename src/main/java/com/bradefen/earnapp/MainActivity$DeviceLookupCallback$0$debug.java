/*
 * Interprets the server's lookup of this device's user row. A non-empty JSON array means the user
 * exists: the first row's points become the saved balance, the device is marked registered, and
 * the activity's balance and views are updated on the UI thread. An empty array instead calls
 * createDeviceRecord with the callback's deviceId and prefs. Malformed responses and lookup errors
 * change nothing.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity$DeviceLookupCallback$0$debug {
    public static final void onSuccess(MainActivity.DeviceLookupCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(468);
            try {
                thread.onStatementStart(469);
                thread.onObjectVariableDeclare("arr", 3);
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(470);
                // Only an empty array counts as having no record. For example, a body of "[]"
                // takes the else branch and creates one, while a body with two rows uses the first
                // and ignores the second.
                if (arr.length() != 0) {
                    thread.onStatementStart(473);
                    thread.onObjectVariableDeclare("user", 4);
                    JSONObject user = arr.getJSONObject(0);
                    thread.onVariableWrite(4, user);
                    thread.onStatementStart(474);
                    thread.onLongVariableDeclare("remotePoints", 5);
                    // A missing or non-numeric points field gives 0 instead of throwing an
                    // exception.
                    long remotePoints = user.optLong("points", 0);
                    thread.onVariableWrite(5, remotePoints);
                    thread.onStatementStart(476);
                    // Both values are saved before the isFinishing check, so they persist even
                    // when the activity is closing and the screen is never refreshed.
                    callback.prefs.edit().putLong("user_points", remotePoints).putBoolean("device_registered", true).apply();
                    thread.onStatementStart(481);
                    if (MainActivity.DeviceLookupCallback.getOuter(callback).isFinishing()) {
                        thread.onStatementStart(481);
                        thread.onMethodExit();
                        return;
                    }
                    thread.onStatementStart(482);
                    MainActivity.DeviceLookupCallback.getOuter(callback)
                            .runOnUiThread(MainActivity.DeviceLookupCallback.getOuter(callback).new SetPointsRunnable(remotePoints));
                } else {
                    // No user row for this device yet
                    thread.onStatementStart(471);
                    MainActivity.DeviceLookupCallback.getOuter(callback).createDeviceRecord(callback.deviceId, callback.prefs);
                }
            } catch (Exception e) {
                // A body that is not a JSON array, or whose first element is not an object, ends
                // here with no change and no retry.
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, e);
                thread.onStatementStart(489);
            }
            thread.onStatementStart(490);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onError(MainActivity.DeviceLookupCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            // A failed lookup neither creates a record nor changes the stored points.
            thread.onStatementStart(491);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
