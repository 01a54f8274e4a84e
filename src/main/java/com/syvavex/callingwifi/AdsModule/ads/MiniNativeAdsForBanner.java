/*
 * Loads one Google native ad into a shared static list and draws it as a small banner, or shows a
 * Qureka-branded fallback banner when no ad is held. showNativeAdsNew reads on/off flags from the
 * default PowerPreference file. When an ad is held, it inflates ads_native_banner, tints the card,
 * binds the ad through populateUnifiedNativeAdView, and then starts a new load for the next call.
 * loadNativeAds replaces the list contents on success and empties the list on failure. The load is
 * asynchronous, so a show only uses an ad whose load finished before the call.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.preference.MapStructure;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MiniNativeAdsForBanner {

    /**
     * Static, so every instance shares one slot: any instance's load writes it and any instance's
     * show reads it.
     */
    public static ArrayList<NativeAd> gNativeAd = new ArrayList<>();

    /** The slot that loadNativeAds fills; LargeNativeAds keeps its own. */
    ArrayList<NativeAd> loadedAds() {
        return gNativeAd;
    }

    public void loadNativeAds(Activity activity) {
        // The ad unit id comes from the preference key Constant.NATIVEID, with a fixed default
        // when the key is unset.
        AdLoader.Builder builder = new AdLoader.Builder(activity, PowerPreference.getDefaultFile().getString(Constant.NATIVEID, "123"));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Clearing before adding keeps only the newest ad, so index 0 read by
                // showNativeAdsNew is always the latest success.
                loadedAds().clear();
                loadedAds().add(unifiedNativeAd);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(Constant.adsLog, "loadNativeAds failed" + loadAdError.toString());
                // Emptying on failure sends the next show to the fallback branch rather than to an
                // older ad.
                loadedAds().clear();
            }
        }).build();

        // The request runs asynchronously, and the result arrives later through the two callbacks
        // above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Every path that returns either fills nativeLayout or hides it, and each path hides
     * tvPlaceHolder.
     */
    public void showNativeAdsNew(Activity activity, FrameLayout nativeLayout, TextView tvPlaceHolder) {
        // The master AdsOnOff switch hides both views and starts no load.
        if (!PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            nativeLayout.setVisibility(View.GONE);
            tvPlaceHolder.setVisibility(View.GONE);
            return;
        }

        // The Google branch needs both its flag and an ad already in the list; it never waits for
        // a load in progress.
        if (PowerPreference.getDefaultFile().getBoolean("GoogleMiniNativeOnOff", true) && gNativeAd.size() > 0) {
            LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_native_banner, null);
            CardView cvMain = adView.findViewById(R.id.cvMain);
            // StartActivity is tinted by the HomeNativeBackgroundColorOnOff flag, and other
            // activities are tinted only when listed in the NativeTrans map; a malformed stored
            // color string makes Color.parseColor throw.
            if (!(activity instanceof StartActivity)) {
                Map<String, String> map = PowerPreference.getDefaultFile().getMap("NativeTrans", MapStructure.create(HashMap.class, String.class, String.class));
                // Only the map's keys are checked. For example, if the key matches this activity's
                // class name, the stored NativeBackgroundColor is used, and its value is ignored.
                if (map.containsKey(activity.getClass().getName())) {
                    cvMain.setCardBackgroundColor(Color.parseColor(PowerPreference.getDefaultFile().getString("NativeBackgroundColor", Constant.DEF_VALUE)));
                } else {
                    cvMain.setCardBackgroundColor(Color.parseColor(Constant.DEF_VALUE));
                }
            } else {
                if (PowerPreference.getDefaultFile().getBoolean("HomeNativeBackgroundColorOnOff", true))
                    cvMain.setCardBackgroundColor(Color.parseColor(PowerPreference.getDefaultFile().getString("NativeBackgroundColor", Constant.DEF_VALUE)));
                else
                    cvMain.setCardBackgroundColor(Color.parseColor(Constant.DEF_VALUE));
            }

            NativeAdView adUnifview = adView.findViewById(R.id.uadview);
            // Only the first entry is shown, and it stays in the list until the next load replaces
            // or clears it.
            populateUnifiedNativeAdView(gNativeAd.get(0), adUnifview);
            // Old children are removed first, so repeated calls replace the banner rather than
            // stack banners.
            nativeLayout.removeAllViews();
            nativeLayout.addView(adView);
            tvPlaceHolder.setVisibility(View.GONE);
            nativeLayout.setVisibility(View.VISIBLE);

            // Refresh after showing. If this load has not finished by the next call, that call
            // shows the same ad object again.
            loadNativeAds(activity);
        } else {
            // The load starts before the fallback checks, so a Google ad can be ready next time
            // even when the fallback is switched off.
            loadNativeAds(activity);
            // The fallback needs both QurekaOnOff and QurekaMiniNativeOnOff; if either is false,
            // both views are hidden.
            if (!PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true) || !PowerPreference.getDefaultFile().getBoolean("QurekaMiniNativeOnOff", true)) {
                nativeLayout.setVisibility(View.GONE);
                tvPlaceHolder.setVisibility(View.GONE);
                return;
            }
            LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.qureka_native_banner, null);
            ImageView ivAppIcon = adView.findViewById(R.id.gif_inter_round);
            // The whole banner is the click target, and clicks go to Constant.gotoAds.
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constant.gotoAds(activity);
                }
            });
            nativeLayout.removeAllViews();
            nativeLayout.addView(adView);
            tvPlaceHolder.setVisibility(View.GONE);
            nativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each asset view is registered only if the layout contains its id, so layouts that lack some
     * views still work.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAdView adview) {
        if (adview.findViewById(R.id.ad_media) != null) {
            MediaView mediaView = adview.findViewById(R.id.ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adview.setMediaView(mediaView);
        }
        if (adview.findViewById(R.id.ad_headline) != null) {
            adview.setHeadlineView(adview.findViewById(R.id.ad_headline));
        }
        if (adview.findViewById(R.id.ad_body) != null) {
            adview.setBodyView(adview.findViewById(R.id.ad_body));
        }
        if (adview.findViewById(R.id.ad_call_to_action) != null) {
            adview.setCallToActionView(adview.findViewById(R.id.ad_call_to_action));
        }
        if (adview.findViewById(R.id.ad_app_icon) != null) {
            adview.setIconView(adview.findViewById(R.id.ad_app_icon));
        }
        if (adview.findViewById(R.id.ad_stars) != null) {
            adview.setStarRatingView(adview.findViewById(R.id.ad_stars));
        }

        // For each asset, a null value hides its view and a present value shows and fills it; a
        // missing view skips both steps.
        if (nativeAd.getStarRating() == null) {
            if (adview.getStarRatingView() != null) {
                Objects.requireNonNull(adview.getStarRatingView()).setVisibility(View.GONE);
            }
        } else {
            // getStarRating returns a Double, which is converted through its string form, for
            // example 4.5 becomes "4.5" and then 4.5f.
            if (adview.getStarRatingView() != null) {
                Objects.requireNonNull(adview.getStarRatingView()).setVisibility(View.VISIBLE);
                ((RatingBar) adview.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
            }
        }

        if (nativeAd.getHeadline() == null) {
            if (adview.getHeadlineView() != null) {
                Objects.requireNonNull(adview.getHeadlineView()).setVisibility(View.GONE);
            }
        } else {
            if (adview.getHeadlineView() != null) {
                Objects.requireNonNull(adview.getHeadlineView()).setVisibility(View.VISIBLE);
                ((TextView) adview.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }

        if (nativeAd.getBody() == null) {
            if (adview.getBodyView() != null) {
                Objects.requireNonNull(adview.getBodyView()).setVisibility(View.GONE);
            }
        } else {
            if (adview.getBodyView() != null) {
                Objects.requireNonNull(adview.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adview.getBodyView()).setText(nativeAd.getBody());
            }
        }

        // A missing call to action uses INVISIBLE rather than GONE, so the button's space stays in
        // the layout.
        if (nativeAd.getCallToAction() == null) {
            if (adview.getCallToActionView() != null) {
                Objects.requireNonNull(adview.getCallToActionView()).setVisibility(View.INVISIBLE);
            }
        } else {
            if (adview.getCallToActionView() != null) {
                Objects.requireNonNull(adview.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) adview.getCallToActionView()).setText(nativeAd.getCallToAction());
                // With GoogleNativeTextOnOff on (the default), the ad's own text is replaced by
                // the stored GoogleNativeText, but only when the ad has a call to action.
                if (PowerPreference.getDefaultFile().getBoolean("GoogleNativeTextOnOff", true)) {
                    ((TextView) adview.getCallToActionView()).setText(PowerPreference.getDefaultFile().getString("GoogleNativeText", "OPEN"));
                }
            }
        }

        if (nativeAd.getIcon() == null) {
            if (adview.getIconView() != null) {
                Objects.requireNonNull(adview.getIconView()).setVisibility(View.GONE);
            }
        } else {
            if (adview.getIconView() != null) {
                ((ImageView) Objects.requireNonNull(adview.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
                adview.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // This call comes last, after every asset view is registered, so the ad is attached to a
        // fully bound view.
        adview.setNativeAd(nativeAd);
    }
}
