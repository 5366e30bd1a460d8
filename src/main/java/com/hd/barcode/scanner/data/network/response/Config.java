package com.hd.barcode.scanner.data.network.response;

/**
 * The app's remote config (read by Gson from the config server's JSON; field names are the JSON
 * keys). A new Config is the default used while none was saved.
 */
public class Config {
    // Defaults: no ads until the server turns them on, the paywall may open, a 3-day trial as the
    // paywall's fixed "3" implies, and a versionApp that never prompts an update.
    private boolean showInterstitial = false;
    private boolean showBanner = false;
    private boolean showIAP = true;
    private String likeApp = "https://play.google.com/store/apps/details?id=com.hd.barcode.scanner";
    private int versionApp = 1;
    private int trialDay = 3;

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowIAP() {
        return showIAP;
    }

    public String getLikeApp() {
        return likeApp;
    }

    public int getVersionApp() {
        return versionApp;
    }

    public int getTrialDay() {
        return trialDay;
    }
}
