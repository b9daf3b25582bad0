/*
 * Connects the time-off popup's views to its fields, then releases them. The constructor looks up
 * each view by id under a source view and stores it in the matching field on the target. unbind()
 * clears those fields and the binding's own reference. It can run only once per binding.
 */
package com.torvenor.utility;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class RequestTimeOffPopup_ViewBinding implements Unbinder {
  private RequestTimeOffPopup target;

  /**
   * Without an explicit source, views are searched from the popup window's decor view, so the
   * window must already have its content set.
   */
  public RequestTimeOffPopup_ViewBinding(RequestTimeOffPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestTimeOffPopup_ViewBinding(RequestTimeOffPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // field name is used in that error message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_end_date = Utils.findRequiredViewAsType(source, R.id.let_end_date, "field 'let_end_date'", LinearEditTextView.class);
    target.let_type = Utils.findRequiredViewAsType(source, R.id.let_type, "field 'let_type'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.et_end_time = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'et_end_time'", CustomEditText.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    RequestTimeOffPopup target = this.target;
    // A second unbind() fails here because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields lets a repeated call fail at the check above
    // instead of running again.
    this.target = null;

    target.cancel = null;
    target.SaveBtn = null;
    target.let_title = null;
    target.let_end_date = null;
    target.let_type = null;
    target.let_date = null;
    target.et_time = null;
    target.et_end_time = null;
    target.et_section_notes = null;
  }
}
