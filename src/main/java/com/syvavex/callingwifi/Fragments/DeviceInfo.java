/*
 * Builds a read-only screen of device facts. After inflating the layout and handing it to the
 * native ad helper, onCreateView fills each text field once from Build constants and from the
 * default display's metrics, density and refresh rate. Nothing is updated later, so the values
 * reflect the moment the view was created.
 */
package com.syvavex.callingwifi.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.R;

public class DeviceInfo extends Fragment {

    /**
     * Looked up in onCreateView, so each field points at a view in the current layout and is
     * replaced whenever the view is recreated.
     */
    TextView IMEINoTxt, brandNameTxt, deviceNameTxt, modelNameTxt, productCodeTxt;
    TextView refreshRateTxt, screenDensityTxt, physicsSizeTxt, resolutionTxt;
    DisplayMetrics displaymetrics;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.wc_fragment_device_info, container, false);

        new FB_LargeNativeAds().showNativeAds(getActivity(),root,false);

        IMEINoTxt = root.findViewById(R.id.tv_imei_no);
        brandNameTxt = root.findViewById(R.id.tv_brand_name);
        deviceNameTxt = root.findViewById(R.id.tv_device_name);
        modelNameTxt = root.findViewById(R.id.tv_model_name);
        productCodeTxt = root.findViewById(R.id.tv_product_code);
        physicsSizeTxt = root.findViewById(R.id.tv_physics_size);
        refreshRateTxt = root.findViewById(R.id.tv_refresh_rate);
        resolutionTxt = root.findViewById(R.id.tv_resolution);
        screenDensityTxt = root.findViewById(R.id.tv_screen_density);


        // Build.PRODUCT feeds both the device-name and the product-code field; no IMEI is read,
        // and that field shows a dash.
        String deviceCode = Build.PRODUCT;
        deviceNameTxt.setText(deviceCode);
        modelNameTxt.setText(Build.MODEL);
        brandNameTxt.setText(Build.BRAND);
        productCodeTxt.setText(deviceCode);
        IMEINoTxt.setText("-");


        displaymetrics = new DisplayMetrics();
        // The metrics follow the current rotation and can leave out system decorations, so the
        // resolution shown may be smaller than the panel.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int density = displaymetrics.densityDpi;
        // The bucket is the smallest standard density at or above the display's.
        String bucket = density <= DisplayMetrics.DENSITY_LOW ? "Low" : density <= DisplayMetrics.DENSITY_MEDIUM ? "Medium"
                : density <= DisplayMetrics.DENSITY_HIGH ? "High" : density <= DisplayMetrics.DENSITY_XHIGH ? "X High"
                : density <= DisplayMetrics.DENSITY_XXHIGH ? "XX High" : "XXX High";
        screenDensityTxt.setText(String.valueOf(density) + "dpi (" + bucket + ")");

        //height of the screen
        int height = displaymetrics.heightPixels;

        //width of the screen
        int width = displaymetrics.widthPixels;
        resolutionTxt.setText(String.valueOf(width) + "w*" + String.valueOf(height) + "h");


        // Screen diagonal (inch)
        double x, y;
        // Pixels divided by dots per inch on each axis give the side lengths in inches, and the
        // diagonal is the root of their squared sum; 1080 by 2340 pixels at 400 dpi gives 2.7 and
        // 5.85 inches, and 7.29 + 34.22 = 41.51, whose root is about 6.44.
        x = Math.pow((height/displaymetrics.ydpi),2);
        y = Math.pow((width/displaymetrics.xdpi), 2);

        // Rounding ten times the value and dividing by ten keeps one decimal: 64.43 rounds to 64,
        // giving 6.4 inches, or about 16.26 cm.
        double screenInches = Math.round (Math.sqrt(x + y) * 10.0);

        screenInches = screenInches / 10.0;
        double screenInchesCM = screenInches * 2.54;

        physicsSizeTxt.setText(String.valueOf(screenInches) + "'' " + "("+screenInchesCM+ "cm"+")");


        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        refreshRateTxt.setText(wm.getDefaultDisplay().getRefreshRate() + "Hz");


        return root;
    }
}
