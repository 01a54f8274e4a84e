package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.view.View;

import com.syvavex.callingwifi.R;

/**
 * AdMob mini native behind FB_MiniNativeAds: the work of MiniNativeAdsForBanner, shown in the
 * nativeAdBanner / ad_space_banner slots of itemView, or of the activity when itemView is null.
 */
public class MiniNativeAds extends MiniNativeAdsForBanner {

    public void showNativeAds(Activity activity, View itemView) {
        View root = itemView != null ? itemView : activity.getWindow().getDecorView();
        showNativeAdsNew(activity, root.findViewById(R.id.nativeAdBanner), root.findViewById(R.id.ad_space_banner));
    }
}
