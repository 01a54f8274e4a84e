/*
 * Robolectric tests for the splash screen's start-up: each test prepares a settings file, launches
 * SplashActivity, lets time pass and checks where it routes, what it stores and what it shows.
 * settings() copies the shipped JSON, overrides keys under WifiCalling and points the
 * firebase.database.file property at the copy. splash() launches the activity and idles five
 * seconds, and started() gives the class of the activity it went on to, or null. Preferences
 * written in a test, such as isPolicyChecked, are read by every later launch in that test, and
 * setUp resets Host before each test.
 */
package com.syvavex.callingwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.preference.MapStructure;
import com.preference.PowerPreference;
import com.syvavex.callingwifi.AdsModule.activity.ContinueActivity;
import com.syvavex.callingwifi.AdsModule.activity.PrivacyPolicyActivity;
import com.syvavex.callingwifi.AdsModule.activity.SkipActivity;
import com.syvavex.callingwifi.AdsModule.activity.SplashActivity;
import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.ads.NewOpenAds;
import com.syvavex.callingwifi.AdsModule.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Points the settings at a copy of the shipped file with the given keys changed. */
    static void settings(Object... keysAndValues) {
        try {
            // Each call starts again from the shipped file, so an override from an earlier
            // settings() call in the same test is lost; only keys under the WifiCalling node are
            // changed.
            JsonObject root = new Gson().fromJson(Files.readString(new File("stubs/firebase-database.json").toPath()), JsonObject.class);
            JsonObject node = root.getAsJsonObject("WifiCalling");
            // Arguments alternate key and value, so settings("flag", "FORCE", "version", 5) sets
            // flag to "FORCE" and version to 5; an odd count throws
            // ArrayIndexOutOfBoundsException, and a key that is not a String throws
            // ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // add replaces a key that already exists; toJsonTree turns 6 into a JSON number
                // and false into a JSON boolean.
                node.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
            }
            // A fresh temp file for each call, deleted when the JVM exits, so the shipped file is
            // only ever read.
            File file = File.createTempFile("settings", ".json");
            file.deleteOnExit();
            Files.writeString(file.toPath(), root.toString());
            // The splash reads its settings from this path, as the missing-file test shows by
            // finding the path in its error text.
            System.setProperty("firebase.database.file", file.getPath());
        } catch (IOException e) {
            // settings() declares no checked exception, so an I/O failure becomes a failed test.
            throw new AssertionError(e);
        }
    }

    /** Launches the splash and runs it through its delays. */
    static Activity splash() {
        Activity splash = Host.launch(SplashActivity.class);
        // Five seconds lets the splash get its settings and pass its delays;
        // splashOpenAdShowsBeforeRouting splits the same span into 1 s and then 4 s.
        Host.idle(Duration.ofSeconds(5));
        return splash;
    }

    static String started(Activity activity) {
        Intent next = Host.nextStarted(activity);
        // Null means nothing was started, so assertNull(started(x)) checks that the splash stayed
        // put; intents to a URI, such as the store link, are checked through Host.nextStarted and
        // getDataString instead.
        return next == null ? null : next.getComponent().getClassName();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means no active network at all (null), not a disconnected one; online is a
        // connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void firstStartStoresSettingsAndShowsPrivacy() {
        Activity splash = splash();
        // With no consent recorded, the splash routes to the privacy screen and finishes itself,
        // after copying the remote values into the default preference file.
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        assertEquals("https://example.com/privacy", PowerPreference.getDefaultFile().getString("PolicyLink"));
        assertEquals("TEST_GOOGLE_INTER", PowerPreference.getDefaultFile().getString(Constant.INTERID));
        assertEquals(1, PowerPreference.getDefaultFile().getInt("GoogleIntervalCount"));
    }

    @Test
    public void consentGivenRoutesBySkipOrStart() {
        // With consent recorded, CustomAdsOnOff left as shipped leads to SkipActivity, and false
        // leads to StartActivity.
        PowerPreference.getDefaultFile().putBoolean(Constant.isPolicyChecked, true);
        assertEquals(SkipActivity.class.getName(), started(splash()));
        settings("CustomAdsOnOff", false);
        assertEquals(StartActivity.class.getName(), started(splash()));
        // With the policy screen switched off, no consent is needed.
        PowerPreference.getDefaultFile().putBoolean(Constant.isPolicyChecked, false);
        // This call starts again from the shipped file, so CustomAdsOnOff is back to its shipped
        // value and the route is SkipActivity again.
        settings("PolicyOnOff", false);
        assertEquals(SkipActivity.class.getName(), started(splash()));
    }

    @Test
    public void splashOpenAdShowsBeforeRouting() {
        settings("GoogleSplashOpenAdsOnOff", true);
        Activity splash = Host.launch(SplashActivity.class);
        // Idling 1 s before clearing appOpenAd lets the open ad load first, so the splash finds
        // none when it routes on 4 s later.
        Host.idle(Duration.ofSeconds(1));
        // No Google open ad ready when the splash routes on: the in-house one shows instead.
        NewOpenAds.appOpenAd = null;
        Host.idle(Duration.ofSeconds(4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Routing waits for the in-house dialog: nothing is started until its close button is
        // clicked.
        assertNull(started(splash));
        dialog.findViewById(R.id.qurekaAdsClose).performClick();
        Host.idle(Duration.ZERO);
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));

        // Left during the wait, the Google ad fails to show; with no in-house ad the splash goes on.
        settings("GoogleSplashOpenAdsOnOff", true, "QurekaAppOpenOnOff", false);
        // Built with Robolectric directly, not through Host.launch, so the test keeps the
        // controller and can pause and stop the activity mid-wait.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        Host.idle(Duration.ofSeconds(1));
        // Stopped before the ad shows, so the AppOpenAd stub reports a failure when its posted
        // report finds the activity below STARTED.
        left.pause().stop();
        Host.idle(Duration.ofSeconds(4));
        assertEquals(PrivacyPolicyActivity.class.getName(), started(left.get()));
    }

    @Test
    public void backBeforeTheSettingsArriveLeavesThemAlone() {
        // Resumed but not idled, so the settings have not arrived when back is pressed; after
        // destroy, the 5 s idle must neither store PolicyLink nor start anything.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Host.idle(Duration.ofSeconds(5));
        assertNull(PowerPreference.getDefaultFile().getString("PolicyLink", null));
        assertNull(started(splash.get()));
    }

    @Test
    public void updateCardFollowsFlagAndVersion() {
        // SKIP with another version: the card waits, and Skip goes on.
        settings("flag", "SKIP", "version", 6);
        Activity splash = splash();
        View card = splash.findViewById(R.id.cvUpdate);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnSkip).getVisibility());
        assertEquals("Update available", ((TextView) splash.findViewById(R.id.txtName)).getText().toString());
        // The card holds routing back: nothing starts until Skip is clicked, and then the card
        // hides and the splash goes on to the privacy screen.
        assertNull(started(splash));
        splash.findViewById(R.id.btnSkip).performClick();
        Host.idle(Duration.ofSeconds(5));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));

        // SKIP or FORCE with the installed version: no card.
        settings("flag", "FORCE", "version", 5);
        splash = splash();
        assertEquals(View.GONE, splash.findViewById(R.id.cvUpdate).getVisibility());
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));

        // FORCE with another version: no way past the card but the store.
        settings("flag", "FORCE", "version", 6);
        splash = splash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cvUpdate).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btnSkip).getVisibility());
        splash.findViewById(R.id.btnUpdate).performClick();
        // The update button opens the store page for this package, and started() still gives null
        // afterwards, so the splash has not routed on.
        assertEquals("market://details?id=com.syvavex.callingwifi", Host.nextStarted(splash).getDataString());
        assertNull(started(splash));

        // MOVE, whatever the version: the button opens the remote link.
        settings("flag", "MOVE");
        // No version is set here, so the shipped value applies; MOVE shows the card whatever that
        // value is.
        splash = splash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cvUpdate).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btnSkip).getVisibility());
        splash.findViewById(R.id.btnUpdate).performClick();
        assertEquals("https://example.com/update", Host.nextStarted(splash).getDataString());
    }

    @Test
    public void offlineShowsRetryUntilOnline() {
        setOnline(false);
        Activity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView error = dialog.findViewById(R.id.txtError);
        assertEquals(splash.getString(R.string.error_internet), error.getText().toString());
        // Retry while still offline keeps the dialog open and starts nothing.
        dialog.findViewById(R.id.btnRetry).performClick();
        assertTrue(dialog.isShowing());
        assertNull(started(splash));

        setOnline(true);
        // Once online, Retry loads the settings again, and after 5 s the splash routes to the
        // privacy screen as on a first start.
        dialog.findViewById(R.id.btnRetry).performClick();
        Host.idle(Duration.ofSeconds(5));
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));
    }

    @Test
    public void unreadableSettingsShowTheReason() {
        System.setProperty("firebase.database.file", "missing-settings.json");
        Activity splash = splash();
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.txtError);
        // The first argument is the failure message, so a failing run prints the actual error
        // text.
        assertTrue(error.getText().toString(), error.getText().toString().contains("missing-settings.json"));
        assertNull(started(splash));
    }

    static Map<String, String> nativeTrans() {
        // NativeTrans is read from the default preference file as a String-to-String map; the
        // assertions below check its keys as activity class names.
        return PowerPreference.getDefaultFile().getMap("NativeTrans", MapStructure.create(HashMap.class, String.class, String.class));
    }

    @Test
    public void nativeBackgroundPagesFollowTheCount() {
        settings("AllPagesNativeBackgroundCount", 0);
        splash();
        // Count 0 leaves the map empty, 1 gives one entry, and 5 still gives only SkipActivity and
        // ContinueActivity.
        assertTrue(nativeTrans().isEmpty());
        settings("AllPagesNativeBackgroundCount", 1);
        splash();
        assertEquals(1, nativeTrans().size());
        settings("AllPagesNativeBackgroundCount", 5);
        splash();
        assertEquals(Set.of(SkipActivity.class.getName(), ContinueActivity.class.getName()), nativeTrans().keySet());
        // The count has to be set again because settings() starts from the shipped file; with the
        // switch off the map ends empty even though the earlier launch filled it.
        settings("AllPagesNativeBackgroundCount", 5, "AllPagesNativeBackgroundOnOff", false);
        splash();
        assertTrue(nativeTrans().isEmpty());
    }
}
