/*
 * Opens the redeem history screen when its view is clicked. It starts RedeemHistoryActivity with
 * an explicit intent built from the fragment's host activity, and the click and the exit are
 * reported to the ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.Intent;
import android.view.View;

public class OpenHistoryListenerMethods {

    public static final void onClick(PointsFragment.OpenHistoryListener listener,
    View v) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(listener);_$currentThread.onObjectVariableDeclare("v", 1);_$currentThread.onVariableWrite(1, v);_$currentThread.onStatementStart(56);
            PointsFragment.OpenHistoryListener.getFragment(listener).startActivity(
            new Intent(PointsFragment.OpenHistoryListener.getFragment(listener).getActivity(), RedeemHistoryActivity.class));
_$currentThread.onStatementStart(57);
} finally {_$currentThread.onMethodExit();}
}
}
