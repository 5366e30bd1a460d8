package com.hd.barcode.scanner.utils;

import android.os.Environment;

/**
 * Paths on external storage: the app's folder and the copy of the photo picked for scanning.
 */
public class AppConstant {
    public static final String FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BarcodeScanner";
    public static final String MAIN_PHOTO_PATH = FOLDER_PATH + "/.MAIN/main_photo.jpg";
}
