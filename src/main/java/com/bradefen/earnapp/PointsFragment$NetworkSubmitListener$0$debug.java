/*
 * Handles the submit button of a network redeem dialog. It checks the name, the account and the
 * connection, then takes the tier's points and adds its cash to the fragment's running total
 * before anything is sent. It then posts a JSON row to redeem_requests with a
 * NetworkRedeemCallback. That callback's onError adds the points back and subtracts the cash,
 * undoing both changes made here. Every exit, early or by exception, records onMethodExit on the
 * ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.widget.Toast;

public class PointsFragment$NetworkSubmitListener$0$debug {
    /**
     * The fragment is looked up before onMethodEnter, so a failure in getFragment throws before
     * any trace is recorded.
     */
    public static final void onClick(PointsFragment.NetworkSubmitListener _this, DialogInterface dialog, int which) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.NetworkSubmitListener.getFragment(_this);

		ADRTThread t_PointsFragment$RedeemClickListener$onClick = ADRT.onMethodEnter(64L);
        try {
			t_PointsFragment$RedeemClickListener$onClick.onThisAvailable(_this);

            t_PointsFragment$RedeemClickListener$onClick.onObjectVariableDeclare("dialog", 1);
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(1, dialog);
            t_PointsFragment$RedeemClickListener$onClick.onIntVariableDeclare("which", 2);
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(2, which);
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(202);


            t_PointsFragment$RedeemClickListener$onClick.onObjectVariableDeclare("name", 4);

            // Both fields are trimmed before the checks, so spaces alone never satisfy the length
            // rules.
            String name = _this.inputName.getText().toString().trim();
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(4, name);
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(203);
            t_PointsFragment$RedeemClickListener$onClick.onObjectVariableDeclare("account", 5);
            String account = _this.inputAccount.getText().toString().trim();
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(5, account);

            // Client-Side Validation
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(205);
            // Each failed check shows a toast and returns after onMethodExit, before any points or
            // totals change; for example, a trimmed name "A" stops here.
            if (name.length() < 2) {
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(206);
                Toast.makeText(f.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(207);
                t_PointsFragment$RedeemClickListener$onClick.onMethodExit();
                return;
            }
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(209);
            if (account.length() < 6) {
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(210);
                Toast.makeText(f.getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show();
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(211);
                t_PointsFragment$RedeemClickListener$onClick.onMethodExit();
                return;
            }

            // Check internet connection
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(214);
            // The connection check runs after both field checks, so a bad field is reported even
            // when the device is offline.
            if (!f.isNetworkAvailable()) {
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(215);
                Toast.makeText(f.getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(216);
                t_PointsFragment$RedeemClickListener$onClick.onMethodExit();
                return;
            }

            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(219);
            // Points are deducted only when the host is a MainActivity, but the cash total below
            // grows in both cases; onError uses the same guard when it undoes them.
            if (f.getActivity() instanceof MainActivity) {
                t_PointsFragment$RedeemClickListener$onClick.onStatementStart(220);
                ((MainActivity) f.getActivity()).addPoints(-_this.tier.points);
            }
            // Add to today's withdrawn total and refresh grid
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(222);
            // Example: a tier with 500 points and 50 cash lowers the balance by 500 and raises
            // todayWithdrawnCash by 50 here; onError later adds the 500 back and removes the 50.
            f.todayWithdrawnCash += _this.tier.cash;
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(223);
            // invalidateViews makes the grid's cells redraw right after the total changes.
            f.gridRedeemTiers.invalidateViews();

            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(225);
            t_PointsFragment$RedeemClickListener$onClick.onObjectVariableDeclare("deviceId", 6);
            String deviceId = MainActivity.getDeviceId(f.getActivity());
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(6, deviceId);

            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(226);
            t_PointsFragment$RedeemClickListener$onClick.onObjectVariableDeclare("json", 7);
            // Backslashes, double quotes and control characters are removed from name and account
            // so they cannot close or break the JSON string they sit in.
            String json = "{"
                    + "\"device_id\":\"" + deviceId + "\","
                    + "\"name\":\"" + name.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                    + "\"provider\":\"" + _this.tier.provider + "\","
                    + "\"account_number\":\"" + account.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                    + "\"points_spent\":" + _this.tier.points + ","
                    + "\"cash_amount\":" + _this.tier.cash
                    + "}";
            t_PointsFragment$RedeemClickListener$onClick.onVariableWrite(7, json);

            // Submit to Supabase 'redeem_requests' table
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(233);
            // The success toast below follows this call directly and does not depend on which
            // callback method runs.
            SupabaseClient.post("redeem_requests", json, _this.new NetworkRedeemCallback());

            // Show success toast
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(242);
            Toast.makeText(f.getActivity(),
                    "Request submitted: " + name + " - " + _this.tier.provider + " - " + account,
                    Toast.LENGTH_LONG).show();
            t_PointsFragment$RedeemClickListener$onClick.onStatementStart(245);
            t_PointsFragment$RedeemClickListener$onClick.onMethodExit();
        } catch (Throwable e) {
            t_PointsFragment$RedeemClickListener$onClick.onMethodExit();
            throw e;
        }
    }

}
