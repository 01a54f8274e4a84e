/*
 * Decides on each back press whether to show a Facebook interstitial, and uses a listener to tell
 * the caller when it may continue. showInterAds counts presses in the APP_BACK_COUNT preference,
 * and only every GoogleBackInterIntervalCount-th press reaches watchAds. watchAds shows the loaded
 * ad, optionally after a short loading dialog, or hands off to FB_InterAds. The ready ad, the
 * listener and the activity are static and shared by all instances, and after a shown ad closes,
 * onInterstitialDismissed notifies the listener.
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

public class FB_BackInterAds {

    public static InterstitialAd mInterstitialAd;
    public static FB_BackInterAds.OnAdClosedListener mOnAdClosedListener;
    public static Activity mActivity;
    /**
     * Belongs to each instance, so every new FB_BackInterAds builds its own dialog the first time
     * ShowProgress runs.
     */
    public Dialog mLoadingDialog;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    /**
     * Returns a dialog that is already showing, non-cancelable, with a transparent background and
     * a wrap-content size applied after show.
     */
    public static Dialog showScreenDataLoader(Activity context) {
        Dialog dialog = new Dialog(context, R.style.NormalDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.dialog_loader);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }


    public void ShowProgress(Activity context) {
        // The dialog is built only once per instance; on that first call it is already showing, so
        // the later show call only matters on reuse.
        if (mLoadingDialog == null) {
            if (!context.isFinishing()) {
                mLoadingDialog = showScreenDataLoader(context);
            }
        }
        if (!context.isFinishing()) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void HideProgress(Activity context) {
        if (!context.isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    public void loadInterAds(final Activity context) {

        // Creates a new ad object on each call; it becomes the static mInterstitialAd only once
        // its own onAdLoaded fires.
        final InterstitialAd interstitialAd = new InterstitialAd(context, PowerPreference.getDefaultFile().getString("FacebookInter", "123"));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Cleared on display so the same ad is not shown twice; the next one comes from
                // the reload on dismissal.
                mInterstitialAd = null;
                Constant.Log("The ad was shown.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Constant.Log("onAdClosed");
                loadInterAds(context);
                if (mOnAdClosedListener != null) {
                    mOnAdClosedListener.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error leaves no ad ready and starts no retry here.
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
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }


    public void showInterAds(Activity context, OnAdClosedListener onAdClosedListener) {
        Constant.Log("showInterAds");
        mActivity = context;
        mOnAdClosedListener = onAdClosedListener;

        // With AdsOnOff off, the listener is called at once and the press count is not advanced.
        if (PowerPreference.getDefaultFile().getBoolean("AdsOnOff", true)) {
            int GoogleBackInterIntervalCount = PowerPreference.getDefaultFile().getInt("GoogleBackInterIntervalCount");
            int APP_BACK_COUNT = PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT");
            // The zero interval is handled first, so the modulo below never divides by zero; with
            // an interval of zero, no back press leads to an ad.
            if (GoogleBackInterIntervalCount == 0) {

                PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", APP_BACK_COUNT + 1);
                if (mOnAdClosedListener != null) {
                    mOnAdClosedListener.onAdClosed();
                }


            } else if (APP_BACK_COUNT % GoogleBackInterIntervalCount == 0) {

                // Example with interval 3 and count 0: this press goes to watchAds, which raises
                // the count to 1; presses at counts 1 and 2 only increment, and count 3 reaches
                // watchAds again.
                watchAds(context, onAdClosedListener);

            } else {
                PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", APP_BACK_COUNT + 1);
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


    public void watchAds(Activity context, FB_BackInterAds.OnAdClosedListener onAdClosedListener) {
        mActivity = context;
        mOnAdClosedListener = onAdClosedListener;

        // Every branch below raises APP_BACK_COUNT by one, though the dialog branch does so only
        // when its delay ends.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            // With FacebookInterOnOff off, the press goes to FB_InterAds even when a Facebook ad
            // is loaded; it still counts as a back press that tried an ad.
            if (!PowerPreference.getDefaultFile().getBoolean("FacebookInterOnOff", true)) {
                PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT") + 1);
                new FB_InterAds().showInterAds(context, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        if (onAdClosedListener != null) {
                            onAdClosedListener.onAdClosed();
                        }
                    }
                });
            } else {
                if (PowerPreference.getDefaultFile().getBoolean("ShowDialogBeforeAds", true)) {

                    ShowProgress(context);
                    // new Handler() posts to the calling thread's looper; the delay is
                    // DialogTimeInSec seconds, so the default 1.0 waits 1000 ms and 1.5 would wait
                    // 1500 ms.
                    new Handler().postDelayed(() -> {
                        HideProgress(context);
                        PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT") + 1);
                        // The ad is read from the static field when the delay ends, not when the
                        // dialog opened.
                        mInterstitialAd.show();
                    }, (long) (PowerPreference.getDefaultFile().getDouble("DialogTimeInSec", 1.0) * 1000));

                } else {
                    PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT") + 1);
                    // No listener call here: it comes from onInterstitialDismissed once the ad
                    // closes.
                    mInterstitialAd.show();
                }
            }
        } else {
            PowerPreference.getDefaultFile().putInt("APP_BACK_COUNT", PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT") + 1);
            new FB_InterAds().showInterAds(context, new FB_InterAds.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    if (onAdClosedListener != null) {
                        onAdClosedListener.onAdClosed();
                    }
                }
            });
            // A load starts after the hand-off so that a Facebook ad may be ready for the next
            // qualifying press.
            loadInterAds(context);
        }

    }

}
