/*
 * Shows a Facebook banner in a screen's banner frame, and falls back to the Google BannerAds path
 * when none is ready. loadBannerAds fills the static bannerads list with the newest loaded AdView,
 * and showBannerAds moves that view into the frame and starts the next load. showBannerAds acts
 * only when the calling activity's class name differs from the one stored in
 * MyApplication.mactivity, and it then updates that name.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvavex.callingwifi.AdsModule.MyApplication;
import com.syvavex.callingwifi.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.preference.PowerPreference;

import java.util.ArrayList;

public class FB_BannerAds {

    /**
     * Holds at most one loaded banner: a successful load replaces the entry, and any load error
     * empties the list, even when an earlier banner was ready.
     */
    public static final ArrayList<AdView> bannerads = new ArrayList<>();
    String TAG = "FB_BannerAds";

    public void loadBannerAds(Activity context) {

        AdView adView = new AdView(context, PowerPreference.getDefaultFile().getString("FacebookBanner", "123"), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError : " + adError.getErrorMessage());
                bannerads.clear();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "onAdLoaded");
                bannerads.clear();
                bannerads.add(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd(
                adView
                        .buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public FrameLayout getFrameLayout(Activity context, View rootView) {
        if (rootView != null) {
            return rootView.findViewById(R.id.banner);
        } else {
            return context.findViewById(R.id.banner);
        }
    }

    public TextView getTextLayout(Activity context, View rootView) {
        if (rootView != null) {
            return rootView.findViewById(R.id.ad_space_banner_);
        } else {
            return context.findViewById(R.id.ad_space_banner_);
        }
    }

    public void showBannerAds(Activity activity, View rootView) {
        Log.e("Fb_BANNERADS=> ", "showBannerAds call : " + activity.getClass().getSimpleName());
        // Repeat calls from the same activity class, compared ignoring case, do nothing, so a
        // screen shown again keeps whatever its frame already holds.
        if (MyApplication.mactivity.equalsIgnoreCase(activity.getClass().getSimpleName())) {
            Log.e("Fb_BANNERADS=> ", "Same call");
        } else {
            Log.e("Fb_BANNERADS=> ", "Not Same call");
            MyApplication.mactivity = activity.getClass().getSimpleName();
            FrameLayout frameLayout = getFrameLayout(activity, rootView);
            TextView textLayout = getTextLayout(activity, rootView);

            if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
                Log.e("BANNERADS=> ", "call SIZE : " + bannerads.size());
                if (PowerPreference.getDefaultFile().getBoolean("FacebookBannerOnOff", true) && bannerads.size() > 0) {
                    AdView adView = bannerads.get(0);
                    try {
                        // The single banner may still sit in the previous screen's frame, and a
                        // view that has a parent cannot be added to another, so it is detached
                        // first.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    } catch (Exception e) {
                        e.toString();
                        // Any failure while moving the view falls back to the Google banner, which
                        // gets a null root and so looks up views in the activity; the lines after
                        // the catch then make the frame visible regardless.
                        new BannerAds().showBannerAds(activity, null);
                    }
                    textLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // The next load replaces the list entry only if it succeeds; the view just
                    // placed stays in this frame.
                    loadBannerAds(activity);
                } else {
                    Log.e("Fb_BANNERADS=> ", "call ADMOB BANNER");
                    // Without a ready Facebook banner, the Google path fills the frame, and a
                    // Facebook load starts for the next screen.
                    new BannerAds().showBannerAds(activity, null);
                    loadBannerAds(activity);
                }

            } else {
                textLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);

            }
        }
    }


}
