/*
 * Lists videos saved on the device as thumbnails, where each Video's urlPlay holds a local file
 * path. Glide draws the preview from that file. Tapping a row starts PlayVieoActivity for a result
 * with request code 500, passing the path, the item id and isSaved set to true. The activity given
 * to the constructor receives that result, so its onActivityResult sees code 500 when the player
 * closes.
 */
package com.belsatix.tophot.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.Mode.Video;
import com.wastatus.share.friend.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<SavedVideoAdapter.SavedVideoHolder> {
    Activity activity;
    ArrayList<Video> videos;
    public SavedVideoAdapter(Activity activity, ArrayList<Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }
    @NonNull
    @Override
        public SavedVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_saved,parent,false);
        return new SavedVideoHolder(view);
        }
    @Override
    public void onBindViewHolder(@NonNull SavedVideoHolder holder, final int position) {
        // The path is wrapped in a file Uri. If Glide cannot load it, the same default image used
        // as the placeholder stays in place.
        Glide.with(this.activity).load(Uri.fromFile(new File(videos.get(position).getUrlPlay()))).placeholder(R.drawable.bgdefault).error(R.drawable.bgdefault).into(holder.image);
         ((View) holder.image.getParent()).setOnClickListener(new View.OnClickListener() {

              @Override
                  public void onClick(View v) {
                  // The listener sits on the image's parent, so the whole row responds to a tap.
                  // Request code 500 lets the activity tell this result apart from others, and
                  // isSaved marks the launch as coming from the saved list.
                  activity.startActivityForResult(new Intent(activity, PlayVieoActivity.class)
                              .putExtra("path",  videos.get(position).getUrlPlay())
                              .putExtra("itemID",  videos.get(position).getItemId())
                              .putExtra("isSaved", true), 500);
                   }
          });
        }
        @Override
        public int getItemCount() {
        return this.videos.size();
        }
    public class SavedVideoHolder extends RecyclerView.ViewHolder {
        ImageView image, playButton;
        public SavedVideoHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);
            playButton = itemView.findViewById(R.id.btnPlay);
    }
    }
}
