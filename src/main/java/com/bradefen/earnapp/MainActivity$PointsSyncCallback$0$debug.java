/*
 * Pair of callbacks for a points sync request whose outcome has no effect on the app. A failed
 * sync is neither retried nor reported to the user.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class MainActivity$PointsSyncCallback$0$debug {
    /**
     * Neither outcome is acted on. The response and error are only recorded, and nothing else
     * happens.
     */
    public static final void onError(MainActivity.PointsSyncCallback _this, String error) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("error", 1);
            thread.onVariableWrite(1, error);
            // The error text reaches only the ADRTThread, through onVariableWrite, before the
            // method returns.
            thread.onStatementStart(390);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }

    public static final void onSuccess(MainActivity.PointsSyncCallback _this, String response) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            // The response body is never parsed, so its format does not matter to this callback.
            thread.onStatementStart(389);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
