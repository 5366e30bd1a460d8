// Stand-in for the multipicker library (not served): the image the picker hands back.
package com.kbeanie.multipicker.api.entity;

/**
 * A picked image, as the local copy the picker made of it.
 */
public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Absolute path of the picker's local copy of the picked image. */
    public String getOriginalPath() {
        return originalPath;
    }
}
