package com.syvavex.callingwifi.AdsModule;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvavex.callingwifi.AdsModule.ads.OpenAds;
import com.preference.PowerPreference;

/**
 * Sets up the preference store once and shows the app-open ad whenever the app returns to the
 * foreground.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Simple class name of the last activity that showed the Facebook banner; never null.
     */
    public static String mactivity = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PowerPreference.init(this);
        OpenAds openAds = new OpenAds();
        registerActivityLifecycleCallbacks(openAds);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(openAds);
    }
}
