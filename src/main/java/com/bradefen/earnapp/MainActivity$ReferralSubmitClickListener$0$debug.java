/*
 * Applies a referral code typed into the dialog when its button is pressed. The entered text is
 * normalized and checked against the user's own code. A valid code is stored locally under
 * referred_by, sent to the users row matching this device id, and confirmed with a toast. Invalid
 * input is silently ignored, and the dialog argument is never used.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.widget.Toast;

import org.json.JSONObject;

public class MainActivity$ReferralSubmitClickListener$0$debug {
    public static final void onClick(MainActivity.ReferralSubmitClickListener listener, DialogInterface dialog, int which) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(listener);
            thread.onObjectVariableDeclare("dialog", 1);
            thread.onVariableWrite(1, dialog);
            thread.onIntVariableDeclare("which", 2);
            thread.onVariableWrite(2, which);
            thread.onStatementStart(556);
            thread.onObjectVariableDeclare("code", 4);
            // Trimming and upper-casing normalize the entry. For example, " ab12x " becomes
            // "AB12X", and that form is what is compared and stored.
            String code = listener.input.getText().toString().trim().toUpperCase();
            thread.onVariableWrite(4, code);
            thread.onStatementStart(557);
            thread.onObjectVariableDeclare("myCode", 5);
            String myCode = MainActivity.getOrCreateReferralCode(MainActivity.ReferralSubmitClickListener.getOuter(listener));
            thread.onVariableWrite(5, myCode);
            thread.onStatementStart(558);
            // A user cannot refer themselves
            if (code.length() > 0 && !code.equals(myCode)) {
                thread.onStatementStart(559);
                listener.prefs.edit().putString("referred_by", code).apply();
                thread.onStatementStart(560);
                thread.onObjectVariableDeclare("deviceId", 6);
                String deviceId = MainActivity.getDeviceId(MainActivity.ReferralSubmitClickListener.getOuter(listener));
                thread.onVariableWrite(6, deviceId);
                thread.onStatementStart(561);
                // JSONObject.quote wraps the code in quotes and escapes it, producing a body such
                // as {"referred_by":"AB12X"}.
                SupabaseClient.patch("users?device_id=eq." + deviceId,
                        "{\"referred_by\":" + JSONObject.quote(code) + "}", MainActivity.ReferralSubmitClickListener.getOuter(listener).new ReferralPatchCallback());
                thread.onStatementStart(566);
                // The toast is shown right after the patch call, without depending on the
                // ReferralPatchCallback outcome.
                Toast.makeText(MainActivity.ReferralSubmitClickListener.getOuter(listener), "Referral code applied!", Toast.LENGTH_SHORT).show();
            }
            thread.onStatementStart(568);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
