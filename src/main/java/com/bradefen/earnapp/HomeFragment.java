/*
 * Builds the home screen: it shows the stored point balance, loads offers and recent approved
 * withdrawals through SupabaseClient, and links shortcuts to other tabs and to an offer-details
 * screen. Network callbacks parse the JSON and pass the results to the UI thread as Runnable inner
 * classes, which fill offerList or tickerMessages and update the views. After each adapter change,
 * fixListHeight sizes the offers ListView to its full content height. Two Handlers drive timed
 * state: one resets the gift-tap counter, and the other rotates ticker messages every four
 * seconds, started in onResume and stopped in onPause.
 */
package com.bradefen.earnapp;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// ============================================================
// HomeFragment:
//   • Greeting + card with points
//   • Refer & Earn and My Activity shortcuts
//   • Offers list
//   • Scrolling marquee of recent withdrawals
// ============================================================

    public class HomeFragment extends Fragment {

    /**
     * The PIN dialog compares the typed text against this value with an exact, case-sensitive
     * equals, after trimming the typed text.
     */
    private static final String SECRET_PIN = "YOUR_SECRET_PIN";

    // ── Data backing the offers list ──
    ArrayList<JSONObject> offerList = new ArrayList<>();

    // ── Views ──
    ListView lvOffers;
    TextView tvEmpty, tvGreeting, tvCardPoints, tvTicker;

    // ── Secret 7-tap logic ──
    int giftTapCount = 0;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment;
     * posted tap resets run on that thread.
     */
    Handler tapResetHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in GiftIconListener can cancel the exact reset
     * that was posted earlier.
     */
    Runnable tapResetRunnable = new TapResetRunnable();

    // ── Marquee ticker state ──
    List<String> tickerMessages = new ArrayList<>();
    /**
     * Index of the message currently shown in tvTicker; it is set to 0 for each new message list
     * and advanced modulo the list size.
     */
    int tickerIndex = 0;
    Handler tickerHandler = new Handler();
    /**
     * Stays null until the first rotation starts; it is kept so that a restart or onPause can
     * cancel the exact posted instance.
     */
    Runnable tickerRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_home, container, false);

    lvOffers = (ListView) v.findViewById(R.id.lvHomeOffers);
    tvEmpty = (TextView) v.findViewById(R.id.tvHomeEmpty);

    tvGreeting = (TextView) v.findViewById(R.id.tvHomeGreeting);
    tvCardPoints = (TextView) v.findViewById(R.id.tvHomeCardPoints);
    tvTicker = (TextView) v.findViewById(R.id.tvTicker);
    tvTicker.setSelected(true); // enable marquee scroll

    View cardRefer = v.findViewById(R.id.cardReferHome);
    View cardActivity = v.findViewById(R.id.cardActivityHome);
    View giftIcon = v.findViewById(R.id.giftIconHome);

    giftIcon.setOnClickListener(new GiftIconListener());

    cardRefer.setOnClickListener(new ReferClickListener());

    cardActivity.setOnClickListener(new ActivityClickListener());

    lvOffers.setOnItemClickListener(new OfferItemClickListener());
// Offers and the ticker are fetched once per view creation, while the greeting is reloaded again
// in every onResume.
loadGreeting();
    loadOffers();
    loadTicker();

    return v;
}

    @Override
    public void onResume() {
    super.onResume();
    // Reloads points on each return, so a balance changed elsewhere shows without recreating the
    // view.
    loadGreeting();
    // Restarts rotation when the fragment becomes visible; if no messages have arrived yet, it
    // only cancels and returns.
    startTickerRotation();
}

    @Override
    public void onPause() {
    super.onPause();
    // Stops the self-reposting rotation chain while the fragment is paused; the null check covers
    // a pause before any rotation has started.
    if (tickerRunnable != null) tickerHandler.removeCallbacks(tickerRunnable);
}

    // ============================================================
