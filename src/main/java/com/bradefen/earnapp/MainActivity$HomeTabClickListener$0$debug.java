/*
 * Responds to a tap on the home tab by updating the enclosing activity's header, navigation
 * highlight and visible fragment, reaching the activity through getOuter each time.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class MainActivity$HomeTabClickListener$0$debug {
    /**
     * Sets the header text first, then marks nav index 0 active, then shows the home fragment.
     * Each tab handler uses the same three steps with its own index.
     */
    public static final void onClick(MainActivity.HomeTabClickListener _this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(66L);
        try {
            thread.onThisAvailable(_this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(106);
            // tvGreeting is overwritten with the tab title. Each tab handler writes its own title
            // into this same view, so the last one to run decides the text.
            MainActivity.HomeTabClickListener.getOuter(_this).tvGreeting.setText("Home");
            thread.onStatementStart(107);
            MainActivity.HomeTabClickListener.getOuter(_this).setActiveNav(0);
            thread.onStatementStart(108);
            // getHomeFragment is evaluated first and its result is handed to switchToFragment.
            // Whether a fragment is created or reused is decided by getHomeFragment.
            MainActivity.HomeTabClickListener.getOuter(_this)
                    .switchToFragment(MainActivity.HomeTabClickListener.getOuter(_this).getHomeFragment());
            thread.onStatementStart(109);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // The exit is recorded before rethrowing, so enter and exit stay paired.
            thread.onMethodExit();
            throw e;
        }
    }
}
