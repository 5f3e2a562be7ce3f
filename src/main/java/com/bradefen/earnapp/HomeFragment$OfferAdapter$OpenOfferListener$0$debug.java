package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OfferAdapter$OpenOfferListener$0$debug {
    public static final void onClick(HomeFragment.OfferAdapter.OpenOfferListener tis, View v){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onObjectVariableDeclare("v", 1); _adrt_thread.onVariableWrite(1, v); ;_adrt_thread.onStatementStart(328);
            // Opens by the position captured when this row was last bound.
            HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.OpenOfferListener._access$0(tis)).openOffer(tis.position);_adrt_thread.onStatementStart(329);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
