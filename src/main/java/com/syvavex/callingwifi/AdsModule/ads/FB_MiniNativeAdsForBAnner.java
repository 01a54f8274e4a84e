/*
 * Points FB_MiniNativeAds at two slots the caller passes in, instead of at views found from an
 * item view. The public showNativeAds stores both slots in fields and then runs the inherited
 * three-argument flow. The overridden getters and the Google step all return or fill those stored
 * slots and ignore itemView.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * FB_MiniNativeAds for the banner slots that BannerORNativeBanner hands in (nativeAdBanner_new,
 * ad_space_banner_new): the Facebook native banner, else MiniNativeAdsForBanner's.
 */
public class FB_MiniNativeAdsForBAnner extends FB_MiniNativeAds {

    FrameLayout nativeAdBanner_new;
    TextView ad_space_banner_new;

    public void showNativeAds(Activity activity, FrameLayout nativeAdBanner_new, TextView ad_space_banner_new) {
        this.nativeAdBanner_new = nativeAdBanner_new;
        this.ad_space_banner_new = ad_space_banner_new;
        // The fields must be set before this call, because the overrides below read them. A null
        // itemView is passed because the getters do not use it.
        showNativeAds(activity, null, false);
    }

    @Override
    public FrameLayout getFrameLayout(Activity activity, View itemView) {
        return nativeAdBanner_new;
    }

    @Override
    public TextView getTextLayout(Activity activity, View itemView) {
        return ad_space_banner_new;
    }

    @Override
    public void showGoogleNativeAds(Activity activity, View itemView) {
        // The Google step uses the stored slots too, so both sources fill the same banner space.
        new MiniNativeAdsForBanner().showNativeAdsNew(activity, nativeAdBanner_new, ad_space_banner_new);
    }
}
