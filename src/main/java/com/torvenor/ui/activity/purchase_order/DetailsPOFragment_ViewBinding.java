/*
 * Links the purchase-order detail form's views to 37 fields of a DetailsPOFragment, and unbind
 * releases every one of them. The constructor searches only under the supplied root view and
 * assigns each result directly into the fragment, so the fragment must declare these fields with
 * package or wider access. The fragment can read the fields only after construction finishes and
 * until unbind runs. unbind may run once; the cleared target reference makes a second call fail.
 */
package com.torvenor.ui.activity.purchase_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class DetailsPOFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and the first unbind; unbind tests it for null
     * to refuse a repeated call.
     */
    private DetailsPOFragment target;

    /**
     * source must be the root that contains every id below. Each lookup throws
     * IllegalStateException when an id is absent or its view is not of the given class. Because
     * target is stored first, a failure partway leaves the earlier fields set and the later ones
     * still unset.
     */
    public DetailsPOFragment_ViewBinding(DetailsPOFragment target, View source) {
        this.target = target;

        // The quoted text goes into the exception message, so a failed lookup names the fragment
        // field it was filling.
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
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
        target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
        target.rvPurchaseOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_purchase_order_item, "field 'rvPurchaseOrderItem'", RecyclerView.class);
        target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
        target.cvBillItem = Utils.findRequiredViewAsType(source, R.id.cv_bill_item, "field 'cvBillItem'", CardView.class);
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
        target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
        target.letSubject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'letSubject'", LinearEditTextView.class);
        target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", MultiLineEditTextView.class);
        target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
        target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        // Bound as a CustomTextView, not a LinearEditTextView like the other let fields, so the
        // fragment field must have a type that a CustomTextView can be assigned to.
        target.letOnlineApproval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'letOnlineApproval'", CustomTextView.class);
        target.llOnlineApproval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'llOnlineApproval'", LinearLayout.class);
        target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
        target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
        target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
        target.ll_tax_details = Utils.findRequiredViewAsType(source, R.id.ll_tax_details, "field 'll_tax_details'", LinearLayout.class);
        target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
        target.let_tax_amount = Utils.findRequiredViewAsType(source, R.id.let_tax_amount, "field 'let_tax_amount'", LinearEditTextView.class);
        // Last required lookup. If any id above is missing from the layout, construction never
        // gets this far and the binding object is never returned.
        target.checkboxMultiple = Utils.findRequiredViewAsType(source, R.id.checkboxMultiple, "field 'checkboxMultiple'", CustomLanguageCheckBox.class);
    }

    @Override
    public void unbind() {
        DetailsPOFragment target = this.target;
        // Reading into a local and then clearing this.target before the resets means a second call
        // finds null and throws here, without touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These resets cover the 37 fields assigned in the constructor, in the same order. A field
        // added to the constructor needs a matching reset here, or the fragment keeps holding that
        // view after unbinding.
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