// GREETING — fixed greeting plus points from SharedPreferences.
// ============================================================
    final void loadGreeting() {
    // getActivity() is null while the fragment is detached, and reading preferences then would
    // fail, so the method returns early.
    if (getActivity() == null) return;
    SharedPreferences prefs = getActivity().getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
    // A missing "user_points" key shows as "0 pts".
    long points = prefs.getLong("user_points", 0);
    tvGreeting.setText("Hi there");
    tvCardPoints.setText(points + " pts");
}

    // ============================================================
// OFFERS
// ============================================================
    final void loadOffers() {
    // Asks for every column of offers, with the newest created_at first.
    String query = "offers?select=*&order=created_at.desc";
    // OffersCallback.onSuccess passes the raw body to parseAndShow, and onError shows the empty
    // view.
    SupabaseClient.get(query, new OffersCallback());
}

    final void parseAndShow(String json) {
    if (getActivity() == null) return;
    try {
    // Parsing runs on whichever thread delivered the callback; only the work that touches views is
    // moved to the UI thread.
    final JSONArray arr = new JSONArray(json);
    getActivity().runOnUiThread(new OffersParsedRunnable(arr));
} catch (Exception e) {
    // Malformed JSON leaves the list unchanged and just reveals the empty-state text.
    getActivity().runOnUiThread(new ParseErrorRunnable());
}
}

    // ============================================================
// FIX LISTVIEW HEIGHT — measure every item to size the list.
// ============================================================
    final void fixListHeight() {
    if (lvOffers == null || getActivity() == null) return;
    ListAdapter adapter = lvOffers.getAdapter();
    // With no rows, the height is forced to 0 so no blank area remains where the list would be.
    if (adapter == null || adapter.getCount() == 0) {
    ViewGroup.LayoutParams lp = lvOffers.getLayoutParams();
    lp.height = 0;
    lvOffers.setLayoutParams(lp);
    return;
}

    // Width AT_MOST the screen width lets rows wrap text much as they would on screen, and the
    // UNSPECIFIED height lets each row report its natural height.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(
    getResources().getDisplayMetrics().widthPixels,
    View.MeasureSpec.AT_MOST
    );
    int heightSpec = View.MeasureSpec.makeMeasureSpec(
    0, View.MeasureSpec.UNSPECIFIED
    );

    int totalHeight = 0;
    for (int i = 0; i < adapter.getCount(); i++) {
    // Passing a null convertView makes the adapter inflate a fresh row for every index, used only
    // for measuring.
    View item = adapter.getView(i, null, lvOffers);
    item.measure(widthSpec, heightSpec);
    totalHeight += item.getMeasuredHeight();
}

    // Dividers sit only between rows, so there are count - 1 of them.
    int divider = lvOffers.getDividerHeight() * (adapter.getCount() - 1);
    ViewGroup.LayoutParams lp = lvOffers.getLayoutParams();
    // For example, three rows of 120 px with 2 px dividers give 360 + 4 + 8 = 372 px, where the 8
    // px is a fixed extra margin.
    lp.height = totalHeight + divider + 8;
    lvOffers.setLayoutParams(lp);
    lvOffers.requestLayout();
}

    // ============================================================
