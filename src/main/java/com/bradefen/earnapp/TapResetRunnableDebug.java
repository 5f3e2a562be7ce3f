package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

/**
 * TapResetRunnable — resets the gift icon tap counter back to 0.
 * Called after 2 seconds of no tapping to reset the secret PIN unlock.
 */
public class TapResetRunnableDebug {

    /**
     * Reset tap count when timer expires
     */
    public static final void run(HomeFragment.TapResetRunnable $this) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable($this);
            thread.onStatementStart(39);
            // Runs 2000 ms after the latest tap, so taps spaced further apart than that start
            // counting from 1 again.
            $this.getFragment().giftTapCount = 0;
            thread.onStatementStart(40);
        } finally {
            thread.onMethodExit();
        }
    }
}
