package com.evdeto.volo.component.utility;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * EXIF helpers for picked photos.
 */
public class Exif {

    private Exif() {
    }

    /**
     * True when the photo's EXIF orientation turns it a quarter (90 or 270 degrees, with or without
     * a mirror), so the stored width and height are swapped relative to how it is shown. A photo
     * with no orientation tag counts as not turned.
     *
     * @throws IOException when the file cannot be read
     */
    public static boolean isImageOrientationVertial(String imagePath) throws IOException {
        if (imagePath == null) {
            throw new IOException("No image path");
        }

        ExifInterface exif = new ExifInterface(imagePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return true;
            default:
                return false;
        }
    }
}
