/*
 * Gives typed access to the views of the activity_oppo_filter_dialog layout: a LinearLayout root
 * holding a close icon, a title, seven FilterOptionView rows and an included button layout. Both
 * inflate overloads end in bind. Bind looks up every required view by id and either returns a
 * fully populated instance or throws, so callers never receive a partly bound object.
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

public final class ActivityOppoFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included layout with id inBtn rather than a view. The include's root
   * is wrapped by NewFilterBtnBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfAssignedTo;

  @NonNull
  public final FilterOptionView tfCustomer;

  @NonNull
  public final FilterOptionView tfProjectType;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfRefSource;

  @NonNull
  public final FilterOptionView tfScore;

  @NonNull
  public final FilterOptionView tfStage;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so only bind constructs instances, and only after every lookup has succeeded. Each
   * field is therefore non-null for the life of the object.
   */
  private ActivityOppoFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull FilterOptionView tfAssignedTo, @NonNull FilterOptionView tfCustomer,
      @NonNull FilterOptionView tfProjectType, @NonNull FilterOptionView tfRecordStatus,
      @NonNull FilterOptionView tfRefSource, @NonNull FilterOptionView tfScore,
      @NonNull FilterOptionView tfStage, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfAssignedTo = tfAssignedTo;
    this.tfCustomer = tfCustomer;
    this.tfProjectType = tfProjectType;
    this.tfRecordStatus = tfRecordStatus;
    this.tfRefSource = tfRefSource;
    this.tfScore = tfScore;
    this.tfStage = tfStage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOppoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOppoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters for the root. The
    // view is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oppo_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOppoFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. A break out of this labeled block therefore
    // leaves id holding the first absent required view, checked in field order.
    missingId: {
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is built from a view known to exist.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfAssignedTo;
      FilterOptionView tfAssignedTo = rootView.findViewById(id);
      if (tfAssignedTo == null) {
        break missingId;
      }

      id = R.id.tfCustomer;
      FilterOptionView tfCustomer = rootView.findViewById(id);
      if (tfCustomer == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      FilterOptionView tfProjectType = rootView.findViewById(id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = rootView.findViewById(id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfRefSource;
      FilterOptionView tfRefSource = rootView.findViewById(id);
      if (tfRefSource == null) {
        break missingId;
      }

      id = R.id.tfScore;
      FilterOptionView tfScore = rootView.findViewById(id);
      if (tfScore == null) {
        break missingId;
      }

      id = R.id.tfStage;
      FilterOptionView tfStage = rootView.findViewById(id);
      if (tfStage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityOppoFilterDialogBinding((LinearLayout) rootView, binding_inBtn, ivClose,
          tfAssignedTo, tfCustomer, tfProjectType, tfRecordStatus, tfRefSource, tfScore, tfStage,
          tvTitle);
    }
    // Reached only by a break. getResourceName turns the integer id into package:type/entry form,
    // so a missing tfCustomer reports as id/tfCustomer under the app package. It throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
