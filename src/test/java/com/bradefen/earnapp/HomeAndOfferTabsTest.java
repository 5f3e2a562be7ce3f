/*
 * Tests the Home and Offer tabs against data loaded into the shared server. Each test seeds offers
 * or redeem requests with server.load, sometimes also seeds earnapp_prefs, launches MainActivity
 * and then polls the fragments' views. Helpers read a row's text, check the Intent that opens
 * OfferDetailsActivity and sleep real time. The checks cover offer order, thumbnail versus text
 * icon, ticker masking and rotation, per-offer status taken from preferences, and the toasts shown
 * on failed or offline loads.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Base64;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: Home's offers, empty state, ticker and shortcuts; the Offer tab's statuses and errors. */
public class HomeAndOfferTabsTest extends AppTestBase {
    /**
     * A small PNG served from the icons bucket, so the thumbnail loader has real image bytes to
     * decode.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recently started Intent, so it must be called right after the click. The
     * offer_id and offer_title extras are what the details screen opens with.
     */
    private static void assertOpensDetails(MainActivity main, String key, String title) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(key, started.getStringExtra("offer_id"));
        assertEquals(title, started.getStringExtra("offer_title"));
    }

    /**
     * Real sleep, for text that depends on System.currentTimeMillis rather than on the looper's
     * clock.
     */
    private static void sleep(long millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    @Test
    public void homeListsOffersNewestFirstWithTheirIconsAndOpensThem() {
        server.putObject("icons", "new.png", PNG);
        // Points at the server's public object path, so this row's icon is a URL while the other
        // row's icon is an emoji. The two cases decide between a thumbnail and a text icon.
        String iconUrl = context.getString(R.string.supabase_url) + "/storage/v1/object/public/icons/new.png";
        server.load("{\"offers\":["
                + "{\"offer_key\":\"old_key\",\"title\":\"Old offer\",\"points\":100,\"icon\":\"\uD83C\uDFAE\",\"created_at\":\"2024-01-01T00:00:00.000Z\"},"
                + "{\"offer_key\":\"new_key\",\"title\":\"New offer\",\"points\":200,\"icon\":\"" + iconUrl + "\",\"created_at\":\"2024-02-01T00:00:00.000Z\"}]}");
        // Balance seeded locally; the card must show it with the pts suffix.
        context.getSharedPreferences("earnapp_prefs", 0).edit().putLong("user_points", 2500).commit();
        MainActivity main = launchMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // Both rows appear only after the offers answer has been handled on the main looper.
        waitUntil(() -> home.lvOffers.getChildCount() == 2);
        assertEquals("2500 pts", home.tvCardPoints.getText().toString());
        assertEquals(View.GONE, home.tvEmpty.getVisibility());

        // Newest first: the row with the later created_at is at position 0 even though it was
        // loaded second.
        View newRow = home.lvOffers.getChildAt(0), oldRow = home.lvOffers.getChildAt(1);
        assertEquals("New offer", text(newRow, R.id.tvOfferTitle));
        assertEquals("200 pts", text(newRow, R.id.tvOfferPoints));
        assertEquals(View.GONE, newRow.findViewById(R.id.tvOfferIcon).getVisibility());
        ImageView thumb = newRow.findViewById(R.id.ivOfferThumb);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        // The image is fetched asynchronously, so its drawable is waited for separately.
        waitUntil(() -> thumb.getDrawable() != null);

        assertEquals("Old offer", text(oldRow, R.id.tvOfferTitle));
        assertEquals("\uD83C\uDFAE", text(oldRow, R.id.tvOfferIcon));
        assertEquals(View.GONE, oldRow.findViewById(R.id.ivOfferThumb).getVisibility());

        // Both a row click and the row's Claim button open the details screen, each with that
        // row's key and title.
        shadowOf(home.lvOffers).performItemClick(1);
        assertOpensDetails(main, "old_key", "Old offer");
        newRow.findViewById(R.id.btnClaim).performClick();
        assertOpensDetails(main, "new_key", "New offer");
    }

    @Test
    public void homeShowsTheEmptyTextWithoutOffers() {
        MainActivity main = launchMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // With nothing loaded the offers answer is empty, and the empty text becomes visible.
        waitUntil(() -> home.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, home.lvOffers.getChildCount());
    }

    @Test
    public void tickerMasksNamesAndRotatesAndCardsSwitchTabs() {
        server.load("{\"redeem_requests\":["
                + "{\"name\":\"Alexander\",\"cash_amount\":149.99,\"status\":\"approved\",\"created_at\":\"2024-01-05T00:00:00.000Z\"},"
                + "{\"name\":\"Sam\",\"cash_amount\":100,\"status\":\"approved\",\"created_at\":\"2024-01-04T00:00:00.000Z\"},"
                + "{\"name\":\"Pending\",\"cash_amount\":300,\"status\":\"pending\",\"created_at\":\"2024-01-06T00:00:00.000Z\"},"
                + "{\"name\":\"  \",\"cash_amount\":50,\"status\":\"approved\",\"created_at\":\"2024-01-03T00:00:00.000Z\"}]}");
        MainActivity main = launchMain();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // Only three of the four requests count, because the pending one is left out of the
        // ticker.
        waitUntil(() -> home.tickerMessages.size() == 3);
        // Each name keeps its first three characters followed by ***, and a blank name becomes A
        // user. Amounts are cut to whole rupees, so 149.99 gives Rs149. Messages run newest first,
        // and after the last one the list wraps back to the first.
        String[] expected = {"Ale*** successfully withdrew Rs149", "Sam*** successfully withdrew Rs100",
                "A user successfully withdrew Rs50",
                "Ale*** successfully withdrew Rs149"};
        assertEquals(expected[0], home.tvTicker.getText().toString());
        // The first turn is due 4 s after the answer came; find it, then each next one is 4 s later.
        for (int waited = 0; expected[0].equals(home.tvTicker.getText().toString()); waited += 100) {
            assertTrue(waited < 4000);
            advance(100);
        }
        for (int i = 1; i < expected.length; i++) {
            assertEquals(expected[i], home.tvTicker.getText().toString());
            if (i == expected.length - 1) break;
            // The message must be unchanged 3900 ms later and replaced after 100 ms more, which
            // pins the period to 4 s.
            advance(3900);
            assertEquals(expected[i], home.tvTicker.getText().toString());
            advance(100);
        }

        // The Refer and Activity cards on Home switch tabs the same way the bottom bar does,
        // setting the title and highlighting the bar item (index 2 is Activity).
        main.findViewById(R.id.cardReferHome).performClick();
        settle();
        assertTrue(main.activeFragment instanceof ReferFragment);
        assertEquals("Refer", main.tvGreeting.getText().toString());
        main.findViewById(R.id.navHome).performClick();
        settle();
        main.findViewById(R.id.cardActivityHome).performClick();
        settle();
        assertTrue(main.activeFragment instanceof ActivityFragment);
        assertEquals("Activity", main.tvGreeting.getText().toString());
        assertEquals(MainActivity.COLOR_ACTIVE, main.navTexts[2].getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for all five rows
    public void offerTabListsOffersOldestFirstWithTheirStatus() {
        // These preferences set the statuses. Offer b started 20 minutes ago, leaving 39 minutes
        // and some seconds of its hour. Offer c started 61 minutes ago, past the hour. Offer d is
        // submitted only, offer e is submitted and claimed, and offer a has no entries.
        long now = System.currentTimeMillis();
        context.getSharedPreferences("earnapp_prefs", 0).edit()
                .putLong("offer_start_b", now - 20 * 60000L)
                .putLong("offer_start_c", now - 61 * 60000L)
                .putBoolean("offer_submitted_d", true)
                .putBoolean("offer_submitted_e", true).putBoolean("offer_claimed_e", true)
                .commit();
        StringBuilder rows = new StringBuilder();
        String[] keys = {"e", "d", "c", "b", "a"};
        // created_at falls from e to a, so e is the newest. The Offer tab lists oldest first,
        // which puts a at row 0.
        for (int i = 0; i < 5; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"offer_key\":\"").append(keys[i]).append("\",\"title\":\"Offer ")
                    .append(keys[i]).append("\",\"points\":500,\"icon\":\"*\",\"created_at\":\"2024-01-0")
                    .append(5 - i).append("T00:00:00.000Z\"}");
        }
        server.load("{\"offers\":[" + rows + "]}");
        MainActivity main = launchMain();
        main.findViewById(R.id.navOffer).performClick();
        settle();
        OfferFragment offers = (OfferFragment) main.offerFragment;
        ListView list = offers.lvMyOffers;
        waitUntil(() -> list.getChildCount() == 5);

        // Each entry is a regex matched against the status of the row at the same position.
        String[] statuses = {"Not Started", "In Progress - 3\\dm \\d\\d?s left", "Ready to Upload", "Pending Review", "Completed"};
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            assertEquals("Offer " + (char) ('a' + i), text(row, R.id.tvTitle));
            assertEquals("+500 pts", text(row, R.id.tvPoints));
            String status = text(row, R.id.tvStatus);
            assertTrue(status, status.matches(statuses[i]));
        }
        // The countdown is redrawn every second.
        String before = text(list.getChildAt(1), R.id.tvStatus);
        // Real time must pass for the remaining time to shrink, while advance runs the one-second
        // redraw on the looper.
        sleep(1100);
        advance(1000);
        assertNotEquals(before, text(list.getChildAt(1), R.id.tvStatus));

        // Clicking a row on the Offer tab also opens the details screen; c is at row 2.
        list.getChildAt(2).performClick();
        assertOpensDetails(main, "c", "Offer c");
    }

    @Test
    public void failedLoadsEmptyHomeAndToastOnTheOfferTab() {
        // With the server stopped every request fails. The finally block restarts it so the static
        // server stays usable for later tests.
        server.stop();
        try {
            MainActivity main = launchMain();
            HomeFragment home = (HomeFragment) main.homeFragment;
            waitUntil(() -> home.tvEmpty.getVisibility() == View.VISIBLE);

            main.findViewById(R.id.navOffer).performClick();
            waitUntil(() -> "Failed to load offers".equals(ShadowToast.getTextOfLatestToast()));

            ShadowToast.reset();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without an active network, loadOffers shows the no-connection toast instead of the
            // failed-load one, and the list stays empty.
            shadowOf(cm).setActiveNetworkInfo(null);
            ((OfferFragment) main.offerFragment).loadOffers();
            waitUntil(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((OfferFragment) main.offerFragment).offers.size());
        } finally {
            server.start();
        }
    }
}
