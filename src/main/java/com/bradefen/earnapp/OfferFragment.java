/*
 * Loads offers from a Supabase REST query and shows them in a list, each with a status taken from
 * per-offer SharedPreferences keys. SupabaseClient hands back JSON to OffersCallback, which parses
 * it into Offer objects and posts a runnable to the UI thread. That runnable swaps the contents of
 * the shared offers list and notifies the adapter. While the fragment is resumed, a one-second
 * ticker redraws the visible rows so the countdown text stays current. Tapping a row opens
 * OfferDetailsActivity with that offer's fields.
 */
package com.bradefen.earnapp;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferFragment extends Fragment {

    /**
     * getStatusText reads keys in this file: "offer_claimed_", "offer_submitted_" or
     * "offer_start_" followed by the offer id.
     */
    private static final String PREFS_NAME = "earnapp_prefs";
    /**
     * Length of the countdown measured from the stored start time: 3,600,000 ms.
     */
    private static final long WAIT_MILLIS = 60 * 60 * 1000L; // 1 hour

    // UI
    ListView lvMyOffers;
    /**
     * getCount and getView read the offers list directly, so that list is only replaced on the UI
     * thread and then followed by notifyDataSetChanged.
     */
    MyOfferAdapter adapter;

    // Data model
    static class Offer {
        /**
         * Taken from the offer_key column; used as the suffix of the preference keys and sent as
         * EXTRA_OFFER_ID.
         */
        String id;
        String icon;
        String title;
        int points;
        String url;       // optional URL to open
        /**
         * An empty string makes the row show the icon text instead of a thumbnail.
         */
        String imageUrl;  // optional thumbnail

        Offer(String id, String icon, String title, int points, String url, String imageUrl) {
            this.id = id;
            this.icon = icon;
            this.title = title;
            this.points = points;
            this.url = url;
            this.imageUrl = imageUrl;
        }
    }

    // Loaded from Supabase
    List<Offer> offers = new ArrayList<>();

    // Live update handler
    Handler handler = new Handler();
    /**
     * A new instance is made in each onResume and removed in onPause, so only one tick chain runs
     * at a time.
     */
    Runnable tickRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_offer, container, false);

        lvMyOffers = v.findViewById(R.id.lvMyOffers);
        adapter = new MyOfferAdapter();
        lvMyOffers.setAdapter(adapter);

        // Runs each time the view is created; the list stays empty until the callback delivers
        // rows.
        loadOffers();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // invalidateViews makes getView run again for visible rows, which recomputes each status
        // from the clock. The runnable reposts itself only while the list view exists.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (lvMyOffers != null) {
                    lvMyOffers.invalidateViews();
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(tickRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this removal the chain would keep redrawing every second after the fragment is
        // paused.
        if (tickRunnable != null) handler.removeCallbacks(tickRunnable);
    }

    boolean isNetworkAvailable() {
        // A detached fragment has no context to query, so it is reported as offline.
        if (getActivity() == null) return false;
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    void showNetworkError() {
        if (getActivity() != null) {
            // Callers may run on the network callback thread, and a Toast must be shown from the
            // UI thread.
            getActivity().runOnUiThread(new ShowErrorRunnable());
        }
    }

    // ================= LOAD OFFERS FROM SUPABASE =================

    void loadOffers() {
        // Selects every column, oldest created_at first, so list order follows creation order.
        SupabaseClient.get("offers?select=*&order=created_at.asc", new OffersCallback());
    }

    SharedPreferences prefs() {
        // Mode 0 is private mode. getActivity() is used without a null check, so this must only be
        // called while attached.
        return getActivity().getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Claimed wins over submitted, which wins over the timer. Example: a start 10 minutes ago
     * gives elapsed 600,000 and remaining 3,000,000, so "In Progress - 50m 0s left"; remaining
     * 125,500 gives 2m 5s.
     */
    String getStatusText(Offer o) {
        SharedPreferences p = prefs();
        boolean claimed = p.getBoolean("offer_claimed_" + o.id, false);
        if (claimed) return "Completed";

        boolean submitted = p.getBoolean("offer_submitted_" + o.id, false);
        if (submitted) return "Pending Review";

        long startTime = p.getLong("offer_start_" + o.id, 0);
        // A missing key reads as 0 and means no start was recorded.
        if (startTime == 0) {
            return "Not Started";
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            long remaining = WAIT_MILLIS - elapsed;
            // Once an hour has passed, the status stays "Ready to Upload" until a submitted or
            // claimed flag is set.
            if (remaining <= 0) {
                return "Ready to Upload";
            } else {
                long minutes = remaining / 60000;
                long seconds = (remaining / 1000) % 60;
                return "In Progress - " + minutes + "m " + seconds + "s left";
            }
        }
    }

    // ================= ADAPTER =================
    class MyOfferAdapter extends BaseAdapter {

        public int getCount() {
            return offers.size();
        }

        public Object getItem(int i) {
            return offers.get(i);
        }

        /**
         * Positions double as ids, so ids are not stable if the list is reloaded.
         */
        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused as-is, so every view below is set again on each bind.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.item_my_offer, parent, false);
            }

            Offer o = offers.get(position);

            TextView tvIcon   = convertView.findViewById(R.id.tvIcon);
            TextView tvTitle  = convertView.findViewById(R.id.tvTitle);
            TextView tvStatus = convertView.findViewById(R.id.tvStatus);
            TextView tvPoints = convertView.findViewById(R.id.tvPoints);
            ImageView ivThumb = convertView.findViewById(R.id.ivThumb);

            tvTitle.setText(o.title);
            tvPoints.setText("+" + o.points + " pts");
            tvStatus.setText(getStatusText(o));

            // Show image if available, fallback to emoji icon
            if (o.imageUrl != null && o.imageUrl.length() > 0) {
                // Both visibilities are set in each branch because a recycled row may come from
                // the other mode.
                tvIcon.setVisibility(View.GONE);
                ivThumb.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadInto(o.imageUrl, ivThumb);
            } else {
                ivThumb.setVisibility(View.GONE);
                tvIcon.setVisibility(View.VISIBLE);
                tvIcon.setText(o.icon);
            }

            // A fresh listener is bound on each call, so a recycled row opens its current offer
            // and not the one it showed before.
            convertView.setOnClickListener(new OfferClickListener(o));

            return convertView;
        }

        class DetailsClickListenerA implements View.OnClickListener {
            final Offer offer;
            DetailsClickListenerA(Offer offer) { this.offer = offer; }

            /**
             * Builds the same Intent with the same extras as OfferClickListener.
             */
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OfferDetailsActivity.class);
                i.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offer.id);
                i.putExtra(OfferDetailsActivity.EXTRA_TITLE, offer.title);
                i.putExtra(OfferDetailsActivity.EXTRA_POINTS, offer.points);
                i.putExtra(OfferDetailsActivity.EXTRA_ICON, offer.icon);
                i.putExtra(OfferDetailsActivity.EXTRA_URL, offer.url);
                startActivity(i);
            }
        }

        class DetailsClickListenerB implements View.OnClickListener {
            final Offer offer;
            DetailsClickListenerB(Offer offer) { this.offer = offer; }

            /**
             * Identical Intent to DetailsClickListenerA, carrying id, title, points, icon and url.
             */
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OfferDetailsActivity.class);
                i.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offer.id);
                i.putExtra(OfferDetailsActivity.EXTRA_TITLE, offer.title);
                i.putExtra(OfferDetailsActivity.EXTRA_POINTS, offer.points);
                i.putExtra(OfferDetailsActivity.EXTRA_ICON, offer.icon);
                i.putExtra(OfferDetailsActivity.EXTRA_URL, offer.url);
                startActivity(i);
            }
        }

        class OfferClickListener implements View.OnClickListener {
            final Offer offer;
            OfferClickListener(Offer offer) { this.offer = offer; }

            public void onClick(View v) {
                // imageUrl is not sent; only the icon value reaches the details screen.
                Intent i = new Intent(getActivity(), OfferDetailsActivity.class);
                i.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offer.id);
                i.putExtra(OfferDetailsActivity.EXTRA_TITLE, offer.title);
                i.putExtra(OfferDetailsActivity.EXTRA_POINTS, offer.points);
                i.putExtra(OfferDetailsActivity.EXTRA_ICON, offer.icon);
                i.putExtra(OfferDetailsActivity.EXTRA_URL, offer.url);
                startActivity(i);
            }
        }
    }

    // ================= RUNNABLES & CALLBACKS =================

    class ShowErrorRunnable implements Runnable {
        /**
         * Connectivity is checked at display time, so a connected device gets "Failed to load
         * offers" for both server errors and parse failures.
         */
        public void run() {
            if (getActivity() != null) {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed to load offers", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class OffersCallback implements SupabaseClient.Callback {
        public void onSuccess(String response) {
            try {
                // The response is expected to be a JSON array of offer rows.
                JSONArray arr = new JSONArray(response);
                List<Offer> loaded = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // icon field can be emoji OR image URL
                    String iconVal = obj.optString("icon", "\uD83C\uDF81");
                    // If it looks like a URL, also use it as imageUrl
                    String imgUrl = (iconVal != null && iconVal.startsWith("http")) ? iconVal : "";
                    // offer_key, title and points are required, and getString or getInt throws if
                    // any is missing. That sends the whole batch to the catch, leaving the list
                    // unchanged. An icon starting with "http" is also used as imageUrl, so the row
                    // shows it as a thumbnail; otherwise imageUrl is empty.
                    loaded.add(new Offer(
                            obj.getString("offer_key"),
                            iconVal,
                            obj.getString("title"),
                            obj.getInt("points"),
                            obj.optString("url", ""),
                            imgUrl
                    ));
                }
                // If the fragment has detached, the parsed rows are dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new UpdateOffersRunnable(loaded));
            } catch (Exception e) {
                // Any parse failure discards the whole batch and reports it as an error; the
                // previous list stays shown.
                showNetworkError();
            }
        }

        public void onError(String error) {
            showNetworkError();
        }

        class UpdateOffersRunnable implements Runnable {
            final List<Offer> loaded;
            UpdateOffersRunnable(List<Offer> loaded) { this.loaded = loaded; }
            public void run() {
                // Clearing and refilling in one UI-thread runnable means the adapter never sees a
                // partly filled list.
                offers.clear();
                offers.addAll(loaded);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same parsing as OffersCallback, except the thumbnail comes from a separate image_url column.
     * Failures and errors show no message and leave the list unchanged.
     */
    class LegacyOffersCallback implements SupabaseClient.Callback {
        public void onSuccess(String response) {
            try {
                JSONArray arr = new JSONArray(response);
                List<Offer> loaded = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    loaded.add(new Offer(
                            obj.getString("offer_key"),
                            obj.optString("icon", "\uD83C\uDF81"),
                            obj.getString("title"),
                            obj.getInt("points"),
                            obj.optString("url", ""),
                            obj.optString("image_url", "")
                    ));
                }
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new ApplyOffersRunnable(loaded));
            } catch (Exception e) {
            }
        }

        public void onError(String error) {
        }

        class ApplyOffersRunnable implements Runnable {
            final List<Offer> loaded;
            ApplyOffersRunnable(List<Offer> loaded) { this.loaded = loaded; }
            /**
             * Replaces the list contents the same way UpdateOffersRunnable does.
             */
            public void run() {
                offers.clear();
                offers.addAll(loaded);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }
}
