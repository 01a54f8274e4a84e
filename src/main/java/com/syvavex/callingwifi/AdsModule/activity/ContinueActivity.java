/*
 * Shows a screen with a back icon and a continue button, and refreshes a large native ad and a
 * banner-or-native-banner slot each time it resumes. Both ways out go through a full-screen ad
 * first. Back shows the back interstitial and only runs the normal back handling from its close
 * callback. Continue shows the regular interstitial and opens MainActivity when it closes.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.MainActivity;
import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

public class ContinueActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        // The setting defaults to true, so immersive mode applies unless it is stored as off; it
        // is reapplied on every resume, so the flags are set again after returning from another
        // screen or an ad.
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        new FB_LargeNativeAds().showNativeAds(ContinueActivity.this, null, false);
        new BannerORNativeBanner().showBannerORNative(ContinueActivity.this, null);
    }

    @Override
    public void onBackPressed() {
        // Default back handling is deferred into the close callback, so the screen stays open
        // until the ad reports that it closed.
        new FB_BackInterAds().showInterAds(this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                // Calls the superclass directly because calling this.onBackPressed would show the
                // back ad again.
                ContinueActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
        final ImageView ivBack = findViewById(R.id.ivBack);
        final TextView llContinue = findViewById(R.id.llContinue);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the icon also shows the back ad.
                onBackPressed();
            }
        });
        llContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This activity is not finished here, so it stays on the back stack beneath
                // MainActivity.
                new FB_InterAds().showInterAds(ContinueActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ContinueActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

}
