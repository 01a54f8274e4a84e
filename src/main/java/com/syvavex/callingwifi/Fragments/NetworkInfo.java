/*
 * Shows a one-time snapshot of processor and network details when the view is created: the CPU ABI
 * and core count, the first CPU's maximum frequency from sysfs, roaming from the active
 * connection, the Wi-Fi IP and MAC, the locale country, the operator name and a coarse mobile
 * generation. Service state is the only live value. A PhoneStateListener registered in
 * onCreateView rewrites its field, and onDestroyView must unregister that same listener instance,
 * which is why it is kept in a field. Both methods share the telephony manager obtained at
 * creation.
 */
package com.syvavex.callingwifi.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.syvavex.callingwifi.AdsModule.ads.FB_LargeNativeAds;
import com.syvavex.callingwifi.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class NetworkInfo extends Fragment {
    TextView cpuInfoTxt, instructionSetTxt, maxFrequencyTxt,
            ipAddressTxt, macAddressTxt, countryTxt, operatorTxt, networkTypeTxt, roamingTxt,serviceStateTxt;
    /**
     * Used only while the frequency file is read; it is null when the file could not be opened.
     */
    RandomAccessFile randomAccessFile;
    TelephonyManager mTelephonyManager;
    WifiManager wifiManager;
    /**
     * Labels computed during a call and shown right away; each is overwritten before it is used.
     */
    String networkTypeName;
    String phonestate;
    PhoneStateListener phoneStateListener;


    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.wc_fragment_network_info, container, false);
        new FB_LargeNativeAds().showNativeAds(getActivity(),root,false);

        cpuInfoTxt = root.findViewById(R.id.tv_cpu_info);
        instructionSetTxt = root.findViewById(R.id.tv_instruction_set);
        countryTxt = root.findViewById(R.id.tv_country);
        ipAddressTxt = root.findViewById(R.id.tv_ip_address);
        macAddressTxt = root.findViewById(R.id.tv_mac_address);
        maxFrequencyTxt = root.findViewById(R.id.tv_max_frequency);
        networkTypeTxt = root.findViewById(R.id.tv_network_type);
        operatorTxt = root.findViewById(R.id.tv_operator);
        roamingTxt = root.findViewById(R.id.tv_roaming);
        serviceStateTxt=root.findViewById(R.id.tv_service_state);


        mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // availableProcessors counts the cores the runtime currently sees, which can change while
        // the device runs.
        instructionSetTxt.setText(Build.CPU_ABI);
        cpuInfoTxt.setText(String.valueOf(Runtime.getRuntime().availableProcessors()));


        // If the file cannot be opened, the error is logged and the max-frequency field keeps its
        // layout text.
        try {
            randomAccessFile = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            randomAccessFile = null;
        }

        // The frequency file is not readable on every device
        if (randomAccessFile != null) {
            try {

                // Only the first line is used. If the read fails, the field is left unchanged and
                // the file is still closed below.
                // The file gives the frequency in kilohertz.
                maxFrequencyTxt.setText(randomAccessFile.readLine() + "kHz");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as not roaming.
        android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isRoaming()) {
            roamingTxt.setText("Roaming");
        } else {
            roamingTxt.setText("Not Roaming");
        }


        wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ipAddressTxt.setText(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));

        macAddressTxt.setText(wifiManager.getConnectionInfo().getMacAddress());

        // The country comes from the app's configured locale, not from the SIM or the network, so
        // it follows the language setting.
        countryTxt.setText(getActivity().getResources().getConfiguration().locale.getDisplayCountry());

        // This may be empty when the device is not registered on a network.
        operatorTxt.setText(mTelephonyManager.getNetworkOperatorName());


        // The network type is read only when READ_PHONE_STATE is granted; without it, netType
        // stays unknown and the label becomes Unknown.
        int netType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            netType = mTelephonyManager.getNetworkType();
        }
        // Radio technologies are grouped into generations, for example HSPAP as 3G and LTE as 4G,
        // and any code not listed here, including unknown, falls through to Unknown.
        switch(netType){
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkTypeName= "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkTypeName= "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkTypeName= "4G";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                networkTypeName= "5G";
                break;
            default:
                networkTypeName= "Unknown";
        }

        networkTypeTxt.setText(networkTypeName);


        // Service state is delivered asynchronously, so the field keeps its layout text until the
        // first callback and is rewritten on every change, until onDestroyView stops listening.
        mTelephonyManager.listen(phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);

                // Each of the four listed states writes its own label to the field, and any other
                // code shows Unknown.
                switch (serviceState.getState()){
                    case ServiceState.STATE_IN_SERVICE:
                        phonestate = "STATE_IN_SERVICE";
                        serviceStateTxt.setText(phonestate);

                        break;
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        phonestate = "STATE_OUT_OF_SERVICE";
                        serviceStateTxt.setText(phonestate);
                        break;
                    case ServiceState.STATE_EMERGENCY_ONLY:
                        phonestate = "STATE_EMERGENCY_ONLY";
                        serviceStateTxt.setText(phonestate);
                        break;
                    case ServiceState.STATE_POWER_OFF:
                        phonestate = "STATE_POWER_OFF";
                        serviceStateTxt.setText(phonestate);
                        break;
                    default:
                        phonestate = "Unknown";
                        serviceStateTxt.setText(phonestate);
                        break;
                }

            }
        }, PhoneStateListener.LISTEN_SERVICE_STATE);


        return root;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing the stored listener with LISTEN_NONE stops the callbacks, so they no longer
        // write to views of the destroyed layout.
        mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }



}
