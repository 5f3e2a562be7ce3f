package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

/**
 * Callback when offers are loaded
 */
public class OffersLoadedRunnableDebug {

    /**
     * Replace the offer list with the loaded offers and refresh the adapter
     */
    public static final void run(HomeFragment.GiftTapListener.OffersLoadedRunnable $this) {
        ADRTThread thread = ADRT.onMethodEnter(58L);
        try {
            thread.onThisAvailable($this);
            thread.onStatementStart(74);
            // Clear then addAll replaces the contents but keeps the same list object, so anything
            // holding it sees the new rows. The adapter is refreshed only if it already exists.
            HomeFragment.getOfferList($this.getGiftListener().getFragment()).clear();
            thread.onStatementStart(75);
            HomeFragment.getOfferList($this.getGiftListener().getFragment()).addAll($this.loaded);
            thread.onStatementStart(76);
            if (HomeFragment.getOffersAdapter($this.getGiftListener().getFragment()) != null) {
                thread.onStatementStart(76);
                HomeFragment.getOffersAdapter($this.getGiftListener().getFragment()).notifyDataSetChanged();
            }
            thread.onStatementStart(77);
        } finally {
            thread.onMethodExit();
        }
    }
}
