/*
 * Redraws the redeem grid once the fragment's TodayLimitCallback has run, reaching the fragment
 * through the runnable's callback and the callback's fragment.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class RefreshGridRunnableMethods {

    public static final void run(PointsFragment.TodayLimitCallback.InvalidateGridRunnable runnable) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(runnable);_$currentThread.onStatementStart(135);
// The grid is null if the fragment's view was never created; in that case nothing is redrawn.
if(PointsFragment.TodayLimitCallback.getFragment(PointsFragment.TodayLimitCallback.InvalidateGridRunnable.getCallback(runnable)).gridRedeemTiers != null) {
_$currentThread.onStatementStart(135);
PointsFragment.TodayLimitCallback.getFragment(PointsFragment.TodayLimitCallback.InvalidateGridRunnable.getCallback(runnable)).gridRedeemTiers.invalidateViews();
}
_$currentThread.onStatementStart(136);
} finally {_$currentThread.onMethodExit();}
}
}
