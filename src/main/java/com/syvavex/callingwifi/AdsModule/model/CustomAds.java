/*
 * Gson maps each public string field to the JSON key named in its annotation, giving one custom ad
 * entry's id, name, URL and icon.
 */
package com.syvavex.callingwifi.AdsModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomAds {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("appname")
    @Expose
    public String appname;
    @SerializedName("appurl")
    @Expose
    public String appurl;
    @SerializedName("appicon")
    @Expose
    public String appicon;

}
