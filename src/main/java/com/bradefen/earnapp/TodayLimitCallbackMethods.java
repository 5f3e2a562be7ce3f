/*
 * Runs the success and error handling of a PointsFragment.TodayLimitCallback on its behalf,
 * reporting each step to an ADRTThread and reporting exit in finally. onSuccess sums cash_amount
 * over the returned rows and stores the sum in the fragment's todayWithdrawnCash. It then sets
 * limitLoaded, which the card click handler waits for before checking the limit, and finally
 * redraws the grid on the UI thread. onError leaves both fields untouched and asks the fragment to
 * show a network error.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayLimitCallbackMethods {

    public static final void onSuccess(PointsFragment.TodayLimitCallback callback,
    String response) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(callback);_$currentThread.onObjectVariableDeclare("response", 1);_$currentThread.onVariableWrite(1, response);_$currentThread.onStatementStart(123);
            try {
_$currentThread.onStatementStart(124);
                _$currentThread.onObjectVariableDeclare("arr", 3);
                // If the body is not a JSON array, the constructor throws into the catch before
                // either field changes, so limitLoaded stays as it was.
                JSONArray arr = new JSONArray(response);
_$currentThread.onVariableWrite(3, arr);_$currentThread.onStatementStart(125);
                _$currentThread.onIntVariableDeclare("total", 4);
                int total = 0;
_$currentThread.onVariableWrite(4, total);_$currentThread.onStatementStart(126);_$currentThread.onStatementStart(126);
                _$currentThread.onIntVariableDeclare("i", 5);
                int i = 0;
_$currentThread.onVariableWrite(5, i);
                for(; i < arr.length();
_$currentThread.onStatementStart(126), i++, _$currentThread.onVariableWrite(5, i)) {
_$currentThread.onStatementStart(127);
                    _$currentThread.onObjectVariableDeclare("obj", 6);
                    JSONObject obj = arr.getJSONObject(i);
_$currentThread.onVariableWrite(6, obj);_$currentThread.onStatementStart(128);
                    // optInt treats a missing or non-numeric cash_amount as 0, so the rows
                    // {cash_amount:100}, {cash_amount:250} and {} total 350.
                    total += obj.optInt("cash_amount", 0);
_$currentThread.onVariableWrite(4, total);
} // End of for
_$currentThread.onStatementStart(130);

                // The total is stored before limitLoaded is set, so a reader that sees the flag
                // true also sees the new total.
                PointsFragment.TodayLimitCallback.getFragment(callback).todayWithdrawnCash = total;
_$currentThread.onStatementStart(131);
                PointsFragment.TodayLimitCallback.getFragment(callback).limitLoaded        = true;
_$currentThread.onStatementStart(132);
                // The fields are updated even when the fragment has detached; only the redraw is
                // skipped.
                if(PointsFragment.TodayLimitCallback.getFragment(callback).getActivity() == null) {_$currentThread.onStatementStart(132); return;}
_$currentThread.onStatementStart(133);
                // The callback's own InvalidateGridRunnable does the redraw, and runOnUiThread
                // keeps it on the main thread.
                PointsFragment.TodayLimitCallback.getFragment(callback).getActivity().runOnUiThread(callback.new InvalidateGridRunnable());
} catch(final Exception e) {_$currentThread.onObjectVariableDeclare("e", 3);_$currentThread.onVariableWrite(3, e);_$currentThread.onStatementStart(138);
    // malformed response is ignored
}

_$currentThread.onStatementStart(139);
} finally {_$currentThread.onMethodExit();}
}

    public static final void onError(PointsFragment.TodayLimitCallback callback,
    String error) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(callback);_$currentThread.onObjectVariableDeclare("error", 1);_$currentThread.onVariableWrite(1, error);_$currentThread.onStatementStart(140);
    // limitLoaded is not reset here, so a failed reload after an earlier success keeps the earlier
    // total in use.
    PointsFragment.TodayLimitCallback.getFragment(callback).showNetworkError("Could not check your daily limit. Please try again.");
} finally {_$currentThread.onMethodExit();}
}
}
