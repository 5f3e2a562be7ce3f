/*
 * Reacts to an offers parse failure by making the home fragment's empty-state label visible;
 * offers from an earlier load, if any, can remain listed beneath it.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$ParseErrorRunnable$0$debug {
    public static final void run(HomeFragment.ParseErrorRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(198);
            // Shows the empty-state label only; the list and its adapter are left untouched.
            HomeFragment.ParseErrorRunnable.getOuter(_this).tvEmpty.setVisibility(View.VISIBLE);_adrt_thread.onStatementStart(199);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
