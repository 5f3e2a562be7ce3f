/*
 * Holds traced variants of the two notification routines, which NotificationHelper.createChannel
 * and showNotification call instead of their own bodies whenever adrt$enabled is set. Each method
 * opens an ADRT thread record, reports its parameters and locals through declare/write calls and
 * statement markers, and then does the real platform work. createChannel$ registers the app's
 * notification channel, and showNotification$ builds a notification on that channel that opens
 * MainActivity when tapped, then posts it. The finally blocks close each trace record even when a
 * platform call throws.
 */
package com.bradefen.earnapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

public class NotificationHelper$0$debug {
    public static final void createChannel$(android.content.Context context) {
        adrt.ADRTThread _adrtThread = adrt.ADRT.onMethodEnter(73);
        try {
            _adrtThread.onObjectVariableDeclare("context", 0);
            _adrtThread.onVariableWrite(0, context);
                    _adrtThread.onStatementStart(17);
                    // Notification channels are only supported on Android 8.0 (API 26) and above
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        _adrtThread.onStatementStart(18);
                        _adrtThread.onObjectVariableDeclare("manager", 2);
                        NotificationManager manager = (NotificationManager) 
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            _adrtThread.onVariableWrite(2, manager);
                        _adrtThread.onStatementStart(19);
                        
                    // Create channel with default importance
                    _adrtThread.onObjectVariableDeclare("channel", 3);
                    // The channel ID and name come from NotificationHelper's static fields.
                    // showNotification$ builds on the same CHANNEL_ID, so its notifications land
                    // in the channel registered here.
                    NotificationChannel channel = new NotificationChannel(NotificationHelper.CHANNEL_ID,
                    NotificationHelper.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            _adrtThread.onVariableWrite(3, channel);
                        _adrtThread.onStatementStart(21);
                    channel.setDescription("Reminders for check-in and offers");
                        // Registering a channel whose ID already exists does not add a second one,
                        // so running this on every broadcast still leaves one channel. Below API
                        // 26 the whole branch is skipped and the method only records its trace.
                        _adrtThread.onStatementStart(22);
                    
                    // Register the channel with the system
                    manager.createNotificationChannel(channel);
                    }
                    _adrtThread.onStatementStart(24);
        } finally {
            // Runs whether the SDK branch was taken or a call threw, so every onMethodEnter is
            // matched by an exit.
            _adrtThread.onMethodExit();
        }
    }
    public static final void showNotification$(android.content.Context context, int id, java.lang.String title, java.lang.String message) {
        adrt.ADRTThread _adrtThread = adrt.ADRT.onMethodEnter(73);
        try {
            _adrtThread.onObjectVariableDeclare("context", 0);
            _adrtThread.onVariableWrite(0, context);
            _adrtThread.onIntVariableDeclare("notificationId", 1);
            _adrtThread.onVariableWrite(1, id);
            _adrtThread.onObjectVariableDeclare("title", 2);
            _adrtThread.onVariableWrite(2, title);
            _adrtThread.onObjectVariableDeclare("message", 3);
            _adrtThread.onVariableWrite(3, message);
                    _adrtThread.onStatementStart(27);
                    // Create an intent to open MainActivity when notification is tapped
                    _adrtThread.onObjectVariableDeclare("intent", 5);
                    Intent intent;
                    try {
                        // MainActivity is resolved by name at run time. A ClassNotFoundException
                        // is rethrown as NoClassDefFoundError, an unchecked Error, so the method
                        // needs no throws clause.
                        intent = new Intent(context, Class.forName("com.bradefen.earnapp.MainActivity"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
            _adrtThread.onVariableWrite(5, intent);
                    _adrtThread.onStatementStart(28);
                    // NEW_TASK is needed because the context may belong to a broadcast receiver
                    // rather than an activity. CLEAR_TOP reuses an existing MainActivity in the
                    // task and finishes any activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    
                    // Add FLAG_IMMUTABLE on Android 6.0+
                    _adrtThread.onStatementStart(30);
                    _adrtThread.onIntVariableDeclare("flags", 7);
                    // If a PendingIntent with the same request code already exists,
                    // FLAG_UPDATE_CURRENT replaces its extras instead of keeping the old ones.
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            _adrtThread.onVariableWrite(7, flags);
                        _adrtThread.onStatementStart(31);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        _adrtThread.onStatementStart(32);
                        // On API 23 and above, flags become FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
                        // Android 12 and later insist on a mutability flag. On older releases the
                        // value stays FLAG_UPDATE_CURRENT alone.
                        flags |= PendingIntent.FLAG_IMMUTABLE;
            _adrtThread.onVariableWrite(7, flags);
                    }
                    _adrtThread.onStatementStart(35);
                    _adrtThread.onObjectVariableDeclare("pendingIntent", 8);
                    // The notification id doubles as the request code. Distinct ids keep separate
                    // PendingIntents, while a repeated id reuses and updates the existing one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
            _adrtThread.onVariableWrite(8, pendingIntent);
                    _adrtThread.onStatementStart(37);
                    
                    // Build the notification
                    _adrtThread.onObjectVariableDeclare("builder", 9);
                    Notification.Builder builder;
                    _adrtThread.onStatementStart(38);
                    // From API 26 a notification must name a channel. The channel has to exist
                    // before posting, which is why callers run createChannel first. Older releases
                    // have no channels and use the plain constructor.
                    if (Build.VERSION.SDK_INT >= 26) {
                        _adrtThread.onStatementStart(39);
                        builder = new Notification.Builder(context, NotificationHelper.CHANNEL_ID);
            _adrtThread.onVariableWrite(9, builder);
                    } else {
                        _adrtThread.onStatementStart(41);
                        builder = new Notification.Builder(context);
            _adrtThread.onVariableWrite(9, builder);
                    }
                    _adrtThread.onStatementStart(44);
                    
                    // A small icon is mandatory for a notification to be shown. Auto-cancel
                    // removes the notification once its content intent fires.
                    builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                           .setContentTitle(title)
                           .setContentText(message)
                           .setAutoCancel(true)  // Dismiss when tapped
                           .setContentIntent(pendingIntent);
                    _adrtThread.onStatementStart(50);
                    
                    // Show the notification
                    _adrtThread.onObjectVariableDeclare("manager", 10);
                    NotificationManager manager = (NotificationManager) 
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            _adrtThread.onVariableWrite(10, manager);
                    _adrtThread.onStatementStart(51);
                    // Posting with an id that is already showing replaces that notification. For
                    // example, two calls with id 5 leave one notification showing the second
                    // message.
                    manager.notify(id, builder.build());
                    _adrtThread.onStatementStart(52);
        } finally {
            _adrtThread.onMethodExit();
        }
    }
}
