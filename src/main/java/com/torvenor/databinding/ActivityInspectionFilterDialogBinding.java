/*
 * Gives typed access to the views of the inspection filter dialog layout. inflate builds the
 * layout and passes its root to bind, which looks up each required view by ID and wraps the two
 * included sections in their own bindings. bind then returns one instance holding them all. A
 * missing view stops bind with a NullPointerException naming that view's resource.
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
 * Instances are made only inside bind, so every field is assigned once and none is null.
 */
public final class ActivityInspectionFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button row and the date range are included sections, each held as its own binding built
   * from the view found under its ID.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityInspectionFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfProject = tfProject;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not built for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; the parent is still passed so the
    // root's layout params suit it.
    View root = inflater.inflate(R.layout.activity_inspection_filter_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionFilterDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    // Views are checked in this order, so if several are missing only the first is reported; with
    // inBtn and ivClose both absent, the message names inBtn.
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
      // A view of another type under this ID throws ClassCastException here; it is not reported as
      // missing.
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = (FilterOptionView) rootView.findViewById(id);
      if (tfProject == null) {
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

      // The root passed to bind must itself be a LinearLayout, or this cast throws.
      return new ActivityInspectionFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfProject, tfStatus, tvTitle);
    }
    // id still holds the ID that came back null, e.g. R.id.tfStatus, and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
