/*
 * Counts gift icon taps on the owning fragment and opens its PIN dialog once the count reaches 7.
 * The fragment holds the shared state: giftTapCount, tapResetHandler and tapResetRunnable. Every
 * click through any listener instance therefore updates the same counter. Each click cancels the
 * pending tapResetRunnable and, below 7, posts it again 2000 ms later.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

/**
 * Listener for gift icon tap — 7 taps unlock the PIN dialog.
 */
public class GiftIconListenerDebug {

    /**
     * Handle gift tap - count taps and unlock PIN on 7th tap
     */
    public static final void onClick(HomeFragment.GiftIconListener $this, View view) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable($this);
            thread.onObjectVariableDeclare("v", 1);
            thread.onVariableWrite(1, view);
            thread.onStatementStart(66);
            // The increment happens before the comparison, so the first tap makes the count 1 and
            // the seventh makes it 7.
            $this.getFragment().giftTapCount++;
            thread.onStatementStart(67);
            // Every tap cancels the pending reset, so the 2 s window restarts from the latest tap.
            $this.getFragment().tapResetHandler.removeCallbacks($this.getFragment().tapResetRunnable);

            thread.onStatementStart(68);
            // Taps 1 to 6 reschedule the reset. The 7th tap zeroes the counter before opening the
            // dialog, so the next dialog needs another 7 taps.
            if ($this.getFragment().giftTapCount < 7) {
                // Reset tap count after 2 seconds of no activity
                thread.onStatementStart(72);
                $this.getFragment().tapResetHandler.postDelayed($this.getFragment().tapResetRunnable, 2000);
            } else {
                // PIN dialog triggered at 7 taps
                thread.onStatementStart(69);
                // No reset is posted on this path, because removeCallbacks above already cancelled
                // it and the count is zeroed here directly.
                $this.getFragment().giftTapCount = 0;
                thread.onStatementStart(70);
                $this.getFragment().showPinDialog();
            }
            thread.onStatementStart(74);
        } finally {
            thread.onMethodExit();
        }
    }
}
