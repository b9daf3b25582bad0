/*
 * Binds the views of the activity_notice_filter_dialog layout: a close icon, a title, four
 * FilterOptionView rows and an included button row held as a nested NewFilterBtnBinding. Both
 * inflate methods funnel into bind, which looks up seven ids in a fixed order and either builds
 * the binding or throws naming the first id it could not find. The instance only holds references,
 * so reading its fields after the root has been discarded still returns the old views.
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

public final class ActivityNoticeFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; reach the buttons inside the included layout through its fields.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Each of the four FilterOptionView fields is one filter row; bind requires all four to be
   * present.
   */
  @NonNull
  public final FilterOptionView tfNoticeType;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRFIStatus;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private so instances exist only after bind has found every required view.
   */
  private ActivityNoticeFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfNoticeType, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRFIStatus, @NonNull FilterOptionView tfRecordStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfNoticeType = tfNoticeType;
    this.tfProject = tfProject;
    this.tfRFIStatus = tfRFIStatus;
    this.tfRecordStatus = tfRecordStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given container layout params nor attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below keeps the parent's layout params while
    // leaving attachment to the flag; the flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeFilterDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // Lookups run top to bottom and stop at the first miss; id then holds that view's id for the
    // message below.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Any view missing inside the included layout is reported by the nested bind, not by this
      // method.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfNoticeType;
      // The found view is assigned to FilterOptionView unchecked, so a different class under this
      // id throws ClassCastException instead of breaking out.
      FilterOptionView tfNoticeType = ViewBindings.findChildViewById(rootView, id);
      if (tfNoticeType == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRFIStatus;
      FilterOptionView tfRFIStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRFIStatus == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all seven lookups non-null; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityNoticeFilterDialogBinding((LinearLayout) rootView, binding_inBtn, ivClose,
          tfNoticeType, tfProject, tfRFIStatus, tfRecordStatus, tvTitle);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
