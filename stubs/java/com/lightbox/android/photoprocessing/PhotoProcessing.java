/*
 * Stand-in for the native photo-processing library's resize call (its .so is not available):
 * a() scales the bitmap to the given size with the framework's own scaler.
 */
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;

public class PhotoProcessing {
    public static Bitmap a(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
