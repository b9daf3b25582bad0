/*
 * Gives typed access to the views of the invoice filter dialog layout: a button row, a date range,
 * a close icon, a title and four filter option views. inflate creates the layout and hands its
 * root to bind, which finds each required view by ID in a fixed order. The two included sections
 * are wrapped in their own bindings. When every view is found it returns one instance holding
 * them; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * The only constructor is private and is called from bind after every lookup has succeeded, so all
 * public fields are non-null.
 */
public final class ActivityInvoiceFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings for the included button row and date range, made by handing the found view to
   * that type's bind.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Four filter option views, for directory, project, record status and status, each found under
   * the ID of the same name.
   */
  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfStatus;

  /**
   * Found under R.id.tv_title, not an ID spelled like the field.
   */
  @NonNull
  public final CustomTextView tvTitle;

  private ActivityInvoiceFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfRecordStatus,
      @NonNull FilterOptionView tfStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for creating the layout without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is inflated detached and added to the parent
    // afterwards.
    View root = inflater.inflate(R.layout.activity_invoice_filter_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceFilterDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    // The labeled block is left either by the return at its end or by a break at the first lookup
    // that gives null.
    missingId: {
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = rootView.findViewById(id);
      if (inDate == null) {
        break missingId;
      }
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      // Each cast assumes the layout declares the view with this type; another type throws
      // ClassCastException, not the missing-view error.
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = (FilterOptionView) rootView.findViewById(id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = (FilterOptionView) rootView.findViewById(id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = (FilterOptionView) rootView.findViewById(id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = (FilterOptionView) rootView.findViewById(id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new ActivityInvoiceFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfDirectory, tfProject, tfRecordStatus, tfStatus, tvTitle);
    }
    // Uses the last ID assigned before the break. If tfRecordStatus is absent, id is
    // R.id.tfRecordStatus, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
