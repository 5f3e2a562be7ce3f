/*
 * Fills one row of the offers list from the outer fragment's list of JSON offers, reusing a
 * recycled row when one is passed in. A new row is inflated and its child views are looked up once
 * and stored in a holder attached as the view's tag, so later calls only read the tag. Each
 * statement is wrapped in tracing calls that record entry, variable writes and statement starts,
 * and the finally block closes the trace even if a step throws.
 */
package com.bradefen.earnapp;

import adrt.ADRT;
import adrt.ADRTThread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

public class HomeFragment$OfferAdapter$0$debug {
    public static final View getView(HomeFragment.OfferAdapter _this, int position, View convertView, ViewGroup parent){
		ADRTThread _adrt_thread = ADRT.onMethodEnter(67L);
		try{_adrt_thread.onThisAvailable(_this); ;_adrt_thread.onIntVariableDeclare("position", 1); _adrt_thread.onVariableWrite(1, position); ;_adrt_thread.onObjectVariableDeclare("convertView", 2); _adrt_thread.onVariableWrite(2, convertView); ;_adrt_thread.onObjectVariableDeclare("parent", 3); _adrt_thread.onVariableWrite(3, parent); ;_adrt_thread.onStatementStart(296);
            _adrt_thread.onObjectVariableDeclare("holder", 5);HomeFragment.ViewHolder holder;_adrt_thread.onStatementStart(297);
            // A recycled row already carries the holder set as its tag in the else branch below,
            // so the view lookups are not repeated.
            if (convertView != null) {_adrt_thread.onStatementStart(307);
                holder = (HomeFragment.ViewHolder) convertView.getTag();_adrt_thread.onVariableWrite(5, holder);}else{_adrt_thread.onStatementStart(298);
                // With attachToRoot false the parent supplies layout params, but the row is not
                // added to it here; the returned view is left for the list to place.
                convertView = LayoutInflater.from(HomeFragment.OfferAdapter.getOuter(_this).getActivity()).inflate(R.layout.item_offer, parent, false);_adrt_thread.onVariableWrite(2, convertView);_adrt_thread.onStatementStart(299);
                holder = new HomeFragment.ViewHolder();_adrt_thread.onVariableWrite(5, holder);_adrt_thread.onStatementStart(300);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvOfferTitle); _adrt_thread.onStatementStart(301);
                holder.tvPoints = (TextView) convertView.findViewById(R.id.tvOfferPoints);_adrt_thread.onStatementStart(302);
                holder.tvIcon = (TextView) convertView.findViewById(R.id.tvOfferIcon);_adrt_thread.onStatementStart(303);
                holder.ivThumb = (ImageView) convertView.findViewById(R.id.ivOfferThumb);_adrt_thread.onStatementStart(304);
                holder.btnClaim = (Button) convertView.findViewById(R.id.btnClaim);_adrt_thread.onStatementStart(305);
                // Setting the tag is what lets the recycled-row branch above cast getTag back to a
                // holder on the row's next use.
                convertView.setTag(holder);
            }_adrt_thread.onStatementStart(310);
            _adrt_thread.onObjectVariableDeclare("offer", 6);JSONObject offer = HomeFragment.OfferAdapter.getOuter(_this).offerList.get(position);_adrt_thread.onVariableWrite(6,offer); _adrt_thread.onStatementStart(312);
            holder.tvTitle.setText(offer.optString("title", "Offer"));_adrt_thread.onStatementStart(313);
            // Missing points default to 0, giving the text "0 pts", and a points value of 250
            // gives "250 pts".
            holder.tvPoints.setText(offer.optLong("points", 0) + " pts");_adrt_thread.onStatementStart(315);

            _adrt_thread.onObjectVariableDeclare("imageUrl", 7);String imageUrl=offer.optString("icon","");_adrt_thread.onVariableWrite(7,imageUrl); _adrt_thread.onStatementStart(316);
            // Only a value starting with http is loaded as an image into the thumbnail, with the
            // text icon hidden; any other value is shown as text instead.
            if(imageUrl.length()>0 && imageUrl.startsWith("http")){_adrt_thread.onStatementStart(317);
                holder.tvIcon.setVisibility(View.GONE);_adrt_thread.onStatementStart(318);
                holder.ivThumb.setVisibility(View.VISIBLE);_adrt_thread.onStatementStart(319);
                ImageLoaderHelper.loadInto(imageUrl,holder.ivThumb);
            }else{_adrt_thread.onStatementStart(321);
                holder.ivThumb.setVisibility(View.GONE);_adrt_thread.onStatementStart(322);
                holder.tvIcon.setVisibility(View.VISIBLE);_adrt_thread.onStatementStart(323);
                // Non-URL icon text is shown as it is, while an empty or missing icon falls back
                // to a fixed default character.
                holder.tvIcon.setText(imageUrl.length()>0?imageUrl:"\u2B50");
            }_adrt_thread.onStatementStart(326);

            // A new listener holding this position is set on every call and replaces the one from
            // the row's previous use, so a recycled button opens the offer now shown.
            holder.btnClaim.setOnClickListener(_this.new OpenOfferListener(position));_adrt_thread.onStatementStart(332);
            return convertView;
        }finally{
		_adrt_thread.onMethodExit();
		}
		}

}
