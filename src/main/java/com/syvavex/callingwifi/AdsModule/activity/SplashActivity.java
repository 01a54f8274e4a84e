/*
 * Runs the app's splash screen: it starts a background service, subscribes to remote configuration
 * under the "WifiCalling" node of Firebase Realtime Database, copies that configuration into
 * PowerPreference, and preloads Google and Audience Network ads. Control runs onCreate, then
 * startSplash, then callUpdateApi, whose listener either shows an update card or calls gotoSkip.
 * gotoSkip waits, optionally shows an app-open ad, then opens the privacy, skip or start screen
 * and finishes. Other screens read the preference keys written here, so those key names act as a
 * shared contract. A network dialog with a retry callback covers both missing connectivity and a
 * cancelled database read.
 */
package com.syvavex.callingwifi.AdsModule.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvavex.callingwifi.AdsModule.ads.BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_BannerAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_MiniNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_MiniNativeAdsForBAnner;
import com.syvavex.callingwifi.AdsModule.ads.InterAds;
import com.syvavex.callingwifi.AdsModule.ads.LargeNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.MiniNativeAds;
import com.syvavex.callingwifi.AdsModule.ads.MiniNativeAdsForBanner;
import com.syvavex.callingwifi.AdsModule.ads.NewOpenAds;
import com.syvavex.callingwifi.AdsModule.ads.OpenAds;
import com.syvavex.callingwifi.AdsModule.model.UpdateData;
import com.syvavex.callingwifi.AdsModule.utils.Constant;
import com.syvavex.callingwifi.AdsModule.utils.MyCheckService;
import com.syvavex.callingwifi.R;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Splash screen that loads remote settings, preloads ads and decides the first screen the user
 * sees.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Reference to the "WifiCalling" node; it is assigned in callUpdateApi in the same branch as
     * valueEventListener, so a non-null listener implies this is non-null too.
     */
    DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can unregister the persistent listener; it stays null when no connection
     * was found and no subscription was made.
     */
    ValueEventListener valueEventListener;
    FirebaseDatabase firebaseDatabase;
    /**
     * Shared between network_dialog and the retry callbacks, which dismiss and re-show whichever
     * dialog was created last.
     */
    Dialog dialog;
    /**
     * Installed versionCode, set in startSplash before callUpdateApi runs; the SKIP and FORCE
     * branches compare it with the remote "version" value.
     */
    int VERSION = 0;
    TextView txtDes, btnSkip,btnUpdate, txtName;
    /**
     * Update card that holds the title, description and the two buttons; its visibility decides
     * whether the user sees an update prompt.
     */
    ConstraintLayout cvUpdate;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unregisters the database listener so later changes under "WifiCalling" no longer run the
     * handler against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before super.onCreate and setContentView so the window is
        // laid out without the status bar from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_splash_scree);
        // Audience Network must be initialised here, before the Facebook ad classes are asked to
        // load in the data-change handler.
        AudienceNetworkAds.initialize(SplashActivity.this);
        List<String> testDevices = new ArrayList<>();
        testDevices.add("27906b10-c123-4b99-b8bd-1e4015b2438b");
        // Registers the listed device ID with Audience Network as a test device, so that device is
        // served test ads.
        AdSettings.addTestDevices(testDevices);
        firebaseDatabase = FirebaseDatabase.getInstance();

        // Every remaining setup step, including view lookup and the database subscription, is
        // started from here.
        startSplash();

    }

    /**
     * Reports whether a service with the given class is running by matching its fully qualified
     * class name against each entry that ActivityManager returns; it returns false when nothing
     * matches.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry instead of capping the list, so a match cannot be
        // missed because of a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.e("ServiceStatus", "Running");
                return true;
            }
        }
        Log.e("ServiceStatus", "Not running");
        return false;
    }

    /**
     * Reads the installed version, schedules the service start, binds the update-card views and
     * then subscribes to remote config; the views must be bound first because the database
     * callback writes into them.
     */
    public void startSplash() {

        try {
            // The flags value 0 is enough here because only versionCode is needed from
            // PackageInfo.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            VERSION = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Constant.Log(e.toString());
            // Falls back to 1 so the later SKIP and FORCE comparisons still have a number to
            // compare against.
            VERSION = 1;
        }

        // Handler() with no argument uses the calling thread's looper, the main thread when called
        // from onCreate, so the check runs there after a 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checking first means startService is only called when no instance of
                // MyCheckService is found running.
                if (!isMyServiceRunning(MyCheckService.class)) {
                    startService(new Intent(SplashActivity.this, MyCheckService.class));
                }
                // Records in the default preference file that the service start step has run.
                PowerPreference.getDefaultFile().putBoolean("running", true);


            }
        }, 2000);

        cvUpdate = findViewById(R.id.cvUpdate);
        txtName = findViewById(R.id.txtName);
        txtDes = findViewById(R.id.txtDes);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnSkip = findViewById(R.id.btnSkip);
        // Must follow the view lookups above, since the listener registered inside sets text and
        // visibility on these views.
        callUpdateApi();
    }


    /**
     * Builds a non-cancelable, full-width dialog that shows err and hands the Retry click to
     * onRetry; the caller's callback decides whether to dismiss or re-show it.
     */
    public void network_dialog(String err, final OnRetry onRetry) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_internet);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither Back nor an outside touch can close the dialog, so Retry is the only way out of
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.txtError)).setText(err);
        // The click is forwarded as is; the dialog stays open until the callback dismisses it.
        dialog.findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry.onRetry();
            }
        });
    }
    /**
     * Registers a notification channel with id "vpn"; below API 26 the method does nothing because
     * channels do not exist there.
     */
    public void createNotificationChannel() {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Sample VPN";
            String description = "VPN notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id "vpn" is what any notification posted to this channel must reference; the
            // name and description are what the user sees in system settings.
            NotificationChannel channel = new NotificationChannel("vpn", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Registering a channel that already exists with the same id does not create a
            // duplicate, so calling this more than once is harmless.
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Subscribes to the "WifiCalling" node when a connection is available; otherwise it shows the
     * network dialog whose retry calls this method again, which loops until a connection is found.
     */
    public void callUpdateApi() {
        if (Constant.checkInternet(this)) {
            // ANDROID_ID is read from Settings.Secure through the application context's
            // ContentResolver.
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The JSON built here holds the versionCode, package name and ANDROID_ID and is only
            // written to the log in the code below.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("VersionCode", VERSION);
            jsonObject.addProperty("PkgName", getPackageName());
            jsonObject.addProperty("AndroidId", androidId);
            Log.e("TAG", " = " + jsonObject.toString());
            databaseReference = firebaseDatabase.getReference("WifiCalling");
            // addValueEventListener stays registered and fires again on every change under
            // "WifiCalling" until onDestroy removes it. A later change reruns everything below,
            // including the preference writes, the ad loads and the navigation.
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                // Runs on the first snapshot and again on every later change; it reads each
                // setting, persists it, preloads ads, shows or hides the update card and may move
                // on to the next screen.
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // UpdateData holds the parsed snapshot so the rest of the handler reads values
                    // through its getters.
                    UpdateData updateData = new UpdateData();
                    // A missing child gives null from getValue, so each of these locals can be
                    // null.
                    Boolean AdsOnOff = (Boolean) dataSnapshot.child("AdsOnOff").getValue();
                    Boolean AllPagesNativeBackgroundOnOff = (Boolean) dataSnapshot.child("AllPagesNativeBackgroundOnOff").getValue();
                    // Firebase returns whole numbers as Long and decimals as Double, so numeric
                    // fields are read as Number and turned into int with intValue when stored.
                    Number AllPagesNativeBackgroundCount = (Number) dataSnapshot.child("AllPagesNativeBackgroundCount").getValue();
                    Boolean CustomAdsOnOff = (Boolean) dataSnapshot.child("CustomAdsOnOff").getValue();
                    String FacebookBanner = (String) dataSnapshot.child("FacebookBanner").getValue();
                    Boolean FacebookBannerOnOff = (Boolean) dataSnapshot.child("FacebookBannerOnOff").getValue();
                    String FacebookInter = (String) dataSnapshot.child("FacebookInter").getValue();
                    Boolean FacebookInterOnOff = (Boolean) dataSnapshot.child("FacebookInterOnOff").getValue();
                    String FacebookLargeNative = (String) dataSnapshot.child("FacebookLargeNative").getValue();
                    Boolean FacebookLargeNativeOnOff = (Boolean) dataSnapshot.child("FacebookLargeNativeOnOff").getValue();
                    String FacebookMiniNative = (String) dataSnapshot.child("FacebookMiniNative").getValue();
                    Boolean FacebookMiniNativeOnOff = (Boolean) dataSnapshot.child("FacebookMiniNativeOnOff").getValue();
                    Boolean FullScreenOnOff = (Boolean) dataSnapshot.child("FullScreenOnOff").getValue();
                    String GoogleAppIdAds = (String) dataSnapshot.child("GoogleAppIdAds").getValue();
                    String flag = (String) dataSnapshot.child("flag").getValue();
                    String GoogleAppOpenAds = (String) dataSnapshot.child("GoogleAppOpenAds").getValue();
                    Number GoogleBackInterIntervalCount = (Number) dataSnapshot.child("GoogleBackInterIntervalCount").getValue();
                    Number GoogleIntervalCount = (Number) dataSnapshot.child("GoogleIntervalCount").getValue();
                    Number GoogleWhichOneNative = (Number) dataSnapshot.child("GoogleWhichOneNative").getValue();
                    Number ListNativeAfterCount = (Number) dataSnapshot.child("ListNativeAfterCount").getValue();
                    Number ListNativeWhichOne = (Number) dataSnapshot.child("ListNativeWhichOne").getValue();
                    Number version = (Number) dataSnapshot.child("version").getValue();
                    Boolean GoogleBackInterOnOff = (Boolean) dataSnapshot.child("GoogleBackInterOnOff").getValue();
                    String GoogleBannerAds = (String) dataSnapshot.child("GoogleBannerAds").getValue();
                    String GoogleInterAds = (String) dataSnapshot.child("GoogleInterAds").getValue();
                    String GoogleNativeAds = (String) dataSnapshot.child("GoogleNativeAds").getValue();
                    String GoogleNativeText = (String) dataSnapshot.child("GoogleNativeText").getValue();
                    String NativeBackgroundColor = (String) dataSnapshot.child("NativeBackgroundColor").getValue();
                    String PolicyLink = (String) dataSnapshot.child("PolicyLink").getValue();
                    String QurekaLink = (String) dataSnapshot.child("QurekaLink").getValue();
                    String buttonName = (String) dataSnapshot.child("buttonName").getValue();
                    String buttonSkip = (String) dataSnapshot.child("buttonSkip").getValue();
                    String description = (String) dataSnapshot.child("description").getValue();
                    String link = (String) dataSnapshot.child("link").getValue();
                    String title = (String) dataSnapshot.child("title").getValue();
                    Boolean GoogleBannerOnOff = (Boolean) dataSnapshot.child("GoogleBannerOnOff").getValue();
                    Boolean GoogleExitSplashInterOnOff = (Boolean) dataSnapshot.child("GoogleExitSplashInterOnOff").getValue();
                    Boolean GoogleLargeNativeOnOff = (Boolean) dataSnapshot.child("GoogleLargeNativeOnOff").getValue();
                    Boolean GoogleListNativeOnOff = (Boolean) dataSnapshot.child("GoogleListNativeOnOff").getValue();
                    Boolean GoogleMiniNativeOnOff = (Boolean) dataSnapshot.child("GoogleMiniNativeOnOff").getValue();
                    Boolean GoogleNativeTextOnOff = (Boolean) dataSnapshot.child("GoogleNativeTextOnOff").getValue();
                    Boolean GoogleSplashOpenAdsOnOff = (Boolean) dataSnapshot.child("GoogleSplashOpenAdsOnOff").getValue();
                    Boolean HomeNativeBackgroundColorOnOff = (Boolean) dataSnapshot.child("HomeNativeBackgroundColorOnOff").getValue();
                    Boolean PolicyOnOff = (Boolean) dataSnapshot.child("PolicyOnOff").getValue();
                    Boolean QurekaAppOpenOnOff = (Boolean) dataSnapshot.child("QurekaAppOpenOnOff").getValue();
                    Boolean QurekaBackInterOnOff = (Boolean) dataSnapshot.child("QurekaBackInterOnOff").getValue();
                    Boolean QurekaBannerOnOff = (Boolean) dataSnapshot.child("QurekaBannerOnOff").getValue();
                    Boolean QurekaInterCloseOnOff = (Boolean) dataSnapshot.child("QurekaInterCloseOnOff").getValue();
                    Boolean QurekaInterOnOff = (Boolean) dataSnapshot.child("QurekaInterOnOff").getValue();
                    Boolean QurekaLargeNativeOnOff = (Boolean) dataSnapshot.child("QurekaLargeNativeOnOff").getValue();
                    Boolean QurekaListNativeOnOff = (Boolean) dataSnapshot.child("QurekaListNativeOnOff").getValue();
                    Boolean QurekaMiniNativeOnOff = (Boolean) dataSnapshot.child("QurekaMiniNativeOnOff").getValue();
                    Boolean QurekaOnOff = (Boolean) dataSnapshot.child("QurekaOnOff").getValue();
                    Boolean ShowDialogBeforeAds = (Boolean) dataSnapshot.child("ShowDialogBeforeAds").getValue();
                    Boolean success = (Boolean) dataSnapshot.child("success").getValue();

                    // Each parsed value is copied into updateData and read back through its
                    // getters in the preference writes below.
                    updateData.setAdsOnOff(AdsOnOff);
                    updateData.setAllPagesNativeBackgroundOnOff(AllPagesNativeBackgroundOnOff);
                    updateData.setAllPagesNativeBackgroundCount(AllPagesNativeBackgroundCount);
                    updateData.setCustomAdsOnOff(CustomAdsOnOff);
                    updateData.setFacebookBanner(FacebookBanner);
                    updateData.setFacebookBannerOnOff(FacebookBannerOnOff);
                    updateData.setFacebookInter(FacebookInter);
                    updateData.setFlag(flag);
                    updateData.setFacebookInterOnOff(FacebookInterOnOff);
                    updateData.setFacebookLargeNative(FacebookLargeNative);
                    updateData.setFacebookLargeNativeOnOff(FacebookLargeNativeOnOff);
                    updateData.setFacebookMiniNative(FacebookMiniNative);
                    updateData.setFacebookMiniNativeOnOff(FacebookMiniNativeOnOff);
                    updateData.setGoogleAppIdAds(GoogleAppIdAds);
                    updateData.setGoogleAppOpenAds(GoogleAppOpenAds);
                    updateData.setGoogleBackInterIntervalCount(GoogleBackInterIntervalCount);
                    updateData.setGoogleIntervalCount(GoogleIntervalCount);
                    updateData.setGoogleWhichOneNative(GoogleWhichOneNative);
                    updateData.setListNativeAfterCount(ListNativeAfterCount);
                    updateData.setListNativeWhichOne(ListNativeWhichOne);
                    updateData.setVersion(version);
                    updateData.setFullScreenOnOff(FullScreenOnOff);
                    updateData.setGoogleBackInterOnOff(GoogleBackInterOnOff);
                    updateData.setGoogleBannerAds(GoogleBannerAds);
                    updateData.setGoogleInterAds(GoogleInterAds);
                    updateData.setGoogleNativeAds(GoogleNativeAds);
                    updateData.setGoogleNativeText(GoogleNativeText);
                    updateData.setNativeBackgroundColor(NativeBackgroundColor);
                    updateData.setPolicyLink(PolicyLink);
                    updateData.setQurekaLink(QurekaLink);
                    updateData.setButtonName(buttonName);
                    updateData.setButtonSkip(buttonSkip);
                    updateData.setDescription(description);
                    updateData.setLink(link);
                    updateData.setTitle(title);
                    updateData.setGoogleBannerOnOff(GoogleBannerOnOff);
                    updateData.setGoogleExitSplashInterOnOff(GoogleExitSplashInterOnOff);
                    updateData.setGoogleLargeNativeOnOff(GoogleLargeNativeOnOff);
                    updateData.setGoogleListNativeOnOff(GoogleListNativeOnOff);
                    updateData.setGoogleMiniNativeOnOff(GoogleMiniNativeOnOff);
                    updateData.setGoogleNativeTextOnOff(GoogleNativeTextOnOff);
                    updateData.setGoogleSplashOpenAdsOnOff(GoogleSplashOpenAdsOnOff);
                    updateData.setHomeNativeBackgroundColorOnOff(HomeNativeBackgroundColorOnOff);
                    updateData.setPolicyOnOff(PolicyOnOff);
                    updateData.setQurekaAppOpenOnOff(QurekaAppOpenOnOff);
                    updateData.setQurekaBackInterOnOff(QurekaBackInterOnOff);
                    updateData.setQurekaBannerOnOff(QurekaBannerOnOff);
                    updateData.setQurekaBackInterOnOff(QurekaBackInterOnOff);
                    updateData.setQurekaInterCloseOnOff(QurekaInterCloseOnOff);
                    updateData.setQurekaInterOnOff(QurekaInterOnOff);
                    updateData.setQurekaLargeNativeOnOff(QurekaLargeNativeOnOff);
                    updateData.setQurekaListNativeOnOff(QurekaListNativeOnOff);
                    updateData.setQurekaMiniNativeOnOff(QurekaMiniNativeOnOff);
                    updateData.setQurekaOnOff(QurekaOnOff);
                    updateData.setShowDialogBeforeAds(ShowDialogBeforeAds);
                    updateData.setSuccess(success);

                    Log.e("DD", "val==" + AllPagesNativeBackgroundOnOff);

                    // These writes publish the remote settings to the default PowerPreference
                    // file, where other screens and the ad classes read them by the same key
                    // names.
                    PowerPreference.getDefaultFile().putInt("GoogleIntervalCount", updateData.getGoogleIntervalCount().intValue());
                    PowerPreference.getDefaultFile().putInt("GoogleBackInterIntervalCount", updateData.getGoogleBackInterIntervalCount().intValue());
                    PowerPreference.getDefaultFile().putBoolean("CustomAdsOnOff", updateData.getCustomAdsOnOff());
                    PowerPreference.getDefaultFile().putBoolean("FullScreenOnOff", updateData.getFullScreenOnOff());
                    PowerPreference.getDefaultFile().putBoolean("PolicyOnOff", updateData.getPolicyOnOff());
                    PowerPreference.getDefaultFile().putBoolean("GoogleBackInterOnOff", updateData.getGoogleBackInterOnOff());
                    PowerPreference.getDefaultFile().putBoolean("GoogleSplashOpenAdsOnOff", updateData.getGoogleSplashOpenAdsOnOff());
                    PowerPreference.getDefaultFile().putBoolean("GoogleExitSplashInterOnOff", updateData.getGoogleExitSplashInterOnOff());
                    PowerPreference.getDefaultFile().putString("QurekaLink", updateData.getQurekaLink());
                    PowerPreference.getDefaultFile().putString("PolicyLink", updateData.getPolicyLink());
                    PowerPreference.getDefaultFile().putString("GoogleBannerAds", updateData.getGoogleBannerAds());
                    PowerPreference.getDefaultFile().putBoolean("GoogleBannerOnOff", updateData.getGoogleBannerOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaBannerOnOff", updateData.getQurekaBannerOnOff());
                    PowerPreference.getDefaultFile().putInt("GoogleWhichOneNative", updateData.getGoogleWhichOneNative().intValue());
                    PowerPreference.getDefaultFile().putBoolean("GoogleMiniNativeOnOff", updateData.getGoogleMiniNativeOnOff());
                    PowerPreference.getDefaultFile().putBoolean("GoogleLargeNativeOnOff", updateData.getGoogleLargeNativeOnOff());
                    PowerPreference.getDefaultFile().putBoolean("GoogleListNativeOnOff", updateData.getGoogleListNativeOnOff());
                    PowerPreference.getDefaultFile().putInt("ListNativeWhichOne", updateData.getListNativeWhichOne().intValue());
                    PowerPreference.getDefaultFile().putInt("ListNativeAfterCount", updateData.getListNativeAfterCount().intValue());
                    PowerPreference.getDefaultFile().putBoolean("QurekaAppOpenOnOff", updateData.getQurekaAppOpenOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaInterOnOff", updateData.getQurekaInterOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaBackInterOnOff", updateData.getQurekaBackInterOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaMiniNativeOnOff", updateData.getQurekaMiniNativeOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaLargeNativeOnOff", updateData.getQurekaLargeNativeOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaListNativeOnOff", updateData.getQurekaListNativeOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaInterCloseOnOff", updateData.getQurekaInterCloseOnOff());
                    PowerPreference.getDefaultFile().putString("GoogleNativeText", updateData.getGoogleNativeText());
                    PowerPreference.getDefaultFile().putBoolean("GoogleNativeTextOnOff", updateData.getGoogleNativeTextOnOff());
                    PowerPreference.getDefaultFile().putString("FacebookBanner", updateData.getFacebookBanner());
                    PowerPreference.getDefaultFile().putBoolean("FacebookBannerOnOff", updateData.isFacebookBannerOnOff());
                    PowerPreference.getDefaultFile().putString("FacebookInter", updateData.getFacebookInter());
                    PowerPreference.getDefaultFile().putBoolean("FacebookInterOnOff", updateData.isFacebookInterOnOff());
                    PowerPreference.getDefaultFile().putString("FacebookLargeNative", updateData.getFacebookLargeNative());
                    PowerPreference.getDefaultFile().putBoolean("FacebookLargeNativeOnOff", updateData.isFacebookLargeNativeOnOff());
                    PowerPreference.getDefaultFile().putString("FacebookMiniNative", updateData.getFacebookMiniNative());
                    PowerPreference.getDefaultFile().putBoolean("FacebookMiniNativeOnOff", updateData.isFacebookMiniNativeOnOff());
                    PowerPreference.getDefaultFile().putString("NativeBackgroundColor", updateData.getNativeBackgroundColor());
                    PowerPreference.getDefaultFile().putInt("AllPagesNativeBackgroundCount", updateData.getAllPagesNativeBackgroundCount().intValue());
                    PowerPreference.getDefaultFile().putBoolean("HomeNativeBackgroundColorOnOff", updateData.getHomeNativeBackgroundColorOnOff());
                    PowerPreference.getDefaultFile().putBoolean("AllPagesNativeBackgroundOnOff", updateData.getAllPagesNativeBackgroundOnOff());
                    PowerPreference.getDefaultFile().putBoolean("QurekaOnOff", updateData.getQurekaOnOff());
                    PowerPreference.getDefaultFile().putBoolean("AdsOnOff", updateData.getAdsOnOff());
                    PowerPreference.getDefaultFile().putBoolean("ShowDialogBeforeAds", updateData.getShowDialogBeforeAds());
                    // The Google interstitial, native and app-open unit IDs are stored under the
                    // keys held in Constant rather than under literal names.
                    PowerPreference.getDefaultFile().putString(Constant.INTERID, updateData.getGoogleInterAds());
                    PowerPreference.getDefaultFile().putString(Constant.NATIVEID, updateData.getGoogleNativeAds());
                    PowerPreference.getDefaultFile().putString(Constant.OPENAD, updateData.getGoogleAppOpenAds());
                    // Reads this app's manifest meta-data and writes the remote Google app ID into
                    // the Bundle returned for it, logging the value before and after the write.
                    try {
                        ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        Bundle aBundle = ai.metaData;
                        Log.e("TAG", "Name Found: " + aBundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
                        // The write goes into the Bundle object held by this ApplicationInfo
                        // instance.
                        ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", updateData.getGoogleAppIdAds());
                        Log.e("TAG", "ReNamed Found: " + aBundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                    } catch (NullPointerException e) {
                        Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.getMessage());
                    }
                    // Google Mobile Ads is initialised before any Google ad class is asked to
                    // load.
                    MobileAds.initialize(SplashActivity.this);
                    // Each ad helper starts its own preload here; because this handler reruns on
                    // every data change, so do these loads.
                    new InterAds().loadInterAds(SplashActivity.this);
                    new BackInterAds().loadInterAds(SplashActivity.this);
                    new MiniNativeAds().loadNativeAds(SplashActivity.this);
                    new LargeNativeAds().loadNativeAds(SplashActivity.this);
                    new BannerAds().loadBannerAds(SplashActivity.this);
                    new MiniNativeAdsForBanner().loadNativeAds(SplashActivity.this);
                    new FB_MiniNativeAdsForBAnner().loadNativeAds(SplashActivity.this);
                    new NewOpenAds().loadOpenAd(SplashActivity.this);
                    new OpenAds().loadOpenAd();
                    new FB_LargeNativeAds().loadNativeAds(SplashActivity.this);
                    new FB_MiniNativeAds().loadNativeAds(SplashActivity.this);
                    new FB_BannerAds().loadBannerAds(SplashActivity.this);
                    new FB_InterAds().loadInterAds(SplashActivity.this);
                    new FB_BackInterAds().loadInterAds(SplashActivity.this);


                    // Pick which pages show a native ad background
                    List<String> pages = new ArrayList<>();
                    // Candidate screens that may get a native ad background, keyed by fully
                    // qualified class name.
                    pages.add(SkipActivity.class.getName());
                    pages.add(ContinueActivity.class.getName());

                    // Maps each chosen class name to itself; other screens look themselves up by
                    // their own class name in the stored "NativeTrans" map.
                    Map<String, String> nativeTrans = new HashMap<>();

                    // The count was just written from remote config above; the default 0 only
                    // applies when nothing has been stored under this key.
                    int val = PowerPreference.getDefaultFile().getInt("AllPagesNativeBackgroundCount", 0);
                    // When the switch is off the map stays empty, so no page is chosen.
                    if (PowerPreference.getDefaultFile().getBoolean("AllPagesNativeBackgroundOnOff", true)) {
                        // With fewer slots than pages, a random subset is picked. Example: val 1
                        // with two pages shuffles the list and keeps only the first entry; val 0
                        // or a negative val adds nothing.
                        if (val < pages.size()) {
                            Collections.shuffle(pages);
                            for (int i = 0; i < val; i++) {
                                if (!nativeTrans.containsKey(pages.get(i))) {
                                    nativeTrans.put(pages.get(i), pages.get(i));
                                }
                            }

                        } else {
                            // With val at or above the page count, e.g. 2 or 5 with two pages,
                            // every page is chosen.
                            for (int i = 0; i < pages.size(); i++) {
                                nativeTrans.put(pages.get(i), pages.get(i));
                            }
                        }

                    }

                    // Replaces the stored map on every run, so each data change can choose a
                    // different random subset.
                    PowerPreference.getDefaultFile().putMap("NativeTrans", nativeTrans);

                    // An empty string leaves that view as the layout defines it; only non-empty
                    // remote text replaces it.
                    if (!updateData.getTitle().equals("")) {
                        txtName.setText(updateData.getTitle());
                        txtName.setVisibility(View.VISIBLE);
                    }
                    if (!updateData.getDescription().equals("")) {
                        txtDes.setText(updateData.getDescription());
                        txtDes.setVisibility(View.VISIBLE);
                    }
                    if (!updateData.getButtonName().equals("")) {
                        btnUpdate.setText(updateData.getButtonName());
                    }
                    if (!updateData.getButtonSkip().equals("")) {
                        btnSkip.setText(updateData.getButtonSkip());
                    }
                    // GoToNext decides whether navigation continues automatically; a flag matching
                    // none of the four cases keeps true and leaves the card's visibility
                    // unchanged.
                    boolean GoToNext = true;
                    // NORMAL always hides the card and proceeds.
                    if(flag.equals("NORMAL")) {
                        cvUpdate.setVisibility(View.GONE);
                        GoToNext = true;
                    }
                    else if(flag.equals("SKIP")){
                        // SKIP compares with equality, not ordering: installed 5 and remote 6
                        // shows the card with both buttons, and any mismatch, including installed
                        // 7 and remote 6, does the same.
                        if (VERSION == updateData.getVersion().intValue()) {
                            cvUpdate.setVisibility(View.GONE);
                            GoToNext = true;
                        } else {
                            btnUpdate.setVisibility(View.VISIBLE);
                            cvUpdate.setVisibility(View.VISIBLE);
                            btnSkip.setVisibility(View.VISIBLE);
                            GoToNext = false;
                        }
                    }
                    else if(flag.equals("MOVE")){
                        // MOVE always shows the card with only the update button, so automatic
                        // navigation never happens in this case.
                        btnUpdate.setVisibility(View.VISIBLE);
                        btnSkip.setVisibility(View.GONE);
                        cvUpdate.setVisibility(View.VISIBLE);
                        GoToNext = false;
                    }
                    else if(flag.equals("FORCE")){
                        // FORCE shows the card without a skip button when the versions differ,
                        // e.g. installed 5 and remote 6, leaving the update button as the only
                        // action.
                        if (VERSION == updateData.getVersion().intValue()) {
                            cvUpdate.setVisibility(View.GONE);
                            GoToNext = true;
                        } else {
                            btnUpdate.setVisibility(View.VISIBLE);
                            btnSkip.setVisibility(View.GONE);
                            cvUpdate.setVisibility(View.VISIBLE);
                            GoToNext = false;
                        }
                    }


                    boolean finalGoToNext = GoToNext;
                    // Listeners are set on every run, so each data change replaces the previous
                    // click handlers with ones bound to the newest updateData and flag.
                    btnUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // MOVE opens the remote link instead of this app's store page.
                            if(flag.equals("MOVE")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateData.getLink())));
                            }
                            else {
                                // Tries the market scheme first; when no app handles it,
                                // ActivityNotFoundException triggers the web store address below.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                }
                            }
                        }
                    });

                    // Skip hides the card and continues navigation as if the flag had let the user
                    // through.
                    btnSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cvUpdate.setVisibility(View.GONE);
                            gotoSkip();
                        }
                    });


                    // When the card is shown, navigation waits for a button press instead of
                    // running on.
                    if (!finalGoToNext) {
                        return;
                    }


                    // VpnOnOff defaults to false and this handler never writes it, so gotoSkip
                    // runs here unless another part of the app stored true.
                    if (!PowerPreference.getDefaultFile().getBoolean("VpnOnOff", false)) {
                        gotoSkip();
                        Log.d("TAG", "onResponse: gotoSkip");
                    } else {
                        // When VpnOnOff is true, this branch only logs which path was taken.
                        if (PowerPreference.getDefaultFile().getBoolean(Constant.Vpnaccept, false)) {
                            PowerPreference.getDefaultFile().putBoolean(Constant.Vpnaccept, true);
                            Log.d("TAG", "onResponse: login");

                        } else {
                            Log.d("TAG", "onResponse: vpnDialog");

                        }
                    }



                }

                // Called when Firebase rejects or cancels the read; the listener is then no longer
                // active, so the retry below registers a new one.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Log.e("TAG", "onCancelled: " + error);
                    // Shows the database error text in the network dialog.
                    network_dialog(error.getMessage(), new OnRetry() {
                        @Override
                        public void onRetry() {
                            // Dismisses first and re-shows only if the connection check fails
                            // again, so the user stays on the dialog until a connection exists.
                            dialog.dismiss();
                            if (Constant.checkInternet(SplashActivity.this)) {
                                callUpdateApi();
                            } else {
                                dialog.show();
                            }
                        }
                    });

                }
            });

            // Returning here keeps the no-internet dialog below from showing when the subscription
            // was made.
            return;
        }
        // Reached only when checkInternet reports no connection; the retry repeats the whole
        // callUpdateApi.
        network_dialog(getResources().getString(R.string.error_internet), new OnRetry() {
            @Override
            public void onRetry() {
                dialog.dismiss();
                if (Constant.checkInternet(SplashActivity.this)) {
                    callUpdateApi();
                } else {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Waits 4000 ms on the main looper, then routes to the next screen, first showing the app-open
     * ad when it is enabled; each call schedules its own delayed run.
     */
    public void gotoSkip(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the flag stored by the data-change handler; when it is set, routing is
                // deferred until the ad's close callback fires.
                if (PowerPreference.getDefaultFile().getBoolean("GoogleSplashOpenAdsOnOff")) {
                    new NewOpenAds().showOpenAd(SplashActivity.this, new NewOpenAds.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            // The routing rule is the same in both branches: with PolicyOnOff
                            // false or the policy already accepted, CustomAdsOnOff picks
                            // SkipActivity (true) or StartActivity (false); otherwise
                            // PrivacyPolicyActivity opens.
                            boolean isAccepted = PowerPreference.getDefaultFile().getBoolean(Constant.isPolicyChecked, false);
                            // PolicyOnOff defaults to true, so with no stored value the privacy
                            // screen is shown until the user has accepted.
                            if (!PowerPreference.getDefaultFile().getBoolean("PolicyOnOff", true) || isAccepted) {
                                if (PowerPreference.getDefaultFile().getBoolean("CustomAdsOnOff", true)) {
                                    startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                                }
                            } else {
                                startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
                            }
                            // Finishing removes the splash from the back stack so Back does not
                            // return to it.
                            finish();
                        }
                    });
                } else {

                    // Same routing as the ad-close callback, run immediately when no app-open ad
                    // is configured.
                    boolean isAccepted = PowerPreference.getDefaultFile().getBoolean(Constant.isPolicyChecked, false);
                    if (!PowerPreference.getDefaultFile().getBoolean("PolicyOnOff", true) || isAccepted) {
                        if (PowerPreference.getDefaultFile().getBoolean("CustomAdsOnOff", true)) {
                            startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        }
                    } else {
                        startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
                    }
                    // Finishing here also causes onDestroy to unregister the database listener.
                    finish();
                }
            }
        }, 4000);
    }
    /**
     * Callback that network_dialog invokes on Retry; each caller supplies the dismiss, re-check
     * and re-call logic.
     */
    interface OnRetry {
        void onRetry();
    }
}
