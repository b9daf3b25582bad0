/*
 * Binds twenty-four views of an Add_activity_leads to its fields by id and clears them on unbind.
 * Containers named ll_isPreview and ll_isEdit are both looked up, together with the views bound
 * after each of them, so the layout must contain both groups for construction to succeed. The
 * binding keeps the target only until unbind, which may be called once.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class Add_activity_leads_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and nulled by unbind; a null here means the bindings are
   * already cleared.
   */
  private Add_activity_leads target;

  /**
   * Marked for the main thread, where Android views must be accessed; the decor-view lookup below
   * touches the window.
   */
  @UiThread
  public Add_activity_leads_ViewBinding(Add_activity_leads target) {
    // Delegates with the window's decor view as the search root, so ids anywhere in the window's
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add_activity_leads_ViewBinding(Add_activity_leads target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the found view is not the stated class; the quoted
    // field name identifies the failing field in that message. Because assignments run in order, a
    // missing view leaves only the earlier fields set.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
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
    // The two checkboxes are separate views under distinct ids, bound to separate fields.
    target.cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.cb_show_on_calendar, "field 'cb_show_on_calendar'", CheckBox.class);
    target.pre_cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.pre_cb_show_on_calendar, "field 'pre_cb_show_on_calendar'", CheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_activity_leads target = this.target;
    // Guards against a second unbind, which would otherwise run on a target whose fields were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so even an exception later in this method leaves the
    // binding marked as cleared.
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_title = null;
    target.tv_status = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_assign_to = null;
    target.tv_type = null;
    target.ll_desc_section = null;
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
