/*
 * Fills the banner slot when ads are on: GoogleWhichOneNative 0, the default, gives a Facebook
 * banner, and any other value gives a small native ad.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.view.View;

import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

public class BannerORNativeBanner {

    public void showBannerORNative(Activity context, View root) {
        if (!PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            return;
        }
        if (PowerPreference.getDefaultFile().getInt("GoogleWhichOneNative", 0) == 0) {
            new FB_BannerAds().showBannerAds(context, root);
        } else {
            // This branch looks up its views in the activity and ignores root.
            new FB_MiniNativeAdsForBAnner().showNativeAds(context, context.findViewById(R.id.nativeAdBanner_new), context.findViewById(R.id.ad_space_banner_new));
        }
    }


}
