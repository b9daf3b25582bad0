/*
 * Binds one inflated copy of the puchlist_rv_item_preview layout, holding its LinearLayout root
 * and thirteen child views in final fields. Both inflate overloads end in bind, which looks the
 * views up one by one and calls the private constructor only when all are present, so a built
 * instance has no null field. The first absent view, in lookup order, is reported by its resource
 * name in a NullPointerException. A view found under an id must be of its field's class, and the
 * root must be a LinearLayout, or bind throws ClassCastException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * ViewBinding for R.layout.puchlist_rv_item_preview
 */
public final class PuchlistRvItemPreviewBinding implements ViewBinding {
  /**
   * The root is kept apart from the child fields and is reached only through getRoot, which
   * returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final CardView cvData;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llChecklistSection;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final CustomTextView tvArea;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvDateCompleted;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvDueDate;

  @NonNull
  public final CustomTextView tvStatus;

  private PuchlistRvItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentView attachmentView, @NonNull CardView cvData,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llChecklistSection, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvCheckList, @NonNull CustomTextView tvArea,
      @NonNull CustomTextView tvAssignTo, @NonNull CustomTextView tvDateCompleted,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvDueDate,
      @NonNull CustomTextView tvStatus) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.cvData = cvData;
    this.ivArrow = ivArrow;
    this.llAttachments = llAttachments;
    this.llChecklistSection = llChecklistSection;
    this.llHeader = llHeader;
    this.rvCheckList = rvCheckList;
    this.tvArea = tvArea;
    this.tvAssignTo = tvAssignTo;
    this.tvDateCompleted = tvDateCompleted;
    this.tvDescription = tvDescription;
    this.tvDueDate = tvDueDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PuchlistRvItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuchlistRvItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching is then
    // done by hand. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.puchlist_rv_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuchlistRvItemPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.attachmentView;
      // findChildViewById takes its return type from this variable, so a view under this id of
      // another class throws ClassCastException on assignment rather than returning null.
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cv_data;
      CardView cvData = ViewBindings.findChildViewById(rootView, id);
      if (cvData == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_attachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.ll_checklist_section;
      LinearLayout llChecklistSection = ViewBindings.findChildViewById(rootView, id);
      if (llChecklistSection == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Lookup order only decides which id the error names: with both rv_check_list and tv_status
      // absent, the break here fires first and the message names rv_check_list, never tv_status.
      id = R.id.rv_check_list;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tv_area;
      CustomTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_date_completed;
      CustomTextView tvDateCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCompleted == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This passes the thirteen found views plus the root; the cast to LinearLayout happens last,
      // after every id check has passed.
      return new PuchlistRvItemPreviewBinding((LinearLayout) rootView, attachmentView, cvData,
          ivArrow, llAttachments, llChecklistSection, llHeader, rvCheckList, tvArea, tvAssignTo,
          tvDateCompleted, tvDescription, tvDueDate, tvStatus);
    }
    // id still holds the value set just before the break, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
