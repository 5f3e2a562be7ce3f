/*
 * Shows a short toast for a fragment's fallback runnable. Nothing is shown when the fragment has
 * no activity. When the network is down, a fixed "No internet connection" text is shown instead of
 * runnable.fallbackMessage.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.widget.Toast;

public class FallbackToastRunnableMethods {

    public static final void run(PointsFragment.FallbackToastRunnable runnable) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(runnable);_$currentThread.onStatementStart(84);
            // The activity check comes first because both toasts use the activity as their
            // context, so a detached fragment gets no toast at all.
            if(PointsFragment.FallbackToastRunnable.getFragment(runnable).getActivity() != null) {
_$currentThread.onStatementStart(85);

                // Network state takes priority over the message, so fallbackMessage appears only
                // while isNetworkAvailable returns true.
                if(!PointsFragment.FallbackToastRunnable.getFragment(runnable).isNetworkAvailable()) {
_$currentThread.onStatementStart(88);
                    Toast.makeText(PointsFragment.FallbackToastRunnable.getFragment(runnable).getActivity(),
                        "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
_$currentThread.onStatementStart(86);
                    Toast.makeText(PointsFragment.FallbackToastRunnable.getFragment(runnable).getActivity(),
                        runnable.fallbackMessage, Toast.LENGTH_SHORT).show();
                }
_$currentThread.onStatementStart(90);
} else {_$currentThread.onStatementStart(84);
}

} finally {_$currentThread.onMethodExit();}
}
}
