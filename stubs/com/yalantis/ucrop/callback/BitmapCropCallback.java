// Stand-in for uCrop's BitmapCropCallback.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    /** The cropped image was written to {@code resultUri}, {@code imageWidth} x {@code imageHeight} pixels. */
    void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight);

    /** Cropping or writing failed. */
    void onCropFailure(Throwable t);
}
