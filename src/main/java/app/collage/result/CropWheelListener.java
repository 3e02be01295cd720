package app.collage.result;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class CropWheelListener implements HorizontalProgressWheelView.a {
    public final EditActivity activity;

    public CropWheelListener(EditActivity e) {
        activity = e;
    }

    @Override
    public void a(float delta, float total) {
        // Wheel movement is divided by 42. A delta of 84 passes 2 to the crop view and adds 2 to
        // the activity's rotation.
        float d = delta / 42.0F;
        activity.rotation += d;
        activity.cropImage.m(d);
    }

    @Override
    public void b() {
        activity.cropImage.setImageToWrapCropBounds(true);
    }

    @Override
    public void c() {
        activity.cropImage.j();
    }
}
