/*
 * Traced variant of OfferReadyReceiver.onReceive, which the receiver calls when adrt$enabled is
 * set. It reads the offer title from the broadcast intent, makes sure the notification channel
 * exists, and then posts an "Offer Ready!" notification keyed by that title.
 */
package com.bradefen.earnapp;

public class OfferReadyReceiver$0$debug {
    public static final void onReceive(com.bradefen.earnapp.OfferReadyReceiver _this, android.content.Context context, android.content.Intent intent) {
        adrt.ADRTThread _adrtThread = adrt.ADRT.onMethodEnter(75);
        try {
            _adrtThread.onThisAvailable(_this);
            _adrtThread.onObjectVariableDeclare("context", 1);
            _adrtThread.onVariableWrite(1, context);
            _adrtThread.onObjectVariableDeclare("intent", 2);
            _adrtThread.onVariableWrite(2, intent);
                    _adrtThread.onStatementStart(10);
                    // Get offer information from the intent
                    _adrtThread.onObjectVariableDeclare("title", 4);
                    String title = intent.getStringExtra(OfferDetailsActivity.EXTRA_TITLE);
            _adrtThread.onVariableWrite(4, title);
                    _adrtThread.onStatementStart(11);
                    // A broadcast without EXTRA_TITLE falls back to "Offer", giving the message
                    // "You can now upload your screenshot for: Offer".
                    if (title == null) {
                        _adrtThread.onStatementStart(11);
                        title = "Offer";
            _adrtThread.onVariableWrite(4, title);
                    }
                    _adrtThread.onStatementStart(13);
                    
                    // Create notification channel (required for Android 8.0+)
                    NotificationHelper.createChannel(context);
                    // The id is title.hashCode(), so a repeat broadcast for the same title
                    // replaces its earlier notification and reuses its PendingIntent. The hash may
                    // be negative, which notify accepts.
                    _adrtThread.onStatementStart(14);
                    
                    // Show notification informing user they can upload screenshot
                    NotificationHelper.showNotification(context, title.hashCode(), 
                "Offer Ready!",
                "You can now upload your screenshot for: " + title);
                    _adrtThread.onStatementStart(20);
        } finally {
            _adrtThread.onMethodExit();
        }
    }
}
