/*
 * Forwards a tap on a Home offer row to the fragment's openOffer with the row position, tracing
 * each argument through an ADRTThread and closing the trace in finally on every exit.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for offer item clicks
 */
public class OfferItemClickListenerDebug {

    /**
     * Handle offer item click - open offer details
     */
    public static final void onItemClick(HomeFragment.OfferItemClickListener $this, AdapterView parent, View view, int position, long id) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable($this);
            thread.onObjectVariableDeclare("parent", 1);
            thread.onVariableWrite(1, parent);
            thread.onObjectVariableDeclare("v", 2);
            thread.onVariableWrite(2, view);
            thread.onIntVariableDeclare("position", 3);
            thread.onVariableWrite(3, position);
            thread.onLongVariableDeclare("id", 4);
            thread.onVariableWrite(4, id);
            thread.onStatementStart(95);
            // Only position is used; openOffer checks it against offerList, so a position with no
            // matching offer opens nothing and parent, view and id only reach the trace.
            $this.getFragment().openOffer(position);
            thread.onStatementStart(96);
        } finally {
            thread.onMethodExit();
        }
    }
}
