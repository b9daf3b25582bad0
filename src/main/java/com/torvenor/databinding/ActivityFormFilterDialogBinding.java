/*
 * Gives typed access to the views of activity_form_filter_dialog, two of which are included
 * layouts with their own bindings. inflate creates the tree and hands it to bind. bind resolves
 * the inBtn and inDate includes first, then the close icon, two FilterOptionView fields and the
 * title. It stops at the first null with an exception naming that id.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityFormFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * inBtn and inDate hold nested bindings rather than views, so the included children are reached
   * through them.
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

  private ActivityFormFilterDialogBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFormFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; attaching, if requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_form_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because the includes are checked first, a missing inBtn is reported even when later views
    // are also missing. Each nested bind runs only after its include view has been found.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = ViewBindings.findChildViewById(rootView, id);
      if (inDate == null) {
        break missingId;
      }
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFormFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfProject, tfStatus, tvTitle);
    }
    // Example: if inBtn exists but inDate does not, id is R.id.inDate at the break and
    // NewFilterStartEndDateBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
