/*
 * Shows the setup steps for the country and SIM type picked on the two previous screens. onCreate
 * parses the global-network JSON again, matches the country by WcGlobalNetworkActivity.ContryName
 * and then the type by WcSimNetworkAct.SimName. It then fills a title, an image loaded with Glide
 * and up to five numbered step texts. Nothing is passed by intent, so the result depends entirely
 * on those static fields being set before this activity starts. onResume shows a large native ad
 * and a banner, and back finishes from an ad close callback.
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

public class WcSimStepAct extends AppCompatActivity {
    ImageView btnback, iv_image;
    /**
     * tv1 to tv5 hold steps "1" to "5" of the matched type entry.
     */
    TextView tv1, tv2, tv3, tv4, tv5, txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_sim_step);
        btnback=findViewById(R.id.btnback);
        btnback.setOnClickListener(v -> onBackPressed());

        txtTitle=findViewById(R.id.tv_model_name);

        iv_image = findViewById(R.id.iv_image);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);


        try {
            JSONObject jsonObject = new JSONObject(Utils.loadGlobalNetworkData(this));
            JSONArray jsonArray = jsonObject.getJSONArray("country");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Both name checks use exact string equality. A missing or different static value
                // leaves every view with its layout defaults.
                if (jsonObject1.getString("name").equals(WcGlobalNetworkActivity.ContryName)) {
                    if (jsonObject1.getJSONArray("type").length() > 0) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("type");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);

                                if (jsonObject2.getString("name").equals(WcSimNetworkAct.SimName)) {
                                    txtTitle.setText(WcSimNetworkAct.SimName);
                                    // Glide is given the application context, and the launcher
                                    // icon shows until the image arrives.
                                    Glide.with(getApplicationContext()).load(jsonObject2.getString("image"))
                                            .placeholder(R.mipmap.ic_launcher).into(iv_image);

                                    // Each step key is read with getString, so a missing key
                                    // throws. The catch then skips that step and every later one,
                                    // which keep their layout state.
                                    if (jsonObject2.getString("1").equals("")) {
                                        tv1.setVisibility(View.GONE);
                                    } else {
                                        // The step text is appended directly after the period, so
                                        // "Open Settings" becomes "Step 1.Open Settings". An empty
                                        // string hides the view instead, which also collapses its
                                        // space.
                                        tv1.setText("Step 1." +jsonObject2.getString("1"));
                                    }

                                    if (jsonObject2.getString("2").equals("")) {
                                        tv2.setVisibility(View.GONE);
                                    } else {
                                        tv2.setText("Step 2." +jsonObject2.getString("2"));
                                    }

                                    if (jsonObject2.getString("3").equals("")) {
                                        tv3.setVisibility(View.GONE);
                                    } else {
                                        tv3.setText("Step 3." +jsonObject2.getString("3"));
                                    }

                                    if (jsonObject2.getString("4").equals("")) {
                                        tv4.setVisibility(View.GONE);
                                    } else {
                                        tv4.setText("Step 4." +jsonObject2.getString("4"));
                                    }

                                    if (jsonObject2.getString("5").equals("")) {
                                        tv5.setVisibility(View.GONE);
                                    } else {
                                        tv5.setText("Step 5." +jsonObject2.getString("5"));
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
    public void onBackPressed() {
        new FB_BackInterAds().showInterAds(WcSimStepAct.this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Both ad calls run on every resume, not only the first.
        new FB_LargeNativeAds().showNativeAds(this, null, false);
        new BannerORNativeBanner().showBannerORNative(WcSimStepAct.this, null);

    }
}
