/*
 * Fits ContryItemModel items into NameImageAdapter's row, with getContryName as the text and
 * getContFlag as the image that Glide loads.
 */
package com.syvavex.callingwifi.Adapter;

import android.app.Activity;

import com.syvavex.callingwifi.Model.ContryItemModel;

import java.util.ArrayList;

/**
 * Country list rows: each country's name and flag.
 */
public class GlobalNetworkAdapter extends NameImageAdapter<ContryItemModel> {

    /**
     * Adds nothing to the base listener, so an instance of it can go straight to setClickListener.
     */
    public interface ItemClickListener extends NameImageAdapter.ItemClickListener {
    }

    public GlobalNetworkAdapter(Activity activity, ArrayList<ContryItemModel> arrayList) {
        super(activity, arrayList, ContryItemModel::getContryName, ContryItemModel::getContFlag);
    }
}
