/*
 * Handles the reply to the version request. The response is parsed as a JSON array, and its first
 * object supplies the version code, download link, message and force flag. When a newer build is
 * offered, an update dialog is queued on the UI thread through ShowUpdateRunnable. Parse and read
 * errors are caught and dropped, and onError only records its argument, so a failed check never
 * shows anything to the user. Every path ends with onMethodExit on the ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity$VersionCallback$0$debug {
    public static final void onSuccess(MainActivity.VersionCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(577);
            try {
                thread.onStatementStart(578);
                thread.onObjectVariableDeclare("arr", 3);
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(579);
                // An empty array such as [] means there is no release entry, so the method records
                // its exit here and returns; that return skips the exit call at the end of the
                // method.
                if (arr.length() == 0) {
                    thread.onStatementStart(579);
                    thread.onMethodExit();
                    return;
                }
                thread.onStatementStart(580);
                thread.onObjectVariableDeclare("obj", 4);
                // Only index 0 is read, so any later entries are ignored; a non-object at index 0
                // throws JSONException, which the catch below swallows.
                JSONObject obj = arr.getJSONObject(0);
                thread.onVariableWrite(4, obj);
                thread.onStatementStart(582);
                thread.onIntVariableDeclare("latestVersionCode", 5);
                // A missing version_code falls back to 1, which fails the > 1 test below, so no
                // update is offered.
                int latestVersionCode = obj.optInt("version_code", 1);
                thread.onVariableWrite(5, latestVersionCode);
                thread.onStatementStart(583);
                thread.onObjectVariableDeclare("downloadUrl", 6);
                String downloadUrl = obj.optString("download_url", "");
                thread.onVariableWrite(6, downloadUrl);
                thread.onStatementStart(584);
                thread.onObjectVariableDeclare("message", 7);
                String message = obj.optString("update_message", "A new version is available!");
                thread.onVariableWrite(7, message);
                thread.onStatementStart(585);
                thread.onBoolVariableDeclare("forceUpdate", 8);
                boolean forceUpdate = obj.optBoolean("force_update", false);
                thread.onVariableWrite(8, forceUpdate);
                // Only offer an update newer than version code 1 that has a download link
                thread.onStatementStart(587);
                if (latestVersionCode > 1 && downloadUrl.length() > 0) {
                    thread.onStatementStart(588);
                    // Example: {"version_code":3,"download_url":"u"} passes the test above. If the
                    // activity is already finishing at this point, nothing is queued, so no dialog
                    // is built for a closing screen.
                    if (MainActivity.VersionCallback.getOuter(callback).isFinishing()) {
                        thread.onStatementStart(588);
                        thread.onMethodExit();
                        return;
                    }
                    thread.onStatementStart(589);
                    MainActivity.VersionCallback.getOuter(callback)
                            .runOnUiThread(MainActivity.VersionCallback.getOuter(callback).new ShowUpdateRunnable(downloadUrl, message, forceUpdate));
                }
            } catch (Exception e) {
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, e);
                thread.onStatementStart(595);
            }
            thread.onStatementStart(596);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onError(MainActivity.VersionCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(597);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
