package com.hd.barcode.scanner.ui.customview.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap fitted in the view with a crop window over it, at first the whole image. A drag
 * that starts inside the window moves it; one that starts near an edge or corner moves that edge
 * or those edges. getCroppedImageAsync cuts the window's area out of the original bitmap.
 */
public class CropImageView extends AppCompatImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    /** The crop window, in the bitmap's pixels. */
    private final RectF window = new RectF();
    private final RectF windowAtDown = new RectF();
    private final RectF imageOnView = new RectF();
    private final RectF windowOnView = new RectF();
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private float downX, downY;
    private boolean moving, left, top, right, bottom;
    private Bitmap bitmap;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFF8F00);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /** Shows the bitmap and resets the crop window to all of it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            window.set(0, 0, bm.getWidth(), bm.getHeight());
        }
        super.setImageBitmap(bm);
    }

    /**
     * Crops on a worker thread and hands the result to the listener set at the time it is ready,
     * on the main thread. Does nothing while no bitmap is shown.
     */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        if (source == null) return;
        final Rect area = new Rect();
        window.round(area);
        new Thread(() -> {
            Bitmap cropped = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
            mainHandler.post(() -> {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(this, new CropResult(cropped));
                }
            });
        }).start();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** This view is given bitmaps and loads no URI, so this listener is never called. */
    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    private void updateMatrices() {
        toView.set(getImageMatrix());
        toView.postTranslate(getPaddingLeft(), getPaddingTop());
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        updateMatrices();
        imageOnView.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        toView.mapRect(imageOnView);
        toView.mapRect(windowOnView, window);
        RectF i = imageOnView, w = windowOnView;
        canvas.drawRect(i.left, i.top, i.right, w.top, dimPaint);
        canvas.drawRect(i.left, w.bottom, i.right, i.bottom, dimPaint);
        canvas.drawRect(i.left, w.top, w.left, w.bottom, dimPaint);
        canvas.drawRect(w.right, w.top, i.right, w.bottom, dimPaint);
        canvas.drawRect(w, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        updateMatrices();
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        float slop = toBitmap.mapRadius(touchSlop);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean inX = p[0] > window.left - slop && p[0] < window.right + slop;
                boolean inY = p[1] > window.top - slop && p[1] < window.bottom + slop;
                float dl = Math.abs(p[0] - window.left), dr = Math.abs(p[0] - window.right);
                float dt = Math.abs(p[1] - window.top), db = Math.abs(p[1] - window.bottom);
                // On a small window the nearer of two opposite edges is taken.
                left = inY && dl < slop && dl <= dr;
                right = inY && dr < slop && dr < dl;
                top = inX && dt < slop && dt <= db;
                bottom = inX && db < slop && db < dt;
                moving = !(left || right || top || bottom) && window.contains(p[0], p[1]);
                if (!moving && !left && !right && !top && !bottom) return false;
                windowAtDown.set(window);
                downX = p[0];
                downY = p[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - downX, dy = p[1] - downY;
                RectF w = windowAtDown;
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                if (moving) {
                    window.set(w);
                    window.offset(clamp(dx, -w.left, width - w.right), clamp(dy, -w.top, height - w.bottom));
                } else {
                    float min = Math.min(2 * slop, Math.min(width, height));
                    if (left) window.left = clamp(w.left + dx, 0, w.right - min);
                    if (right) window.right = clamp(w.right + dx, w.left + min, width);
                    if (top) window.top = clamp(w.top + dy, 0, w.bottom - min);
                    if (bottom) window.bottom = clamp(w.bottom + dy, w.top + min, height);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** The bitmap cut out of the crop window. */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
