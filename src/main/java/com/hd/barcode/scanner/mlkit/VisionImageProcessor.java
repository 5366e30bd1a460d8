package com.hd.barcode.scanner.mlkit;

/**
 * Takes the camera frames that CameraSource hands on.
 */
public interface VisionImageProcessor {

    /**
     * Called off the main thread with an NV21 frame; the buffer goes back to the camera once this
     * returns, so a processor that keeps the pixels must copy them.
     */
    void process(byte[] data, int width, int height);
}
