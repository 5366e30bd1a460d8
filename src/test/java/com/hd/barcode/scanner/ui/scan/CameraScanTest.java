/*
 * Runs one camera scan end to end under Robolectric: from HomeActivity's camera button to
 * MainActivity, whose preview surface the test creates by hand before toggling the flash and
 * feeding one frame holding a QR code of URL. OpenedCamera captures the camera the app opens. The
 * scan must be saved to history, release the camera and open BarcodeDetailActivity showing URL;
 * tearDown closes every activity built through start.
 */
package com.hd.barcode.scanner.ui.scan;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScanTest.OpenedCamera.class)
public class CameraScanTest {
    private static final String URL = "https://example.com/scan";
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Keeps the camera the app opens. */
    @Implements(Camera.class)
    public static class OpenedCamera extends ShadowCamera {
        /**
         * The camera returned by the latest open(int) call; static because the shadowed method is
         * static.
         */
        static Camera last;

        @Implementation
        protected static Camera open(int id) {
            return last = ShadowCamera.open(id);
        }
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys each activity built through start, even after a failed test.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    @Test
    public void qrFrameIsSavedAndShownAndFlashTogglesTorch() throws Exception {
        // Registers camera id 0 as back-facing, since the shadow knows no cameras until one is
        // added.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, ACCESS_FINE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.btnCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records the intent; MainActivity is created here from it, since
        // Robolectric does not launch started activities.
        MainActivity main = start(MainActivity.class, shadowOf(home).getNextStartedActivity());

        SurfaceView surface = (SurfaceView) ((ViewGroup) main.findViewById(R.id.cameraSourcePreview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates the surface, so each registered callback is told by hand; the
        // camera is expected to be open and previewing afterwards.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = OpenedCamera.last;
        assertTrue(shadowOf(camera).isPreviewing());

        main.findViewById(R.id.llFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(URL, BarcodeFormat.QR_CODE, 240, 240);
        // A YUV 4:2:0 buffer: w*h luminance bytes then w*h/2 chroma bytes, e.g. 640x480 gives
        // 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < 240 && y < 240 && qr.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        // Polls until MainActivity starts another activity, at most 250 rounds of 20 ms (about 5
        // s); the real sleep lets any work off the main looper progress between idles.
        for (int i = 0; i < 250 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The scanned URL must be the first entry of the saved history.
        assertEquals(URL, MyApplication.getInstance().getAppComponent().dataManager().getHistories().get(0).getBarcode().getRawValue());
        assertTrue(shadowOf(camera).isReleased());
        BarcodeDetailActivity detail = start(BarcodeDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(URL, ((TextView) detail.findViewById(R.id.tvBarcodeNumber)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llOpen).getVisibility());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }
}
