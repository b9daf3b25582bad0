/*
 * Connects the fields of DetailProjectFragment to views of a layout by id and clears them again on
 * unbind. The constructor runs each lookup once, and unbind reverses them field by field. It can
 * run only once per binding.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

/**
 * The constructor and unbind cover the same fields one for one, so a field added to one must also
 * be added to the other.
 */
public class DetailProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DetailProjectFragment target;

  /**
   * Each lookup throws with the field's name when source lacks the id or holds a view of another
   * type, so every id listed must exist in the inflated layout.
   */
  public DetailProjectFragment_ViewBinding(DetailProjectFragment target, View source) {
    this.target = target;

    target.letProjectId = Utils.findRequiredViewAsType(source, R.id.let_Project_id, "field 'letProjectId'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letProjectName = Utils.findRequiredViewAsType(source, R.id.let_project_name, "field 'letProjectName'", LinearEditTextView.class);
    target.letProjectType = Utils.findRequiredViewAsType(source, R.id.let_project_type, "field 'letProjectType'", LinearEditTextView.class);
    target.letProjectStatus = Utils.findRequiredViewAsType(source, R.id.let_project_status, "field 'letProjectStatus'", LinearEditTextView.class);
    // The first street line uses the address widget; the second street line, city, state and zip
    // use the plain edit widget.
    target.letStreet = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'letStreet'", LinearAddressEditTextView.class);
    target.letStreet2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'letStreet2'", LinearEditTextView.class);
    target.letCity = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'letCity'", LinearEditTextView.class);
    target.letState = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'letState'", LinearEditTextView.class);
    target.letZip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'letZip'", LinearEditTextView.class);
    // Date fields from notice to proceed through end date; the completion and warranty start dates
    // follow the amount fields.
    target.letNoticeToProceed = Utils.findRequiredViewAsType(source, R.id.let_notice_to_proceed, "field 'letNoticeToProceed'", LinearEditTextView.class);
    target.letStartDate = Utils.findRequiredViewAsType(source, R.id.let_start_date, "field 'letStartDate'", LinearEditTextView.class);
    target.letEndDate = Utils.findRequiredViewAsType(source, R.id.let_end_date, "field 'letEndDate'", LinearEditTextView.class);
    // Amount fields for contract, budget, retention and held.
    target.letContractAmount = Utils.findRequiredViewAsType(source, R.id.let_contract_amount, "field 'letContractAmount'", LinearEditTextView.class);
    target.letBudgetAmount = Utils.findRequiredViewAsType(source, R.id.let_budget_amount, "field 'letBudgetAmount'", LinearEditTextView.class);
    target.letRetention = Utils.findRequiredViewAsType(source, R.id.let_retention, "field 'letRetention'", LinearEditTextView.class);
    target.letHeld = Utils.findRequiredViewAsType(source, R.id.let_held, "field 'letHeld'", LinearEditTextView.class);
    target.letCompletionDate = Utils.findRequiredViewAsType(source, R.id.let_completion_date, "field 'letCompletionDate'", LinearEditTextView.class);
    target.letWarrantyStartDate = Utils.findRequiredViewAsType(source, R.id.let_warranty_start_date, "field 'letWarrantyStartDate'", LinearEditTextView.class);
    target.letBilledTo = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'letBilledTo'", LinearEditTextView.class);
    target.let_contact = Utils.findRequiredViewAsType(source, R.id.let_contact, "field 'let_contact'", LinearEditTextView.class);
    // ll_additional_details is bound as a LinearLayout, not as an input widget.
    target.ll_additional_details = Utils.findRequiredViewAsType(source, R.id.ll_additional_details, "field 'll_additional_details'", LinearLayout.class);
    target.mltProjectDescription = Utils.findRequiredViewAsType(source, R.id.mlt_project_description, "field 'mltProjectDescription'", MultiLineEditTextView.class);
    // Six CheckBox fields are bound in all: these five and checkboxClient at the end.
    target.cbViewInSchedule = Utils.findRequiredViewAsType(source, R.id.cb_view_in_schedule, "field 'cbViewInSchedule'", CheckBox.class);
    target.cbViewInTimecard = Utils.findRequiredViewAsType(source, R.id.cb_view_in_timecard, "field 'cbViewInTimecard'", CheckBox.class);
    target.cb_show_on_cal = Utils.findRequiredViewAsType(source, R.id.cb_show_on_cal, "field 'cb_show_on_cal'", CheckBox.class);
    target.cb_create_file = Utils.findRequiredViewAsType(source, R.id.cb_create_file, "field 'cb_create_file'", CheckBox.class);
    target.cb_allow_online_payment = Utils.findRequiredViewAsType(source, R.id.cb_allow_online_payment, "field 'cb_allow_online_payment'", CheckBox.class);
    // tvCreatedBy here reads the id tv_created_by_new, while the contacts tab binding uses
    // tv_created_by, so the two layouts give this text different ids.
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by_new, "field 'tvCreatedBy'", CustomTextView.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.checkboxClient = Utils.findRequiredViewAsType(source, R.id.checkboxClient, "field 'checkboxClient'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DetailProjectFragment target = this.target;
    // Throws instead of returning quietly, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's fields hold no views, so any later read of them gets null.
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
    target.letRetention = null;
    target.letHeld = null;
    target.letCompletionDate = null;
    target.letWarrantyStartDate = null;
    target.letBilledTo = null;
    target.let_contact = null;
    target.ll_additional_details = null;
    target.mltProjectDescription = null;
    target.cbViewInSchedule = null;
    target.cbViewInTimecard = null;
    target.cb_show_on_cal = null;
    target.cb_create_file = null;
    target.cb_allow_online_payment = null;
    target.tvCreatedBy = null;
    target.let_tax_rate = null;
    target.checkboxClient = null;
  }
}
