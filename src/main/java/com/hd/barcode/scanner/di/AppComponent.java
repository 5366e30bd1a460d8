/*
 * Declares the app-wide object graph: one shared IDataManager reached through dataManager(), and
 * one inject method per screen that fills that screen's injected fields. MyApplication builds it
 * once with an AppModule.
 */
package com.hd.barcode.scanner.di;

import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.ui.crop.CropActivity;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.history.HistoryActivity;
import com.hd.barcode.scanner.ui.home.HomeActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseFragment;
import com.hd.barcode.scanner.ui.scan.MainActivity;
import com.hd.barcode.scanner.ui.setting.SettingActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    IDataManager dataManager();

    void inject(MainActivity activity);

    void inject(HomeActivity activity);

    void inject(CropActivity activity);

    void inject(BarcodeDetailActivity activity);

    void inject(PurchaseActivity activity);

    void inject(PurchaseFragment fragment);

    void inject(HistoryActivity activity);

    void inject(SettingActivity activity);
}
