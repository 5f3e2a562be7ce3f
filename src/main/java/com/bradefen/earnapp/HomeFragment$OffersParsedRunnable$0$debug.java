/*
 * Fills the home fragment's offer list from the JSON array held by the runnable, then refreshes
 * the list view. The outer fragment's offerList, tvEmpty and lvOffers are the shared state it
 * writes. The steps always run in this order: clear, copy objects, toggle the empty label, rebind
 * the adapter.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

public class HomeFragment$OffersParsedRunnable$0$debug {
    public static final void run(HomeFragment.OffersParsedRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(180);
            // Clearing first makes each load replace earlier offers instead of appending to them.
            HomeFragment.OffersParsedRunnable.getOuter(_this).offerList.clear();_adrt_thread.onStatementStart(181);
            // i walks every index of arr, including those whose element fails to convert.
            _adrt_thread.onStatementStart(181);_adrt_thread.onIntVariableDeclare("i", 2); int i = 0; _adrt_thread.onVariableWrite(2, 0);
            while (i < _this.arr.length()) {_adrt_thread.onStatementStart(182);
                // A non-object element is skipped silently, so offerList can be shorter than arr.
                // For example, 3 elements with one string give 2 offers.
                try {_adrt_thread.onStatementStart(183);
                    // getJSONObject throws for a non-object element, and the catch below is what
                    // keeps the loop going.
                    HomeFragment.OffersParsedRunnable.getOuter(_this).offerList.add(_this.arr.getJSONObject(i));
                } catch (Exception e) {_adrt_thread.onObjectVariableDeclare("e", 3); _adrt_thread.onVariableWrite(3, e);_adrt_thread.onStatementStart(184);}_adrt_thread.onStatementStart(181);
                // The increment sits outside the try, so a failing element still advances the
                // index and the loop always ends after arr.length() passes.
                i++; _adrt_thread.onVariableWrite(2, i);
            }_adrt_thread.onStatementStart(186);
            // The empty label is hidden only when at least one offer was added.
            if (!HomeFragment.OffersParsedRunnable.getOuter(_this).offerList.isEmpty()) {_adrt_thread.onStatementStart(189);
                HomeFragment.OffersParsedRunnable.getOuter(_this).tvEmpty.setVisibility(View.GONE);}else{_adrt_thread.onStatementStart(187);
                // An empty array, or one where every element fails, ends here with the label shown
                // and an empty adapter set.
                HomeFragment.OffersParsedRunnable.getOuter(_this).tvEmpty.setVisibility(View.VISIBLE);
            }_adrt_thread.onStatementStart(191);
            // A new adapter is set on every load, and fixListHeight runs after it, once the new
            // rows are in place.
            HomeFragment.OffersParsedRunnable.getOuter(_this).lvOffers.setAdapter(HomeFragment.OffersParsedRunnable.getOuter(_this).new OfferAdapter());_adrt_thread.onStatementStart(192);
            HomeFragment.OffersParsedRunnable.getOuter(_this).fixListHeight();_adrt_thread.onStatementStart(193);
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
