/*
 * Robolectric tests for the redeem history screen. Each test loads redeem_requests rows into the
 * local server, starts RedeemHistoryActivity and waits for the answer to be shown. The first test
 * checks that only this device's rows are listed, newest first, with local times, amounts and a
 * colour per status. The second checks that a server holding only another device's row shows the
 * empty text instead of the list.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the redeem history screen. */
public class RedeemHistoryTest extends AppTestBase {
    @Before
    public void useKarachiTime() {
        // Pinning the default zone fixes the expected local times: Karachi is UTC+5 with no
        // daylight saving, so 20:30 UTC shows as 01:30 AM on the next day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
    }

    /**
     * Builds one request row as JSON text. points_spent is always cash times 1000, so cash 50
     * gives 50000, which the row shows as "Rs50 (50000 pts)".
     */
    static String request(String device, String name, String provider, int cash, String status, String createdAt) {
        return "{\"device_id\":\"" + device + "\",\"name\":\"" + name + "\",\"provider\":\"" + provider
                + "\",\"account_number\":\"03001234567\",\"points_spent\":" + cash * 1000 + ",\"cash_amount\":" + cash
                + ",\"status\":\"" + status + "\",\"created_at\":\"" + createdAt + "\"}";
    }

    /** Starts the screen with the Intent PointsFragment's History button sends. */
    RedeemHistoryActivity openHistory() {
        return Robolectric.buildActivity(RedeemHistoryActivity.class,
                new Intent(context, RedeemHistoryActivity.class)).setup().get();
    }

    /**
     * Reads the shown text of one row field; the view with this id must be a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDevicesRequestsNewestFirstWithLocalDateAndColouredStatus() {
        server.load("{\"redeem_requests\":["
                + request(DEVICE_ID, "Ali Khan", "JazzCash", 50, "approved", "2026-03-05T20:30:00.000Z") + ","
                + request("otherdevice0001", "Someone", "JazzCash", 300, "approved", "2026-03-07T10:00:00.000Z") + ","
                + request(DEVICE_ID, "Sara", "EasyPaisa", 20, "pending", "2026-03-06T09:05:00.123456+00:00") + ","
                + request(DEVICE_ID, "Ali Khan", "EasyPaisa", 100, "rejected", "2026-02-28T23:59:00.000Z") + "]}");
        RedeemHistoryActivity history = openHistory();
        // The rows arrive asynchronously, so a non-null adapter marks that the answer has been
        // shown.
        waitUntil(() -> history.lvHistory.getAdapter() != null);
        assertEquals(View.VISIBLE, history.lvHistory.getVisibility());
        assertEquals(View.GONE, history.tvEmpty.getVisibility());

        ListAdapter adapter = history.lvHistory.getAdapter();
        // Three rather than four: the otherdevice0001 row is left out even though it is the
        // newest.
        assertEquals(3, adapter.getCount());
        // Rows are sorted by created_at descending, and both timestamp formats must parse. 09:05
        // UTC with microseconds and an offset becomes 02:05 PM, and 23:59 UTC crosses into the
        // next month as 04:59 AM.
        String[][] expected = {
                {"EasyPaisa", "Sara", "Rs20 (20000 pts)", "06 Mar, 2026 02:05 PM", "Pending"},
                {"JazzCash", "Ali Khan", "Rs50 (50000 pts)", "06 Mar, 2026 01:30 AM", "Approved"},
                {"EasyPaisa", "Ali Khan", "Rs100 (100000 pts)", "01 Mar, 2026 04:59 AM", "Rejected"},
        };
        // One expected status text colour per row, in the same order as expected, so each status
        // has its own colour.
        int[] colours = {0xFF8A8A8A, 0xFF3FAE72, 0xFFD32F2F};
        int[] ids = {R.id.tvHistoryProvider, R.id.tvHistoryName, R.id.tvHistoryAmount, R.id.tvHistoryDate,
                R.id.tvHistoryStatus};
        for (int i = 0; i < 3; i++) {
            // Passing null as the convertView makes the adapter inflate a fresh row for each
            // position.
            View row = adapter.getView(i, null, history.lvHistory);
            for (int f = 0; f < ids.length; f++) assertEquals(expected[i][f], text(row, ids[f]));
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.tvHistoryStatus)).getCurrentTextColor());
        }
    }

    @Test
    public void noRequestsShowsTheEmptyText() {
        server.load("{\"redeem_requests\":["
                + request("otherdevice0001", "Someone", "JazzCash", 300, "approved", "2026-03-07T10:00:00.000Z") + "]}");
        RedeemHistoryActivity history = openHistory();
        waitUntil(() -> history.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.lvHistory.getVisibility());
    }
}
