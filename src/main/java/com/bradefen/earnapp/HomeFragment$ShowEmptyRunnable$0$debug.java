/*
 * Makes the fragment's empty-state view visible, reached through the runnable's outer instance,
 * within the same entry and exit tracing as the other methods.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$ShowEmptyRunnable$0$debug {
    public static final void run(HomeFragment.ShowEmptyRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(58L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(122);
                HomeFragment.ShowEmptyRunnable.getOuter(_this).tvEmpty.setVisibility(View.VISIBLE);_adrt_thread.onStatementStart(123);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
