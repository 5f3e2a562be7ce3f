/*
 * Shows the redeem requests made from this device, newest first. onCreate sets up the layout and
 * back button, then loadHistory asks SupabaseClient for matching redeem_requests rows. The
 * callback turns each row into a HistoryItem in the shared items list and posts refreshUI to the
 * UI thread. refreshUI switches between the empty message and the list, attaching a new
 * HistoryAdapter that reads items directly. A parse failure or a request error only reveals the
 * empty message.
 */
package com.bradefen.earnapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemHistoryActivity extends Activity {
    ListView lvHistory;
    TextView tvEmpty;
    /**
     * Refilled by the request callback and read by the adapter; refreshUI is posted only after the
     * list is fully rebuilt.
     */
    List<HistoryItem> items = new ArrayList<HistoryItem>();

    /**
     * One redeem_requests row; any missing key falls back to the default given in loadHistory.
     */
    static class HistoryItem {
        String provider;
        String accountNumber;
        String status;
        int cashAmount;
        long pointsSpent;
        String name;
        String createdAt;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_redeem_history);
        lvHistory = (ListView) findViewById(R.id.lvHistory);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadHistory();
    }

    void loadHistory() {
        String deviceId = MainActivity.getDeviceId(this);
        // The query keeps only rows whose device_id equals this device and sorts them by
        // created_at descending, so list order is display order.
        SupabaseClient.get("redeem_requests?device_id=eq." + deviceId + "&select=*&order=created_at.desc", new SupabaseClient.Callback() {
            public void onSuccess(String response) {
                try {
                    JSONArray arr = new JSONArray(response);
                    // Clearing first stops a repeated load from duplicating rows; if a later row
                    // throws, the rows added so far stay in items but refreshUI is not posted.
                    items.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        HistoryItem h = new HistoryItem();
                        h.provider = o.optString("provider", "");
                        h.accountNumber = o.optString("account_number", "");
                        // A missing status becomes "pending", which the adapter shows in grey.
                        h.status = o.optString("status", "pending");
                        h.cashAmount = o.optInt("cash_amount", 0);
                        h.pointsSpent = o.optLong("points_spent", 0);
                        // The isNull check turns a JSON null name into an empty string instead of
                        // the text "null" that optString would return.
                        h.name = o.isNull("name") ? "" : o.optString("name", "");
                        h.createdAt = o.optString("created_at", "");
                        items.add(h);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() { refreshUI(); }
                    });
                } catch (Exception e) {
                    // Only the empty message is shown; the list keeps whatever visibility and
                    // adapter it already had.
                    runOnUiThread(new Runnable() {
                        public void run() { tvEmpty.setVisibility(View.VISIBLE); }
                    });
                }
            }
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    public void run() { tvEmpty.setVisibility(View.VISIBLE); }
                });
            }
        });
    }

    void refreshUI() {
        if (items.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            lvHistory.setVisibility(View.VISIBLE);
            lvHistory.setAdapter(new HistoryAdapter());
        }
    }

    /**
     * Takes the first 23 characters (the length of yyyy-MM-ddTHH:mm:ss.SSS), dropping extra
     * fraction digits and any offset, reads them as UTC and prints them in the device's time zone.
     * If parsing fails, for example when there is no millisecond part, it returns the first 10
     * characters, the date part.
     */
    String formatDate(String raw) {
        if (raw == null || raw.length() == 0) return "";
        try {
            String s = raw;
            if (s.length() > 23) s = s.substring(0, 23);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Date d = sdf.parse(s);
            SimpleDateFormat out = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US);
            out.setTimeZone(TimeZone.getDefault());
            return out.format(d);
        } catch (Exception e) {
            try {
                return raw.length() >= 10 ? raw.substring(0, 10) : raw;
            } catch (Exception e2) {
                return "";
            }
        }
    }

    /**
     * Reads items live, and refreshUI attaches a new instance after every successful load.
     */
    class HistoryAdapter extends BaseAdapter {
        public int getCount() { return items.size(); }
        public Object getItem(int pos) { return items.get(pos); }
        public long getItemId(int pos) { return pos; }
        public View getView(int pos, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused, so every field below, including the name's visibility, is
            // set again each time.
            if (v == null) v = LayoutInflater.from(RedeemHistoryActivity.this).inflate(R.layout.item_redeem_history, parent, false);
            HistoryItem item = items.get(pos);
            TextView tvProvider = (TextView) v.findViewById(R.id.tvHistoryProvider);
            TextView tvName = (TextView) v.findViewById(R.id.tvHistoryName);
            TextView tvAmount = (TextView) v.findViewById(R.id.tvHistoryAmount);
            TextView tvDate = (TextView) v.findViewById(R.id.tvHistoryDate);
            TextView tvStatus = (TextView) v.findViewById(R.id.tvHistoryStatus);
            tvProvider.setText(item.provider);
            // For cashAmount 500 and pointsSpent 5000 this shows "Rs500 (5000 pts)".
            tvAmount.setText("Rs" + item.cashAmount + " (" + item.pointsSpent + " pts)");
            tvDate.setText(formatDate(item.createdAt));

            // A name that is blank after trimming hides the line rather than leaving an empty gap.
            if (item.name != null && item.name.trim().length() > 0) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.name);
            } else {
                tvName.setVisibility(View.GONE);
            }
            // Capitalize first letter
            String statusText = item.status.substring(0, 1).toUpperCase() + item.status.substring(1);
            tvStatus.setText(statusText);

            // The match is exact and case-sensitive: approved is green, rejected is red, and every
            // other value, pending included, is grey.
            if (item.status.equals("approved")) {
                tvStatus.setTextColor(0xFF3FAE72);
            } else if (item.status.equals("rejected")) {
                tvStatus.setTextColor(0xFFD32F2F);
            } else {
                tvStatus.setTextColor(0xFF8A8A8A);
            }
            return v;
        }
    }
}
