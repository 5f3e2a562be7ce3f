/*
 * Robolectric tests for what MainActivity does against the server at launch and on resume. This
 * covers registering the device, the one-time referral prompt, taking server points, the banned
 * and update dialogs, broadcast notifications, crediting approved offers and patching point
 * changes. It also checks how SupabaseClient reports refused requests. Tests load rows, launch
 * through launch(), launchMain() or launchForReferralPrompt(), then poll with waitUntil because
 * answers arrive from other threads. Dialogs are looked up by title among those shown since a
 * recorded count, and resumeAfterCooldown shifts lastCheckTime so that a resume runs its checks
 * again.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2 (startup checks), job 3 (crediting approved offers on resume), job 4 (points sync), SupabaseClient errors. */
public class StartupChecksTest extends AppTestBase {

    @Test
    public void newDeviceIsRegisteredAndReferralPromptSavesOnlyAFriendsCodeOnce() {
        // A device with no users row gets one inserted at launch, carrying its upper-cased
        // seven-character code, and the referral prompt appears.
        AlertDialog prompt = launchForReferralPrompt();
        waitUntil(() -> server.rows("users").size() == 1);
        assertEquals(DEVICE_ID, server.rows("users").get(0).optString("device_id"));
        assertEquals("A1B2C3D", server.rows("users").get(0).optString("referral_code"));

        // Input is trimmed and upper-cased before comparing, so this equals the device's own code
        // and is not saved.
        submitReferral(prompt, " a1b2c3d ");   // own code, typed in lower case
        // The prompt is not shown again once referral_prompt_shown is set; removing that key
        // brings it back.
        assertNull(launchForReferralPrompt());   // shown once
        prefs().edit().remove("referral_prompt_shown").apply();
        // Input that is blank after trimming saves nothing either.
        submitReferral(launchForReferralPrompt(), "   ");
        assertTrue(server.rows("users").get(0).isNull("referred_by"));
        assertNull(prefs().getString("referred_by", null));

        prefs().edit().remove("referral_prompt_shown").apply();
        submitReferral(launchForReferralPrompt(), " frnd42x ");
        assertEquals("Referral code applied!", ShadowToast.getTextOfLatestToast());
        // The friend's code is stored trimmed and upper-cased, at once in prefs and asynchronously
        // in the device's row.
        assertEquals("FRND42X", prefs().getString("referred_by", null));
        waitUntil(() -> "FRND42X".equals(server.rows("users").get(0).optString("referred_by")));
        // The repeated launches updated the one row rather than inserting another.
        assertEquals(1, server.rows("users").size());
    }

