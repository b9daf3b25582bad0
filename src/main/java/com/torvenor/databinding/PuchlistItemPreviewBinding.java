/*
 * Wraps one inflated copy of the puchlist_item_preview layout and exposes its LinearLayout root
 * and seven child views as final fields. Both inflate overloads lead into bind. Bind finds each
 * view by id and calls the private constructor only after all seven are found, so a built instance
 * holds every view. A missing view stops construction with an exception that names its id, rather
 * than leaving a field null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * ViewBinding for R.layout.puchlist_item_preview
 */
public final class PuchlistItemPreviewBinding implements ViewBinding {
  /**
   * This is the view the other fields were found under; getRoot returns it typed as LinearLayout
   * instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final CardView cvData;

  @NonNull
  public final CardView cvNoData;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CustomTextView tvViewPdf;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already passed its null check.
   */
  private PuchlistItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentView attachmentView, @NonNull CardView cvData,
      @NonNull CardView cvNoData, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llItems, @NonNull RecyclerView rvItems,
      @NonNull CustomTextView tvViewPdf) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.cvData = cvData;
    this.cvNoData = cvNoData;
    this.llAttachments = llAttachments;
    this.llItems = llItems;
    this.rvItems = rvItems;
    this.tvViewPdf = tvViewPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PuchlistItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuchlistItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes the inflater return the layout's own root,
    // which bind needs to cast; with true it would return the parent instead. The parent still
    // supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.puchlist_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuchlistItemPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cv_data;
      CardView cvData = ViewBindings.findChildViewById(rootView, id);
      if (cvData == null) {
        break missingId;
      }

      id = R.id.cv_no_data;
      CardView cvNoData = ViewBindings.findChildViewById(rootView, id);
      if (cvNoData == null) {
        break missingId;
      }

      id = R.id.ll_attachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_view_pdf;
      CustomTextView tvViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPdf == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PuchlistItemPreviewBinding((LinearLayout) rootView, attachmentView, cvData,
          cvNoData, llAttachments, llItems, rvItems, tvViewPdf);
    }
    // This line is reached only through a break, so id holds the first missing view in lookup
    // order. For example, if ll_items were absent, the views from attachmentView through
    // ll_attachments are found and the message names ll_items in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
