/*
 * Loads a Google interstitial into a static slot shared by every instance and reacts to how it is
 * shown. After a dismissal, the callback reloads and then tells the static mOnAdClosedListener
 * that the ad step is over. After a failed show, it reloads and either opens QurekaInterActivity
 * or notifies the listener, depending on two preference switches. The ad unit id comes from the
 * preference under Constant.INTERID, or "123" if none is stored.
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

public class BackInterAds {

    /**
     * Holds at most the one ready interstitial; it is cleared on a load failure, on a failed show,
     * and as soon as an ad is shown.
     */
    public static InterstitialAd mInterstitialAd;
    public static OnAdClosedListener mOnAdClosedListener;
    public static Activity mActivity;


    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public void loadInterAds(final Activity context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, PowerPreference.getDefaultFile().getString(Constant.INTERID, "123"),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                loadInterAds(context);
                                // The reload above uses the context from the original load call,
                                // and the listener is notified only after that reload has been
                                // requested.
                                if (mOnAdClosedListener != null) {
                                    mOnAdClosedListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                Constant.Log("The ad failed to show.");

                                // This path reloads with the static mActivity rather than the
                                // context given to the load, and it also launches any fallback
                                // from that activity.
                                loadInterAds(mActivity);


                                // Both switches default to true, so with no stored values a failed
                                // show goes to QurekaInterActivity instead of notifying the
                                // listener here.
                                if (PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true)) {
                                    if (PowerPreference.getDefaultFile().getBoolean("QurekaBackInterOnOff", true)) {
                                        showQurekaAds(mActivity, mOnAdClosedListener);
                                    } else {
                                        if (mOnAdClosedListener != null) {
                                            mOnAdClosedListener.onAdClosed();
                                        }
                                    }
                                } else {
                                    if (mOnAdClosedListener != null) {
                                        mOnAdClosedListener.onAdClosed();
                                    }
                                }

                            }

                            // A shown interstitial cannot be shown again, so the slot is emptied
                            // as soon as it appears.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // No retry is started after a failed load; the next attempt is the next
                        // loadInterAds call.
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Starts QurekaInterActivity with GoogleBackInterOnOff set to true; the listener argument is
     * not called here.
     */
    public void showQurekaAds(Activity context, OnAdClosedListener onAdClosedListener) {
        Intent intent = new Intent(context, QurekaInterActivity.class);
        intent.putExtra("GoogleBackInterOnOff", true);
        context.startActivity(intent);
    }

}
