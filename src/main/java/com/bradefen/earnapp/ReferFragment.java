/*
 * Shows this device's referral code and a store link carrying it, offers a copy action and two
 * share actions, and displays how many users were referred. onCreateView computes the code and
 * link before any listener or reload can use them. onResume, and showing the tab again, call
 * loadReferralCount. That method asks SupabaseClient for users whose referred_by equals the code,
 * and ReferralCountCallback counts the returned rows on the main thread.
 */
package com.bradefen.earnapp;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;

/**
 * Refer tab: the device's referral code, its store link, sharing, and how many users joined with
 * the code.
 */
public class ReferFragment extends Fragment {

    /**
     * Set in onCreateView and then read by the count query, the copy action and both share texts.
     */
    String referralCode;
    String referralLink;
    TextView tvReferralCode, tvReferralLink, tvReferralCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refer, container, false);

        tvReferralCode = v.findViewById(R.id.tvReferralCode);
        tvReferralLink = v.findViewById(R.id.tvReferralLink);
        tvReferralCount = v.findViewById(R.id.tvReferralCount);

        referralCode = MainActivity.getOrCreateReferralCode(getActivity());
        // The link is the store details URL with id set to the package name and referrer set to
        // the code.
        referralLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()
                + "&referrer=" + referralCode;
        tvReferralCode.setText(referralCode);
        tvReferralLink.setText(referralLink);

        v.findViewById(R.id.btnCopyCode).setOnClickListener(new CopyCodeClickListener());
        // With false, only the link is shared; with true, the code and link are wrapped in an
        // invitation sentence.
        v.findViewById(R.id.btnShareLink).setOnClickListener(new ShareClickListener(false));
        v.findViewById(R.id.btnShare).setOnClickListener(new ShareClickListener(true));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadReferralCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are switched by hide/show, so showing the tab again reloads the count here.
        if (!hidden) loadReferralCount();
    }

    final void loadReferralCount() {
        // Only device_id is selected because the rows are merely counted; the filter matches users
        // whose referred_by equals this device's code.
        SupabaseClient.get("users?referred_by=eq." + referralCode + "&select=device_id", new ReferralCountCallback());
    }

    class ReferralCountCallback implements SupabaseClient.Callback {
        @Override public void onSuccess(String response) {
            try {
                // Each returned row is one referred user, so an empty array shows 0. A body that
                // is not a JSON array falls into the catch and leaves the text unchanged.
                int count = new JSONArray(response).length();
                // The view is updated only while the fragment is still attached; a result that
                // arrives after detaching is dropped.
                if (getActivity() == null) return;
                tvReferralCount.setText("Friends joined: " + count);
            } catch (Exception ignored) {}
        }

        // The count keeps its last value when the server can't be reached.
        @Override public void onError(String error) {}
    }

    class CopyCodeClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Referral code", referralCode));
            Toast.makeText(getActivity(), "Referral code copied", Toast.LENGTH_SHORT).show();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        final boolean withInvite;
        ShareClickListener(boolean withInvite) { this.withInvite = withInvite; }

        @Override public void onClick(View v) {
            String text = withInvite
                    ? "Join me on EarnApp and earn cash rewards! Use my referral code " + referralCode
                            + " when you sign up: " + referralLink
                    : referralLink;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // Wrapping the intent in a chooser makes the system list the share targets instead of
            // going straight to a default app.
            startActivity(Intent.createChooser(send, "Share via"));
        }
    }
}
