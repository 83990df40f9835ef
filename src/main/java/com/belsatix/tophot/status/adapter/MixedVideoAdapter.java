/*
 * Shows a list that mixes videos with ad slots, using view type 1 for entries whose isAd is true
 * and 0 for the rest. Ad rows load a native ad and show their card only once it loads. Video rows
 * show a thumbnail, the category image, a title and counts. Tapping a video's image opens
 * PlayVieoActivity with that video's data plus a JSON string of three random other videos, or none
 * for a short list. The list passed in is kept and read on every call, so it must not change
 * without notifying the adapter.
 */
package com.belsatix.tophot.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.Mode.Video;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import toolkit.base.ads.AdLoadListener;
import app.core.ads.AdSelector;

import java.util.ArrayList;

import org.json.JSONArray;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

public class MixedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ad slots sit inline with the videos, so positions count both kinds; getVideoCount gives the
     * videos alone.
     */
    ArrayList<Video> videos;
    Context context;

    public MixedVideoAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    // Picks three random other videos as a JSON array of related items
    private String buildRelatedJson(final int index){
        // Only a list with more than three videos produces items; otherwise the result is "[]".
        // Picks are random with replacement, so a video can appear twice, but the video at index
        // and the ad slots are never picked.
        JSONArray jsonArray = new JSONArray();
        if (videos.size()>3){
            while(jsonArray.length() < 3 ){
                // Draws repeat until three picks pass the check, and a rejected draw adds nothing.
                // With five entries and index 2, for example, a draw of 2 or of an ad slot is
                // skipped.
                final int random = AdSelector.randomInt(0,videos.size()-1);
                if (index != random && !videos.get(random).isAd()) {
                    jsonArray.put(videos.get(random).toJson());
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns the adapter's own list, so callers can add items to it and then notify the adapter.
     */
    public ArrayList<Video> getVideos() {
        return videos;
    }

    /** The number of videos in the list, ad slots left out. */
    public int getVideoCount() {
        int count = 0;
        for (Video video : videos) if (!video.isAd()) count++;
        return count;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdsLayout ad;
        CardView card;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            ad = itemView.findViewById(R.id.videoAdsNative);
            card = itemView.findViewById(R.id.cardView);
        }
    }

    public class VideoListHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView views;
        TextView loves;
        ImageView image,thumbCategory;
        public VideoListHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            views = itemView.findViewById(R.id.view);
            loves = itemView.findViewById(R.id.love);
            thumbCategory = itemView.findViewById(R.id.thumbCategory);
        }
    }
    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type chosen here must match the holder built in onCreateViewHolder, where 1 gives
        // AdViewHolder and 0 gives VideoListHolder. onBindViewHolder casts the holder on the same
        // test.
        if (videos.get(position).isAd()){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (videos.get(position).isAd()){
            final AdViewHolder adHolder = (AdViewHolder)holder;
            // The listener is set before loadAd so that the result of this load reaches it.
            // Failure hides the card so a failed slot takes no space. Success shows the card
            // again, which undoes a hide left over from earlier use of a recycled holder.
            adHolder.ad.setOnLoadedResponse(new AdLoadListener() {
                @Override
                public void onFailed() {
                        adHolder.card.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                        adHolder.card.setVisibility(View.VISIBLE);
                }

            });
            adHolder.ad.loadAd();
        }else{
            VideoListHolder videoHolder = (VideoListHolder) holder;
                    // Both images use the same placeholder while loading. Only the main image gets
                    // a click listener; the category image does not.
                    Picasso.get()
                            .load(videos.get(position).getThumb())
                            .placeholder(R.drawable.bgdefault)
                            .into(videoHolder.image);
                    Picasso.get()
                            .load(videos.get(position).getThumbCategory())
                            .placeholder(R.drawable.bgdefault)
                            .into(videoHolder.thumbCategory);
            videoHolder.title.setText(videos.get(position).getTitle());
            videoHolder.views.setText(videos.get(position).getViewCount()+"");
            videoHolder.loves.setText(videos.get(position).getLoveCount()+"");
            videoHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The related JSON is built when the tap happens, so each tap may pass
                            // a different random set. The other extras carry the counts, category
                            // image, play URL, id and title of the tapped video.
                            context.startActivity(
                                    new Intent(context, PlayVieoActivity.class)
                                            .putExtra("videoRelative",buildRelatedJson(position))
                                            .putExtra("viewCount", videos.get(position).getViewCount())
                                            .putExtra("loveCount", videos.get(position).getLoveCount())
                                            .putExtra("thumbCategory", videos.get(position).getThumbCategory())
                                            .putExtra("path", videos.get(position).getUrlPlay())
                                            .putExtra("itemID", videos.get(position).getItemId())
                                            .putExtra("title", videos.get(position).getTitle())
                            );
                        }
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on each call, but only the one matching viewType is used.
        // attachToRoot is false, so each view gets layout params from the RecyclerView without
        // being added to it.
        View video = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_category,parent,false);
        View ads = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_ads,parent,false);

        if (viewType == 1){
            return new AdViewHolder(ads);
        }else{
            return new VideoListHolder(video);
        }
    }
}
