/*
 * Binds the views of the activity_po_filter_dialog layout: a close image, a title, four
 * FilterOptionView children and an included button layout wrapped in NewFilterBtnBinding. inflate
 * creates the layout and passes it to bind. bind fetches each child by ID in a fixed order and
 * throws an error naming the first one that is absent. Otherwise it passes them all to the private
 * constructor, and getRoot hands back the root LinearLayout.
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

public final class ActivityPoFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view with ID inBtn, not the view itself.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every child; the constructor only
   * stores what it is given.
   */
  private ActivityPoFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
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
  public static ActivityPoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attaching under attachToParent's control; passing true there
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_po_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // inBtn is checked first, so if it and ivClose are both missing, the error names inBtn.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The include is wrapped before any other lookup, so NewFilterBtnBinding.bind runs even when
      // a later view turns out to be absent.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      // The ID is tv_title while the field is tvTitle, so an error for this view names tv_title.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than reaching the missing-view error.
      return new ActivityPoFilterDialogBinding((LinearLayout) rootView, binding_inBtn, ivClose,
          tfDirectory, tfProject, tfRecordStatus, tfStatus, tvTitle);
    }
    // Any null lookup lands here with id still holding that lookup's ID. A missing R.id.tfStatus
    // is reported as "com.torvenor:id/tfStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
