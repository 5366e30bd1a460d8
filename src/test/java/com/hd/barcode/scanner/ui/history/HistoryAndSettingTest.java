/*
 * Runs two flows against the application's real data manager. In the first, two history records
 * are inserted; HistoryActivity lists them newest first, and tapping the top row opens
 * BarcodeDetailActivity for that scan. In the second, two switches are flipped in SettingActivity,
 * and a BARCODE_DETECTED event posted to MainActivity is expected to copy the value without
 * vibrating. Reopening settings must then show the saved states. Barcodes are built from JSON with
 * Gson, and start idles the main looper after setup so posted work has run before the test reads
 * any views.
 */
package com.hd.barcode.scanner.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.gson.Gson;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.scan.MainActivity;
import com.hd.barcode.scanner.ui.setting.SettingActivity;
import com.hd.barcode.scanner.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndSettingTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    @Test
    public void historyListsScansNewestFirstAndRowTapOpensThatScan() {
        // The same data manager the activities read, so inserted rows appear on their screens.
        IDataManager dataManager = MyApplication.getInstance().getAppComponent().dataManager();
        dataManager.insertHistory(new BarcodeHistory(barcode("older text", 7), 1_000L));
        // The record with 2_000 is inserted last but is expected at the top of the list.
        dataManager.insertHistory(new BarcodeHistory(barcode("https://newer.example", 8), 2_000L));

        HistoryActivity history = start(HistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.rclHistory);
        assertEquals(2, list.getChildCount());
        // valueType 8 is FirebaseVisionBarcode.TYPE_URL, which the row labels "URL"; the other
        // record uses 7, TYPE_TEXT.
        assertEquals("URL", text(list.getChildAt(0).findViewById(R.id.tvName)));
        assertEquals("https://newer.example", text(list.getChildAt(0).findViewById(R.id.tvValue)));
        assertEquals("older text", text(list.getChildAt(1).findViewById(R.id.tvValue)));

        list.getChildAt(0).performClick();
        // The row click starts the detail screen, and that intent is started again to check that
        // it carries the tapped scan.
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(BarcodeDetailActivity.class.getName(), next.getComponent().getClassName());
        BarcodeDetailActivity detail = start(BarcodeDetailActivity.class, next);
        assertEquals("https://newer.example", text(detail.findViewById(R.id.tvBarcodeNumber)));
    }

    @Test
    public void settingTogglesReachTheNextCameraScan() {
        SettingActivity setting = start(SettingActivity.class, null);
        // Each click flips its switch; the later asserts expect auto-copy on and vibration off
        // after one click each.
        setting.findViewById(R.id.swAutoCopy).performClick();
        setting.findViewById(R.id.swVibration).performClick();
        // Settings is closed before the main screen starts and removed from the list, so tearDown
        // does not destroy it twice.
        controllers.remove(0).pause().stop().destroy();

        // Granted, so Dexter answers at once and leaves no request open for later tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start(MainActivity.class, null);
        // Posting on the default EventBus makes MainActivity handle the value as a fresh scan, and
        // the idle below runs its handler.
        EventBus.getDefault().post(new MessageEvent("BARCODE_DETECTED", barcode("copied value", 7)));
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied value", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With vibration switched off, the scan must leave the vibrator idle.
        assertFalse(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The screen opened again shows what was saved.
        SettingActivity reopened = start(SettingActivity.class, null);
        assertTrue(((Checkable) reopened.findViewById(R.id.swAutoCopy)).isChecked());
        assertFalse(((Checkable) reopened.findViewById(R.id.swVibration)).isChecked());
    }

    /**
     * valueType and format are written straight into JSON, where 256 is
     * FirebaseVisionBarcode.FORMAT_QR_CODE. The value is inserted unescaped, so it must contain no
     * quotes or backslashes.
     */
    private static FirebaseVisionBarcode barcode(String value, int valueType) {
        return new Gson().fromJson("{\"rawValue\":\"" + value + "\",\"displayValue\":\"" + value
                + "\",\"format\":256,\"valueType\":" + valueType + "}", FirebaseVisionBarcode.class);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Idling after setup lets work posted during creation, such as filling the history list,
     * finish before assertions run.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
