/*
 * Start screen of the ad flow: each resume reapplies the full-screen mode and refreshes the native
 * and banner slots, Back asks for a rating, and the Start button reaches ContinueActivity only
 * through the interstitial's close callback.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

/**
 * Start screen of the ad flow. Starting always goes through an interstitial to ContinueActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        // The key defaults to true, so a missing setting still hides the navigation bar.
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // A null itemView makes each ad find its container in this activity's own views.
        new FB_LargeNativeAds().showNativeAds(StartActivity.this, null, false);
        new BannerORNativeBanner().showBannerORNative(StartActivity.this, null);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen; only the dialog's Exit ends the
        // app.
        Constant.showRateDialog(StartActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        final TextView llStart = findViewById(R.id.llStart);
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FB_InterAds().showInterAds(StartActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // Runs only from onAdClosed, so navigation waits for the interstitial to
                        // finish.
                        startActivity(new Intent(StartActivity.this, ContinueActivity.class));
                    }
                });
            }
        });
    }
}
