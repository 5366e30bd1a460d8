/*
 * Ties the camera's start to the life of its SurfaceView. start records a request, which runs at
 * once if the surface exists or else from surfaceCreated. A request is used up when it runs, so a
 * recreated surface does not reopen the camera; the caller has to call start again.
 */
package com.hd.barcode.scanner.mlkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

/**
 * Holds the SurfaceView the camera previews into, and starts the camera source once that surface
 * exists.
 */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * Starts the camera now if the surface exists, otherwise as soon as it is created.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        startRequested = true;
        // When the surface already exists, a start failure is thrown to the caller here; a
        // deferred start that fails is only logged.
        startIfReady();
    }

    public void stop() {
        startRequested = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            // The request is cleared before starting, so a failed start is not retried on the next
            // surfaceCreated.
            startRequested = false;
            cameraSource.start(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("Could not start camera source.", e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only marks the surface as gone; the camera is stopped only through stop.
        surfaceAvailable = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
