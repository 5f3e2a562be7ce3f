/*
 * Applies approved offer completions returned by the server. For each element of the JSON array,
 * it credits the points locally with addPoints and records the offer as claimed in preferences
 * under its offer id. It then marks the row credited on the server through a patch whose
 * CreditPatchCallback can undo the local credit, and announces it with a toast. Rows are handled
 * in array order, and the first malformed row stops the loop.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity$OfferCompletionsCallback$0$debug {
    public static final void onSuccess(MainActivity.OfferCompletionsCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(513);
            try {
                thread.onStatementStart(514);
                thread.onObjectVariableDeclare("arr", 3);
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(515);
                thread.onStatementStart(515);
                thread.onIntVariableDeclare("i", 4);
                int i = 0;
                thread.onVariableWrite(4, 0);
                // An empty array skips the loop, so no points, flags, patches or toasts result.
                while (i < arr.length()) {
                    thread.onStatementStart(516);
                    thread.onObjectVariableDeclare("obj", 5);
                    JSONObject obj = arr.getJSONObject(i);
                    thread.onVariableWrite(5, obj);
                    thread.onStatementStart(517);
                    thread.onObjectVariableDeclare("rowId", 6);
                    // getString and getLong throw on a missing or unconvertible field, so a bad
                    // row jumps to the catch below. Earlier rows stay credited and later rows are
                    // not processed.
                    String rowId = obj.getString("id");
                    thread.onVariableWrite(6, rowId);
                    thread.onStatementStart(518);
                    thread.onObjectVariableDeclare("offerId", 7);
                    String offerId = obj.getString("offer_id");
                    thread.onVariableWrite(7, offerId);
                    thread.onStatementStart(519);
                    thread.onLongVariableDeclare("pointsEarned", 8);
                    long pointsEarned = obj.getLong("points_earned");
                    thread.onVariableWrite(8, pointsEarned);
                    thread.onStatementStart(521);
                    // The credit comes before the server patch, so the balance rises at once. A
                    // row with points_earned 50 adds 50 here and loses it again only if the patch
                    // reports an error.
                    MainActivity.OfferCompletionsCallback.getOuter(callback).addPoints(pointsEarned);
                    thread.onStatementStart(523);
                    thread.onObjectVariableDeclare("prefs", 10);
                    SharedPreferences prefs = MainActivity.OfferCompletionsCallback.getOuter(callback)
                            .getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
                    thread.onVariableWrite(10, prefs);
                    thread.onStatementStart(524);
                    // An offer id of "abc" gives the key offer_claimed_abc. A repeated offer id
                    // writes true again, and its points are still added.
                    prefs.edit()
                            .putBoolean("offer_claimed_" + offerId, true)
                            .apply();
                    // Mark the completion row as credited on the server
                    thread.onStatementStart(526);
                    // The filter selects the completion row by its id. The CreditPatchCallback
                    // keeps this row's pointsEarned, so its error path subtracts exactly that
                    // amount.
                    SupabaseClient.patch("offer_completions?id=eq." + rowId,
                            "{\"credited\":true}", MainActivity.OfferCompletionsCallback.getOuter(callback).new CreditPatchCallback(pointsEarned));
                    thread.onStatementStart(532);
                    Toast.makeText(MainActivity.OfferCompletionsCallback.getOuter(callback),
                            "Offer approved! +" + pointsEarned + " pts credited", Toast.LENGTH_LONG).show();
                    thread.onStatementStart(515);
                    i++;
                    thread.onVariableWrite(4, i);
                }
            } catch (Exception e) {
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, e);
                thread.onStatementStart(536);
            }
            thread.onStatementStart(537);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onError(MainActivity.OfferCompletionsCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(538);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
