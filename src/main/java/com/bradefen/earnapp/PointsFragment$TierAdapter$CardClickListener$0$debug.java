/*
 * Runs the tap logic for a tier card on behalf of the CardClickListener passed in as _this. Each
 * time it needs the owning fragment, it reaches it through
 * TierAdapter.getFragment(CardClickListener.getOuter(_this)). Unlike the other tier handlers, it
 * first requires the fragment's limitLoaded flag, which the today-limit callback sets after
 * summing today's cash_amount rows. Only after that flag is set does it consult
 * todayWithdrawnCash, the host's points and the tier's cost. Every step is reported to one
 * ADRTThread taken at entry, and each way out reports onMethodExit once.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;
import android.widget.Toast;

public class PointsFragment$TierAdapter$CardClickListener$0$debug {
    /**
     * Tap handler for a tier card. It waits for the limit to load, then checks the daily cash
     * limit, then the balance.
     */
    public static final void onClick(PointsFragment.TierAdapter.CardClickListener _this, View v) {
        // The thread object is obtained before the try so that both the normal returns and the
        // catch can report exit on it.
        ADRTThread _ADRT_thread = ADRT.onMethodEnter(70L);
        try {
            _ADRT_thread.onThisAvailable(_this);
            // A tracked variable is always declared in a slot before its value is written there;
            // the view parameter uses slot 1.
            _ADRT_thread.onObjectVariableDeclare("v", 1);
            _ADRT_thread.onVariableWrite(1, v);
            _ADRT_thread.onStatementStart(184);
            // Until today's withdrawn amount is known, trigger a reload instead of redeeming
            if (!PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).limitLoaded) {
                _ADRT_thread.onStatementStart(185);
                // Duration 0 gives the short toast. The failure toasts below use 1, which gives
                // the long toast.
                Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).getActivity(), "Please wait, checking your daily limit...", Toast.LENGTH_SHORT).show();
                _ADRT_thread.onStatementStart(186);
                // This tap ends after starting the reload, so the user has to tap again once the
                // limit is known.
                PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).loadTodayWithdrawnFromSupabase();
                _ADRT_thread.onStatementStart(187);
                // Exit is not reported in a finally block, so every return path has to call
                // onMethodExit itself. A new early return without this call would leave the entry
                // unmatched.
                _ADRT_thread.onMethodExit();
                return;
            } else {
                _ADRT_thread.onStatementStart(190);
                // Compares the loaded cash total: 399 passes, while 400 or more is refused.
                if (PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).todayWithdrawnCash < PointsFragment.DAILY_LIMIT) {
                    _ADRT_thread.onStatementStart(197);
                    _ADRT_thread.onLongVariableDeclare("userPts", 3);
                    // A host other than MainActivity yields a balance of 0, so only a tier costing
                    // 0 points or less can proceed.
                    long userPts = !(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).getActivity() instanceof MainActivity) ? 0L : ((MainActivity) PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).getActivity()).getCurrentPoints();
                    // The computed balance is written to slot 3, the slot declared for userPts
                    // just above.
                    _ADRT_thread.onVariableWrite(3, userPts);
                    _ADRT_thread.onStatementStart(199);
                    // An equal balance is enough: 500 points against a 500-point tier opens the
                    // dialog.
                    if (userPts >= _this.tier.points) {
                        _ADRT_thread.onStatementStart(206);
                        // Only this branch goes on to redemption; every other path ends in a toast
                        // or a reload.
                        PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).showRedeemDialog(_this.tier);
                        _ADRT_thread.onStatementStart(207);
                        _ADRT_thread.onMethodExit();
                        return;
                    }
                    _ADRT_thread.onStatementStart(200);
                    Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).getActivity(), "Insufficient balance. Required " + _this.tier.points + " pts, you have " + userPts + " pts.", Toast.LENGTH_LONG).show();
                    _ADRT_thread.onStatementStart(203);
                    _ADRT_thread.onMethodExit();
                    return;
                } else {
                    _ADRT_thread.onStatementStart(191);
                    // The text is built from DAILY_LIMIT itself, so changing the constant updates
                    // both the check above and this message.
                    Toast.makeText(PointsFragment.TierAdapter.getFragment(PointsFragment.TierAdapter.CardClickListener.getOuter(_this)).getActivity(), "Daily withdrawal limit (Rs" + PointsFragment.DAILY_LIMIT + ") reached. Try again tomorrow.", Toast.LENGTH_LONG).show();
                    _ADRT_thread.onStatementStart(194);
                    _ADRT_thread.onMethodExit();
                    return;
                }
            }
        } catch (Throwable e) {
            // The exit is recorded before rethrowing so every enter call is matched by an exit
            // call.
            _ADRT_thread.onMethodExit();
            throw e;
        }
    }
}
