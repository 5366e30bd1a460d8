/*
 * Stores every persistent value behind IDataManager: flags and the open counter as plain
 * preference entries, the config and setting as Gson JSON strings in the same preference file, the
 * history through DbHelper, and the remote config through a blocking HTTP read wrapped in an
 * Observable. Writes use apply, so a new value can be read back at once and reaches disk later.
 * configLoaded lives only in memory, so each new process starts with isLoadConfig true until
 * saveConfig runs.
 */
package com.hd.barcode.scanner.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.db.DbHelper;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.setting.Setting;

import io.reactivex.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's one data manager: flags, counters, config and setting in SharedPreferences (config and
 * setting as Gson JSON), the remote config over HTTP, and the scan history in SQLite.
 */
public class AppDataManager implements IDataManager {
    private static final String PREF_NAME = "barcode_scanner";
    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_REVIEWED = "reviewed";
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_SETTING = "setting";
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final SharedPreferences preferences;
    private final DbHelper dbHelper;
    private final Gson gson = new Gson();
    // Set once a config has been fetched and saved in this run of the app.
    private boolean configLoaded;

    public AppDataManager(Context context) {
        // Keeping the application context means this object, which lives as long as the process,
        // holds no activity alive.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        dbHelper = new DbHelper(this.context);
    }

    @Override
    public boolean isPurchased() {
        return preferences.getBoolean(KEY_PURCHASED, false);
    }

    @Override
    public void savePurchased(boolean purchased) {
        preferences.edit().putBoolean(KEY_PURCHASED, purchased).apply();
    }

    @Override
    public Config getConfigLocal() {
        String json = preferences.getString(KEY_CONFIG, null);
        // With nothing saved, a fresh Config supplies every default. Gson builds through Config's
        // no-argument constructor, so a saved {"showBanner":true} comes back with the other five
        // fields at their initial values.
        return json == null ? new Config() : gson.fromJson(json, Config.class);
    }

    @Override
    public Observable<Config> getConfig() {
        // Nothing runs until subscription, and then it runs on the subscribing thread, so the
        // caller has to subscribe off the main thread. An empty body makes Gson return null, which
        // fromCallable turns into an error. HTTP error statuses make getInputStream throw, which
        // also ends as onError.
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.config_url)).openConnection();
            // Both waits are 15000 ms: up to about 15 s to connect, then up to 15 s without data
            // while reading.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, Config.class);
            } finally {
                connection.disconnect();
            }
        });
    }

    @Override
    public void saveConfig(Config config) {
        preferences.edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
        configLoaded = true;
    }

    @Override
    public boolean isLoadConfig() {
        return !configLoaded;
    }

    @Override
    public Setting getSetting() {
        String json = preferences.getString(KEY_SETTING, null);
        return json == null ? new Setting() : gson.fromJson(json, Setting.class);
    }

    @Override
    public void saveSetting(Setting setting) {
        preferences.edit().putString(KEY_SETTING, gson.toJson(setting)).apply();
    }

    @Override
    public void insertHistory(BarcodeHistory barcodeHistory) {
        dbHelper.insertHistory(barcodeHistory);
    }

    @Override
    public List<BarcodeHistory> getHistories() {
        return dbHelper.getHistories();
    }

    @Override
    public void saveReviewed(boolean reviewed) {
        preferences.edit().putBoolean(KEY_REVIEWED, reviewed).apply();
    }

    @Override
    public boolean isReviewed() {
        return preferences.getBoolean(KEY_REVIEWED, false);
    }

    @Override
    public int getOpenCount() {
        return preferences.getInt(KEY_OPEN_COUNT, 0);
    }

    @Override
    public void onOpen() {
        // This reads the count and then writes it. Because apply updates memory at once, two calls
        // in a row count 0 → 1 → 2.
        preferences.edit().putInt(KEY_OPEN_COUNT, getOpenCount() + 1).apply();
    }
}
