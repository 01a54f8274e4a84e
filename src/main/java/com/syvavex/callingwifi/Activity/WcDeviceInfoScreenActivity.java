/*
 * Shows the setup steps for one device model picked on earlier screens. onCreate parses the
 * support-device JSON from Utils.loadSuportDeviceData and finds the brand whose name equals the
 * static WcSuportedDeviceActivity.deviceName. Inside that brand it finds the type whose name
 * equals the static WcDeviceListActivity.deviceNameone, then fills the title, image and up to five
 * step texts from it. Both static names must be set before this activity starts;
 * WcDeviceListActivity.onClick sets the model name. onResume reapplies immersive mode and requests
 * ads, and back navigation finishes only from the back interstitial's close callback.
 */
package com.syvavex.callingwifi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Utils;
import com.preference.PowerPreference;

import org.json.JSONArray;
import org.json.JSONObject;

public class WcDeviceInfoScreenActivity extends AppCompatActivity {

    TextView txtTitle, tv1, tv2, tv3, tv4, tv5, tv_model_name;
    ImageView iv_image;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_device_info);

        back = findViewById(R.id.backact);

        // The on-screen arrow goes through onBackPressed, so it takes the same
        // interstitial-then-finish path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // txtTitle and tv_model_name look up the same id, so both fields point at one TextView.
        txtTitle = findViewById(R.id.tv_model_name);
        iv_image = findViewById(R.id.iv_image);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv_model_name = findViewById(R.id.tv_model_name);

        try {
            // A parse error or a missing key, such as a type without key "3", jumps to the catch
            // below, which only prints the trace. Views set before the throw keep their new text,
            // and the later ones keep their layout defaults.
            JSONObject object = new JSONObject(Utils.loadSuportDeviceData(this));
            JSONArray array = object.getJSONArray("brand");
            for (int j = 0; j < array.length(); j++) {
                JSONObject obj = array.getJSONObject(j);
                // If deviceName is null, equals returns false for every brand, so nothing is
                // filled in.
                if (obj.getString("name").equals(WcSuportedDeviceActivity.deviceName)) {

                    // The length check only skips an empty array; a brand with no "type" key
                    // throws instead.
                    if (obj.getJSONArray("type").length() > 0) {
                        JSONArray array1 = obj.getJSONArray("type");
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject obj3 = array1.getJSONObject(i);
                            if (obj3.getString("name").equals(WcDeviceListActivity.deviceNameone)) {
                                // The title shows the brand name, not the model name.
                                txtTitle.setText(WcSuportedDeviceActivity.deviceName);
                                Glide.with(getApplicationContext()).load(obj3.getString("image"))
                                        .placeholder(R.mipmap.ic_launcher)
                                        .into(iv_image);
                                // Keys "1" to "5" each hold one step. An empty string hides that
                                // TextView; otherwise the number is prefixed with no space, so
                                // "Open settings" becomes "Step 1.Open settings".
                                if (obj3.getString("1").equals("")) {
                                    tv1.setVisibility(View.GONE);
                                } else {
                                    tv1.setText("Step 1." + obj3.getString("1"));
                                }
                                if (obj3.getString("2").equals("")) {
                                    tv2.setVisibility(View.GONE);
                                } else {
                                    tv2.setText("Step 2." + obj3.getString("2"));
                                }
                                if (obj3.getString("3").equals("")) {
                                    tv3.setVisibility(View.GONE);
                                } else {
                                    tv3.setText("Step 3." + obj3.getString("3"));
                                }
                                if (obj3.getString("4").equals("")) {
                                    tv4.setVisibility(View.GONE);
                                } else {
                                    tv4.setText("Step 4." + obj3.getString("4"));
                                }
                                if (obj3.getString("5").equals("")) {
                                    tv5.setVisibility(View.GONE);
                                } else {
                                    tv5.setText("Step 5." + obj3.getString("5"));
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag defaults to true, so the nav bar is hidden until the preference is turned off.
        // It is reapplied on every resume, for example after returning from another screen.
        boolean fullScreenOnOff = PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true);
        if (fullScreenOnOff) {
            // Hide the nav bar in sticky immersive mode.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Both ad requests run on every resume, not only on the first creation.
        new FB_LargeNativeAds().showNativeAds(this,null,false);

        new BannerORNativeBanner().showBannerORNative(WcDeviceInfoScreenActivity.this, null);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity closes only when FB_BackInterAds invokes
        // onAdClosed.
        new FB_BackInterAds().showInterAds(this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
