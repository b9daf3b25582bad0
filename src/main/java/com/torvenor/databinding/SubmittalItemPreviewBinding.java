/*
 * Wraps an inflated submittal item preview layout so callers reach its child views through final
 * fields instead of repeated lookups. inflate builds the view tree from
 * R.layout.submittal_item_preview and passes it to bind. bind looks up each required id in a fixed
 * order and wraps the three included sub-layouts in their own binding classes. The fields are set
 * once by the private constructor, which bind calls only after every lookup has succeeded, so a
 * binding never holds a missing view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class SubmittalItemPreviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentViewApprover;

  /**
   * Included layouts are held as their own binding objects rather than raw views, so their
   * children are reached through those bindings' fields.
   */
  @NonNull
  public final HeaderItemPreviewBinding incHeaderItemPreview;

  @NonNull
  public final ItemDescriptionSectionLayout2Binding incItemDescSection2;

  @NonNull
  public final PreviewAttachment2Binding incPreviewAttchView2;

  @NonNull
  public final LinearLayout llApproverResponse;

  @NonNull
  public final LinearLayout llAttachmentsApprover;

  @NonNull
  public final LinearLayout llResponseSection;

  @NonNull
  public final LinearLayout llSpecSection;

  @NonNull
  public final CustomTextView tvApprovedVia;

  @NonNull
  public final CustomTextView tvDateSent;

  @NonNull
  public final CustomTextView tvDateSentBack;

  @NonNull
  public final CustomTextView tvItemId;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvManufacturer;

  @NonNull
  public final CustomTextView tvPlanSheetNumber;

  @NonNull
  public final CustomTextView tvResponse;

  @NonNull
  public final CustomTextView tvResponseReceived;

  @NonNull
  public final CustomTextView tvSpecSection;

  @NonNull
  public final CustomTextView tvStatus;

  /**
   * Does no lookups or null checks of its own. It relies on bind having already found every view
   * it receives.
   */
  private SubmittalItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentView attachmentViewApprover,
      @NonNull HeaderItemPreviewBinding incHeaderItemPreview,
      @NonNull ItemDescriptionSectionLayout2Binding incItemDescSection2,
      @NonNull PreviewAttachment2Binding incPreviewAttchView2,
      @NonNull LinearLayout llApproverResponse, @NonNull LinearLayout llAttachmentsApprover,
      @NonNull LinearLayout llResponseSection, @NonNull LinearLayout llSpecSection,
      @NonNull CustomTextView tvApprovedVia, @NonNull CustomTextView tvDateSent,
      @NonNull CustomTextView tvDateSentBack, @NonNull CustomTextView tvItemId,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvManufacturer,
      @NonNull CustomTextView tvPlanSheetNumber, @NonNull CustomTextView tvResponse,
      @NonNull CustomTextView tvResponseReceived, @NonNull CustomTextView tvSpecSection,
      @NonNull CustomTextView tvStatus) {
    this.rootView = rootView;
    this.attachmentViewApprover = attachmentViewApprover;
    this.incHeaderItemPreview = incHeaderItemPreview;
    this.incItemDescSection2 = incItemDescSection2;
    this.incPreviewAttchView2 = incPreviewAttchView2;
    this.llApproverResponse = llApproverResponse;
    this.llAttachmentsApprover = llAttachmentsApprover;
    this.llResponseSection = llResponseSection;
    this.llSpecSection = llSpecSection;
    this.tvApprovedVia = tvApprovedVia;
    this.tvDateSent = tvDateSent;
    this.tvDateSentBack = tvDateSentBack;
    this.tvItemId = tvItemId;
    this.tvItemName = tvItemName;
    this.tvManufacturer = tvManufacturer;
    this.tvPlanSheetNumber = tvPlanSheetNumber;
    this.tvResponse = tvResponse;
    this.tvResponseReceived = tvResponseReceived;
    this.tvSpecSection = tvSpecSection;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind. It is attached to a parent only if inflate was
    // called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static SubmittalItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached, and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterward. Inflating with attach set to
    // true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.submittal_item_preview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalItemPreviewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and falls through
    // to the throw below, so no partial binding is ever built.
    missingId: {
      id = R.id.attachmentView_approver;
      AttachmentView attachmentViewApprover = rootView.findViewById(id);
      if (attachmentViewApprover == null) {
        break missingId;
      }

      id = R.id.inc_headerItemPreview;
      View incHeaderItemPreview = rootView.findViewById(id);
      if (incHeaderItemPreview == null) {
        break missingId;
      }
      // Runs only after the null check above. The included layout's own bind can still throw if
      // one of its children is missing.
      HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

      id = R.id.inc_itemDescSection2;
      View incItemDescSection2 = rootView.findViewById(id);
      if (incItemDescSection2 == null) {
        break missingId;
      }
      ItemDescriptionSectionLayout2Binding binding_incItemDescSection2 = ItemDescriptionSectionLayout2Binding.bind(incItemDescSection2);

      id = R.id.inc_previewAttchView2;
      View incPreviewAttchView2 = rootView.findViewById(id);
      if (incPreviewAttchView2 == null) {
        break missingId;
      }
      PreviewAttachment2Binding binding_incPreviewAttchView2 = PreviewAttachment2Binding.bind(incPreviewAttchView2);

      id = R.id.ll_approver_response;
      LinearLayout llApproverResponse = rootView.findViewById(id);
      if (llApproverResponse == null) {
        break missingId;
      }

      id = R.id.ll_attachments_approver;
      LinearLayout llAttachmentsApprover = rootView.findViewById(id);
      if (llAttachmentsApprover == null) {
        break missingId;
      }

      id = R.id.ll_response_section;
      LinearLayout llResponseSection = rootView.findViewById(id);
      if (llResponseSection == null) {
        break missingId;
      }

      id = R.id.ll_spec_section;
      LinearLayout llSpecSection = rootView.findViewById(id);
      if (llSpecSection == null) {
        break missingId;
      }

      id = R.id.tv_approved_via;
      CustomTextView tvApprovedVia = rootView.findViewById(id);
      if (tvApprovedVia == null) {
        break missingId;
      }

      id = R.id.tv_date_sent;
      CustomTextView tvDateSent = rootView.findViewById(id);
      if (tvDateSent == null) {
        break missingId;
      }

      id = R.id.tv_date_sent_back;
      CustomTextView tvDateSentBack = rootView.findViewById(id);
      if (tvDateSentBack == null) {
        break missingId;
      }

      id = R.id.tv_item_id;
      CustomTextView tvItemId = rootView.findViewById(id);
      if (tvItemId == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer;
      CustomTextView tvManufacturer = rootView.findViewById(id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_plan_sheet_number;
      CustomTextView tvPlanSheetNumber = rootView.findViewById(id);
      if (tvPlanSheetNumber == null) {
        break missingId;
      }

      id = R.id.tv_response;
      CustomTextView tvResponse = rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tv_response_received;
      CustomTextView tvResponseReceived = rootView.findViewById(id);
      if (tvResponseReceived == null) {
        break missingId;
      }

      id = R.id.tv_spec_section;
      CustomTextView tvSpecSection = rootView.findViewById(id);
      if (tvSpecSection == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws a
      // ClassCastException here, even though every lookup succeeded.
      return new SubmittalItemPreviewBinding((LinearLayout) rootView, attachmentViewApprover,
          binding_incHeaderItemPreview, binding_incItemDescSection2, binding_incPreviewAttchView2,
          llApproverResponse, llAttachmentsApprover, llResponseSection, llSpecSection, tvApprovedVia,
          tvDateSent, tvDateSentBack, tvItemId, tvItemName, tvManufacturer, tvPlanSheetNumber,
          tvResponse, tvResponseReceived, tvSpecSection, tvStatus);
    }
    // For example, if tv_status is absent, id still equals R.id.tv_status at this point, and
    // getResourceName turns it into the full name of that resource for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
