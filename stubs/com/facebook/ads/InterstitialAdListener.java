// Stand-in for the Audience Network SDK: callbacks of an interstitial, adding when it is shown and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
