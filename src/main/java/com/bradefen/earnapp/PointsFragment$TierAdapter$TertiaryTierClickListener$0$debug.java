/*
 * Performs a TertiaryTierClickListener's tap on its behalf, reaching the owning fragment through
 * TierAdapter.getFragment(getOuter(_this)). The fragment's todayWithdrawnCash is read once and
 * must be below DAILY_LIMIT. The host activity's balance must then cover the tier's points, or a
 * long toast explains which check failed. There is no wait on limitLoaded, so before the total
 * loads the check uses whatever the field holds. An ADRTThread taken at entry gets a report for
 * each statement and variable write, and exit is reported exactly once whichever way the method
 * leaves.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;
import android.widget.Toast;

public class PointsFragment$TierAdapter$TertiaryTierClickListener$0$debug {
    /**
     * Tap handler for a tier card. The same order applies: daily limit, then balance, then redeem
     * or a toast.
     */
    public static final void onClick(PointsFragment.TierAdapter.TertiaryTierClickListener _this, View v) {
        // This ADRTThread is the one that later gets onMethodExit, on normal returns and in the
        // catch alike.
        ADRTThread _ADRT_thread = ADRT.onMethodEnter(64L);
        try {
            _ADRT_thread.onThisAvailable(_this);
            _ADRT_thread.onObjectVariableDeclare("v", 1);
            _ADRT_thread.onVariableWrite(1, v);
            _ADRT_thread.onStatementStart(156);
            _ADRT_thread.onIntVariableDeclare("todayTotalNow", 3);
            // The total is taken once into todayTotalNow, written to slot 3, and then used for the
            // single limit comparison.
            int todayTotalNow = PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).todayWithdrawnCash;
            _ADRT_thread.onVariableWrite(3, todayTotalNow);
            _ADRT_thread.onStatementStart(157);
            // Only a total below 400 continues. A total of exactly 400 already counts as reached.
            if (todayTotalNow < PointsFragment.DAILY_LIMIT) {
                _ADRT_thread.onStatementStart(164);
                _ADRT_thread.onLongVariableDeclare("userPoints", 4);
                // Any host other than MainActivity gives a balance of 0, so only a zero-cost tier
                // could still qualify.
                long userPoints = !(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).getActivity() instanceof MainActivity) ? 0L : ((MainActivity) PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).getActivity()).getCurrentPoints();
                _ADRT_thread.onVariableWrite(4, userPoints);
                _ADRT_thread.onStatementStart(166);
                // Having exactly the tier's points is enough: 1000 against a 1000-point tier
                // redeems.
                if (userPoints >= _this.tier.points) {
                    _ADRT_thread.onStatementStart(173);
                    // The dialog gets this listener's tier, and control reaches it only after both
                    // checks have passed.
                    PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).showRedeemDialog(_this.tier);
                    _ADRT_thread.onStatementStart(174);
                    _ADRT_thread.onMethodExit();
                    return;
                }
                _ADRT_thread.onStatementStart(167);
                // The message quotes the tier's cost and the balance just compared, for example
                // Required 1000 pts, you have 600 pts.
                Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).getActivity(), "Insufficient balance. Required " + _this.tier.points + " pts, you have " + userPoints + " pts.", Toast.LENGTH_LONG).show();
                _ADRT_thread.onStatementStart(170);
                _ADRT_thread.onMethodExit();
                return;
            }
            _ADRT_thread.onStatementStart(158);
            // Reached when the total is at or over DAILY_LIMIT; the point balance is not read on
            // this path.
            Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.TertiaryTierClickListener.getOuter(_this)).getActivity(), "Daily withdrawal limit (Rs" + PointsFragment.DAILY_LIMIT + ") reached. Try again tomorrow.", Toast.LENGTH_LONG).show();
            _ADRT_thread.onStatementStart(161);
            _ADRT_thread.onMethodExit();
        } catch (Throwable e) {
            // The exit is recorded on the failure path too, then the same throwable propagates.
            _ADRT_thread.onMethodExit();
            throw e;
        }
    }
}
