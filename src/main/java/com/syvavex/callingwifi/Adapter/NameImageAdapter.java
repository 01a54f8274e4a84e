/*
 * Drives a RecyclerView from a list of items of any type, reading each row's text and image source
 * through the two accessor functions a subclass constructor supplies. Each view holder inflates
 * wc_item_list once and caches its two views. Binding fills those views and loads the image with
 * Glide, with the launcher icon as the placeholder. The click listener is read at tap time, so a
 * listener set after rows are bound still receives their taps.
 */
package com.syvavex.callingwifi.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvavex.callingwifi.R;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Shared row of the brand, model, country and network lists: a name under its image. A tap
 * reports the row's view and position to the listener set with setClickListener.
 */
public class NameImageAdapter<T> extends RecyclerView.Adapter<NameImageAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    Activity activity;
    /**
     * Kept by reference, not copied, so a change made to this list by the caller shows only after
     * the adapter is notified.
     */
    ArrayList<T> arrayList;
    Function<T, String> name, image;
    ItemClickListener clickListener;

    /**
     * Package-private, so callers build one of the typed subclasses, each of which supplies both
     * accessors.
     */
    NameImageAdapter(Activity activity, ArrayList<T> arrayList, Function<T, String> name, Function<T, String> image) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.name = name;
        this.image = image;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = arrayList.get(position);
        holder.txtName.setText(name.apply(item));
        Glide.with(activity).load(image.apply(item)).placeholder(R.mipmap.ic_launcher).into(holder.ivImage);
        // A new click handler replaces the old one each time a holder is rebound to another item.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // The position is read when the tap happens rather than captured at bind, so a row
                // that has moved since binding reports where it is now; during a pending layout it
                // can be NO_POSITION (-1).
                clickListener.onClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
