/*
 * Traced method bodies of the Home fragment, each taking the fragment as its first argument and
 * reading or writing its fields directly. onCreateView binds the views and attaches the click
 * listeners, then calls loadGreeting, loadOffers and loadTicker, so the view fields must be
 * assigned before those loads run. Offer and ticker rows are requested through SupabaseClient.get
 * and handed to callback objects, while parseAndShow and fixListHeight turn an offer response into
 * list rows and size the list to hold them. onResume starts the ticker rotation on tickerHandler
 * and onPause removes it, and the listeners lead to openOffer and showPinDialog.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug-traced method bodies of the Home tab fragment (offers, greeting and ticker).
 */
public class HomeFragmentDebug {

    public static final View onCreateView(HomeFragment fragment, LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onObjectVariableDeclare("inflater", 1);
            thread.onVariableWrite(1, inflater);
            thread.onObjectVariableDeclare("container", 2);
            thread.onVariableWrite(2, container);
            thread.onObjectVariableDeclare("savedInstanceState", 3);
            thread.onVariableWrite(3, savedInstanceState);
            thread.onStatementStart(50);
            thread.onObjectVariableDeclare("view", 5);
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            thread.onVariableWrite(5, view);

            // Initialize views
            thread.onStatementStart(52);
            // loadGreeting, fixListHeight and the ticker code read these fields, so they must be
            // set before the load calls at the end of this method.
            fragment.lvOffers = (ListView) view.findViewById(R.id.lvHomeOffers);
            thread.onStatementStart(53);
            fragment.tvEmpty = (TextView) view.findViewById(R.id.tvHomeEmpty);
            thread.onStatementStart(54);
            fragment.tvGreeting = (TextView) view.findViewById(R.id.tvHomeGreeting);
            thread.onStatementStart(55);
            fragment.tvCardPoints = (TextView) view.findViewById(R.id.tvHomeCardPoints);
            thread.onStatementStart(56);
            fragment.tvTicker = (TextView) view.findViewById(R.id.tvTicker);

            // Start ticker marquee
            thread.onStatementStart(58);
            // A TextView marquee only scrolls while the view is selected, so this starts the
            // ticker scrolling without needing focus.
            fragment.tvTicker.setSelected(true);

            // Card click handlers
            thread.onStatementStart(60);
            thread.onObjectVariableDeclare("cardRefer", 6);
            View cardRefer = view.findViewById(R.id.cardReferHome);
            thread.onVariableWrite(6, cardRefer);
            thread.onStatementStart(61);
            thread.onObjectVariableDeclare("cardActivity", 7);
            View cardActivity = view.findViewById(R.id.cardActivityHome);
            thread.onVariableWrite(7, cardActivity);

            thread.onStatementStart(62);
            thread.onObjectVariableDeclare("giftIcon", 8);
            View giftIcon = view.findViewById(R.id.giftIconHome);
            thread.onVariableWrite(8, giftIcon);
            // Tap 7 times on the gift icon to open the PIN dialog
            thread.onStatementStart(64);
            giftIcon.setOnClickListener(fragment.new GiftIconListener());

            thread.onStatementStart(77);
            // Each listener is an inner class of the fragment and reaches it through getFragment
            // in its traced body.
            cardRefer.setOnClickListener(fragment.new ReferClickListener());

            thread.onStatementStart(85);
            cardActivity.setOnClickListener(fragment.new ActivityClickListener());

            // Offer click handler
            thread.onStatementStart(93);
            fragment.lvOffers.setOnItemClickListener(fragment.new OfferItemClickListener());

            // Load data
            thread.onStatementStart(99);
            // loadGreeting fills its views straight from preferences, while loadOffers and
            // loadTicker only issue requests whose results arrive through OffersCallback and
            // TickerCallback.
            fragment.loadGreeting();
            thread.onStatementStart(100);
            fragment.loadOffers();
            thread.onStatementStart(101);
            fragment.loadTicker();

            thread.onStatementStart(103);
            return view;
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Open offer details
     */
    public static final void openOffer(HomeFragment fragment, int position) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onIntVariableDeclare("position", 1);
            thread.onVariableWrite(1, position);
            thread.onStatementStart(107);
            // Guards against a position outside the current offerList, such as -1 or one equal to
            // size(), by returning without starting anything.
            if (position < 0 || position >= fragment.offerList.size()) {
                thread.onStatementStart(107);
                return;
            }

            thread.onStatementStart(108);
            thread.onObjectVariableDeclare("offer", 3);
            JSONObject offer = fragment.offerList.get(position);
            thread.onVariableWrite(3, offer);
            thread.onStatementStart(109);
            thread.onObjectVariableDeclare("offerId", 4);
            // An offer without an "offer_key" sends an empty string as the extra, never null.
            String offerId = offer.optString("offer_key", "");
            thread.onVariableWrite(4, offerId);

            thread.onStatementStart(110);
            thread.onObjectVariableDeclare("intent", 5);
            // The intent is built with the host activity as its context and carries the offer's
            // fields to OfferDetailsActivity as extras.
            Intent intent = new Intent(fragment.getActivity(), OfferDetailsActivity.class);
            thread.onVariableWrite(5, intent);
            thread.onStatementStart(111);
            intent.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offerId);
            // Missing fields fall back to defaults, so every one of the five extras is always
            // present: empty strings for text and 0 for points.
            intent.putExtra(OfferDetailsActivity.EXTRA_TITLE, offer.optString("title", ""));
            intent.putExtra(OfferDetailsActivity.EXTRA_POINTS, offer.optInt("points", 0));
            intent.putExtra(OfferDetailsActivity.EXTRA_ICON, offer.optString("icon", ""));
            intent.putExtra(OfferDetailsActivity.EXTRA_URL, offer.optString("url", ""));
            thread.onStatementStart(112);
            fragment.startActivity(intent);
            thread.onStatementStart(113);
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Show PIN input dialog
     */
    public static final void showPinDialog(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(116);
            // Both the EditText and the dialog builder need a Context, so a fragment with no
            // activity shows no dialog.
            if (fragment.getActivity() == null) {
                thread.onStatementStart(116);
                return;
            }

            thread.onStatementStart(118);
            thread.onObjectVariableDeclare("input", 2);
            final EditText input = new EditText(fragment.getActivity());
            thread.onVariableWrite(2, input);
            thread.onStatementStart(119);
            // The visible-password variation shows the typed characters instead of masking them.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            thread.onStatementStart(120);
            input.setHint("Enter PIN");

            thread.onStatementStart(122);
            // PinDialogListener gets the EditText so it can read the entry when OK is pressed.
            // Cancel has a null listener, so it only dismisses.
            new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Enter PIN")
                .setView(input)
                .setPositiveButton("OK", fragment.new PinDialogListener(input))
                .setNegativeButton("Cancel", null)
                .show();
            thread.onStatementStart(135);
        } finally {
            thread.onMethodExit();
        }
    }

    public static final void onResume(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(139);
            // The superclass onResume runs first, as Android requires of fragment lifecycle
            // overrides.
            HomeFragment.callSuperOnResume(fragment);
            thread.onStatementStart(140);
            // The balance is reread from preferences on each resume, so the card shows the value
            // stored now rather than the one read in onCreateView.
            fragment.loadGreeting();
            thread.onStatementStart(141);
            // startTickerRotation clears any pending runnable before posting, so repeated resumes
            // do not stack rotations.
            fragment.startTickerRotation();
            thread.onStatementStart(142);
        } finally {
            thread.onMethodExit();
        }
    }

    public static final void onPause(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(146);
            HomeFragment.callSuperOnPause(fragment);
            thread.onStatementStart(147);
            // tickerRunnable stays null until startTickerRotation has had messages to schedule;
            // removing it stops the rotation while paused, and onResume starts it again.
            if (fragment.tickerRunnable != null) {
                thread.onStatementStart(147);
                fragment.tickerHandler.removeCallbacks(fragment.tickerRunnable);
            }
            thread.onStatementStart(148);
        } finally {
            thread.onMethodExit();
        }
    }

    // ================================================================
    // GREETING LOADING
    // ================================================================

    public static final void loadGreeting(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(151);
            // Returns early when detached, since getSharedPreferences is called on the activity.
            if (fragment.getActivity() == null) {
                thread.onStatementStart(151);
                return;
            }

            thread.onStatementStart(152);
            thread.onObjectVariableDeclare("prefs", 2);
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
            thread.onVariableWrite(2, prefs);
            thread.onStatementStart(153);
            thread.onLongVariableDeclare("points", 3);
            // A missing key yields 0; a stored balance of 250 makes the card read "250 pts".
            long currentBalance = prefs.getLong("user_points", 0);
            thread.onVariableWrite(3, currentBalance);

            thread.onStatementStart(154);
            // The greeting is fixed text; only the points card depends on stored data.
            fragment.tvGreeting.setText("Hi there");
            thread.onStatementStart(155);
            fragment.tvCardPoints.setText(currentBalance + " pts");
            thread.onStatementStart(156);
        } finally {
            thread.onMethodExit();
        }
    }

    // ================================================================
    // OFFERS LOADING
    // ================================================================

    public static final void loadOffers(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(159);
            // The query asks for every column of offers, newest created_at first, and the response
            // goes to OffersCallback rather than being returned here.
            SupabaseClient.get("offers?select=*&order=created_at.desc", fragment.new OffersCallback());
            thread.onStatementStart(172);
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Parse offers response and update UI
     */
    public static final void parseAndShow(HomeFragment fragment, String response) {
        // Turns a response into offer rows, or shows the error state. Any parse failure, including
        // JSON that is not an array, goes to ParseErrorRunnable.
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onObjectVariableDeclare("response", 1);
            thread.onVariableWrite(1, response);
            thread.onStatementStart(175);
            // A detached fragment drops the response, because both branches below post to the
            // activity's UI thread.
            if (fragment.getActivity() == null) {
                thread.onStatementStart(175);
                return;
            }

            thread.onStatementStart(176);
            try {
                thread.onStatementStart(177);
                thread.onObjectVariableDeclare("arr", 3);
                JSONArray arr = new JSONArray(response);
                thread.onVariableWrite(3, arr);
                thread.onStatementStart(178);
                // View updates are posted with runOnUiThread so they run on the main thread
                // whichever thread calls this; OffersParsedRunnable receives the parsed array.
                fragment.getActivity().runOnUiThread(fragment.new OffersParsedRunnable(arr));

            } catch (Exception e) {
                thread.onObjectVariableDeclare("e", 3);
                thread.onVariableWrite(3, e);
                thread.onStatementStart(195);
                thread.onStatementStart(196);
                fragment.getActivity().runOnUiThread(fragment.new ParseErrorRunnable());
            }
            thread.onStatementStart(202);
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Fix ListView height for scrolling
     */
    public static final void fixListHeight(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(206);
            // Returns before any measuring when the list view is unset or the fragment is
            // detached.
            if (fragment.lvOffers == null || fragment.getActivity() == null) {
                thread.onStatementStart(206);
                return;
            }

            thread.onStatementStart(207);
            thread.onObjectVariableDeclare("adapter", 2);
            ListAdapter adapter = fragment.lvOffers.getAdapter();
            thread.onVariableWrite(2, adapter);
            thread.onStatementStart(208);
            // With no rows the height becomes 0 and the method returns, which also keeps the
            // divider term below from using a count of -1.
            if (adapter == null || adapter.getCount() == 0) {
                thread.onStatementStart(209);
                thread.onObjectVariableDeclare("p0", 3);
                ViewGroup.LayoutParams params = fragment.lvOffers.getLayoutParams();
                thread.onVariableWrite(3, params);
                thread.onStatementStart(210);
                params.height = 0;
                thread.onStatementStart(211);
                fragment.lvOffers.setLayoutParams(params);
                thread.onStatementStart(212);
                return;
            }

            // Calculate proper width
            thread.onStatementStart(214);
            thread.onIntVariableDeclare("screenWidth", 3);
            // widthPixels is the whole display width, not the list's own width, so rows are
            // measured as if they could span the screen.
            int screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
            thread.onVariableWrite(3, screenWidth);
            thread.onStatementStart(215);
            thread.onIntVariableDeclare("widthSpec", 4);
            // At most the screen width and an unlimited height let each row report the height its
            // content wants at that width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
            thread.onVariableWrite(4, widthSpec);
            thread.onStatementStart(216);
            thread.onIntVariableDeclare("heightSpec", 5);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            thread.onVariableWrite(5, heightSpec);

            thread.onStatementStart(217);
            thread.onIntVariableDeclare("total", 6);
            int totalHeight = 0;
            thread.onVariableWrite(6, totalHeight);
            thread.onStatementStart(218);
            thread.onStatementStart(218);
            thread.onIntVariableDeclare("i", 7);
            int i = 0;
            thread.onVariableWrite(7, i);
            // Every row is built and measured on each call, so the work grows with the number of
            // offers.
            while (i < adapter.getCount()) {
                thread.onStatementStart(219);
                thread.onObjectVariableDeclare("item", 8);
                // A null convertView asks the adapter for a new row view rather than one being
                // reused.
                View item = adapter.getView(i, null, fragment.lvOffers);
                thread.onVariableWrite(8, item);
                thread.onStatementStart(220);
                item.measure(widthSpec, heightSpec);
                thread.onStatementStart(221);
                totalHeight += item.getMeasuredHeight();
                thread.onVariableWrite(6, totalHeight);
                thread.onStatementStart(218);
                i++;
                thread.onVariableWrite(7, i);
            }
            thread.onStatementStart(223);
            // Dividers sit only between rows, hence count - 1: three rows of 100 with a divider
            // height of 2 give 300 + 2 * 2 = 304.
            int finalHeight = totalHeight + (fragment.lvOffers.getDividerHeight() * (adapter.getCount() - 1));
            thread.onVariableWrite(6, finalHeight);

            thread.onStatementStart(224);
            thread.onObjectVariableDeclare("params", 7);
            ViewGroup.LayoutParams params = fragment.lvOffers.getLayoutParams();
            thread.onVariableWrite(7, params);
            thread.onStatementStart(225);
            // The stored height adds 8 to that sum, so the example list gets 312, an explicit
            // height meant to cover every row.
            params.height = finalHeight + 8;
            thread.onStatementStart(226);
            fragment.lvOffers.setLayoutParams(params);
            thread.onStatementStart(227);
            fragment.lvOffers.requestLayout();
            thread.onStatementStart(228);
        } finally {
            thread.onMethodExit();
        }
    }

    // ================================================================
    // TICKER LOADING
    // ================================================================

    public static final void loadTicker(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(231);
            // Requests the name and cash_amount of at most 15 approved redeem requests, newest
            // first; TickerCallback receives the result.
            String endpoint = "redeem_requests?status=eq.approved&select=name,cash_amount&order=created_at.desc&limit=15";
            SupabaseClient.get(endpoint, fragment.new TickerCallback());
            thread.onStatementStart(259);
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Mask name to protect privacy (show first 3 chars + ***)
     */
    public static final String maskName(HomeFragment fragment, String fullName) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onObjectVariableDeclare("name", 1);
            thread.onVariableWrite(1, fullName);
            thread.onStatementStart(262);
            // Null, empty or whitespace-only names become "A user".
            if (fullName == null || fullName.trim().isEmpty()) {
                thread.onStatementStart(262);
                return "A user";
            }
            thread.onStatementStart(263);
            String n = fullName.trim();
            thread.onVariableWrite(1, n);
            thread.onStatementStart(264);
            // Trimmed names longer than 3 characters keep their first 3, so "  abcdef " becomes
            // "abc***"; shorter names keep every character, so "ab" becomes "ab***" and "abc"
            // becomes "abc***".
            if (n.length() > 3) {
                thread.onStatementStart(265);
                return n.substring(0, 3) + "***";
            }
            thread.onStatementStart(264);
            return n + "***";
        } finally {
            thread.onMethodExit();
        }
    }

    /**
     * Start ticker message rotation
     */
    public static final void startTickerRotation(HomeFragment fragment) {
        ADRTThread thread = ADRT.onMethodEnter(67L);
        try {
            thread.onThisAvailable(fragment);
            thread.onStatementStart(269);
            // Removing the pending runnable first means calling this again replaces the queued
            // rotation instead of adding a second one.
            if (fragment.tickerRunnable != null) {
                thread.onStatementStart(269);
                fragment.tickerHandler.removeCallbacks(fragment.tickerRunnable);
            }
            thread.onStatementStart(270);
            // With no messages nothing new is scheduled, and any earlier rotation has already been
            // removed above.
            if (fragment.tickerMessages.isEmpty()) {
                thread.onStatementStart(270);
                return;
            }

            thread.onStatementStart(272);
            // The field keeps this instance so onPause and the next call here can remove exactly
            // it from tickerHandler.
            fragment.tickerRunnable = fragment.new TickerRotationRunnable();
            thread.onStatementStart(280);
            // The first rotation step runs 4000 ms after this call.
            fragment.tickerHandler.postDelayed(fragment.tickerRunnable, 4000);
            thread.onStatementStart(281);
        } finally {
            thread.onMethodExit();
        }
    }
}
