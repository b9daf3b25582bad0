/*
 * Connects the purchase-order details layout to a DetailsPOFragment: the constructor finds
 * thirty-seven views by id inside the inflated root and stores each on a matching fragment field,
 * and unbind() later sets the same thirty-seven fields back to null. Binding and unbinding are
 * paired one to one, and calling unbind() twice throws. The fields are written directly, so the
 * fragment has to expose them at package or wider visibility.
 */
package com.torvenor.purchese_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class DetailsPOFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind(); it is null afterwards, which is how a
   * repeated unbind() is detected.
   */
  private DetailsPOFragment target;

  /**
   * Runs on the UI thread after the layout is inflated; source is the root whose descendants carry
   * every id below, and the first id that is missing or has a mismatched class stops construction
   * with an exception, leaving the fields set before it already assigned.
   */
  @UiThread
  public DetailsPOFragment_ViewBinding(DetailsPOFragment target, View source) {
    this.target = target;

    // Field names and resource ids differ in style (letPoHash is found by let_po_hash); only the
    // R.id constant decides which view is fetched, and the quoted field text appears only in error
    // messages.
    target.letPoHash = Utils.findRequiredViewAsType(source, R.id.let_po_hash, "field 'letPoHash'", LinearEditTextView.class);
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.letBillingStatus = Utils.findRequiredViewAsType(source, R.id.let_billing_status, "field 'letBillingStatus'", LinearEditTextView.class);
    target.letOrderDate = Utils.findRequiredViewAsType(source, R.id.let_order_date, "field 'letOrderDate'", LinearEditTextView.class);
    target.letDeliveryDate = Utils.findRequiredViewAsType(source, R.id.let_delivery_date, "field 'letDeliveryDate'", LinearEditTextView.class);
    target.letReferenceHash = Utils.findRequiredViewAsType(source, R.id.let_reference_hash, "field 'letReferenceHash'", LinearEditTextView.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.letSupplier = Utils.findRequiredViewAsType(source, R.id.let_supplier, "field 'letSupplier'", LinearEditTextView.class);
    target.letFrom = Utils.findRequiredViewAsType(source, R.id.let_from, "field 'letFrom'", LinearEditTextView.class);
    target.letPaymentTerms = Utils.findRequiredViewAsType(source, R.id.let_payment_terms, "field 'letPaymentTerms'", LinearEditTextView.class);
    target.letShipTo = Utils.findRequiredViewAsType(source, R.id.let_ship_to, "field 'letShipTo'", LinearEditTextView.class);
    target.let_ship_to_contact = Utils.findRequiredViewAsType(source, R.id.let_ship_to_contact, "field 'let_ship_to_contact'", LinearEditTextView.class);
    target.letShippedVia = Utils.findRequiredViewAsType(source, R.id.let_shipped_via, "field 'letShippedVia'", LinearEditTextView.class);
    target.letFobPoint = Utils.findRequiredViewAsType(source, R.id.let_fob_point, "field 'letFobPoint'", LinearEditTextView.class);
    // The view found must be an instance of the class passed on each line, otherwise the type
    // check throws, so changing a widget's type in the layout means changing it here too.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.rvPurchaseOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_purchase_order_item, "field 'rvPurchaseOrderItem'", RecyclerView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.cvBillItem = Utils.findRequiredViewAsType(source, R.id.cv_bill_item, "field 'cvBillItem'", CardView.class);
    // Project-specific compound views such as the attachment editor, notes editor and field
    // switcher are bound the same way as platform widgets; this binding does nothing with them
    // beyond the lookup.
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
    target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
    target.letSubject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'letSubject'", LinearEditTextView.class);
    target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", MultiLineEditTextView.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.letOnlineApproval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'letOnlineApproval'", LinearEditTextView.class);
    target.llOnlineApproval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'llOnlineApproval'", LinearLayout.class);
    // The flipper, signature image and its container are fetched even when hidden, since a view
    // with GONE visibility is still in the hierarchy and still satisfies the required lookup.
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_tax_details = Utils.findRequiredViewAsType(source, R.id.ll_tax_details, "field 'll_tax_details'", LinearLayout.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.let_tax_amount = Utils.findRequiredViewAsType(source, R.id.let_tax_amount, "field 'let_tax_amount'", LinearEditTextView.class);
    // Last lookup; adding a field means adding a line here and a matching null assignment in
    // unbind().
    target.checkboxMultiple = Utils.findRequiredViewAsType(source, R.id.checkboxMultiple, "field 'checkboxMultiple'", CustomLanguageCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsPOFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields marks the binding as spent, so any further
    // unbind() call fails at the check above.
    this.target = null;

    // Nulls every view reference in the same order they were bound so the fragment no longer keeps
    // the old view hierarchy reachable; a field missed here stays pointing at the old views.
    target.letPoHash = null;
    target.letDate = null;
    target.letBillingStatus = null;
    target.letOrderDate = null;
    target.letDeliveryDate = null;
    target.letReferenceHash = null;
    target.letProject = null;
    target.letSupplier = null;
    target.letFrom = null;
    target.letPaymentTerms = null;
    target.letShipTo = null;
    target.let_ship_to_contact = null;
    target.letShippedVia = null;
    target.letFobPoint = null;
    target.tvTotal = null;
    target.llAddItem = null;
    target.rvPurchaseOrderItem = null;
    target.tv_sub_total = null;
    target.cvBillItem = null;
    target.editAttachmentView = null;
    target.tvCreatedBy = null;
    target.tv_created_by2 = null;
    target.tv_tax_detail = null;
    target.letSubject = null;
    target.mle_notes = null;
    target.tv_field_swicher = null;
    target.ll_items = null;
    target.editCommonNotes = null;
    target.letOnlineApproval = null;
    target.llOnlineApproval = null;
    target.view_flipper = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_tax_details = null;
    target.let_tax_rate = null;
    target.let_tax_amount = null;
    target.checkboxMultiple = null;
  }
}
