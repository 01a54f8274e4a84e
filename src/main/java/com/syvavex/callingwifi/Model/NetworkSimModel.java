/*
 * Plain holder pairing a SIM icon string with a network name; both fields stay null until set and
 * the getters return them as stored.
 */
package com.syvavex.callingwifi.Model;

public class NetworkSimModel {

    String simicon,simNetworkName;

    public String getSimicon() {
        return simicon;
    }

    public void setSimicon(String simicon) {
        this.simicon = simicon;
    }

    public String getSimNetworkName() {
        return simNetworkName;
    }

    public void setSimNetworkName(String simNetworkName) {
        this.simNetworkName = simNetworkName;
    }
}
