/*
 * Acts as a consent gate: the terms text is rendered as HTML whose links point to the stored
 * PolicyLink URL, and the continue button stays disabled with the policy background until the
 * toggle is switched on. Pressing the enabled button shows an interstitial. When the ad closes, it
 * records that the policy was accepted and opens SkipActivity or StartActivity depending on
 * CustomAdsOnOff, which defaults to true and so selects SkipActivity. Back shows the rate dialog
 * instead of leaving.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;
import com.zcw.togglebutton.ToggleButton;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        final TextView txtTerms = findViewById(R.id.txtTerms);
        final TextView llUssdCodes = findViewById(R.id.llUssdCodes);
        final ToggleButton toggle = findViewById(R.id.toggle);
        txtTerms.setText(getHtmlString(getResources().getString(R.string.terms)));
        txtTerms.setClickable(true);
        // LinkMovementMethod makes the anchors produced by getHtmlString respond to taps.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // This starting state matches the toggle being off, because the listener below only runs
        // on later changes.
        llUssdCodes.setBackgroundResource(R.drawable.btn_policy);
        llUssdCodes.setEnabled(false);

        toggle.setSelected(false);
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Background and enabled state are switched together, so the button looks disabled
                // whenever it ignores clicks.
                if (on) {
                    llUssdCodes.setBackgroundResource(R.drawable.btn_all);
                    llUssdCodes.setEnabled(true);
                } else {
                    llUssdCodes.setBackgroundResource(R.drawable.btn_policy);
                    llUssdCodes.setEnabled(false);
                }
            }
        });

        llUssdCodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FB_InterAds().showInterAds(PrivacyPolicyActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // The accepted flag is written only from the ad's close callback, so it
                        // stays unset until that callback runs.
                        PowerPreference.getDefaultFile().putBoolean(Constant.isPolicyChecked, true);
                        if (PowerPreference.getDefaultFile().getBoolean("CustomAdsOnOff", true)) {
                            final Intent intent = new Intent(PrivacyPolicyActivity.this, SkipActivity.class);
                            startActivity(intent);
                        } else {
                            final Intent intent = new Intent(PrivacyPolicyActivity.this, StartActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

    }

    /**
     * Specific placeholders are replaced first and the remaining braces are turned into angle
     * brackets last; with the opposite order, {privacy} would become <privacy>. Example:
     * "{b}Read{/b} our {privacy}policy{/privacy}" becomes "<b>Read</b> our <a
     * href="URL">policy</a>". Privacy and terms both link to the same URL, any other literal brace
     * in the text also becomes an angle bracket, and flag 0 selects legacy HTML parsing.
     */
    public Spanned getHtmlString(String html) {
        final String policyUrl = PowerPreference.getDefaultFile().getString("PolicyLink");
        return Html.fromHtml(html
                .replace("{accept}", "Accept")
                .replace("{privacy}", "<a href=\"" + policyUrl + "\">")
                .replace("{/privacy}", "</a>")
                .replace("{terms}", "<a href=\"" + policyUrl + "\">")
                .replace("{/terms}", "</a>")
                .replace("{", "<").replace("}", ">"), 0
        );
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly.
        Constant.showRateDialog(PrivacyPolicyActivity.this);
    }
}
