/*
 * A service that can only be started, never bound; when it is destroyed or its task is removed, it
 * clears the "running" flag in the default PowerPreference file, and nothing here sets that flag
 * to true.
 */
package com.syvavex.callingwifi.AdsModule.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.preference.PowerPreference;

public class MyCheckService extends Service  {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PowerPreference.getDefaultFile().putBoolean("running", false);
        super.onTaskRemoved(rootIntent);
    }
    @Override
    public void onDestroy() {
        PowerPreference.getDefaultFile().putBoolean("running", false);
        super.onDestroy();
    }
}
