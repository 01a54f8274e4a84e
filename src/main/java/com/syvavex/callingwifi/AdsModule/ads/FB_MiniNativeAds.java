/*
 * Loads a banner-style native ad, caches at most one in a static list, and renders it into the
 * nativeAdBanner frame of an item view or the activity. Preference flags decide whether it
 * renders, falls back to MiniNativeAds through showGoogleNativeAds, or hides the slot. Rendering
 * inflates a dialog or normal layout and tints the normal card from preferences. inflateAd then
 * binds text, the icon and an options view, and registers clicks. Every render or fallback also
 * starts loadNativeAds, so the cached entry is refreshed or cleared in the background.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.preference.MapStructure;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FB_MiniNativeAds {
    /**
     * Shared by all instances and separate from FB_LargeNativeAds' list, so the two formats cache
     * independently. It holds zero or one ad, because every success clears it before adding.
     */
    public static final ArrayList<NativeBannerAd> fbNativeAd = new ArrayList<>();
    private final String TAG = "FB_LargeNativeAds";


    public void loadNativeAds(Activity activity) {
        // Reads the unit id from the "FacebookMiniNative" preference. The load is asynchronous, so
        // the list changes only when a listener callback below runs.
        NativeBannerAd nativeAd = new NativeBannerAd(activity, PowerPreference.getDefaultFile().getString( "FacebookMiniNative", "123"));
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                Log.e(TAG, "Native ad finished downloading all assets.");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A failed load also drops the banner loaded earlier, so the next
                                // showNativeAds call falls back to MiniNativeAds.
                                fbNativeAd.clear();
                                // Native ad failed to load
                                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                if (nativeAd == null || nativeAd != ad) {
                                    // Ignore callbacks for any other ad
                                    return;
                                }

                                // Clear-then-add keeps one entry even when loads overlap; the most
                                // recent success is the one shown next.
                                fbNativeAd.clear();
                                fbNativeAd.add(nativeAd);

                                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Log.d(TAG, "Native ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d(TAG, "Native ad impression logged!");
                            }

                        })
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                        .build());
    }

    /**
     * Uses the nativeAdBanner id, which differs from the large format's nativeAd id. A non-null
     * itemView limits the search to that view; otherwise the activity's content is searched. The
     * result is null when the id is absent.
     */
    public FrameLayout getFrameLayout(Activity activity, View itemView) {
        FrameLayout frameLayoutFacebookNative = null;
        if (itemView != null) {
            frameLayoutFacebookNative = itemView.findViewById(R.id.nativeAdBanner);
        } else {
            frameLayoutFacebookNative = activity.findViewById(R.id.nativeAdBanner);
        }
        return frameLayoutFacebookNative;
    }

    /**
     * Looks up the ad_space_banner view, which showNativeAds hides when it renders an ad and when
     * ads are off.
     */
    public TextView getTextLayout(Activity activity, View itemView) {
        TextView AdSpace = null;
        if (itemView != null) {
            AdSpace = itemView.findViewById(R.id.ad_space_banner);
        } else {
            AdSpace = activity.findViewById(R.id.ad_space_banner);
        }
        return AdSpace;
    }

    /**
     * Decision order. If AdsOnOff is false, both views are hidden and no load starts. If
     * FacebookMiniNativeOnOff is false or the cache is empty, a load starts and the slot goes to
     * the fallback. Otherwise the cached banner at index 0 is rendered, then a replacement load
     * starts.
     */
    public void showNativeAds(Activity activity, View itemView, boolean isDialog) {
        FrameLayout frameLayoutFacebookNative = getFrameLayout(activity, itemView);
        TextView AdSpace = getTextLayout(activity, itemView);

        if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            if (PowerPreference.getDefaultFile().getBoolean("FacebookMiniNativeOnOff", true)) {
                if (fbNativeAd.size() > 0) {
                    LinearLayout adView = null;
                    // Both layouts are cast to LinearLayout, and inflateAd expects a
                    // RelativeLayout with id ad_choices_container inside them. A layout whose
                    // views have other types fails with ClassCastException.
                    if (isDialog) {
                        adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_native_dialog, null);
                    } else {
                        adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_fb_native_banner, null);
                        CardView cvMain = adView.findViewById(R.id.cvMain);
                        // Outside StartActivity, the preference color is used only if NativeTrans
                        // has a key equal to activity.getClass().getName(); its value is not read.
                        // On StartActivity, the HomeNativeBackgroundColorOnOff flag chooses
                        // between that color and colorBGNativeDefault.
                        if (!(activity instanceof StartActivity)) {
                            MapStructure mapStructure = MapStructure.create(HashMap.class, String.class, String.class);
                            HashMap<String, String> hashMap = (HashMap<String, String>) PowerPreference.getDefaultFile().getMap("NativeTrans", mapStructure);
                            if (hashMap.containsKey(activity.getClass().getName())) {
                                cvMain.setCardBackgroundColor(Color.parseColor(PowerPreference.getDefaultFile().getString("NativeBackgroundColor", Constant.DEF_VALUE)));
                            } else {
                                cvMain.setCardBackgroundColor(activity.getResources().getColor(R.color.colorBGNativeDefault));
                            }
                        } else {
                            if (PowerPreference.getDefaultFile().getBoolean("HomeNativeBackgroundColorOnOff", true)) {
                                cvMain.setCardBackgroundColor(Color.parseColor(PowerPreference.getDefaultFile().getString("NativeBackgroundColor", Constant.DEF_VALUE)));
                            } else {
                                cvMain.setCardBackgroundColor(activity.getResources().getColor(R.color.colorBGNativeDefault));
                            }
                        }
                    }
                    // Binds the cached banner without removing it from the list, so the next call
                    // can render it again if no newer one loads.
                    inflateAd(activity, fbNativeAd.get(0), adView, itemView);
                    AdSpace.setVisibility(View.GONE);
                    frameLayoutFacebookNative.setVisibility(View.VISIBLE);
                    // The reload runs after binding; its result only affects later calls.
                    loadNativeAds(activity);
                } else {
                    loadNativeAds(activity);
                    // isDialog is not forwarded; the fallback receives only the activity and item
                    // view.
                    showGoogleNativeAds(activity, itemView);
                }
            } else {
                loadNativeAds(activity);
                showGoogleNativeAds(activity, itemView);
            }
        } else {
            frameLayoutFacebookNative.setVisibility(View.GONE);
            AdSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the slot with MiniNativeAds when no Facebook banner can be shown.
     */
    public void showGoogleNativeAds(Activity activity, View itemView) {
        MiniNativeAds googleAds = new MiniNativeAds();
        googleAds.showNativeAds(activity, itemView);
    }

    /**
     * Unregistering first releases views registered by an earlier render of this same cached
     * banner.
     */
    private void inflateAd(Activity activity, NativeBannerAd nativeAd, LinearLayout adView, View itemView) {

        // Unregister last ad
        nativeAd.unregisterView();

        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        nativeAdLayout.addView(adView);
        FrameLayout frameLayoutFacebookNative = getFrameLayout(activity, itemView);
        if (nativeAdLayout.getParent() != null) {
            ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
        }
        // Removes earlier content so the frame holds only the new NativeAdLayout.
        frameLayoutFacebookNative.removeAllViews();
        frameLayoutFacebookNative.addView(nativeAdLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this banner and its layout and goes first in the cleared
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the banner has no call to action, so the row
        // layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This registration takes only the layout, the icon view and the clickable views; no media
        // view is passed. Only the title and call-to-action are listed as clickable.
        nativeAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

}
