package com.hd.barcode.scanner.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.ui.home.HomeActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;

/**
 * The launcher: counts this open, then opens the onboarding paywall on the first open of a user
 * who has not purchased, and Home otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDataManager dataManager = MyApplication.getInstance().getAppComponent().dataManager();
        dataManager.onOpen();
        Intent intent;
        if (dataManager.getOpenCount() == 1 && !dataManager.isPurchased()) {
            intent = new Intent(this, PurchaseActivity.class);
            intent.putExtra(PurchaseActivity.KEY_ONBOARDING, true);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
