/*
 * Shows categories in a RecyclerView as one card each: a sharp thumbnail over a blurred copy of
 * the same image, the name and three counts. Tapping a card opens ListItemActivity with the
 * category's thumb, id and name as extras. The adapter keeps the list it is given, so changes to
 * that list need a notify call before they show.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.ListItemActivity;
import com.belsatix.tophot.status.Mode.Category;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;

    /**
     * This is the caller's list, not a copy, and both item count and binding read it directly.
     */
    ArrayList<Category> categories;
    public CategoryAdapter(Context context,ArrayList<Category> categories){
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        // Both loads fetch the same URL, and the second one is blurred and fills the background
        // view. The placeholder shows in each view until its load finishes.
        Picasso.get()
                .load(categories.get(position).getThumb())
                .placeholder(R.drawable.bgdefault)
                .into(holder.thumb);

        Picasso.get()
                .load(categories.get(position).getThumb())
                .transform(new BlurTransformation(context))
                .placeholder(R.drawable.bgdefault)
                .into(holder.blurImage);

        holder.title.setText(categories.get(position).getName());

        // Adding "" turns the count into text, because setText with a bare int would take the
        // number as a string resource id.
        holder.views.setText(categories.get(position).getViews()+"");
        holder.total.setText(categories.get(position).getTotal()+"");
        holder.newItem.setText(categories.get(position).getNewCount()+"");
        ((View)holder.thumb.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ListItemActivity.class)
                        .putExtra("thumbCategory",categories.get(position).getThumb())
                        .putExtra("catId", categories.get(position).getId())
                        .putExtra("catName", categories.get(position).getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb,blurImage;
        TextView title,views,total,newItem;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            blurImage = itemView.findViewById(R.id.blurImage);
            title = itemView.findViewById(R.id.title);
            views = itemView.findViewById(R.id.view);
            total = itemView.findViewById(R.id.total);
            newItem = itemView.findViewById(R.id.newItem);
        }
    }
}
