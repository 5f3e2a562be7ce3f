/*
 * Switches the enclosing activity to the refer tab when the refer tab control is tapped.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class MainActivity$ReferTabClickListener$0$debug {
    /**
     * Same steps as the other tab handlers, with nav index 4 and the refer fragment.
     */
    public static final void onClick(MainActivity.ReferTabClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(134);
            // All access to the activity goes through getOuter, which yields the owning
            // MainActivity.
            MainActivity.ReferTabClickListener.getOuter(_this).tvGreeting.setText("Refer");
            thread.onStatementStart(135);
            // Index 4 ties this tab to the fifth position setActiveNav handles, counting from 0.
            MainActivity.ReferTabClickListener.getOuter(_this).setActiveNav(4);
            thread.onStatementStart(136);
            // The refer fragment is obtained and shown last, after the title and highlight already
            // reflect the refer tab.
            MainActivity.ReferTabClickListener.getOuter(_this)
                    .switchToFragment(MainActivity.ReferTabClickListener.getOuter(_this).getReferFragment());
            thread.onStatementStart(137);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded before rethrowing, so enter and exit stay paired.
            thread.onMethodExit();
            throw e;
        }
    }
}
