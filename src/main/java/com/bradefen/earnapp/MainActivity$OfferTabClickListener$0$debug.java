/*
 * Switches the enclosing activity to the offer tab when the offer tab is tapped.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class MainActivity$OfferTabClickListener$0$debug {
    /**
     * Same steps as the other tab handlers, with nav index 1 and the offer fragment.
     */
    public static final void onClick(MainActivity.OfferTabClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(113);
            // The title is written before setActiveNav and the fragment switch, so it already
            // reads "Offer" while the new fragment is being shown.
            MainActivity.OfferTabClickListener.getOuter(_this).tvGreeting.setText("Offer");
            thread.onStatementStart(114);
            // Index 1 is the offer position, while home uses 0, points 3 and refer 4. These values
            // must stay in step with the positions setActiveNav expects.
            MainActivity.OfferTabClickListener.getOuter(_this).setActiveNav(1);
            thread.onStatementStart(115);
            MainActivity.OfferTabClickListener.getOuter(_this)
                    .switchToFragment(MainActivity.OfferTabClickListener.getOuter(_this).getOfferFragment());
            thread.onStatementStart(116);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded before rethrowing, so enter and exit stay paired.
            thread.onMethodExit();
            throw e;
        }
    }
}
