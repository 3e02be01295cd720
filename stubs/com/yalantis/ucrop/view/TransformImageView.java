// Stand-in for uCrop's TransformImageView; only its listener interface is used (GestureCropImageView
// does the work).
package com.yalantis.ucrop.view;

public class TransformImageView {
    public interface TransformImageListener {
        /** The image was loaded and shown. */
        void onLoadComplete();

        /** Loading failed. */
        void onLoadFailure(Exception e);

        /** The image turned; the current angle in degrees. */
        void onRotate(float currentAngle);

        /** The image scaled; the current scale. */
        void onScale(float currentScale);
    }
}
