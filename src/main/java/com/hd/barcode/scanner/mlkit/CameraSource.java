/*
 * Drives the android.hardware.Camera API with two reusable frame buffers. start opens the back
 * camera at the preview size nearest 1280x720, in NV21, with continuous focus when supported and
 * the saved torch state, then gives both buffers to the camera. Each filled buffer arrives in
 * onPreviewFrame, waits as the single pending frame, and is handled by a one-thread executor.
 * processPendingFrame passes it to the processor and then returns it to the camera. All public
 * methods and the frame callback lock on this object.
 */
package com.hd.barcode.scanner.mlkit;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the back camera, previews it into a surface and hands the newest preview frame to the
 * frame processor on a background thread; older frames waiting there are dropped.
 */
public class CameraSource {
    /**
     * With two buffers, the camera can fill one while the other waits or is being processed; when
     * none is free, the camera skips frames.
     */
    private static final int BUFFER_COUNT = 2;
    private final Activity activity;
    private Camera camera;
    private ExecutorService frameExecutor;
    private VisionImageProcessor frameProcessor;
    private byte[] pendingFrame;
    private int previewWidth;
    private int previewHeight;
    private boolean flash;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
    }

    public synchronized void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        frameProcessor = processor;
    }

    /**
     * Opens the back camera and previews into the holder's surface; does nothing while it is open.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = findBackCamera(info);
        camera = Camera.open(id);
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = null;
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                // the size nearest to 1280x720
                if (size == null || Math.abs(s.width - 1280) + Math.abs(s.height - 720)
                        < Math.abs(size.width - 1280) + Math.abs(size.height - 720)) {
                    // The test adds the width and height gaps. 1920x1080 scores 640+360=1000 and
                    // 960x720 scores 320+0=320, so 960x720 wins. The comparison is strict, so on a
                    // tie the size listed first is kept.
                    size = s;
                }
            }
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (flash) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameters);
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            // getRotation gives 0 to 3 quarter turns. A sensor at 90 with the display at rotation
            // 0 gives 90; with rotation 1 (90) it gives 0. Adding 360 keeps the value non-negative
            // before the modulo.
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            // A failure after open frees the camera and clears the field, so a later start tries
            // again instead of returning early.
            camera.release();
            camera = null;
            throw e;
        }
        frameExecutor = Executors.newSingleThreadExecutor();
        camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
        for (int i = 0; i < BUFFER_COUNT; i++) {
            // NV21 uses 12 bits per pixel, so at 1280x720 each buffer holds 1280*720*3/2 =
            // 1,382,400 bytes.
            camera.addCallbackBuffer(new byte[previewWidth * previewHeight * 3 / 2]);
        }
        camera.startPreview();
    }

    private static int findBackCamera(Camera.CameraInfo info) throws IOException {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        throw new IOException("No back camera");
    }

    private synchronized void onPreviewFrame(byte[] data, Camera source) {
        if (source != camera) {
            return;
        }
        if (pendingFrame != null) {
            // A frame still waiting is replaced by the newer one, and its buffer goes straight
            // back to the camera, so only the latest frame is processed.
            camera.addCallbackBuffer(pendingFrame);
        }
        pendingFrame = data;
        frameExecutor.execute(this::processPendingFrame);
    }

    private void processPendingFrame() {
        byte[] data;
        Camera source;
        VisionImageProcessor processor;
        int width;
        int height;
        // Shared state is copied under the lock and the processing happens outside it, so stop and
        // setFlash do not wait on a slow processor.
        synchronized (this) {
            data = pendingFrame;
            pendingFrame = null;
            source = camera;
            processor = frameProcessor;
            width = previewWidth;
            height = previewHeight;
        }
        if (data == null) {
            return;
        }
        try {
            if (processor != null) {
                processor.process(data, width, height);
            }
        } finally {
            synchronized (this) {
                // A buffer goes back only to the camera it came from. After stop, or after a later
                // start whose size may differ, it is dropped.
                if (camera != null && camera == source) {
                    camera.addCallbackBuffer(data);
                }
            }
        }
    }

    /**
     * Stops the preview and frees the camera; start opens it again.
     */
    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.setPreviewCallbackWithBuffer(null);
        camera.release();
        camera = null;
        pendingFrame = null;
        frameExecutor.shutdown();
        frameExecutor = null;
    }

    public synchronized void release() {
        stop();
        frameProcessor = null;
    }

    public synchronized boolean isFlash() {
        return flash;
    }

    /**
     * Turns the torch on or off; throws when the camera refuses the flash mode.
     */
    public synchronized void setFlash(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            // When the camera refuses the mode, setParameters throws before flash is assigned, so
            // the saved state stays as it was.
            camera.setParameters(parameters);
        }
        flash = on;
    }
}
