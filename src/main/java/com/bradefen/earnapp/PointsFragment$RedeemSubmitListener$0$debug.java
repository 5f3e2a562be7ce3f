/*
 * Handles the submit button of the tier redeem dialog, which is bound by the daily cash limit.
 * After the name, account, connection and limit checks it takes the tier's points and posts a JSON
 * row to redeem_requests with a RedeemSubmitCallback that holds the tier. It then shows a
 * confirmation toast and redraws the grid. The callback's onError returns the points if saving
 * fails. Each exit records onMethodExit on the ADRTThread.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.widget.Toast;

public class PointsFragment$RedeemSubmitListener$0$debug {
    /**
     * The fragment is fetched before onMethodEnter, so any failure there is thrown before tracing
     * starts.
     */
    public static final void onClick(PointsFragment.RedeemSubmitListener _this, DialogInterface dialog, int which) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.RedeemSubmitListener.getFragment(_this);

		ADRTThread t_PointsFragment$TierRedeemClickListener$onClick = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierRedeemClickListener$onClick.onThisAvailable(_this);

            t_PointsFragment$TierRedeemClickListener$onClick.onObjectVariableDeclare("dialog", 1);
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(1, dialog);
            t_PointsFragment$TierRedeemClickListener$onClick.onIntVariableDeclare("which", 2);
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(2, which);
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(235);


            t_PointsFragment$TierRedeemClickListener$onClick.onObjectVariableDeclare("name", 4);

            // Fields are trimmed before checking, so a name made only of spaces counts as empty.
            String name = _this.inputName.getText().toString().trim();
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(4, name);
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(236);
            t_PointsFragment$TierRedeemClickListener$onClick.onObjectVariableDeclare("account", 5);
            String account = _this.inputAccount.getText().toString().trim();
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(5, account);

            // Client-Side Validation
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(238);
            // The checks run in a fixed order (name, account, connection, limit). The first
            // failure shows its toast, records the exit and returns before any points change.
            if (name.length() < 2) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(239);
                Toast.makeText(f.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(240);
                t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
                return;
            }
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(242);
            if (account.length() < 6) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(243);
                Toast.makeText(f.getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show();
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(244);
                t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
                return;
            }

            // Check internet connection
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(247);
            if (!f.isNetworkAvailable()) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(248);
                Toast.makeText(f.getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(249);
                t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
                return;
            }

            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(252);
            // Check daily withdrawal limit
            if (f.todayWithdrawnCash + _this.tier.cash > PointsFragment.DAILY_LIMIT) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(253);
                Toast.makeText(f.getActivity(), "Daily withdrawal limit reached.", Toast.LENGTH_LONG).show();
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(254);
                t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
                return;
            }

            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(257);
            // When the host is not a MainActivity no points are deducted, and the callback's
            // onError applies the same guard when returning them.
            if (f.getActivity() instanceof MainActivity) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(258);
                ((MainActivity) f.getActivity()).addPoints(-_this.tier.points);
            }

            // The withdrawn total is updated in the success callback
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(261);
            t_PointsFragment$TierRedeemClickListener$onClick.onObjectVariableDeclare("deviceId", 6);
            // The device id is read only after every check has passed and the points have been
            // taken.
            String deviceId = MainActivity.getDeviceId(f.getActivity());
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(6, deviceId);

            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(262);
            t_PointsFragment$TierRedeemClickListener$onClick.onObjectVariableDeclare("json", 7);
            // Backslashes, double quotes and control characters are stripped from name and account
            // so the hand-built JSON string stays well formed; for example, 12"34\56 becomes
            // 123456.
            String json = "{"
                    + "\"device_id\":\"" + deviceId + "\","
                    + "\"name\":\"" + name.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                    + "\"provider\":\"" + _this.tier.provider + "\","
                    + "\"account_number\":\"" + account.replace("\\", "").replace("\"", "").replaceAll("\\p{Cntrl}", "") + "\","
                    + "\"points_spent\":" + _this.tier.points + ","
                    + "\"cash_amount\":" + _this.tier.cash
                    + "}";
            t_PointsFragment$TierRedeemClickListener$onClick.onVariableWrite(7, json);

            // Submit to Supabase 'redeem_requests' table
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(269);
            // The callback is given this tier directly, so the values it later adds or returns are
            // those of this submission.
            SupabaseClient.post("redeem_requests", json, _this.new RedeemSubmitCallback(_this.tier));

            // Show success toast
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(284);
            // The toast shows the trimmed input as typed rather than the stripped values that were
            // sent.
            Toast.makeText(f.getActivity(),
                    "Request submitted: " + name + " - " + _this.tier.provider + " - " + account,
                    Toast.LENGTH_LONG).show();
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(288);
            // This redraw follows the point deduction; RefreshTiersRunnable redraws the grid again
            // once onSuccess has raised the total.
            if (f.gridRedeemTiers != null) {
                t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(288);
                f.gridRedeemTiers.invalidateViews();
            }
            t_PointsFragment$TierRedeemClickListener$onClick.onStatementStart(289);
            t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
        } catch (Throwable e) {
            t_PointsFragment$TierRedeemClickListener$onClick.onMethodExit();
            throw e;
        }
    }

}
