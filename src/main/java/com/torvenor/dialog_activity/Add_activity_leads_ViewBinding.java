/*
 * Connects the views of a lead-activity screen to the fields of an Add_activity_leads object, in
 * the pattern ButterKnife uses for its generated bindings. A constructor looks up each view by
 * resource id under a root view and stores it, cast to its widget type, in the field of the same
 * name. unbind later clears that same set of fields. A binding is used once: constructing it fills
 * the fields, and unbind may run only a single time after that.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class Add_activity_leads_ViewBinding implements Unbinder {
  /**
   * Object whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private Add_activity_leads target;

  /**
   * Uses the window's decor view as the search root, so the target's content view must already be
   * set, or the required lookups below fail.
   */
  public Add_activity_leads_ViewBinding(Add_activity_leads target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same field wiring can run against any inflated view tree that
   * holds these ids.
   */
  public Add_activity_leads_ViewBinding(Add_activity_leads target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is not
    // found under source, or if the view found is not of the given class. A layout missing any of
    // these ids stops construction at that line, and the fields assigned before it stay set.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    // Containers are bound as plain LinearLayout and the inputs as the app's own widget classes.
    // The class argument must match the type of the view that carries the id.
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.iv_eye_assign_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_assign_to, "field 'iv_eye_assign_to'", AppCompatImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_assign_to = Utils.findRequiredViewAsType(source, R.id.ll_assign_to, "field 'll_assign_to'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_type = Utils.findRequiredViewAsType(source, R.id.let_type, "field 'let_type'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.editTime, "field 'editTime'", CustomEditText.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
    target.cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.cb_show_on_calendar, "field 'cb_show_on_calendar'", CheckBox.class);
    target.pre_cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.pre_cb_show_on_calendar, "field 'pre_cb_show_on_calendar'", CheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  /**
   * Clears exactly the fields the constructor assigned, so the target no longer holds view
   * references after unbinding.
   */
  @Override
  public void unbind() {
    Add_activity_leads target = this.target;
    // After the first call target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching null assignment here, or that view stays
    // referenced after unbind.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_title = null;
    target.tv_status = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_assign_to = null;
    target.iv_eye_assign_to = null;
    target.tv_type = null;
    target.ll_desc_section = null;
    target.ll_assign_to = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_title = null;
    target.let_status = null;
    target.let_assigned_to = null;
    target.let_type = null;
    target.let_date = null;
    target.editTime = null;
    target.et_section_notes = null;
    target.cb_show_on_calendar = null;
    target.pre_cb_show_on_calendar = null;
    target.tv_created_by = null;
  }
}
