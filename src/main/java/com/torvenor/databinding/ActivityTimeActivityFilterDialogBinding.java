/*
 * Wraps the inflated filter-dialog layout so callers reach its close icon, title, date-range and
 * button includes, and six FilterOptionView rows through typed final fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which resolves each child by id in a fixed order
 * and hands the results to the private constructor. bind can also be called directly on a view
 * that was inflated elsewhere. A missing child stops construction with a NullPointerException
 * naming that id, so any instance that is built holds non-null references in all its fields.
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

public final class ActivityTimeActivityFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding object rather than a raw view. bind creates it by passing the child
   * with id inBtn to NewFilterBtnBinding.bind.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfCostCode;

  @NonNull
  public final FilterOptionView tfGroupBy;

  @NonNull
  public final FilterOptionView tfHourFormat;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final FilterOptionView tfTag;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityTimeActivityFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfCostCode,
      @NonNull FilterOptionView tfGroupBy, @NonNull FilterOptionView tfHourFormat,
      @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfStatus,
      @NonNull FilterOptionView tfTag, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfCostCode = tfCostCode;
    this.tfGroupBy = tfGroupBy;
    this.tfHourFormat = tfHourFormat;
    this.tfProject = tfProject;
    this.tfStatus = tfStatus;
    this.tfTag = tfTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). No parent is used and nothing is attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityTimeActivityFilterDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeActivityFilterDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root by hand afterwards, so the result is this
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_time_activity_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeActivityFilterDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if tfGroupBy is absent, cost code has already been found, id equals
    // R.id.tfGroupBy, and the lookups for hour format, project, status, tag and title are skipped.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, before the next lookup,
      // so callers use its fields through inBtn.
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

      id = R.id.tfCostCode;
      FilterOptionView tfCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tfCostCode == null) {
        break missingId;
      }

      id = R.id.tfGroupBy;
      FilterOptionView tfGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (tfGroupBy == null) {
        break missingId;
      }

      id = R.id.tfHourFormat;
      FilterOptionView tfHourFormat = ViewBindings.findChildViewById(rootView, id);
      if (tfHourFormat == null) {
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

      id = R.id.tfTag;
      FilterOptionView tfTag = ViewBindings.findChildViewById(rootView, id);
      if (tfTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type fails here with ClassCastException.
      return new ActivityTimeActivityFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfCostCode, tfGroupBy, tfHourFormat, tfProject, tfStatus, tfTag,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
