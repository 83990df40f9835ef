/*
 * Shows a row of video thumbnails and hands taps back to the owner through VideoClickListener,
 * passing only the position. The owner then reads the video itself, for example through getVideos,
 * which returns the same list the adapter draws from. Unlike the other video adapters, no
 * navigation happens here, so the caller decides what a tap does.
 */
package com.belsatix.tophot.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Mode.Video;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoThumbHolder> {

    /**
     * Receives the position the item had when it was bound, which indexes the same list the
     * adapter holds.
     */
    public interface VideoClickListener{
        void onItemClick(int position);
    }
    VideoClickListener listener;
    ArrayList<Video> videos;
    public VideoAdapter(Context context, ArrayList<Video> videos, VideoClickListener listener){
        this.videos= videos;
        this.listener = listener;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    @NonNull
    @Override
    public VideoThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_main,parent,false);
        return new VideoThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoThumbHolder holder, final int position) {
        // An empty thumb is not loaded because Picasso rejects an empty path. In that case the
        // holder shows the placeholder, not the image a recycled holder showed before.
        if (!videos.get(position).getThumb().isEmpty() ){
            Picasso.get()
                    .load(videos.get(position).getThumb())
                    .placeholder(R.drawable.bgdefault)
                    .into(holder.image);
        } else {
            Picasso.get().load((String) null).placeholder(R.drawable.bgdefault).into(holder.image);
        }

        // A new listener replaces the old one on each bind, so a recycled holder reports its new
        // position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoThumbHolder extends RecyclerView.ViewHolder{
        ImageView image,playButton;
        public VideoThumbHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            playButton = itemView.findViewById(R.id.btnPlay);
        }
    }

}
