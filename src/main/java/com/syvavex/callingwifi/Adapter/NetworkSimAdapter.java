/*
 * Fits NetworkSimModel items into NameImageAdapter's row, with getSimNetworkName as the text and
 * getSimicon as the image that Glide loads.
 */
package com.syvavex.callingwifi.Adapter;

import android.app.Activity;

import com.syvavex.callingwifi.Model.NetworkSimModel;

import java.util.ArrayList;

/**
 * Network grid rows: each network's name and icon.
 */
public class NetworkSimAdapter extends NameImageAdapter<NetworkSimModel> {

    public interface ItemClickListener extends NameImageAdapter.ItemClickListener {
    }

    public NetworkSimAdapter(Activity activity, ArrayList<NetworkSimModel> arrayList) {
        // The list is held as passed, not copied.
        super(activity, arrayList, NetworkSimModel::getSimNetworkName, NetworkSimModel::getSimicon);
    }
}
