package com.hd.barcode.scanner.ui.crop;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.ui.customview.imagecropper.CropImageView;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.home.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanFromPhotoTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        controllers.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void pickedProductCodeOpensItsDetail() throws Exception {
        BitMatrix bars = new EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 400, 160);
        CropActivity crop = pickAndCrop(image(bars.getWidth(), bars.getHeight(), (x, y) -> bars.get(x, y) ? Color.BLACK : Color.WHITE));
        Activity detail = start(BarcodeDetailActivity.class, done(crop));
        assertEquals("5901234123457", ((TextView) detail.findViewById(R.id.tvBarcodeNumber)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llProductSearch).getVisibility());
    }

    @Test
    public void pickedPhotoWithoutCodeSaysSo() throws Exception {
        CropActivity crop = pickAndCrop(image(300, 200, (x, y) -> Color.WHITE));
        done(crop);
        assertEquals(crop.getString(R.string.barcode_dont_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropHoldsTheWindowMovedAndResizedByTouch() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        // Shown at 2x: red left half, blue top right, green bottom right.
        view.setImageBitmap(image(100, 100, (x, y) -> x < 50 ? Color.RED : y < 50 ? Color.BLUE : Color.GREEN));
        drag(view, 200, 0, 100, 100); // top-right corner: window (0,50)-(50,100)
        drag(view, 50, 150, 150, 100); // inside: moved to (50,25)-(100,75)
        Bitmap[] cropped = new Bitmap[1];
        view.setOnCropImageCompleteListener((v, result) -> cropped[0] = result.getBitmap());
        view.getCroppedImageAsync();
        await(() -> cropped[0] != null);
        assertEquals(50, cropped[0].getWidth());
        assertEquals(50, cropped[0].getHeight());
        assertEquals(Color.BLUE, cropped[0].getPixel(0, 24));
        assertEquals(Color.GREEN, cropped[0].getPixel(49, 25));
    }

    private CropActivity pickAndCrop(Bitmap photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.btnPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        var pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3111, pick.requestCode);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        CropActivity crop = start(CropActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> crop.cropImageView.getDrawable() != null);
        return crop;
    }

    private static Intent done(CropActivity crop) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        crop.findViewById(R.id.btnDone).performClick();
        await(() -> shadowOf(crop).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(crop).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        controllers.add(Robolectric.buildActivity(type, intent).setup());
        return type.cast(controllers.get(controllers.size() - 1).get());
    }

    private static Bitmap image(int width, int height, IntBinaryOperator color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, color.applyAsInt(x, y));
        return bitmap;
    }

    private static void drag(View view, float... xy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0));
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
