/*
 * Handles the outcome of the offers request: a response string goes to the fragment's
 * parseAndShow, while an error only shows the empty-state view.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class HomeFragment$OffersCallback$0$debug {
    public static final void onSuccess(HomeFragment.OffersCallback _this, String response){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("response", 1); _adrt_thread.onVariableWrite(1, response); ;_adrt_thread.onStatementStart(161);
            // The raw response is passed along as it is, and any parsing is left to parseAndShow.
            HomeFragment.OffersCallback.getOuter(_this).parseAndShow(response);_adrt_thread.onStatementStart(162);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}
public static final void onError(HomeFragment.OffersCallback _this, String error){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("error", 1); _adrt_thread.onVariableWrite(1, error); ;_adrt_thread.onStatementStart(164);
            // getActivity is null when the fragment is not attached, so in that case the error is
            // dropped rather than causing a null dereference.
            if (HomeFragment.OffersCallback.getOuter(_this).getActivity() != null) {_adrt_thread.onStatementStart(165);
                HomeFragment.OffersCallback.getOuter(_this).getActivity().runOnUiThread(_this.new ErrorEmptyRunnable());_adrt_thread.onStatementStart(170);
            }else{_adrt_thread.onStatementStart(164);}
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
