/*
 * Lists countries from the bundled global-network JSON and passes the tapped one on to the SIM
 * screen. getGlobalNetworkData parses the "country" array into name/flag models, and setupData
 * binds them to a vertical RecyclerView adapter that reports taps back to onClick. onClick writes
 * the country name into the static ContryName before it shows an interstitial. The ad's close
 * callback is the only place that opens WcSimNetworkAct, and that screen filters its own data by
 * this static field. Back navigation also finishes the activity from a back-interstitial close
 * callback.
 */
package com.syvavex.callingwifi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavex.callingwifi.Adapter.GlobalNetworkAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.Model.ContryItemModel;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Utils;
import com.preference.PowerPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WcGlobalNetworkActivity extends AppCompatActivity implements GlobalNetworkAdapter.ItemClickListener {
    RecyclerView recGlobal;
    ArrayList<ContryItemModel> allContryList;
    ContryItemModel contryItemModel;
    ImageView back;
    GlobalNetworkAdapter globalNetworkAdapter;
    /**
     * Static so that WcSimNetworkAct and WcSimStepAct can read the selection. It keeps the last
     * tapped country until another tap overwrites it.
     */
    public static String ContryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_global_network);

        back = findViewById(R.id.back);
        recGlobal = findViewById(R.id.recGlobal);

        allContryList = new ArrayList<>();

        back.setOnClickListener(v -> onBackPressed());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recGlobal.setLayoutManager(linearLayoutManager);

        getGlobalNetworkData();
    }

    /**
     * A missing "country", "name" or "image" key makes the JSON parser throw and aborts the whole
     * try. setupData is then skipped, so the list gets no adapter even if some rows were already
     * parsed.
     */
    public void getGlobalNetworkData() {
        try {
            JSONObject jsonObject = new JSONObject(Utils.loadGlobalNetworkData(this));
            JSONArray jsonArray = jsonObject.getJSONArray("country");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                contryItemModel = new ContryItemModel();
                contryItemModel.setContryName(jsonObject1.getString("name"));
                contryItemModel.setContFlag(jsonObject1.getString("image"));

                allContryList.add(contryItemModel);
            }

            // Binding happens once, after the loop, so the adapter receives the complete list.
            setupData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupData() {
        globalNetworkAdapter = new GlobalNetworkAdapter(this, allContryList);
        recGlobal.setAdapter(globalNetworkAdapter);
        globalNetworkAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position) {

        // Set before the ad is shown, so the value is already in place when the close callback
        // starts the next screen.
        ContryName = allContryList.get(position).getContryName();

        new FB_InterAds().showInterAds(WcGlobalNetworkActivity.this, new FB_InterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                Intent selectSim = new Intent(WcGlobalNetworkActivity.this, WcSimNetworkAct.class);
                startActivity(selectSim);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is on unless the "FullScreenOnOff" preference has been stored as false.
        // It is applied again on every resume.
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        new BannerORNativeBanner().showBannerORNative(WcGlobalNetworkActivity.this, null);

    }

    @Override
    public void onBackPressed() {
        new FB_BackInterAds().showInterAds(WcGlobalNetworkActivity.this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
