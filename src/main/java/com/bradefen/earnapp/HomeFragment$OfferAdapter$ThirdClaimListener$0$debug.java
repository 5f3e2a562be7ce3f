package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OfferAdapter$ThirdClaimListener$0$debug {
    public static final void onClick(HomeFragment.OfferAdapter.ThirdClaimListener tis, View v){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(58L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onObjectVariableDeclare("v", 1); _adrt_thread.onVariableWrite(1, v); ;_adrt_thread.onStatementStart(140);
            // Returns early if either access$1000009 or access$1000010 is true for the id.
            // access$1000013 runs only when both are false.
            if(HomeFragment.access$1000009(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.ThirdClaimListener._access$0(tis)), tis.val$o.id)||HomeFragment.access$1000010(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.ThirdClaimListener._access$0(tis)), tis.val$o.id)) {_adrt_thread.onStatementStart(140); return;}_adrt_thread.onStatementStart(141);
            HomeFragment.access$1000013(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.ThirdClaimListener._access$0(tis)), tis.val$o);_adrt_thread.onStatementStart(142);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
