/*
 * Exercises OfferDetailsActivity against the shared server. open builds the intent with the extras
 * the offer list sends, start launches it and waits until the status check has set remoteStatus,
 * and startAndPickImage presses Start and answers the image picker. The tests follow the Start
 * alarm and view intent, the empty and filled picker results, the duplicate check against
 * offer_completions, resubmission after a rejection, and the button text derived from this
 * device's rows on the server.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the offer details screen: Start, Add Screenshot, the duplicate guard and the remote status. */
public class OfferDetailsTest extends AppTestBase {

    /** Starts the screen with the extras OfferFragment's OfferClickListener sends, and lets the status check answer. */
    private OfferDetailsActivity open(String id, String title, int points) {
        Intent i = new Intent(context, OfferDetailsActivity.class);
        i.putExtra("offer_id", id);
        i.putExtra("offer_title", title);
        i.putExtra("offer_points", points);
        i.putExtra("offer_icon", "\uD83C\uDFAE");
        i.putExtra("offer_url", "https://example.com/offer/" + id);
        return start(i);
    }

    /**
     * Every test starts the screen through here, so no test clicks before remoteStatus has been
     * set from the server's answer.
     */
    private static OfferDetailsActivity start(Intent intent) {
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.remoteStatus != null);
        return details;
    }

    /** Clicks Start, then Add Screenshot, and answers the picker with a picked image. */
    private static void startAndPickImage(OfferDetailsActivity details) {
        details.btnAction.performClick();
        details.btnAddScreenshot.performClick();
        // The Add Screenshot click started the picker for a result; its intent is needed to route
        // the result back.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    }

    @Test
    public void startSetsTheAlarmAndOpensTheUrlAndAPickedScreenshotIsSubmitted() throws Exception {
        OfferDetailsActivity details = open("7", "Survey Sprint", 500);
        assertEquals("Start", details.btnAction.getText().toString());
        // The screenshot button stays disabled until Start is pressed.
        assertFalse(details.btnAddScreenshot.isEnabled());

        long before = System.currentTimeMillis();
        details.btnAction.performClick();
        long after = System.currentTimeMillis();
        // Start stores the click time under offer_start_ followed by the id. The before and after
        // bounds pin the stored value to the click.
        long started = details.getSharedPreferences("earnapp_prefs", Context.MODE_PRIVATE).getLong("offer_start_7", 0);
        assertTrue(started >= before && started <= after);

        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) details.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        // The ready alarm fires one hour (3600000 ms) after the stored start, waking the device,
        // and carries the title for OfferReadyReceiver's text.
        assertEquals(started + 3600000L, alarms.get(0).getTriggerAtMs());
        Intent ready = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(OfferReadyReceiver.class.getName(), ready.getComponent().getClassName());
        assertEquals("Survey Sprint", ready.getStringExtra("offer_title"));

        // Start also opens the offer_url extra with ACTION_VIEW.
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/offer/7", view.getDataString());
        assertEquals("Started", details.btnAction.getText().toString());
        assertTrue(details.btnAddScreenshot.isEnabled());

        // The picker comes back empty: nothing is sent.
        details.btnAddScreenshot.performClick();
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled result with no data only shows a toast, and the table stays empty.
        shadowOf(details).receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("No screenshot selected", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("offer_completions").isEmpty());

        // A picked image posts one pending row for review and closes the screen.
        details.btnAddScreenshot.performClick();
        pick = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // Finishing signals that the upload succeeded, so the rows are read only after it.
        waitUntil(details::isFinishing);
        List<JSONObject> rows = server.rows("offer_completions");
        assertEquals(1, rows.size());
        assertEquals(DEVICE_ID, rows.get(0).getString("device_id"));
        assertEquals("7", rows.get(0).getString("offer_id"));
        // points_earned comes from the offer_points extra, and the row starts as pending and not
        // credited.
        assertEquals(500, rows.get(0).getInt("points_earned"));
        assertEquals("pending", rows.get(0).getString("status"));
        assertFalse(rows.get(0).getBoolean("credited"));
    }

    @Test
    public void anOfferAlreadySubmittedIsNotPostedAgain() {
        OfferDetailsActivity details = open("7", "Survey Sprint", 500);
        // Loaded after open, so the status check found no row and Start is still possible; the
        // duplicate is found only when submitting.
        server.load("{\"offer_completions\":[{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":\"7\",\"points_earned\":500}]}");
        startAndPickImage(details);
        waitUntil(() -> "This offer has already been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(1, server.rows("offer_completions").size());
        assertFalse(details.isFinishing());
        // When a duplicate is found, the screen stays open and shows Pending Review instead of
        // finishing.
        assertEquals("Pending Review", details.btnAction.getText().toString());
    }

    @Test
    public void aRejectedSubmissionCanBeSentAgain() {
        // This device has a rejected row, a local start two hours ago and offer_submitted_7 set.
        // The screen is still expected to read Started and enable the upload again.
        server.load("{\"offer_completions\":[{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":\"7\",\"status\":\"rejected\"}]}");
        context.getSharedPreferences("earnapp_prefs", Context.MODE_PRIVATE).edit()
                .putLong("offer_start_7", System.currentTimeMillis() - 7200000L)
                .putBoolean("offer_submitted_7", true).apply();
        OfferDetailsActivity details = open("7", "Survey Sprint", 500);
        waitUntil(() -> details.btnAddScreenshot.isEnabled());
        assertEquals("Started", details.btnAction.getText().toString());

        details.btnAddScreenshot.performClick();
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        waitUntil(details::isFinishing);
        // The new pending row is added alongside the rejected one rather than replacing it.
        assertEquals(2, server.rows("offer_completions").size());
        assertEquals("pending", server.rows("offer_completions").get(1).optString("status"));
    }

    @Test
    public void remoteStatusShowsCompletedOrPendingReview() {
        server.load("{\"offer_completions\":["
                + "{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":\"7\",\"status\":\"approved\"},"
                + "{\"device_id\":\"" + DEVICE_ID + "\",\"offer_id\":\"8\",\"status\":\"pending\"},"
                + "{\"device_id\":\"someone-else\",\"offer_id\":\"9\",\"status\":\"approved\"}]}");
        // Only this device's rows count: offer 9's approved row belongs to another device, so that
        // screen still shows Start.
        OfferDetailsActivity approved = open("7", "Survey Sprint", 500);
        // approved becomes Completed with both buttons disabled, and pending becomes Pending
        // Review with upload disabled.
        waitUntil(() -> "Completed".contentEquals(approved.btnAction.getText()));
        assertFalse(approved.btnAction.isEnabled());
        assertFalse(approved.btnAddScreenshot.isEnabled());

        OfferDetailsActivity pending = open("8", "Video Watch", 300);
        waitUntil(() -> "Pending Review".contentEquals(pending.btnAction.getText()));
        assertFalse(pending.btnAddScreenshot.isEnabled());

        OfferDetailsActivity other = open("9", "Quiz", 200);
        assertEquals("Start", other.btnAction.getText().toString());
    }

    @Test
    public void openedFromHomeShowsTheOfferAndSubmitsItsPoints() throws Exception {
        server.load("{\"offers\":[{\"offer_key\":\"watch_win\",\"title\":\"Watch and Win\",\"points\":750,\"icon\":\"\uD83C\uDFAC\",\"url\":\"https://example.com/win\"}]}");
        MainActivity main = launchMain();
        ListView list = ((HomeFragment) main.homeFragment).lvOffers;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicks through the list's item listener using a freshly made row view, once the adapter
        // holds its single item.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getItemIdAtPosition(0));

        // Reuses the Intent that Home started, so the extras come from Home's listener rather than
        // from open.
        OfferDetailsActivity details = start(shadowOf(main).getNextStartedActivity());
        assertEquals("Watch and Win", details.tvOfferTitle.getText().toString());
        // The title and points badge come from that intent. The submitted row uses the offer_key
        // as offer_id and the offer's points.
        assertEquals("+750 pts", details.tvOfferPointsBadge.getText().toString());

        startAndPickImage(details);
        waitUntil(() -> server.rows("offer_completions").size() == 1);
        JSONObject row = server.rows("offer_completions").get(0);
        assertEquals("watch_win", row.getString("offer_id"));
        assertEquals(750, row.getInt("points_earned"));
    }
}
