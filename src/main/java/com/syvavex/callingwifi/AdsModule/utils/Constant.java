package com.syvavex.callingwifi.AdsModule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Window;

import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

/**
 * Preference keys, the in-house creatives and the small helpers shared by the ads module.
 */
public class Constant {

    public static final String adsLog = "AdsModule";

    // Preference keys of the Google ad unit ids and of the stored consents.
    public static final String INTERID = "INTERID";
    public static final String NATIVEID = "NATIVEID";
    public static final String OPENAD = "OPENAD";
    public static final String isPolicyChecked = "isPolicyChecked";
    public static final String Vpnaccept = "Vpnaccept";

    /**
     * Native card colour used when no NativeBackgroundColor is stored.
     */
    public static final String DEF_VALUE = "#FFFFFF";

    // In-house creatives, five of each, shown in turn.
    public static final String[] adsQurekaInters = {
            "file:///android_asset/ads/inter_1.png", "file:///android_asset/ads/inter_2.png",
            "file:///android_asset/ads/inter_3.png", "file:///android_asset/ads/inter_4.png",
            "file:///android_asset/ads/inter_5.png"};
    public static final String[] adsQurekaGifInters = {
            "file:///android_asset/ads/gif_1.gif", "file:///android_asset/ads/gif_2.gif",
            "file:///android_asset/ads/gif_3.gif", "file:///android_asset/ads/gif_4.gif",
            "file:///android_asset/ads/gif_5.gif"};
    public static final String[] adsQurekabanner = {
            "file:///android_asset/ads/banner_1.png", "file:///android_asset/ads/banner_2.png",
            "file:///android_asset/ads/banner_3.png", "file:///android_asset/ads/banner_4.png",
            "file:///android_asset/ads/banner_5.png"};

    public static void Log(String message) {
        android.util.Log.e(adsLog, message);
    }

    public static boolean checkInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks for a rating before leaving: Rate opens the app's store page, Exit closes the app.
     * Back or a tap outside only dismisses the dialog.
     */
    public static void showRateDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.btnRate).setOnClickListener(view -> {
            dialog.dismiss();
            openUrl(activity, "market://details?id=" + activity.getPackageName(),
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        });
        dialog.findViewById(R.id.btnExit).setOnClickListener(view -> {
            dialog.dismiss();
            activity.finishAffinity();
        });
        dialog.show();
    }

    /**
     * Opens the stored QurekaLink, the target of every in-house ad.
     */
    public static void gotoAds(Activity activity) {
        openUrl(activity, PowerPreference.getDefaultFile().getString("QurekaLink"), null);
    }

    private static void openUrl(Activity activity, String url, String fallbackUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (fallbackUrl != null) {
                openUrl(activity, fallbackUrl, null);
            } else {
                e.printStackTrace();
            }
        }
    }
}
