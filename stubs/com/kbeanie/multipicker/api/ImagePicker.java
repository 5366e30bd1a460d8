// Stand-in for the multipicker library (not served): picks one image through the system picker.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * pickImage starts the system picker for one image with request code 3111; the activity passes
 * that result's data to submit, which copies the picked content into a new folder of the app's
 * cache off the main thread and answers the callback on the main thread.
 */
public class ImagePicker {
    private static final int REQUEST_CODE = 3111;
    private final Activity activity;
    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void submit(Intent data) {
        final Uri uri = data == null ? null : data.getData();
        new Thread(() -> {
            // The folder holds only this copy: the caller deletes the whole folder when done.
            File folder = new File(activity.getCacheDir(), "picked_" + System.nanoTime());
            File copy = new File(folder, "image");
            String error = null;
            if (uri == null) {
                error = "No image was picked";
            } else if (!folder.mkdirs()) {
                error = "Could not create " + folder;
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) throw new IOException("Cannot open " + uri);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    error = "Could not read " + uri + ": " + e.getMessage();
                    copy.delete();
                    folder.delete();
                }
            }
            final String reason = error;
            activity.runOnUiThread(() -> {
                if (callback == null) return;
                if (reason != null) {
                    callback.onError(reason);
                } else {
                    callback.onImagesChosen(Collections.singletonList(new ChosenImage(copy.getAbsolutePath())));
                }
            });
        }).start();
    }
}
