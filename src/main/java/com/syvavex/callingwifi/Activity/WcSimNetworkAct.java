/*
 * Shows the SIM/network types of the country chosen on the previous screen and passes the tapped
 * one on to the step screen. getNetworkSimData parses the same global-network JSON again and keeps
 * only the "country" entries whose name equals the static WcGlobalNetworkActivity.ContryName. Each
 * element of their "type" arrays becomes a model in a two-column grid. onClick stores the type
 * name in the static SimName, which WcSimStepAct reads together with ContryName, and starts that
 * activity from an interstitial close callback.
 */
package com.syvavex.callingwifi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavex.callingwifi.Adapter.NetworkSimAdapter;
import com.syvavex.callingwifi.AdsModule.ads.BannerORNativeBanner;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.Model.NetworkSimModel;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Utils;
import com.preference.PowerPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WcSimNetworkAct extends AppCompatActivity implements NetworkSimAdapter.ItemClickListener {
    RecyclerView recSim;
    TextView tv_cont_name;
    NetworkSimAdapter networkSimAdapter;
    ArrayList<NetworkSimModel> networkSimlist;
    NetworkSimModel networkSimModel;
    /**
     * Static hand-off to WcSimStepAct that holds the most recently tapped type name.
     */
    public static String SimName;
    ImageView backact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_sim_network);

        recSim = findViewById(R.id.recSim);
        tv_cont_name = findViewById(R.id.tv_cont_name);
        backact = findViewById(R.id.backact);
        backact.setOnClickListener(view -> onBackPressed());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recSim.setLayoutManager(gridLayoutManager);

        networkSimlist=new ArrayList<>();
        getNetworkSimData();
    }

    public void getNetworkSimData() {
        try {
            JSONObject jsonObject = new JSONObject(Utils.loadGlobalNetworkData(this));
            JSONArray jsonArray = jsonObject.getJSONArray("country");

            tv_cont_name.setText(WcGlobalNetworkActivity.ContryName);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // The loop has no break, so if several entries share the name, the types of all of
                // them are appended in file order. When no entry matches, or ContryName is null,
                // the list stays empty but is still bound.
                if (jsonObject1.getString("name").equals(WcGlobalNetworkActivity.ContryName)){
                    // A matching entry without a "type" key makes getJSONArray throw. Control then
                    // jumps past setupData and the grid is left unbound.
                    if (jsonObject1.getJSONArray("type").length() > 0) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("type");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                            networkSimModel = new NetworkSimModel();
                            networkSimModel.setSimNetworkName(jsonObject2.getString("name"));
                            networkSimModel.setSimicon(jsonObject2.getString("image"));

                            networkSimlist.add(networkSimModel);
                        }
                    }
                }
            }
            // Runs after the full scan, so the adapter is created once with every collected type.
            setupData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupData() {
        networkSimAdapter = new NetworkSimAdapter(this, networkSimlist);
        recSim.setAdapter(networkSimAdapter);
        networkSimAdapter.setClickListener(this);
    }


    @Override
    public void onClick(View view, int position) {
        // Stored before the ad so the value is ready when the callback launches WcSimStepAct.
        SimName = networkSimlist.get(position).getSimNetworkName();

        new FB_InterAds().showInterAds(WcSimNetworkAct.this, new FB_InterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WcSimNetworkAct.this, WcSimStepAct.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        new BannerORNativeBanner().showBannerORNative(WcSimNetworkAct.this, null);
    }

    @Override
    public void onBackPressed() {
        new FB_BackInterAds().showInterAds(WcSimNetworkAct.this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
