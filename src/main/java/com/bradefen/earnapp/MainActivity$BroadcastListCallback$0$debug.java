/*
 * Turns each broadcast item into a system notification and moves the stored check time forward
 * past them. The callback carries lastCheck and prefs. onSuccess starts from lastCheck and walks
 * the array in order, showing each notification through NotificationHelper and tracking the
 * greatest created_at, then writes that value back only after the loop. Ordering is plain string
 * comparison, so it depends on every created_at sharing one layout.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity$BroadcastListCallback$0$debug {
    /**
     * Shows one notification per item in the response array. It then saves the greatest created_at
     * seen as last_broadcast_check.
     */
    public static final void onSuccess(MainActivity.BroadcastListCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(328);
            try {
                thread.onStatementStart(329);
                thread.onObjectVariableDeclare("arr", 3);
                // A body that is not an array goes straight to the catch, so no notification is
                // shown and prefs stay unchanged.
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(330);
                // An empty array returns before prefs are touched, so the stored check time is
                // left unchanged.
                if (arr.length() == 0) {
                    thread.onStatementStart(330);
                    thread.onMethodExit();
                    return;
                }
                thread.onStatementStart(332);
                thread.onObjectVariableDeclare("newestTime", 4);
                // Starting from the previous check time means the saved value can never move
                // earlier than it.
                String newestTime = _this.lastCheck;
                thread.onVariableWrite(4, newestTime);
                thread.onStatementStart(333);
                thread.onStatementStart(333);
                thread.onIntVariableDeclare("i", 5);
                int i = 0;
                thread.onVariableWrite(5, 0);
                // Every item is notified, including ones whose created_at is not newer than
                // lastCheck, because this loop does no filtering.
                while (i < arr.length()) {
                    thread.onStatementStart(334);
                    thread.onObjectVariableDeclare("obj", 6);
                    // A non-object element throws and ends the loop. Items before it have already
                    // been notified; items after it are not.
                    JSONObject obj = arr.getJSONObject(i);
                    thread.onVariableWrite(6, obj);
                    thread.onStatementStart(335);
                    thread.onObjectVariableDeclare("title", 7);
                    // A missing title falls back to "EarnApp" and a missing message to an empty
                    // string.
                    String title = obj.optString("title", "EarnApp");
                    thread.onVariableWrite(7, title);
                    thread.onStatementStart(336);
                    thread.onObjectVariableDeclare("message", 8);
                    String message = obj.optString("message", "");
                    thread.onVariableWrite(8, message);
                    thread.onStatementStart(337);
                    thread.onObjectVariableDeclare("createdAt", 9);
                    // An item without created_at takes the current newest time, so it can never
                    // advance it.
                    String createdAt = obj.optString("created_at", newestTime);
                    thread.onVariableWrite(9, createdAt);
                    thread.onStatementStart(339);
                    // Notification ids are 2000 plus the item index, so the third item gets 2002.
                    // The same ids repeat on every call.
                    NotificationHelper.showNotification(MainActivity.BroadcastListCallback.getOuter(_this), 2000 + i, title, message);
                    thread.onStatementStart(346);
                    // ISO timestamps compare correctly as strings
                    if (createdAt.compareTo(newestTime) > 0) {
                        thread.onStatementStart(347);
                        // Example: with lastCheck T1 and items at T3, T2 and T4 in that order,
                        // newestTime goes T1, T3, T3, T4. The saved value is therefore the maximum
                        // whatever the array order.
                        newestTime = createdAt;
                        thread.onVariableWrite(4, newestTime);
                    }
                    thread.onStatementStart(333);
                    i++;
                    thread.onVariableWrite(5, i);
                }
                // newestTime equals lastCheck when no item is newer, so the same value is written
                // back.
                thread.onStatementStart(351);
                // Only reached once the loop completes. If any item throws, the catch skips this
                // write, even though notifications for earlier items were already shown.
                _this.prefs.edit().putString("last_broadcast_check", newestTime).apply();
            } catch (Exception ex) {
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, ex);
                thread.onStatementStart(352);
            }
            thread.onStatementStart(353);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // Errors that are not Exceptions skip the inner catch and are rethrown here after the
            // exit is recorded.
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * Errors are ignored, and no notification or prefs change follows.
     */
    public static final void onError(MainActivity.BroadcastListCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(354);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
