/*
 * Switches the hosting MainActivity to its refer tab when the Home refer card is tapped, with the
 * same ADRTThread tracing as the other listener bodies.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

/**
 * Listener for refer card
 */
public class ReferClickListenerDebug {

    /**
     * Handle refer card click - navigate to refer tab
     */
    public static final void onClick(HomeFragment.ReferClickListener $this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable($this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(79);
            // A fragment with no activity, or hosted by anything other than MainActivity, ignores
            // the tap.
            if ($this.getFragment().getActivity() instanceof MainActivity) {
                thread.onStatementStart(80);
                ((MainActivity) $this.getFragment().getActivity()).goToReferTab();
            }
            thread.onStatementStart(82);
        } finally {
            thread.onMethodExit();
        }
    }
}
