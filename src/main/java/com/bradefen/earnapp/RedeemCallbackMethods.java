/*
 * Handles the result of posting a redeem request. onSuccess does nothing, and onError undoes the
 * local effects of the submission. On error it returns the tier's points through
 * MainActivity.addPoints, lowers todayWithdrawnCash by the tier's cash and shows a message.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class RedeemCallbackMethods {

    public static final void onSuccess(PointsFragment.NoLimitSubmitListener.RedeemPostCallback callback,
    String response) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(4380l);
          try {_$currentThread.onThisAvailable(callback);_$currentThread.onObjectVariableDeclare("response", 1);_$currentThread.onVariableWrite(1, response);_$currentThread.onStatementStart(199);
    // success already handled in onClick
} finally {_$currentThread.onMethodExit();}
}

    public static final void onError(PointsFragment.NoLimitSubmitListener.RedeemPostCallback callback,
    String error) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(4380l);
          try {_$currentThread.onThisAvailable(callback);_$currentThread.onObjectVariableDeclare("error", 1);_$currentThread.onVariableWrite(1, error);_$currentThread.onStatementStart(202);
    PointsFragment.NoLimitSubmitListener listener = PointsFragment.NoLimitSubmitListener.RedeemPostCallback.getListener(callback);
    // The refund is skipped when the host is not a MainActivity or is null, but the counter is
    // still lowered. For example, a cash value of 50 with 150 withdrawn today leaves 100.
    if(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity() instanceof MainActivity) {
        ((MainActivity)PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity()).addPoints(listener.tier.points);
    }
    PointsFragment.NoLimitSubmitListener.getFragment(listener).todayWithdrawnCash -= listener.tier.cash;
    // showNetworkError shows nothing if the fragment has detached by the time the error arrives.
    PointsFragment.NoLimitSubmitListener.getFragment(listener).showNetworkError("Request failed to save. Your points have been returned.");
} finally {_$currentThread.onMethodExit();}
}
}
