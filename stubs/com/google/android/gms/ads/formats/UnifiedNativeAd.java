package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads: a loaded native ad. The stand-in never loads one, so nothing
 * implements it here.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
