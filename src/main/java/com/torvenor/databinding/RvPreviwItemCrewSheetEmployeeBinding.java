/*
 * Binds the rv_previw_item_crew_sheet_employee layout to eleven public view fields over a
 * LinearLayout root. inflate produces the views and hands the root to bind. bind looks up each id
 * in a set order and returns a holder only if all are present; otherwise it throws
 * NullPointerException with the first absent id's resource name. Most fields are CustomTextView,
 * while view is declared as a plain View.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Fields are final and set once, so the holder always reflects the tree that was passed to bind.
 */
public final class RvPreviwItemCrewSheetEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEyeProject;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final CustomTextView tvAnyVisitorsYesNo;

  @NonNull
  public final CustomTextView tvClockIn;

  @NonNull
  public final CustomTextView tvClockOut;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvEmp;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTotalHours;

  /**
   * Typed as a plain View, so bind accepts any view class found under the view id.
   */
  @NonNull
  public final View view;

  /**
   * Only bind constructs this, and only after all eleven lookups succeed.
   */
  private RvPreviwItemCrewSheetEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEyeProject, @NonNull LinearLayout llProject,
      @NonNull CustomTextView tvAnyVisitorsYesNo, @NonNull CustomTextView tvClockIn,
      @NonNull CustomTextView tvClockOut, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvEmp, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTotalHours, @NonNull View view) {
    this.rootView = rootView;
    this.ivEyeProject = ivEyeProject;
    this.llProject = llProject;
    this.tvAnyVisitorsYesNo = tvAnyVisitorsYesNo;
    this.tvClockIn = tvClockIn;
    this.tvClockOut = tvClockOut;
    this.tvCostCode = tvCostCode;
    this.tvEmp = tvEmp;
    this.tvProject = tvProject;
    this.tvTags = tvTags;
    this.tvTotalHours = tvTotalHours;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPreviwItemCrewSheetEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPreviwItemCrewSheetEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.rv_previw_item_crew_sheet_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened, so a missing view is reported with the root already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static RvPreviwItemCrewSheetEmployeeBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Example: with iv_eye_Project absent, nothing else is looked up and the message ends in
      // id/iv_eye_Project.
      id = R.id.iv_eye_Project;
      AppCompatImageView ivEyeProject = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeProject == null) {
        break missingId;
      }

      id = R.id.llProject;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.tv_any_visitors_yes_no;
      CustomTextView tvAnyVisitorsYesNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnyVisitorsYesNo == null) {
        break missingId;
      }

      // tv_clock_in is checked before tv_clock_out, so if both are absent only tv_clock_in is
      // reported.
      id = R.id.tv_clock_in;
      CustomTextView tvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.tv_clock_out;
      CustomTextView tvClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOut == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_emp;
      CustomTextView tvEmp = ViewBindings.findChildViewById(rootView, id);
      if (tvEmp == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_total_hours;
      CustomTextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.view;
      // Any view class passes this lookup because the local is a plain View; only absence breaks
      // out.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child was found.
      return new RvPreviwItemCrewSheetEmployeeBinding((LinearLayout) rootView, ivEyeProject,
          llProject, tvAnyVisitorsYesNo, tvClockIn, tvClockOut, tvCostCode, tvEmp, tvProject, tvTags,
          tvTotalHours, view);
    }
    // id names the first missing view, because each lookup stored its id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
