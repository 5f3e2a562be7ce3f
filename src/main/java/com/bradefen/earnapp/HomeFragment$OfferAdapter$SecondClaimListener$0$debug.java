package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OfferAdapter$SecondClaimListener$0$debug {
    public static final void onClick(HomeFragment.OfferAdapter.SecondClaimListener tis, View v){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(58L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onObjectVariableDeclare("v", 1); _adrt_thread.onVariableWrite(1, v); ;_adrt_thread.onStatementStart(106);
            // Claims only when access$1000005 is false for this offer's id; otherwise the click
            // does nothing.
            if (!HomeFragment.access$1000005(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.SecondClaimListener._access$0(tis)), tis.val$o.id)) {_adrt_thread.onStatementStart(107);
                HomeFragment.access$1000008(HomeFragment.OfferAdapter._access$0(HomeFragment.OfferAdapter.SecondClaimListener._access$0(tis)), tis.val$o);_adrt_thread.onStatementStart(108);
            }else{_adrt_thread.onStatementStart(106);}
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