// MARQUEE — latest approved withdrawals.
// ============================================================
    final void loadTicker() {
    // Only approved requests, only the name and cash_amount columns, and at most the 15 newest.
    String query = "redeem_requests?status=eq.approved&select=name,cash_amount&order=created_at.desc&limit=15";
    SupabaseClient.get(query, new TickerCallback());
}

    final String maskName(String name) {
    // Null or blank names become "A user"; other names are trimmed before masking.
    if (name == null || name.trim().length() == 0) return "A user";
    name = name.trim();
    if (name.length() <= 3) return name + "***";
    return name.substring(0, 3) + "***";
}

    final void startTickerRotation() {
    // Cancelling first means repeated calls, from onResume and from TickerUpdateRunnable, never
    // leave two rotation chains running.
    if (tickerRunnable != null) tickerHandler.removeCallbacks(tickerRunnable);
    if (tickerMessages.isEmpty()) return;

    tickerRunnable = new TickerRotationRunnable();
    // The first switch comes after 4000 ms, because TickerUpdateRunnable has already shown message
    // 0.
    tickerHandler.postDelayed(tickerRunnable, 4000);
}

    final void openOffer(int position) {
    // Ignores positions outside offerList, which can happen if the list changed between the tap
    // and this call.
    if (position < 0 || position >= offerList.size()) return;
    JSONObject offer = offerList.get(position);
    // Offers are keyed by offer_key, as on the Offer tab. A missing key is sent as an empty string.
    String offerId = offer.optString("offer_key", "");

    // Missing fields fall back to an empty string or 0, so OfferDetailsActivity always receives
    // every extra.
    Intent i = new Intent(getActivity(), OfferDetailsActivity.class);
    i.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offerId);
    i.putExtra(OfferDetailsActivity.EXTRA_TITLE, offer.optString("title", ""));
    i.putExtra(OfferDetailsActivity.EXTRA_POINTS, offer.optInt("points", 0));
    i.putExtra(OfferDetailsActivity.EXTRA_ICON, offer.optString("icon", ""));
    i.putExtra(OfferDetailsActivity.EXTRA_URL, offer.optString("url", ""));
    startActivity(i);
}

    /**
     * Shows a PIN prompt dialog. If the entered PIN matches,
     * launches SecretVideoActivity.
     */
    final void showPinDialog() {
    if (getActivity() == null) return;

    final EditText input = new EditText(getActivity());
    // The visible-password variation shows the typed characters as plain text.
    input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    input.setHint("Enter PIN");

    // Only OK is handled by PinDialogListener; Cancel has a null listener and just closes the
    // dialog.
    new AlertDialog.Builder(getActivity())
            .setTitle("Enter PIN")
            .setView(input)
            .setPositiveButton("OK", new PinDialogListener(input))
            .setNegativeButton("Cancel", null)
            .show();
}

    // ============================================================
