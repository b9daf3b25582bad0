/*
 * Binds the activity_wo_filter_dialog layout into one object of public final references: a
 * LinearLayout root holding a close icon, a title, three FilterOptionView fields and two included
 * sub-layouts. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each id in declaration order and wraps each include in its own binding as soon as it is found.
 * It then either calls the private constructor with every reference or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityWoFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * inBtn and inDate are bindings of included layouts, not views, so their inner views are reached
   * through these objects rather than through this class.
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
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityWoFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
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
  public static ActivityWoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wo_filter_dialog, parent, false);
    // With attachToParent true the root is already in parent before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inBtn;
      // An included layout is found as a plain View by the id set on the include, then handed to
      // the child binding's bind instead of being cast.
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      // The child binding is built before inDate is looked up, so anything it throws surfaces
      // before the later views here are checked.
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

      id = R.id.tfStatus;
      FilterOptionView tfStatus = rootView.findViewById(id);
      if (tfStatus == null) {
        break missingId;
      }

      // The id is tv_title while the field is tvTitle; it is the R.id reference, not the field
      // name, that must match the layout.
      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWoFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfProject, tfRecordStatus, tfStatus, tvTitle);
    }
    // getResourceName gives the full package:type/entry name. Example: if both ivClose and tvTitle
    // are absent, the block breaks at ivClose and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
