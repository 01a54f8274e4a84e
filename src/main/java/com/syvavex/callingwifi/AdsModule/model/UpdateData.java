/*
 * Holds a flat set of app settings as mutable fields behind getters and setters: mostly on/off
 * switches, id strings, counts, and text or link values. Each accessor only reads or writes its
 * own field, with no validation, conversion or shared state, so calls may come in any order. Boxed
 * Boolean, Double and Number fields start null and stay null until set, while the four primitive
 * boolean fields start false. The class declares no constructor, so Java supplies a no-argument
 * one.
 */
package com.syvavex.callingwifi.AdsModule.model;

public class UpdateData {
    /**
     * Returns the stored Boolean as is, which is null before any set call; unboxing it straight
     * into a boolean, as in if (getVpnOnOff()), would throw NullPointerException in that case.
     */
    public Boolean getVpnOnOff() {
        return vpnOnOff;
    }

    /**
     * Accepts null as well as true or false, so a caller can clear the switch back to its unset
     * state.
     */
    public void setVpnOnOff(Boolean vpnOnOff) {
        this.vpnOnOff = vpnOnOff;
    }

    /**
     * This and all fields below are package-private, so classes in the same package can bypass the
     * accessors and read or write them directly.
     */
    Boolean vpnOnOff;
    Boolean qurekaListNativeOnOff;
    Boolean qurekaInterCloseOnOff;
    Boolean qurekaLargeNativeOnOff;
    Boolean googleLargeNativeOnOff;
    Boolean googleListNativeOnOff;
    Boolean googleMiniNativeOnOff;
    Boolean customAdsOnOff;
    Boolean allPagesNativeBackgroundOnOff;
    Boolean googleBackInterOnOff;
    Boolean homeNativeBackgroundColorOnOff;
    Boolean fullScreenOnOff;
    /**
     * The only Double field; it is boxed, so it is null until set, and a fractional value such as
     * 1.5 is stored unchanged.
     */
    Double dialogTimeInSec ;
    Boolean googleExitSplashInterOnOff ;
    Boolean showDialogBeforeAds ;
    Boolean qurekaBackInterOnOff ;
    Boolean qurekaInterOnOff ;
    Boolean googleSplashOpenAdsOnOff ;
    /**
     * Number is abstract, so whatever subtype is stored (Integer, Long, Double) comes back
     * unchanged; callers needing an int use intValue(), which turns a stored 2.7 into 2.
     */
    Number googleIntervalCount;
    Number allPagesNativeBackgroundCount;
    Number listNativeWhichOne ;
    Number listNativeAfterCount ;
    Boolean googleNativeTextOnOff ;
    Boolean qurekaAppOpenOnOff ;
    /**
     * Capitalised field names such as this one differ in case from their setter parameters, which
     * lets those setters assign without this.
     */
    Boolean QurekaBannerOnOff ;
    Number version;
    Boolean adsOnOff;
    Number googleBackInterIntervalCount ;
    Number GoogleWhichOneNative;
    Boolean GoogleBannerOnOff ;
    Boolean policyOnOff ;
    String qurekaLink ;
    String buttonSkip ;
    String buttonName ;
    String FacebookLargeNative ;
    String FacebookMiniNative ;
    String FacebookBanner ;
    String FacebookInter ;
    /**
     * These four are primitive boolean, unlike the Boolean switches above, so they read false
     * before any set call and can never hold null.
     */
    boolean FacebookLargeNativeOnOff ;
    boolean FacebookMiniNativeOnOff ;
    boolean FacebookBannerOnOff ;
    boolean FacebookInterOnOff ;
    String GoogleBannerAds;
    String googleInterAds;
    String googleNativeAds;
    String flag;
    String googleAppIdAds;
    String googleAppOpenAds;
    String title ;
    String link ;
    String description ;
    String nativeBackgroundColor ;
    String googleNativeText;
    String policyLink ;
    Boolean success;
    Boolean qurekaMiniNativeOnOff ;
    Boolean qurekaOnOff ;



    public String getFacebookBanner() {
        return FacebookBanner;
    }

    /**
     * Assigns without this because the parameter starts lower-case while the field starts
     * upper-case; renaming the parameter to match the field would make this line assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setFacebookBanner(String facebookBanner) {
        FacebookBanner = facebookBanner;
    }

    /**
     * Returns the primitive field, so no null check is needed; getFacebookBannerOnOff at the end
     * of the class returns the same field.
     */
    public boolean isFacebookBannerOnOff() {
        return FacebookBannerOnOff;
    }

