/*
 * Gives a broadcast request a callback that ignores its result. onError and onSuccess only record
 * the incoming string under the names e and r and return, so nothing is parsed, stored or shown
 * however the request ends.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$BroadcastNoOpCallback$0$debug {
    /**
     * Both callbacks only record their argument. The request's outcome has no effect here.
     */
    public static final void onError(MainActivity.BroadcastNoOpCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("e", 1);
            thread.onVariableWrite(1, error);
            thread.onStatementStart(402);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * A null response is simply recorded, since nothing here dereferences it.
     */
    public static final void onSuccess(MainActivity.BroadcastNoOpCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(60L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("r", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(401);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
