/*
 * Runs the main screen's logic as static methods that each take the activity instance as
 * __adrt_this and read or write its fields directly. onCreate binds the views, the five-tab bottom
 * bar and the first fragment. The tab handlers then swap between lazily created fragments by
 * hiding one and showing another. A points balance is kept in the PREFS SharedPreferences store,
 * mirrored into currentPoints, drawn by updatePointsUI and pushed to the remote users table
 * through SupabaseClient. onResume rereads the balance and, at most once per cooldown window,
 * starts the offer, ban and broadcast checks. The views and the navTexts/navIcons arrays must be
 * bound in onCreate before setActiveNav or updatePointsUI can draw into them.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class MainActivity$0$debug {

    /**
     * Builds the screen in a fixed order: content view, view references, points pill, menu button,
     * stored balance, notification setup, tab bar, then the starting fragment. A restart after
     * state loss takes the restore branch instead of adding a new home fragment.
     */
    public static final void onCreate(final MainActivity __adrt_this, final Bundle savedInstanceState) {
        // Every method here has the same wrapper: it obtains an ADRTThread, reports this, its
        // variables and its statements, and calls onMethodExit in finally. That exit call
        // therefore runs on normal return, on early return and when an exception escapes.
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onObjectVariableDeclare("savedInstanceState", 1);
        __adrt_thread.onVariableWrite(1, savedInstanceState);
        __adrt_thread.onStatementStart(56);
        // The superclass onCreate has to run before setContentView and before any findViewById
        // call.
        MainActivity.superOnCreate(__adrt_this,savedInstanceState);
        __adrt_thread.onStatementStart(57);
        __adrt_this.setContentView(R.layout.main);
        __adrt_thread.onStatementStart(59);
        // These references must be set before loadPoints runs below, because updatePointsUI writes
        // the balance into tvPointsBalance and tvRsBalance.
        __adrt_this.tvGreeting = (TextView) __adrt_this.findViewById(R.id.tvGreeting);
        __adrt_thread.onStatementStart(60);
        __adrt_this.tvPointsBalance = (TextView) __adrt_this.findViewById(R.id.tvPointsBalance);
        __adrt_thread.onStatementStart(61);
        __adrt_this.tvRsBalance = (TextView) __adrt_this.findViewById(R.id.tvRsBalance);
        __adrt_thread.onStatementStart(64);
        __adrt_thread.onObjectVariableDeclare("pillBg", 3);
        // Builds the rounded background for the points pill: white fill, 30 dp corner radius and a
        // 1 dp light grey border, all converted to pixels through dp.
        GradientDrawable pillBg = new GradientDrawable();
        __adrt_thread.onVariableWrite(3, pillBg);
        __adrt_thread.onStatementStart(65);
        pillBg.setColor(Color.WHITE);
        __adrt_thread.onStatementStart(66);
        pillBg.setCornerRadius(__adrt_this.dp(30));
        __adrt_thread.onStatementStart(67);
        pillBg.setStroke(__adrt_this.dp(1), Color.parseColor("#E6E6E6"));
        __adrt_thread.onStatementStart(68);
        __adrt_this.findViewById(R.id.pointsPill).setBackgroundDrawable(pillBg);
        __adrt_thread.onStatementStart(71);
        __adrt_this.findViewById(R.id.ivMenu).setOnClickListener(__adrt_this.new MenuClickListener());
        __adrt_thread.onStatementStart(77);
        // Placed after the balance views are bound so the stored points show as soon as the screen
        // is created.
        __adrt_this.loadPoints();
        __adrt_thread.onStatementStart(79);
        // The channel is created before the permission request and before the daily reminder is
        // scheduled.
        NotificationHelper.createChannel(__adrt_this);
        __adrt_thread.onStatementStart(80);
        __adrt_this.requestNotificationPermissionIfNeeded();
        __adrt_thread.onStatementStart(81);
        __adrt_this.scheduleDailyReminder();
        __adrt_thread.onStatementStart(83);
        __adrt_thread.onObjectVariableDeclare("navHome", 4);
        View navHome = __adrt_this.findViewById(R.id.navHome);
        __adrt_thread.onVariableWrite(4, navHome);
        __adrt_thread.onStatementStart(84);
        __adrt_thread.onObjectVariableDeclare("navOffer", 5);
        View navOffer = __adrt_this.findViewById(R.id.navOffer);
        __adrt_thread.onVariableWrite(5, navOffer);
        __adrt_thread.onStatementStart(85);
        __adrt_thread.onObjectVariableDeclare("navActivity", 6);
        View navActivity = __adrt_this.findViewById(R.id.navActivity);
        __adrt_thread.onVariableWrite(6, navActivity);
        __adrt_thread.onStatementStart(86);
        __adrt_thread.onObjectVariableDeclare("navPoints", 7);
        View navPoints = __adrt_this.findViewById(R.id.navPoints);
        __adrt_thread.onVariableWrite(7, navPoints);
        __adrt_thread.onStatementStart(87);
        __adrt_thread.onObjectVariableDeclare("navRefer", 8);
        View navRefer = __adrt_this.findViewById(R.id.navRefer);
        __adrt_thread.onVariableWrite(8, navRefer);
        __adrt_thread.onStatementStart(89);
        // navTexts and navIcons are parallel arrays in the order home, offer, activity, points,
        // refer. The indexes passed to setActiveNav, such as 2 in goToActivityTab and 4 in
        // goToReferTab, depend on this order.
        __adrt_this.navTexts = new TextView[]{
            (TextView) __adrt_this.findViewById(R.id.navHomeText),
            (TextView) __adrt_this.findViewById(R.id.navOfferText),
            (TextView) __adrt_this.findViewById(R.id.navActivityText),
            (TextView) __adrt_this.findViewById(R.id.navPointsText),
            (TextView) __adrt_this.findViewById(R.id.navReferText)
        };
        __adrt_thread.onStatementStart(96);
        __adrt_this.navIcons = new TextView[]{
            (TextView) __adrt_this.findViewById(R.id.navHomeIcon),
            (TextView) __adrt_this.findViewById(R.id.navOfferIcon),
            (TextView) __adrt_this.findViewById(R.id.navActivityIcon),
            (TextView) __adrt_this.findViewById(R.id.navPointsIcon),
            (TextView) __adrt_this.findViewById(R.id.navReferIcon)
        };
        __adrt_thread.onStatementStart(104);
        // Each tab gets its own listener instance, an inner class of the activity, so each handler
        // can reach the activity's fields and methods.
        navHome.setOnClickListener(__adrt_this.new HomeTabClickListener());
        __adrt_thread.onStatementStart(111);
        navOffer.setOnClickListener(__adrt_this.new OfferTabClickListener());
        __adrt_thread.onStatementStart(118);
        navActivity.setOnClickListener(__adrt_this.new ActivityTabClickListener());
        __adrt_thread.onStatementStart(125);
        navPoints.setOnClickListener(__adrt_this.new PointsTabClickListener());
        __adrt_thread.onStatementStart(132);
        navRefer.setOnClickListener(__adrt_this.new ReferTabClickListener());
        __adrt_thread.onStatementStart(140);
        // A null bundle means a fresh start, so the home fragment is added. Otherwise the
        // FragmentManager has already restored the fragments, and adding home again would put a
        // second copy in the container.
        if (savedInstanceState == null) {
            __adrt_thread.onStatementStart(141);
            __adrt_thread.onObjectVariableDeclare("ft", 9);
            FragmentTransaction ft = __adrt_this.getFragmentManager().beginTransaction();
            __adrt_thread.onVariableWrite(9, ft);
            __adrt_thread.onStatementStart(142);
            // Home is tagged "home", while switchToFragment tags the other fragments with their
            // class's simple name. The restore branch looks up each one by its matching tag.
            ft.add(R.id.fragmentContainer, __adrt_this.getHomeFragment(), "home");
            __adrt_thread.onStatementStart(143);
            ft.commit();
            __adrt_thread.onStatementStart(144);
            // activeFragment is updated at once, although commit only schedules the transaction.
            __adrt_this.activeFragment = __adrt_this.homeFragment;
        } else {
            __adrt_thread.onStatementStart(145);
            __adrt_thread.onObjectVariableDeclare("fm", 10);
            android.app.FragmentManager fm = __adrt_this.getFragmentManager();
            __adrt_thread.onVariableWrite(10, fm);
            __adrt_this.homeFragment = fm.findFragmentByTag("home");
            // These tags equal getSimpleName of OfferFragment, ActivityFragment, PointsFragment
            // and ReferFragment, as set in switchToFragment. Renaming one of those classes makes
            // its lookup here return null, and a later switch would then add a second copy.
            __adrt_this.offerFragment = fm.findFragmentByTag("OfferFragment");
            __adrt_this.activityFragment = fm.findFragmentByTag("ActivityFragment");
            __adrt_this.pointsFragment = fm.findFragmentByTag("PointsFragment");
            __adrt_this.referFragment = fm.findFragmentByTag("ReferFragment");
            // Chooses the fragment that was visible before the restart. A fragment that was never
            // added comes back null and is skipped. If several are not hidden, the last one in
            // array order wins.
            for (Fragment f : new Fragment[]{__adrt_this.homeFragment, __adrt_this.offerFragment,
                    __adrt_this.activityFragment, __adrt_this.pointsFragment, __adrt_this.referFragment}) {
                if (f != null && !f.isHidden()) __adrt_this.activeFragment = f;
            }
        }
        __adrt_thread.onStatementStart(147);
        // Both branches highlight tab 0 here, whichever fragment was restored as active.
        __adrt_this.setActiveNav(0);
        __adrt_thread.onStatementStart(150);
        // The Handler is bound to the looper of the thread running onCreate, the main thread, so
        // StartupRunnable runs there about 400 ms after onCreate returns.
        new Handler().postDelayed(__adrt_this.new StartupRunnable(), 400);
        __adrt_thread.onStatementStart(160);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to nearest. For example, with
     * density 2.0 and value 30: 30 × 2.0 + 0.5 = 60.5, truncated to 60. With density 1.5 and value
     * 1: 1.5 + 0.5 = 2.0, giving 2.
     */
    public static final int dp(final MainActivity __adrt_this, final int value) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onIntVariableDeclare("value", 1);
        __adrt_thread.onVariableWrite(1, value);
        __adrt_thread.onStatementStart(163);
        return (int) (value * __adrt_this.getResources().getDisplayMetrics().density + 0.5f);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Shows a two-item list dialog. MenuDialogClickListener receives the tapped position: 0 for
     * "Refer Friends", 1 for "Daily Check-In". Reordering the array changes what each position
     * means to that listener.
     */
    public static final void showMenuDialog(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(167);
        __adrt_thread.onObjectVariableDeclare("items", 2);
        String[] items = {"Refer Friends", "Daily Check-In"};
        __adrt_thread.onVariableWrite(2, items);
        __adrt_thread.onStatementStart(168);
        new AlertDialog.Builder(__adrt_this).setItems(items, __adrt_this.new MenuDialogClickListener()).show();
        __adrt_thread.onStatementStart(179);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Records index in activeNavIndex and restyles every tab. The matching tab gets COLOR_ACTIVE
     * with bold text, and all others get COLOR_INACTIVE with normal text. An index outside 0–4,
     * such as -1, leaves every tab styled inactive.
     */
    public static final void setActiveNav(final MainActivity __adrt_this, final int index) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onIntVariableDeclare("index", 1);
        __adrt_thread.onVariableWrite(1, index);
        __adrt_thread.onStatementStart(182);
        __adrt_this.activeNavIndex = index;
        __adrt_thread.onStatementStart(183);
        __adrt_thread.onStatementStart(183);
        __adrt_thread.onIntVariableDeclare("i", 3);
        int i = 0;
        __adrt_thread.onVariableWrite(3, i);
        // The loop is bounded by navTexts.length and indexes navIcons with the same i, so navIcons
        // must be at least as long as navTexts.
        while (i < __adrt_this.navTexts.length) {
            __adrt_thread.onStatementStart(184);
            if (i == index) {
                __adrt_thread.onStatementStart(185);
                __adrt_this.navTexts[i].setTextColor(MainActivity.COLOR_ACTIVE);
                __adrt_thread.onStatementStart(186);
                __adrt_this.navTexts[i].setTypeface(null, Typeface.BOLD);
                __adrt_thread.onStatementStart(187);
                __adrt_this.navIcons[i].setTextColor(MainActivity.COLOR_ACTIVE);
            } else {
                __adrt_thread.onStatementStart(189);
                __adrt_this.navTexts[i].setTextColor(MainActivity.COLOR_INACTIVE);
                __adrt_thread.onStatementStart(190);
                __adrt_this.navTexts[i].setTypeface(null, Typeface.NORMAL);
                __adrt_thread.onStatementStart(191);
                __adrt_this.navIcons[i].setTextColor(MainActivity.COLOR_INACTIVE);
            }
            __adrt_thread.onStatementStart(183);
            i++;
            __adrt_thread.onVariableWrite(3, i);
        }
        __adrt_thread.onStatementStart(194);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Creates the home fragment on first request and returns the same instance after that. In the
     * restore branch of onCreate the field is filled from the FragmentManager, so this getter does
     * not create a duplicate.
     */
    public static final Fragment getHomeFragment(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(197);
        if (__adrt_this.homeFragment == null) {
            __adrt_thread.onStatementStart(197);
            __adrt_this.homeFragment = new HomeFragment();
        }
        __adrt_thread.onStatementStart(198);
        return __adrt_this.homeFragment;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Same lazy pattern as getHomeFragment. switchToFragment tags a new instance "OfferFragment",
     * the tag onCreate looks up on restore.
     */
    public static final Fragment getOfferFragment(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(201);
        if (__adrt_this.offerFragment == null) {
            __adrt_thread.onStatementStart(201);
            __adrt_this.offerFragment = new OfferFragment();
        }
        __adrt_thread.onStatementStart(202);
        return __adrt_this.offerFragment;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Lazily creates and caches the activity tab's fragment, tagged "ActivityFragment" when
     * switchToFragment first adds it.
     */
    public static final Fragment getActivityFragment(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(205);
        if (__adrt_this.activityFragment == null) {
            __adrt_thread.onStatementStart(205);
            __adrt_this.activityFragment = new ActivityFragment();
        }
        __adrt_thread.onStatementStart(206);
        return __adrt_this.activityFragment;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Lazily creates and caches the points tab's fragment, tagged "PointsFragment" when first
     * added.
     */
    public static final Fragment getPointsFragment(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(209);
        if (__adrt_this.pointsFragment == null) {
            __adrt_thread.onStatementStart(209);
            __adrt_this.pointsFragment = new PointsFragment();
        }
        __adrt_thread.onStatementStart(210);
        return __adrt_this.pointsFragment;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Lazily creates and caches the refer tab's fragment, tagged "ReferFragment" when first added.
     */
    public static final Fragment getReferFragment(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(213);
        if (__adrt_this.referFragment == null) {
            __adrt_thread.onStatementStart(213);
            __adrt_this.referFragment = new ReferFragment();
        }
        __adrt_thread.onStatementStart(214);
        return __adrt_this.referFragment;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Swaps the container's visible fragment in one transaction. It adds target if needed, hides
     * the current one and shows target. Fragments are hidden rather than removed, so each keeps
     * its views and state across tab changes. Passing the already active fragment does nothing.
     */
    public static final void switchToFragment(final MainActivity __adrt_this, final Fragment target) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onObjectVariableDeclare("target", 1);
        __adrt_thread.onVariableWrite(1, target);
        __adrt_thread.onStatementStart(218);
        if (__adrt_this.activeFragment != target) {
            __adrt_thread.onStatementStart(220);
            __adrt_thread.onObjectVariableDeclare("ft", 3);
            FragmentTransaction ft = __adrt_this.getFragmentManager().beginTransaction();
            __adrt_thread.onVariableWrite(3, ft);
            __adrt_thread.onStatementStart(222);
            // Adds the fragment only on its first use. Adding an already-added fragment again
            // would fail, while later switches just show it.
            if (!target.isAdded()) {
                __adrt_thread.onStatementStart(223);
                ft.add(R.id.fragmentContainer, target, target.getClass().getSimpleName());
            }
            __adrt_thread.onStatementStart(226);
            // activeFragment can be null when a restore found no visible fragment, and in that
            // case there is nothing to hide.
            if (__adrt_this.activeFragment != null) {
                __adrt_thread.onStatementStart(227);
                ft.hide(__adrt_this.activeFragment);
            }
            __adrt_thread.onStatementStart(229);
            ft.show(target);
            __adrt_thread.onStatementStart(230);
            ft.commit();
            __adrt_thread.onStatementStart(232);
            // Set right after commit so a quick second tap on the same tab hits the equality check
            // above and does nothing.
            __adrt_this.activeFragment = target;
            __adrt_thread.onStatementStart(233);
        } else {
            __adrt_thread.onStatementStart(218);
        }
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Opens the refer tab from outside the tab bar. It sets the header text, highlights tab 4 and
     * switches to the refer fragment, doing the same steps a tab listener would.
     */
    public static final void goToReferTab(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(236);
        __adrt_this.tvGreeting.setText("Refer");
        __adrt_thread.onStatementStart(237);
        __adrt_this.setActiveNav(4);
        __adrt_thread.onStatementStart(238);
        __adrt_this.switchToFragment(__adrt_this.getReferFragment());
        __adrt_thread.onStatementStart(239);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Opens the activity tab the same way, using header text "Activity" and nav index 2.
     */
    public static final void goToActivityTab(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(242);
        __adrt_this.tvGreeting.setText("Activity");
        __adrt_thread.onStatementStart(243);
        __adrt_this.setActiveNav(2);
        __adrt_thread.onStatementStart(244);
        __adrt_this.switchToFragment(__adrt_this.getActivityFragment());
        __adrt_thread.onStatementStart(245);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Rereads the stored balance on every resume, so points saved elsewhere show here. The three
     * network checks run only when CHECK_COOLDOWN_MS has passed since lastCheckTime.
     */
    public static final void onResume(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(249);
        MainActivity.superOnResume(__adrt_this);
        __adrt_thread.onStatementStart(250);
        __adrt_this.loadPoints();
        __adrt_thread.onStatementStart(252);
        __adrt_thread.onLongVariableDeclare("now", 2);
        long now = System.currentTimeMillis();
        __adrt_thread.onVariableWrite(2, now);
        __adrt_thread.onStatementStart(253);
        // For example, if CHECK_COOLDOWN_MS were 60000 and the last check ran 30000 ms ago, 30000
        // < 60000, so all three checks are skipped on this resume.
        if (now - __adrt_this.lastCheckTime >= MainActivity.CHECK_COOLDOWN_MS) {
            __adrt_thread.onStatementStart(254);
            // The timestamp is stored before the requests start, so the window starts now even if
            // a request later fails.
            __adrt_this.lastCheckTime = now;
            __adrt_thread.onStatementStart(255);
            __adrt_this.checkApprovedOffers();
            __adrt_thread.onStatementStart(256);
            __adrt_this.checkIfBanned();
            __adrt_thread.onStatementStart(257);
            __adrt_this.checkBroadcasts();
        }
        __adrt_thread.onStatementStart(259);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Asks the users table for this device's banned column. The reply goes to BannedCheckCallback.
     * No request is sent while the ban dialog is already up.
     */
    public static final void checkIfBanned(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(262);
        if (!__adrt_this.banDialogShowing) {
            __adrt_thread.onStatementStart(263);
            __adrt_thread.onObjectVariableDeclare("deviceId", 2);
            String deviceId = MainActivity.getDeviceId(__adrt_this);
            __adrt_thread.onVariableWrite(2, deviceId);
            __adrt_thread.onStatementStart(264);
            SupabaseClient.get(
                "users?device_id=eq." + deviceId + "&select=banned",
                __adrt_this.new BannedCheckCallback()
            );
            __adrt_thread.onStatementStart(283);
        } else {
            __adrt_thread.onStatementStart(262);
        }
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Shows a blocking dialog whose only button is handled by BannedDialogClickListener. The
     * check-and-set on banDialogShowing stops overlapping dialogs when several checks answer close
     * together.
     */
    public static final void showBannedDialog(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(286);
        if (__adrt_this.banDialogShowing) {
            __adrt_thread.onStatementStart(286);
            return;
        }
        __adrt_thread.onStatementStart(287);
        // The flag is set before the dialog is built, so a second call arriving meanwhile returns
        // at the guard above.
        __adrt_this.banDialogShowing = true;
        __adrt_thread.onStatementStart(289);
        __adrt_thread.onObjectVariableDeclare("builder", 2);
        AlertDialog.Builder builder = new AlertDialog.Builder(__adrt_this);
        __adrt_thread.onVariableWrite(2, builder);
        __adrt_thread.onStatementStart(290);
        builder.setTitle("Account Blocked");
        __adrt_thread.onStatementStart(291);
        builder.setMessage("Your account has been blocked by the admin. Contact support for more information.");
        __adrt_thread.onStatementStart(292);
        // Not cancelable, so the back key and outside taps do not dismiss it. The positive button
        // is the only way out.
        builder.setCancelable(false);
        __adrt_thread.onStatementStart(293);
        builder.setPositiveButton("Close App", __adrt_this.new BannedDialogClickListener());
        __adrt_thread.onStatementStart(298);
        builder.show();
        __adrt_thread.onStatementStart(299);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Fetches broadcasts based on the timestamp stored under "last_broadcast_check". Both
     * callbacks get prefs so they can act on the same store.
     */
    public static final void checkBroadcasts(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(303);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(304);
        __adrt_thread.onObjectVariableDeclare("lastCheck", 3);
        String lastCheck = prefs.getString("last_broadcast_check", null);
        __adrt_thread.onVariableWrite(3, lastCheck);
        __adrt_thread.onStatementStart(306);
        // With no stored timestamp, only the newest broadcast's created_at is requested (ordered
        // descending, limit 1) instead of the full list.
        if (lastCheck == null) {
            __adrt_thread.onStatementStart(308);
            SupabaseClient.get("broadcasts?select=created_at&order=created_at.desc&limit=1",
                __adrt_this.new BroadcastFirstCallback(prefs));
            __adrt_thread.onStatementStart(321);
        } else {
            __adrt_thread.onStatementStart(324);
            // With a stored timestamp, it requests every broadcast created strictly after it,
            // oldest first. BroadcastListCallback receives both that timestamp and prefs.
            SupabaseClient.get("broadcasts?created_at=gt." + lastCheck + "&select=*&order=created_at.asc",
                __adrt_this.new BroadcastListCallback(lastCheck, prefs));
            __adrt_thread.onStatementStart(356);
        }
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Copies the persisted balance into currentPoints and redraws the balance views. A store with
     * no "user_points" entry yields 0.
     */
    public static final void loadPoints(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(359);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(360);
        __adrt_this.currentPoints = prefs.getLong("user_points", 0);
        __adrt_thread.onStatementStart(361);
        __adrt_this.updatePointsUI();
        __adrt_thread.onStatementStart(362);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Adds amount to the persisted balance, saves it, redraws the views and pushes the new total
     * to the server. The base is read from prefs rather than from currentPoints, so a value saved
     * elsewhere is included.
     */
    public static final void addPoints(final MainActivity __adrt_this, final long amount) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onLongVariableDeclare("amount", 1);
        __adrt_thread.onVariableWrite(1, amount);
        __adrt_thread.onStatementStart(365);
        __adrt_thread.onObjectVariableDeclare("prefs", 4);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(4, prefs);
        __adrt_thread.onStatementStart(366);
        // For example, a stored 120 plus an amount of 30 gives 150. A negative amount lowers the
        // balance the same way.
        __adrt_this.currentPoints = prefs.getLong("user_points", 0) + amount;
        __adrt_thread.onStatementStart(367);
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // loadPoints right after this already sees 150.
        prefs.edit().putLong("user_points", __adrt_this.currentPoints).apply();
        __adrt_thread.onStatementStart(368);
        __adrt_this.updatePointsUI();
        __adrt_thread.onStatementStart(369);
        __adrt_this.syncPointsToSupabase();
        __adrt_thread.onStatementStart(370);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Returns the cached balance, which is only as recent as the last loadPoints or addPoints
     * call.
     */
    public static final long getCurrentPoints(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(373);
        return __adrt_this.currentPoints;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Writes the balance as points and as rupees. The null checks let it be called before the
     * views are bound, without failing.
     */
    public static final void updatePointsUI(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(377);
        if (__adrt_this.tvPointsBalance != null) {
            __adrt_thread.onStatementStart(378);
            __adrt_this.tvPointsBalance.setText(String.valueOf(__adrt_this.currentPoints));
        }
        __adrt_thread.onStatementStart(380);
        if (__adrt_this.tvRsBalance != null) {
            __adrt_thread.onStatementStart(381);
            // The long division truncates. For example, if POINTS_PER_RUPEE were 100, then 250
            // points would show "Rs2".
            __adrt_this.tvRsBalance.setText("Rs" + (__adrt_this.currentPoints / MainActivity.POINTS_PER_RUPEE));
        }
        __adrt_thread.onStatementStart(383);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Sends the full current total, not the change, as a PATCH on this device's users row. Results
     * go to PointsSyncCallback.
     */
    public static final void syncPointsToSupabase(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(386);
        __adrt_thread.onObjectVariableDeclare("deviceId", 2);
        String deviceId = MainActivity.getDeviceId(__adrt_this);
        __adrt_thread.onVariableWrite(2, deviceId);
        __adrt_thread.onStatementStart(387);
        __adrt_thread.onObjectVariableDeclare("json", 3);
        // For a balance of 150 the body is {"points":150}.
        String json = "{\"points\":" + __adrt_this.currentPoints + "}";
        __adrt_thread.onVariableWrite(3, json);
        __adrt_thread.onStatementStart(388);
        SupabaseClient.patch("users?device_id=eq." + deviceId, json, __adrt_this.new PointsSyncCallback());
        __adrt_thread.onStatementStart(392);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * From API 33 on, POST_NOTIFICATIONS must be granted at run time. Earlier versions skip this
     * request. The answer comes back in onRequestPermissionsResult under NOTIF_PERMISSION_REQUEST.
     */
    public static final void requestNotificationPermissionIfNeeded(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(395);
        if (Build.VERSION.SDK_INT >= 33) {
            __adrt_thread.onStatementStart(396);
            if (__adrt_this.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                __adrt_thread.onStatementStart(398);
                __adrt_this.requestPermissions(
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    MainActivity.NOTIF_PERMISSION_REQUEST
                );
            }
        }
        __adrt_thread.onStatementStart(401);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Forwards the permission result to the superclass, then looks only at the notification
     * request code.
     */
    public static final void onRequestPermissionsResult(final MainActivity __adrt_this, final int requestCode, final String[] permissions, final int[] grantResults) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onIntVariableDeclare("requestCode", 1);
        __adrt_thread.onVariableWrite(1, requestCode);
        __adrt_thread.onObjectVariableDeclare("permissions", 2);
        __adrt_thread.onVariableWrite(2, permissions);
        __adrt_thread.onObjectVariableDeclare("grantResults", 3);
        __adrt_thread.onVariableWrite(3, grantResults);
        __adrt_thread.onStatementStart(405);
        MainActivity.superOnRequestPermissionsResult(__adrt_this,requestCode,permissions,grantResults);
        __adrt_thread.onStatementStart(406);
        if (requestCode == MainActivity.NOTIF_PERMISSION_REQUEST) {
            __adrt_thread.onStatementStart(407);
            // The length check comes first because the results array can be empty when the request
            // is interrupted, and reading index 0 would then throw.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
            }
        }
        __adrt_thread.onStatementStart(413);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Schedules one repeating alarm that delivers a broadcast to ReminderReceiver each day at or
     * after 20:00. The "daily_reminder_scheduled" flag limits this to one scheduling for as long
     * as the prefs survive.
     */
    public static final void scheduleDailyReminder(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(416);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(417);
        if (prefs.getBoolean("daily_reminder_scheduled", false)) {
            __adrt_thread.onStatementStart(417);
            return;
        }
        __adrt_thread.onStatementStart(419);
        __adrt_thread.onObjectVariableDeclare("intent", 3);
        Intent intent = new Intent(__adrt_this, ReminderReceiver.class);
        __adrt_thread.onVariableWrite(3, intent);
        __adrt_thread.onStatementStart(420);
        __adrt_thread.onIntVariableDeclare("flags", 5);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        __adrt_thread.onVariableWrite(5, flags);
        __adrt_thread.onStatementStart(421);
        if (Build.VERSION.SDK_INT >= 23) {
            __adrt_thread.onStatementStart(422);
            // FLAG_IMMUTABLE exists from API 23. Older devices use FLAG_UPDATE_CURRENT alone.
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            __adrt_thread.onVariableWrite(5, flags);
        }
        __adrt_thread.onStatementStart(424);
        __adrt_thread.onObjectVariableDeclare("pendingIntent", 6);
        // Request code 2001, together with the same ReminderReceiver intent, identifies this
        // PendingIntent. Asking again with both returns the same one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(__adrt_this, 2001, intent, flags);
        __adrt_thread.onVariableWrite(6, pendingIntent);
        __adrt_thread.onStatementStart(426);
        __adrt_thread.onObjectVariableDeclare("calendar", 7);
        Calendar calendar = Calendar.getInstance();
        __adrt_thread.onVariableWrite(7, calendar);
        __adrt_thread.onStatementStart(427);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        __adrt_thread.onStatementStart(428);
        calendar.set(Calendar.MINUTE, 0);
        __adrt_thread.onStatementStart(429);
        calendar.set(Calendar.SECOND, 0);
        __adrt_thread.onStatementStart(430);
        // For example, at 21:15 today's 20:00:00 has already passed, so the first alarm moves to
        // 20:00:00 tomorrow. At 19:00 it stays today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            __adrt_thread.onStatementStart(431);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        __adrt_thread.onStatementStart(434);
        __adrt_thread.onObjectVariableDeclare("alarmManager", 8);
        AlarmManager alarmManager = (AlarmManager) __adrt_this.getSystemService(Context.ALARM_SERVICE);
        __adrt_thread.onVariableWrite(8, alarmManager);
        __adrt_thread.onStatementStart(435);
        // An inexact daily repeat with RTC_WAKEUP lets the system batch the alarm near the
        // requested time and wake the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
            calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY,
            pendingIntent);
        __adrt_thread.onStatementStart(442);
        // The flag is written only after the alarm is set, so it stays false if scheduling throws.
        prefs.edit().putBoolean("daily_reminder_scheduled", true).apply();
        __adrt_thread.onStatementStart(443);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Returns the ANDROID_ID secure setting. This id is the key for every users and
     * offer_completions query in these methods. It is static, so any Context can use it.
     */
    public static final String getDeviceId$(final Context context) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onObjectVariableDeclare("context", 0);
        __adrt_thread.onVariableWrite(0, context);
        __adrt_thread.onStatementStart(446);
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Returns the stored referral code, or derives one from the device id on first use and stores
     * it. Later calls return the stored value even if the id changes.
     */
    public static final String getOrCreateReferralCode$(final Context context) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onObjectVariableDeclare("context", 0);
        __adrt_thread.onVariableWrite(0, context);
        __adrt_thread.onStatementStart(450);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = context.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(451);
        __adrt_thread.onObjectVariableDeclare("existing", 3);
        String existing = prefs.getString("referral_code", null);
        __adrt_thread.onVariableWrite(3, existing);
        __adrt_thread.onStatementStart(452);
        if (existing != null) {
            __adrt_thread.onStatementStart(452);
            return existing;
        }
        __adrt_thread.onStatementStart(454);
        __adrt_thread.onObjectVariableDeclare("deviceId", 4);
        String deviceId = MainActivity.getDeviceId(context);
        __adrt_thread.onVariableWrite(4, deviceId);
        __adrt_thread.onStatementStart(455);
        __adrt_thread.onObjectVariableDeclare("code", 5);
        // Takes at most the first seven characters and upper-cases them. For example,
        // "a1b2c3d4e5f6" becomes "A1B2C3D", and a three-character id "abc" becomes "ABC".
        String code = deviceId.substring(0, Math.min(7, deviceId.length())).toUpperCase();
        __adrt_thread.onVariableWrite(5, code);
        __adrt_thread.onStatementStart(456);
        prefs.edit().putString("referral_code", code).apply();
        __adrt_thread.onStatementStart(457);
        return code;
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Looks up this device in the users table unless "device_registered" is already true.
     * DeviceLookupCallback receives the id and prefs to act on the answer.
     */
    public static final void registerDeviceIfNeeded(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(461);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(462);
        if (prefs.getBoolean("device_registered", false)) {
            __adrt_thread.onStatementStart(462);
            return;
        }
        __adrt_thread.onStatementStart(464);
        __adrt_thread.onObjectVariableDeclare("deviceId", 3);
        String deviceId = MainActivity.getDeviceId(__adrt_this);
        __adrt_thread.onVariableWrite(3, deviceId);
        __adrt_thread.onStatementStart(466);
        SupabaseClient.get(
                "users?device_id=eq." + deviceId + "&select=*",
                __adrt_this.new DeviceLookupCallback(deviceId, prefs)
            );
        __adrt_thread.onStatementStart(493);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Builds a users row from the device id, the in-memory balance and the referral code, and
     * POSTs it. DeviceCreateCallback gets prefs to record the outcome.
     */
    public static final void createDeviceRecord(final MainActivity __adrt_this, final String deviceId, final SharedPreferences prefs) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onObjectVariableDeclare("deviceId", 1);
        __adrt_thread.onVariableWrite(1, deviceId);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(496);
        __adrt_thread.onObjectVariableDeclare("referralCode", 4);
        String referralCode = MainActivity.getOrCreateReferralCode(__adrt_this);
        __adrt_thread.onVariableWrite(4, referralCode);
        __adrt_thread.onStatementStart(497);
        __adrt_thread.onObjectVariableDeclare("json", 5);
        // For example, device "abc", 150 points and code "ABC" give
        // {"device_id":"abc","points":150,"referral_code":"ABC"}.
        String json = "{" +
            "\"device_id\":\"" + deviceId + "\"," +
            "\"points\":" + __adrt_this.currentPoints + "," +
            "\"referral_code\":\"" + referralCode + "\"" +
        "}";
        __adrt_thread.onVariableWrite(5, json);
        __adrt_thread.onStatementStart(499);
        SupabaseClient.post("users", json, __adrt_this.new DeviceCreateCallback(prefs));
        __adrt_thread.onStatementStart(505);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Requests this device's offer_completions rows that are approved but not yet credited.
     * OfferCompletionsCallback handles the rows that come back.
     */
    public static final void checkApprovedOffers(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(508);
        __adrt_thread.onObjectVariableDeclare("deviceId", 2);
        String deviceId = MainActivity.getDeviceId(__adrt_this);
        __adrt_thread.onVariableWrite(2, deviceId);
        __adrt_thread.onStatementStart(509);
        SupabaseClient.get(
                "offer_completions?device_id=eq." + deviceId
                    + "&status=eq.approved&credited=eq.false&select=*",
                __adrt_this.new OfferCompletionsCallback()
            );
        __adrt_thread.onStatementStart(540);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Offers a one-time dialog for entering a friend's referral code. ReferralSubmitClickListener
     * receives the input field and prefs. "Skip" has a null listener, so it only closes the
     * dialog.
     */
    public static final void maybeShowReferralPrompt(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(543);
        __adrt_thread.onObjectVariableDeclare("prefs", 2);
        SharedPreferences prefs = __adrt_this.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        __adrt_thread.onVariableWrite(2, prefs);
        __adrt_thread.onStatementStart(544);
        if (prefs.getBoolean("referral_prompt_shown", false)) {
            __adrt_thread.onStatementStart(544);
            return;
        }
        __adrt_thread.onStatementStart(545);
        // The flag is saved before the dialog opens, so the prompt never returns, even if the user
        // skips it, cancels it or the app closes while it is showing.
        prefs.edit().putBoolean("referral_prompt_shown", true).apply();
        __adrt_thread.onStatementStart(547);
        __adrt_thread.onObjectVariableDeclare("input", 3);
        EditText input = new EditText(__adrt_this);
        __adrt_thread.onVariableWrite(3, input);
        __adrt_thread.onStatementStart(548);
        input.setHint("Referral code (optional)");

        __adrt_thread.onStatementStart(550);
        new AlertDialog.Builder(__adrt_this)
            .setTitle("Have a referral code?")
            .setMessage("If a friend invited you, enter their code to support them. You can skip this.")
            .setView(input)
            .setPositiveButton("Submit", __adrt_this.new ReferralSubmitClickListener(input, prefs))
            .setNegativeButton("Skip", null)
            .show();
        __adrt_thread.onStatementStart(572);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Fetches the app_version row whose id is 1. VersionCallback decides from it whether to call
     * showUpdateDialog.
     */
    public static final void checkForUpdate(final MainActivity __adrt_this) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onStatementStart(575);
        SupabaseClient.get("app_version?id=eq.1&select=*", __adrt_this.new VersionCallback());
        __adrt_thread.onStatementStart(599);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }

    /**
     * Shows the update dialog. With forceUpdate it cannot be dismissed by back or outside taps and
     * has no "Later" button, leaving "Update Now" as the only choice.
     */
    public static final void showUpdateDialog(final MainActivity __adrt_this, final String downloadUrl, final String message, final boolean forceUpdate) {
        final ADRTThread __adrt_thread = ADRT.onMethodEnter(66);
        try {
        __adrt_thread.onThisAvailable(__adrt_this);
        __adrt_thread.onObjectVariableDeclare("downloadUrl", 1);
        __adrt_thread.onVariableWrite(1, downloadUrl);
        __adrt_thread.onObjectVariableDeclare("message", 2);
        __adrt_thread.onVariableWrite(2, message);
        __adrt_thread.onBoolVariableDeclare("forceUpdate", 3);
        __adrt_thread.onVariableWrite(3, forceUpdate);
        __adrt_thread.onStatementStart(602);
        __adrt_thread.onObjectVariableDeclare("builder", 5);
        AlertDialog.Builder builder = new AlertDialog.Builder(__adrt_this);
        __adrt_thread.onVariableWrite(5, builder);
        __adrt_thread.onStatementStart(603);
        builder.setTitle("Update Available");
        __adrt_thread.onStatementStart(604);
        builder.setMessage(message);
        __adrt_thread.onStatementStart(605);
        // Cancelable is the opposite of forceUpdate, so an optional update can be dismissed and a
        // forced one cannot.
        builder.setCancelable(!forceUpdate);

        __adrt_thread.onStatementStart(607);
        // UpdateNowClickListener receives both downloadUrl and forceUpdate, so it can act
        // differently for a forced update.
        builder.setPositiveButton("Update Now", __adrt_this.new UpdateNowClickListener(downloadUrl, forceUpdate));

        __adrt_thread.onStatementStart(617);
        if (!forceUpdate) {
            __adrt_thread.onStatementStart(618);
            builder.setNegativeButton("Later", null);
        }
        __adrt_thread.onStatementStart(621);
        builder.show();
        __adrt_thread.onStatementStart(622);
        }
        finally {
        __adrt_thread.onMethodExit();
        }
    }
}
