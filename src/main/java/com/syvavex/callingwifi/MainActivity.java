/*
 * Home screen of the app. On create it asks for phone-state and fine-location permissions through
 * Dexter and wires five image buttons. The guide, supported-devices, global-network and
 * device-information buttons each show an interstitial and start their activity from its close
 * callback. The Wi-Fi button opens the system Wi-Fi settings directly with no ad. onResume
 * reapplies immersive mode when FullScreenOnOff is on and requests a banner or native ad, and back
 * finishes only once the back interstitial closes.
 */
package com.syvavex.callingwifi;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavex.callingwifi.Activity.WcDeviceInformationActivity;
import com.syvavex.callingwifi.Activity.WcGlobalNetworkActivity;
import com.syvavex.callingwifi.Activity.WcSuportedDeviceActivity;
import com.syvavex.callingwifi.Activity.WcImageGuideActivity;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.preference.PowerPreference;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Each of these five views is wired to a click listener below.
     */
    ImageView wifisetting, suportedDevice, globalNetwork, deviceinfo, wifiCallingGuide;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_main);

        // The grant result is not used because onPermissionsChecked is empty, so a denial does not
        // disable any button. When a rationale is due, the request simply continues and the system
        // dialog is shown without any explanation screen.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

        wifisetting = findViewById(R.id.wifisetting);
        suportedDevice = findViewById(R.id.suportedDevice);
        globalNetwork = findViewById(R.id.globalNetwork);
        deviceinfo = findViewById(R.id.deviceinfo);
        wifiCallingGuide =findViewById(R.id.wifiCallingGuide);



        wifiCallingGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This same pattern is repeated for four buttons. startActivity runs only inside
                // onAdClosed, so the next screen opens after the ad closes, and MainActivity stays
                // on the back stack.
                new FB_InterAds().showInterAds(MainActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WcImageGuideActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        wifisetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button skips the interstitial and goes straight to the settings screen.
                enableWifi();
            }
        });

        suportedDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FB_InterAds().showInterAds(MainActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WcSuportedDeviceActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        globalNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FB_InterAds().showInterAds(MainActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WcGlobalNetworkActivity.class);
                        startActivity(intent);

                    }
                });
            }
        });

        deviceinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FB_InterAds().showInterAds(MainActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, WcDeviceInformationActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });


    }

    /**
     * Opens the system Wi-Fi settings page; it does not switch Wi-Fi on itself. If no activity
     * handles ACTION_WIFI_SETTINGS, startActivity throws. The catch logs the exception and shows a
     * long toast instead of crashing.
     */
    public void enableWifi() {

        try {

            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            Log.i("DD", "msg==" + e);

            Toast.makeText(this, R.string.not_available_wifi, Toast.LENGTH_LONG).show();

        }
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called. The home screen finishes only when the back
        // interstitial invokes onAdClosed.
        new FB_BackInterAds().showInterAds(this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();


        // The flag defaults to true, so the nav bar starts hidden. Resetting it on every resume
        // restores immersive mode after returning from child screens.
        boolean fullScreenOnOff = PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true);
        if (fullScreenOnOff) {
            // Hide the nav bar in sticky immersive mode.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // A banner or native ad is requested again on every resume, including returns from the
        // screens opened above.
        new BannerORNativeBanner().showBannerORNative(MainActivity.this, null);

    }

}
