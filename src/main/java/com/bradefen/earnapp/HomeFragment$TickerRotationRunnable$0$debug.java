package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class HomeFragment$TickerRotationRunnable$0$debug {
    public static final void run(HomeFragment.TickerRotationRunnable tis){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onStatementStart(274);
                // Stops when the view is gone or no messages remain; returning without reposting
                // ends the loop.
                if (HomeFragment.TickerRotationRunnable._access$0(tis).tvTicker == null || HomeFragment.TickerRotationRunnable._access$0(tis).tickerMessages.isEmpty()) {_adrt_thread.onStatementStart(274); return;}_adrt_thread.onStatementStart(275);
                // Modulo wraps the index, so 3 messages cycle 0, 1, 2, 0. Since it advances before
                // display, the first text set here is index 1.
                HomeFragment.TickerRotationRunnable._access$0(tis).tickerIndex = (HomeFragment.TickerRotationRunnable._access$0(tis).tickerIndex + 1) % HomeFragment.TickerRotationRunnable._access$0(tis).tickerMessages.size();_adrt_thread.onStatementStart(276);
                HomeFragment.TickerRotationRunnable._access$0(tis).tvTicker.setText(HomeFragment.TickerRotationRunnable._access$0(tis).tickerMessages.get(HomeFragment.TickerRotationRunnable._access$0(tis).tickerIndex));_adrt_thread.onStatementStart(277);
                // Reschedule this runnable for the next ticker message
                HomeFragment.TickerRotationRunnable._access$0(tis).tickerHandler.postDelayed(tis, 4000);_adrt_thread.onStatementStart(278);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
