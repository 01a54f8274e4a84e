/*
 * Plain holder pairing a country name with a flag string; both fields stay null until set and are
 * returned as stored.
 */
package com.syvavex.callingwifi.Model;

public class ContryItemModel {
    String contryName,contFlag;


    public String getContryName() {
        return contryName;
    }

    public void setContryName(String contryName) {
        this.contryName = contryName;
    }

    public String getContFlag() {
        return contFlag;
    }

    public void setContFlag(String contFlag) {
        this.contFlag = contFlag;
    }
}
