/*
 * Binds the activity_purchese_order_preview layout to typed view references. inflate builds the
 * view tree without attaching it and adds it to a parent only if asked, then hands the root to
 * bind. bind looks up each required child by resource id, in field order, and passes them all to
 * the private constructor. The first id that finds no view stops binding with a
 * NullPointerException naming that id, so a returned binding never holds a null field. The object
 * keeps no other state, and callers read its public final fields after creation.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances come only from bind, because the constructor is private, and every field stays fixed
 * for the binding's life and points into the tree returned by getRoot.
 */
public final class ActivityPurcheseOrderPreviewBinding implements ViewBinding {
  /**
   * The view bind received, stored after a cast to LinearLayout, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled from one findViewById lookup in bind and is non-null,
   * because bind refuses to build the object if any lookup returns null.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llTaxTable;

  @NonNull
  public final NestedScrollView nsDetailsItem;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CustomTextView tvBillingStatus;

  @NonNull
  public final CustomTextView tvCreatedBy2;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDeliveryDate;

  @NonNull
  public final CustomTextView tvFobPoint;

  @NonNull
  public final CustomTextView tvFrom;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvOrderDate;

  @NonNull
  public final CustomTextView tvPaymentTerms;

  @NonNull
  public final CustomTextView tvPoId;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvReferenceId;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvShipTo;

  @NonNull
  public final CustomTextView tvShipToContact;

  @NonNull
  public final CustomTextView tvShippedVia;

  @NonNull
  public final CustomTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvSupplier;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalValue;

  /**
   * Called only from bind once all lookups have succeeded. Many parameters share the
   * CustomTextView type, so a swapped argument in bind would still compile but bind the wrong
   * view; keep the order in step with the call.
   */
  private ActivityPurcheseOrderPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llTaxTable, @NonNull NestedScrollView nsDetailsItem,
      @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvItems,
      @NonNull CustomTextView tvBillingStatus, @NonNull CustomTextView tvCreatedBy2,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvDeliveryDate,
      @NonNull CustomTextView tvFobPoint, @NonNull CustomTextView tvFrom,
      @NonNull CustomTextView tvOnlineApproval, @NonNull CustomTextView tvOrderDate,
      @NonNull CustomTextView tvPaymentTerms, @NonNull CustomTextView tvPoId,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvReferenceId,
      @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvShipTo,
      @NonNull CustomTextView tvShipToContact, @NonNull CustomTextView tvShippedVia,
      @NonNull CustomTextView tvSubTotal, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvSubject, @NonNull CustomTextView tvSupplier,
      @NonNull CustomTextView tvTaxLabel, @NonNull CustomTextView tvTaxResLabel,
      @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvTotalValue) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.llCustomTab = llCustomTab;
    this.llItems = llItems;
    this.llTaxTable = llTaxTable;
    this.nsDetailsItem = nsDetailsItem;
    this.nsScrollView = nsScrollView;
    this.rvItems = rvItems;
    this.tvBillingStatus = tvBillingStatus;
    this.tvCreatedBy2 = tvCreatedBy2;
    this.tvDate = tvDate;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvFobPoint = tvFobPoint;
    this.tvFrom = tvFrom;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvOrderDate = tvOrderDate;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvPoId = tvPoId;
    this.tvProject = tvProject;
    this.tvReferenceId = tvReferenceId;
    this.tvResTaxValue = tvResTaxValue;
    this.tvShipTo = tvShipTo;
    this.tvShipToContact = tvShipToContact;
    this.tvShippedVia = tvShippedVia;
    this.tvSubTotal = tvSubTotal;
    this.tvSubValue = tvSubValue;
    this.tvSubject = tvSubject;
    this.tvSupplier = tvSupplier;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
  }

  /**
   * Returns the stored root itself, the top of the whole bound tree, which the caller must place
   * in the hierarchy if it was not attached during inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityPurcheseOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityPurcheseOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; a given parent still supplies layout params for that root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_purchese_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids, since findViewById checks the view itself
   * and its descendants.
   */
  @NonNull
  public static ActivityPurcheseOrderPreviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the return and falls to the error
    // path below. Lookups run in field order, so with both tv_date and tv_total absent the error
    // names tv_date.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than reaching the null check.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_tax_table;
      LinearLayout llTaxTable = rootView.findViewById(id);
      if (llTaxTable == null) {
        break missingId;
      }

      id = R.id.ns_details_item;
      NestedScrollView nsDetailsItem = rootView.findViewById(id);
      if (nsDetailsItem == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_billing_status;
      CustomTextView tvBillingStatus = rootView.findViewById(id);
      if (tvBillingStatus == null) {
        break missingId;
      }

      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = rootView.findViewById(id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      CustomTextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_fob_point;
      CustomTextView tvFobPoint = rootView.findViewById(id);
      if (tvFobPoint == null) {
        break missingId;
      }

      id = R.id.tv_from;
      CustomTextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = rootView.findViewById(id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      CustomTextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_terms;
      CustomTextView tvPaymentTerms = rootView.findViewById(id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_po_id;
      CustomTextView tvPoId = rootView.findViewById(id);
      if (tvPoId == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_reference_id;
      CustomTextView tvReferenceId = rootView.findViewById(id);
      if (tvReferenceId == null) {
        break missingId;
      }

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = rootView.findViewById(id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_ship_to;
      CustomTextView tvShipTo = rootView.findViewById(id);
      if (tvShipTo == null) {
        break missingId;
      }

      id = R.id.tv_ship_to_contact;
      CustomTextView tvShipToContact = rootView.findViewById(id);
      if (tvShipToContact == null) {
        break missingId;
      }

      id = R.id.tv_shipped_via;
      CustomTextView tvShippedVia = rootView.findViewById(id);
      if (tvShippedVia == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      CustomTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = rootView.findViewById(id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_supplier;
      CustomTextView tvSupplier = rootView.findViewById(id);
      if (tvSupplier == null) {
        break missingId;
      }

      id = R.id.tv_tax_label;
      CustomTextView tvTaxLabel = rootView.findViewById(id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_res_label;
      CustomTextView tvTaxResLabel = rootView.findViewById(id);
      if (tvTaxResLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_value;
      CustomTextView tvTaxValue = rootView.findViewById(id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      CustomTextView tvTotalValue = rootView.findViewById(id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityPurcheseOrderPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, llCustomTab, llItems, llTaxTable, nsDetailsItem, nsScrollView, rvItems,
          tvBillingStatus, tvCreatedBy2, tvDate, tvDeliveryDate, tvFobPoint, tvFrom,
          tvOnlineApproval, tvOrderDate, tvPaymentTerms, tvPoId, tvProject, tvReferenceId,
          tvResTaxValue, tvShipTo, tvShipToContact, tvShippedVia, tvSubTotal, tvSubValue, tvSubject,
          tvSupplier, tvTaxLabel, tvTaxResLabel, tvTaxValue, tvTotal, tvTotalValue);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable; it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on a non-null binding, so a layout edit
    // that drops or renames one of these ids shows up here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
