/*
 * Runs a PrimaryTierClickListener's tap on its behalf, reaching the owning fragment through
 * TierAdapter.getFragment(getOuter(_this)). It copies the fragment's todayWithdrawnCash into a
 * local and tests it against DAILY_LIMIT. It then compares the host activity's points with the
 * tier's cost, and either opens the redeem dialog or shows one long toast. No limitLoaded check is
 * made, so a tap before the total loads uses whatever todayWithdrawnCash holds at that moment. An
 * ADRTThread taken at entry receives each statement and variable write, and onMethodExit is
 * reported once on every way out.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;
import android.widget.Toast;

public class PointsFragment$TierAdapter$PrimaryTierClickListener$0$debug {
    /**
     * Tap handler for a tier card. It checks the daily limit first and the balance second, then
     * either redeems or shows one toast.
     */
    public static final void onClick(PointsFragment.TierAdapter.PrimaryTierClickListener _this, View v) {
        ADRTThread _ADRT_thread = ADRT.onMethodEnter(4380L);
        try {
            _ADRT_thread.onThisAvailable(_this);
            _ADRT_thread.onObjectVariableDeclare("v", 1);
            _ADRT_thread.onVariableWrite(1, v);
            _ADRT_thread.onStatementStart(124);
            _ADRT_thread.onIntVariableDeclare("todayTotalNow", 3);
            // The total is read once into todayTotalNow and recorded in slot 3 before the
            // comparison uses it.
            int todayTotalNow = PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).todayWithdrawnCash;
            _ADRT_thread.onVariableWrite(3, todayTotalNow);
            _ADRT_thread.onStatementStart(125);
            // Strict less-than: a total of 399 still lets the tap through, and 400 blocks it.
            if (todayTotalNow < PointsFragment.DAILY_LIMIT) {
                _ADRT_thread.onStatementStart(132);
                _ADRT_thread.onLongVariableDeclare("userPoints", 4);
                // A host that is not MainActivity counts as a zero balance, so only a tier costing
                // 0 points or less could pass.
                long userPoints = !(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).getActivity() instanceof MainActivity) ? 0L : ((MainActivity) PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).getActivity()).getCurrentPoints();
                _ADRT_thread.onVariableWrite(4, userPoints);
                _ADRT_thread.onStatementStart(134);
                // An exact balance qualifies: 500 points against a 500-point tier proceeds.
                if (userPoints >= _this.tier.points) {
                    _ADRT_thread.onStatementStart(141);
                    // Redemption is reached only when both checks pass, and it receives the tier
                    // object that this listener holds.
                    PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).showRedeemDialog(_this.tier);
                    _ADRT_thread.onStatementStart(142);
                    _ADRT_thread.onMethodExit();
                    return;
                }
                _ADRT_thread.onStatementStart(135);
                Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).getActivity(), "Insufficient balance. Required " + _this.tier.points + " pts, you have " + userPoints + " pts.", Toast.LENGTH_LONG).show();
                _ADRT_thread.onStatementStart(138);
                _ADRT_thread.onMethodExit();
                return;
            }
            _ADRT_thread.onStatementStart(126);
            // This path runs only when todayTotalNow is at or above DAILY_LIMIT, and the balance
            // is never read on it.
            Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.PrimaryTierClickListener.getOuter(_this)).getActivity(), "Daily withdrawal limit (Rs" + PointsFragment.DAILY_LIMIT + ") reached. Try again tomorrow.", Toast.LENGTH_LONG).show();
            _ADRT_thread.onStatementStart(129);
            // This path falls off the end of the try instead of returning, so this exit report is
            // its last statement.
            _ADRT_thread.onMethodExit();
        } catch (Throwable e) {
            // A throwable still gets its exit report before it is rethrown unchanged, which keeps
            // entry and exit paired.
            _ADRT_thread.onMethodExit();
            throw e;
        }
    }
}
