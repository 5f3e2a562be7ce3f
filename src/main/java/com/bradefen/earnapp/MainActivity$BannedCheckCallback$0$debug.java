/*
 * Checks a response for a ban flag and, when it is set, shows the banned dialog through the main
 * activity. onSuccess parses the body, inspects one element and posts a ShowBannedRunnable.
 * onError and every parse failure leave the activity running unchanged.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;

public class MainActivity$BannedCheckCallback$0$debug {
    /**
     * Expects a JSON array and reads only the first element's "banned" flag. An empty array or a
     * missing flag counts as not banned.
     */
    public static final void onSuccess(MainActivity.BannedCheckCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(266);
            try {
                thread.onStatementStart(267);
                thread.onObjectVariableDeclare("arr", 3);
                // A body that is a JSON object rather than an array throws here, so it is handled
                // like any other parse failure.
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(268);
                if (arr.length() > 0) {
                    thread.onStatementStart(269);
                    thread.onBoolVariableDeclare("banned", 4);
                    // getJSONObject throws when element 0 is not an object, which also lands in
                    // the catch. optBoolean accepts true and false as booleans or as the strings
                    // "true" and "false"; any other value, such as 1, gives false.
                    boolean banned = arr.getJSONObject(0).optBoolean("banned", false);
                    thread.onVariableWrite(4, banned);
                    thread.onStatementStart(270);
                    if (banned) {
                        thread.onStatementStart(271);
                        // No dialog is posted for an activity that is already finishing.
                        if (MainActivity.BannedCheckCallback.getOuter(_this).isFinishing()) {
                            thread.onStatementStart(271);
                            thread.onMethodExit();
                            return;
                        }
                        // A fresh ShowBannedRunnable is built for each banned response, so two
                        // banned responses post two runnables.
                        thread.onStatementStart(272);
                        // Posted through runOnUiThread, so this callback is not required to run on
                        // the UI thread.
                        MainActivity.BannedCheckCallback.getOuter(_this).runOnUiThread(MainActivity.BannedCheckCallback.getOuter(_this).new ShowBannedRunnable());
                    }
                }
            } catch (Exception ex) {
                // a malformed response leaves the ban state unchecked
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, ex);
                thread.onStatementStart(279);
            }
            thread.onStatementStart(280);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * Errors are ignored, and no banned dialog is shown.
     */
    public static final void onError(MainActivity.BannedCheckCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(281);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
