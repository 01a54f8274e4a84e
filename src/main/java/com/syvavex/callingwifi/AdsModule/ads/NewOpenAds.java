/*
 * Loads and shows an app-open ad, with a full-screen Qureka dialog as a fallback, and tells a
 * caller through OnAdClosedListener when either one ends or is skipped. All state is static:
 * appOpenAd holds at most one loaded ad, isShowingAd blocks overlapping shows, and currentActivity
 * and mOnAdClosedListener keep the latest caller. showOpenAd shows the held ad if there is one,
 * and otherwise starts a load and shows the dialog at once. After an ad is dismissed it reloads,
 * so a show only finds an ad whose earlier load has finished.
 */
package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.syvavex.callingwifi.AdsModule.MyApplication;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.preference.PowerPreference;

import java.util.Objects;

public class NewOpenAds {

    /**
     * Each call to loadOpenAd or showOpenAd overwrites this, so callbacks use the latest caller's
     * activity.
     */
    public static Activity currentActivity;
    /**
     * Only showOpenAd sets this, and the dialog's dismiss and error paths report to it rather than
     * to their own parameter.
     */
    public static OnAdClosedListener mOnAdClosedListener;
    public static MyApplication application = MyApplication.getInstance();
    public static AppOpenAd appOpenAd = null;
    /**
     * This is true while an ad or the dialog is on screen. A showOpenAd call that arrives then
     * does nothing and never calls its listener.
     */
    public static boolean isShowingAd = false;
    public static Dialog mDialog = null;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    /**
     * Loads with the application object, not the activity. Success fills appOpenAd and failure
     * clears it. No caller is notified either way.
     */
    public void loadOpenAd(Activity activity) {
        currentActivity = activity;
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                };
        AppOpenAd.load(
                application, PowerPreference.getDefaultFile().getString(Constant.OPENAD,"123"), getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * There are three outcomes: ads off calls the listener at once, a held ad is shown, or with no
     * ad the method loads and falls back to the dialog.
     */
    public void showOpenAd(Activity activity,OnAdClosedListener onAdClosedListener) {
        currentActivity = activity;
        mOnAdClosedListener = onAdClosedListener;

        if (!PowerPreference.getDefaultFile().getBoolean("AdsOnOff",true)) {
            if (onAdClosedListener != null)onAdClosedListener.onAdClosed();
            return;
        }

        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad is cleared before the reload, so a spent ad is never shown twice.
                    appOpenAd = null;
                    isShowingAd = false;
                    if (onAdClosedListener != null)onAdClosedListener.onAdClosed();
                    // The reload uses currentActivity, which may belong to a later caller.
                    loadOpenAd(currentActivity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    // The dialog reports closing through the static listener when dismissed; if the
                    // dialog is disabled, this listener is told right away.
                    showQurekaDialog(currentActivity, onAdClosedListener);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The flag is set only once the ad is on screen, not when show() is called.
                    isShowingAd = true;
                }
            });
            appOpenAd.show(currentActivity);
        } else if (!isShowingAd) {
            // This load is for a later call; the dialog covers the current one.
            loadOpenAd(currentActivity);
            showQurekaDialog(currentActivity, onAdClosedListener);
        }
    }

    public void showQurekaDialog(Activity activity, OnAdClosedListener onAdClosedListener) {
        // If either Qureka flag is off, the caller's listener is called at once with no dialog.
        if (PowerPreference.getDefaultFile().getBoolean("QurekaOnOff", true) && PowerPreference.getDefaultFile().getBoolean("QurekaAppOpenOnOff", true)) {
            try {
                mDialog = new Dialog(activity);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.qureka_open);
                Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back presses and outside touches also dismiss the dialog, and every dismissal
                // runs onDismiss below.
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout qurekaAdLayout = mDialog.findViewById(R.id.qurekaAdLayout);
                qurekaAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Constant.gotoAds(activity);
                    }
                });
                LinearLayout qurekaAdsClose = mDialog.findViewById(R.id.qurekaAdsClose);
                qurekaAdsClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        isShowingAd = true;
                    }
                });
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        isShowingAd = false;
                        // When FullScreenOnOff is set, immersive mode is restored after the dialog
                        // closes.
                        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff",true)) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                        if (mOnAdClosedListener != null) {
                            mOnAdClosedListener.onAdClosed();
                        }
                    }
                });

                mDialog.show();
            } catch (Exception ex) {
                // If building or showing the dialog throws, the caller goes on as if it closed.
                Log.w("Catch", String.valueOf(ex.getMessage()));
                if (mOnAdClosedListener != null) {
                    mOnAdClosedListener.onAdClosed();
                }
            }
        } else {
            if (onAdClosedListener != null) {
                onAdClosedListener.onAdClosed();
            }
        }
    }

    /**
     * A plain request with no extras, used for each app-open load.
     */
    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
