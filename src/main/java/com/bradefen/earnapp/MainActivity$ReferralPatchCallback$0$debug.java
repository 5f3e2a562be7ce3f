/*
 * Completes the referral code patch without acting on the result. onSuccess and onError each hand
 * their argument to the ADRTThread and return. A failed patch therefore leaves the locally stored
 * referred_by value in place, with no retry and no message.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$ReferralPatchCallback$0$debug {
    public static final void onError(MainActivity.ReferralPatchCallback callback, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("e", 1);
            // The error string is kept only as trace data, under the name e.
            thread.onVariableWrite(1, error);
            thread.onStatementStart(564);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onSuccess(MainActivity.ReferralPatchCallback callback, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(callback);
            thread.onObjectVariableDeclare("r", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(563);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
