/*
 * Binds the thirty-four views that make up a ProjectEditDetailsLayout: text rows, an address row,
 * multi-line notes, a container layout and a set of checkboxes. The constructor resolves each id
 * under a source view and assigns it to the matching field on the layout. unbind later clears
 * exactly the same fields and drops the target. The binding must be constructed before the fields
 * are read, and unbind may run only once.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class ProjectEditDetailsLayout_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind relies on this to reject a repeated
   * call.
   */
  private ProjectEditDetailsLayout target;

  /**
   * Uses the layout as its own lookup root, so all ids must be inside the layout's subtree. This
   * works only because the layout is itself a View.
   */
  public ProjectEditDetailsLayout_ViewBinding(ProjectEditDetailsLayout target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType fails fast with IllegalStateException if an id is missing under source
   * or resolves to an unexpected class. In that case the fields assigned before the failing line
   * remain set and the rest stay unassigned. The order of these lines decides how far binding gets
   * before such a failure.
   */
  public ProjectEditDetailsLayout_ViewBinding(ProjectEditDetailsLayout target, View source) {
    this.target = target;

    // The id differs in case from the other let_ ids, so it has to match the layout resource
    // exactly as written.
    target.letProjectId = Utils.findRequiredViewAsType(source, R.id.let_Project_id, "field 'letProjectId'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letProjectName = Utils.findRequiredViewAsType(source, R.id.let_project_name, "field 'letProjectName'", LinearEditTextView.class);
    target.letProjectType = Utils.findRequiredViewAsType(source, R.id.let_project_type, "field 'letProjectType'", LinearEditTextView.class);
    target.letProjectStatus = Utils.findRequiredViewAsType(source, R.id.let_project_status, "field 'letProjectStatus'", LinearEditTextView.class);
    // Only this street row uses LinearAddressEditTextView; letStreet2 and the other address parts
    // are plain LinearEditTextView. Changing the view in the layout resource without changing the
    // class here makes binding throw.
    target.letStreet = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'letStreet'", LinearAddressEditTextView.class);
    target.letStreet2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'letStreet2'", LinearEditTextView.class);
    target.letCity = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'letCity'", LinearEditTextView.class);
    target.letState = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'letState'", LinearEditTextView.class);
    target.letZip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'letZip'", LinearEditTextView.class);
    target.letNoticeToProceed = Utils.findRequiredViewAsType(source, R.id.let_notice_to_proceed, "field 'letNoticeToProceed'", LinearEditTextView.class);
    target.letStartDate = Utils.findRequiredViewAsType(source, R.id.let_start_date, "field 'letStartDate'", LinearEditTextView.class);
    target.letEndDate = Utils.findRequiredViewAsType(source, R.id.let_end_date, "field 'letEndDate'", LinearEditTextView.class);
    target.letContractAmount = Utils.findRequiredViewAsType(source, R.id.let_contract_amount, "field 'letContractAmount'", LinearEditTextView.class);
    target.letBudgetAmount = Utils.findRequiredViewAsType(source, R.id.let_budget_amount, "field 'letBudgetAmount'", LinearEditTextView.class);
    target.let_original_retention = Utils.findRequiredViewAsType(source, R.id.let_original_retention, "field 'let_original_retention'", LinearEditTextView.class);
    target.letRetention = Utils.findRequiredViewAsType(source, R.id.let_retention, "field 'letRetention'", LinearEditTextView.class);
    target.letCompleted = Utils.findRequiredViewAsType(source, R.id.let_completed, "field 'letCompleted'", LinearEditTextView.class);
    target.letHeld = Utils.findRequiredViewAsType(source, R.id.let_held, "field 'letHeld'", LinearEditTextView.class);
    target.letCompletionDate = Utils.findRequiredViewAsType(source, R.id.let_completion_date, "field 'letCompletionDate'", LinearEditTextView.class);
    target.letWarrantyStartDate = Utils.findRequiredViewAsType(source, R.id.let_warranty_start_date, "field 'letWarrantyStartDate'", LinearEditTextView.class);
    target.letBilledTo = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'letBilledTo'", LinearEditTextView.class);
    target.let_contact = Utils.findRequiredViewAsType(source, R.id.let_contact, "field 'let_contact'", LinearEditTextView.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    // This is the single LinearLayout container in this set, bound as a group rather than as an
    // input row.
    target.ll_additional_details = Utils.findRequiredViewAsType(source, R.id.ll_additional_details, "field 'll_additional_details'", LinearLayout.class);
    // The two multi-line fields bind as MultiLineEditTextView. A LinearEditTextView with these ids
    // would fail the type check.
    target.mltProjectDescription = Utils.findRequiredViewAsType(source, R.id.mlt_project_description, "field 'mltProjectDescription'", MultiLineEditTextView.class);
    target.mltWipNote = Utils.findRequiredViewAsType(source, R.id.mlt_wip_note, "field 'mltWipNote'", MultiLineEditTextView.class);
    // Each checkbox from here to checkboxClient binds as a plain CheckBox. The cast is checked, so
    // a subclass in the layout still binds, but an unrelated view type throws.
    target.cbViewInSchedule = Utils.findRequiredViewAsType(source, R.id.cb_view_in_schedule, "field 'cbViewInSchedule'", CheckBox.class);
    target.cbViewInTimecard = Utils.findRequiredViewAsType(source, R.id.cb_view_in_timecard, "field 'cbViewInTimecard'", CheckBox.class);
    target.cb_show_on_cal = Utils.findRequiredViewAsType(source, R.id.cb_show_on_cal, "field 'cb_show_on_cal'", CheckBox.class);
    target.cb_create_file = Utils.findRequiredViewAsType(source, R.id.cb_create_file, "field 'cb_create_file'", CheckBox.class);
    target.cb_allow_online_payment = Utils.findRequiredViewAsType(source, R.id.cb_allow_online_payment, "field 'cb_allow_online_payment'", CheckBox.class);
    target.checkboxClient = Utils.findRequiredViewAsType(source, R.id.checkboxClient, "field 'checkboxClient'", CheckBox.class);
    // Any new field has to be added both here and in unbind; otherwise it is either never set or
    // never cleared.
    target.let_access_code = Utils.findRequiredViewAsType(source, R.id.let_access_code, "field 'let_access_code'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because the field is nulled before the views are
    // cleared.
    ProjectEditDetailsLayout target = this.target;
    // Calling unbind a second time reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeat call fails at the check above even
    // though the field clearing follows.
    this.target = null;

    // Each of the thirty-four fields set in the constructor is nulled here in the same order. Once
    // unbind has run, the layout no longer holds references to these views.
    target.letProjectId = null;
    target.letCustomer = null;
    target.letProjectName = null;
    target.letProjectType = null;
    target.letProjectStatus = null;
    target.letStreet = null;
    target.letStreet2 = null;
    target.letCity = null;
    target.letState = null;
    target.letZip = null;
    target.letNoticeToProceed = null;
    target.letStartDate = null;
    target.letEndDate = null;
    target.letContractAmount = null;
    target.letBudgetAmount = null;
    target.let_original_retention = null;
    target.letRetention = null;
    target.letCompleted = null;
    target.letHeld = null;
    target.letCompletionDate = null;
    target.letWarrantyStartDate = null;
    target.letBilledTo = null;
    target.let_contact = null;
    target.let_tax_rate = null;
    target.ll_additional_details = null;
    target.mltProjectDescription = null;
    target.mltWipNote = null;
    target.cbViewInSchedule = null;
    target.cbViewInTimecard = null;
    target.cb_show_on_cal = null;
    target.cb_create_file = null;
    target.cb_allow_online_payment = null;
    target.checkboxClient = null;
    target.let_access_code = null;
  }
}
