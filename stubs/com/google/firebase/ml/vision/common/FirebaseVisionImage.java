/*
 * Stand-in for Firebase ML Vision (not served), backed by ZXing: an image to read, kept as the
 * grey levels ZXing reads (so it is a ZXing LuminanceSource, which can also turn itself).
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.util.Arrays;

/**
 * The grey levels of a bitmap or of the Y plane of an NV21 camera frame.
 */
public class FirebaseVisionImage extends LuminanceSource {
    private final byte[] luminance;

    private FirebaseVisionImage(byte[] luminance, int width, int height) {
        super(width, height);
        this.luminance = luminance;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new FirebaseVisionImage(new RGBLuminanceSource(width, height, pixels).getMatrix(), width, height);
    }

    /** Copies the frame's Y plane, so the caller may reuse its buffer once this returns. */
    public static FirebaseVisionImage fromByteArray(byte[] data, FirebaseVisionImageMetadata metadata) {
        if (metadata.format != FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Unsupported image format " + metadata.format);
        }
        return new FirebaseVisionImage(Arrays.copyOf(data, metadata.width * metadata.height),
                metadata.width, metadata.height);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminance, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminance;
    }

    @Override
    public boolean isRotateSupported() {
        return true;
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        int width = getWidth();
        int height = getHeight();
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[(width - 1 - x) * height + y] = luminance[y * width + x];
            }
        }
        return new FirebaseVisionImage(rotated, height, width);
    }
}
