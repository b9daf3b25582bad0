/*
 * Binds the purchase-order editing layout to typed references so callers can reach its child views
 * without their own lookups. Both inflate overloads end in bind, which resolves every child id
 * under the root and passes the results to the private constructor. Once a binding exists, each
 * public field is final and holds a non-null view from that same tree. If any required id cannot
 * be found, bind builds no binding and throws instead, naming the first id that was missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * the view fields are public and final, so callers read them but can never reassign them.
 */
public final class EditPurchaseOrderActivityBinding implements ViewBinding {
  /**
   * Holds the same View object that was given to bind, cast to LinearLayout; getRoot exposes it
   * and other code does not read it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkboxMultiple;

  @NonNull
  public final CardView cvBillItem;

  /**
   * Like every other view field, this is looked up in bind under the id whose snake-case name
   * matches the field name, so renaming an id in the layout also renames the field.
   */
  @NonNull
  public final LinearEditTextView letBillingStatus;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDeliveryDate;

  @NonNull
  public final LinearEditTextView letFobPoint;

  @NonNull
  public final LinearEditTextView letFrom;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letOrderDate;

  @NonNull
  public final LinearEditTextView letPaymentTerms;

  @NonNull
  public final LinearEditTextView letPoHash;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letReferenceHash;

  @NonNull
  public final LinearEditTextView letShipTo;

  @NonNull
  public final LinearEditTextView letShipToContact;

  @NonNull
  public final LinearEditTextView letShippedVia;

  @NonNull
  public final LinearEditTextView letSubject;

  @NonNull
  public final LinearEditTextView letSupplier;

  @NonNull
  public final LinearEditTextView letTaxAmount;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llOnlineApproval;

  @NonNull
  public final LinearLayout llTaxDetails;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final RecyclerView rvPurchaseOrderItem;

  @NonNull
  public final CustomTextView tvCreatedBy2;

  @NonNull
  public final CustomTextView tvSubTotal;

