/*
 * Stand-in for Firebase ML Vision (not served), backed by ZXing: FirebaseVision, the entry point
 * that hands out barcode detectors.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;

/**
 * Entry point of the vision API; gives barcode detectors that read every format ZXing reads.
 */
public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector() {
        return new FirebaseVisionBarcodeDetector();
    }
}
