package com.hd.barcode.scanner.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The app's ads for users who have not purchased: a banner, an interstitial between a scan and its
 * detail screen, and native ads in the screens' ad panels. No screen waits for an ad that is not
 * there.
 */
public class AdUtil {
    // Ad unit ids of the app's ad account.
    private static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
    private static final String NATIVE_ID = "ca-app-pub-0000000000000000/0000000003";

    /** Runs once the interstitial is gone, or at once when none was shown. */
    public interface AdCloseListener {
        void onAdClosed();
    }

    public static class BannerUtils {
        public static void init(Activity activity) {
            MobileAds.initialize(activity.getApplicationContext());
        }

        /** Puts a banner in the layout; the layout is hidden when no ad loads. */
        public static void addBanner(Activity activity, final LinearLayout layout, final AdListener listener) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(BANNER_ID);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    layout.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAdFailedToLoad(errorCode);
                    }
                }
            });
            layout.removeAllViews();
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static class InterstitialUtils {
        private static InterstitialUtils instance;
        private InterstitialAd interstitialAd;
        private AdCloseListener closeListener;

        public static synchronized InterstitialUtils getInstance() {
            if (instance == null) {
                instance = new InterstitialUtils();
            }
            return instance;
        }

        /** Loads an interstitial ahead of the next showInterstitialAd, unless one is loaded. */
        public void init(Activity activity) {
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(activity.getApplicationContext());
                interstitialAd.setAdUnitId(INTERSTITIAL_ID);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (closeListener != null) {
                            closeListener.onAdClosed();
                            closeListener = null;
                        }
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
            if (!interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        /** Shows the loaded interstitial and runs the listener once it is closed, or at once. */
        public void showInterstitialAd(AdCloseListener listener) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                closeListener = listener;
                interstitialAd.show();
            } else {
                listener.onAdClosed();
            }
        }
    }

    public static class NativeAdsUtils {
        // A native ad loads while the screens go on; it is kept for the next ad panel.
        private static UnifiedNativeAd readyAd;

        public static UnifiedNativeAd addSmallNativeAd(Activity activity, ViewGroup container, AdListener listener) {
            return addNativeAd(activity, container, listener, false);
        }

        public static UnifiedNativeAd addLargeNativeAd(Activity activity, ViewGroup container, AdListener listener) {
            return addNativeAd(activity, container, listener, true);
        }

        public static void destroy(UnifiedNativeAd nativeAd) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        /**
         * Shows the ad loaded earlier, if any, in the container (the large form with its body text)
         * and starts loading the next one. Returns the shown ad, which the caller destroys, or null.
         */
        private static UnifiedNativeAd addNativeAd(Activity activity, ViewGroup container, AdListener listener, boolean large) {
            UnifiedNativeAd ad = readyAd;
            readyAd = null;
            if (ad != null) {
                TextView text = new TextView(activity);
                text.setText(large ? ad.getHeadline() + "\n" + ad.getBody() : ad.getHeadline());
                container.removeAllViews();
                container.addView(text);
            }
            AdLoader.Builder builder = new AdLoader.Builder(activity.getApplicationContext(), NATIVE_ID)
                    .forUnifiedNativeAd(loaded -> {
                        destroy(readyAd);
                        readyAd = loaded;
                    });
            if (listener != null) {
                builder.withAdListener(listener);
            }
            builder.build().loadAd(new AdRequest.Builder().build());
            return ad;
        }
    }
}
