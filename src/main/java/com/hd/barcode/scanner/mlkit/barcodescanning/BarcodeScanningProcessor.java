package com.hd.barcode.scanner.mlkit.barcodescanning;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.hd.barcode.scanner.mlkit.VisionImageProcessor;
import com.hd.barcode.scanner.utils.MessageEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the barcode detector on camera frames, one at a time (frames that come while it is busy
 * are dropped), and posts "BARCODE_DETECTED" with the first barcode found, on the main thread.
 */
public class BarcodeScanningProcessor implements VisionImageProcessor {
    private final FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector();
    private final AtomicBoolean busy = new AtomicBoolean();

    @Override
    public void process(byte[] data, int width, int height) {
        if (!busy.compareAndSet(false, true)) {
            return;
        }
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setWidth(width)
                .setHeight(height)
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .build();
        // The listeners run on the main thread; the event is posted before the next frame may start.
        detector.detectInImage(FirebaseVisionImage.fromByteArray(data, metadata))
                .addOnSuccessListener(barcodes -> {
                    if (!barcodes.isEmpty()) {
                        EventBus.getDefault().post(new MessageEvent("BARCODE_DETECTED", barcodes.get(0)));
                    }
                    busy.set(false);
                })
                .addOnFailureListener(e -> {
                    LogUtils.e("Barcode detection failed: " + e.getMessage());
                    busy.set(false);
                });
    }
}
