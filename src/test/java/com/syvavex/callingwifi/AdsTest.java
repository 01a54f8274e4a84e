/*
 * Drives the ads module through real screens and checks which ad each slot ends up with as loads
 * succeed, ads are cleared, or preferences switch sources off. The module keeps its ads, listeners
 * and counters in static fields and in PowerPreference, so inside a test every step builds on the
 * state left by the one before, and many assertions are counts carried over from earlier calls.
 * Idling the looper is what lets queued loads and dismissals arrive, so the checks come in pairs:
 * one straight after a call and one after idling.
 */
package com.syvavex.callingwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.startup.InitializationProvider;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.preference.PowerPreference;
import com.syvavex.callingwifi.Activity.WcGlobalNetworkActivity;
import com.syvavex.callingwifi.AdsModule.MyApplication;
import com.syvavex.callingwifi.AdsModule.activity.QurekaInterActivity;
import com.syvavex.callingwifi.AdsModule.activity.SkipActivity;
import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.ads.BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_MiniNativeAdsForBAnner;
import com.syvavex.callingwifi.AdsModule.ads.InterAds;
import com.syvavex.callingwifi.AdsModule.ads.LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.MiniNativeAdsForBanner;
import com.syvavex.callingwifi.AdsModule.ads.NewOpenAds;
import com.syvavex.callingwifi.AdsModule.ads.OpenAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** Interstitials, banners, natives and the app-open ad, with their fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts how often a showInter listener ran. JUnit makes a new instance for each test, so it
     * starts at 0 every time.
     */
    int closed;

    @Before
    public void setUp() {
        Host.reset();
        // Every test sets ShowDialogBeforeAds to false. The checks of closed made straight after a
        // show call rely on this setting.
        PowerPreference.getDefaultFile().putBoolean("ShowDialogBeforeAds", false);
        // A fixed link lets tests compare the data of the intent that an in-house ad starts.
        PowerPreference.getDefaultFile().putString("QurekaLink", "https://example.com/games");
    }

    static Activity screen(Class<? extends Activity> screen) {
        // Reset before each launch, so a screen launched again sees the same value of this shared
        // static as it did the first time.
        MyApplication.mactivity = "";
        return Host.launch(screen);
    }

    void showInter(Activity activity) {
        // Each call passes a new listener that adds one to closed, so closed counts how many times
        // a caller was allowed to go on.
        new FB_InterAds().showInterAds(activity, () -> closed++);
    }

    @Test
    public void interstitialShowsOnEveryIntervalCount() {
        Activity main = screen(MainActivity.class);
        new FB_InterAds().loadInterAds(main);
        // Idling lets the queued load finish, so the first show finds an ad ready.
        Host.idle(Duration.ZERO);
        // With an interval of 2, calls 1 and 3 show the ad and call 2 lets the caller go on at
        // once, as the assertions below trace.
        PowerPreference.getDefaultFile().putInt("GoogleIntervalCount", 2);
        showInter(main);
        assertEquals("the ad is showing", 0, closed);
        // The dismissal arrives on the looper, so closed moves from 0 to 1 only after idling.
        Host.idle(Duration.ZERO);
        assertEquals(1, closed);
        showInter(main);
        assertEquals("between counts the caller goes on at once", 2, closed);
        showInter(main);
        assertEquals(2, closed);
        Host.idle(Duration.ZERO);
        assertEquals(3, closed);
        // Three calls gave 3 even though only two showed an ad, so this count follows calls, not
        // shows.
        assertEquals(3, PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT"));

        PowerPreference.getDefaultFile().putInt("GoogleIntervalCount", 0);
        showInter(main);
        // With an interval of 0 the caller still goes on (closed 4) and the call still counts
        // (APP_INTERVAL_COUNT 4).
        assertEquals("an interval of 0 never shows", 4, closed);
        // With AdsOnOff off the call is let through (closed 5) but not counted, so
        // APP_INTERVAL_COUNT stays at 4.
        PowerPreference.getDefaultFile().putBoolean("AdsOnOff", false);
        showInter(main);
        assertEquals(5, closed);
        assertEquals(4, PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT"));
    }

    @Test
    public void backInterstitialShowsOnEveryIntervalCount() {
        PowerPreference.getDefaultFile().putInt("GoogleBackInterIntervalCount", 2);
        Activity screen = screen(WcGlobalNetworkActivity.class);
        new FB_BackInterAds().loadInterAds(screen);
        Host.idle(Duration.ZERO);
        screen.onBackPressed();
        // Back is held while the ad is up; the screen starts finishing only after idling delivers
        // the dismissal.
        assertFalse("the ad is showing", screen.isFinishing());
        Host.idle(Duration.ZERO);
        assertTrue(screen.isFinishing());
        // Each press gets a fresh screen, since the previous one is already finishing.
        screen = screen(WcGlobalNetworkActivity.class);
        screen.onBackPressed();
        assertTrue("between counts Back closes at once", screen.isFinishing());
        PowerPreference.getDefaultFile().putInt("GoogleBackInterIntervalCount", 0);
        screen = screen(WcGlobalNetworkActivity.class);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Three presses give three counts whether or not an ad showed, like APP_INTERVAL_COUNT in
        // the test above.
        assertEquals(3, PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT"));
        // No Facebook ad: the forward interstitial stands in, and the press still counts.
        PowerPreference.getDefaultFile().putInt("GoogleBackInterIntervalCount", 1);
        // Emptying the static slot directly takes the no-ad path without waiting for a load to
        // fail.
        FB_BackInterAds.mInterstitialAd = null;
        screen(WcGlobalNetworkActivity.class).onBackPressed();
        assertEquals(4, PowerPreference.getDefaultFile().getInt("APP_BACK_COUNT"));
    }

    @Test
    public void interstitialFallsBackToGoogleThenInHouse() {
        PowerPreference.getDefaultFile().putInt("GoogleIntervalCount", 2);
        Activity main = screen(MainActivity.class);
        // Facebook switched off: the loaded Google ad shows.
        PowerPreference.getDefaultFile().putBoolean("FacebookInterOnOff", false);
        new FB_InterAds().loadInterAds(main);
        new InterAds().loadInterAds(main);
        Host.idle(Duration.ZERO);
        showInter(main);
        assertEquals(0, closed);
        Host.idle(Duration.ZERO);
        assertEquals(1, closed);
        // Switching Facebook off left its loaded ad untouched, so it is still there once the
        // switch is turned on again.
        assertNotNull("the Facebook ad was left alone", FB_InterAds.mInterstitialAd);
        showInter(main);
        assertEquals("the Google ad advanced the count", 2, closed);
        // No ad loaded anywhere: the in-house interstitial.
        FB_InterAds.mInterstitialAd = null;
        InterAds.mInterstitialAd = null;
        showInter(main);
        // This third call falls on a showing turn with nothing loaded, so the in-house screen
        // starts. closed stays at 2 because this listener waits for that screen to close, which
        // never happens here.
        assertEquals(QurekaInterActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());
        assertEquals(2, closed);
        showInter(main);
        // Call 4 falls between counts and goes on at once, which shows that the in-house screen
        // counted as call 3's show.
        assertEquals("the in-house screen advanced the count", 3, closed);
        // In-house switched off: the caller goes on at once.
        FB_InterAds.mInterstitialAd = null;
        InterAds.mInterstitialAd = null;
        PowerPreference.getDefaultFile().putBoolean("QurekaInterOnOff", false);
        // Call 5 falls on a showing turn, but with no ad loaded and the in-house screen off, the
        // caller goes on at once (closed 4).
        showInter(main);
        assertEquals(4, closed);
    }

    @Test
    public void inHouseInterstitialRotatesAndOpensTheLink() {
        // Set directly, because QurekaInterActivity reports to this static listener rather than to
        // one passed in.
        InterAds.mOnAdClosedListener = () -> closed++;
        PowerPreference.getDefaultFile().putInt("qCount", 4);
        Host.launch(QurekaInterActivity.class).onBackPressed();
        // Launching advanced the counter from 4 to 5; Back then ran the listener once.
        assertEquals(5, PowerPreference.getDefaultFile().getInt("qCount"));
        assertEquals(1, closed);
        Activity inter = Host.launch(QurekaInterActivity.class);
        // The next launch turned 5 into 1, matching the five creatives in each of Constant's
        // arrays.
        assertEquals("after five creatives it starts again", 1, PowerPreference.getDefaultFile().getInt("qCount"));
        inter.findViewById(R.id.rlMain).performClick();
        assertEquals(2, closed);
        // A tap on the creative ran the listener (closed 2), opened the fixed link, and finished
        // the screen.
        assertEquals("https://example.com/games", Host.nextStarted(inter).getDataString());
        assertTrue(inter.isFinishing());

        // The back interstitial's copy reports to BackInterAds; a disabled close button does nothing.
        BackInterAds.mOnAdClosedListener = () -> closed += 10;
        PowerPreference.getDefaultFile().putBoolean("QurekaInterCloseOnOff", false);
        inter = Host.launch(new Intent(inter, QurekaInterActivity.class).putExtra("GoogleBackInterOnOff", true));
        inter.findViewById(R.id.qurekaAdsClose).performClick();
        assertFalse(inter.isFinishing());
        inter.onBackPressed();
        // closed rose by exactly 10, from 2 to 12, so only BackInterAds' listener ran. The close
        // button, being disabled, neither finished the screen nor reported.
        assertEquals(12, closed);
    }

    static FrameLayout banner(Activity activity) {
        return activity.findViewById(R.id.banner);
    }

    @Test
    public void bannerFallsBackFromFacebookToGoogleToInHouse() {
        Activity activity = screen(WcGlobalNetworkActivity.class);
        // The first screen finds nothing loaded, so the slot gets the in-house banner with its
        // imageView.
        assertTrue("nothing loaded: in-house", banner(activity).getChildAt(0).findViewById(R.id.imageView) != null);
        // The first show loaded both banners; the next screen gets Facebook's.
        activity = screen(WcGlobalNetworkActivity.class);
        // The first show started loads for both banners. Facebook's is preferred once it is ready.
        assertTrue(banner(activity).getChildAt(0) instanceof com.facebook.ads.AdView);
        FB_BannerAds.bannerads.clear();
        activity = screen(WcGlobalNetworkActivity.class);
        // Clearing Facebook's list leaves Google's loaded banner as the next choice.
        assertTrue(banner(activity).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        FB_BannerAds.bannerads.clear();
        BannerAds.adView = null;
        PowerPreference.getDefaultFile().putBoolean("QurekaBannerOnOff", false);
        activity = screen(WcGlobalNetworkActivity.class);
        // With both sources empty and the in-house banner off, the slot is hidden.
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    @Test
    public void nativeBannerSlotFallsBackFromFacebookToGoogleToInHouse() {
        // A value of 1 sends the screen's small ad to the nativeAdBanner_new slot instead of the
        // banner, as the loop in returningToAScreenShowsOneAdInEachSlot also checks.
        PowerPreference.getDefaultFile().putInt("GoogleWhichOneNative", 1);
        Activity activity = screen(WcGlobalNetworkActivity.class);
        FrameLayout slot = activity.findViewById(R.id.nativeAdBanner_new);
        // Nothing has loaded yet, so the in-house creative with its gif view fills the slot.
        assertTrue("nothing loaded: in-house", slot.getChildAt(0).findViewById(R.id.gif_inter_round) != null);
        activity = screen(WcGlobalNetworkActivity.class);
        slot = activity.findViewById(R.id.nativeAdBanner_new);
        assertTrue(slot.getChildAt(slot.getChildCount() - 1) instanceof NativeAdLayout);
        PowerPreference.getDefaultFile().putBoolean("FacebookMiniNativeOnOff", false);
        activity = screen(WcGlobalNetworkActivity.class);
        // With Facebook's mini native off, Google's loaded ad, marked by uadview, fills the slot.
        assertNotNull(((FrameLayout) activity.findViewById(R.id.nativeAdBanner_new)).findViewById(R.id.uadview));
        MiniNativeAdsForBanner.gNativeAd.clear();
        PowerPreference.getDefaultFile().putBoolean("QurekaMiniNativeOnOff", false);
        activity = screen(WcGlobalNetworkActivity.class);
        // No Google ad and no in-house ad leaves the slot hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdBanner_new).getVisibility());
    }

    @Test
    public void largeNativeFallsBackFromFacebookToGoogleToInHouse() {
        Activity activity = screen(SkipActivity.class);
        FrameLayout slot = activity.findViewById(R.id.nativeAd);
        // The in-house large layout has no uadview, which is how it is told apart from Google's.
        // The placeholder text is hidden once any ad fills the slot.
        assertTrue("nothing loaded: in-house", slot.getChildAt(0).findViewById(R.id.uadview) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_space).getVisibility());
        activity = screen(SkipActivity.class);
        slot = activity.findViewById(R.id.nativeAd);
        assertTrue(slot.getChildAt(0) instanceof NativeAdLayout);
        FB_LargeNativeAds.fbNativeAd.clear();
        activity = screen(SkipActivity.class);
        // After the Facebook ad is cleared, Google's ad, loaded by the earlier shows, fills the
        // slot.
        assertNotNull(((FrameLayout) activity.findViewById(R.id.nativeAd)).findViewById(R.id.uadview));
        FB_LargeNativeAds.fbNativeAd.clear();
        LargeNativeAds.gNativeAd.clear();
        PowerPreference.getDefaultFile().putBoolean("QurekaLargeNativeOnOff", false);
        activity = screen(SkipActivity.class);
        // Both lists emptied and the in-house large native switched off: LargeNativeAds hides the
        // slot and only starts a load.
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAd).getVisibility());
    }

    @Test
    public void returningToAScreenShowsOneAdInEachSlot() {
        // Runs once for each small-ad placement: 0 uses the banner slot and 1 uses
        // nativeAdBanner_new.
        for (int whichOne : new int[]{0, 1}) {
            PowerPreference.getDefaultFile().putInt("GoogleWhichOneNative", whichOne);
            screen(StartActivity.class);
            ActivityController<SkipActivity> skip = Robolectric.buildActivity(SkipActivity.class).setup();
            Host.idle(Duration.ZERO);
            skip.pause().stop();
            screen(StartActivity.class);
            // Resuming runs the screen's ad code again, so exactly one child per slot shows that
            // each show replaces the slot's content (LargeNativeAds calls removeAllViews) rather
            // than adding to it.
            skip.restart().resume();
            Host.idle(Duration.ZERO);
            assertEquals(1, ((FrameLayout) skip.get().findViewById(R.id.nativeAd)).getChildCount());
            FrameLayout slot = skip.get().findViewById(whichOne == 0 ? R.id.banner : R.id.nativeAdBanner_new);
            assertEquals(1, slot.getChildCount());
        }
    }

    static int nativeColor(Class<? extends Activity> screen) {
        FrameLayout slot = screen(screen).findViewById(R.id.nativeAd);
        // Launches a fresh screen each time, so the colour reflects the preferences as they are at
        // that moment.
        return ((CardView) slot.findViewById(R.id.cvMain)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void nativeCardTakesTheColourOnTheChosenPages() {
        PowerPreference.getDefaultFile().putString("NativeBackgroundColor", "#E3F2FD");
        int defaultColor = MyApplication.getInstance().getColor(R.color.colorBGNativeDefault);
        // Loads a Facebook native first, so the slots checked below show an ad card whose colour
        // can be read.
        new FB_LargeNativeAds().loadNativeAds(screen(SkipActivity.class));
        Host.idle(Duration.ZERO);
        // Without a NativeTrans entry for SkipActivity, the card keeps colorBGNativeDefault.
        assertEquals(defaultColor, nativeColor(SkipActivity.class));
        // Only the key matters: the screen's class name is checked with containsKey, and the value
        // is never read.
        PowerPreference.getDefaultFile().putMap("NativeTrans", Map.of(SkipActivity.class.getName(), SkipActivity.class.getName()));
        assertEquals(Color.parseColor("#E3F2FD"), nativeColor(SkipActivity.class));
        // The start screen follows its own switch instead.
        assertEquals(Color.parseColor("#E3F2FD"), nativeColor(StartActivity.class));
        PowerPreference.getDefaultFile().putBoolean("HomeNativeBackgroundColorOnOff", false);
        assertEquals(defaultColor, nativeColor(StartActivity.class));
    }

    @Test
    public void appOpenAdOnReturnShowsTheInHouseDialog() {
        Activity main = screen(MainActivity.class);
        // A registry of its own lets the test send ON_START by hand. OpenAds keeps currentActivity
        // in a static field, filled through the application's registered callbacks, so this new
        // observer already sees main.
        LifecycleRegistry process = new LifecycleRegistry(() -> null);
        process.addObserver(new OpenAds());
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Host.idle(Duration.ZERO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is loaded yet, so the in-house dialog stands in for the Google ad, and the
        // shared isShowingAd flag is raised while it is up.
        assertTrue(NewOpenAds.isShowingAd);
        dialog.findViewById(R.id.qurekaAdLayout).performClick();
        assertEquals("https://example.com/games", Host.nextStarted(main).getDataString());
        // Closing the dialog clears isShowingAd again, and the lines below show that a Google ad
        // has loaded by then.
        dialog.findViewById(R.id.qurekaAdsClose).performClick();
        Host.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertFalse(NewOpenAds.isShowingAd);

        // With a Google ad loaded, that one shows instead, and a new one loads.
        AppOpenAd loaded = NewOpenAds.appOpenAd;
        assertNotNull(loaded);
        // ON_STOP comes first because a registry already in STARTED ignores another ON_START.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Host.idle(Duration.ZERO);
        // The latest dialog is still the old one, so no new in-house dialog was made. The loaded
        // Google ad showed instead, and a replacement differs from the one shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNotNull(NewOpenAds.appOpenAd);
        assertTrue(loaded != NewOpenAds.appOpenAd);
        assertFalse(NewOpenAds.isShowingAd);

        // The same with the app's own process lifecycle, whose ON_START comes before the screen's.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.syvavex.callingwifi.androidx-startup");
        ActivityController<SkipActivity> skip = Robolectric.buildActivity(SkipActivity.class).setup();
        Host.idle(Duration.ZERO);
        skip.pause().stop();
        // The process ON_STOP is posted with a delay after the last screen stops, so a second of
        // idle time lets it arrive before the ad is noted.
        Host.idle(Duration.ofSeconds(1));
        loaded = NewOpenAds.appOpenAd;
        skip.restart().start().resume();
        Host.idle(Duration.ZERO);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(loaded != NewOpenAds.appOpenAd);
        assertNotNull(NewOpenAds.appOpenAd);
        assertFalse(NewOpenAds.isShowingAd);
        // Left in the background, so that the next test's application starts no ad.
        skip.pause().stop();
        Host.idle(Duration.ofSeconds(1));
    }
}
