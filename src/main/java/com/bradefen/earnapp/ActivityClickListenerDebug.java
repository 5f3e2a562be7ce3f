/*
 * Switches the hosting MainActivity to its activity tab when the Home activity card is tapped,
 * tracing the call through an ADRTThread whose onMethodExit in finally pairs with onMethodEnter.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

/**
 * Listener for activity card
 */
public class ActivityClickListenerDebug {

    /**
     * Handle activity card click - navigate to activity tab
     */
    public static final void onClick(HomeFragment.ActivityClickListener $this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable($this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(87);
            // instanceof is false for a null activity, so a detached fragment or any host other
            // than MainActivity makes the tap do nothing.
            if ($this.getFragment().getActivity() instanceof MainActivity) {
                thread.onStatementStart(88);
                ((MainActivity) $this.getFragment().getActivity()).goToActivityTab();
            }
            thread.onStatementStart(90);
        } finally {
            thread.onMethodExit();
        }
    }
}
