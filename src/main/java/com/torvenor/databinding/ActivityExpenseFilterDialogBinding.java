/*
 * Maps the views of the expense filter dialog layout onto typed fields, so callers reach the close
 * icon, the title, five filter option views and two nested sub-layout bindings without repeated
 * lookups. A caller either inflates the layout through an inflate overload, which then hands the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required view by id in a fixed order and stops at the first one absent. The resulting object
 * holds only final references set once in the constructor.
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

public final class ActivityExpenseFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfExpenseBy;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfVendor;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityExpenseFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfExpenseBy, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfVendor,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfExpenseBy = tfExpenseBy;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfVendor = tfVendor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the root still picks up layout params
    // from that parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_expense_filter_dialog, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      // Wraps the included sub-layout in its own binding; that nested bind runs its own lookups
      // over the included views.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = rootView.findViewById(id);
      if (inDate == null) {
        break missingId;
      }
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = rootView.findViewById(id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfExpenseBy;
      FilterOptionView tfExpenseBy = rootView.findViewById(id);
      if (tfExpenseBy == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = rootView.findViewById(id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = rootView.findViewById(id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfVendor;
      FilterOptionView tfVendor = rootView.findViewById(id);
      if (tfVendor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast assumes the layout's root is a
      // LinearLayout and would throw ClassCastException for any other root type.
      return new ActivityExpenseFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfDirectory, tfExpenseBy, tfProject, tfRecordStatus, tfVendor,
          tvTitle);
    }
    // Reached only through a break, so id holds the first missing view's id; for example, if
    // ivClose is absent, the message names R.id.ivClose, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
