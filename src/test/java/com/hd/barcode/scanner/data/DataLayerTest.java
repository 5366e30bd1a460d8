/*
 * Robolectric tests of the data layer through the app's own component. They cover the remote
 * config path, driven by MainPresenter against a local HTTP stub and with no server, and the
 * history store's ordering and parcel round-trip. Both config tests go through requestConfig,
 * which collects what the presenter hands its view into received. It polls the main looper until
 * one config arrives. The history test builds detector barcodes from JSON with Gson.
 */
package com.hd.barcode.scanner.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.gson.Gson;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.scan.MainPresenter;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Configs the fake view receives; JUnit creates a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<Config> received = new ArrayList<>();

    private IDataManager dataManager() {
        return MyApplication.getInstance().getAppComponent().dataManager();
    }

    /** Asks MainPresenter for the config with a fake view; waits for the io and main thread work. */
    private void requestConfig() throws InterruptedException {
        assertTrue(NetworkUtils.isConnected());
        MainPresenter presenter = new MainPresenter(dataManager());
        presenter.takeView(received::add);
        presenter.getConfig();
        // Polls up to 400 times at 25 ms each, about 10 seconds in all, idling the main looper
        // each time so results posted there reach the view.
        for (int i = 0; i < 400 && received.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        presenter.dropView();
        // Exactly one config must arrive; a second delivery to the view would fail here.
        assertEquals(1, received.size());
    }

    @Test
    public void remoteConfigIsFetchedAndSaved() throws Exception {
        // The stub binds localhost at the port and path of the app's config_url, so the app's
        // request reaches it only when that URL points at localhost.
        URL url = new URL(MyApplication.getInstance().getString(R.string.config_url));
        byte[] json = Files.readAllBytes(Paths.get("stubs/config-server/config.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // The declared content length is the exact byte count of the file; the exchange is
            // closed after the body is written.
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            requestConfig();
        } finally {
            server.stop(0);
        }
        // The stub's trial value must reach both the view and the saved local config.
        assertEquals(7, received.get(0).getTrialDay());
        assertEquals(7, dataManager().getConfigLocal().getTrialDay());
        assertTrue(dataManager().getConfigLocal().isShowBanner());
        // After a successful fetch, no further remote load is due.
        assertFalse(dataManager().isLoadConfig());
    }

    @Test
    public void serverDownFallsBackToLocalConfigWithoutCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Swaps RxJava's global error handler to collect undeliverable errors, and restores it
        // afterwards so later tests keep the previous handler.
        var old = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            requestConfig();
        } finally {
            RxJavaPlugins.setErrorHandler(old);
        }
        assertTrue(crashes.isEmpty());
        // The default config: no ads, paywall allowed, 3-day trial; a remote load is still due.
        assertFalse(received.get(0).isShowBanner());
        assertTrue(received.get(0).isShowIAP());
        assertEquals(3, received.get(0).getTrialDay());
        assertTrue(dataManager().isLoadConfig());
    }

    @Test
    public void historyIsNewestFirstAndKeepsTheTypedPayload() {
        Gson gson = new Gson();
        // The numeric type fields are the detector's constants, as the assertions on the parcel
        // copy confirm for the Wi-Fi code.
        FirebaseVisionBarcode text = gson.fromJson("{\"rawValue\":\"hello\",\"valueType\":7}", FirebaseVisionBarcode.class);
        FirebaseVisionBarcode wifi = gson.fromJson("{\"rawValue\":\"WIFI:S:Home;T:WEP;P:secret;;\",\"valueType\":9,"
                + "\"wifi\":{\"ssid\":\"Home\",\"password\":\"secret\",\"encryptionType\":3}}", FirebaseVisionBarcode.class);
        // The Wi-Fi code (time 2000) is inserted before the text code (time 1000). Wi-Fi landing
        // at index 0 shows the list is ordered by time, newest first, not by insertion.
        dataManager().insertHistory(new BarcodeHistory(wifi, 2000));
        dataManager().insertHistory(new BarcodeHistory(text, 1000));
        List<BarcodeHistory> histories = dataManager().getHistories();
        assertEquals(2, histories.size());
        assertEquals("Text", histories.get(1).nameBarcode);

        // Round-trips the newest entry through a Parcel; setDataPosition(0) rewinds so
        // createFromParcel reads from the start.
        Parcel parcel = Parcel.obtain();
        histories.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BarcodeHistory copy = BarcodeHistory.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Wi-Fi", copy.nameBarcode);
        assertEquals(2000, copy.time);
        // The typed Wi-Fi payload, not only the raw string, must survive the parcel.
        assertEquals(FirebaseVisionBarcode.TYPE_WIFI, copy.getBarcode().getValueType());
        assertEquals("WIFI:S:Home;T:WEP;P:secret;;", copy.getBarcode().getRawValue());
        assertEquals("Home", copy.getBarcode().getWifi().getSsid());
        assertEquals("secret", copy.getBarcode().getWifi().getPassword());
        assertEquals(FirebaseVisionBarcode.WiFi.TYPE_WEP, copy.getBarcode().getWifi().getEncryptionType());
    }
}
