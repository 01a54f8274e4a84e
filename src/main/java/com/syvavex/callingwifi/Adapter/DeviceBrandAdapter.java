/*
 * Fits DeviceSuport brand items into NameImageAdapter's row through their getName and getImage
 * accessors.
 */
package com.syvavex.callingwifi.Adapter;

import android.app.Activity;

import com.syvavex.callingwifi.Model.DeviceSuport;

import java.util.ArrayList;

/**
 * Brand grid rows: each brand's name and image.
 */
public class DeviceBrandAdapter extends NameImageAdapter<DeviceSuport> {

    public interface ItemClickListener extends NameImageAdapter.ItemClickListener {
    }

    public DeviceBrandAdapter(Activity activity, ArrayList<DeviceSuport> arrayList) {
        // The accessors are applied at each bind, so a changed item shows its new name or image
        // once its row is bound again.
        super(activity, arrayList, DeviceSuport::getName, DeviceSuport::getImage);
    }
}
