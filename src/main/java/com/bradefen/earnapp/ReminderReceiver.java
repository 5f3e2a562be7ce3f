/*
 * When the alarm broadcast arrives, it makes sure the notification channel exists and then posts a
 * fixed check-in reminder through NotificationHelper.
 */
package com.bradefen.earnapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ReminderReceiver - Handles the daily 20:00 alarm set by MainActivity
 *
 * Shows a notification reminding the user to do the daily check-in.
 */
public class ReminderReceiver extends BroadcastReceiver {
    /**
     * Every reminder passes this same ID, so all reminders share one identity in
     * NotificationHelper rather than each getting its own.
     */
    static final int REMINDER_NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Create notification channel (required for Android 8.0+)
        NotificationHelper.createChannel(context);

        NotificationHelper.showNotification(context, REMINDER_NOTIFICATION_ID,
                "Daily Check-In",
                "Your daily check-in reward is waiting. Open EarnApp to keep your streak!");
    }
}
