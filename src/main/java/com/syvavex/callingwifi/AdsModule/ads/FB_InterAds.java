/*
 * Decides whether to show a full-screen interstitial from the com.facebook.ads SDK, shows a cached
 * one if it can, and otherwise hands off to InterAds. loadInterAds starts an async load and
 * publishes the ad to the static mInterstitialAd only from onAdLoaded. showInterAds applies an
 * on/off flag and a persisted call counter, then calls watchAds. watchAds either shows the cached
 * ad, optionally behind a timed loader dialog, or delegates to InterAds and starts a reload. The
 * static mOnAdClosedListener holds the latest caller's callback, which the dismiss handler fires
 * after queuing the next load.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.preference.PowerPreference;

import java.util.Objects;

public class FB_InterAds {

    public Dialog mLoadingDialog;
    /**
     * Shared by every instance. It is set in onAdLoaded and cleared when the ad is displayed or a
     * load fails, so an ad that has been shown is not picked up again.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Holds the callback from the most recent showInterAds or watchAds call. The dismiss handler
     * reads it, so a later call replaces the callback for an ad that is already on screen.
     */
    public static OnAdClosedListener mOnAdClosedListener;
    public static Activity mActivity;

    /**
     * The dialog cannot be cancelled by the user or by touching outside it, so only HideProgress
     * closes it. It is shown before the wrap-content size is written back to its window.
     */
    public static Dialog showScreenDataLoader(Activity activity) {
        final Dialog loadingDialog = new Dialog(activity, R.style.NormalDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(loadingDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loadingDialog.setContentView(R.layout.dialog_loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(loadingDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.show();
        loadingDialog.getWindow().setAttributes(lp);
        return loadingDialog;
    }

    /**
     * On the first call the dialog is created, and showScreenDataLoader already shows it. The
     * second block only re-shows a hidden dialog on later calls. Both steps are skipped while the
     * activity is finishing.
     */
    public void ShowProgress(Activity activity) {
        if (mLoadingDialog == null) {
            if (!activity.isFinishing()) {
                mLoadingDialog = showScreenDataLoader(activity);
            }
        }
        if (!activity.isFinishing()) {
            if (mLoadingDialog != null) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    public void HideProgress(Activity activity) {
        if (!activity.isFinishing()) {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }
    }



    /**
     * Reads the unit id from the "FacebookInter" preference. Because the load is asynchronous, a
     * watchAds call made right after this still finds no cached ad.
     */
    public void loadInterAds(final Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, PowerPreference.getDefaultFile().getString( "FacebookInter", "123"));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Cleared as soon as the ad appears, so a watchAds call before the next load
                // completes takes the fallback path.
                mInterstitialAd = null;
                Constant.Log("The ad was shown.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Constant.Log("onAdClosed");
                // Queues the next load before the caller continues, so another interstitial can be
                // loading while the app moves on.
                loadInterAds(activity);
                if (mOnAdClosedListener != null) {
                    mOnAdClosedListener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                mInterstitialAd = null;
                Constant.Log("onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mInterstitialAd = interstitialAd;
                Constant.Log("onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Frequency gate, traced: with GoogleIntervalCount 3 and APP_INTERVAL_COUNT 6, 6 % 3 == 0, so
     * watchAds runs. With the counter at 7, it is saved as 8 and the callback fires at once. An
     * interval of 0 skips the modulo, so no ad path is taken.
     */
    public void showInterAds(Activity activity, OnAdClosedListener onAdClosedListener) {
        Constant.Log("showInterAds");
        mActivity = activity;
        mOnAdClosedListener = onAdClosedListener;
        if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            int GoogleIntervalCount = PowerPreference.getDefaultFile().getInt("GoogleIntervalCount");
            int APP_INTERVAL_COUNT = PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT");
            if (GoogleIntervalCount != 0 && APP_INTERVAL_COUNT % GoogleIntervalCount == 0) {
                watchAds(activity, onAdClosedListener);
            } else {
                // Only this skip path and an actual show advance the counter. The InterAds
                // fallbacks in watchAds leave it unchanged, so with interval 3 and counter 6 the
                // next call lands on 6 again.
                PowerPreference.getDefaultFile().putInt("APP_INTERVAL_COUNT", APP_INTERVAL_COUNT + 1);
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

    /**
     * Shows the cached ad only if it exists and reports loaded. When FacebookInterOnOff is false,
     * even a loaded ad is routed to InterAds and stays cached.
     */
    public void watchAds(Activity activity, OnAdClosedListener onAdClosedListener) {
        mActivity = activity;
        mOnAdClosedListener = onAdClosedListener;
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            if (!PowerPreference.getDefaultFile().getBoolean("FacebookInterOnOff", true)) {
                new InterAds().showInterAds(activity, new InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        onAdClosedListener.onAdClosed();
                    }
                });
            } else {
                if (PowerPreference.getDefaultFile().getBoolean("ShowDialogBeforeAds", true)) {
                    ShowProgress(activity);
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one. The delay is DialogTimeInSec × 1000, so 1.5 gives 1500 ms; the
                    // long cast drops any fraction.
                    new Handler().postDelayed(() -> {
                        HideProgress(activity);
                        PowerPreference.getDefaultFile().putInt("APP_INTERVAL_COUNT", PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT") + 1);
                        mInterstitialAd.show();
                    }, (long) (PowerPreference.getDefaultFile().getDouble("DialogTimeInSec", 1) * 1000));
                } else {
                    PowerPreference.getDefaultFile().putInt("APP_INTERVAL_COUNT", PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT") + 1);
                    mInterstitialAd.show();
                }


            }
        } else {
            new InterAds().showInterAds(activity, new InterAds.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    onAdClosedListener.onAdClosed();
                }
            });
            // Starts a fresh load alongside the fallback so a cached ad may be ready for the next
            // call.
            loadInterAds(activity);
        }
    }


    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
