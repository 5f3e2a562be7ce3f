package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * NotificationHelper - Handles creation and display of notifications
 * 
 * Creates a notification channel (required for Android 8.0+) and provides
 * a static method to show notifications. This is used by:
 * - OfferReadyReceiver (when screenshot upload window opens)
 * - ReminderReceiver (daily reminder)
 * - MainActivity (admin broadcasts)
 * 
 * Notifications tap to open MainActivity.
 */
public class NotificationHelper {
    
    // True when ADRT debug tracing is active
    private static boolean adrt$enabled;
    
    // Notification channel ID - unique identifier for our notification channel
    static String CHANNEL_ID = "earnapp_channel";
    
    // Notification channel name - shown in system settings
    static String CHANNEL_NAME = "EarnApp Notifications";

    static {
        // Registers the class with the tracer under id 73, the same id the debug copies pass to
        // onMethodEnter.
        ADRT.onClassLoad(73L, "com.bradefen.earnapp.NotificationHelper");
    }

    public NotificationHelper() {
        if (adrt$enabled) {
            ADRTThread thread = ADRT.onMethodEnter(73L);
            try {
                thread.onStatementStart(52);
                thread.onThisAvailable(this);
                thread.onStatementStart(53);
            } finally {
                thread.onMethodExit();
            }
        }
    }

    /**
     * Creates the notification channel (Android 8.0+ requirement)
     * 
     * Creates a channel with default importance that will show notifications.
     * 
     * @param context Application context
     */
    public static void createChannel(Context context) {
        // When tracing is on, NotificationHelper$0$debug does the whole job and this body is
        // skipped, so any change here must be repeated there.
        if (NotificationHelper.adrt$enabled) {
            NotificationHelper$0$debug.createChannel$(context);
            return;
        }
        // Notification channels are only supported on Android 8.0 (API 26) and above
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose ID already exists only updates its name and description, so
            // this can be called before every notification.
            NotificationManager manager = (NotificationManager) 
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            
            // Create channel with default importance
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Reminders for check-in and offers");
            
            // Register the channel with the system
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows a notification with the given title and message
     * 
     * The notification will open MainActivity when tapped.
     * 
     * @param context Application context
     * @param id Unique notification ID
     * @param title Notification title
     * @param message Notification message
     */
    public static void showNotification(Context context, int id, String title, String message) {
        if (NotificationHelper.adrt$enabled) {
            NotificationHelper$0$debug.showNotification$(context, id, title, message);
            return;
        }
        // Create an intent to open MainActivity when notification is tapped
        Intent intent = new Intent(context, com.bradefen.earnapp.MainActivity.class);
        // NEW_TASK is required because the context may not be an activity. CLEAR_TOP brings an
        // existing MainActivity forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        // Add FLAG_IMMUTABLE on Android 6.0+
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23 onward. Newer targets require a mutability flag, or
        // getActivity throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // id is also the request code, so a repeated id reuses and updates the same PendingIntent
        // rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        
        // Build the notification
        Notification.Builder builder;
        // From API 26 a notification must name a channel, and it is not shown unless createChannel
        // has run first.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
               .setContentTitle(title)
               .setContentText(message)
               .setAutoCancel(true)  // Dismiss when tapped
               .setContentIntent(pendingIntent);
        
        // Show the notification
        NotificationManager manager = (NotificationManager) 
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        manager.notify(id, builder.build());
    }
}
