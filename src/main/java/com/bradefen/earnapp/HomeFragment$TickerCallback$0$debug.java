/*
 * Turns a withdrawal list from a response into ticker lines for the home fragment. onSuccess
 * parses the array and builds every message on the calling thread. Only after the loop does it
 * post a TickerUpdateRunnable carrying the full list, so the ticker is swapped in one step rather
 * than item by item. maskName on the outer fragment shapes each name before it enters the text.
 * onError does nothing.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment$TickerCallback$0$debug {
    /**
     * Builds one ticker line per withdrawal entry and hands the whole list to the UI thread.
     */
    public static final void onSuccess(HomeFragment.TickerCallback _this, String response){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("response", 1); _adrt_thread.onVariableWrite(1, response); ;_adrt_thread.onStatementStart(233);
            // Any failure drops the whole batch silently, whether the response is not an array or
            // an element is not an object. The ticker then keeps its old messages.
            try {_adrt_thread.onStatementStart(234);
                _adrt_thread.onObjectVariableDeclare("arr", 3);JSONArray arr=new JSONArray(response);_adrt_thread.onVariableWrite(3,arr); _adrt_thread.onStatementStart(235);
                _adrt_thread.onObjectVariableDeclare("msgs", 4);List<String> msgs=new ArrayList<String>();_adrt_thread.onVariableWrite(4,msgs); _adrt_thread.onStatementStart(236);
                _adrt_thread.onStatementStart(236);_adrt_thread.onIntVariableDeclare("i", 5); int i=0; _adrt_thread.onVariableWrite(5, 0);
                while (i<arr.length()) {_adrt_thread.onStatementStart(237);
                    // There is no per-item try here, unlike the offers loop. One bad element
                    // discards messages already built in this call; for example, a 5-item array
                    // failing at index 3 posts nothing.
                    _adrt_thread.onObjectVariableDeclare("obj", 6);JSONObject obj=arr.getJSONObject(i);_adrt_thread.onVariableWrite(6,obj); _adrt_thread.onStatementStart(238);
                    // Missing fields fall back to defaults: the name becomes "A user" and the
                    // amount becomes 0.
                    _adrt_thread.onObjectVariableDeclare("name", 7);String name=obj.isNull("name")?"A user":obj.optString("name","A user");_adrt_thread.onVariableWrite(7,name); _adrt_thread.onStatementStart(239);
                    // optDouble returns the fallback 0 when cash_amount is absent or cannot be
                    // read as a number, giving a line ending in "Rs0".
                    _adrt_thread.onDoubleVariableDeclare("amount", 8);double amount=obj.optDouble("cash_amount",0);_adrt_thread.onVariableWrite(8,amount); _adrt_thread.onStatementStart(240);
                    // maskName runs after the defaulting, so a missing name is masked as "A user"
                    // would be, the same path as a real name.
                    _adrt_thread.onObjectVariableDeclare("maskedName", 10);String maskedName=HomeFragment.TickerCallback.getOuter(_this).maskName(name);_adrt_thread.onVariableWrite(10,maskedName); _adrt_thread.onStatementStart(241);
                    // The long cast drops the fraction, so 149.99 shows as "Rs149".
                    msgs.add(maskedName+" successfully withdrew Rs"+(long)amount);_adrt_thread.onStatementStart(236);
                    i++; _adrt_thread.onVariableWrite(5, i);
                }_adrt_thread.onStatementStart(243);
                // Checked after parsing because the fragment may have detached meanwhile; without
                // an activity the messages are discarded.
                if (HomeFragment.TickerCallback.getOuter(_this).getActivity() == null) {_adrt_thread.onStatementStart(243); return;}_adrt_thread.onStatementStart(244);
                // Each success posts a fresh runnable holding its own msgs list, and that runnable
                // replaces the ticker contents. An empty array still posts, carrying an empty
                // list.
                HomeFragment.TickerCallback.getOuter(_this).getActivity().runOnUiThread(HomeFragment.TickerCallback.getOuter(_this).new TickerUpdateRunnable(msgs));
            } catch (Exception e) {_adrt_thread.onObjectVariableDeclare("e", 3);_adrt_thread.onVariableWrite(3, e); _adrt_thread.onStatementStart(255);
            }_adrt_thread.onStatementStart(256);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}
/**
 * Errors are ignored; the ticker keeps whatever it last showed.
 */
public static final void onError(HomeFragment.TickerCallback _this, String error){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onObjectVariableDeclare("error", 1); _adrt_thread.onVariableWrite(1, error); ;_adrt_thread.onStatementStart(257);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
