/*
 * Gives typed, non-null references to the purchase order preview screen: included sub-layouts held
 * as their own binding objects, image views, linear containers, two scroll views, an item list,
 * and the text views that carry order values. inflate builds the layout and always finishes in
 * bind. bind walks the IDs in a fixed order and binds each include through its child binding class
 * as soon as it is found. The object is constructed only after the last text view is located, and
 * any absent view ends the walk with an exception naming that view's resource, so a returned
 * instance has no null fields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Binding for R.layout.activity_purchase_order_preview, the purchase order preview: header toolbar,
 * tabs (details, items, bill history, custom fields), the order details, supplier rows, items with
 * tax table and totals, notes, signature and attachments. Every view is required.
 */
public final class ActivityPurchaseOrderPreviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so the root cannot be swapped after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view found directly rather than through an include, so it is stored as the view
   * itself and not wrapped in a binding.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * This field and the other inc-prefixed fields hold child binding objects built in bind. The
   * views inside each include are reached through that binding's own fields, not through fields of
   * this class.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final EditCommonNoteLayout2Binding incEditCommonNoteLayout2;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final LayoutPoBillHistoryBinding incLayoutPoBillHistory;

  /**
   * Required like every other include: bind fails if the layout omits it, whatever the screen
   * later chooses to show or hide.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final NotesSectionLayoutBinding incNotesSectionLayout;

  @NonNull
  public final PreviewSignatureBinding incPreviewSignature;

  @NonNull
  public final TablayoutBinding incTablayout;

  /**
   * Declared as AppCompatImageView. findChildViewById infers its return type from this
   * declaration, so a view of another type under this ID throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivEyeFrom;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  /**
   * LinearLayout containers for sections of the preview. This class only finds them; what they
   * hold and whether they are visible is set by the layout or by callers.
   */
  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPickUpAddress;

  @NonNull
  public final LinearLayout llProject;

  /**
   * The name keeps the spelling of R.id.ll_suppler. It and llSupplierView come from different IDs,
   * so they are two separate views.
   */
  @NonNull
  public final LinearLayout llSuppler;

  @NonNull
  public final LinearLayout llSupplierView;

  @NonNull
  public final LinearLayout llTaxTable;

  /**
   * nsDetailsItem and nsScrollView are found by different IDs and are distinct scroll containers,
   * each of which must be present.
   */
  @NonNull
  public final NestedScrollView nsDetailsItem;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * The item list is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvBillingStatus;

  /**
   * A plain text view with its own ID, separate from the views inside the incCreatedByTextview
   * include.
   */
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

  /**
   * tvTaxLabel with tvTaxValue, and tvTaxResLabel with tvResTaxValue, are two distinct label and
   * value pairs. Their names put the words in different orders, so match them by resource ID, not
   * by name.
   */
  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvShippedVia;

  @NonNull
  public final CustomTextView tvShipTo;

  @NonNull
  public final CustomTextView tvShipToContact;

  @NonNull
  public final CustomTextView tvSubject;

  /**
   * tvSubTotal and tvSubValue, like tvTotal and tvTotalValue, are separate views under separate
   * IDs, and bind requires each one.
   */
  @NonNull
  public final CustomTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvSubValue;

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
   * Parameters come in the same order bind finds the views. Many adjacent parameters share a type,
   * so swapping two in the call from bind would still compile but would silently attach the wrong
   * view to a field.
   */
  private ActivityPurchaseOrderPreviewBinding(@NonNull LinearLayout rootView, @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull CreatedByTextviewBinding incCreatedByTextview, @NonNull EditCommonNoteLayout2Binding incEditCommonNoteLayout2, @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog, @NonNull HeaderToolbarBinding incHeaderToolbar, @NonNull LayoutPoBillHistoryBinding incLayoutPoBillHistory, @NonNull TextviewNoAccessMessageBinding incNoAccessMessage, @NonNull NotesSectionLayoutBinding incNotesSectionLayout, @NonNull PreviewSignatureBinding incPreviewSignature, @NonNull TablayoutBinding incTablayout, @NonNull AppCompatImageView ivEyeFrom, @NonNull AppCompatImageView ivMapIcon, @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llFrom, @NonNull LinearLayout llItems, @NonNull LinearLayout llPickUpAddress, @NonNull LinearLayout llProject, @NonNull LinearLayout llSuppler, @NonNull LinearLayout llSupplierView, @NonNull LinearLayout llTaxTable, @NonNull NestedScrollView nsDetailsItem, @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvItems, @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvBillingStatus, @NonNull CustomTextView tvCreatedBy2, @NonNull CustomTextView tvDate, @NonNull CustomTextView tvDeliveryDate, @NonNull CustomTextView tvFobPoint, @NonNull CustomTextView tvFrom, @NonNull CustomTextView tvOnlineApproval, @NonNull CustomTextView tvOrderDate, @NonNull CustomTextView tvPaymentTerms, @NonNull CustomTextView tvPoId, @NonNull CustomTextView tvProject, @NonNull CustomTextView tvReferenceId, @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvShippedVia, @NonNull CustomTextView tvShipTo, @NonNull CustomTextView tvShipToContact, @NonNull CustomTextView tvSubject, @NonNull CustomTextView tvSubTotal, @NonNull CustomTextView tvSubValue, @NonNull CustomTextView tvTaxLabel, @NonNull CustomTextView tvTaxResLabel, @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvTotalValue) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incEditCommonNoteLayout2 = incEditCommonNoteLayout2;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incLayoutPoBillHistory = incLayoutPoBillHistory;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incNotesSectionLayout = incNotesSectionLayout;
    this.incPreviewSignature = incPreviewSignature;
    this.incTablayout = incTablayout;
    this.ivEyeFrom = ivEyeFrom;
    this.ivMapIcon = ivMapIcon;
    this.ivRedirectProject = ivRedirectProject;
    this.llCustomTab = llCustomTab;
    this.llFrom = llFrom;
    this.llItems = llItems;
    this.llPickUpAddress = llPickUpAddress;
    this.llProject = llProject;
    this.llSuppler = llSuppler;
    this.llSupplierView = llSupplierView;
    this.llTaxTable = llTaxTable;
    this.nsDetailsItem = nsDetailsItem;
    this.nsScrollView = nsScrollView;
    this.rvItems = rvItems;
    this.tvAddress = tvAddress;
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
    this.tvShippedVia = tvShippedVia;
    this.tvShipTo = tvShipTo;
    this.tvShipToContact = tvShipToContact;
    this.tvSubject = tvSubject;
    this.tvSubTotal = tvSubTotal;
    this.tvSubValue = tvSubValue;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, no parent layout params are applied and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root rather than the parent, which bind
    // needs; attachment happens below instead. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_purchase_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseOrderPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw at the end. id is reassigned
    // before every lookup, so when the block is left it still holds the ID that failed.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.inc_created_by_textview;
      // Includes are fetched as plain View because they are handed to their binding class next,
      // not used as widgets.
      View incCreatedByTextview = ViewBindings.findChildViewById(rootView, id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      // The child bind runs its own checks right away, before any later lookup here. This method
      // has no try or catch, so anything the child throws propagates out unchanged.
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_edit_common_note_layout2;
      View incEditCommonNoteLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (incEditCommonNoteLayout2 == null) {
        break missingId;
      }
      EditCommonNoteLayout2Binding binding_incEditCommonNoteLayout2 = EditCommonNoteLayout2Binding.bind(incEditCommonNoteLayout2);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_header_toolbar;
      View incHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_layout_po_bill_history;
      View incLayoutPoBillHistory = ViewBindings.findChildViewById(rootView, id);
      if (incLayoutPoBillHistory == null) {
        break missingId;
      }
      LayoutPoBillHistoryBinding binding_incLayoutPoBillHistory = LayoutPoBillHistoryBinding.bind(incLayoutPoBillHistory);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_notes_section_layout;
      View incNotesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (incNotesSectionLayout == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNotesSectionLayout = NotesSectionLayoutBinding.bind(incNotesSectionLayout);

      id = R.id.inc_preview_signature;
      View incPreviewSignature = ViewBindings.findChildViewById(rootView, id);
      if (incPreviewSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

      id = R.id.inc_tablayout;
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      // The child bindings are built here, one right after each include is found; the lookups that
      // follow are direct views whose types come from their declarations.
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.iv_eye_from;
      AppCompatImageView ivEyeFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeFrom == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      // The order of the lookups decides which missing ID the error reports. If both ll_custom_tab
      // and tv_subject are absent, the walk stops at ll_custom_tab and only that ID is named.
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_from;
      LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_pick_up_address;
      LinearLayout llPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpAddress == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_suppler;
      LinearLayout llSuppler = ViewBindings.findChildViewById(rootView, id);
      if (llSuppler == null) {
        break missingId;
      }

      id = R.id.ll_supplier_view;
      LinearLayout llSupplierView = ViewBindings.findChildViewById(rootView, id);
      if (llSupplierView == null) {
        break missingId;
      }

      id = R.id.ll_tax_table;
      LinearLayout llTaxTable = ViewBindings.findChildViewById(rootView, id);
      if (llTaxTable == null) {
        break missingId;
      }

      id = R.id.ns_details_item;
      NestedScrollView nsDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (nsDetailsItem == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_items;
      // Found like any direct view. A view under this ID that is not a RecyclerView throws
      // ClassCastException here instead of breaking to the missing-ID path.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_billing_status;
      CustomTextView tvBillingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingStatus == null) {
        break missingId;
      }

      id = R.id.tv_created_by2;
      CustomTextView tvCreatedBy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      CustomTextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_fob_point;
      CustomTextView tvFobPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFobPoint == null) {
        break missingId;
      }

      id = R.id.tv_from;
      CustomTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      CustomTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_terms;
      CustomTextView tvPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_po_id;
      CustomTextView tvPoId = ViewBindings.findChildViewById(rootView, id);
      if (tvPoId == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_reference_id;
      CustomTextView tvReferenceId = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceId == null) {
        break missingId;
      }

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_shipped_via;
      CustomTextView tvShippedVia = ViewBindings.findChildViewById(rootView, id);
      if (tvShippedVia == null) {
        break missingId;
      }

      id = R.id.tv_ship_to;
      CustomTextView tvShipTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShipTo == null) {
        break missingId;
      }

      id = R.id.tv_ship_to_contact;
      CustomTextView tvShipToContact = ViewBindings.findChildViewById(rootView, id);
      if (tvShipToContact == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      CustomTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tv_tax_label;
      CustomTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_res_label;
      CustomTextView tvTaxResLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxResLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_value;
      CustomTextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      CustomTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException. The argument order here must match the constructor's parameter order
      // exactly.
      return new ActivityPurchaseOrderPreviewBinding((LinearLayout) rootView, attachmentViewPreview, binding_incCreatedByTextview, binding_incEditCommonNoteLayout2, binding_incFragmentCustomFieldsDailyLog, binding_incHeaderToolbar, binding_incLayoutPoBillHistory, binding_incNoAccessMessage, binding_incNotesSectionLayout, binding_incPreviewSignature, binding_incTablayout, ivEyeFrom, ivMapIcon, ivRedirectProject, llCustomTab, llFrom, llItems, llPickUpAddress, llProject, llSuppler, llSupplierView, llTaxTable, nsDetailsItem, nsScrollView, rvItems, tvAddress, tvBillingStatus, tvCreatedBy2, tvDate, tvDeliveryDate, tvFobPoint, tvFrom, tvOnlineApproval, tvOrderDate, tvPaymentTerms, tvPoId, tvProject, tvReferenceId, tvResTaxValue, tvShippedVia, tvShipTo, tvShipToContact, tvSubject, tvSubTotal, tvSubValue, tvTaxLabel, tvTaxResLabel, tvTaxValue, tvTotal, tvTotalValue);
    }
    // For example, if only tv_total_value were missing, every earlier lookup and every child bind
    // would already have run, id would hold R.id.tv_total_value, and the message would name that
    // resource. The views already found are discarded, not returned.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: callers either get an object with every field set or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
