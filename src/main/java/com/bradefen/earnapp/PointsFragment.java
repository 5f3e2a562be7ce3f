/*
 * Shows the redeem screen: a grid of cash-out tiers for two payment providers, where each card
 * shows how far the user's points balance is toward that tier, and lets the user file a redemption
 * request. onCreateView builds the fixed tier list, attaches TierAdapter and asks SupabaseClient
 * for today's non-rejected redemptions. TodayLimitCallback sums their cash into todayWithdrawnCash
 * and sets limitLoaded, and these two fields gate every card click. A click that passes the limit
 * and balance checks opens showRedeemDialog, whose Submit handler validates the input, deducts
 * points through MainActivity and posts a redeem_requests row, returning the points if the post
 * fails. The grid is redrawn with invalidateViews whenever the totals or the balance may have
 * changed, so getView recomputes lock state and progress from the shared fields.
 */
package com.bradefen.earnapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Balances and deductions go through MainActivity; under any other host activity the balance reads
 * as 0, so every tier reports an insufficient balance and nothing is deducted or refunded.
 */
public class PointsFragment extends Fragment {

    /**
     * Cap in rupees on the sum of cash_amount across today's requests. Cards lock once
     * todayWithdrawnCash reaches it, and submit refuses a request that would push the total past
     * it.
     */
    static final int DAILY_LIMIT = 400;

    /**
     * One redeemable option: points is the cost deducted from the balance, cash is the rupee
     * amount shown on the card and sent as cash_amount, and iconRes is the drawable used as the
     * provider logo.
     */
    static class Tier {
        String provider;
        long   points;
        int    cash;
        int    iconRes;
        Tier(String p, long pts, int c, int r) {
            provider = p; points = pts; cash = c; iconRes = r;
        }
    }

    /**
     * Filled by buildTiers and read by position in TierAdapter, so the order of this list is the
     * grid order.
     */
    List<Tier> tiers = new ArrayList<>();
    GridView   gridRedeemTiers;

