/*
 * Handles the submit button of a redeem dialog for a tier. It reads and trims the name and account
 * fields and rejects short input with a toast. It then takes the tier's points through
 * MainActivity, adds the tier's cash to the fragment's todayWithdrawnCash and redraws the tier
 * grid. Finally it posts a JSON row to redeem_requests with a RedeemPostCallback and confirms with
 * a toast without waiting for the reply. The finally block records the method exit on every path,
 * including the early returns.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.content.DialogInterface;
import android.widget.Toast;

public class NoLimitSubmitListenerMethods {

    public static final void onClick(PointsFragment.NoLimitSubmitListener listener,
    DialogInterface dialog,  int which) {
          ADRTThread _$currentThread = ADRT.onMethodEnter(4380l);
          try {_$currentThread.onThisAvailable(listener);_$currentThread.onObjectVariableDeclare("dialog", 1);_$currentThread.onVariableWrite(1, dialog);_$currentThread.onIntVariableDeclare("which", 2);_$currentThread.onVariableWrite(2, which);_$currentThread.onStatementStart(170);
            _$currentThread.onObjectVariableDeclare("name", 4);
            String name    = listener.inputName.getText().toString().trim();
_$currentThread.onVariableWrite(4, name);_$currentThread.onStatementStart(171);_$currentThread.onObjectVariableDeclare("account", 5);
            String account = listener.inputAccount.getText().toString().trim();
_$currentThread.onVariableWrite(5, account);_$currentThread.onStatementStart(173);

            // Trimming comes first, so "  A " counts as length 1 and is rejected, while "Al"
            // passes; the early return leaves points and totals untouched.
            if(name.length() < 2) {
_$currentThread.onStatementStart(174);
                Toast.makeText(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity(), "Please enter your name",      Toast.LENGTH_SHORT).show();
_$currentThread.onStatementStart(175);
                return;
} else {_$currentThread.onStatementStart(177);
}

            // Accounts need six characters after trimming: "12345" is rejected and "123456" is
            // accepted.
            if(account.length() < 6) {
_$currentThread.onStatementStart(178);
                Toast.makeText(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity(), "Please enter a valid account number", Toast.LENGTH_SHORT).show();
_$currentThread.onStatementStart(179);
                return;
} else {_$currentThread.onStatementStart(182);
}

            // Deduct points locally
            if(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity() instanceof MainActivity) {
_$currentThread.onStatementStart(183);
                ((MainActivity)PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity()).addPoints(-listener.tier.points);
}
_$currentThread.onStatementStart(185);

            // Update today's withdrawn total in memory and refresh grid
            PointsFragment.NoLimitSubmitListener.getFragment(listener).todayWithdrawnCash += listener.tier.cash;
_$currentThread.onStatementStart(186);
            PointsFragment.NoLimitSubmitListener.getFragment(listener).gridRedeemTiers.invalidateViews();

            // Strip quotes, backslashes and control characters to prevent breaking JSON
_$currentThread.onStatementStart(188);
            _$currentThread.onObjectVariableDeclare("deviceId", 6);
            String deviceId = MainActivity.getDeviceId(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity());
_$currentThread.onVariableWrite(6, deviceId);_$currentThread.onStatementStart(189);
            _$currentThread.onObjectVariableDeclare("json", 7);
            // Example: a name typed as Jo"hn\ is sent as John; only name and account go through
            // this stripping.
            String json = "{"
    +"\"device_id\":\""+deviceId+"\","
    +"\"name\":\""+name.replace("\\","").replace("\"","").replaceAll("\\p{Cntrl}","")+"\","
    +"\"provider\":\""+listener.tier.provider+"\","
    +"\"account_number\":\""+account.replace("\\","").replace("\"","").replaceAll("\\p{Cntrl}","")+"\","
    +"\"points_spent\":"+listener.tier.points+","
    +"\"cash_amount\":"+listener.tier.cash
    +"}";
_$currentThread.onVariableWrite(7, json);_$currentThread.onStatementStart(196);

            SupabaseClient.post("redeem_requests", json,
                listener.new RedeemPostCallback());
_$currentThread.onStatementStart(205);

            // The toast shows the trimmed input as typed, not the stripped form sent in the JSON.
            Toast.makeText(PointsFragment.NoLimitSubmitListener.getFragment(listener).getActivity(),
                "Request submitted: "+name+" - "+listener.tier.provider+" - "+account,
                Toast.LENGTH_LONG).show();
_$currentThread.onStatementStart(208);
} finally {_$currentThread.onMethodExit();}
}
}
