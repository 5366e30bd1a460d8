package com.hd.barcode.scanner.data;

import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.setting.Setting;

import io.reactivex.Observable;

import java.util.List;

/**
 * The one way the screens read and write the app's data: flags and counters, the remote and saved
 * config, the settings and the scan history.
 */
public interface IDataManager {
    boolean isPurchased();

    void savePurchased(boolean purchased);

    /** The saved config, or a default one when none was saved; never null. */
    Config getConfigLocal();

    /** Fetches the config from the config server. */
    Observable<Config> getConfig();

    void saveConfig(Config config);

    /** True while no config has been fetched and saved in this run of the app. */
    boolean isLoadConfig();

    Setting getSetting();

    void saveSetting(Setting setting);

    void insertHistory(BarcodeHistory barcodeHistory);

    /** The saved scans, newest first. */
    List<BarcodeHistory> getHistories();

    void saveReviewed(boolean reviewed);

    boolean isReviewed();

    int getOpenCount();

    /** Counts one more open of the app. */
    void onOpen();
}
