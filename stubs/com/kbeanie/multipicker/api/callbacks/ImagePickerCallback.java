// Stand-in for the multipicker library (not served): the picker's result callback.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Receives the picker's result on the main thread: the chosen images, or the reason none could be
 * read.
 */
public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String reason);
}
