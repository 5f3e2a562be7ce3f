/*
 * Switches the main activity to its activity tab. The greeting becomes "Activity", nav index 2 is
 * marked active, and the fragment from getActivityFragment is shown.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class MainActivity$ActivityTabClickListener$0$debug {
    /**
     * Same steps as the other tab handlers, with nav index 2 and the activity fragment.
     */
    public static final void onClick(MainActivity.ActivityTabClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(120);
            MainActivity.ActivityTabClickListener.getOuter(_this).tvGreeting.setText("Activity");
            thread.onStatementStart(121);
            // setActiveNav runs before the switch, so the nav highlight is already updated if
            // switchToFragment then throws.
            MainActivity.ActivityTabClickListener.getOuter(_this).setActiveNav(2);
            thread.onStatementStart(122);
            MainActivity.ActivityTabClickListener.getOuter(_this)
                    .switchToFragment(MainActivity.ActivityTabClickListener.getOuter(_this).getActivityFragment());
            thread.onStatementStart(123);
            // The exit is recorded on the normal path just before return, and the catch covers the
            // throwing path, so each call records exactly one exit.
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded before rethrowing, so enter and exit stay paired.
            thread.onMethodExit();
            throw e;
        }
    }
}
