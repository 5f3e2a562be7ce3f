/*
 * Carries out a SecondaryTierClickListener's tap on its behalf, finding the owning fragment
 * through TierAdapter.getFragment(getOuter(_this)) each time. The fragment's todayWithdrawnCash is
 * copied once into a local and compared with DAILY_LIMIT. Next comes the host activity's point
 * balance against the tier's cost. The tap then either opens the redeem dialog or shows a long
 * toast naming the failed check. limitLoaded is not consulted, so a tap made before the day's
 * total arrives compares the field's current value. Each statement and variable write is reported
 * to an ADRTThread taken at entry.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;
import android.widget.Toast;

public class PointsFragment$TierAdapter$SecondaryTierClickListener$0$debug {
    /**
     * Tap handler for a tier card. The daily limit is checked before the balance, and each failure
     * shows its own toast.
     */
    public static final void onClick(PointsFragment.TierAdapter.SecondaryTierClickListener _this, View v) {
        // The ADRTThread from this call is kept in a local that is used by every exit report
        // below, including the catch.
        ADRTThread _ADRT_thread = ADRT.onMethodEnter(64L);
        try {
            _ADRT_thread.onThisAvailable(_this);
            _ADRT_thread.onObjectVariableDeclare("v", 1);
            _ADRT_thread.onVariableWrite(1, v);
            _ADRT_thread.onStatementStart(131);
            _ADRT_thread.onIntVariableDeclare("todayTotalNow", 3);
            // Copied into a local and recorded in slot 3, so the comparison and the trace see the
            // same number.
            int todayTotalNow = PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).todayWithdrawnCash;
            _ADRT_thread.onVariableWrite(3, todayTotalNow);
            _ADRT_thread.onStatementStart(132);
            // The limit is exclusive: a total of 399 continues, while 400 or more shows the limit
            // toast.
            if (todayTotalNow < PointsFragment.DAILY_LIMIT) {
                _ADRT_thread.onStatementStart(139);
                _ADRT_thread.onLongVariableDeclare("userPoints", 4);
                // If the fragment is not hosted by MainActivity, the balance reads as 0 and any
                // positive-cost tier is refused.
                long userPoints = !(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).getActivity() instanceof MainActivity) ? 0L : ((MainActivity) PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).getActivity()).getCurrentPoints();
                _ADRT_thread.onVariableWrite(4, userPoints);
                _ADRT_thread.onStatementStart(141);
                // Equality passes: 300 points against a 300-point tier goes on to redeem.
                if (userPoints >= _this.tier.points) {
                    _ADRT_thread.onStatementStart(148);
                    // Redemption is the only outcome that needs both the limit and the balance
                    // checks to pass.
                    PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).showRedeemDialog(_this.tier);
                    _ADRT_thread.onStatementStart(149);
                    _ADRT_thread.onMethodExit();
                    return;
                }
                _ADRT_thread.onStatementStart(142);
                // Both amounts come from the same values the check just used, so the message
                // matches the decision.
                Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).getActivity(), "Insufficient balance. Required " + _this.tier.points + " pts, you have " + userPoints + " pts.", Toast.LENGTH_LONG).show();
                _ADRT_thread.onStatementStart(145);
                _ADRT_thread.onMethodExit();
                return;
            }
            _ADRT_thread.onStatementStart(133);
            // This toast is reached only when the day's total is at or over DAILY_LIMIT, and it
            // quotes the constant directly.
            Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.SecondaryTierClickListener.getOuter(_this)).getActivity(), "Daily withdrawal limit (Rs" + PointsFragment.DAILY_LIMIT + ") reached. Try again tomorrow.", Toast.LENGTH_LONG).show();
            _ADRT_thread.onStatementStart(136);
            _ADRT_thread.onMethodExit();
        } catch (Throwable e) {
            // The exit is still recorded when an exception escapes, and the throwable is rethrown
            // unchanged.
            _ADRT_thread.onMethodExit();
            throw e;
        }
    }
}
