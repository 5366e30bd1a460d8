package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: a request for one ad. The stand-in fills none, so each load
 * fails with ERROR_CODE_NO_FILL.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