    /**
     * Rupees already requested today for this device. It is replaced by each successful load and
     * raised after each confirmed submission, so it is only as fresh as the last of those.
     */
    int     todayWithdrawnCash = 0;
    /**
     * Stays false until the first load succeeds; until then card clicks are refused and start a
     * new load. Nothing in this class sets it back to false.
     */
    boolean limitLoaded        = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the Fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_points, container, false);

        gridRedeemTiers = v.findViewById(R.id.gridRedeemTiers);
        // The tiers must be built before setAdapter so that the adapter's first getCount already
        // sees all ten entries.
        buildTiers();
        gridRedeemTiers.setAdapter(new TierAdapter());

        v.findViewById(R.id.btnHistory).setOnClickListener(new OpenHistoryListener());

        // Starts the asynchronous limit load; the cards render unlocked with todayWithdrawnCash at
        // 0 until the callback redraws them.
        loadTodayWithdrawnFromSupabase();
        return v;
    }

    class OpenHistoryListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            startActivity(new Intent(getActivity(), RedeemHistoryActivity.class));
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(OpenHistoryListener l) { return l.outer(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cards so the progress bars reflect points that changed while the fragment
        // was paused.
        if (gridRedeemTiers != null) gridRedeemTiers.invalidateViews();
        // Reloads because the stored total can differ after a day boundary or a status change,
        // while the fragment was away.
        loadTodayWithdrawnFromSupabase();
    }

    /**
     * True only when an activity is attached and the active network reports connected; a missing
     * activity, ConnectivityManager or active network all give false.
     */
    final boolean isNetworkAvailable() {
        if (getActivity() == null) return false;
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo active = cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    /**
     * Shows fallbackMsg when the device is online and a no-connection message otherwise, so a
     * failure caused by lost connectivity is reported as such. Posting through runOnUiThread lets
     * callbacks call this from any thread. It does nothing once the fragment is detached.
     */
    final void showNetworkError(final String fallbackMsg) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new FallbackToastRunnable(fallbackMsg));
    }

    class FallbackToastRunnable implements Runnable {
        final String fallbackMessage;
        FallbackToastRunnable(String msg) { this.fallbackMessage = msg; }
        @Override public void run() {
            // Checked again because the fragment may detach between posting and running.
            if (getActivity() == null) return;
            if (isNetworkAvailable()) {
                Toast.makeText(getActivity(), fallbackMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(),
                        "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(FallbackToastRunnable r) { return r.outer(); }
    }

    /**
     * Clears the list first so that a repeated call, for example on each onCreateView, does not
     * duplicate the cards. Both providers get the same five points and cash pairs, and every
     * points value is positive, which getView relies on when it divides by tier.points.
     */
    final void buildTiers() {
        tiers.clear();
        tiers.add(new Tier("JazzCash", 28000, 20,  R.drawable.jazzcash_logo));
        tiers.add(new Tier("JazzCash", 50000, 50,   R.drawable.jazzcash_logo));
        tiers.add(new Tier("JazzCash", 110000, 100,  R.drawable.jazzcash_logo));
        tiers.add(new Tier("JazzCash", 200000, 200,  R.drawable.jazzcash_logo));
        tiers.add(new Tier("JazzCash", 300000, 300, R.drawable.jazzcash_logo));
        tiers.add(new Tier("EasyPaisa", 28000, 20,   R.drawable.easypaisa_logo));
        tiers.add(new Tier("EasyPaisa", 50000, 50,   R.drawable.easypaisa_logo));
        tiers.add(new Tier("EasyPaisa", 110000, 100,  R.drawable.easypaisa_logo));
        tiers.add(new Tier("EasyPaisa", 200000, 200,  R.drawable.easypaisa_logo));
        tiers.add(new Tier("EasyPaisa", 300000, 300, R.drawable.easypaisa_logo));
    }

    // Body of a redeem_requests row. Backslashes, quotes and control characters are dropped
    // from the typed name and account so they cannot break the JSON.
    static String redeemJson(String deviceId, String name, String account, Tier tier) {
        // The points_spent and cash_amount values are written as bare JSON numbers, while the
        // other fields are quoted strings. For example, the first JazzCash tier ends the body with
        // "points_spent":28000,"cash_amount":20.
        return "{\"device_id\":\"" + deviceId + "\","
                + "\"name\":\"" + name.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                + "\"provider\":\"" + tier.provider + "\","
                + "\"account_number\":\"" + account.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                + "\"points_spent\":" + tier.points + ","
                + "\"cash_amount\":" + tier.cash + "}";
    }

    // Local midnight of the current day, without a time zone suffix.
    final String todayStartIso() {
        // Only the date comes from the clock. The digits and colons after 'T' are not pattern
        // letters, so they pass through literally and fix the time at midnight. Locale.US keeps
        // the digits ASCII for the query string.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US);
        return s.format(new Date());
    }

    // Sums today's non-rejected redemptions of this device to enforce the daily cash limit.
    final void loadTodayWithdrawnFromSupabase() {
        // Skips the load when detached, because the device id is read through the activity.
        if (getActivity() == null) return;
        String deviceId   = MainActivity.getDeviceId(getActivity());
        String todayStart = todayStartIso();
        // Builds PostgREST filters as used by Supabase: device_id equals this device, created_at
        // is at or after today's start, status is not rejected, and only the cash_amount column is
        // returned. The reply is therefore a JSON array of small objects.
        String path = "redeem_requests?device_id=eq." + deviceId
                + "&created_at=gte." + todayStart
                + "&status=neq.rejected"
                + "&select=cash_amount";
        SupabaseClient.get(path, new TodayLimitCallback());
    }

    class TodayLimitCallback implements SupabaseClient.Callback {
        @Override
        public void onSuccess(String body) {
            try {
                // Example: a body of [{"cash_amount":50},{"cash_amount":100}] gives a total of
                // 150, leaving 250 of the 400 limit. A row without cash_amount adds 0 through
                // optInt, and an empty array gives 0, which unlocks every card.
                JSONArray arr = new JSONArray(body);
                int total = 0;
                for (int idx = 0; idx < arr.length(); idx++) {
                    total += arr.getJSONObject(idx).optInt("cash_amount", 0);
                }
                // Both fields are set before the activity check, so the totals are kept even if
                // the fragment has detached; only the redraw is skipped.
                todayWithdrawnCash = total;
                limitLoaded = true;
                if (getActivity() == null) return;
                // invalidateViews touches views, so it is posted to the UI thread.
                getActivity().runOnUiThread(new InvalidateGridRunnable());
            } catch (Exception e) { }
        }

        @Override
        public void onError(String error) {
            // limitLoaded keeps its previous value. Before any successful load, card clicks
            // therefore keep asking the user to wait and keep retrying the load.
            showNetworkError("Could not check your daily limit. Please try again.");
        }

        class InvalidateGridRunnable implements Runnable {
            @Override public void run() {
                if (gridRedeemTiers != null) gridRedeemTiers.invalidateViews();
            }
            TodayLimitCallback outer() { return TodayLimitCallback.this; }
            static TodayLimitCallback getCallback(InvalidateGridRunnable r) { return r.outer(); }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(TodayLimitCallback c) { return c.outer(); }
    }

    /**
     * Binds each Tier to a card view. Lock state and progress are recomputed on every bind from
     * todayWithdrawnCash and the current balance, so invalidating the grid is enough to refresh
     * them.
     */
    class TierAdapter extends BaseAdapter {

        @Override public int getCount() { return tiers.size(); }
        @Override public Object getItem(int position) { return tiers.get(position); }
        @Override public long getItemId(int position) { return position; }

        class PrimaryTierClickListener implements View.OnClickListener {
            final Tier tier;
            PrimaryTierClickListener(Tier t) { this.tier = t; }
            @Override public void onClick(View v) {
                if (todayWithdrawnCash >= DAILY_LIMIT) {
                    Toast.makeText(getActivity(),
                            "Daily withdrawal limit (Rs" + DAILY_LIMIT + ") reached. Try again tomorrow.",
                            Toast.LENGTH_LONG).show(); return;
                }
                long cur = getActivity() instanceof MainActivity
                        ? ((MainActivity) getActivity()).getCurrentPoints() : 0;
                if (cur < tier.points) {
                    Toast.makeText(getActivity(),
                            "Insufficient balance. Required " + tier.points
                                    + " pts, you have " + cur + " pts.",
                            Toast.LENGTH_LONG).show(); return;
                }
                showRedeemDialog(tier);
            }
            TierAdapter outer() { return TierAdapter.this; }
            static TierAdapter getOuter(PrimaryTierClickListener l) { return l.outer(); }
        }

        class SecondaryTierClickListener implements View.OnClickListener {
            final Tier tier;
            SecondaryTierClickListener(Tier t) { this.tier = t; }
            @Override public void onClick(View v) {
                if (todayWithdrawnCash >= DAILY_LIMIT) {
                    Toast.makeText(getActivity(),
                            "Daily withdrawal limit (Rs" + DAILY_LIMIT + ") reached. Try again tomorrow.",
                            Toast.LENGTH_LONG).show(); return;
                }
                long cur = getActivity() instanceof MainActivity
                        ? ((MainActivity) getActivity()).getCurrentPoints() : 0;
                if (cur < tier.points) {
                    Toast.makeText(getActivity(),
                            "Insufficient balance. Required " + tier.points
                                    + " pts, you have " + cur + " pts.",
                            Toast.LENGTH_LONG).show(); return;
                }
                showRedeemDialog(tier);
            }
            TierAdapter outer() { return TierAdapter.this; }
            static TierAdapter getOuter(SecondaryTierClickListener l) { return l.outer(); }
        }

        class TertiaryTierClickListener implements View.OnClickListener {
            final Tier tier;
            TertiaryTierClickListener(Tier t) { this.tier = t; }
            @Override public void onClick(View v) {
                if (todayWithdrawnCash >= DAILY_LIMIT) {
                    Toast.makeText(getActivity(),
                            "Daily withdrawal limit (Rs" + DAILY_LIMIT + ") reached. Try again tomorrow.",
                            Toast.LENGTH_LONG).show(); return;
                }
                long cur = getActivity() instanceof MainActivity
                        ? ((MainActivity) getActivity()).getCurrentPoints() : 0;
                if (cur < tier.points) {
                    Toast.makeText(getActivity(),
                            "Insufficient balance. Required " + tier.points
                                    + " pts, you have " + cur + " pts.",
                            Toast.LENGTH_LONG).show(); return;
                }
                showRedeemDialog(tier);
            }
            TierAdapter outer() { return TierAdapter.this; }
            static TierAdapter getOuter(TertiaryTierClickListener l) { return l.outer(); }
        }

        @Override
        public View getView(int position, View previousView, ViewGroup parent) {
            // Reuses the recycled card when one is given, so every field below, including alpha
            // and the status text, must be set on each call to clear the previous tier's state.
            View     card   = previousView != null ? previousView
                    : LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_redeem_card, parent, false);
            Tier     tier   = tiers.get(position);
            // Locks on the running total only. A tier whose cash would overshoot the limit still
            // shows as unlocked and is refused at submit.
            boolean  locked = todayWithdrawnCash >= DAILY_LIMIT;

            TextView    tvPoints   = card.findViewById(R.id.tvCardPoints);
            ImageView   ivLogo     = card.findViewById(R.id.ivCardLogo);
            TextView    tvCash     = card.findViewById(R.id.tvCardCash);
            TextView    tvStatus   = card.findViewById(R.id.tvCardStatus);
            ProgressBar pbProgress = card.findViewById(R.id.pbCard);

            tvPoints.setText(String.valueOf(tier.points));
            ivLogo.setImageResource(tier.iconRes);
            tvCash.setText("Rs" + tier.cash);

            long cur = getActivity() instanceof MainActivity
                    ? ((MainActivity) getActivity()).getCurrentPoints() : 0;
            // Percentage toward the tier, computed in long before the cast. Example: 14000 points
            // against the 28000 tier gives 1400000 / 28000 = 50, and 60000 against 50000 gives
            // 120, which is clamped to 100. A negative balance gives a negative result, which is
            // clamped to 0.
            long progress = (cur * 100) / tier.points;
            if (progress > 100) progress = 100;
            if (progress < 0)   progress = 0;
            pbProgress.setProgress((int) progress);

            if (locked) {
                tvStatus.setText("Daily limit reached");
                card.setAlpha(0.5f);
            } else {
                tvStatus.setText("");
                card.setAlpha(1f);
            }

            // A new listener on each bind ties the card to its current tier and replaces whatever
            // listener the recycled view held.
            card.setOnClickListener(new CardClickListener(tier));
            return card;
        }

        /**
         * Runs the gate in order: the limit is loaded, the limit is not reached, and the balance
         * is sufficient; only then does it open the dialog. The balance is read at click time, not
         * taken from the bind.
         */
        class CardClickListener implements View.OnClickListener {
            final Tier tier;
            CardClickListener(Tier t) { this.tier = t; }
            @Override public void onClick(View v) {
                // Until the first load succeeds the real total is unknown and todayWithdrawnCash
                // is still 0, so the click is refused and another load is started instead.
                if (!limitLoaded) {
                    Toast.makeText(getActivity(),
                            "Please wait, checking your daily limit...",
                            Toast.LENGTH_SHORT).show();
                    loadTodayWithdrawnFromSupabase(); return;
                }
                // Example: with 400 already withdrawn, 400 >= 400 blocks every tier, whatever its
                // cash amount.
                if (todayWithdrawnCash >= DAILY_LIMIT) {
                    Toast.makeText(getActivity(),
                            "Daily withdrawal limit (Rs" + DAILY_LIMIT + ") reached. Try again tomorrow.",
                            Toast.LENGTH_LONG).show(); return;
                }
                long cur = getActivity() instanceof MainActivity
                        ? ((MainActivity) getActivity()).getCurrentPoints() : 0;
                // Example: with 27000 points the 28000 tier is refused, and the toast shows both
                // numbers.
                if (cur < tier.points) {
                    Toast.makeText(getActivity(),
                            "Insufficient balance. Required " + tier.points
                                    + " pts, you have " + cur + " pts.",
                            Toast.LENGTH_LONG).show(); return;
                }
                showRedeemDialog(tier);
            }
            TierAdapter outer() { return TierAdapter.this; }
            static TierAdapter getOuter(CardClickListener l) { return l.outer(); }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(TierAdapter a) { return a.outer(); }
    }

    /**
     * Submit handler for the redeem dialog. The checks run in order, and any failure returns with
     * a toast and no change to points or totals.
     */
    class RedeemSubmitListener implements DialogInterface.OnClickListener {
        final EditText inputName;
        final EditText inputAccount;
        final Tier tier;
        RedeemSubmitListener(EditText n, EditText a, Tier t) {
            inputName = n; inputAccount = a; tier = t;
        }
        @Override public void onClick(DialogInterface d, int w) {
            String name    = inputName.getText().toString().trim();
            String account = inputAccount.getText().toString().trim();
            // Lengths are measured after trim, so input made only of spaces fails both checks.
            if (name.length() < 2) {
                Toast.makeText(getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show(); return;
            }
            if (account.length() < 6) {
                Toast.makeText(getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show(); return;
            }
            if (!isNetworkAvailable()) {
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show(); return;
            }
            // Checks the tier against the remaining allowance, not just the running total.
            // Example: with 350 withdrawn, the Rs50 tier gives 400 and is allowed, while the Rs100
            // tier gives 450 and is refused.
            if (todayWithdrawnCash + tier.cash > DAILY_LIMIT) {
                Toast.makeText(getActivity(), "Daily withdrawal limit reached.", Toast.LENGTH_LONG).show(); return;
            }
            // Points are deducted locally before the request is stored.
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).addPoints(-tier.points);

            String deviceId = MainActivity.getDeviceId(getActivity());
            String json = redeemJson(deviceId, name, account, tier);

            // The post runs asynchronously. RedeemSubmitCallback then either adds the cash to
            // todayWithdrawnCash or returns the points.
            SupabaseClient.post("redeem_requests", json, new RedeemSubmitCallback(tier));

            Activity act = getActivity();
            String msgRedeem = "Request submitted: " + name + " - " + tier.provider + " - " + account;
            // This toast appears as soon as the request is sent, before the server result is
            // known, so a later failure is reported by a second toast from the callback.
            Toast.makeText(act, msgRedeem, Toast.LENGTH_LONG).show();

            // Redraws now so the progress bars show the lowered balance; todayWithdrawnCash stays
            // unchanged until the callback runs.
            if (gridRedeemTiers != null) gridRedeemTiers.invalidateViews();
        }

        /**
         * Keeps the tier of the posted request, so the total update and the refund use exactly the
         * amounts that were sent.
         */
        class RedeemSubmitCallback implements SupabaseClient.Callback {
            final Tier tier;
            RedeemSubmitCallback(Tier t) { this.tier = t; }
            @Override public void onSuccess(String b) {
                // The cash is counted only after the server accepts the row; the next load
                // replaces the total with the stored sum anyway.
                todayWithdrawnCash += tier.cash;
                if (getActivity() != null)
                    getActivity().runOnUiThread(new RefreshTiersRunnable());
            }
            @Override public void onError(String e) {
                // Adds back the same points that onClick deducted, so a failed post leaves the
                // balance as it was. The total is untouched because onSuccess never ran.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).addPoints(tier.points);
                showNetworkError("Request failed to save. Your points have been returned.");
            }
            class RefreshTiersRunnable implements Runnable {
                @Override public void run() {
                    if (gridRedeemTiers != null) gridRedeemTiers.invalidateViews();
                }
                RedeemSubmitCallback outer() { return RedeemSubmitCallback.this; }
                static RedeemSubmitCallback getCallback(RefreshTiersRunnable r) { return r.outer(); }
            }
            RedeemSubmitListener outer() { return RedeemSubmitListener.this; }
            static RedeemSubmitListener getListener(RedeemSubmitCallback c) { return c.outer(); }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(RedeemSubmitListener l) { return l.outer(); }
    }

    class NetworkSubmitListener implements DialogInterface.OnClickListener {
        final EditText inputName;
        final EditText inputAccount;
        final Tier tier;
        NetworkSubmitListener(EditText n, EditText a, Tier t) {
            inputName = n; inputAccount = a; tier = t;
        }
        @Override public void onClick(DialogInterface d, int w) {
            String name    = inputName.getText().toString().trim();
            String account = inputAccount.getText().toString().trim();
            if (name.length() < 2) {
                Toast.makeText(getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show(); return;
            }
            if (account.length() < 6) {
                Toast.makeText(getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show(); return;
            }
            if (!isNetworkAvailable()) {
                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show(); return;
            }
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).addPoints(-tier.points);
            todayWithdrawnCash += tier.cash;
            gridRedeemTiers.invalidateViews();

            String deviceId = MainActivity.getDeviceId(getActivity());
            String json = redeemJson(deviceId, name, account, tier);

            SupabaseClient.post("redeem_requests", json, new NetworkRedeemCallback());

            Activity act = getActivity();
            String msgNetwork = "Request submitted: " + name + " - " + tier.provider + " - " + account;
            Toast.makeText(act, msgNetwork, Toast.LENGTH_LONG).show();
        }

        class NetworkRedeemCallback implements SupabaseClient.Callback {
            @Override public void onSuccess(String b) { }
            @Override public void onError(String e) {
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).addPoints(tier.points);
                todayWithdrawnCash -= tier.cash;
                showNetworkError("Request failed to save. Your points have been returned.");
            }
            NetworkSubmitListener outer() { return NetworkSubmitListener.this; }
            static NetworkSubmitListener getListener(NetworkRedeemCallback c) { return c.outer(); }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(NetworkSubmitListener l) { return l.outer(); }
    }

    class NoLimitSubmitListener implements DialogInterface.OnClickListener {
        final EditText inputName;
        final EditText inputAccount;
        final Tier tier;
        NoLimitSubmitListener(EditText n, EditText a, Tier t) {
            inputName = n; inputAccount = a; tier = t;
        }
        @Override public void onClick(DialogInterface d, int w) {
            String name    = inputName.getText().toString().trim();
            String account = inputAccount.getText().toString().trim();
            if (name.length() < 2) {
                Toast.makeText(getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show(); return;
            }
            if (account.length() < 6) {
                Toast.makeText(getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show(); return;
            }
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).addPoints(-tier.points);
            todayWithdrawnCash += tier.cash;
            gridRedeemTiers.invalidateViews();

            String deviceId = MainActivity.getDeviceId(getActivity());
            String json = redeemJson(deviceId, name, account, tier);

            SupabaseClient.post("redeem_requests", json, new RedeemPostCallback());

            Activity act = getActivity();
            String msgNoLimit = "Request submitted: " + name + " - " + tier.provider + " - " + account;
            Toast.makeText(act, msgNoLimit, Toast.LENGTH_LONG).show();
        }

        class RedeemPostCallback implements SupabaseClient.Callback {
            @Override public void onSuccess(String b) { }
            @Override public void onError(String e)   {
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).addPoints(tier.points);
                todayWithdrawnCash -= tier.cash;
                showNetworkError("Request failed to save. Your points have been returned.");
            }
            NoLimitSubmitListener outer() { return NoLimitSubmitListener.this; }
            static NoLimitSubmitListener getListener(RedeemPostCallback c) { return c.outer(); }
        }
        PointsFragment outer() { return PointsFragment.this; }
        static PointsFragment getFragment(NoLimitSubmitListener l) { return l.outer(); }
    }

    /**
     * Builds a two-field form in code and shows it. Submit hands the fields and the tier to
     * RedeemSubmitListener, and Cancel, having a null listener, only closes. AlertDialog closes on
     * either button, so input rejected by the submit checks must be entered again from the card.
     */
    final void showRedeemDialog(final Tier tier) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the inset varies with screen density.
        layout.setPadding(40, 20, 40, 20);

        final EditText inputName = new EditText(getActivity());
        inputName.setHint("Full name");

        final EditText inputAccount = new EditText(getActivity());
        // The phone input class brings up a numeric keypad for the account field.
        inputAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        inputAccount.setHint(tier.provider + " account number");

        layout.addView(inputName);
        layout.addView(inputAccount);

        new AlertDialog.Builder(getActivity())
                .setTitle("Redeem Rs" + tier.cash + " via " + tier.provider)
                .setMessage("This will deduct " + tier.points + " points.")
                .setView(layout)
                .setPositiveButton("Submit", new RedeemSubmitListener(inputName, inputAccount, tier))
                .setNegativeButton("Cancel", null)
                .show();
    }

    void superOnResume() { super.onResume(); }
    static void callSuperOnResume(PointsFragment f) { f.superOnResume(); }
}
