/*
 * Shows one offer passed in through Intent extras and walks the user through start, wait and
 * submit steps, keeping progress in shared preferences under keys that end in the offer id.
 * onCreate fills the views. refreshState then sets the buttons from the stored flags, while
 * checkRemoteStatus queries the offer_completions table and rewrites those flags from the newest
 * row before redrawing. Start saves the time, sets a one-hour alarm and opens the offer link.
 * Picking an image runs submitForReview, which looks for an earlier non-rejected row before
 * doSubmit posts a pending one.
 */
package com.bradefen.earnapp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferDetailsActivity extends Activity {
    public static final String EXTRA_OFFER_ID = "offer_id";
    public static final String EXTRA_TITLE = "offer_title";
    public static final String EXTRA_POINTS = "offer_points";
    public static final String EXTRA_ICON = "offer_icon";
    public static final String EXTRA_URL = "offer_url";

    /**
     * Length of the suggested task window; both the countdown and the alarm's trigger time add it
     * to the stored start time.
     */
    private static long WAIT_MILLIS = 3600000L; // 1 hour after start
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static int PICK_IMAGE_REQUEST = 101;

    String offerId, offerTitle, offerIcon, offerUrl;
    int offerPoints;
    TextView tvOfferTitle, tvOfferPointsBadge, tvOfferIcon, tvStatus;
    Button btnAction, btnAddScreenshot;
    CountDownTimer countDownTimer;
    /**
     * Latest status seen by checkRemoteStatus: the newest row's status, "none" for no row or an
     * unparseable response, null before any answer.
     */
    String remoteStatus = null;
    /**
     * Set while a submission's lookup or post is outstanding and cleared on every path that ends
     * it, so a second pick meanwhile cannot send a duplicate row.
     */
    boolean submitInProgress = false;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_offer_details);
        offerId = getIntent().getStringExtra(EXTRA_OFFER_ID);
        offerTitle = getIntent().getStringExtra(EXTRA_TITLE);
        offerPoints = getIntent().getIntExtra(EXTRA_POINTS, 0);
        offerIcon = getIntent().getStringExtra(EXTRA_ICON);
        offerUrl = getIntent().getStringExtra(EXTRA_URL);

        tvOfferTitle = findViewById(R.id.tvOfferTitle);
        tvOfferPointsBadge = findViewById(R.id.tvOfferPointsBadge);
        tvOfferIcon = findViewById(R.id.tvOfferIcon);
        tvStatus = findViewById(R.id.tvStatus);
        btnAction = findViewById(R.id.btnAction);
        btnAddScreenshot = findViewById(R.id.btnAddScreenshot);

        tvOfferTitle.setText(offerTitle);
        tvOfferPointsBadge.setText("+" + offerPoints + " pts");
        tvOfferIcon.setText(offerIcon);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });

        // Start button — records time, opens offer URL, schedules the 1-hour alarm
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { handleStartClick(); }
        });

        // Add Screenshot button — opens gallery picker; a picked image submits the offer for admin review
        btnAddScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent pickIntent = new Intent(android.content.Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
            }
        });

        // Draws from cached preferences first so the screen is usable at once; the remote check
        // then corrects the flags and redraws when it answers.
        refreshState();
        checkRemoteStatus();
    }

    final SharedPreferences prefs() {
        return getSharedPreferences(MainActivity.PREFS, MODE_PRIVATE);
    }

    final long getStartTime() {
        // Zero means never started, which refreshState shows as the Start state.
        return prefs().getLong("offer_start_" + offerId, 0);
    }

    final boolean isClaimed() {
        return prefs().getBoolean("offer_claimed_" + offerId, false);
    }

    final boolean isSubmitted() {
        return prefs().getBoolean("offer_submitted_" + offerId, false);
    }

    // Check the latest submission status for this offer from Supabase
    final void checkRemoteStatus() {
        String deviceId = MainActivity.getDeviceId(this);
        // Asks only for the newest row for this device and offer, so a later pending or rejected
        // row overrides an older approved one.
        SupabaseClient.get(
            "offer_completions?device_id=eq." + deviceId + "&offer_id=eq." + offerId
                + "&select=status&order=created_at.desc&limit=1",
            new SupabaseClient.Callback() {
                @Override public void onSuccess(String response) {
                    try {
                        JSONArray arr = new JSONArray(response);
                        if (arr.length() == 0) { remoteStatus = "none"; }
                        else {
                            JSONObject obj = arr.getJSONObject(0);
                            // A row without a status field is treated as pending.
                            remoteStatus = obj.optString("status", "pending");
                        }
                    } catch (Exception e) { remoteStatus = "none"; }
                    // Any other value, including "none", leaves the stored flags untouched, so an
                    // empty or failed check never clears local progress.
                    if ("approved".equals(remoteStatus)) {
                        prefs().edit().putBoolean("offer_claimed_" + offerId, true).apply();
                    } else if ("pending".equals(remoteStatus)) {
                        prefs().edit().putBoolean("offer_submitted_" + offerId, true).apply();
                    } else if ("rejected".equals(remoteStatus)) {
                        // A rejected submission may be sent again
                        prefs().edit().remove("offer_submitted_" + offerId).apply();
                    }
                    // Skipped once the activity is finishing, so a closing screen's views are not
                    // redrawn.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override public void run() { refreshState(); }
                        });
                    }
                }
                // Network errors are ignored; the screen keeps the state drawn from preferences.
                @Override public void onError(String error) { }
            });
    }

    /**
     * Checks run in priority order: approved beats submitted, which beats not started. Each
     * earlier branch returns before a later one can enable buttons.
     */
    final void refreshState() {
        if (isClaimed()) {
            tvStatus.setText("This offer has been approved and credited to your points.");
            btnAction.setText("Completed");
            btnAction.setEnabled(false);
            btnAddScreenshot.setEnabled(false);
            return;
        }

        if (isSubmitted()) {
            tvStatus.setText("Your screenshot is under review. An admin will approve or reject it.");
            btnAction.setText("Pending Review");
            btnAction.setEnabled(false);
            btnAddScreenshot.setEnabled(false);
            return;
        }

        long start = getStartTime();
        if (start == 0) {
            tvStatus.setText("Tap Start to begin. After starting, scroll down to add your screenshot anytime.");
            btnAction.setText("Start");
            btnAction.setEnabled(true);
            btnAddScreenshot.setEnabled(false);
            return;
        }

        // Started but not yet submitted: a screenshot can be added at any time, and the countdown
        // is only advisory.
        btnAction.setText("Started");
        btnAction.setEnabled(false);
        btnAddScreenshot.setEnabled(true);
        startCountdown();
    }

    final void startCountdown() {
        long start = getStartTime();
        // For a start 20 minutes ago, elapsed is 1,200,000 ms and remaining is 2,400,000 ms, so
        // the timer runs for 40 minutes.
        long elapsed = System.currentTimeMillis() - start;
        long remaining = WAIT_MILLIS - elapsed;

        if (remaining <= 0) {
            tvStatus.setText("Task time completed. Tap Add Screenshot to submit for admin review.");
            return;
        }

        // Cancels any earlier timer so repeated refreshState calls do not leave two timers writing
        // to tvStatus.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new TaskCountdownTimer(remaining, 1000).start();
    }

    final void handleStartClick() {
        long now = System.currentTimeMillis();
        // The time is saved before the link opens, so refreshState shows the started state even
        // when the browser fails to launch.
        prefs().edit().putLong("offer_start_" + offerId, now).apply();

        // Schedule an alarm for when the 1-hour task is done
        scheduleOfferReadyAlarm(now);

        // Open the offer URL
        if (offerUrl != null && offerUrl.length() > 0) {
            try {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(offerUrl));
                startActivity(view);
            } catch (Exception e) {
                Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show();
            }
        }

        refreshState();
    }

    final void scheduleOfferReadyAlarm(long startTime) {
        Intent i;
        try {
            // The receiver class is looked up by name; if it is missing, the checked exception is
            // rethrown as NoClassDefFoundError.
            i = new Intent(this, Class.forName("com.bradefen.earnapp.OfferReadyReceiver"));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        i.putExtra(EXTRA_TITLE, offerTitle);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, and recent Android versions require a mutability flag
        // on every PendingIntent.
        if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;

        // Using the offer id's hash as request code keeps each offer's alarm separate.
        // FLAG_UPDATE_CURRENT refreshes the title extra if the same offer is started again.
        PendingIntent pi = PendingIntent.getBroadcast(this, offerId.hashCode(), i, flags);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time, matching the System.currentTimeMillis start, and
        // can wake the device. Setting an alarm for an equal PendingIntent replaces the earlier
        // one.
        am.set(AlarmManager.RTC_WAKEUP, startTime + WAIT_MILLIS, pi);
    }

    // User has clicked Add Screenshot and selected a photo -> submit for admin review
    final void submitForReview() {
        // Ignores repeat calls while a lookup or post is still running.
        if (submitInProgress) return;
        submitInProgress = true;
        btnAddScreenshot.setEnabled(false);
        btnAddScreenshot.setText("Submitting...");
        final String deviceId = MainActivity.getDeviceId(this);

        // Looks for any row that is not rejected; a rejected row permits a new submission,
        // matching the rejected branch in checkRemoteStatus.
        SupabaseClient.get(
            "offer_completions?device_id=eq." + deviceId + "&offer_id=eq." + offerId + "&status=neq.rejected&select=id&limit=1",
            new SupabaseClient.Callback() {
                @Override public void onSuccess(String r) {
                    try {
                        JSONArray arr = new JSONArray(r);
                        if (arr.length() > 0) {
                            submitInProgress = false;
                            // submitInProgress is already cleared, so returning here leaves no
                            // stuck flag.
                            if (isFinishing()) return;
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    Toast.makeText(OfferDetailsActivity.this, "This offer has already been submitted.", Toast.LENGTH_LONG).show();
                                    prefs().edit().putBoolean("offer_submitted_" + offerId, true).apply();
                                    refreshState();
                                }
                            });
                            return;
                        }
                    } catch (Exception ignored) { }
                    doSubmit(deviceId);
                }
                @Override public void onError(String e) { doSubmit(deviceId); }
            });
    }

    final void doSubmit(String deviceId) {
        // The body is built by hand; status pending and credited false mark the row as awaiting
        // review.
        String json = "{"
            + "\"device_id\":\"" + deviceId + "\","
            + "\"offer_id\":\"" + offerId + "\","
            + "\"points_earned\":" + offerPoints + ","
            + "\"status\":\"pending\","
            + "\"credited\":false"
            + "}";
        SupabaseClient.post("offer_completions", json, new SupabaseClient.Callback() {
            @Override public void onSuccess(String r) {
                submitInProgress = false;
                // Saved before the UI update so the submitted state survives even if the screen is
                // already closing.
                prefs().edit().putBoolean("offer_submitted_" + offerId, true).apply();
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(OfferDetailsActivity.this, "Screenshot submitted! Waiting for admin approval.", Toast.LENGTH_LONG).show();
                            // Closes the screen after success; reopening it shows Pending Review
                            // because the flag is already stored.
                            finish();
                        }
                    });
                }
            }
            @Override public void onError(final String e) {
                submitInProgress = false;
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(OfferDetailsActivity.this, "Submit failed: " + e, Toast.LENGTH_LONG).show();
                            // Restores the button so the user can pick an image and try again.
                            btnAddScreenshot.setEnabled(true);
                            btnAddScreenshot.setText("Add Screenshot");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            // Image selected — submit for admin review
            submitForReview();
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            // A cancelled pick or a result with no data ends here without submitting.
            Toast.makeText(this, "No screenshot selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class so each tick can write to the activity's tvStatus; startCountdown runs it with a
     * 1000 ms interval.
     */
    class TaskCountdownTimer extends CountDownTimer {
        TaskCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 1,865,000 ms gives 31 minutes and 1865 % 60 = 5 seconds, shown as 31m
            // 5s.
            long min = millisUntilFinished / 60000;
            long sec = (millisUntilFinished / 1000) % 60;
            tvStatus.setText("Task in progress. Suggested time remaining: " + min + "m " + sec
                + "s. You can add a screenshot anytime — admin will review it.");
        }

        @Override
        public void onFinish() {
            tvStatus.setText("Task time completed. Tap Add Screenshot to submit for admin review.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer writes to the views of a destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
