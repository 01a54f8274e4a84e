/*
 * Fits DeviceList items into NameImageAdapter's row through their getName and getImage accessors.
 */
package com.syvavex.callingwifi.Adapter;

import android.app.Activity;

import com.syvavex.callingwifi.Model.DeviceList;

import java.util.ArrayList;

/**
 * Model grid rows: each device model's name and image.
 */
public class DeviceAdapter extends NameImageAdapter<DeviceList> {

    /**
     * Adds no method, so a lambda taking (view, position) can serve as either this type or the
     * base listener.
     */
    public interface ItemClickListener extends NameImageAdapter.ItemClickListener {
    }

    public DeviceAdapter(Activity activity, ArrayList<DeviceList> arrayList) {
        super(activity, arrayList, DeviceList::getName, DeviceList::getImage);
    }
}
