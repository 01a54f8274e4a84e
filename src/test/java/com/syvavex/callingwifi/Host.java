package com.syvavex.callingwifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.syvavex.callingwifi.AdsModule.MyApplication;
import com.syvavex.callingwifi.AdsModule.ads.BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_MiniNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.InterAds;
import com.syvavex.callingwifi.AdsModule.ads.LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.MiniNativeAdsForBanner;
import com.syvavex.callingwifi.AdsModule.ads.NewOpenAds;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: starts activities as Android would, runs the main looper
 * and reads what a screen shows.
 */
public class Host {

    /**
     * Clears what the app and its libraries keep in static fields, which Robolectric leaves from
     * one test to the next: the permission request in progress, the loaded ads, the banner's last
     * screen, and the settings file chosen by an earlier test.
     */
    public static void reset() {
        try {
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        System.clearProperty("firebase.database.file");
        MyApplication.mactivity = "";
        FB_InterAds.mInterstitialAd = null;
        FB_BackInterAds.mInterstitialAd = null;
        InterAds.mInterstitialAd = null;
        BackInterAds.mInterstitialAd = null;
        FB_BannerAds.bannerads.clear();
        BannerAds.adView = null;
        FB_LargeNativeAds.fbNativeAd.clear();
        FB_MiniNativeAds.fbNativeAd.clear();
        LargeNativeAds.gNativeAd.clear();
        MiniNativeAdsForBanner.gNativeAd.clear();
        NewOpenAds.appOpenAd = null;
        NewOpenAds.isShowingAd = false;
    }

    /** Creates, starts and resumes the activity of the intent, then runs what it posted. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            idle(Duration.ZERO);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity launch(Class<? extends Activity> activityClass) {
        return launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Runs the main looper, with its clock moved on by the given time. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started (the permission screen left aside), or null. */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null || !intent.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the next activity that the given one started. */
    public static Activity follow(Activity activity) {
        Intent intent = nextStarted(activity);
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
        }
        return launch(intent);
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
