/*
 * Lists the models of the brand chosen earlier in a three-column grid. getDeviceListData parses
 * the support-device JSON and keeps the brand whose name equals the static
 * WcSuportedDeviceActivity.deviceName. It turns each of that brand's types into a DeviceList
 * holding name and image, and setupData binds them to a DeviceAdapter that reports taps to
 * onClick. A tap stores the model name in the static deviceNameone, which
 * WcDeviceInfoScreenActivity reads, then opens that screen once the interstitial closes.
 */
package com.syvavex.callingwifi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavex.callingwifi.Adapter.DeviceAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.Model.DeviceList;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Utils;
import com.preference.PowerPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WcDeviceListActivity extends AppCompatActivity implements DeviceAdapter.ItemClickListener{

    /**
     * List positions match adapter positions, so onClick can index this list with the tapped
     * position.
     */
    ArrayList<DeviceList> deviceListArrayList;
    DeviceList deviceListmodel;
    RecyclerView deviceList;
    /**
     * Shared with WcDeviceInfoScreenActivity, which matches it against type names. It is null
     * until the first tap and keeps the last tapped name while the process lives.
     */
    public static String deviceNameone;

    TextView tv_model_name;

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_device_list);

        deviceList = findViewById(R.id.deviceList);
        back = findViewById(R.id.back);
        tv_model_name = findViewById(R.id.tv_model_name);

        // Three spans per row scrolling vertically; for example, 7 models fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(WcDeviceListActivity.this, 3, RecyclerView.VERTICAL, false);
        deviceList.setLayoutManager(layoutManager);
        // Created before getDeviceListData runs, because that method appends to it.
        deviceListArrayList = new ArrayList<>();

        getDeviceListData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void getDeviceListData() {

        try {
            JSONObject object = new JSONObject(Utils.loadSuportDeviceData(this));
            JSONArray array = object.getJSONArray("brand");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Every brand with a matching name contributes its types in file order. If none
                // matches, the list stays empty and the grid shows nothing.
                if (obj.getString("name").equals(WcSuportedDeviceActivity.deviceName)) {

                    if (obj.getJSONArray("type").length() > 0) {
                        JSONArray array1 = obj.getJSONArray("type");
                        for (int j = 0; j < array1.length(); j++) {
                            JSONObject obj1 = array1.getJSONObject(j);
                            // The field is only a scratch holder; a new object each pass keeps the
                            // list entries distinct.
                            deviceListmodel = new DeviceList();
                            deviceListmodel.setName(obj1.getString("name"));
                            deviceListmodel.setImage(obj1.getString("image"));
                            Log.e("TAG", "getDeviceListData: "+obj1.getString("image") );
                            deviceListArrayList.add(deviceListmodel);
                        }
                    }
                }

            }

            // setupData runs only if parsing finishes. A malformed file or a type missing "image"
            // skips it, so no adapter is attached even when some items were parsed.
            setupData();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupData() {

        DeviceAdapter deviceAdapter = new DeviceAdapter(WcDeviceListActivity.this, deviceListArrayList);
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int i) {
        // The name is stored before the ad is shown, so it is already in place when the close
        // callback starts the info screen.
        deviceNameone = deviceListArrayList.get(i).getName();
        new FB_InterAds().showInterAds(this, new FB_InterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                // The info screen is started only from onAdClosed, and this list stays below it on
                // the back stack.
                Intent intent = new Intent(WcDeviceListActivity.this, WcDeviceInfoScreenActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        boolean fullScreenOnOff = PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true);
        if (fullScreenOnOff) {
            // Hide the nav bar in sticky immersive mode.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode is reapplied on each resume while FullScreenOnOff is true,
            // which is its default.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        new BannerORNativeBanner().showBannerORNative(WcDeviceListActivity.this, null);

    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen only after the back interstitial reports that it closed.
        new FB_BackInterAds().showInterAds(this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
