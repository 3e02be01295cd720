/*
 * Turns scrolling on uCrop's horizontal wheel into rotation of EditActivity's crop image and adds
 * it to the activity's running rotation total. Starting a scroll cancels any running image
 * animations, and ending one makes the image wrap the crop bounds again.
 */
package app.collage.result;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class CropWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final EditActivity activity;

    public CropWheelListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // Each 42 units of wheel distance make one degree, so a delta of 84 rotates by 2 degrees.
        float angle = delta / 42.0F;
        activity.rotation += angle;
        activity.cropImage.postRotate(angle);
    }

    @Override
    public void onScrollEnd() {
        activity.cropImage.setImageToWrapCropBounds(true);
    }

    @Override
    public void onScrollStart() {
        activity.cropImage.cancelAllAnimations();
    }
}
