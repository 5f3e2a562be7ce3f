/*
 * Switches the enclosing activity to the points tab when that tab is tapped.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class MainActivity$PointsTabClickListener$0$debug {
    /**
     * Same steps as the other tab handlers, with nav index 3 and the points fragment.
     */
    public static final void onClick(MainActivity.PointsTabClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(127);
            // Sets the shared header view to the literal "Points". Whichever tab handler ran last
            // decides what the header shows.
            MainActivity.PointsTabClickListener.getOuter(_this).tvGreeting.setText("Points");
            thread.onStatementStart(128);
            // Index 3 must match the points item's position as setActiveNav counts it, alongside 0
            // for home, 1 for offer and 4 for refer.
            MainActivity.PointsTabClickListener.getOuter(_this).setActiveNav(3);
            thread.onStatementStart(129);
            // getPointsFragment runs on the activity first, and switchToFragment then shows its
            // result.
            MainActivity.PointsTabClickListener.getOuter(_this)
                    .switchToFragment(MainActivity.PointsTabClickListener.getOuter(_this).getPointsFragment());
            thread.onStatementStart(130);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded before rethrowing, so enter and exit stay paired.
            thread.onMethodExit();
            throw e;
        }
    }
}
