/*
 * Fills the empty tip and works list fields of a UserWorkActivity from the root view, throwing if
 * either id is missing or of another type; unbind nulls both and throws if the bindings are
 * already cleared.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserWorkActivity_ViewBinding implements Unbinder {
  public UserWorkActivity target;

  public UserWorkActivity_ViewBinding(UserWorkActivity target, View source) {
    this.target = target;

    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", RelativeLayout.class);
    target.workList = Utils.findRequiredViewAsType(source, R.id.works_list, "field 'workList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTip = null;
    target.workList = null;
  }
}
