/*
 * One of the screens that PrivacyPolicyActivity opens. Each resume reapplies immersive mode and
 * refreshes the large native and banner-or-native-banner ad slots. Its start button shows an
 * interstitial and opens StartActivity once the ad closes, while back shows the rate dialog
 * instead of leaving.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavex.callingwifi.AdsModule.adapter.AppsAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.model.CustomAds;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.List;

public class SkipActivity extends AppCompatActivity {

    AppsAdapter adapter;

    List<CustomAds> arrayList = new ArrayList<>();

    public void refreshAdapter() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to true, and is reapplied on every resume so the bars are hidden again after
        // returning from another screen or an ad.
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        new FB_LargeNativeAds().showNativeAds(SkipActivity.this, null, false);
        new BannerORNativeBanner().showBannerORNative(SkipActivity.this, null);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly.
        Constant.showRateDialog(SkipActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        RecyclerView adsRecycler = findViewById(R.id.adsRecycler);
        RelativeLayout conApps = findViewById(R.id.conApps);
        final TextView llStart1 = findViewById(R.id.llStart1);
        llStart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here, so it stays on the back stack beneath
                // StartActivity.
                new FB_InterAds().showInterAds(SkipActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(SkipActivity.this, StartActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }

}
