/*
 * Loads one AdMob interstitial into a static slot that every instance shares, and shows it on
 * request. showInterAds keeps the caller's listener and activity in static fields. The full-screen
 * callbacks attached at load time read those fields later, so only the most recent caller hears
 * about a close. A dismissal or a failed show starts the next load. A successful show empties the
 * slot and, as the in-house screen does, adds one to APP_INTERVAL_COUNT.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.content.Intent;

import com.syvavex.callingwifi.AdsModule.activity.QurekaInterActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.preference.PowerPreference;

/**
 * AdMob interstitial behind FB_InterAds, the twin of BackInterAds. Without a loaded ad it shows
 * the in-house QurekaInterActivity, which reports its close through mOnAdClosedListener.
 */
public class InterAds {

    /**
     * Becomes non-null only in onAdLoaded. It is cleared on a failed load, a failed show or a
     * successful show.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Overwritten by each showInterAds call and never cleared here, so a later dismissal goes to
     * whichever caller asked last.
     */
    public static OnAdClosedListener mOnAdClosedListener;
    public static Activity mActivity;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public void loadInterAds(final Activity context) {
        // The unit id is read from the INTERID preference at every load; the literal is used only
        // when none is stored.
        InterstitialAd.load(context, PowerPreference.getDefaultFile().getString(Constant.INTERID, "123"),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Reloads before notifying, so the next caller may already find an
                                // ad. The reload uses the context captured when this ad was
                                // loaded, not mActivity.
                                loadInterAds(context);
                                if (mOnAdClosedListener != null) {
                                    mOnAdClosedListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Constant.Log("The ad failed to show.");
                                // This path uses mActivity instead, so the in-house screen opens
                                // from the activity that asked for the ad.
                                loadInterAds(mActivity);
                                showQurekaAds(mActivity);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // A shown ad is not offered again.
                                mInterstitialAd = null;
                                // Counted when the ad appears rather than when it is dismissed, so
                                // an ad that was shown counts even though the slot is already
                                // empty.
                                PowerPreference.getDefaultFile().putInt("APP_INTERVAL_COUNT", PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT") + 1);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // No retry here; the next showInterAds call that finds the slot empty
                        // starts a new load.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Callers continue from the listener: after the ad is dismissed, or after the in-house
     * interstitial closes, or at once when neither can be shown.
     */
    public void showInterAds(Activity activity, OnAdClosedListener onAdClosedListener) {
        mActivity = activity;
        // Both are stored before show(), because the callbacks attached at load time reach the
        // caller only through these statics.
        mOnAdClosedListener = onAdClosedListener;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            // No ad ready: a load starts for next time, and the in-house screen (or the listener)
            // answers this request at once.
            loadInterAds(activity);
            showQurekaAds(activity);
        }
    }

    /**
     * Both switches default to true; the in-house screen is shown only when both are on,
     * otherwise the listener is told right away.
     */
    public void showQurekaAds(Activity activity) {
        if (PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true)
                && PowerPreference.getDefaultFile().getBoolean("QurekaInterOnOff", true)) {
            // The in-house screen adds to the same interval count as a real ad shown.
            PowerPreference.getDefaultFile().putInt("APP_INTERVAL_COUNT", PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT") + 1);
            activity.startActivity(new Intent(activity, QurekaInterActivity.class));
        } else if (mOnAdClosedListener != null) {
            mOnAdClosedListener.onAdClosed();
        }
    }
}
