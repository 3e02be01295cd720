/*
 * Builds a 220dp panel at the bottom of a parent layout and sends each color picked to the edit
 * screen, where it sets the frame color and the color of the color-mask view. Both callbacks cast
 * the listener to EditActivity, so the listener must be that activity or null. Tapping the done
 * button slides down whichever panel the activity's getViewController() returns, which need not be
 * this instance.
 */
package app.edit.panel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.ui.ChangeColorImageView;
import com.elmevia.collagemaker.gridphotomaker.ui.ColorPickerView;

import app.util.CommonUtils;

public class ColorPickerPanel implements View.OnClickListener, ColorPickerView.OnColorChangedListener {

    public ColorPickerListener listener;
    public RelativeLayout panelView;
    public ColorPickerView colorPicker;
    public ImageView doneButton;
    public boolean firstPick = true;

    public ColorPickerPanel(Context context, RelativeLayout parentView, ColorPickerListener listener) {
        this.listener = listener;
        // The view is inflated without a parent, so addView supplies default params. The cast that
        // follows works because parentView is a RelativeLayout, which makes those params
        // RelativeLayout.LayoutParams.
        panelView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.panel_color_picker, null, false);
        parentView.addView(panelView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // This fixed height is the same 220dp offset MaskPanel uses when it slides this panel up
        // into view.
        layoutParams.height = CommonUtils.dpToPx(220.0F);
        panelView.setLayoutParams(layoutParams);
        // A click listener makes the panel clickable, so taps on its background are used up here
        // and do not reach views behind it. onClick ignores them because the view is not
        // doneButton.
        panelView.setOnClickListener(this);

        doneButton = panelView.findViewById(R.id.done_btn);
        colorPicker = panelView.findViewById(R.id.color_picker_view);

        colorPicker.setOnColorChangedListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onColorChanged(float[] selectedColor) {
        // The picker reports an HSV triple (hue, saturation, value). HSVToColor turns it into a
        // fully opaque ARGB int.
        int color = Color.HSVToColor(selectedColor);

        if (listener != null) {
            EditActivity activity = (EditActivity) listener;
            activity.frameColor = color;
            ChangeColorImageView changeColorImageView = activity.changeColorImageView;
            changeColorImageView.color = color;
            // Setting the field does not redraw the view by itself, so invalidate is needed for
            // the new color to appear.
            changeColorImageView.invalidate();
        }

        if (firstPick) {
            firstPick = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == doneButton) {
            if (listener != null) {
                ColorPickerPanel controller = ((EditActivity) listener).getViewController();
                // The panel moves from its resting place down by its own height, which puts it
                // below the parent's bottom edge. It stays attached and keeps its visibility; only
                // its translation changes.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(controller.panelView, View.TRANSLATION_Y,
                        new float[]{0, controller.panelView.getHeight()});
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        }
    }

    /**
     * This interface has no methods. Implementors are cast to EditActivity wherever they are used.
     */
    public interface ColorPickerListener {
    }
}
