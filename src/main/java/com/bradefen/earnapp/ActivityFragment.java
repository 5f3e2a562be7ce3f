/*
 * Runs a seven-day daily check-in streak screen. onCreateView binds seven day cards, a status
 * label and a button, paints the streak stored locally, then loads the device's row from Supabase
 * into SharedPreferences before the button is enabled. The prefs keys streak_day and
 * last_checkin_date are the state every method reads, and getNextDay and refreshUI derive the
 * display from them. A tap re-fetches the server row first. If that row doesn't already show
 * today, finalizeCheckIn writes prefs, credits points through MainActivity and PATCHes the server,
 * and SaveCallback undoes the local write and the points if the PATCH fails.
 */
package com.bradefen.earnapp;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityFragment extends Fragment {

    private static final String PREFS_NAME = "earnapp_prefs";
    /**
     * Points per streak day, indexed by day minus one: day 1 earns 300 and day 7 earns 1500.
     * getNextDay returns 1..7 while the stored streak_day stays within 1..7.
     */
    static final int[] DAY_POINTS = {300, 500, 700, 900, 1000, 1200, 1500};

    /**
     * Filled in day order in onCreateView, so dayCards[i] is the card for day i+1, which refreshUI
     * relies on.
     */
    LinearLayout[] dayCards = new LinearLayout[7];
    TextView tvStreakStatus;
    Button btnCheckIn;

    // Set once a Supabase load has finished, whether it succeeded or failed.
    boolean remoteLoaded = false;
    /**
     * Ignores repeat taps while a re-fetch and finalize are pending. Every path out of
     * CheckInCallback clears it, either in the already-done branch or at the end of
     * finalizeCheckIn.
     */
    boolean checkInInProgress = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_tab, container, false);

        tvStreakStatus  = view.findViewById(R.id.tvStreakStatus);
        btnCheckIn      = view.findViewById(R.id.btnCheckIn);

        dayCards[0] = view.findViewById(R.id.cardDay1);
        dayCards[1] = view.findViewById(R.id.cardDay2);
        dayCards[2] = view.findViewById(R.id.cardDay3);
        dayCards[3] = view.findViewById(R.id.cardDay4);
        dayCards[4] = view.findViewById(R.id.cardDay5);
        dayCards[5] = view.findViewById(R.id.cardDay6);
        dayCards[6] = view.findViewById(R.id.cardDay7);

        // Show last-saved local state while loading
        refreshUI();
        // Stays disabled until a load callback runs refreshUI, which re-enables it unless today is
        // already checked in.
        btnCheckIn.setEnabled(false);
        btnCheckIn.setText("Loading...");

        // Fetch the current streak state from Supabase
        loadFromSupabase();

        btnCheckIn.setOnClickListener(new CheckInClickListener());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load is started in onCreateView; re-fetch only once
        // a previous load has finished.
        if (remoteLoaded) {
            loadFromSupabase();
        }
    }

    class CheckInClickListener implements View.OnClickListener {
        public void onClick(View v) {
            doCheckIn();
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    final SharedPreferences prefs() {
        return getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives the local calendar date as yyyy-MM-dd with Locale.US digits. Matching against
     * last_checkin_date is plain string equality, so a stored date in any other form never counts
     * as today or yesterday.
     */
    final String todayKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    final String yesterdayKey() {
        // Subtracting one DAY_OF_YEAR lets Calendar roll back across month and year boundaries.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    // ── Load current streak state from Supabase into SharedPreferences ────────
    //
    // On both success and failure, remoteLoaded is set and refreshUI() is called
    // so the button is not left in the "Loading..." state.

    final void loadFromSupabase() {
        // Without an attached activity there is no context for the device id or prefs, so nothing
        // is fetched and remoteLoaded keeps its value.
        if (getActivity() == null) return;
        String deviceId = MainActivity.getDeviceId(getActivity());
        // Filters the users table to this device's row and selects only the two streak columns.
        // The response is a JSON array, which is empty when the device has no row.
        String query = "users?device_id=eq." + deviceId
                + "&select=streak_day,last_checkin_date";

        SupabaseClient.get(query, new StreakLoadCallback());
    }

    class StreakLoadCallback implements SupabaseClient.Callback {
        public void onSuccess(String response) {
            try {
                JSONArray arr = new JSONArray(response);
                // An empty array leaves prefs untouched, so a device without a server row keeps
                // its local streak. A parse error is swallowed and also leaves prefs as they were.
                if (arr.length() > 0) {
                    JSONObject obj = arr.getJSONObject(0);
                    int remoteStreakDay     = obj.optInt("streak_day", 0);
                    String remoteLastDate   = obj.optString("last_checkin_date", "");

                    // Overwrite local prefs with what Supabase has
                    prefs().edit()
                            .putInt("streak_day", remoteStreakDay)
                            .putString("last_checkin_date", remoteLastDate)
                            .apply();
                }
            } catch (Exception ignored) {}

            // Set before the activity check, so onResume re-fetches later even if this result was
            // never painted.
            remoteLoaded = true;

            // If the activity is gone or finishing, the prefs write above still stands but nothing
            // is repainted.
            if (getActivity() == null || getActivity().isFinishing()) return;
            getActivity().runOnUiThread(new LoadSuccessRunnable());
        }

        // Network failed — refresh from the local prefs so the button is
        // not left disabled.
        public void onError(String error) {
            remoteLoaded = true;

            if (getActivity() == null || getActivity().isFinishing()) return;
            getActivity().runOnUiThread(new LoadErrorRunnable());
        }

        class LoadSuccessRunnable implements Runnable {
            public void run() { refreshUI(); }
        }

        class LoadErrorRunnable implements Runnable {
            public void run() { refreshUI(); }
        }
    }

    // ── UI ────────────────────────────────────────────────────────────────────

    final int getNextDay() {
        // Works out which day the current check-in belongs to. With streak_day 3 dated yesterday
        // it gives 4, and with streak_day 7 dated yesterday it wraps through 7%7+1 to 1. With
        // streak_day 3 dated today it returns 3, the day already claimed. Streak_day 0 or any
        // older date restarts at 1.
        SharedPreferences p = prefs();
        int streakDay   = p.getInt("streak_day", 0);
        String lastDate = p.getString("last_checkin_date", "");

        if (streakDay == 0) return 1;
        if (lastDate.equals(yesterdayKey())) return (streakDay % 7) + 1;
        if (lastDate.equals(todayKey()))     return streakDay;
        return 1;
    }

    final void refreshUI() {
        String lastDate         = prefs().getString("last_checkin_date", "");
        boolean checkedInToday  = lastDate.equals(todayKey());
        // After a check-in today this is the day just claimed, so the highlighted card marks the
        // completed day.
        int highlightDay        = getNextDay();

        for (int i = 0; i < 7; i++) {
            int dayNum = i + 1;
            if (dayNum == highlightDay) {
                dayCards[i].setBackgroundResource(R.drawable.bg_card_active);
            } else {
                dayCards[i].setBackgroundResource(R.drawable.bg_card);
            }
        }

        if (checkedInToday) {
            tvStreakStatus.setText("Check-in Done. Come back tomorrow.");
            btnCheckIn.setText("Check-In Done");
            btnCheckIn.setEnabled(false);
        } else {
            // Shows the reward finalizeCheckIn will credit; for example, Day 5 shows +1000 pts.
            tvStreakStatus.setText("Day " + highlightDay
                    + " check-in available (+" + DAY_POINTS[highlightDay - 1] + " pts)");
            btnCheckIn.setText("CHECK-IN");
            btnCheckIn.setEnabled(true);
        }
    }

    // ── Check-in ──────────────────────────────────────────────────────────────
    //
    //   1. Fetch latest streak state from Supabase
    //   2. Parse last_checkin_date — if "today", abort
    //   3. Otherwise finalizeCheckIn(): update local prefs, credit points,
    //      PATCH Supabase and refresh the UI

    final void doCheckIn() {
        if (checkInInProgress) return;

        // A quick local check. The server re-fetch below also catches a check-in that prefs don't
        // show yet.
        String lastDate = prefs().getString("last_checkin_date", "");
        if (lastDate.equals(todayKey())) {
            Toast.makeText(getActivity(), "Check-in already done for today", Toast.LENGTH_SHORT).show();
            return;
        }

        checkInInProgress = true;
        btnCheckIn.setEnabled(false);

        String deviceId = MainActivity.getDeviceId(getActivity());

        // Re-fetch current state from Supabase before patching.
        String query = "users?device_id=eq." + deviceId
                + "&select=streak_day,last_checkin_date";

        // The button stays disabled until CheckInCallback either repaints through refreshUI or
        // ends in finalizeCheckIn.
        SupabaseClient.get(query, new CheckInCallback());
    }

    class CheckInCallback implements SupabaseClient.Callback {
        // Re-fetch succeeded — check if today is already done on the server
        public void onSuccess(String response) {
            try {
                JSONArray arr = new JSONArray(response);
                if (arr.length() > 0) {
                    JSONObject obj = arr.getJSONObject(0);
                    String serverLastDate = obj.optString("last_checkin_date", "");
                    // Only an exact match with today's key stops the check-in. An empty array, a
                    // different date or an unparseable body all fall through to finalizeCheckIn.
                    if (serverLastDate.equals(todayKey())) {
                        // Server already has today's check-in
                        checkInInProgress = false;
                        // Copying the server state into prefs makes refreshUI show the done state
                        // and makes the local check in doCheckIn reject later taps.
                        prefs().edit()
                                .putInt("streak_day", obj.optInt("streak_day", 0))
                                .putString("last_checkin_date", serverLastDate)
                                .apply();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new AlreadyDoneRunnable());
                        return;
                    }
                }
            } catch (Exception ignored) {}

            // Not done today on the server — proceed
            finalizeCheckIn();
        }

        // Couldn't re-fetch — proceed with the local state
        public void onError(String error) {
            // A failed re-fetch doesn't block the check-in; it goes ahead on local state, and
            // SaveCallback handles a failed save.
            finalizeCheckIn();
        }

        class AlreadyDoneRunnable implements Runnable {
            public void run() {
                Toast.makeText(getActivity(), "Check-in already done for today", Toast.LENGTH_SHORT).show();
                refreshUI();
            }
        }
    }

    // ── finalizeCheckIn ────────────────────────────────────────────────────────
    //
    // Updates local prefs and points first, then sends the new state to Supabase.

    final void finalizeCheckIn() {
        // Clearing the flag here is needed because nothing else would reset it on this path, and
        // every later tap would be ignored.
        if (getActivity() == null) {
            checkInInProgress = false;
            return;
        }

        SharedPreferences p = prefs();
        // The old values are captured before they are overwritten, so SaveCallback can restore
        // them exactly.
        int prevDay         = p.getInt("streak_day", 0);
        String prevDate     = p.getString("last_checkin_date", "");
        int nextDay         = getNextDay();
        // For example, streak_day 6 dated yesterday gives nextDay 7 and DAY_POINTS[6] = 1500,
        // which also selects the Day 7 toast.
        int earnedPoints    = DAY_POINTS[nextDay - 1];
        String today        = todayKey();

        // Update local state so the UI responds immediately.
        // The next loadFromSupabase() overwrites it with the server's values.
        p.edit()
                .putInt("streak_day", nextDay)
                .putString("last_checkin_date", today)
                .apply();

        // Credit points
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPoints(earnedPoints);
        }

        // PATCH Supabase with the new streak state
        String deviceId = MainActivity.getDeviceId(getActivity());
        // A two-field JSON body built from an int and the yyyy-MM-dd key produced above.
        String json = "{"
                + "\"streak_day\":" + nextDay + ","
                + "\"last_checkin_date\":\"" + today + "\""
                + "}";

        // The PATCH is asynchronous, so the toast and refresh below run before the server answers.
        SupabaseClient.patch(
                "users?device_id=eq." + deviceId,
                json,
                new SaveCallback(prevDay, prevDate, earnedPoints)
        );

        String msg = (nextDay == 7)
                ? "Day 7 Surprise! +" + earnedPoints + " pts received"
                : "Check-in successful! +" + earnedPoints + " pts (Day " + nextDay + ")";
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

        checkInInProgress = false;

        // Refresh UI with the now-updated local state
        refreshUI();
    }

    // ── SaveCallback ──────────────────────────────────────────────────────────
    //
    // On failure the local streak and points are rolled back, since the next
    // loadFromSupabase() would restore the server's old date and allow a second check-in.

    class SaveCallback implements SupabaseClient.Callback {
        /**
         * The prefs values from before this check-in, plus the points that were credited and are
         * subtracted again on error.
         */
        final int prevDay;
        final String prevDate;
        final int earnedPoints;
        SaveCallback(int prevDay, String prevDate, int earnedPoints) {
            this.prevDay = prevDay; this.prevDate = prevDate; this.earnedPoints = earnedPoints;
        }

        /**
         * Nothing to do on success, because prefs and points already match the saved state.
         */
        public void onSuccess(String response) {
        }

        public void onError(String error) {
            if (getActivity() == null) return;
            // Restoring the old date makes doCheckIn and getNextDay treat today as not yet done,
            // so the user can retry. Taking the points back keeps a retry from crediting twice.
            prefs().edit().putInt("streak_day", prevDay).putString("last_checkin_date", prevDate).apply();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).addPoints(-earnedPoints);
            }
            Toast.makeText(getActivity(), "Check-in could not be saved. Please try again.", Toast.LENGTH_LONG).show();
            refreshUI();
        }
    }
}
