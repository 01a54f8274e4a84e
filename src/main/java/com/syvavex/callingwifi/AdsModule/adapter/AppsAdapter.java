/*
 * Shows a list of CustomAds entries in a RecyclerView, one item_app row per entry with its name
 * and a Glide-loaded icon, and opens the entry's appurl in a viewing app when its row is tapped.
 * The adapter reads straight from the list it holds, and refreshData swaps that list and redraws
 * every row.
 */
package com.syvavex.callingwifi.AdsModule.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvavex.callingwifi.AdsModule.model.CustomAds;
import com.syvavex.callingwifi.R;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    List<CustomAds> arrayList = new ArrayList<>();

    public AppsAdapter(Activity activity, List<CustomAds> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and notifyDataSetChanged makes
     * every visible row rebind from it.
     */
    public void refreshData(List<CustomAds> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txtName.setText(arrayList.get(position).appname);

        // The image load is skipped once the activity is finishing, so a recycled row keeps
        // whatever image its view already had.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(arrayList.get(position).appicon).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("LOADDATA-->", "e : " + e.toString());
                    // Returning false after logging lets Glide carry on with its normal failure
                    // handling on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(viewHolder.ivImage);
        }

        // A TextView has to be selected for a marquee ellipsize to scroll, if the layout sets one.
        viewHolder.txtName.setSelected(true);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and reads the url from the list only
                // when the row is tapped.
                gotourl(arrayList.get(position).appurl);
            }
        });

    }

    /**
     * Builds an ACTION_VIEW intent from the url; when no installed app can handle it, the
     * exception is printed and the tap does nothing.
     */
    public void gotourl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtName = itemView.findViewById(R.id.txtName);
            this.ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

}
