/*
 * Connects each view field of an AddOshaEvent screen to its widget in a view hierarchy, and later
 * drops those references. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form accepts any root view. Both constructors fill all twenty fields, and
 * unbind may run only once afterwards, because a second call throws.
 */
package com.torvenor.incident;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class AddOshaEvent_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the bound fields; null means the bindings were already cleared.
   */
  private AddOshaEvent target;

  public AddOshaEvent_ViewBinding(AddOshaEvent target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddOshaEvent_ViewBinding(AddOshaEvent target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not found under source
    // or the view is not of the given class. A layout missing any one of these ids therefore stops
    // the whole screen from binding.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_event_occurred = Utils.findRequiredViewAsType(source, R.id.tv_event_occurred, "field 'tv_event_occurred'", CustomTextView.class);
    target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", CustomTextView.class);
    target.tv_days_away = Utils.findRequiredViewAsType(source, R.id.tv_days_away, "field 'tv_days_away'", CustomTextView.class);
    target.tv_days_on_job = Utils.findRequiredViewAsType(source, R.id.tv_days_on_job, "field 'tv_days_on_job'", CustomTextView.class);
    target.tv_injury_or_illness = Utils.findRequiredViewAsType(source, R.id.tv_injury_or_illness, "field 'tv_injury_or_illness'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_employee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'let_employee'", LinearEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_event_occured = Utils.findRequiredViewAsType(source, R.id.let_event_occured, "field 'let_event_occured'", LinearEditTextView.class);
    target.let_classification = Utils.findRequiredViewAsType(source, R.id.let_classification, "field 'let_classification'", LinearEditTextView.class);
    target.let_day_away = Utils.findRequiredViewAsType(source, R.id.let_day_away, "field 'let_day_away'", LinearEditTextView.class);
    target.let_job_transfer = Utils.findRequiredViewAsType(source, R.id.let_job_transfer, "field 'let_job_transfer'", LinearEditTextView.class);
    target.let_injury_type = Utils.findRequiredViewAsType(source, R.id.let_injury_type, "field 'let_injury_type'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    AddOshaEvent target = this.target;
    // Guards against a second unbind. The target reference is dropped before the fields are
    // nulled, so this binding object cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After every field is nulled the views can be released with the window. Any later code on
    // target that touches these fields will find null.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.ll_details = null;
    target.tv_employee = null;
    target.tv_title = null;
    target.tv_event_occurred = null;
    target.tv_classification = null;
    target.tv_days_away = null;
    target.tv_days_on_job = null;
    target.tv_injury_or_illness = null;
    target.ll_isEdit = null;
    target.let_employee = null;
    target.let_title = null;
    target.let_event_occured = null;
    target.let_classification = null;
    target.let_day_away = null;
    target.let_job_transfer = null;
    target.let_injury_type = null;
  }
}