    public void setFacebookBannerOnOff(boolean facebookBannerOnOff) {
        FacebookBannerOnOff = facebookBannerOnOff;
    }

    public String getFacebookInter() {
        return FacebookInter;
    }

    public void setFacebookInter(String facebookInter) {
        FacebookInter = facebookInter;
    }

    public boolean isFacebookInterOnOff() {
        return FacebookInterOnOff;
    }

    public void setFacebookInterOnOff(boolean facebookInterOnOff) {
        FacebookInterOnOff = facebookInterOnOff;
    }

    public String getFacebookLargeNative() {
        return FacebookLargeNative;
    }

    public void setFacebookLargeNative(String facebookLargeNative) {
        FacebookLargeNative = facebookLargeNative;
    }

    public boolean isFacebookLargeNativeOnOff() {
        return FacebookLargeNativeOnOff;
    }

    public void setFacebookLargeNativeOnOff(boolean facebookLargeNativeOnOff) {
        FacebookLargeNativeOnOff = facebookLargeNativeOnOff;
    }

    public String getFacebookMiniNative() {
        return FacebookMiniNative;
    }

    public void setFacebookMiniNative(String facebookMiniNative) {
        FacebookMiniNative = facebookMiniNative;
    }

    public boolean isFacebookMiniNativeOnOff() {
        return FacebookMiniNativeOnOff;
    }

    public void setFacebookMiniNativeOnOff(boolean facebookMiniNativeOnOff) {
        FacebookMiniNativeOnOff = facebookMiniNativeOnOff;
    }

    public String getGoogleBannerAds() {
        return GoogleBannerAds;
    }

    public void setGoogleBannerAds(String googleBannerAds) {
        this.GoogleBannerAds = googleBannerAds;
    }

    /**
     * Same capitalised-field pattern as the Facebook fields, but typed Boolean, so this getter can
     * return null.
     */
    public Boolean getGoogleBannerOnOff() {
        return GoogleBannerOnOff;
    }

    /**
     * Accepts null, which later makes getGoogleBannerOnOff return null rather than false.
     */
    public void setGoogleBannerOnOff(Boolean googleBannerOnOff) {
        GoogleBannerOnOff = googleBannerOnOff;
    }

    /**
     * Returns the stored Number without narrowing; a caller comparing it with an int must first
     * call intValue(), and a null here makes that call throw.
     */
    public Number getGoogleWhichOneNative() {
        return GoogleWhichOneNative;
    }

    public void setGoogleWhichOneNative(Number googleWhichOneNative) {
        GoogleWhichOneNative = googleWhichOneNative;
    }

    public Boolean getQurekaBannerOnOff() {
        return QurekaBannerOnOff;
    }

    public void setQurekaBannerOnOff(Boolean qurekaBannerOnOff) {
        QurekaBannerOnOff = qurekaBannerOnOff;
    }

    /**
     * Stored independently of every other switch; nothing in this class makes the per-format
     * switches depend on this one.
     */
    public Boolean getAdsOnOff() {
        return adsOnOff;
    }

    public void setAdsOnOff(Boolean adsOnOff) {
        this.adsOnOff = adsOnOff;
    }

    public Number getAllPagesNativeBackgroundCount() {
        return allPagesNativeBackgroundCount;
    }

    public void setAllPagesNativeBackgroundCount(Number allPagesNativeBackgroundCount) {
        this.allPagesNativeBackgroundCount = allPagesNativeBackgroundCount;
    }

    public Boolean getAllPagesNativeBackgroundOnOff() {
        return allPagesNativeBackgroundOnOff;
    }

