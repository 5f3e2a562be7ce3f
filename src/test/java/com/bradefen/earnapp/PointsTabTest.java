/*
 * Tests PointsFragment's redeem flow against seeded users and redeem_requests rows. Helpers build
 * request rows, seed a balance, launch MainActivity, open the tab without settling, and drive a
 * tier card and the dialog it opens. The flow checked is: wait for the day's limit to load; refuse
 * when the balance is too low or when today's counted requests plus the tier would pass Rs400;
 * validate the name and account; then deduct the points locally and post a pending request,
 * returning the points if the post fails.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the Points tab's tiers, daily limit, balance check and redeem requests. */
public class PointsTabTest extends AppTestBase {
    static final String LIMIT = "Daily withdrawal limit (Rs400) reached. Try again tomorrow.";

    /** The app sends local midnight without a zone, which the server reads as UTC: run in UTC. */
    @Before
    public void useUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    static String utc(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /**
     * Builds one redeem_requests row as JSON text; points_spent is simply cash times 1000.
     */
    static String request(String device, int cash, String status, String createdAt) {
        return "{\"device_id\":\"" + device + "\",\"name\":\"X\",\"provider\":\"JazzCash\",\"account_number\":\"0300111\","
                + "\"points_spent\":" + cash * 1000 + ",\"cash_amount\":" + cash + ",\"status\":\"" + status
                + "\",\"created_at\":\"" + createdAt + "\"}";
    }

    /**
     * Seeds this device's user row with the given points and the listed requests; with no requests
     * the array is empty.
     */
    static void seed(long points, String... requests) {
        server.load("{\"users\":[{\"device_id\":\"" + DEVICE_ID + "\",\"points\":" + points + "}],"
                + "\"redeem_requests\":[" + String.join(",", requests) + "]}");
    }

    /**
     * Same steps as launchMain, but returns the controller, which one test needs for pause and
     * resume.
     */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        advance(400);
        settle();
        return controller;
    }

    /** Switches to the Points tab; its view is created at once, before any server answer is handled. */
    static PointsFragment openPointsTab(MainActivity main) {
        main.findViewById(R.id.navPoints).performClick();
        // Runs the transaction at once instead of settling, so a click can land before limitLoaded
        // is true.
        main.getFragmentManager().executePendingTransactions();
        return (PointsFragment) main.pointsFragment;
    }

    static View card(PointsFragment tab, int position) {
        // Builds a fresh card view from the adapter on each call, so it reflects the fragment's
        // current state.
        return tab.gridRedeemTiers.getAdapter().getView(position, null, tab.gridRedeemTiers);
    }

    static void clickCard(PointsFragment tab, int position) {
        card(tab, position).performClick();
        settle();
    }

    static void submit(String name, String account) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view is a LinearLayout whose first two children are the name and account
        // fields.
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void aValidRequestDeductsThePointsAndPostsAPendingRequest() {
        String twoDaysAgo = utc(new Date(System.currentTimeMillis() - 2 * 86400000L));
        String now = utc(new Date());
        // Only today's requests from this device count toward the limit. The rejected one, the
        // other device's and the two-day-old one do not, so a Rs50 tier is allowed.
        seed(60000, request(DEVICE_ID, 400, "rejected", now), request("otherdevice0001", 400, "approved", now),
                request(DEVICE_ID, 400, "approved", twoDaysAgo));
        MainActivity main = launch().get();
        PointsFragment tab = openPointsTab(main);
        waitUntil(() -> tab.limitLoaded);

        // Ten cards: five tiers for the first provider, then the same five tiers for the second.
        long[] points = {28000, 50000, 110000, 200000, 300000};
        int[] cash = {20, 50, 100, 200, 300};
        assertEquals(10, tab.gridRedeemTiers.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View c = card(tab, i);
            assertEquals(String.valueOf(points[i % 5]), ((TextView) c.findViewById(R.id.tvCardPoints)).getText().toString());
            assertEquals("Rs" + cash[i % 5], ((TextView) c.findViewById(R.id.tvCardCash)).getText().toString());
            int logo = i < 5 ? R.drawable.jazzcash_logo : R.drawable.easypaisa_logo;
            assertEquals(logo, shadowOf(((ImageView) c.findViewById(R.id.ivCardLogo)).getDrawable()).getCreatedFromResId());
        }

        // Card 6 is the second provider's Rs50 tier.
        clickCard(tab, 6);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Redeem Rs50 via EasyPaisa", shadowOf(first).getTitle().toString());
        submit("A", "03001234567");
        // A one-letter name is refused, and so is a five-digit account below; neither refusal
        // changes the points or the server rows.
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        clickCard(tab, 6);
        // Each click builds a new dialog rather than reusing the previous one.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        submit("Ali Khan", "12345");
        assertEquals("Please enter a valid account number", ShadowToast.getTextOfLatestToast());
        assertEquals(60000, main.getCurrentPoints());
        assertEquals(3, server.rows("redeem_requests").size());

        clickCard(tab, 6);
        submit("Ali Khan", "03001234567");
        // 60000 minus the tier's 50000 leaves 10000, deducted locally at once; the request row and
        // the users row on the server follow later.
        assertEquals(10000, main.getCurrentPoints());
        waitUntil(() -> server.rows("redeem_requests").size() == 4
                && server.rows("users").get(0).optLong("points") == 10000);
        JSONObject row = server.rows("redeem_requests").get(3);
        assertEquals(DEVICE_ID, row.optString("device_id"));
        assertEquals("Ali Khan", row.optString("name"));
        assertEquals("EasyPaisa", row.optString("provider"));
        assertEquals("03001234567", row.optString("account_number"));
        assertEquals(50000, row.optLong("points_spent"));
        assertEquals(50, row.optInt("cash_amount"));
        assertEquals("pending", row.optString("status"));

        main.findViewById(R.id.btnHistory).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(RedeemHistoryActivity.class.getName(), history.getComponent().getClassName());

        // The tab's view is made again for the same fragment: the tiers are not repeated.
        main.getFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getFragmentManager().beginTransaction().attach(tab).commitNow();
        // Still 10, so creating the view again does not append the tiers to the existing list.
        assertEquals(10, tab.gridRedeemTiers.getAdapter().getCount());
    }

