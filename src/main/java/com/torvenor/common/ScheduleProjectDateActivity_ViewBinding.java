/*
 * Finds the four views that ScheduleProjectDateActivity uses and later releases them. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor. That constructor looks up each view by id and casts it to the field's type, and it
 * fails if any id is absent. unbind then nulls the same four fields.
 */
package com.torvenor.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class ScheduleProjectDateActivity_ViewBinding implements Unbinder {
  private ScheduleProjectDateActivity target;

  @UiThread
  public ScheduleProjectDateActivity_ViewBinding(ScheduleProjectDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleProjectDateActivity_ViewBinding(ScheduleProjectDateActivity target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleProjectDateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.SaveBtn = null;
    target.cancel = null;
    target.rv_data = null;
  }
}
