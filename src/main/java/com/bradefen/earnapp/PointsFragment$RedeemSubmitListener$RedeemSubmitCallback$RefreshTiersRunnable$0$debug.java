/*
 * Redraws the tier grid after a successful redeem has raised todayWithdrawnCash;
 * RedeemSubmitCallback.onSuccess queues it through runOnUiThread. The fragment is found by walking
 * getCallback, getListener and getFragment before tracing starts.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class PointsFragment$RedeemSubmitListener$RedeemSubmitCallback$RefreshTiersRunnable$0$debug {
    public static final void run(PointsFragment.RedeemSubmitListener.RedeemSubmitCallback.RefreshTiersRunnable _this) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.getFragment(com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.RedeemSubmitCallback.getListener(com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.RedeemSubmitCallback.RefreshTiersRunnable.getCallback(_this)));

		ADRTThread t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onThisAvailable(_this);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onStatementStart(275);
            // A null grid is skipped rather than dereferenced; invalidateViews makes every visible
            // cell redraw.
            if (f.gridRedeemTiers != null) {
                t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onStatementStart(275);
                f.gridRedeemTiers.invalidateViews();
            }
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onStatementStart(276);
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onMethodExit();
        } catch (Throwable e) {
            // A throw from the redraw records the exit and is then passed on unchanged.
            t_PointsFragment$TierRedeemClickListener$TierRedeemCallback$TierRedeemRunnable$run.onMethodExit();
            throw e;
        }
    }
}
