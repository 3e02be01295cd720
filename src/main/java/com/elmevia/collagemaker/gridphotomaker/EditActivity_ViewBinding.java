/*
 * Fills seven view fields of an EditActivity from the given root view when constructed, and sets
 * them back to null in unbind. Each lookup uses Utils.findRequiredViewAsType, which throws an
 * exception naming the quoted field if the id is absent from source or the view is of another
 * type.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevia.collagemaker.gridphotomaker.ui.ChangeColorImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null means the bindings are cleared.
   */
  public EditActivity target;

  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    target.changeColorImageView = Utils.findRequiredViewAsType(source, R.id.crop_mask, "field 'changeColorImageView'", ChangeColorImageView.class);
    target.cropFrame = Utils.findRequiredViewAsType(source, R.id.crop_frame, "field 'cropFrame'", FrameLayout.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", UCropView.class);
    target.defaultFrame = Utils.findRequiredViewAsType(source, R.id.one_three, "field 'defaultFrame'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_list, "field 'frameContainer'", LinearLayout.class);
    target.lineMask = Utils.findRequiredViewAsType(source, R.id.line_mask, "field 'lineMask'", ImageView.class);
    target.progressWheelView = Utils.findRequiredViewAsType(source, R.id.rotate_progress, "field 'progressWheelView'", HorizontalProgressWheelView.class);
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // unbind may run once per binding: it clears target first, so a second call finds null and
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeColorImageView = null;
    target.cropFrame = null;
    target.cropView = null;
    target.defaultFrame = null;
    target.frameContainer = null;
    target.lineMask = null;
    target.progressWheelView = null;
  }
}
