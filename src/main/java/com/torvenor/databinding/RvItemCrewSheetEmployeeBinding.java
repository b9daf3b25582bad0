/*
 * Binds the rv_item_crew_sheet_employee layout to fifteen public view fields plus a private
 * LinearLayout root. inflate creates the views and defers to bind. bind searches the root for each
 * id in a fixed order and builds the holder only when every one is present. Field names do not
 * always mirror the ids: et_clock_out becomes etClockOut and ll_injury becomes llInjury. The first
 * missing id stops the search and is reported by name in a NullPointerException.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;

/**
 * Immutable once built: every field is final and assigned only in the private constructor.
 */
public final class RvItemCrewSheetEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final CustomEditText etClockOut;

  @NonNull
  public final AppCompatImageView ivArrowIn;

  @NonNull
  public final AppCompatImageView ivArrowOut;

  @NonNull
  public final LinearEditTextView letClockIn;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearEditTextView letEmployee;

  @NonNull
  public final LinearMultiLineEditTextView letNotes;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearMaskEditTextView letTotalHour;

  @NonNull
  public final LinearLayout llInjury;

  @NonNull
  public final CustomTextView tvLabelInjured;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  /**
   * Argument order matches the order of the lookups in bind. Swapping two arguments of the same
   * type, such as the LinearEditTextView ones, would still compile but would bind the wrong views.
   */
  private RvItemCrewSheetEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteItem, @NonNull CustomEditText etClockOut,
      @NonNull AppCompatImageView ivArrowIn, @NonNull AppCompatImageView ivArrowOut,
      @NonNull LinearEditTextView letClockIn, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearEditTextView letEmployee, @NonNull LinearMultiLineEditTextView letNotes,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letTags,
      @NonNull LinearMaskEditTextView letTotalHour, @NonNull LinearLayout llInjury,
      @NonNull CustomTextView tvLabelInjured, @NonNull CustomTextView tvNo,
      @NonNull CustomTextView tvYes) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.etClockOut = etClockOut;
    this.ivArrowIn = ivArrowIn;
    this.ivArrowOut = ivArrowOut;
    this.letClockIn = letClockIn;
    this.letCostCode = letCostCode;
    this.letEmployee = letEmployee;
    this.letNotes = letNotes;
    this.letProject = letProject;
    this.letTags = letTags;
    this.letTotalHour = letTotalHour;
    this.llInjury = llInjury;
    this.tvLabelInjured = tvLabelInjured;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, with no container to
   * take layout parameters from.
   */
  @NonNull
  public static RvItemCrewSheetEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCrewSheetEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the value returned is the inflated layout
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.rv_item_crew_sheet_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RvItemCrewSheetEmployeeBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Example: if both let_notes and tv_yes are absent, the search stops at let_notes, so only
    // that id is reported and tv_yes is never looked up.
    missingId: {
      id = R.id.deleteItem;
      // findChildViewById is generic, so its result is cast to the local's type. A view of another
      // class under this id throws ClassCastException instead of breaking out.
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.et_clock_out;
      CustomEditText etClockOut = ViewBindings.findChildViewById(rootView, id);
      if (etClockOut == null) {
        break missingId;
      }

      id = R.id.iv_arrow_in;
      AppCompatImageView ivArrowIn = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIn == null) {
        break missingId;
      }

      id = R.id.iv_arrow_out;
      AppCompatImageView ivArrowOut = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowOut == null) {
        break missingId;
      }

      id = R.id.let_clock_in;
      LinearEditTextView letClockIn = ViewBindings.findChildViewById(rootView, id);
      if (letClockIn == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.let_employee;
      LinearEditTextView letEmployee = ViewBindings.findChildViewById(rootView, id);
      if (letEmployee == null) {
        break missingId;
      }

      id = R.id.let_notes;
      LinearMultiLineEditTextView letNotes = ViewBindings.findChildViewById(rootView, id);
      if (letNotes == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_total_hour;
      LinearMaskEditTextView letTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (letTotalHour == null) {
        break missingId;
      }

      id = R.id.ll_injury;
      LinearLayout llInjury = ViewBindings.findChildViewById(rootView, id);
      if (llInjury == null) {
        break missingId;
      }

      id = R.id.tv_label_injured;
      CustomTextView tvLabelInjured = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInjured == null) {
        break missingId;
      }

      id = R.id.tv_no;
      CustomTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // tv_yes is the last check; reaching the return below means all fifteen lookups succeeded.
      id = R.id.tv_yes;
      CustomTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new RvItemCrewSheetEmployeeBinding((LinearLayout) rootView, deleteItem, etClockOut,
          ivArrowIn, ivArrowOut, letClockIn, letCostCode, letEmployee, letNotes, letProject, letTags,
          letTotalHour, llInjury, tvLabelInjured, tvNo, tvYes);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name, so
    // for an absent ll_injury the message ends in id/ll_injury.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
