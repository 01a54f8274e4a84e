// Stand-in for the Audience Network SDK: describes why an ad failed. The stand-in never fails, so nothing creates one.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
