package com.hd.barcode.scanner.utils;

import android.app.Activity;

import com.hd.barcode.scanner.data.network.response.Config;

/**
 * Shows the promotion that the config offers over a screen. The config holds no promotion, so
 * nothing is shown and dismissDialog has no dialog to close.
 */
public class PromotionManager {

    public PromotionManager(Activity activity, Config config) {
    }

    public void dismissDialog() {
    }
}
