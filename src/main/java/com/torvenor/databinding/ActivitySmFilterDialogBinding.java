/*
 * Binds a filter dialog layout into one object: four filter option rows, a close icon, a title and
 * an included button section. inflate feeds the inflated root to bind, which checks seven IDs in
 * order and stops at the first that is absent. The included button section is wrapped in its own
 * binding before the remaining lookups, so a caller reaches its controls through inBtn. All fields
 * are final and set once by the private constructor.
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

public final class ActivitySmFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding for the included button section, not the view itself. Its inner views are
   * reached through this object.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfEmployee;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfTopicName;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivitySmFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfEmployee, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfTopicName,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfEmployee = tfEmployee;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfTopicName = tfTopicName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container params. Pass a parent to keep
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sm_filter_dialog, parent, false);
    // parent must be non-null here. The view is added after inflation because inflate is always
    // called with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // inBtn is searched first, so a layout missing both inBtn and another view reports only
      // inBtn.
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      // Reached only when the included view exists. That view is passed to the section's own bind,
      // and the resulting wrapper is what the constructor stores.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfEmployee;
      FilterOptionView tfEmployee = rootView.findViewById(id);
      if (tfEmployee == null) {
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

      id = R.id.tfTopicName;
      FilterOptionView tfTopicName = rootView.findViewById(id);
      if (tfTopicName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, and requires the root to be a LinearLayout.
      return new ActivitySmFilterDialogBinding((LinearLayout) rootView, binding_inBtn, ivClose,
          tfEmployee, tfProject, tfRecordStatus, tfTopicName, tvTitle);
    }
    // id still holds the ID of the lookup that broke out, so the message names that one view. For
    // example, when tfProject is absent, the text is "Missing required view with ID: " plus a name
    // ending in id/tfProject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
