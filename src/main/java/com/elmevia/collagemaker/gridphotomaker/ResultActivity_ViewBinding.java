/*
 * Fills the home button, result grid and save button fields of a ResultActivity from the root
 * view, throwing if any id is missing or of another type; unbind nulls them and throws if it is
 * called a second time.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'homeBtn'", ImageView.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_album, "field 'saveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBtn = null;
    target.resultList = null;
    target.saveBtn = null;
  }
}
