/*
 * Checks the code typed into the dialog's input and starts SecretVideoActivity from the fragment
 * when it matches; otherwise nothing happens.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Body of PinDialogListener.onClick with tracing; the finally block always reports method exit,
 * even when a call throws.
 */
public class HomeFragment$SecretCodeListener$0$debug {
    public static final void onClick(HomeFragment.PinDialogListener _this, DialogInterface dialog, int which){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("dialog", 1); _adrt_thread.onVariableWrite(1, dialog); ;_adrt_thread.onIntVariableDeclare("which", 2); _adrt_thread.onVariableWrite(2, which); ;_adrt_thread.onStatementStart(127);
 // Trimming drops surrounding spaces, so " code " compares the same as "code"; which is recorded
 // but never checked, so any dialog button runs this test.
 _adrt_thread.onObjectVariableDeclare("entered", 4);String entered = _this.input.getText().toString().trim();_adrt_thread.onVariableWrite(4,entered);_adrt_thread.onStatementStart(128);
                // The comparison is exact and case-sensitive, and empty input never matches this
                // non-empty literal.
                if (entered.equals("YOUR_SECRET_CODE")) {_adrt_thread.onStatementStart(129);
                    HomeFragment.PinDialogListener.getOuter(_this).startActivity(new Intent(HomeFragment.PinDialogListener.getOuter(_this).getActivity(), SecretVideoActivity.class));
                }_adrt_thread.onStatementStart(131);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
