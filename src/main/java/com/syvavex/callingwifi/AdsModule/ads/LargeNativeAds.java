package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.preference.MapStructure;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * AdMob native ad behind FB_LargeNativeAds, shown in the nativeAd container. With no ad loaded it
 * shows the in-house qureka_native_large layout, when QurekaOnOff and QurekaLargeNativeOnOff allow.
 * It loads as MiniNativeAdsForBanner does, into a slot of its own.
 */
public class LargeNativeAds extends MiniNativeAdsForBanner {

    /**
     * Holds at most the most recently loaded ad, shared by every instance.
     */
    public static ArrayList<NativeAd> gNativeAd = new ArrayList<>();

    @Override
    ArrayList<NativeAd> loadedAds() {
        return gNativeAd;
    }

    /**
     * Looks inside itemView when one is given (for example, a fragment's root), otherwise in the
     * activity's content. In a dialog the card keeps the layout's own colour.
     */
    public void showNativeAds(Activity activity, View itemView, boolean isDialog) {
        View root = itemView != null ? itemView : activity.getWindow().getDecorView();
        FrameLayout nativeLayout = root.findViewById(R.id.nativeAd);
        TextView tvPlaceHolder = root.findViewById(R.id.ad_space);

        if (!PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            nativeLayout.setVisibility(View.GONE);
            tvPlaceHolder.setVisibility(View.GONE);
            return;
        }

        View adView;
        if (PowerPreference.getDefaultFile().getBoolean("GoogleLargeNativeOnOff", true) && gNativeAd.size() > 0) {
            adView = activity.getLayoutInflater().inflate(R.layout.ads_native_large, null);
            if (!isDialog) {
                // Same pick as the Facebook twin: StartActivity follows
                // HomeNativeBackgroundColorOnOff, other screens their NativeTrans entry.
                boolean colored;
                if (!(activity instanceof StartActivity)) {
                    Map<String, String> map = PowerPreference.getDefaultFile().getMap("NativeTrans", MapStructure.create(HashMap.class, String.class, String.class));
                    colored = map.containsKey(activity.getClass().getName());
                } else {
                    colored = PowerPreference.getDefaultFile().getBoolean("HomeNativeBackgroundColorOnOff", true);
                }
                ((CardView) adView.findViewById(R.id.cvMain)).setCardBackgroundColor(colored
                        ? Color.parseColor(PowerPreference.getDefaultFile().getString("NativeBackgroundColor", Constant.DEF_VALUE))
                        : activity.getResources().getColor(R.color.colorBGNativeDefault));
            }
            NativeAdView adUnifview = adView.findViewById(R.id.uadview);
            populateUnifiedNativeAdView(gNativeAd.get(0), adUnifview);
        } else {
            if (!PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true) || !PowerPreference.getDefaultFile().getBoolean("QurekaLargeNativeOnOff", true)) {
                loadNativeAds(activity);
                nativeLayout.setVisibility(View.GONE);
                tvPlaceHolder.setVisibility(View.GONE);
                return;
            }
            adView = activity.getLayoutInflater().inflate(R.layout.qureka_native_large, null);
            adView.setOnClickListener(view -> Constant.gotoAds(activity));
        }
        nativeLayout.removeAllViews();
        nativeLayout.addView(adView);
        tvPlaceHolder.setVisibility(View.GONE);
        nativeLayout.setVisibility(View.VISIBLE);
        // A new load follows every show, so the next call finds a fresh ad.
        loadNativeAds(activity);
    }
}
