/*
 * Callbacks for the tier redeem request. Each one reaches the fragment through getListener and
 * getFragment before tracing starts. onError gives the tier's points back to MainActivity and
 * shows an error. onSuccess adds the tier's cash to todayWithdrawnCash and queues
 * RefreshTiersRunnable on the UI thread so the grid redraws. Both use the tier the callback was
 * built with, and each path records onMethodExit on the ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class PointsFragment$RedeemSubmitListener$RedeemSubmitCallback$0$debug {
    public static final void onError(PointsFragment.RedeemSubmitListener.RedeemSubmitCallback _this, String error) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.getFragment(com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.RedeemSubmitCallback.getListener(_this));

		ADRTThread t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onThisAvailable(_this);

            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onObjectVariableDeclare("error", 1);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onVariableWrite(1, error);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onStatementStart(280);
            // Only points are returned: the cash total was never raised for a failed request,
            // since this flow raises it only in onSuccess.
            if (f.getActivity() instanceof MainActivity) {
                ((MainActivity) f.getActivity()).addPoints(_this.tier.points);
            }
            // The message is shown after the points are back, so it is true when the user reads
            // it.
            f.showNetworkError("Request failed to save. Your points have been returned.");
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onStatementStart(281);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onMethodExit();
        } catch (Throwable e) {
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onError.onMethodExit();
            throw e;
        }

    }

    public static final void onSuccess(PointsFragment.RedeemSubmitListener.RedeemSubmitCallback _this, String response) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.getFragment(com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.RedeemSubmitCallback.getListener(_this));

		ADRTThread t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onThisAvailable(_this);

            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onObjectVariableDeclare("response", 1);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onVariableWrite(1, response);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onStatementStart(271);

            // Update limit state
            f.todayWithdrawnCash += _this.tier.cash;
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onStatementStart(272);
            // The total is updated before this check, so it changes even when the fragment has no
            // activity; only the redraw is skipped then.
            if (f.getActivity() != null) {
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onStatementStart(273);
                // runOnUiThread runs the redraw on the main thread, where view calls such as
                // invalidateViews must happen.
                f.getActivity().runOnUiThread(_this.new RefreshTiersRunnable());
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onStatementStart(278);
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onMethodExit();
            } else {
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onStatementStart(272);
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onMethodExit();
            }
        } catch (Throwable e) {
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$onSuccess.onMethodExit();
            throw e;
        }

    }
}
