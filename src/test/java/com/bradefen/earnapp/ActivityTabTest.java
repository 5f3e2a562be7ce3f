/*
 * Robolectric tests that seed the test server with one user row, launch MainActivity and open the
 * Activity tab. They then check the streak text, the local points and the stored row after
 * check-ins. Each test waits for the tab's remoteLoaded flag and an enabled check-in button before
 * acting, then uses waitUntil for effects on the server and ShadowToast for the latest message.
 * Together they show that the server's streak_day and last_checkin_date decide the next day, that
 * a check-in is saved once per day, and that a failed save is rolled back.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the Activity tab's seven-day check-in streak. */
public class ActivityTabTest extends AppTestBase {

    /**
     * Returns a local date offset from today in the yyyy-MM-dd form the seeded rows use: day(-1)
     * is yesterday and day(0) is today.
     */
    static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    /**
     * A null lastDate is written as JSON null rather than a quoted string, which seeds a user who
     * has never checked in.
     */
    static void seedUser(long points, int streakDay, String lastDate) {
        server.load("{\"users\":[{\"device_id\":\"" + DEVICE_ID + "\",\"points\":" + points
                + ",\"streak_day\":" + streakDay + ",\"last_checkin_date\":"
                + (lastDate == null ? "null" : "\"" + lastDate + "\"") + "}]}");
    }

    /** Opens the Activity tab of the given main screen and waits for the streak from the server. */
    static ActivityFragment openActivityTab(MainActivity main) {
        main.findViewById(R.id.navActivity).performClick();
        settle();
        ActivityFragment tab = (ActivityFragment) main.activityFragment;
        // Waiting on both conditions ensures the streak text comes from the server row and not
        // from what the tab showed before loading.
        waitUntil(() -> tab.remoteLoaded && tab.btnCheckIn.isEnabled());
        return tab;
    }

    static JSONObject user() {
        return server.rows("users").get(0);
    }

    @Test
    public void checkInCreditsTheNextDayAndPatchesTheStreakOncePerDay() {
        seedUser(1000, 3, day(-1));
        MainActivity main = launchMain();
        ActivityFragment tab = openActivityTab(main);
        // Streak 3 with a check-in yesterday continues to day 4, which is worth 900 points.
        assertEquals("Day 4 check-in available (+900 pts)", tab.tvStreakStatus.getText().toString());

        tab.btnCheckIn.performClick();
        waitUntil(() -> main.getCurrentPoints() == 1900);
        // The local balance and the server row are checked separately, and both must reach 1900
        // points with streak 4.
        waitUntil(() -> user().optInt("streak_day") == 4 && user().optLong("points") == 1900);
        assertEquals(day(0), user().optString("last_checkin_date"));
        assertEquals("1900", main.tvPointsBalance.getText().toString());
        assertFalse(tab.btnCheckIn.isEnabled());

        // A second tap on the same day must change nothing, either locally or on the server.
        tab.btnCheckIn.performClick();
        settle();
        assertEquals("Check-in already done for today", ShadowToast.getTextOfLatestToast());
        assertEquals(1900, main.getCurrentPoints());
        assertEquals(4, user().optInt("streak_day"));
    }

    @Test
    public void aCheckInTheServerDidNotSaveIsRolledBack() {
        seedUser(1000, 3, day(-1));
        MainActivity main = launchMain();
        ActivityFragment tab = openActivityTab(main);
        // Stopping the server makes the save fail, and the finally block restarts it so later
        // tests find it running.
        server.stop();
        try {
            tab.btnCheckIn.performClick();
            waitUntil(() -> "Check-in could not be saved. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1000, main.getCurrentPoints());
            assertEquals("Day 4 check-in available (+900 pts)", tab.tvStreakStatus.getText().toString());
            assertTrue(tab.btnCheckIn.isEnabled());
        } finally {
            server.start();
        }
    }

    @Test
    public void theServersStreakDecidesTheNextDay() {
        // Each row holds streak_day, last_checkin_date and the expected text. No history starts at
        // day 1, and yesterday's day 5 continues to day 6. A finished day 7 wraps back to day 1,
        // and a gap of three days resets to day 1.
        Object[][] cases = {
                {0, null, "Day 1 check-in available (+300 pts)"},
                {5, day(-1), "Day 6 check-in available (+1200 pts)"},
                {7, day(-1), "Day 1 check-in available (+300 pts)"},
                {3, day(-3), "Day 1 check-in available (+300 pts)"},
        };
        for (Object[] c : cases) {
            // Clearing first leaves exactly one user row, so both user() and the newly launched
            // screen see only this case's seed.
            server.clear();
            seedUser(0, (Integer) c[0], (String) c[1]);
            ActivityFragment tab = openActivityTab(launchMain());
            assertEquals(c[2], tab.tvStreakStatus.getText().toString());
        }
    }

    @Test
    public void aCheckInTheServerAlreadyHasForTodayIsRefused() {
        seedUser(500, 2, day(-1));
        MainActivity main = launchMain();
        ActivityFragment tab = openActivityTab(main);
        assertEquals("Day 3 check-in available (+700 pts)", tab.tvStreakStatus.getText().toString());

        // Checked in meanwhile on another install of the same device: the server has today.
        server.clear();
        // The row is replaced after the tab has loaded, so the tab still shows day 3 as open while
        // the server already has today's check-in.
        seedUser(1200, 3, day(0));
        tab.btnCheckIn.performClick();
        waitUntil(() -> "Check-in already done for today".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The refusal credits nothing locally and leaves the server row's values as they were;
        // only the status text switches to done.
        assertEquals(500, main.getCurrentPoints());
        assertEquals(3, user().optInt("streak_day"));
        assertEquals(1200, user().optLong("points"));
        assertEquals("Check-in Done. Come back tomorrow.", tab.tvStreakStatus.getText().toString());
    }
}
