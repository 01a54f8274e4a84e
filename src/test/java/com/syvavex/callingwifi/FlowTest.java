/*
 * Robolectric tests for the consent screen, the chain of screens it leads to, and the dialogs that
 * back presses raise on those screens. Screens are reached the way a user reaches them: a view is
 * clicked, the looper is idled, and `Host.follow` opens whatever activity was started. The app and
 * the tests share state through the default PowerPreference file: the tests seed values before a
 * launch and read the values the app wrote afterwards. The consent flag and the interval counter
 * are examples.
 */
package com.syvavex.callingwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.preference.PowerPreference;
import com.syvavex.callingwifi.AdsModule.activity.ContinueActivity;
import com.syvavex.callingwifi.AdsModule.activity.PrivacyPolicyActivity;
import com.syvavex.callingwifi.AdsModule.activity.SkipActivity;
import com.syvavex.callingwifi.AdsModule.activity.StartActivity;
import com.syvavex.callingwifi.AdsModule.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The consent screen and the screens between the splash and home. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /**
     * Each test starts with no ad loaded, no permission request pending and no preference file
     * chosen by a previous test, since Robolectric keeps static fields between tests.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void privacyToggleEnablesContinueWhichRemembersConsent() {
        // The link is stored before the launch because the spans are checked straight after it,
        // with no further idling.
        PowerPreference.getDefaultFile().putString("PolicyLink", "https://example.com/privacy");
        Activity privacy = Host.launch(PrivacyPolicyActivity.class);
        Spanned terms = (Spanned) ((TextView) privacy.findViewById(R.id.txtTerms)).getText();
        URLSpan[] links = terms.getSpans(0, terms.length(), URLSpan.class);
        // The terms text carries two URL spans, and the first one holds the stored policy link.
        assertEquals(2, links.length);
        assertEquals("https://example.com/privacy", links[0].getURL());
        // No brace is left anywhere in the shown terms text.
        assertFalse(terms.toString().contains("{"));

        TextView next = privacy.findViewById(R.id.llUssdCodes);
        // The continue control starts disabled and tracks the toggle. The clicks go on, off and on
        // again, so the final click on the control happens with the toggle on.
        assertFalse(next.isEnabled());
        privacy.findViewById(R.id.toggle).performClick();
        assertTrue(next.isEnabled());
        privacy.findViewById(R.id.toggle).performClick();
        assertFalse(next.isEnabled());
        privacy.findViewById(R.id.toggle).performClick();
        next.performClick();
        // Two seconds of looper time let the delayed work after the click finish, which stores the
        // consent flag and starts the next screen.
        Host.idle(Duration.ofSeconds(2));
        assertTrue(PowerPreference.getDefaultFile().getBoolean(Constant.isPolicyChecked));
        assertEquals(SkipActivity.class.getName(), Host.nextStarted(privacy).getComponent().getClassName());
    }

    @Test
    public void skipStartContinueHomeEachThroughAnInterstitial() {
        // With consent already stored, the screen reached from the splash is SkipActivity and not
        // the policy screen.
        PowerPreference.getDefaultFile().putBoolean(Constant.isPolicyChecked, true);
        Activity activity = SplashTest.splash();
        activity = Host.follow(activity);
        assertTrue(activity instanceof SkipActivity);
        // `Host.texts` returns nothing for an invisible container or for one with only empty
        // TextViews, so an empty list means no heading text is shown.
        assertTrue("no heading over the empty more-apps list", Host.texts(activity.findViewById(R.id.conApps)).isEmpty());
        int[] buttons = {R.id.llStart1, R.id.llStart, R.id.llContinue};
        Class<?>[] screens = {StartActivity.class, ContinueActivity.class, MainActivity.class};
        // The two arrays are read in step: clicking `buttons[i]` must land on `screens[i]`. For
        // example, `llStart` on the second pass leads to ContinueActivity.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The Facebook interstitial shows after the loading dialog, then reports its close.
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            Host.idle(Duration.ofSeconds(2));
            assertFalse(loader.isShowing());
            activity = Host.follow(activity);
            assertEquals(screens[i], activity.getClass());
        }
        // Three ad-gated clicks were made, one per loop pass, and the stored interval count ends
        // at exactly 3.
        assertEquals(3, PowerPreference.getDefaultFile().getInt("APP_INTERVAL_COUNT"));
    }

    @Test
    public void backOnTheAdFlowScreensAsksForARating() {
        // On both screens, back shows a dialog and leaves the activity running.
        for (Class<? extends Activity> screen : java.util.List.of(SkipActivity.class, StartActivity.class)) {
            Activity activity = Host.launch(screen);
            activity.onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(activity.isFinishing());
        }
        Activity privacy = Host.launch(PrivacyPolicyActivity.class);
        privacy.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The rate button closes its dialog and starts a view intent for this app's store listing.
        rate.findViewById(R.id.btnRate).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.syvavex.callingwifi", Host.nextStarted(privacy).getDataString());
        // A second back press builds a new dialog instead of reusing the rate dialog, and its exit
        // button finishes the policy screen.
        privacy.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotSame(rate, exit);
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(privacy.isFinishing());
    }
}
