/*
 * Wires the estimate details screen to its layout. The constructor finds each required view by
 * resource id and assigns it to the matching field of the fragment, and unbind later clears those
 * same fields. The fragment is held in one field between the two calls, so unbind works once; a
 * second call throws. A view that is missing from the layout, or has a different type than its
 * field, makes construction fail with an exception that names the field.
 */
package com.torvenor.estimate.tab_fagments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.signature.EditSignatureView;

/**
 * Implements Unbinder so the owner can drop every view reference when its view is destroyed.
 */
public class DetailsEstimateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DetailsEstimateFragment target;

  /**
   * source must be the root of the inflated details layout. Each lookup checks the view's class
   * before the field is written, so fields assigned before a failing lookup stay set.
   */
  public DetailsEstimateFragment_ViewBinding(DetailsEstimateFragment target, View source) {
    this.target = target;

    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_est_id = Utils.findRequiredViewAsType(source, R.id.let_est_id, "field 'let_est_id'", LinearEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_customer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'let_customer'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_type = Utils.findRequiredViewAsType(source, R.id.let_type, "field 'let_type'", LinearEditTextView.class);
    target.let_billing_type = Utils.findRequiredViewAsType(source, R.id.let_billing_type, "field 'let_billing_type'", LinearEditTextView.class);
    target.let_est_date = Utils.findRequiredViewAsType(source, R.id.let_est_date, "field 'let_est_date'", LinearEditTextView.class);
    target.let_exp_date = Utils.findRequiredViewAsType(source, R.id.let_exp_date, "field 'let_exp_date'", LinearEditTextView.class);
    target.let_project_manager = Utils.findRequiredViewAsType(source, R.id.let_project_manager, "field 'let_project_manager'", LinearEditTextView.class);
    target.let_billed_to = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'let_billed_to'", LinearEditTextView.class);
    target.let_authorized_by = Utils.findRequiredViewAsType(source, R.id.let_authorized_by, "field 'let_authorized_by'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_lock_estimate = Utils.findRequiredViewAsType(source, R.id.tv_lock_estimate, "field 'tv_lock_estimate'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    // The resource id is CheckSaveAsTemplet, with a capital C, while the field is
    // checkSaveAsTemplet; the layout must use that exact id.
    target.checkSaveAsTemplet = Utils.findRequiredViewAsType(source, R.id.CheckSaveAsTemplet, "field 'checkSaveAsTemplet'", CheckBox.class);
    target.ll_online_approval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'll_online_approval'", LinearLayout.class);
    target.let_online_approval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'let_online_approval'", LinearEditTextView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.rbCustomer = Utils.findRequiredViewAsType(source, R.id.rbCustomer, "field 'rbCustomer'", CustomLanguageRadioButton.class);
    target.rbProject = Utils.findRequiredViewAsType(source, R.id.rbProject, "field 'rbProject'", CustomLanguageRadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", CustomLanguageRadioButton.class);
    target.rgSelectedAddreshType = Utils.findRequiredViewAsType(source, R.id.rgSelectedAddreshType, "field 'rgSelectedAddreshType'", RadioGroup.class);
    // The street row is looked up as LinearAddressEditTextView, unlike the other address rows. The
    // layout must place that widget type under let_street. The layout ids use underscores while
    // these fields use camel case.
    target.letStreet = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'letStreet'", LinearAddressEditTextView.class);
    target.letStreet2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'letStreet2'", LinearEditTextView.class);
    target.letCity = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'letCity'", LinearEditTextView.class);
    target.letState = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'letState'", LinearEditTextView.class);
    target.letZip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'letZip'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    DetailsEstimateFragment target = this.target;
    // Copies the field into a local first, so the null check and the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later call fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    // Every field set in the constructor is nulled here. A view field added to one list must be
    // added to the other, or the fragment keeps a reference to a destroyed view.
    target.let_project = null;
    target.let_est_id = null;
    target.let_title = null;
    target.let_customer = null;
    target.let_status = null;
    target.let_type = null;
    target.let_billing_type = null;
    target.let_est_date = null;
    target.let_exp_date = null;
    target.let_project_manager = null;
    target.let_billed_to = null;
    target.let_authorized_by = null;
    target.editCommonNotes = null;
    target.tv_lock_estimate = null;
    target.tv_created_by = null;
    target.checkSaveAsTemplet = null;
    target.ll_online_approval = null;
    target.let_online_approval = null;
    target.editSignatureView = null;
    target.tv_lock_msg = null;
    target.rbCustomer = null;
    target.rbProject = null;
    target.rbOther = null;
    target.rgSelectedAddreshType = null;
    target.letStreet = null;
    target.letStreet2 = null;
    target.letCity = null;
    target.letState = null;
    target.letZip = null;
  }
}
