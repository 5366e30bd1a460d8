/*
 * Drives the photo import path end to end. It clicks the home screen's photo button and answers
 * the picker with a PNG registered under a content URI. It then opens the crop screen that follows
 * and presses done, which leads either to the barcode detail screen or to a "no barcode" toast. A
 * separate test feeds touch events straight to CropImageView and checks the cropped bitmap pixel
 * by pixel. Every activity is started through start, so tearDown can destroy it, and every slow
 * step is waited on with await, which drains the main looper between polls.
 */
package com.hd.barcode.scanner.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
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
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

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
    /**
     * Holds every controller created by start so tearDown can pause, stop and destroy it and no
     * activity outlives its test.
     */
    private final ArrayList<ActivityController<?>> built = new ArrayList<>();

    @After
    public void tearDown() {
        built.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void pickedProductCodeOpensItsDetail() {
        // A 13-digit EAN code whose final digit 7 is the check digit, drawn as a 400x160 bar
        // image.
        BitMatrix bars = new EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 400, 160);
        CropActivity crop = pickAndCrop(image(bars));
        // done returns the intent the crop screen launched, and start runs it so the detail
        // screen's fields can be read.
        Activity detail = start(BarcodeDetailActivity.class, done(crop));
        assertEquals("5901234123457", ((TextView) detail.findViewById(R.id.tvBarcodeNumber)).getText().toString());
        // The product search row is expected for a product code, unlike the URL or contact cases.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llProductSearch).getVisibility());
    }

    @Test
    public void pickedPhotoWithoutCodeSaysSo() {
        // A fresh BitMatrix has every bit false, so image turns it into an all-white 300x200 photo
        // with nothing to decode.
        CropActivity crop = pickAndCrop(image(new BitMatrix(300, 200)));
        done(crop);
        assertEquals(crop.getString(R.string.barcode_dont_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropHoldsTheWindowMovedAndResizedByTouch() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        // A 100x100 matrix; setRegion(50, 0, 50, 50) blackens x 50..99 and y 0..49.
        BitMatrix bits = new BitMatrix(100);
        bits.setRegion(50, 0, 50, 50);
        view.setImageBitmap(image(bits)); // shown at 2x, black only at the top right
        drag(view, 200, 0, 100, 100); // a corner: window (0,50)-(50,100)
        drag(view, 50, 150, 150, 100); // inside: to (50,25)-(100,75)
        // A one-element array lets the listener lambda hand its result out, since a lambda cannot
        // assign a local variable.
        Bitmap[] c = new Bitmap[1];
        view.setOnCropImageCompleteListener((v, result) -> c[0] = result.getBitmap());
        // The crop completes asynchronously, so the result is only read after await sees the
        // listener fire.
        view.getCroppedImageAsync();
        await(() -> c[0] != null);
        // The window after both drags spans image x 50..99 and y 25..74. Crop pixel (0,24) maps to
        // image (50,49), which is inside the black quadrant. Crop pixel (49,25) maps to (99,50),
        // one row below it.
        assertEquals("50x50", c[0].getWidth() + "x" + c[0].getHeight());
        assertEquals(Color.BLACK, c[0].getPixel(0, 24));
        assertEquals(Color.WHITE, c[0].getPixel(49, 25));
    }

    /**
     * Permissions are granted before the click so the photo button's handler finds them already
     * held. The next started intent is then read as the picker request that receiveResult answers.
     */
    private CropActivity pickAndCrop(Bitmap photo) {
        HomeActivity home = start(HomeActivity.class, null);
        shadowOf(home.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION);
        click(home.findViewById(R.id.btnPhoto));
        Intent pick = shadowOf(home).getNextStartedActivity();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/1");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The home screen starts the crop activity only after handling the picker result, so the
        // test waits for that intent before building it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        CropActivity crop = start(CropActivity.class, shadowOf(home).getNextStartedActivity());
        // A non-null drawable means the picked photo has been decoded and placed in the crop view.
        await(() -> crop.cropImageView.getDrawable() != null);
        return crop;
    }

    private static Intent done(CropActivity crop) {
        click(crop.findViewById(R.id.btnDone));
        // Either outcome ends the wait: a started activity when a code was read, or a toast when
        // none was. The returned intent is null in the toast case.
        await(() -> shadowOf(crop).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(crop).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume in order, so the returned activity is fully on
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    private static Bitmap image(BitMatrix bits) {
        int width = bits.getWidth(), height = bits.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are filled row by row, with x = i % width and y = i / width; for width 300, i =
        // 601 gives (1, 2).
        for (int i = 0; i < pixels.length; i++) pixels[i] = bits.get(i % width, i / width) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void click(View button) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past CommonUtil.isDoubleClick
        button.performClick();
        // Idling runs whatever the click posted to the main thread before the caller inspects the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * xy holds the start x, start y, end x and end y. Only DOWN and MOVE are sent, so the gesture
     * is never finished with an UP.
     */
    private static void drag(View view, float... xy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0));
    }

    /**
     * Polls up to 250 times with a 20 ms real pause each, about five seconds, then asserts so a
     * condition that never holds fails the test instead of passing silently.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // A real pause gives background threads wall-clock time, which Robolectric's fake
            // clock does not provide.
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
