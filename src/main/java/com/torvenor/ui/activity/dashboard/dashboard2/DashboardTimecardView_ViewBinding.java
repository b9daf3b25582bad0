/*
 * Binds the seven views of DashboardTimecardView, which are a project label, a project icon,
 * start, pause, resume and stop buttons and their container, onto the view's own fields, and
 * clears them again in unbind.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class DashboardTimecardView_ViewBinding implements Unbinder {
  private DashboardTimecardView target;

  /** Binds the views found inside the target view itself. */
  public DashboardTimecardView_ViewBinding(DashboardTimecardView target) {
    // The target also serves as the search root, so DashboardTimecardView must itself be a View
    // for this call to compile.
    this(target, target);
  }

  public DashboardTimecardView_ViewBinding(DashboardTimecardView target, View source) {
    this.target = target;

    // A missing id or a mismatched view class raises an exception that names the field.
    target.txtTimeCardProject = Utils.findRequiredViewAsType(source, R.id.txtTimeCardProject, "field 'txtTimeCardProject'", CustomTextView.class);
    target.iv_project = Utils.findRequiredViewAsType(source, R.id.iv_project, "field 'iv_project'", AppCompatImageView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.startBtn, "field 'startBtn'", TextView.class);
    target.pauseBtn = Utils.findRequiredViewAsType(source, R.id.pauseBtn, "field 'pauseBtn'", TextView.class);
    target.resumeBtn = Utils.findRequiredViewAsType(source, R.id.resumeBtn, "field 'resumeBtn'", TextView.class);
    target.stopBtn = Utils.findRequiredViewAsType(source, R.id.stopBtn, "field 'stopBtn'", TextView.class);
    target.ll_timecard = Utils.findRequiredViewAsType(source, R.id.ll_timecard, "field 'll_timecard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardTimecardView target = this.target;
    // unbind works only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimeCardProject = null;
    target.iv_project = null;
    target.startBtn = null;
    target.pauseBtn = null;
    target.resumeBtn = null;
    target.stopBtn = null;
    target.ll_timecard = null;
  }
}
