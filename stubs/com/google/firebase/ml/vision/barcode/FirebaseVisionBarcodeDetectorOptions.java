/*
 * Stand-in for Firebase ML Vision (not served), backed by ZXing: the barcode detector options
 * (the formats asked for, as a mask of FirebaseVisionBarcode.FORMAT_ constants).
 */
package com.google.firebase.ml.vision.barcode;

/**
 * The barcode formats a detector is asked to look for.
 */
public class FirebaseVisionBarcodeDetectorOptions {
    final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            for (int f : moreFormats) {
                barcodeFormats |= f;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
