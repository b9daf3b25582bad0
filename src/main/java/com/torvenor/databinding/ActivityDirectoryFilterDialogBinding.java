/*
 * Binds the activity_directory_filter_dialog layout. The included inBtn section becomes a
 * NewFilterBtnBinding, and a close icon, four FilterOptionView fields and a title text are held as
 * typed views. inflate creates the root and passes it to bind. bind searches the seven ids in
 * order, stops at the first one that is missing and throws a NullPointerException naming it, and
 * otherwise builds the instance through the private constructor with the LinearLayout root that
 * getRoot returns.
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

public final class ActivityDirectoryFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included view found under inBtn rather than the view itself.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfServices;

  @NonNull
  public final FilterOptionView tfTags;

  @NonNull
  public final FilterOptionView tfType;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, and only after every child lookup has returned a view, so no field is
   * left null.
   */
  private ActivityDirectoryFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfServices,
      @NonNull FilterOptionView tfTags, @NonNull FilterOptionView tfType,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfRecordStatus = tfRecordStatus;
    this.tfServices = tfServices;
    this.tfTags = tfTags;
    this.tfType = tfType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectoryFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectoryFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards when attachToParent is true, so
    // the returned binding always wraps the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_directory_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectoryFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The include is wrapped before ivClose is searched, so its binding exists only on the path
      // that goes on to the remaining lookups.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfServices;
      FilterOptionView tfServices = ViewBindings.findChildViewById(rootView, id);
      if (tfServices == null) {
        break missingId;
      }

      id = R.id.tfTags;
      FilterOptionView tfTags = ViewBindings.findChildViewById(rootView, id);
      if (tfTags == null) {
        break missingId;
      }

      // Each FilterOptionView lookup casts on assignment, so a view with this id but another class
      // throws ClassCastException here instead of being reported as missing.
      id = R.id.tfType;
      FilterOptionView tfType = ViewBindings.findChildViewById(rootView, id);
      if (tfType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // With all seven views found, the root is cast to LinearLayout; a root of another type
      // throws ClassCastException at this point.
      return new ActivityDirectoryFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          ivClose, tfRecordStatus, tfServices, tfTags, tfType, tvTitle);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null, e.g.
    // "com.torvenor:id/tfTags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
