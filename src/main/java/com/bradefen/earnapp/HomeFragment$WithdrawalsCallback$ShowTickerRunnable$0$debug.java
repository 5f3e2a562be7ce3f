package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class HomeFragment$WithdrawalsCallback$ShowTickerRunnable$0$debug {
    public static final void run(HomeFragment.TickerUpdateRunnable tis){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(tis); ;_adrt_thread.onStatementStart(246);
                // Clear then addAll replaces the old messages. The index resets to 0, so rotation
                // restarts from the first message.
                HomeFragment.TickerUpdateRunnable._access$0(tis).tickerMessages.clear();_adrt_thread.onStatementStart(247);
                HomeFragment.TickerUpdateRunnable._access$0(tis).tickerMessages.addAll(tis.messages);_adrt_thread.onStatementStart(248);
                HomeFragment.TickerUpdateRunnable._access$0(tis).tickerIndex = 0;_adrt_thread.onStatementStart(249);
                // With no messages the ticker text is left as it was, yet startTickerRotation is
                // still called.
                if (!HomeFragment.TickerUpdateRunnable._access$0(tis).tickerMessages.isEmpty()) {_adrt_thread.onStatementStart(250);
                    HomeFragment.TickerUpdateRunnable._access$0(tis).tvTicker.setText(HomeFragment.TickerUpdateRunnable._access$0(tis).tickerMessages.get(0));
                }_adrt_thread.onStatementStart(252);
                HomeFragment.TickerUpdateRunnable._access$0(tis).startTickerRotation();_adrt_thread.onStatementStart(253);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
