/*
 * Advances the fragment's ticker to the next message and reposts itself after 4000 milliseconds,
 * so one run starts a repeating rotation that wraps around the message list.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class HomeFragment$TickerRotationRunnable$0$debug {
    public static final void run(HomeFragment.TickerRotationRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(274);
                // Returning here also ends the loop, because the repost below is skipped, and the
                // rotation stays stopped until something posts the runnable again.
                if (HomeFragment.TickerRotationRunnable.getOuter(_this).tvTicker == null || HomeFragment.TickerRotationRunnable.getOuter(_this).tickerMessages.isEmpty()) {_adrt_thread.onStatementStart(274); return;}_adrt_thread.onStatementStart(275);
                // Modulo wraps the index: with 3 messages, index 2 becomes (2 + 1) % 3 = 0, which
                // is the first message again.
                HomeFragment.TickerRotationRunnable.getOuter(_this).tickerIndex = (HomeFragment.TickerRotationRunnable.getOuter(_this).tickerIndex + 1) % HomeFragment.TickerRotationRunnable.getOuter(_this).tickerMessages.size();_adrt_thread.onStatementStart(276);
                HomeFragment.TickerRotationRunnable.getOuter(_this).tvTicker.setText(HomeFragment.TickerRotationRunnable.getOuter(_this).tickerMessages.get(HomeFragment.TickerRotationRunnable.getOuter(_this).tickerIndex));_adrt_thread.onStatementStart(277);
                // Reschedule this runnable for the next ticker message
                HomeFragment.TickerRotationRunnable.getOuter(_this).tickerHandler.postDelayed(_this, 4000);_adrt_thread.onStatementStart(278);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
