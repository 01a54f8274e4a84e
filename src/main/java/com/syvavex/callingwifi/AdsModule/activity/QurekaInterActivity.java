/*
 * Acts as an in-app interstitial that shows rotating image and GIF creatives. When it is
 * dismissed, it fires the close listener held statically by either BackInterAds or InterAds,
 * chosen by the GoogleBackInterOnOff extra. Tapping the creative area fires that listener, calls
 * Constant.gotoAds and then finishes. The close icon routes through onBackPressed only when
 * QurekaInterCloseOnOff is on. A persisted counter, qCount, picks the creative for each display
 * and advances every time one is shown.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavex.callingwifi.AdsModule.ads.BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.InterAds;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.R;
import com.preference.PowerPreference;

public class QurekaInterActivity extends AppCompatActivity {

    boolean isClicked = false;

    /**
     * Defaults to false, so without the extra the InterAds listener is the one notified.
     */
    public boolean isBackAds = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nl_qureka_inter);
        if (getIntent() != null && getIntent().hasExtra("GoogleBackInterOnOff")) {
            // Guarded by hasExtra, so the true default here never takes effect; a missing extra
            // leaves the field false.
            isBackAds = getIntent().getBooleanExtra("GoogleBackInterOnOff", true);
        }
        setQureka(this, findViewById(R.id.qurekaAds), findViewById(R.id.qurekaAds1), findViewById(R.id.gif_inter_round));
        findViewById(R.id.rlMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBackAds) {
                    // The listener runs before Constant.gotoAds and finish, so the caller's
                    // continuation starts first.
                    if (BackInterAds.mOnAdClosedListener != null) {
                        BackInterAds.mOnAdClosedListener.onAdClosed();
                    }
                } else {
                    if (InterAds.mOnAdClosedListener != null) {
                        InterAds.mOnAdClosedListener.onAdClosed();
                    }
                }
                Constant.gotoAds(QurekaInterActivity.this);
                finish();
            }
        });
        findViewById(R.id.qurekaAdsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this setting is off, the close icon does nothing, and the user must tap the
                // creative or press back.
                if (PowerPreference.getDefaultFile().getBoolean("QurekaInterCloseOnOff", true))
                    onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses the same listener choice as the tap handler but skips opening the ad target.
        if (isBackAds) {
            if (BackInterAds.mOnAdClosedListener != null) {
                BackInterAds.mOnAdClosedListener.onAdClosed();
            }
        } else {
            if (InterAds.mOnAdClosedListener != null) {
                InterAds.mOnAdClosedListener.onAdClosed();
            }
        }
        finish();
    }

    // Rotates through the creatives, wrapping the stored index back to 0 after five
    public void setQureka(Activity act, ImageView imageView, ImageView imageView1, ImageView gif_img) {
        // The reset fires once the stored index reaches 5, and the recursive call then takes the
        // else branch with index 0, so it recurses at most once. Indices 0 to 4 are read, so both
        // arrays need at least five entries. Example: with qCount at 4, creative 4 is shown and 5
        // is stored; the next call resets to 0, shows creative 0 and stores 1.
        if (PowerPreference.getDefaultFile().getInt("qCount", 0) >= 5) {
            PowerPreference.getDefaultFile().putInt("qCount", 0);
            setQureka(act, imageView, imageView1, gif_img);
        } else {
            // Loading is skipped for a finishing activity, but the counter below still advances.
            if (!act.isFinishing()) {
                // All three views use the same index, so both image views show the same creative
                // alongside the matching GIF.
                Glide.with(act).load(Constant.adsQurekaInters[PowerPreference.getDefaultFile().getInt("qCount", 0)]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);
                Glide.with(act).load(Constant.adsQurekaInters[PowerPreference.getDefaultFile().getInt("qCount", 0)]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                Glide.with(act).asGif().load(Constant.adsQurekaGifInters[PowerPreference.getDefaultFile().getInt("qCount", 0)]).diskCacheStrategy(DiskCacheStrategy.ALL).into(gif_img);
            }
            PowerPreference.getDefaultFile().putInt("qCount", PowerPreference.getDefaultFile().getInt("qCount", 0) + 1);
        }
    }
}
