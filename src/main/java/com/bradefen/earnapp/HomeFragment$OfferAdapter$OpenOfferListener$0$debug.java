/*
 * Forwards a click on an offer's button to the fragment's openOffer with the position stored in
 * the listener, reaching the fragment through two outer-instance lookups inside a method entry and
 * exit trace.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OfferAdapter$OpenOfferListener$0$debug {
    public static final void onClick(HomeFragment.OfferAdapter.OpenOfferListener _this, View v){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("v", 1); _adrt_thread.onVariableWrite(1, v); ;_adrt_thread.onStatementStart(328);
            HomeFragment.OfferAdapter.getOuter(HomeFragment.OfferAdapter.OpenOfferListener.getOuter(_this)).openOffer(_this.position);_adrt_thread.onStatementStart(329);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
