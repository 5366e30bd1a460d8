/*
 * Draws QR codes from text, reads them back with the Firebase vision barcode detector, and opens
 * BarcodeDetailActivity with the result wrapped in a BarcodeHistory extra. open asserts exactly
 * which action rows are visible for each kind of content, and tap clicks a row and returns the
 * intent it started, so each test checks the intents for URL, vCard and calendar codes. Wi-Fi
 * codes are covered by calling BarcodeUtils.connectWifi against the shadow WifiManager, including
 * its failure path. A last test checks that the animation running on the detail screen is gone
 * once the screen is destroyed.
 */
package com.hd.barcode.scanner.ui.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract.Intents.Insert;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.utils.BarcodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeDetailActivityTest {
    /**
     * Every row whose visibility open checks. Any row not passed to open as shown must be hidden;
     * the share and copy rows are outside this list and are never checked.
     */
    private static final int[] ROWS = {R.id.llProductSearch, R.id.llOpen, R.id.llAddContact, R.id.llSendSMS,
            R.id.llBookSearch, R.id.llShowMap, R.id.llGetDirection, R.id.llCall, R.id.llConnect, R.id.llAddEvent,
            R.id.llSendMail};
    /**
     * Controllers kept here are destroyed in tearDown, except any a test removes and destroys
     * itself.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    private static FirebaseVisionBarcode read(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Black is opaque 0xFF000000 and -1 is opaque white 0xFFFFFFFF. Pixel i maps to (i % 300,
        // i / 300), so i = 301 is (1, 1).
        for (int i = 0; i < 300 * 300; i++) bitmap.setPixel(i % 300, i / 300, bits.get(i % 300, i / 300) ? 0xFF000000 : -1);
        var task = FirebaseVision.getInstance().getVisionBarcodeDetector().detectInImage(FirebaseVisionImage.fromBitmap(bitmap));
        while (!task.isComplete()) Thread.sleep(10);
        // Takes the first detected barcode; an empty result makes get(0) throw.
        return task.getResult().get(0);
    }

    /**
     * shown is Integer... rather than int... so that Arrays.asList yields a list of row ids and
     * contains(row) compares boxed ids; with int... it would wrap one int array.
     */
    private BarcodeDetailActivity open(String text, Integer... shown) throws Exception {
        Intent intent = new Intent().putExtra("KEY_ITEM_BARCODE", new BarcodeHistory(read(text), 0));
        var controller = Robolectric.buildActivity(BarcodeDetailActivity.class, intent).setup();
        controllers.add(controller);
        // isShown is true only when the row and all its ancestors are visible, so a row inside a
        // hidden container counts as hidden.
        for (int row : ROWS) assertEquals(Arrays.asList(shown).contains(row), controller.get().findViewById(row).isShown());
        return controller.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap sees only what its own
     * click started, or null when nothing was started.
     */
    private static Intent tap(BarcodeDetailActivity a, int row) {
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void urlOpensSharesAndCopies() throws Exception {
        String url = "http://x.org/a";
        var activity = open(url, R.id.llOpen);
        Intent open = tap(activity, R.id.llOpen);
        // Action and data are concatenated so a single assertion checks both.
        assertEquals(Intent.ACTION_VIEW + url, open.getAction() + open.getDataString());
        // Sharing starts a chooser, so the share intent itself is read from its EXTRA_INTENT.
        Intent share = tap(activity, R.id.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, R.id.llCopy);
        var clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void contactRowsFillTheirIntents() throws Exception {
        // The vCard carries a name, phone, email and address, and each of these gets its own
        // visible row.
        var activity = open("BEGIN:VCARD\nFN:Jo Doe\nTEL:+15550100\nEMAIL:jo@x.org\n"
                + "ADR:;;1 Main St;Springfield;;;\nEND:VCARD",
                R.id.llAddContact, R.id.llShowMap, R.id.llSendMail, R.id.llCall);
        Intent contact = tap(activity, R.id.llAddContact);
        assertEquals(Insert.ACTION + "Jo Doe+15550100", contact.getAction()
                + contact.getStringExtra(Insert.NAME) + contact.getStringExtra(Insert.PHONE));
        // The add-contact intent is also recorded as started for result, and the expected request
        // code is 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("tel:+15550100 mailto:jo@x.org",
                tap(activity, R.id.llCall).getDataString() + " " + tap(activity, R.id.llSendMail).getDataString());
        // The street part of the address ends up URL-encoded in the geo query, with spaces as %20.
        assertTrue(tap(activity, R.id.llShowMap).getDataString().startsWith("geo:0,0?q=1%20Main%20St"));
    }

    @Test
    public void eventAddsToCalendar() throws Exception {
        var activity = open("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:20300115T100000Z\n"
                + "DTEND:20300115T120000Z\nEND:VEVENT", R.id.llAddEvent);
        Intent event = tap(activity, R.id.llAddEvent);
        assertEquals(Intent.ACTION_INSERT + Events.CONTENT_URI + "Launch",
                event.getAction() + event.getData() + event.getStringExtra(Events.TITLE));
        // The expected numbers are the DTSTART and DTEND instants in epoch milliseconds, 7,200,000
        // ms (two hours) apart.
        assertEquals("1894701600000 1894708800000", event.getLongExtra("beginTime", 0) + " " + event.getLongExtra("endTime", 0));
    }

    @Test
    public void connectWifiAddsAndEnablesTheNetworkOrFails() throws Exception {
        String code = "WIFI:S:Home;T:WPA;P:secret;;";
        // No shown rows are passed, so a Wi-Fi code must leave every row in ROWS hidden.
        var activity = open(code);
        var wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        assertTrue(BarcodeUtils.connectWifi(activity, read(code)));
        var network = wifi.getConfiguredNetworks().get(0);
        // Both the SSID and the pre-shared key are stored wrapped in double quotes.
        assertEquals("\"Home\"\"secret\"", network.SSID + network.preSharedKey);
        // The network just added is the one that was enabled.
        assertEquals(network.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        shadowOf(wifi).setAddNetworkFailure();
        // Once adding a network fails, connectWifi reports false.
        assertFalse(BarcodeUtils.connectWifi(activity, read(code)));
    }

    @Test
    public void purchaseBounceStopsWhenTheScreenCloses() throws Exception {
        // Frames are paused so the animation the screen starts cannot advance while the test
        // counts it.
        ShadowChoreographer.setPaused(true);
        open("WIFI:S:Home;T:WPA;P:secret;;");
        // Opening the screen registers exactly one animation.
        assertEquals(1, AnimationHandler.getAnimationCount());
        // The controller is taken out of the list so tearDown does not destroy it a second time.
        controllers.remove(0).pause().stop().destroy();
        assertEquals(0, AnimationHandler.getAnimationCount());
    }
}
