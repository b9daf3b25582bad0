/*
 * Connects a DetailsInvoiceFragment to the views of an inflated layout and later disconnects them.
 * The constructor looks up each view by resource id under source, casts it to the field's declared
 * type and stores it in the fragment's field. unbind sets those same fields and the held target
 * back to null. The constructor must run before unbind, and unbind succeeds only once per
 * instance.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

/**
 * Keeps the fragment between binding and unbinding; a null target is the only record that unbind
 * has already run.
 */
public class DetailsInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private DetailsInvoiceFragment target;

  /**
   * The source view must contain every id listed here. If an id is missing or its view has another
   * type, Butter Knife's findRequiredViewAsType throws IllegalStateException, and the quoted field
   * name appears in the message. The constructor then stops partway, and the fields assigned
   * before that line stay set.
   */
  public DetailsInvoiceFragment_ViewBinding(DetailsInvoiceFragment target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so their order only decides which missing id is
    // reported first.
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
    // The declared type here is CustomHTMLViewer rather than LinearEditTextView, so the view with
    // this id must be that class or a subclass for the cast to pass.
    target.ch_description = Utils.findRequiredViewAsType(source, R.id.ch_description, "field 'ch_description'", CustomHTMLViewer.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    // The declared type here is CustomLanguageCheckBox, so the view with this id must be that
    // class or a subclass.
    target.cb_allow_online_payment = Utils.findRequiredViewAsType(source, R.id.cb_allow_online_payment, "field 'cb_allow_online_payment'", CustomLanguageCheckBox.class);
    target.ll_online_payment = Utils.findRequiredViewAsType(source, R.id.ll_online_payment, "field 'll_online_payment'", LinearLayout.class);
    target.ll_view_enabled_payment = Utils.findRequiredViewAsType(source, R.id.ll_view_enabled_payment, "field 'll_view_enabled_payment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after the instance field
    // is nulled.
    DetailsInvoiceFragment target = this.target;
    // A second call fails loudly with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's own reference first, which makes any later unbind call hit the check
    // above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. If a field is added to the
    // constructor but not to this list, the fragment keeps its view reference after unbind.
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
