package com.hd.barcode.scanner.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to rescan the app's folder, so the device's media library matches what the
 * app wrote or deleted there.
 */
public class UpdateSDCard {
    public static void updateSdCard(Context context) {
        MediaScannerConnection.scanFile(context, new String[]{AppConstant.FOLDER_PATH}, null, null);
    }
}
