/*
 * Makes the fragment's empty-state view visible, reaching the fragment through the runnable's and
 * then the callback's outer instance; this is the runnable that onError posts to the UI thread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OffersCallback$ShowEmptyOnErrorRunnable$0$debug {
    public static final void run(HomeFragment.OffersCallback.ErrorEmptyRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(167);
                HomeFragment.OffersCallback.getOuter(HomeFragment.OffersCallback.ErrorEmptyRunnable.getOuter(_this)).tvEmpty.setVisibility(View.VISIBLE);_adrt_thread.onStatementStart(168);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
