/*
 * Binds the views of a ScheduleDetail screen to its fields and releases them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id under the given root, checks it against the field's type and assigns it to the
 * target. unbind clears the target reference and then every bound field, and may be called only
 * once per binding.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class ScheduleDetail_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the bindings as cleared.
   */
  private ScheduleDetail target;

  public ScheduleDetail_ViewBinding(ScheduleDetail target) {
    // The decor view holds the whole window, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetail_ViewBinding(ScheduleDetail target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing under source or the view is not of the requested
    // class, and the quoted text names the field in that error, so the layout must provide all
    // fourteen ids.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.let_schedule_date = Utils.findRequiredViewAsType(source, R.id.let_schedule_date, "field 'let_schedule_date'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_duration = Utils.findRequiredViewAsType(source, R.id.let_duration, "field 'let_duration'", LinearEditTextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", CustomTextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleDetail target = this.target;
    // A second unbind is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.cancel = null;
    target.SaveBtn = null;
    target.tv_type = null;
    target.tv_name = null;
    target.ll_detail = null;
    target.let_schedule_date = null;
    target.let_status = null;
    target.let_duration = null;
    target.tv_end_date = null;
    target.tv_employee = null;
    target.tv_assign_to = null;
    target.tv_desc_section_header = null;
    target.tv_desc_section = null;
    target.ll_desc_section = null;
  }
}