    @Test
    public void knownDeviceTakesServerPointsAndBannedDeviceCanOnlyClose() {
        server.load(user(4200, true));
        MainActivity main = launchMain();
        // Server points replace the local count. The rupee label is the integer part of points
        // divided by 1000, so 4200 shows Rs4.
        waitUntil(() -> "4200".equals(main.tvPointsBalance.getText().toString()));
        assertEquals("Rs4", main.tvRsBalance.getText().toString());
        assertEquals(4200, prefs().getLong("user_points", 0));
        assertEquals(1, server.rows("users").size());

        // The block dialog comes only after the user row is answered, so the test waits for it.
        waitUntil(() -> findDialog("Account Blocked", 0) != null);
        AlertDialog banned = findDialog("Account Blocked", 0);
        // It is not cancelable, so Back cannot dismiss it, and its one button finishes the
        // activity.
        assertFalse(shadowOf(banned).isCancelable());
        assertEquals("Close App", banned.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        banned.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogShowsForNewerVersionAndForcedOneCannotBeDismissed() {
        // One app_version row. version_code 2 counts as newer than the installed app and 1 does
        // not, and force_update decides whether Later is offered.
        String row = "{\"app_version\":[{\"id\":1,\"version_code\":%d,\"download_url\":\"https://example.com/earnapp.apk\","
                + "\"update_message\":\"Faster offers\",\"force_update\":%b}]}";
        server.load(String.format(row, 2, false));
        launchMain();
        waitUntil(() -> findDialog("Update Available", 0) != null);
        AlertDialog update = findDialog("Update Available", 0);
        assertEquals("Faster offers", shadowOf(update).getMessage().toString());
        assertTrue(shadowOf(update).isCancelable());
        assertEquals("Later", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Clearing first keeps a single app_version row, so each launch sees only the row just
        // loaded.
        server.clear();
        server.load(String.format(row, 2, true));
        // Counting the dialogs already shown keeps findDialog from matching the first launch's
        // update dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity forcedMain = launchMain();
        waitUntil(() -> findDialog("Update Available", shown) != null);
        AlertDialog forced = findDialog("Update Available", shown);
        assertFalse(shadowOf(forced).isCancelable());
        // A forced update hides Later and cannot be cancelled; its positive button ends the
        // activity.
        assertTrue(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(forcedMain.isFinishing());

        server.clear();
        server.load(String.format(row, 1, false));
        int before = ShadowDialog.getShownDialogs().size();
        launchMain();
        settle();
        assertNull(findDialog("Update Available", before));
    }

    @Test
    public void broadcastsNewerThanTheLastCheckAreNotifiedAfterTheCooldown() {
        server.load("{\"broadcasts\":[{\"title\":\"Old\",\"message\":\"old news\",\"created_at\":\"2025-01-01T10:00:00.000Z\"}]}");
        ActivityController<MainActivity> controller = launch();
        // The first check records the newest created_at as the last check but posts no
        // notification for it.
        waitUntil(() -> "2025-01-01T10:00:00.000Z".equals(prefs().getString("last_broadcast_check", null)));
        settle();
        assertTrue(notificationTexts().isEmpty());

        server.load("{\"broadcasts\":[{\"title\":\"Bonus day\",\"message\":\"Double points\",\"created_at\":\"2025-01-02T10:00:00.000Z\"},"
                + "{\"title\":\"New offers\",\"message\":\"Five more\",\"created_at\":\"2025-01-03T10:00:00.000Z\"}]}");
        // Only broadcasts newer than the recorded time are notified, one notification each, and
        // the record moves to the newest of them.
        resumeAfterCooldown(controller);
        waitUntil(() -> notificationTexts().size() == 2);
        assertEquals(Arrays.asList("Bonus day: Double points", "New offers: Five more"), notificationTexts());
        assertEquals("2025-01-03T10:00:00.000Z", prefs().getString("last_broadcast_check", null));

        server.load("{\"broadcasts\":[{\"title\":\"Later\",\"message\":\"x\",\"created_at\":\"2025-01-04T10:00:00.000Z\"}]}");
        controller.pause().resume();   // within the 10 s cooldown: no check
        settle();
        assertEquals(2, notificationTexts().size());
    }

    @Test
    public void resumeCreditsAnApprovedOfferOnce() {
        server.load(user(1000, false));
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // Waiting for 1000 makes sure the server points were taken before any credit is added on
        // top.
        waitUntil(() -> main.getCurrentPoints() == 1000);

        server.load("{\"offer_completions\":["
                + "{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":3,\"points_earned\":500,\"status\":\"approved\",\"credited\":false},"
                + "{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":4,\"points_earned\":300,\"status\":\"pending\",\"credited\":false}]}");
        // Only the approved, uncredited row is credited, giving 1000 + 500 = 1500; the pending 300
        // is left alone.
        resumeAfterCooldown(controller);
        waitUntil(() -> "Offer approved! +500 pts credited".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1500", main.tvPointsBalance.getText().toString());
        assertEquals(1500, prefs().getLong("user_points", 0));
        // offer_claimed_<offer_id> marks an offer as credited on this device.
        assertTrue(prefs().getBoolean("offer_claimed_3", false));
        assertFalse(prefs().getBoolean("offer_claimed_4", false));
        // The server row is marked credited and the user's points are patched to the new total,
        // both asynchronously.
        waitUntil(() -> server.rows("offer_completions").get(0).optBoolean("credited"));
        assertFalse(server.rows("offer_completions").get(1).optBoolean("credited"));
        waitUntil(() -> server.rows("users").get(0).optLong("points") == 1500);

        // A second resume finds the row already credited and adds nothing, so the points stay at
        // 1500.
        resumeAfterCooldown(controller);
        settle();
        assertEquals(1500, main.getCurrentPoints());
        assertEquals(1500, server.rows("users").get(0).optLong("points"));
    }

    @Test
    public void aCreditTheServerDidNotRecordIsTakenBackAndCreditedLater() {
        server.load(user(1000, false));
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        waitUntil(() -> main.getCurrentPoints() == 1000);
        server.load("{\"offer_completions\":[{\"device_id\":\"" + DEVICE_ID
                + "\",\"offer_id\":\"3\",\"points_earned\":500,\"status\":\"approved\",\"credited\":false}]}");
        // The rows' JSON text has the same shape as a fetched response, so it can be passed
        // straight to the callback.
        String approved = server.rows("offer_completions").toString();

        // With the server stopped, every request the callback makes fails.
        server.stop();
        try {
            // The approved row was fetched, then the server can't be reached to mark it credited.
            main.new OfferCompletionsCallback().onSuccess(approved);
            // The 500 is added at once, then taken back, in memory and in prefs, when marking the
            // row credited fails.
            assertEquals(1500, main.getCurrentPoints());
            waitUntil(() -> main.getCurrentPoints() == 1000);
            assertEquals(1000, prefs().getLong("user_points", 0));
        } finally {
            server.start();
        }
        // The row is still uncredited on the server, so the next resume credits it, ending at 1500
        // rather than 2000.
        resumeAfterCooldown(controller);
        waitUntil(() -> server.rows("offer_completions").get(0).optBoolean("credited"));
        settle();
        assertEquals(1500, main.getCurrentPoints());
    }

    @Test
    public void pointsChangeIsPatchedToTheServer() {
        server.load(user(4200, false));
        MainActivity main = launchMain();
        waitUntil(() -> main.getCurrentPoints() == 4200);
        // addPoints sends the new total, 4200 - 700 = 3500, to the device's row.
        main.addPoints(-700);
        waitUntil(() -> server.rows("users").get(0).optLong("points") == 3500);
    }

    @Test
    public void refusedRequestsReachOnErrorOnTheMainThread() {
        String[] results = new String[2];
        // A table the server does not know is answered with 404.
        SupabaseClient.get("no_such_table?select=*", recorder(results, 0));
        // This PATCH body is refused with 400.
        SupabaseClient.patch("users?device_id=eq." + DEVICE_ID, "[1]", recorder(results, 1));
        // Both callbacks must run on the main looper; the recorder writes "main" or "other" before
        // the outcome.
        waitUntil(() -> results[0] != null && results[1] != null);
        assertTrue(results[0], results[0].startsWith("main error: HTTP 404"));
        assertTrue(results[1], results[1].startsWith("main error: HTTP 400"));
    }

    /**
     * Records into results[i] which thread ran the callback and how the request ended, for example
     * "main error: HTTP 404 ...".
     */
    private static SupabaseClient.Callback recorder(String[] results, int i) {
        return new SupabaseClient.Callback() {
            @Override public void onSuccess(String response) { results[i] = where() + " success"; }
            @Override public void onError(String error) { results[i] = where() + " error: " + error; }
            private String where() { return Looper.getMainLooper().isCurrentThread() ? "main" : "other"; }
        };
    }

    /**
     * Builds one users row for this device with the given points and banned flag.
     */
    private static String user(int points, boolean banned) {
        return "{\"users\":[{\"device_id\":\"" + DEVICE_ID + "\",\"points\":" + points
                + ",\"referral_code\":\"A1B2C3D\",\"banned\":" + banned + "}]}";
    }

    private static ActivityController<MainActivity> launch() {
        // setup() runs create, start and resume. advance(400) and settle() then let the startup
        // work run before the controller is returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        advance(400);
        settle();
        return controller;
    }

    /** The cooldown reads the wall clock, which advance() does not move: move the last check 10 s back. */
    private static void resumeAfterCooldown(ActivityController<MainActivity> controller) {
        // Moving the last check 10 s into the past makes the next resume treat the cooldown as
        // over. For example, a resume 1 s after a check looks 11 s late.
        controller.get().lastCheckTime -= 10000;
        controller.pause().resume();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(MainActivity.PREFS, 0);
    }

    private List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        // Each notification becomes "title: text". Sorting makes the list independent of the order
        // of posting.
        for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Collections.sort(texts);
        return texts;
    }

    /** The first alert dialog with this title shown at or after position from, or null. */
    private static AlertDialog findDialog(String title, int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = from; i < shown.size(); i++) {
            // String.valueOf turns a missing title into the text null instead of throwing.
            if (shown.get(i) instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) shown.get(i)).getTitle()))) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static AlertDialog launchForReferralPrompt() {
        // Counting first means only a prompt from this launch is returned, or null when none was
        // shown.
        int shown = ShadowDialog.getShownDialogs().size();
        launchMain();
        return findDialog("Have a referral code?", shown);
    }

    /**
     * Types into the prompt's EditText and presses the positive button. settle() lets the saving
     * finish before the caller asserts.
     */
    private static void submitReferral(AlertDialog prompt, String code) {
        ((EditText) shadowOf(prompt).getView()).setText(code);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