// OFFER ADAPTER — binds offers to the item_offer layout.
// ============================================================
    class OfferAdapter extends ArrayAdapter<JSONObject> {

    OfferAdapter() {
        // The adapter is backed by offerList itself, so clearing or filling that list changes the
        // adapter's data; resource 0 works because getView inflates item_offer directly.
        super(getActivity(), 0, offerList);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder h;
        View v = convertView;

        // A new row gets its child views looked up once and cached in its tag; a recycled row
        // reuses that holder and skips the findViewById calls.
        if (v == null) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.item_offer, parent, false);
            h = new ViewHolder();
            h.tvTitle = v.findViewById(R.id.tvOfferTitle);
            h.tvPoints = v.findViewById(R.id.tvOfferPoints);
            h.tvIcon = v.findViewById(R.id.tvOfferIcon);
            h.ivThumb = v.findViewById(R.id.ivOfferThumb);
            h.btnClaim = v.findViewById(R.id.btnClaim);
            v.setTag(h);
        } else {
            h = (ViewHolder) v.getTag();
        }

        JSONObject o = offerList.get(pos);
        String title    = o.optString("title", "Offer");
        long points     = o.optLong("points", 0);
        String icon     = o.optString("icon", "");

        h.tvTitle.setText(title);
        h.tvPoints.setText(points + " pts");

        // ── Icon: shows URL image if it starts with http, otherwise emoji/char. ──
        if (icon.length() > 0 && icon.startsWith("http")) {
            h.tvIcon.setVisibility(View.GONE);
            h.ivThumb.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadInto(icon, h.ivThumb);
        } else {
            h.ivThumb.setVisibility(View.GONE);
            h.tvIcon.setVisibility(View.VISIBLE);
            // An empty icon falls back to a default single character.
            h.tvIcon.setText(icon.length() > 0 ? icon : "\u2B50");
        }

        // A new listener is set on every bind, so a recycled row's button opens the offer at its
        // current position, not an old one.
        h.btnClaim.setOnClickListener(new OpenOfferListener(pos));

        return v;
    }

        class OpenOfferListener implements View.OnClickListener {
            final int position;

            OpenOfferListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                openOffer(position);
            }

            static OfferAdapter getOuter(OpenOfferListener l) { return l.outer(); }
            OfferAdapter outer() { return OfferAdapter.this; }
        }

    static HomeFragment getOuter(OfferAdapter a) { return a.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    // ============================================================
// VIEW HOLDER
// ============================================================
    static class ViewHolder {
    /**
     * Child views of one offer row, cached in the row's tag by OfferAdapter.getView.
     */
    TextView tvTitle, tvPoints, tvIcon;
    ImageView ivThumb;
    Button btnClaim;
}

    // ============================================================
// LISTENERS AND RUNNABLES
// ============================================================

    class GiftIconListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every tap cancels the pending reset, so the count only survives while each tap comes
            // within 2000 ms of the previous one.
            giftTapCount++;
            tapResetHandler.removeCallbacks(tapResetRunnable);
            // On the seventh quick tap the counter resets and the PIN dialog opens; for example,
            // six taps followed by a 2.5 s pause set the count back to 0.
            if (giftTapCount >= 7) {
                giftTapCount = 0;
                showPinDialog();
            } else {
                tapResetHandler.postDelayed(tapResetRunnable, 2000);
            }
        }

        HomeFragment getFragment() { return HomeFragment.this; }
    }

    class ReferClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The instanceof test is also false when the fragment is detached and getActivity()
            // returns null.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).goToReferTab();
            }
        }

        HomeFragment getFragment() { return HomeFragment.this; }
    }

    class ActivityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).goToActivityTab();
            }
        }

        HomeFragment getFragment() { return HomeFragment.this; }
    }

    class OfferItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
    // The row position goes straight to openOffer, which bounds-checks it against offerList.
    openOffer(pos);
}

        class ItemEmptyRunnable implements Runnable {
            @Override
            public void run() {
                tvEmpty.setVisibility(View.VISIBLE);
            }

            OfferItemClickListener getOfferListener() { return OfferItemClickListener.this; }
        }

    HomeFragment getFragment() { return HomeFragment.this; }
}

    class ShowEmptyRunnable implements Runnable {
        @Override
        public void run() {
            tvEmpty.setVisibility(View.VISIBLE);
        }

        static HomeFragment getOuter(ShowEmptyRunnable r) { return r.outer(); }
        HomeFragment outer() { return HomeFragment.this; }
    }

    class PinDialogListener implements DialogInterface.OnClickListener {
    final EditText input;

    PinDialogListener(EditText input) {
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
    String pin = input.getText().toString().trim();
    // A wrong PIN does nothing further; the dialog closes either way.
    if (pin.equals(SECRET_PIN)) {
    startActivity(new Intent(getActivity(), SecretVideoActivity.class));
}
}

    static HomeFragment getOuter(PinDialogListener l) { return l.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    class OffersCallback implements SupabaseClient.Callback {
    @Override public void onSuccess(String json) { parseAndShow(json); }
    @Override public void onError(String error) {
    if (getActivity() != null) {
    // The empty-state text appears only if the fragment is still attached when the error arrives.
    getActivity().runOnUiThread(new ErrorEmptyRunnable());
}
}

    class ErrorEmptyRunnable implements Runnable {
    @Override
    public void run() {
        tvEmpty.setVisibility(View.VISIBLE);
    }

    static OffersCallback getOuter(ErrorEmptyRunnable r) { return r.outer(); }
    OffersCallback outer() { return OffersCallback.this; }
}

    static HomeFragment getOuter(OffersCallback c) { return c.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    class OffersParsedRunnable implements Runnable {
    final JSONArray arr;

    OffersParsedRunnable(JSONArray arr) {
        this.arr = arr;
    }

    @Override
    public void run() {
        // offerList is rebuilt on the UI thread, the same thread on which the adapter reads it, so
        // the adapter never sees a half-filled list.
        offerList.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                // Elements that are not JSON objects are skipped individually rather than aborting
                // the whole list.
                offerList.add(arr.getJSONObject(i));
            } catch (Exception ignored) {}
        }

        if (offerList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

        // A fresh adapter is set on each load, and fixListHeight must run after it because that
        // method reads getAdapter().
        lvOffers.setAdapter(new OfferAdapter());
        fixListHeight();
    }

    static HomeFragment getOuter(OffersParsedRunnable r) { return r.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    class ParseErrorRunnable implements Runnable {
        @Override
        public void run() {
            tvEmpty.setVisibility(View.VISIBLE);
        }

        static HomeFragment getOuter(ParseErrorRunnable r) { return r.outer(); }
        HomeFragment outer() { return HomeFragment.this; }
    }

    class TickerCallback implements SupabaseClient.Callback {
    @Override
    public void onSuccess(String json) {
    try {
    JSONArray arr = new JSONArray(json);
    final List<String> messages = new ArrayList<>();
    for (int i = 0; i < arr.length(); i++) {
    JSONObject o = arr.getJSONObject(i);
    // The explicit isNull check maps a JSON null name to "A user" before optString is consulted.
    String name = o.isNull("name") ? "A user" : o.optString("name", "A user");
    double amount = o.optDouble("cash_amount", 0);
    String masked = maskName(name);
    // Amounts are truncated, not rounded, so 49.99 shows as Rs49; a null name becomes "A u***"
    // after maskName.
    messages.add(masked + " successfully withdrew Rs" + (long) amount);
}

    // Checked after the loop because the fragment may have detached while the request was in
    // flight.
    if (getActivity() == null) return;
    getActivity().runOnUiThread(new TickerUpdateRunnable(messages));
} catch (Exception ignored) {}
}

    /**
     * Network errors are ignored, which leaves the current ticker text as it is.
     */
    @Override public void onError(String error) {}

    static HomeFragment getOuter(TickerCallback c) { return c.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    class TickerUpdateRunnable implements Runnable {
    final List<String> messages;

    TickerUpdateRunnable(List<String> messages) {
        this.messages = messages;
    }

    @Override
    public void run() {
        // The list is replaced in place and the index reset; with an empty result, the text stays
        // as it was and startTickerRotation only cancels.
        tickerMessages.clear();
        tickerMessages.addAll(messages);
        tickerIndex = 0;
        if (!tickerMessages.isEmpty()) {
            tvTicker.setText(tickerMessages.get(0));
        }
        startTickerRotation();
    }

    static HomeFragment getOuter(TickerUpdateRunnable r) { return r.outer(); }
    HomeFragment outer() { return HomeFragment.this; }
}

    class TickerRotationRunnable implements Runnable {
        @Override
        public void run() {
            // Stops the chain without reposting if the view is gone or the list has been emptied.
            if (tvTicker == null || tickerMessages.isEmpty()) return;
            // For example, with 3 messages at index 2, the next index is (2 + 1) % 3 = 0, so the
            // display wraps to the newest message.
            tickerIndex = (tickerIndex + 1) % tickerMessages.size();
            tvTicker.setText(tickerMessages.get(tickerIndex));
            // The runnable reposts itself, forming a loop that only removeCallbacks in onPause or
            // startTickerRotation ends.
            tickerHandler.postDelayed(this, 4000);
        }

        static HomeFragment getOuter(TickerRotationRunnable r) { return r.outer(); }
        HomeFragment outer() { return HomeFragment.this; }
    }

    static class Offer {
    String id, icon, title, url;
    int points;
    /**
     * Each argument is stored in the field of the same name.
     */
    Offer(String id, String icon, String title, int points, String url) {
        this.id = id; this.icon = icon; this.title = title;
        this.points = points; this.url = url;
    }
}

    class TapResetRunnable implements Runnable {
    /**
     * Runs 2000 ms after the last gift tap, unless a newer tap cancelled it first.
     */
    @Override public void run() { giftTapCount = 0; }

    HomeFragment getFragment() { return HomeFragment.this; }
    }

    static void callSuperOnResume(HomeFragment f) { f.superOnResume(); }
    static void callSuperOnPause(HomeFragment f) { f.superOnPause(); }
    void superOnResume() { super.onResume(); }
    void superOnPause() { super.onPause(); }
}
