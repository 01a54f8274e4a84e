/*
 * Robolectric tests that open the home screen's tiles and tap through the guide screens behind
 * them: Wi-Fi settings, the slide guide, brand and country lists down to step screens, device
 * information and the permission prompt. Each screen is reached by clicking a view, idling the
 * main looper and opening the started intent through `Host`. List rows are found by laying out the
 * RecyclerView first, and step rows with empty text are checked to be hidden. Ads are switched off
 * in setup, so a tap followed by a zero-length idle is enough to reach the next screen.
 */
package com.syvavex.callingwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.preference.PowerPreference;
import com.syvavex.callingwifi.Activity.WcDeviceInfoScreenActivity;
import com.syvavex.callingwifi.Activity.WcDeviceInformationActivity;
import com.syvavex.callingwifi.Activity.WcDeviceListActivity;
import com.syvavex.callingwifi.Activity.WcGlobalNetworkActivity;
import com.syvavex.callingwifi.Activity.WcImageGuideActivity;
import com.syvavex.callingwifi.Activity.WcSimNetworkAct;
import com.syvavex.callingwifi.Activity.WcSimStepAct;
import com.syvavex.callingwifi.Activity.WcSuportedDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The guide's screens, driven from the home screen as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    @Before
    public void setUp() {
        Host.reset();
        // The later taps only idle the looper for zero time. They rely on the next screen starting
        // without the two-second ad wait that FlowTest allows.
        PowerPreference.getDefaultFile().putBoolean("AdsOnOff", false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Lays the list out and returns the row at the position. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        // The count comes from the adapter, so it includes rows that are not laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String rowName(Activity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position).findViewById(R.id.txtName)).getText().toString();
    }

    /** Taps the view and opens the screen it started. */
    private static Activity tapAndFollow(Activity activity, View view) {
        view.performClick();
        Host.idle(Duration.ZERO);
        return Host.follow(activity);
    }

    /**
     * Each call launches a new home screen, so no state is carried over from an earlier tap.
     */
    private static Activity open(int tileId) {
        Activity main = Host.launch(MainActivity.class);
        return tapAndFollow(main, main.findViewById(tileId));
    }

    @Test
    public void wifiTileOpensWifiSettings() {
        Activity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.wifisetting).performClick();
        Host.idle(Duration.ZERO);

        assertEquals(Settings.ACTION_WIFI_SETTINGS, Host.nextStarted(main).getAction());
        // No toast means the settings intent started without falling back to the error path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiTileWithoutSettingsShowsToast() {
        Activity main = Host.launch(MainActivity.class);
        Application app = ApplicationProvider.getApplicationContext();
        // With activity checking on, Robolectric makes `startActivity` throw when nothing resolves
        // the intent. The tile then shows the not-available toast, and nothing is recorded as
        // started.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.wifisetting).performClick();
        Host.idle(Duration.ZERO);

        assertEquals(main.getString(R.string.not_available_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(main));
    }

    @Test
    public void guidePagesThroughFiveSlidesAndFinishes() {
        Activity guide = open(R.id.wifiCallingGuide);
        assertTrue(guide instanceof WcImageGuideActivity);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        LinearLayout dots = guide.findViewById(R.id.layoutDots);
        TextView next = guide.findViewById(R.id.btn_next);
        int[] active = guide.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = guide.getResources().getIntArray(R.array.array_dot_inactive);

        // On page p, dot p must have `active[p]` and the following dot, wrapping at five, must
        // have `inactive[p]`. For example, on page 4 dot 4 is checked against `active[4]` and dot
        // 0 against `inactive[4]`.
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(5, dots.getChildCount());
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
            assertEquals(inactive[page], ((TextView) dots.getChildAt((page + 1) % 5)).getCurrentTextColor());
            // Only the fifth page shows the start label and hides the skip button. Earlier pages
            // show the next label with skip visible.
            boolean last = page == 4;
            assertEquals(guide.getString(last ? R.string.start : R.string.next), next.getText().toString());
            assertEquals(last ? View.GONE : View.VISIBLE, visibility(guide, R.id.btn_skip));
            if (!last) {
                next.performClick();
                Host.idle(Duration.ZERO);
            }
        }
        // On the last page the button finishes the guide instead of paging, so the activity is
        // still open just before that click.
        assertFalse(guide.isFinishing());
        next.performClick();
        Host.idle(Duration.ZERO);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void supportedDevicesLeadFromBrandToModelSteps() {
        Activity brands = open(R.id.suportedDevice);
        assertTrue(brands instanceof WcSuportedDeviceActivity);
        // Four brands are listed and Samsung comes first.
        assertEquals(4, count(brands, R.id.recDevice));
        assertEquals("Samsung", rowName(brands, R.id.recDevice, 0));

        Activity models = tapAndFollow(brands, row(brands, R.id.recDevice, 0));
        assertTrue(models instanceof WcDeviceListActivity);
        assertEquals(3, count(models, R.id.deviceList));
        assertEquals("Galaxy S23", rowName(models, R.id.deviceList, 0));

        Activity steps = tapAndFollow(models, row(models, R.id.deviceList, 0));
        assertTrue(steps instanceof WcDeviceInfoScreenActivity);
        // The steps screen heads itself with the brand tapped on the first list, not with the
        // model tapped after it. Each step is shown as "Step n." directly followed by its text.
        assertEquals("Samsung", text(steps, R.id.tv_model_name));
        assertEquals("Step 1.Open the Phone app", text(steps, R.id.tv1));
        assertEquals("Step 2.Tap More options (the three dots)", text(steps, R.id.tv2));
        assertEquals("Step 3.Tap Settings", text(steps, R.id.tv3));
        assertEquals("Step 4.Tap Wi-Fi Calling", text(steps, R.id.tv4));
        assertEquals("Step 5.Turn Wi-Fi Calling on", text(steps, R.id.tv5));
    }

    @Test
    public void globalNetworkLeadsFromCountryToCarrierSteps() {
        Activity countries = open(R.id.globalNetwork);
        assertTrue(countries instanceof WcGlobalNetworkActivity);
        assertEquals(4, count(countries, R.id.recGlobal));
        assertEquals("United States", rowName(countries, R.id.recGlobal, 0));

        Activity carriers = tapAndFollow(countries, row(countries, R.id.recGlobal, 0));
        assertTrue(carriers instanceof WcSimNetworkAct);
        // The carrier list is headed with the country that was tapped.
        assertEquals("United States", text(carriers, R.id.tv_cont_name));
        assertEquals(3, count(carriers, R.id.recSim));
        assertEquals("T-Mobile", rowName(carriers, R.id.recSim, 0));

        Activity steps = tapAndFollow(carriers, row(carriers, R.id.recSim, 0));
        assertTrue(steps instanceof WcSimStepAct);
        // As with the device steps, the step rows are labelled "Step n." and the heading shows the
        // carrier tapped.
        assertEquals("T-Mobile", text(steps, R.id.tv_model_name));
        assertEquals("Step 1.Open your phone's Settings", text(steps, R.id.tv1));
        assertEquals("Step 3.Turn Wi-Fi Calling on", text(steps, R.id.tv3));
        assertEquals("Step 4.Add or confirm your E911 emergency address", text(steps, R.id.tv4));
        // T-Mobile's fifth step is "" in the data, so its row is hidden.
        assertEquals(View.VISIBLE, visibility(steps, R.id.tv4));
        assertEquals(View.GONE, visibility(steps, R.id.tv5));
    }

    @Test
    public void modelWithEmptyStepsHidesThoseRows() {
        Activity brands = open(R.id.suportedDevice);
        Activity models = tapAndFollow(brands, row(brands, R.id.recDevice, 0));
        // Galaxy A54 has steps 1-3 and "" for 4 and 5.
        assertEquals("Galaxy A54", rowName(models, R.id.deviceList, 2));
        // Position 2 is the third row, which lies inside the laid-out area, so `row` finds it.
        Activity steps = tapAndFollow(models, row(models, R.id.deviceList, 2));

        assertEquals("Step 3.Turn Wi-Fi Calling on", text(steps, R.id.tv3));
        assertEquals(View.VISIBLE, visibility(steps, R.id.tv1));
        assertEquals(View.VISIBLE, visibility(steps, R.id.tv3));
        // Rows whose step text is empty are GONE, while rows with text stay VISIBLE.
        assertEquals(View.GONE, visibility(steps, R.id.tv4));
        assertEquals(View.GONE, visibility(steps, R.id.tv5));
    }

    @Test
    public void homeAsksAgainAfterADenial() {
        Application app = ApplicationProvider.getApplicationContext();
        // Showing a rationale marks fine location as a permission the user has refused before.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Activity main = Host.launch(MainActivity.class);
        // The raw shadow call is used instead of `Host.nextStarted`, because that helper skips the
        // permission library's screen, which is the one wanted here.
        Activity permissions = Host.launch(shadowOf(main).getNextStartedActivity());
        PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The result is answered with a grant array as long as the requested permissions.
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertTrue("the permission screen leaves Home's tiles to the user", permissions.isFinishing());
    }

    @Test
    public void deviceInformationShowsDeviceThenNetworkTab() {
        // Phone permission denied on Home: the network type is not read.
        Application app = ApplicationProvider.getApplicationContext();
        // The telephony shadow answers as if READ_PHONE_STATE were not held, even though LTE is
        // set as the network type.
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setReadPhoneStatePermission(false);
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        Activity info = open(R.id.deviceinfo);
        assertTrue(info instanceof WcDeviceInformationActivity);
        TabLayout tabs = info.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("DEVICE INFO", tabs.getTabAt(0).getText().toString());
        assertEquals("NETWORK INFO", tabs.getTabAt(1).getText().toString());
        // A short idle lets the device tab fill its fields before they are read.
        Host.idle(Duration.ofMillis(100));
        assertEquals(Build.BRAND, text(info, R.id.tv_brand_name));
        assertEquals(Build.MODEL, text(info, R.id.tv_model_name));

        tabs.getTabAt(1).select();
        // Selecting the tab moves the pager to page 1, and the idle lets the network page fill in.
        Host.idle(Duration.ofMillis(500));
        assertEquals(1, ((ViewPager) info.findViewById(R.id.myviewpager)).getCurrentItem());
        // Roaming is read as either of the two labels, so the test accepts both.
        assertTrue(Arrays.asList("Roaming", "Not Roaming").contains(text(info, R.id.tv_roaming)));
        // Without the phone permission the network type shows "Unknown" in place of the LTE value
        // set above.
        assertEquals("Unknown", text(info, R.id.tv_network_type));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(info, R.id.tv_cpu_info));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setReadPhoneStatePermission(true);
        // A new home screen and a new information screen are opened so the network type is read
        // again, now with the permission held.
        info = open(R.id.deviceinfo);
        ((TabLayout) info.findViewById(R.id.tab)).getTabAt(1).select();
        Host.idle(Duration.ofMillis(500));
        // LTE is shown as "4G" once the permission is held.
        assertEquals("4G", text(info, R.id.tv_network_type));
    }

    @Test
    public void backButtonFinishesScreen() {
        Activity countries = Host.launch(WcGlobalNetworkActivity.class);
        // The screen's own back view, not the system back, finishes the activity.
        countries.findViewById(R.id.back).performClick();
        Host.idle(Duration.ZERO);
        assertTrue(countries.isFinishing());
    }
}