    @Test
    public void aTierThatWouldPassTheDailyLimitIsRefused() {
        seed(600000, request(DEVICE_ID, 200, "approved", utc(new Date())));
        MainActivity main = launch().get();
        PointsFragment tab = openPointsTab(main);
        waitUntil(() -> tab.limitLoaded);

        clickCard(tab, 4);   // Rs300 on top of today's Rs200
        submit("Ali Khan", "03001234567");
        // Rs200 plus Rs300 is Rs500, over the limit, so no points move and no row is added.
        assertEquals("Daily withdrawal limit reached.", ShadowToast.getTextOfLatestToast());
        assertEquals(600000, main.getCurrentPoints());
        assertEquals(1, server.rows("redeem_requests").size());

        clickCard(tab, 3);   // Rs200 reaches Rs400 exactly
        submit("Ali Khan", "03001234567");
        // Reaching exactly Rs400 is allowed: 600000 minus 200000 leaves 400000.
        assertEquals(400000, main.getCurrentPoints());
        waitUntil(() -> server.rows("redeem_requests").size() == 2);
    }

    @Test
    public void aRequestTheServerDidNotStoreReturnsThePoints() {
        seed(60000);
        MainActivity main = launch().get();
        PointsFragment tab = openPointsTab(main);
        waitUntil(() -> tab.limitLoaded);
        clickCard(tab, 1);
        // Stopped after the dialog opened but before submit, so the post fails and the deducted
        // points are added back.
        server.stop();
        try {
            submit("Ali Khan", "03001234567");
            waitUntil(() -> "Request failed to save. Your points have been returned.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(60000, main.getCurrentPoints());
        } finally {
            server.start();
        }
        // Checked after the restart: the failed request was never stored.
        assertEquals(0, server.rows("redeem_requests").size());
    }

    @Test
    public void aTierWaitsForTheLimitThenChecksTheBalanceAndTheLimit() {
        seed(20000);
        ActivityController<MainActivity> controller = launch();
        PointsFragment tab = openPointsTab(controller.get());
        clickCard(tab, 0);
        // Before limitLoaded, a tier click only shows this wait toast.
        assertEquals("Please wait, checking your daily limit...", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> tab.limitLoaded);

        clickCard(tab, 0);
        // The balance is checked once the limit has loaded: the first tier needs 28000 and 20000
        // is not enough.
        assertEquals("Insufficient balance. Required 28000 pts, you have 20000 pts.", ShadowToast.getTextOfLatestToast());

        // Today's pending and approved requests reach Rs400; the tab reloads them on resume.
        server.load("{\"redeem_requests\":[" + request(DEVICE_ID, 300, "pending", utc(new Date())) + ","
                + request(DEVICE_ID, 100, "approved", utc(new Date())) + "]}");
        // With Rs400 already used, even the Rs20 tier would pass the limit. After the reload every
        // card's status text changes and a click is refused with the LIMIT message.
        controller.pause().resume();
        waitUntil(() -> "Daily limit reached".equals(((TextView) card(tab, 0).findViewById(R.id.tvCardStatus)).getText().toString()));
        clickCard(tab, 0);
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        // The refusal sent nothing: only the two seeded rows remain.
        assertEquals(2, server.rows("redeem_requests").size());
    }
}
