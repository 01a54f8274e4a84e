/*
 * Lists phone brands from the bundled supported-device JSON and passes the tapped brand on to the
 * device list screen. getSuportDeviceData parses the "brand" array into name/image models.
 * setupData binds them to a two-column grid whose adapter reports taps to onClick. onClick stores
 * the brand name in the static deviceName and starts WcDeviceListActivity from an interstitial
 * close callback. No extra is put on that intent; the choice is left only in the static field.
 * Back navigation finishes only from a back-interstitial close callback.
 */
package com.syvavex.callingwifi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavex.callingwifi.Adapter.DeviceBrandAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.Model.DeviceSuport;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Utils;
import com.preference.PowerPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WcSuportedDeviceActivity extends AppCompatActivity implements DeviceBrandAdapter.ItemClickListener {
    ImageView back;
    RecyclerView recDevice;
    ArrayList<DeviceSuport> deviceSuportlist;
    DeviceSuport deviceSuports;
    /**
     * Static hand-off that keeps the last tapped brand until the next tap.
     */
    public static String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_suported_device);

        back = findViewById(R.id.back);
        recDevice = findViewById(R.id.recDevice);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recDevice.setLayoutManager(gridLayoutManager);

        back.setOnClickListener(v -> onBackPressed());
        deviceSuportlist = new ArrayList<>();

        getSuportDeviceData();
    }

    /**
     * A missing "brand", "name" or "image" key throws, and the catch skips setupData. Nothing is
     * shown then, even for rows already parsed.
     */
    public void getSuportDeviceData() {
        try {
            JSONObject jsonObject = new JSONObject(Utils.loadSuportDeviceData(this));
            JSONArray jsonArray = jsonObject.getJSONArray("brand");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Each entry's name and image are read once for logging and again for the model.
                Log.e("TAG", "BBBBB: " + jsonObject1.getString("name"));
                Log.e("TAG", "rrrrr: " + jsonObject1.getString("image"));

                deviceSuports = new DeviceSuport();

                deviceSuports.setName(jsonObject1.getString("name"));
                deviceSuports.setImage(jsonObject1.getString("image"));

                deviceSuportlist.add(deviceSuports);
            }
            setupData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupData() {
        DeviceBrandAdapter deviceSuportAdapter = new DeviceBrandAdapter(this, deviceSuportlist);
        recDevice.setAdapter(deviceSuportAdapter);

        // The listener is attached only after setAdapter, and taps reach onClick only once this
        // has run.
        deviceSuportAdapter.setClickListener(WcSuportedDeviceActivity.this);
    }

    @Override
    public void onClick(View view, int position) {
        // Stored before the ad so the value is in place when the close callback launches
        // WcDeviceListActivity.
        deviceName = deviceSuportlist.get(position).getName();

        new FB_InterAds().showInterAds(WcSuportedDeviceActivity.this, new FB_InterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                Intent deviceListIntent = new Intent(WcSuportedDeviceActivity.this, WcDeviceListActivity.class);
                startActivity(deviceListIntent);
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Same fullscreen rule as the other screens: immersive unless "FullScreenOnOff" is stored
        // as false.
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        new BannerORNativeBanner().showBannerORNative(WcSuportedDeviceActivity.this, null);

    }

    @Override
    public void onBackPressed() {
        new FB_BackInterAds().showInterAds(WcSuportedDeviceActivity.this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

}
