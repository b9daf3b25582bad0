/*
 * Binds the views of an inflated layout to fields of a DetailsInvoiceFragment and later clears
 * them. The constructor looks up each view by its resource id in the given root view and assigns
 * it, cast to the expected widget type, to the matching field of the target. unbind sets each of
 * those fields back to null and drops the held target. The target reference is the only state the
 * two share, so the constructor comes first and unbind can succeed only once per binding object.
 */
package com.torvenor.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.signature.EditSignatureView;

/**
 * Implements Butter Knife's Unbinder, so whoever keeps this object can release the view references
 * through unbind.
 */
public class DetailsInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null here marks the binding as
   * already cleared.
   */
  private DetailsInvoiceFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType. If the id is absent from source, or its view is
   * of another class, the lookup throws with the quoted field name in its message, so a layout
   * lacking any of these ids or widget types can't be bound.
   */
  public DetailsInvoiceFragment_ViewBinding(DetailsInvoiceFragment target, View source) {
    this.target = target;

    // The assignments write the fragment's fields directly, so those fields can't be private.
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.letInvoiceHash = Utils.findRequiredViewAsType(source, R.id.let_invoice_hash, "field 'letInvoiceHash'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letStatus = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'letStatus'", LinearEditTextView.class);
    target.letInvoiceDate = Utils.findRequiredViewAsType(source, R.id.let_invoice_date, "field 'letInvoiceDate'", LinearEditTextView.class);
    target.letDueDate = Utils.findRequiredViewAsType(source, R.id.let_due_date, "field 'letDueDate'", LinearEditTextView.class);
    target.letTerms = Utils.findRequiredViewAsType(source, R.id.let_terms, "field 'letTerms'", LinearEditTextView.class);
    target.letPeriodStart = Utils.findRequiredViewAsType(source, R.id.let_period_start, "field 'letPeriodStart'", LinearEditTextView.class);
    target.letPeriodEnd = Utils.findRequiredViewAsType(source, R.id.let_period_end, "field 'letPeriodEnd'", LinearEditTextView.class);
    target.letAppHash = Utils.findRequiredViewAsType(source, R.id.let_app_hash, "field 'letAppHash'", LinearEditTextView.class);
    target.letAuthorizedBy = Utils.findRequiredViewAsType(source, R.id.let_authorized_by, "field 'letAuthorizedBy'", LinearEditTextView.class);
    target.letBilledTo = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'letBilledTo'", LinearEditTextView.class);
    target.ch_description = Utils.findRequiredViewAsType(source, R.id.ch_description, "field 'ch_description'", CustomHTMLViewer.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.cb_allow_online_payment = Utils.findRequiredViewAsType(source, R.id.cb_allow_online_payment, "field 'cb_allow_online_payment'", CustomLanguageCheckBox.class);
    target.ll_online_payment = Utils.findRequiredViewAsType(source, R.id.ll_online_payment, "field 'll_online_payment'", LinearLayout.class);
    target.ll_view_enabled_payment = Utils.findRequiredViewAsType(source, R.id.ll_view_enabled_payment, "field 'll_view_enabled_payment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailsInvoiceFragment target = this.target;
    // A second call throws IllegalStateException rather than doing nothing, because the first call
    // has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling each field lets the views and their hierarchy be collected while the fragment object
    // lives on. This list mirrors the constructor's assignments, so a field added there needs a
    // matching line here.
    target.letProject = null;
    target.editCommonNotes = null;
    target.editSignatureView = null;
    target.tvNoAccessMsg = null;
    target.letInvoiceHash = null;
    target.letCustomer = null;
    target.letStatus = null;
    target.letInvoiceDate = null;
    target.letDueDate = null;
    target.letTerms = null;
    target.letPeriodStart = null;
    target.letPeriodEnd = null;
    target.letAppHash = null;
    target.letAuthorizedBy = null;
    target.letBilledTo = null;
    target.ch_description = null;
    target.llDetailTab = null;
    target.tvCreatedBy = null;
    target.cb_allow_online_payment = null;
    target.ll_online_payment = null;
    target.ll_view_enabled_payment = null;
  }
}