    public void setAllPagesNativeBackgroundOnOff(Boolean allPagesNativeBackgroundOnOff) {
        this.allPagesNativeBackgroundOnOff = allPagesNativeBackgroundOnOff;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonSkip() {
        return buttonSkip;
    }

    public void setButtonSkip(String buttonSkip) {
        this.buttonSkip = buttonSkip;
    }

    public Boolean getCustomAdsOnOff() {
        return customAdsOnOff;
    }

    public void setCustomAdsOnOff(Boolean customAdsOnOff) {
        this.customAdsOnOff = customAdsOnOff;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null if never set, so a caller doing arithmetic on it, such as getDialogTimeInSec()
     * * 1000, must check first or the unboxing throws.
     */
    public Double getDialogTimeInSec() {
        return dialogTimeInSec;
    }

    public void setDialogTimeInSec(Double dialogTimeInSec) {
        this.dialogTimeInSec = dialogTimeInSec;
    }

    public Boolean getFullScreenOnOff() {
        return fullScreenOnOff;
    }

    public void setFullScreenOnOff(Boolean fullScreenOnOff) {
        this.fullScreenOnOff = fullScreenOnOff;
    }

    /**
     * Id strings like this one are stored exactly as given; an empty string stays empty and is not
     * turned into null.
     */
    public String getGoogleAppIdAds() {
        return googleAppIdAds;
    }

    public void setGoogleAppIdAds(String googleAppIdAds) {
        this.googleAppIdAds = googleAppIdAds;
    }

    public String getGoogleAppOpenAds() {
        return googleAppOpenAds;
    }

    public void setGoogleAppOpenAds(String googleAppOpenAds) {
        this.googleAppOpenAds = googleAppOpenAds;
    }

    public Number getGoogleBackInterIntervalCount() {
        return googleBackInterIntervalCount;
    }

    public void setGoogleBackInterIntervalCount(Number googleBackInterIntervalCount) {
        this.googleBackInterIntervalCount = googleBackInterIntervalCount;
    }

    public Boolean getGoogleBackInterOnOff() {
        return googleBackInterOnOff;
    }

    public void setGoogleBackInterOnOff(Boolean googleBackInterOnOff) {
        this.googleBackInterOnOff = googleBackInterOnOff;
    }

    public Boolean getGoogleExitSplashInterOnOff() {
        return googleExitSplashInterOnOff;
    }

    public void setGoogleExitSplashInterOnOff(Boolean googleExitSplashInterOnOff) {
        this.googleExitSplashInterOnOff = googleExitSplashInterOnOff;
    }

    public String getGoogleInterAds() {
        return googleInterAds;
    }

    public void setGoogleInterAds(String googleInterAds) {
        this.googleInterAds = googleInterAds;
    }

    /**
     * Returned as the raw Number; with a stored Double 3.0, intValue() gives 3, while casting to
     * Integer would throw ClassCastException.
     */
    public Number getGoogleIntervalCount() {
        return googleIntervalCount;
    }

    public void setGoogleIntervalCount(Number googleIntervalCount) {
        this.googleIntervalCount = googleIntervalCount;
    }

    public Boolean getGoogleLargeNativeOnOff() {
        return googleLargeNativeOnOff;
    }

    public void setGoogleLargeNativeOnOff(Boolean googleLargeNativeOnOff) {
        this.googleLargeNativeOnOff = googleLargeNativeOnOff;
    }

    public Boolean getGoogleListNativeOnOff() {
        return googleListNativeOnOff;
    }

    public void setGoogleListNativeOnOff(Boolean googleListNativeOnOff) {
        this.googleListNativeOnOff = googleListNativeOnOff;
    }

    public Boolean getGoogleMiniNativeOnOff() {
        return googleMiniNativeOnOff;
    }

    public void setGoogleMiniNativeOnOff(Boolean googleMiniNativeOnOff) {
        this.googleMiniNativeOnOff = googleMiniNativeOnOff;
    }

    public String getGoogleNativeAds() {
        return googleNativeAds;
    }

    public void setGoogleNativeAds(String googleNativeAds) {
        this.googleNativeAds = googleNativeAds;
    }

    public String getGoogleNativeText() {
        return googleNativeText;
    }

    public void setGoogleNativeText(String googleNativeText) {
        this.googleNativeText = googleNativeText;
    }

    public Boolean getGoogleNativeTextOnOff() {
        return googleNativeTextOnOff;
    }

    public void setGoogleNativeTextOnOff(Boolean googleNativeTextOnOff) {
        this.googleNativeTextOnOff = googleNativeTextOnOff;
    }

    public Boolean getGoogleSplashOpenAdsOnOff() {
        return googleSplashOpenAdsOnOff;
    }

    public void setGoogleSplashOpenAdsOnOff(Boolean googleSplashOpenAdsOnOff) {
        this.googleSplashOpenAdsOnOff = googleSplashOpenAdsOnOff;
    }

    public Boolean getHomeNativeBackgroundColorOnOff() {
        return homeNativeBackgroundColorOnOff;
    }

    public void setHomeNativeBackgroundColorOnOff(Boolean homeNativeBackgroundColorOnOff) {
        this.homeNativeBackgroundColorOnOff = homeNativeBackgroundColorOnOff;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Like the other Number getters, no default is applied, so an unset count is null rather than
     * 0.
     */
    public Number getListNativeAfterCount() {
        return listNativeAfterCount;
    }

    public void setListNativeAfterCount(Number listNativeAfterCount) {
        this.listNativeAfterCount = listNativeAfterCount;
    }

    public Number getListNativeWhichOne() {
        return listNativeWhichOne;
    }

    public void setListNativeWhichOne(Number listNativeWhichOne) {
        this.listNativeWhichOne = listNativeWhichOne;
    }

    /**
     * Returned exactly as stored, with no parsing or format check.
     */
    public String getNativeBackgroundColor() {
        return nativeBackgroundColor;
    }

    public void setNativeBackgroundColor(String nativeBackgroundColor) {
        this.nativeBackgroundColor = nativeBackgroundColor;
    }

    public String getPolicyLink() {
        return policyLink;
    }

    public void setPolicyLink(String policyLink) {
        this.policyLink = policyLink;
    }

    public Boolean getPolicyOnOff() {
        return policyOnOff;
    }

    public void setPolicyOnOff(Boolean policyOnOff) {
        this.policyOnOff = policyOnOff;
    }

    public Boolean getQurekaAppOpenOnOff() {
        return qurekaAppOpenOnOff;
    }

    public void setQurekaAppOpenOnOff(Boolean qurekaAppOpenOnOff) {
        this.qurekaAppOpenOnOff = qurekaAppOpenOnOff;
    }

    public Boolean getQurekaBackInterOnOff() {
        return qurekaBackInterOnOff;
    }

    public void setQurekaBackInterOnOff(Boolean qurekaBackInterOnOff) {
        this.qurekaBackInterOnOff = qurekaBackInterOnOff;
    }

    public Boolean getQurekaInterCloseOnOff() {
        return qurekaInterCloseOnOff;
    }

    public void setQurekaInterCloseOnOff(Boolean qurekaInterCloseOnOff) {
        this.qurekaInterCloseOnOff = qurekaInterCloseOnOff;
    }

    public Boolean getQurekaInterOnOff() {
        return qurekaInterOnOff;
    }

    public void setQurekaInterOnOff(Boolean qurekaInterOnOff) {
        this.qurekaInterOnOff = qurekaInterOnOff;
    }

    public Boolean getQurekaLargeNativeOnOff() {
        return qurekaLargeNativeOnOff;
    }

    public void setQurekaLargeNativeOnOff(Boolean qurekaLargeNativeOnOff) {
        this.qurekaLargeNativeOnOff = qurekaLargeNativeOnOff;
    }

    public String getQurekaLink() {
        return qurekaLink;
    }

    public void setQurekaLink(String qurekaLink) {
        this.qurekaLink = qurekaLink;
    }

    public Boolean getQurekaListNativeOnOff() {
        return qurekaListNativeOnOff;
    }

    public void setQurekaListNativeOnOff(Boolean qurekaListNativeOnOff) {
        this.qurekaListNativeOnOff = qurekaListNativeOnOff;
    }

    public Boolean getQurekaMiniNativeOnOff() {
        return qurekaMiniNativeOnOff;
    }

    public void setQurekaMiniNativeOnOff(Boolean qurekaMiniNativeOnOff) {
        this.qurekaMiniNativeOnOff = qurekaMiniNativeOnOff;
    }

    public Boolean getQurekaOnOff() {
        return qurekaOnOff;
    }

    public void setQurekaOnOff(Boolean qurekaOnOff) {
        this.qurekaOnOff = qurekaOnOff;
    }

    public Boolean getShowDialogBeforeAds() {
        return showDialogBeforeAds;
    }

    public void setShowDialogBeforeAds(Boolean showDialogBeforeAds) {
        this.showDialogBeforeAds = showDialogBeforeAds;
    }

    /**
     * Boxed like the switches, so an unset value is null, neither true nor false;
     * Boolean.TRUE.equals(getSuccess()) treats that null as false without throwing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned as a raw Number; equals fails across subtypes, since Integer 3 does not equal Long
     * 3, so comparisons need longValue() or doubleValue() on both sides.
     */
    public Number getVersion() {
        return version;
    }

    public void setVersion(Number version) {
        this.version = version;
    }

    /**
     * Stores any string, including null or empty, with no check.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns the same field as isFacebookBannerOnOff, so the two always agree; changing either
     * one's body would break that.
     */
    public boolean getFacebookBannerOnOff() {
        return FacebookBannerOnOff;
    }
}
