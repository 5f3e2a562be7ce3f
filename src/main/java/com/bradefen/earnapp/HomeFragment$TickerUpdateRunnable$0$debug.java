/*
 * Installs a new batch of ticker messages on the home fragment and restarts rotation.
 * tickerMessages and tickerIndex are both updated before startTickerRotation is called.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

public class HomeFragment$TickerUpdateRunnable$0$debug {
    public static final void run(HomeFragment.TickerUpdateRunnable _this){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onStatementStart(246);
                // Clear then addAll replaces the old messages. The index resets to 0, so rotation
                // restarts from the first message.
                HomeFragment.TickerUpdateRunnable.getOuter(_this).tickerMessages.clear();_adrt_thread.onStatementStart(247);
                // addAll copies the elements into the fragment's own list, so later changes to the
                // runnable's messages list do not reach the ticker.
                HomeFragment.TickerUpdateRunnable.getOuter(_this).tickerMessages.addAll(_this.messages);_adrt_thread.onStatementStart(248);
                HomeFragment.TickerUpdateRunnable.getOuter(_this).tickerIndex = 0;_adrt_thread.onStatementStart(249);
                // With no messages the ticker text is left as it was, yet startTickerRotation is
                // still called.
                if (!HomeFragment.TickerUpdateRunnable.getOuter(_this).tickerMessages.isEmpty()) {_adrt_thread.onStatementStart(250);
                    // Message 0 is shown at once rather than waiting for a rotation step, matching
                    // the index of 0 set above.
                    HomeFragment.TickerUpdateRunnable.getOuter(_this).tvTicker.setText(HomeFragment.TickerUpdateRunnable.getOuter(_this).tickerMessages.get(0));
                }_adrt_thread.onStatementStart(252);
                HomeFragment.TickerUpdateRunnable.getOuter(_this).startTickerRotation();_adrt_thread.onStatementStart(253);
            }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
