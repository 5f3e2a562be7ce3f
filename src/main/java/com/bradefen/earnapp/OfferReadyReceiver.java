package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * OfferReadyReceiver - Handles broadcast when screenshot upload window opens
 * 
 * Shows a notification informing the user they can now upload their
 * screenshot.
 */
public class OfferReadyReceiver extends BroadcastReceiver {
    // True when ADRT debug tracing is active
    private static boolean adrt$enabled;

    static {
        // Id 75 ties this class to the onMethodEnter calls in OfferReadyReceiver$0$debug.
        ADRT.onClassLoad(75L, "com.bradefen.earnapp.OfferReadyReceiver");
    }

    public OfferReadyReceiver() {
        super();
        if (adrt$enabled) {
            ADRTThread thread = ADRT.onMethodEnter(75L);
            try {
                thread.onStatementStart(20);
                thread.onThisAvailable(this);
                thread.onStatementStart(21);
            } finally {
                thread.onMethodExit();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hand the context to the ADRT logcat reader
        adrt.ADRTLogCatReader.onContext(context, "com.aide.ui");
        // With tracing on, the traced copy handles the broadcast and this body is skipped, so keep
        // both in step.
        if (OfferReadyReceiver.adrt$enabled) {
            OfferReadyReceiver$0$debug.onReceive(this, context, intent);
            return;
        }
        // Get offer information from the intent
        String title = intent.getStringExtra(OfferDetailsActivity.EXTRA_TITLE);
        // A missing extra falls back to "Offer", so hashCode never sees null. The title's hash is
        // the notification id: the same title replaces its earlier notification, and two titles
        // with equal hashes also overwrite each other.
        if (title == null) {
            title = "Offer";
        }
        
        // Create notification channel (required for Android 8.0+)
        NotificationHelper.createChannel(context);
        
        // Show notification informing user they can upload screenshot
        NotificationHelper.showNotification(context, title.hashCode(), 
                "Offer Ready!",
                "You can now upload your screenshot for: " + title);
    }
}
