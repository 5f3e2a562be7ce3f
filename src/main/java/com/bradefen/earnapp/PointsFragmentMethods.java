/*
 * Backs the points screen: it inflates the layout, fills the grid with fixed redeem tiers, checks
 * connectivity and reports errors, and queries the server for what this device has withdrawn
 * today. Every method takes the PointsFragment and reads or writes its fields, mainly
 * gridRedeemTiers and tiers. onCreateView must run before onResume can redraw the grid, and both
 * end by calling loadTodayWithdrawnFromSupabase. showRedeemDialog hands the entered name, account
 * and chosen tier to RedeemSubmitListener.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PointsFragmentMethods {

    public static final View onCreateView(PointsFragment fragment,
    LayoutInflater inflater,  ViewGroup container,
    Bundle savedInstanceState) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onObjectVariableDeclare("inflater", 1);_$currentThread.onVariableWrite(1, inflater);_$currentThread.onObjectVariableDeclare("container", 2);_$currentThread.onVariableWrite(2, container);_$currentThread.onObjectVariableDeclare("savedInstanceState", 3);_$currentThread.onVariableWrite(3, savedInstanceState);_$currentThread.onStatementStart(48);
            _$currentThread.onObjectVariableDeclare("view", 5);
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_points,
        container, false);
_$currentThread.onVariableWrite(5, view);_$currentThread.onStatementStart(49);
        fragment.gridRedeemTiers = (GridView)view.findViewById(R.id.gridRedeemTiers);
_$currentThread.onStatementStart(51);
        // fragment.tiers is filled before the TierAdapter is attached to the grid.
        fragment.buildTiers();
_$currentThread.onStatementStart(52);
        fragment.gridRedeemTiers.setAdapter(fragment.new TierAdapter());
_$currentThread.onStatementStart(54);
        // A tap on the history button is handled by OpenHistoryListener.
        view.findViewById(R.id.btnHistory)
            .setOnClickListener(fragment.new OpenHistoryListener());
_$currentThread.onStatementStart(60);

        // The withdrawn total is fetched each time the view is created, so a recreated view does
        // not depend on an earlier request.
        fragment.loadTodayWithdrawnFromSupabase();
_$currentThread.onStatementStart(62);
        return view;
} finally {_$currentThread.onMethodExit();}
}

    public static final void onResume(PointsFragment fragment) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onStatementStart(67);
        // The superclass onResume runs first, as Android requires of every fragment lifecycle
        // override.
        PointsFragment.callSuperOnResume(fragment);
_$currentThread.onStatementStart(68);

        // gridRedeemTiers is set only in onCreateView, so it is still null if no view has been
        // created.
        if(fragment.gridRedeemTiers != null) {
_$currentThread.onStatementStart(68);
            fragment.gridRedeemTiers.invalidateViews();
}
_$currentThread.onStatementStart(69);

        // Re-querying on every resume keeps the day's withdrawn total current after the user
        // returns from another screen.
        fragment.loadTodayWithdrawnFromSupabase();
_$currentThread.onStatementStart(70);
} finally {_$currentThread.onMethodExit();}
}

    public static final boolean isNetworkAvailable(PointsFragment fragment) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onStatementStart(73);
        // Returns true only when the host activity, its ConnectivityManager and an active network
        // all exist and that network reports connected; any missing piece gives false.
        if(fragment.getActivity() != null) {
_$currentThread.onStatementStart(74);
            _$currentThread.onObjectVariableDeclare("cm", 2);
            ConnectivityManager cm = (ConnectivityManager)fragment.getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
_$currentThread.onVariableWrite(2, cm);_$currentThread.onStatementStart(75);
            if(cm != null) {
_$currentThread.onStatementStart(76);
                _$currentThread.onObjectVariableDeclare("info", 3);
                NetworkInfo info = cm.getActiveNetworkInfo();
_$currentThread.onVariableWrite(3, info);_$currentThread.onStatementStart(77);
                return info != null && info.isConnected();
} else {_$currentThread.onStatementStart(75);
}

        } else {_$currentThread.onStatementStart(73);
}

        return false;
} finally {_$currentThread.onMethodExit();}
}

    public static final void showNetworkError(PointsFragment fragment,
    String fallbackMsg) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onObjectVariableDeclare("fallbackMsg", 1);_$currentThread.onVariableWrite(1, fallbackMsg);_$currentThread.onStatementStart(81);
        // Does nothing when the fragment is detached. Otherwise it posts FallbackToastRunnable
        // with the message to the main thread, so callers on background callback threads can use
        // it.
        if(fragment.getActivity() != null) {
_$currentThread.onStatementStart(82);

            fragment.getActivity().runOnUiThread(fragment.new FallbackToastRunnable(fallbackMsg));
_$currentThread.onStatementStart(92);
} else {_$currentThread.onStatementStart(81);
}

} finally {_$currentThread.onMethodExit();}
}

    public static final void buildTiers(PointsFragment fragment) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onStatementStart(95);
        // Clearing first lets buildTiers be called again without duplicating entries.
        fragment.tiers.clear();
        // JazzCash
        fragment.tiers.add(new PointsFragment.Tier("JazzCash",    28000,   20, R.drawable.jazzcash_logo));
_$currentThread.onStatementStart(96);
        fragment.tiers.add(new PointsFragment.Tier("JazzCash",    50000,   50, R.drawable.jazzcash_logo));
_$currentThread.onStatementStart(97);
        fragment.tiers.add(new PointsFragment.Tier("JazzCash",   110000,  100, R.drawable.jazzcash_logo));
_$currentThread.onStatementStart(98);
        fragment.tiers.add(new PointsFragment.Tier("JazzCash",   200000,  200, R.drawable.jazzcash_logo));
_$currentThread.onStatementStart(99);
        fragment.tiers.add(new PointsFragment.Tier("JazzCash",   300000,  300, R.drawable.jazzcash_logo));
_$currentThread.onStatementStart(101);

        // EasyPaisa
        fragment.tiers.add(new PointsFragment.Tier("EasyPaisa",  28000,   20, R.drawable.easypaisa_logo));
_$currentThread.onStatementStart(102);
        fragment.tiers.add(new PointsFragment.Tier("EasyPaisa",  50000,   50, R.drawable.easypaisa_logo));
_$currentThread.onStatementStart(103);
        fragment.tiers.add(new PointsFragment.Tier("EasyPaisa", 110000,  100, R.drawable.easypaisa_logo));
_$currentThread.onStatementStart(104);
        fragment.tiers.add(new PointsFragment.Tier("EasyPaisa", 200000,  200, R.drawable.easypaisa_logo));
_$currentThread.onStatementStart(105);
        fragment.tiers.add(new PointsFragment.Tier("EasyPaisa", 300000,  300, R.drawable.easypaisa_logo));
_$currentThread.onStatementStart(106);
} finally {_$currentThread.onMethodExit();}
}

    public static final String todayStartIso(PointsFragment fragment) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onStatementStart(109);
        // The time part is a quoted literal, so the result is today's local date followed by
        // T00:00:00. Any row created at or after local midnight then passes the gte filter.
        _$currentThread.onObjectVariableDeclare("sdf", 2);SimpleDateFormat sdf =
            new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US);
_$currentThread.onVariableWrite(2, sdf);_$currentThread.onStatementStart(110);
        return sdf.format(new Date());
} finally {_$currentThread.onMethodExit();}
}

    public static final void loadTodayWithdrawnFromSupabase(PointsFragment fragment) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onStatementStart(115);
        // getDeviceId needs the activity, so a detached fragment skips the query.
        if(fragment.getActivity() == null) {_$currentThread.onStatementStart(115); return;}
_$currentThread.onStatementStart(116);
        _$currentThread.onObjectVariableDeclare("deviceId", 2);
        String deviceId = MainActivity.getDeviceId(fragment.getActivity());
_$currentThread.onVariableWrite(2, deviceId);_$currentThread.onStatementStart(117);

        // Fetch all non-rejected redeem requests submitted today for this device.
        _$currentThread.onObjectVariableDeclare("path", 3);
        // Filters use the eq, gte and neq operators joined by ampersands. Only cash_amount is
        // selected, so the callback receives just the amounts to add up.
        String path = "redeem_requests?device_id=eq." + deviceId
            + "&created_at=gte." + fragment.todayStartIso()
            + "&status=neq.rejected"
            + "&select=cash_amount";
_$currentThread.onVariableWrite(3, path);_$currentThread.onStatementStart(121);

        // The request is asynchronous. TodayLimitCallback receives the result later, after this
        // method has returned.
        SupabaseClient.get(path, fragment.new TodayLimitCallback());
_$currentThread.onStatementStart(142);
} finally {_$currentThread.onMethodExit();}
}

    public static final void showRedeemDialog(PointsFragment fragment,
    PointsFragment.Tier t) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(70l);
          try {_$currentThread.onThisAvailable(fragment);_$currentThread.onObjectVariableDeclare("t", 1);_$currentThread.onVariableWrite(1, t);_$currentThread.onStatementStart(215);
        // Build input fields dynamically
        _$currentThread.onObjectVariableDeclare("dialogLayout", 3);
        // The form is built in code: a vertical layout holding a name field and an account field,
        // padded 40 pixels left and right and 20 top and bottom.
        LinearLayout dialogLayout = new LinearLayout(fragment.getActivity());
_$currentThread.onVariableWrite(3, dialogLayout);_$currentThread.onStatementStart(216);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
_$currentThread.onStatementStart(217);
        dialogLayout.setPadding(40, 20, 40, 20);
_$currentThread.onStatementStart(219);

        _$currentThread.onObjectVariableDeclare("inputName", 4);
        EditText inputName = new EditText(fragment.getActivity());
_$currentThread.onVariableWrite(4, inputName);_$currentThread.onStatementStart(220);
        inputName.setHint("Full name");
_$currentThread.onStatementStart(222);

        _$currentThread.onObjectVariableDeclare("inputAccount", 5);
        EditText inputAccount = new EditText(fragment.getActivity());
_$currentThread.onVariableWrite(5, inputAccount);_$currentThread.onStatementStart(223);
        inputAccount.setHint(t.provider + " account number");
_$currentThread.onStatementStart(224);
        // The phone input type shows a numeric keypad for the account number.
        inputAccount.setInputType(InputType.TYPE_CLASS_PHONE);
_$currentThread.onStatementStart(226);

        dialogLayout.addView(inputName);
_$currentThread.onStatementStart(227);
        dialogLayout.addView(inputAccount);
_$currentThread.onStatementStart(229);

        // The title shows the tier's cash and provider, and the message shows its points. Cancel
        // has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(fragment.getActivity())
            .setTitle("Redeem Rs" + t.cash + " via " + t.provider)
            .setMessage("This will deduct " + t.points + " points.")
            .setView(dialogLayout)
            .setPositiveButton("Submit",
                fragment.new RedeemSubmitListener(inputName, inputAccount, t))
            .setNegativeButton("Cancel", null)
            .show();
_$currentThread.onStatementStart(293);
} finally {_$currentThread.onMethodExit();}
}
}
