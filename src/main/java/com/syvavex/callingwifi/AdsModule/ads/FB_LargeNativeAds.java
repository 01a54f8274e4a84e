/*
 * Keeps at most one loaded native ad in a static list and renders it into a frame found either in
 * a given item view or in the activity. When nothing is cached or the format is switched off, it
 * falls back to LargeNativeAds. showNativeAds picks a dialog or normal layout, tints the normal
 * card from preferences, then calls inflateAd. inflateAd places the layout in the frame, binds the
 * ad's text and options view, and registers click targets. Each render or fallback also calls
 * loadNativeAds, so the cache is refreshed in the background: a successful load replaces the entry
 * and a failed one empties the list.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.preference.MapStructure;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FB_LargeNativeAds {
    /**
     * Shared by all instances and holds zero or one ad, because every success clears the list
     * before adding. Rendering reads index 0 without removing it, so the same ad can be drawn
     * again until a newer load replaces it or an error clears it.
     */
    public static final ArrayList<NativeAd> fbNativeAd = new ArrayList<>();
    private final String TAG = "FB_LargeNativeAds";

    public void loadNativeAds(Activity activity) {
        // Reads the unit id from the "FacebookLargeNative" preference. The load is asynchronous,
        // and results arrive only through the listener below.
        NativeAd nativeAd = new NativeAd(activity, PowerPreference.getDefaultFile().getString( "FacebookLargeNative", "123"));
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
                                // A failed reload also discards the ad loaded earlier, so the next
                                // showNativeAds call takes the LargeNativeAds fallback.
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
                                // Clearing first keeps a single entry even when several loads
                                // overlap; the last one to succeed wins.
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
     * A non-null itemView means the slot is searched inside that view, such as a list row;
     * otherwise the activity's content is searched. findViewById returns null when the id is not
     * in the searched tree.
     */
    public FrameLayout getFrameLayout(Activity activity, View itemView) {
        FrameLayout frameLayoutFacebookNative = null;
        if (itemView != null) {
            frameLayoutFacebookNative = itemView.findViewById(R.id.nativeAd);
        } else {
            frameLayoutFacebookNative = activity.findViewById(R.id.nativeAd);
        }
        return frameLayoutFacebookNative;
    }

    /**
     * Looks up the ad_space view the same way. showNativeAds hides it both when it renders an ad
     * and when ads are off.
     */
    public TextView getTextLayout(Activity activity, View itemView) {
        TextView AdSpace = null;
        if (itemView != null) {
            AdSpace = itemView.findViewById(R.id.ad_space);
        } else {
            AdSpace = activity.findViewById(R.id.ad_space);
        }
        return AdSpace;
    }

    /**
     * Decision order. If AdsOnOff is false, both views are hidden and nothing loads. If
     * FacebookLargeNativeOnOff is false or the cache is empty, a load starts and the same three
     * arguments go to LargeNativeAds. Otherwise the cached ad is rendered and a replacement load
     * starts.
     */
    public void showNativeAds(Activity activity, View itemView, boolean isDialog) {
        FrameLayout frameLayoutFacebookNative = getFrameLayout(activity, itemView);
        TextView AdSpace = getTextLayout(activity, itemView);

        if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            if (PowerPreference.getDefaultFile().getBoolean("FacebookLargeNativeOnOff", true)) {
                if (fbNativeAd.size() > 0) {
                    LinearLayout adView = null;
                    // The dialog layout gets no card tint; only the normal layout's cvMain is
                    // recolored below.
                    if (isDialog) {
                        adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_fb_native_dialog, null);
                    } else {
                        adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_fb_native_normal, null);
                        CardView cvMain = adView.findViewById(R.id.cvMain);
                        // Outside StartActivity, the preference color applies only when the
                        // NativeTrans map has a key equal to the activity's fully qualified class
                        // name; the value is ignored. On StartActivity,
                        // HomeNativeBackgroundColorOnOff decides instead. Color.parseColor accepts
                        // forms like "#RRGGBB" and throws IllegalArgumentException on text it
                        // cannot parse.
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
                    // The layout must be inflated and tinted before this call, because inflateAd
                    // wraps it in a new NativeAdLayout and places it in the frame.
                    inflateAd(activity, fbNativeAd.get(0), adView, itemView);
                    AdSpace.setVisibility(View.GONE);
                    frameLayoutFacebookNative.setVisibility(View.VISIBLE);
                    // This reload cannot change the ad just bound. Its success swaps the cached
                    // entry for the next render.
                    loadNativeAds(activity);
                } else {
                    loadNativeAds(activity);
                    LargeNativeAds googleAds = new LargeNativeAds();
                    googleAds.showNativeAds(activity, itemView, isDialog);
                }
            } else {
                loadNativeAds(activity);
                LargeNativeAds googleAds = new LargeNativeAds();
                googleAds.showNativeAds(activity, itemView, isDialog);
            }
        } else {
            frameLayoutFacebookNative.setVisibility(View.GONE);
            AdSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Unregistering first detaches the ad from views of an earlier render, since the same cached
     * ad can be shown more than once.
     */
    private void inflateAd(Activity activity, NativeAd nativeAd, LinearLayout adView, View itemView) {

        // Unregister last ad
        nativeAd.unregisterView();

        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        nativeAdLayout.addView(adView);
        FrameLayout frameLayoutFacebookNative = getFrameLayout(activity, itemView);
        if (nativeAdLayout.getParent() != null) {
            ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
        }
        // Removes any earlier ad layout so the frame holds only this one.
        frameLayoutFacebookNative.removeAllViews();
        frameLayoutFacebookNative.addView(nativeAdLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and layout and is inserted at index 0 of its cleared
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole layout together with the media and icon views; only the title and
        // call-to-action views are passed as clickable.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

}
