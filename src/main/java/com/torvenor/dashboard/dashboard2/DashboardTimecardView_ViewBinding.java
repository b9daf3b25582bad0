/*
 * Connects a DashboardTimecardView to its child views. The constructor looks each child up by id,
 * checks its type and stores it in the matching field. unbind clears those fields and can run only
 * once.
 */
package com.torvenor.dashboard.dashboard2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class DashboardTimecardView_ViewBinding implements Unbinder {
  private DashboardTimecardView target;

  /**
   * Uses the view itself as the source in which the children are looked up.
   */
  public DashboardTimecardView_ViewBinding(DashboardTimecardView target) {
    this(target, target);
  }

  public DashboardTimecardView_ViewBinding(DashboardTimecardView target, View source) {
    this.target = target;

    // Each lookup's description string names the field, which identifies it if the view is missing
    // or has the wrong type.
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
    // A second unbind throws, because the target reference was already cleared by the first.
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
