/*
 * Attaches the 29 views of the estimate details tab to its fragment and releases them on unbind.
 * The constructor looks up each id under the supplied root view and casts it to the declared
 * widget class. Any missing or mistyped view throws before the remaining fields are set. unbind
 * drops the fragment reference first and then nulls every field in the same order, so the fragment
 * keeps no views once its layout is torn down. It can run only once per binding.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

public class DetailsEstimateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between bind and unbind; a null value is how unbind detects a repeat call.
   */
  private DetailsEstimateFragment target;

  /**
   * source is the fragment's inflated layout root, and it must contain all 29 ids below.
   */
  public DetailsEstimateFragment_ViewBinding(DetailsEstimateFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not the named class; the quoted field
    // name appears in that message.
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
    // The resource id here is capitalised differently from the field, so renaming one side does
    // not rename the other.
    target.checkSaveAsTemplet = Utils.findRequiredViewAsType(source, R.id.CheckSaveAsTemplet, "field 'checkSaveAsTemplet'", CheckBox.class);
    // Typed as a plain LinearLayout container, unlike the edit-text rows around it.
    target.ll_online_approval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'll_online_approval'", LinearLayout.class);
    target.let_online_approval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'let_online_approval'", LinearEditTextView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    // The three address-type radio buttons and their group are bound separately, so each button
    // can be read directly.
    target.rbCustomer = Utils.findRequiredViewAsType(source, R.id.rbCustomer, "field 'rbCustomer'", CustomLanguageRadioButton.class);
    target.rbProject = Utils.findRequiredViewAsType(source, R.id.rbProject, "field 'rbProject'", CustomLanguageRadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", CustomLanguageRadioButton.class);
    target.rgSelectedAddreshType = Utils.findRequiredViewAsType(source, R.id.rgSelectedAddreshType, "field 'rgSelectedAddreshType'", RadioGroup.class);
    // The ids use underscores while the fields are camel case, for example let_street maps to
    // letStreet. Unlike the other rows, only this street field is an address-specific edit view.
    target.letStreet = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'letStreet'", LinearAddressEditTextView.class);
    target.letStreet2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'letStreet2'", LinearEditTextView.class);
    target.letCity = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'letCity'", LinearEditTextView.class);
    target.letState = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'letState'", LinearEditTextView.class);
    target.letZip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'letZip'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    DetailsEstimateFragment target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the fragment even though the fields are reset
    // afterwards.
    this.target = null;

    // Each field bound in the constructor is reset here; a field added above must also be nulled
    // here, or the fragment keeps the old view.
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
    target.let_project = null;
  }
}
