package com.syvavex.callingwifi.AdsModule.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvavex.callingwifi.AdsModule.activity.SplashActivity;

/**
 * App-open ad on return to the foreground. It follows the started activity and, on the process's
 * ON_START (delivered through OpenAds_LifecycleAdapter), shows NewOpenAds' ad over it. The splash
 * shows its own open ad, so nothing is shown over it.
 */
public class OpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    static Activity currentActivity;

    public void loadOpenAd() {
        new NewOpenAds().loadOpenAd(currentActivity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (currentActivity != null && !(currentActivity instanceof SplashActivity)) {
            new NewOpenAds().showOpenAd(currentActivity, null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
