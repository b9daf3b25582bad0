/*
 * Fills the twenty view fields of AddOshaEvent from its layout and clears them again in unbind.
 * Besides the header views cancel, textTitle and SaveBtn, it binds three LinearLayouts, a group of
 * CustomTextView fields starting tv_ and a group of LinearEditTextView fields starting let_, so
 * the activity can fill and show either group without looking views up itself.
 */
package com.torvenor.ui.activity.incident;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddOshaEvent_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already released.
   */
  private AddOshaEvent target;

  public AddOshaEvent_ViewBinding(AddOshaEvent target) {
    // Uses the window's decor view as root, which only holds these ids once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments happen one by one, so if an id is missing or its view has another class, the
   * exception leaves the fields bound before it already set on the activity.
   */
  public AddOshaEvent_ViewBinding(AddOshaEvent target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Here SaveBtn must be a CustomTextView, so the field's declared type in AddOshaEvent has to
    // accept that class.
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
    // Copies and clears this.target before nulling the views, so a second unbind finds null and
    // throws instead of running again.
    AddOshaEvent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views and anything attached to them stay as
    // they are, and code reading these fields after unbind gets null.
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
