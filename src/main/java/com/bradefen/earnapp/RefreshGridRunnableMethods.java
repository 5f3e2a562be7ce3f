package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class RefreshGridRunnableMethods {

    public static final void run(PointsFragment.TodayWithdrawnCallback.RefreshGridRunnable runnable) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(runnable);_$currentThread.onStatementStart(135);
if(PointsFragment.TodayWithdrawnCallback.callGetFragment(PointsFragment.TodayWithdrawnCallback.RefreshGridRunnable.callGetCallback(runnable)).gridRedeemTiers != null) {
_$currentThread.onStatementStart(135);
PointsFragment.TodayWithdrawnCallback.callGetFragment(PointsFragment.TodayWithdrawnCallback.RefreshGridRunnable.callGetCallback(runnable)).gridRedeemTiers.invalidateViews();
}
_$currentThread.onStatementStart(136);
} finally {_$currentThread.onMethodExit();}
}
}
