/*
 * Implements the list-adapter callbacks for PointsFragment.TierAdapter as static methods that take
 * the adapter as _this and reach the owning fragment through TierAdapter.getFragment. getCount,
 * getItem and getView all read the fragment's tiers list, so positions must lie within its range.
 * getView also reads todayWithdrawnCash and the host activity's current points to fill each redeem
 * card. Every method opens an ADRTThread with ADRT.onMethodEnter, reports statements and variable
 * writes as it runs, and calls onMethodExit on both the return and the throw path so each enter is
 * paired with an exit.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds only static methods and keeps no state of its own; everything comes from the adapter and
 * its fragment.
 */
public class PointsFragment$TierAdapter$0$debug {
    /**
     * Reports the card count as the current size of the fragment's tiers list, read on each call
     * rather than cached.
     */
    public static final int getCount(PointsFragment.TierAdapter _this) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.TierAdapter.getFragment(_this);

		ADRTThread t_PointsFragment$TierAdapter$getCount = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierAdapter$getCount.onThisAvailable(_this);
            t_PointsFragment$TierAdapter$getCount.onStatementStart(145);
            int size = f.tiers.size();
            t_PointsFragment$TierAdapter$getCount.onMethodExit();
            return size;
        } catch (Throwable e) {
            // Closes the tracer before rethrowing, so a failing call still pairs its onMethodExit
            // with the earlier onMethodEnter.
            t_PointsFragment$TierAdapter$getCount.onMethodExit();
            throw e;
        }

    }

    /**
     * Returns the Tier at pos straight from tiers. A pos outside 0..size-1 makes List.get throw,
     * and that exception is rethrown after the tracer exit.
     */
    public static final Object getItem(PointsFragment.TierAdapter _this, int pos) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.TierAdapter.getFragment(_this);

		ADRTThread t_PointsFragment$TierAdapter$getItem = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierAdapter$getItem.onThisAvailable(_this);
            t_PointsFragment$TierAdapter$getItem.onIntVariableDeclare("position", 1);
            t_PointsFragment$TierAdapter$getItem.onVariableWrite(1, pos);
            t_PointsFragment$TierAdapter$getItem.onStatementStart(146);
            Object item = f.tiers.get(pos);
            t_PointsFragment$TierAdapter$getItem.onMethodExit();
            return item;
        } catch (Throwable e) {
            t_PointsFragment$TierAdapter$getItem.onMethodExit();
            throw e;
        }

    }

    /**
     * Uses the position itself as the row id, so an id follows the slot and not the tier. For
     * example, position 3 always reports id 3 whatever tier sits there.
     */
    public static final long getItemId(PointsFragment.TierAdapter _this, int pos) {

		ADRTThread t_PointsFragment$TierAdapter$getItemId = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierAdapter$getItemId.onThisAvailable(_this);
            t_PointsFragment$TierAdapter$getItemId.onIntVariableDeclare("position", 1);
            t_PointsFragment$TierAdapter$getItemId.onVariableWrite(1, pos);
            t_PointsFragment$TierAdapter$getItemId.onStatementStart(147);
            t_PointsFragment$TierAdapter$getItemId.onMethodExit();
            return pos;
        } catch (Throwable e) {
            t_PointsFragment$TierAdapter$getItemId.onMethodExit();
            throw e;
        }

    }

    public static final View getView(PointsFragment.TierAdapter _this, int pos, View convertView, ViewGroup parent) { com.bradefen.earnapp.PointsFragment f = com.bradefen.earnapp.PointsFragment.TierAdapter.getFragment(_this);

		ADRTThread t_PointsFragment$TierAdapter$getView = ADRT.onMethodEnter(70L);
        try {
			t_PointsFragment$TierAdapter$getView.onThisAvailable(_this);
            t_PointsFragment$TierAdapter$getView.onIntVariableDeclare("position", 1);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(1, pos);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("convertView", 2);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(2, convertView);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("parent", 3);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(3, parent);
            t_PointsFragment$TierAdapter$getView.onStatementStart(151);


            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("row", 5);

            // Reuses the recycled row when the list offers one and inflates item_redeem_card only
            // otherwise. The false flag leaves attaching the row to the list view.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(f.getActivity()).inflate(R.layout.item_redeem_card, parent, false);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(5, row);

            t_PointsFragment$TierAdapter$getView.onStatementStart(154);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("t", 6);
            PointsFragment.Tier t = f.tiers.get(pos);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(6, t);
            t_PointsFragment$TierAdapter$getView.onStatementStart(155);
            t_PointsFragment$TierAdapter$getView.onBoolVariableDeclare("limitReached", 7);
            // Computed once per bind and applied to every tier alike. Because the test is >=, a
            // todayWithdrawnCash exactly equal to DAILY_LIMIT already counts as reached.
            boolean limitReached = f.todayWithdrawnCash >= PointsFragment.DAILY_LIMIT;
            t_PointsFragment$TierAdapter$getView.onVariableWrite(7, limitReached);

            t_PointsFragment$TierAdapter$getView.onStatementStart(157);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("tvPoints", 8);
            TextView tvPoints = row.findViewById(R.id.tvCardPoints);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(8, tvPoints);
            t_PointsFragment$TierAdapter$getView.onStatementStart(158);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("ivLogo", 9);
            ImageView ivLogo = row.findViewById(R.id.ivCardLogo);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(9, ivLogo);
            t_PointsFragment$TierAdapter$getView.onStatementStart(159);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("tvCash", 10);
            TextView tvCash = row.findViewById(R.id.tvCardCash);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(10, tvCash);
            t_PointsFragment$TierAdapter$getView.onStatementStart(160);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("tvStatus", 11);
            TextView tvStatus = row.findViewById(R.id.tvCardStatus);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(11, tvStatus);
            t_PointsFragment$TierAdapter$getView.onStatementStart(161);
            t_PointsFragment$TierAdapter$getView.onObjectVariableDeclare("pbCard", 12);
            ProgressBar pbCard = row.findViewById(R.id.pbCard);
            t_PointsFragment$TierAdapter$getView.onVariableWrite(12, pbCard);

            t_PointsFragment$TierAdapter$getView.onStatementStart(163);
            tvPoints.setText(String.valueOf(t.points));
            t_PointsFragment$TierAdapter$getView.onStatementStart(164);
            ivLogo.setImageResource(t.iconRes);
            t_PointsFragment$TierAdapter$getView.onStatementStart(165);
            // Prefixes cash with a bare Rs and no space, so a cash of 50 shows as Rs50.
            tvCash.setText("Rs" + t.cash);

            // Show user's current points progress
            t_PointsFragment$TierAdapter$getView.onStatementStart(167);
            t_PointsFragment$TierAdapter$getView.onLongVariableDeclare("userPoints", 13);
            // Falls back to 0 when the host is not a MainActivity, including when getActivity
            // returns null, since instanceof is false for null. The bar then shows empty.
            long userPoints = (f.getActivity() instanceof MainActivity)
                    ? ((MainActivity) f.getActivity()).getCurrentPoints()
                    : 0;
            t_PointsFragment$TierAdapter$getView.onVariableWrite(13, userPoints);
            t_PointsFragment$TierAdapter$getView.onStatementStart(169);
            t_PointsFragment$TierAdapter$getView.onLongVariableDeclare("pct", 15);
            // Whole-number percentage of the tier's cost by integer division. 250 points against a
            // 1000-point tier gives 25000 / 1000 = 25, while 1500 points gives 150 and is clamped
            // below.
            long pct = (userPoints * 100) / t.points;
            t_PointsFragment$TierAdapter$getView.onVariableWrite(15, pct);
            t_PointsFragment$TierAdapter$getView.onStatementStart(170);
            // Caps at 100 so a user holding more points than the tier needs sees a full bar.
            if (pct > 100) {
                t_PointsFragment$TierAdapter$getView.onStatementStart(170);
                pct = 100;
                t_PointsFragment$TierAdapter$getView.onVariableWrite(15, pct);
            }
            t_PointsFragment$TierAdapter$getView.onStatementStart(171);
            if (pct < 0) {
                t_PointsFragment$TierAdapter$getView.onStatementStart(171);
                pct = 0;
                t_PointsFragment$TierAdapter$getView.onVariableWrite(15, pct);
            }
            t_PointsFragment$TierAdapter$getView.onStatementStart(172);
            // The int cast loses nothing because pct has just been held within 0..100.
            pbCard.setProgress((int) pct);

            t_PointsFragment$TierAdapter$getView.onStatementStart(174);
            // Both branches set status text and alpha because a recycled row may still carry the
            // message or dimming of the tier it showed before.
            if (limitReached) {
                t_PointsFragment$TierAdapter$getView.onStatementStart(175);
                tvStatus.setText("Daily limit reached");
                t_PointsFragment$TierAdapter$getView.onStatementStart(176);
                row.setAlpha(0.5f);
            } else {
                t_PointsFragment$TierAdapter$getView.onStatementStart(178);
                tvStatus.setText("");
                t_PointsFragment$TierAdapter$getView.onStatementStart(179);
                row.setAlpha(1.0f);
            }

            t_PointsFragment$TierAdapter$getView.onStatementStart(182);
            // A fresh CardClickListener bound to this row's tier replaces any listener left on a
            // recycled row, so a tap acts on the tier now shown. It is attached whether or not the
            // limit is reached.
            row.setOnClickListener(_this.new CardClickListener(t));

            t_PointsFragment$TierAdapter$getView.onStatementStart(210);
            t_PointsFragment$TierAdapter$getView.onMethodExit();
            return row;
        } catch (Throwable e) {
            t_PointsFragment$TierAdapter$getView.onMethodExit();
            throw e;
        }

    }
}
