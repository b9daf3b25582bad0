/*
 * Connects a schedule row holder's two text fields to the tv_date and tv_task_name views of its
 * row, and clears them again on unbind.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class RvScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvScheduleAdapter.ViewHolder target;

  public RvScheduleAdapter$ViewHolder_ViewBinding(RvScheduleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a CustomTextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RvScheduleAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_task_name = null;
  }
}
