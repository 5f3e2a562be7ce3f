/*
 * Seeds the stored last_broadcast_check value from the first broadcast list fetched, so later
 * checks have a starting point. onSuccess reads at most one item and writes the result to the
 * callback's prefs with apply. onError leaves prefs alone.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;

public class MainActivity$BroadcastFirstCallback$0$debug {
    /**
     * Stores the newest broadcast time as the baseline for later checks, without showing any
     * notification.
     */
    public static final void onSuccess(MainActivity.BroadcastFirstCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(310);
            thread.onObjectVariableDeclare("latest", 3);
            // The epoch default is what gets saved when the array is empty or its first item lacks
            // created_at; a response that fails to parse saves nothing.
            String latest = "1970-01-01T00:00:00Z";
            thread.onVariableWrite(3, "1970-01-01T00:00:00Z");
            thread.onStatementStart(311);
            try {
                thread.onStatementStart(312);
                thread.onObjectVariableDeclare("arr", 4);
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(4, arr);
                thread.onStatementStart(313);
                if (arr.length() > 0) {
                    // If element 0 is not a JSON object, getJSONObject throws and nothing is
                    // saved, even though the array itself parsed.
                    thread.onStatementStart(314);
                    // Only element 0 is read, so the code treats the first item as the newest.
                    latest = arr.getJSONObject(0).optString("created_at", "1970-01-01T00:00:00Z");
                    thread.onVariableWrite(3, latest);
                }
            } catch (Exception ex) {
                thread.onObjectVariableDeclare("e", 4);
                thread.onVariableWrite(4, ex);
                thread.onStatementStart(316);
                thread.onMethodExit();
                return;
            }
            thread.onStatementStart(317);
            // Unlike the list callback, this overwrites the stored value without comparing, so a
            // first item older than the saved time moves it back. apply updates the in-memory
            // prefs at once and writes to disk later.
            _this.prefs.edit().putString("last_broadcast_check", latest).apply();
            thread.onStatementStart(318);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * A failed request leaves any earlier stored check time as it was.
     */
    public static final void onError(MainActivity.BroadcastFirstCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(319);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
