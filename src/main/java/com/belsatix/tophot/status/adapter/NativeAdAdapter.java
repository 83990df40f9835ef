/*
 * Shows AdItem entries as tiles in a RecyclerView. A tile with a non-zero resId shows that bundled
 * drawable. Any other tile shows an image loaded from the item's url, with a random circle colour
 * behind it, and a tap on it opens the item's link through LinkOpener. The list passed in is kept
 * by reference and read on every bind.
 */
package com.belsatix.tophot.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Mode.AdItem;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import app.core.ads.AdSelector;
import toolkit.base.util.LinkOpener;

import java.util.List;

public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.NativeAdViewHolder> {

    List<AdItem> ads;
    Context context;
    public NativeAdAdapter(List<AdItem> ads,Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull NativeAdAdapter.NativeAdViewHolder holder, final int position) {
        // resId 0 means there is no bundled image. Such a tile loads from the url, gets a circle
        // colour and opens the link on tap. Tiles with a resId get no click listener.
        if (ads.get(position).getResId() != 0){
            Picasso.get().load(ads.get(position).getResId()).into(holder.media);
            // Clears any listener a recycled holder may still carry from a url tile, so a bundled
            // tile never opens an old link.
            holder.media.setOnClickListener(null);
        }else{
            Picasso.get().load(ads.get(position).getUrl()).into(holder.media);
            // The values 0, 1 and 2 map to blue, red and yellow, and any other value leaves the
            // background as it was. A new pick is made on every bind, so the colour can change
            // when the tile is rebound.
            int rand = AdSelector.randomInt(0, 2);
            if (rand == 0) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_blue);

            } else if (rand == 1) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_red);

            } else if (rand == 2) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_yellow);
            }
            holder.media.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item when the tap happens, using the position captured at bind
                    // time.
                    LinkOpener.openLink(context,ads.get(position).getLink());
                }
            });
        }
    }

    @NonNull
    @Override
    public NativeAdAdapter.NativeAdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a LinearLayout, since the holder's constructor takes one and
        // this cast would fail otherwise.
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.native_ad_layout_main, parent, false);
        return new NativeAdViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * This holder is static, unlike the other holders here, so it holds no reference to the
     * adapter.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public ImageView media;
        public TextView label , circleBg;

        public NativeAdViewHolder(LinearLayout itemView) {
            super(itemView);
            media = itemView.findViewById(R.id.native_ad_media);
            label = itemView.findViewById(R.id.adsLabel);
            circleBg = itemView.findViewById(R.id.circleBg);
        }

    }
}
