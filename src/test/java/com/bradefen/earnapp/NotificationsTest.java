/*
 * Checks the app's notifications through Robolectric's shadow managers. Launching MainActivity
 * must create the earnapp_channel channel, request POST_NOTIFICATIONS and schedule a single daily
 * alarm for ReminderReceiver. Firing that alarm must post the check-in notification, and
 * OfferReadyReceiver must post one notification per offer title. The alarms and notifications
 * helpers fetch the system services from the shared context on each call.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

/** Job 5: notification channel, the POST_NOTIFICATIONS request, the daily reminder and OfferReadyReceiver. */
public class NotificationsTest extends AppTestBase {

    private AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void firstStartCreatesChannelAsksPermissionAndSetsOneReminderAtEight() {
        long before = System.currentTimeMillis();
        MainActivity main = launchMain();

        assertNotNull(notifications().getNotificationChannel("earnapp_channel"));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        List<ScheduledAlarm> scheduled = shadowOf(alarms()).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Repeats once a day, waking the device, at 20:00:00 local time as checked below.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger lies after launch and at most a day later, so it is the next 20:00, today or
        // tomorrow; the extra second covers the time spent launching.
        assertTrue(alarm.getTriggerAtMs() > before);
        assertTrue(alarm.getTriggerAtMs() <= before + AlarmManager.INTERVAL_DAY + 1000);
        ShadowPendingIntent pi = shadowOf(alarm.operation);
        assertTrue(pi.isBroadcastIntent());
        assertEquals(ReminderReceiver.class.getName(), pi.getSavedIntent().getComponent().getClassName());

        // A second start, with the permission now granted, neither asks again nor sets another alarm.
        alarms().cancel(alarm.operation);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity again = launchMain();
        assertNull(shadowOf(again).getLastRequestedPermission());
        // Empty only because the first alarm was cancelled before relaunch, so any new scheduling
        // would show up here.
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void reminderAlarmPostsTheCheckInNotification() {
        launchMain();
        ScheduledAlarm alarm = shadowOf(alarms()).getScheduledAlarms().get(0);
        // fireAlarm sends the saved broadcast, and settle lets the receiver post on the main
        // looper.
        shadowOf(alarms()).fireAlarm(alarm);
        settle();

        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        // Looked up by ReminderReceiver's own id constant, so the test follows whatever value that
        // constant has.
        Notification n = shadowOf(notifications()).getNotification(ReminderReceiver.REMINDER_NOTIFICATION_ID);
        assertEquals("Daily Check-In", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("earnapp_channel", n.getChannelId());
        // Tapping the notification opens MainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void offerReadyNotificationNamesTheOfferOrFallsBackToOffer() {
        Intent withTitle = new Intent(context, OfferReadyReceiver.class).putExtra("offer_title", "Survey Sprint");
        // The receiver is called directly with no activity running, so it must create the channel
        // itself.
        new OfferReadyReceiver().onReceive(context, withTitle);
        new OfferReadyReceiver().onReceive(context, new Intent(context, OfferReadyReceiver.class));

        assertNotNull(notifications().getNotificationChannel("earnapp_channel"));
        assertEquals(2, shadowOf(notifications()).getAllNotifications().size());
        // The notification id is the title's hashCode, so different offers get separate
        // notifications. Without the extra, the title falls back to Offer and the id becomes
        // Offer's hashCode.
        Notification named = shadowOf(notifications()).getNotification("Survey Sprint".hashCode());
        assertEquals("Offer Ready!", named.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You can now upload your screenshot for: Survey Sprint",
                named.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Notification plain = shadowOf(notifications()).getNotification("Offer".hashCode());
        assertEquals("You can now upload your screenshot for: Offer",
                plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