  @NonNull
  public final LanguageTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores its arguments unchanged. Arguments are matched by position, and many of them share the
   * type LinearEditTextView, so swapping two of them in the call from bind would still compile
   * while silently wiring the wrong views.
   */
  private EditPurchaseOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkboxMultiple, @NonNull CardView cvBillItem,
      @NonNull LinearEditTextView letBillingStatus, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letDeliveryDate, @NonNull LinearEditTextView letFobPoint,
      @NonNull LinearEditTextView letFrom, @NonNull LinearEditTextView letOnlineApproval,
      @NonNull LinearEditTextView letOrderDate, @NonNull LinearEditTextView letPaymentTerms,
      @NonNull LinearEditTextView letPoHash, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letReferenceHash, @NonNull LinearEditTextView letShipTo,
      @NonNull LinearEditTextView letShipToContact, @NonNull LinearEditTextView letShippedVia,
      @NonNull LinearEditTextView letSubject, @NonNull LinearEditTextView letSupplier,
      @NonNull LinearEditTextView letTaxAmount, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearLayout llAddItem, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llOnlineApproval, @NonNull LinearLayout llTaxDetails,
      @NonNull MultiLineEditTextView mleNotes, @NonNull RecyclerView rvPurchaseOrderItem,
      @NonNull CustomTextView tvCreatedBy2, @NonNull CustomTextView tvSubTotal,
      @NonNull LanguageTextView tvTaxDetail, @NonNull CustomTextView tvTotal,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.checkboxMultiple = checkboxMultiple;
    this.cvBillItem = cvBillItem;
    this.letBillingStatus = letBillingStatus;
    this.letDate = letDate;
    this.letDeliveryDate = letDeliveryDate;
    this.letFobPoint = letFobPoint;
    this.letFrom = letFrom;
    this.letOnlineApproval = letOnlineApproval;
    this.letOrderDate = letOrderDate;
    this.letPaymentTerms = letPaymentTerms;
    this.letPoHash = letPoHash;
    this.letProject = letProject;
    this.letReferenceHash = letReferenceHash;
    this.letShipTo = letShipTo;
    this.letShipToContact = letShipToContact;
    this.letShippedVia = letShippedVia;
    this.letSubject = letSubject;
    this.letSupplier = letSupplier;
    this.letTaxAmount = letTaxAmount;
    this.letTaxRate = letTaxRate;
    this.llAddItem = llAddItem;
    this.llItems = llItems;
    this.llOnlineApproval = llOnlineApproval;
    this.llTaxDetails = llTaxDetails;
    this.mleNotes = mleNotes;
    this.rvPurchaseOrderItem = rvPurchaseOrderItem;
    this.tvCreatedBy2 = tvCreatedBy2;
    this.tvSubTotal = tvSubTotal;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTotal = tvTotal;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the layout's root, which an activity would typically pass to setContentView; it is the
   * very view bind searched, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no parent to be resolved
   * against, and the caller attaches the returned root itself.
   */
  @NonNull
  public static EditPurchaseOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPurchaseOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Had it been asked to attach, LayoutInflater would
    // return the parent rather than the layout's root, and bind would then search and cast the
    // parent. Attaching by hand afterwards keeps root pointing at the layout itself.
    View root = inflater.inflate(R.layout.edit_purchase_order_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so bind sees the root already in its parent; binding fails
    // the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be the layout's LinearLayout root,
   * because the cast in the return would otherwise throw ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static EditPurchaseOrderActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so that after a break it still names the
    // view that was not found.
    int id;
    // A labelled block gives every failed lookup one shared exit: break skips the construction and
    // falls through to the exception below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both let_date
      // and mle_notes are absent, only let_date is reported, because its check comes earlier.
      id = R.id.checkboxMultiple;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id, which is the only case each check handles.
      CustomLanguageCheckBox checkboxMultiple = rootView.findViewById(id);
      if (checkboxMultiple == null) {
        break missingId;
      }

      id = R.id.cv_bill_item;
      CardView cvBillItem = rootView.findViewById(id);
      if (cvBillItem == null) {
        break missingId;
      }

      id = R.id.let_billing_status;
      LinearEditTextView letBillingStatus = rootView.findViewById(id);
      if (letBillingStatus == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_delivery_date;
      LinearEditTextView letDeliveryDate = rootView.findViewById(id);
      if (letDeliveryDate == null) {
        break missingId;
      }

      id = R.id.let_fob_point;
      LinearEditTextView letFobPoint = rootView.findViewById(id);
      if (letFobPoint == null) {
        break missingId;
      }

      id = R.id.let_from;
      LinearEditTextView letFrom = rootView.findViewById(id);
      if (letFrom == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = rootView.findViewById(id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_order_date;
      LinearEditTextView letOrderDate = rootView.findViewById(id);
      if (letOrderDate == null) {
        break missingId;
      }

      id = R.id.let_payment_terms;
      LinearEditTextView letPaymentTerms = rootView.findViewById(id);
      if (letPaymentTerms == null) {
        break missingId;
      }

      id = R.id.let_po_hash;
      LinearEditTextView letPoHash = rootView.findViewById(id);
      if (letPoHash == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_reference_hash;
      LinearEditTextView letReferenceHash = rootView.findViewById(id);
      if (letReferenceHash == null) {
        break missingId;
      }

      id = R.id.let_ship_to;
      LinearEditTextView letShipTo = rootView.findViewById(id);
      if (letShipTo == null) {
        break missingId;
      }

      id = R.id.let_ship_to_contact;
      LinearEditTextView letShipToContact = rootView.findViewById(id);
      if (letShipToContact == null) {
        break missingId;
      }

      id = R.id.let_shipped_via;
      LinearEditTextView letShippedVia = rootView.findViewById(id);
      if (letShippedVia == null) {
        break missingId;
      }

      id = R.id.let_subject;
      LinearEditTextView letSubject = rootView.findViewById(id);
      if (letSubject == null) {
        break missingId;
      }

      id = R.id.let_supplier;
      LinearEditTextView letSupplier = rootView.findViewById(id);
      if (letSupplier == null) {
        break missingId;
      }

      id = R.id.let_tax_amount;
      LinearEditTextView letTaxAmount = rootView.findViewById(id);
      if (letTaxAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = rootView.findViewById(id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = rootView.findViewById(id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_online_approval;
      LinearLayout llOnlineApproval = rootView.findViewById(id);
      if (llOnlineApproval == null) {
        break missingId;
      }

      id = R.id.ll_tax_details;
      LinearLayout llTaxDetails = rootView.findViewById(id);
      if (llTaxDetails == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      // The RecyclerView is required like every other child here; no field in this binding is
      // optional.
      id = R.id.rv_purchase_order_item;
      RecyclerView rvPurchaseOrderItem = rootView.findViewById(id);
      if (rvPurchaseOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = rootView.findViewById(id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      CustomTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      LanguageTextView tvTaxDetail = rootView.findViewById(id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // This is the last check, so getting past it means every lookup found a view.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null and the constructor's
      // @NonNull contract holds.
      return new EditPurchaseOrderActivityBinding((LinearLayout) rootView, checkboxMultiple,
          cvBillItem, letBillingStatus, letDate, letDeliveryDate, letFobPoint, letFrom,
          letOnlineApproval, letOrderDate, letPaymentTerms, letPoHash, letProject,
          letReferenceHash, letShipTo, letShipToContact, letShippedVia, letSubject, letSupplier,
          letTaxAmount, letTaxRate, llAddItem, llItems, llOnlineApproval, llTaxDetails, mleNotes,
          rvPurchaseOrderItem, tvCreatedBy2, tvSubTotal, tvTaxDetail, tvTotal, viewFlipper);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // for example com.torvenor:id/let_date, so the message points at the XML id instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null return, so callers never get a binding with
    // holes in it. Its message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
