/*
 * Hosts two tabbed pages, the DeviceInfo and NetworkInfo fragments, in a ViewPager. The TabLayout
 * takes its labels from the adapter built in setupviewpager. onResume reapplies immersive mode
 * when the FullScreenOnOff preference is on and requests a banner or native ad. Back navigation
 * finishes only after the back interstitial reports that it closed.
 */
package com.syvavex.callingwifi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syvavex.callingwifi.Adapter.ViewPagerAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.Fragments.DeviceInfo;
import com.syvavex.callingwifi.Fragments.NetworkInfo;
import com.syvavex.callingwifi.R;
import com.google.android.material.tabs.TabLayout;
import com.preference.PowerPreference;

public class WcDeviceInformationActivity extends AppCompatActivity {

    ImageView back;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_device_information);

        back = findViewById(R.id.back);

        // The arrow shares onBackPressed, so it also waits for the back interstitial before
        // finishing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tabLayout=findViewById(R.id.tab);
        viewPager=findViewById(R.id.myviewpager);
        setupviewpager(viewPager);
        // The tabs are built from the adapter attached just above, and each tab uses that page's
        // title.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupviewpager(ViewPager viewPager){
        ViewPagerAdapter viewPagerAdapter= new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order sets page order: index 0 is DEVICE INFO and index 1 is NETWORK INFO.
        // These strings appear as the tab labels.
        viewPagerAdapter.addfragment(new DeviceInfo(),"DEVICE INFO");
        viewPagerAdapter.addfragment(new NetworkInfo(),"NETWORK INFO");
        viewPager.setAdapter(viewPagerAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to true and is reapplied on each resume, because returning to the
        // screen can bring the nav bar back.
        boolean fullScreenOnOff = PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true);
        if (fullScreenOnOff) {
            // Hide the nav bar in sticky immersive mode.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        new BannerORNativeBanner().showBannerORNative(WcDeviceInformationActivity.this, null);

    }

    @Override
    public void onBackPressed() {
        // finish runs only inside onAdClosed; the default back handling is never called.
        new FB_BackInterAds().showInterAds(this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
