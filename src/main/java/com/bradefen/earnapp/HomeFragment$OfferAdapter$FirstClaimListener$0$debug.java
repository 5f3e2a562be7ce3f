package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OfferAdapter$FirstClaimListener$0$debug {
    public static final void onClick(HomeFragment.OfferAdapter.FirstClaimListener tis, View v){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(58L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onObjectVariableDeclare("v", 1); _adrt_thread.onVariableWrite(1, v); ;_adrt_thread.onStatementStart(99);
            // Claims only when access$1000005 is false for this offer's id; otherwise the click
            // does nothing.
            if (!HomeFragment.access$1000005(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.FirstClaimListener._access$0(tis)), tis.val$o.id)) {_adrt_thread.onStatementStart(100);
                HomeFragment.access$1000008(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.FirstClaimListener._access$0(tis)), tis.val$o);_adrt_thread.onStatementStart(101);
            }else{_adrt_thread.onStatementStart(99);}
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
