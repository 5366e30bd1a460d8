/*
 * Stand-in for Firebase ML Vision (not served), backed by ZXing: the barcode detector. ZXing's
 * MultiFormatReader reads the image's luminance off the main thread.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds a barcode in an image. The task's listeners run on the main thread and get an empty list
 * when there is no code; the task fails only on a real error.
 */
public class FirebaseVisionBarcodeDetector {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-detector");
        thread.setDaemon(true);
        return thread;
    });

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        return Tasks.call(EXECUTOR, () -> {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
            List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
            try {
                barcodes.add(FirebaseVisionBarcode.of(new MultiFormatReader()
                        .decode(new BinaryBitmap(new HybridBinarizer(image)), hints)));
            } catch (NotFoundException e) {
                // no code in the image: an empty list
            }
            return barcodes;
        });
    }
}
