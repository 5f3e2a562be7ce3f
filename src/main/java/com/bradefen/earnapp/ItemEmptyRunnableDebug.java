/*
 * Makes the home fragment's empty-state label visible, reaching the fragment through the item
 * click listener that owns this runnable; calling it again is harmless.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.View;

/**
 * Runnable that shows the empty-state text
 */
public class ItemEmptyRunnableDebug {

    /**
     * Show empty state
     */
    public static final void run(HomeFragment.OfferItemClickListener.ItemEmptyRunnable $this) {
        ADRTThread thread = ADRT.onMethodEnter(58L);
        try {
            thread.onThisAvailable($this);
            thread.onStatementStart(92);
            // This only shows the empty text. It does not hide or resize lvOffers.
            $this.getOfferListener().getFragment().tvEmpty.setVisibility(View.VISIBLE);
            thread.onStatementStart(93);
        } finally {
            thread.onMethodExit();
        }
    }
}
