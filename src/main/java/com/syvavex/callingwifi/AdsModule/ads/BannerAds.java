/*
 * Manages one Google banner AdView held in static fields, and places either that view, a Qureka
 * banner image or nothing into a screen's banner frame. Each loadBannerAds call builds a fresh
 * AdView, which is marked loaded only when its own callback fires. showBannerAds reads the
 * preference switches, shows the ready view if there is one, and starts the next load on every
 * path where ads are on. The fallback banner rotates through Constant.adsQurekabanner using a
 * counter stored in preferences under the given flag key.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.preference.PowerPreference;

public class BannerAds {

    /**
     * Only the most recently built view; a failed load of that view sets it to null.
     */
    public static AdView adView;
    /**
     * True only once the current adView has finished loading; it is reset to false whenever a new
     * load starts.
     */
    public static boolean isLoaded;


    public void loadBannerAds(Activity context) {


        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(PowerPreference.getDefaultFile().getString("GoogleBannerAds", "123"));
        isLoaded = false;
        // A load that a newer one has replaced leaves the newer view's state alone.
        final AdView loading = adView;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adView == loading) {
                    isLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (adView == loading) {
                    isLoaded = false;
                    adView = null;
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * With a root view the lookup happens inside that view, otherwise in the activity;
     * getTextLayout follows the same rule.
     */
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

        FrameLayout frameLayout = getFrameLayout(activity, rootView);
        TextView textLayout = getTextLayout(activity, rootView);

        // With AdsOnOff off, both the frame and the placeholder text are hidden and no load
        // starts.
        if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            if (PowerPreference.getDefaultFile().getBoolean("GoogleBannerOnOff", true)) {
                if (adView != null && isLoaded) {
                    // Clearing the frame first keeps a single banner in it; the ready view has not
                    // been added anywhere before, because each show replaces adView right after
                    // placing it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    textLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // Starting the next load swaps the static adView for a fresh one, so the view
                    // just placed stays in this frame and is not offered again.
                    loadBannerAds(activity);
                } else {
                    // With no ready view, a load starts for next time, and this screen gets the
                    // fallback banner or nothing.
                    loadBannerAds(activity);
                    if (PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true)) {
                        if (PowerPreference.getDefaultFile().getBoolean("QurekaBannerOnOff", true)) {
                            LinearLayout bannerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.qureka_banner, null);
                            setQureka(activity, bannerView.findViewById(R.id.imageView), "1");
                            bannerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Constant.gotoAds(activity);
                                }
                            });
                            frameLayout.removeAllViews();
                            frameLayout.addView(bannerView);
                            textLayout.setVisibility(View.GONE);
                            frameLayout.setVisibility(View.VISIBLE);
                        } else {
                            frameLayout.setVisibility(View.GONE);
                            textLayout.setVisibility(View.GONE);
                        }
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        textLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Even with GoogleBannerOnOff off, a Google banner load is still started.
                loadBannerAds(activity);
                if (PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true)) {
                    if (PowerPreference.getDefaultFile().getBoolean("QurekaBannerOnOff", true)) {
                        LinearLayout bannerView1 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.qureka_banner, null);
                        setQureka(activity, bannerView1.findViewById(R.id.imageView), "1");
                        bannerView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Constant.gotoAds(activity);
                            }
                        });
                        frameLayout.removeAllViews();
                        frameLayout.addView(bannerView1);
                        textLayout.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        textLayout.setVisibility(View.GONE);
                    }
                } else {
                    frameLayout.setVisibility(View.GONE);
                    textLayout.setVisibility(View.GONE);
                }
            }
        } else {
            frameLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is the preference key of the counter, so each flag keeps its own rotation;
     * showBannerAds passes "1".
     */
    public void setQureka(Activity activity, ImageView imageView, String flag) {
        // Cycles through the banner images, wrapping back to the first after five
        if (PowerPreference.getDefaultFile().getInt(flag, 0) >= 5) {
            PowerPreference.getDefaultFile().putInt(flag, 0);
            setQureka(activity, imageView, flag);
        } else {
            // The counter still advances when the image is skipped because of a null view or a
            // finishing activity.
            if (imageView != null) {
                if (!activity.isFinishing()) {
                    Glide.with(activity).load(Constant.adsQurekabanner[PowerPreference.getDefaultFile().getInt(flag, 0)]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }
            }
            PowerPreference.getDefaultFile().putInt(flag, PowerPreference.getDefaultFile().getInt(flag, 0) + 1);
        }
    }


}
