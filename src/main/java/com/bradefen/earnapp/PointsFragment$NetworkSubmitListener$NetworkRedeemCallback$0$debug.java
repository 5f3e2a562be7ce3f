/*
 * Callbacks for the network redeem request. onError undoes what the submit listener did before
 * posting: it returns the tier's points to MainActivity, removes the tier's cash from
 * todayWithdrawnCash and shows an error through the fragment. onSuccess only records its argument,
 * so the earlier deduction and the raised total stay as they are. The fragment is reached through
 * getListener and then getFragment, and each method records its exit on the ADRTThread on every
 * path.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class PointsFragment$NetworkSubmitListener$NetworkRedeemCallback$0$debug {
    public static final void onError(PointsFragment.NetworkSubmitListener.NetworkRedeemCallback _this, String error) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.NetworkSubmitListener.getFragment(com.bradefen.earnapp.PointsFragment.NetworkSubmitListener.NetworkRedeemCallback.getListener(_this));

		ADRTThread t_PointsFragment$RedeemClickListener$RedeemCallback$onError = ADRT.onMethodEnter(64L);
        try {
			t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onThisAvailable(_this);

            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onObjectVariableDeclare("error", 1);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onVariableWrite(1, error);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onStatementStart(238);
            // This is the same MainActivity guard the listener used, so points come back only
            // where they were taken. Example: a 500-point, 50-cash tier gives +500 points and -50
            // to the total.
            if (f.getActivity() instanceof MainActivity) {
                ((MainActivity) f.getActivity()).addPoints(PointsFragment.NetworkSubmitListener.NetworkRedeemCallback.getListener(_this).tier.points);
            }
            f.todayWithdrawnCash -= PointsFragment.NetworkSubmitListener.NetworkRedeemCallback.getListener(_this).tier.cash;
            // The error is shown after both values are restored, so the message's claim that the
            // points were returned already holds.
            f.showNetworkError("Request failed to save. Your points have been returned.");
            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onStatementStart(239);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onMethodExit();
        } catch (Throwable e) {
            t_PointsFragment$RedeemClickListener$RedeemCallback$onError.onMethodExit();
            throw e;
        }

    }

    public static final void onSuccess(PointsFragment.NetworkSubmitListener.NetworkRedeemCallback _this, String response) {

		ADRTThread t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess = ADRT.onMethodEnter(64L);
        try {
			t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onThisAvailable(_this);

            t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onObjectVariableDeclare("response", 1);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onVariableWrite(1, response);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onStatementStart(236);
            t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onMethodExit();
        } catch (Throwable e) {
            t_PointsFragment$RedeemClickListener$RedeemCallback$onSuccess.onMethodExit();
            throw e;
        }

    }
}
