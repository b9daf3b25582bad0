/*
 * Binds the views of the activity_add_missed_entry layout to typed fields, so callers can use each
 * view without findViewById calls or casts. Callers either inflate the layout with one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up all 30 required views by ID and builds the object only when every one is found. The first
 * missing ID stops the lookup and raises a NullPointerException that names it. Once built, the
 * object holds only final references and has no other state.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances exist only through bind, because the constructor is private, so every instance has
 * passed all 30 null checks. It implements ViewBinding, which lets code that works with any
 * binding read the root through getRoot without knowing the layout.
 */
public final class ActivityAddMissedEntryBinding implements ViewBinding {
  /**
   * The outermost view of the layout, cast to LinearLayout in bind. It is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null. Field names are
   * camelCase forms of the layout IDs they are read from: R.id.cost_code_required becomes
   * costCodeRequired, and R.id.ll_to_date becomes llToDate. IDs already in camelCase, such as
   * R.id.editFromDate, keep their spelling.
   */
  @NonNull
  public final CustomTextView costCodeRequired;

  @NonNull
  public final CustomEditText editFromDate;

  @NonNull
  public final CustomEditText editFromTime;

  @NonNull
  public final CustomEditText editToDate;

  @NonNull
  public final CustomEditText editToTime;

  @NonNull
  public final AppCompatImageView fTime;

  @NonNull
  public final AppCompatImageView fdate;

  @NonNull
  public final RelativeLayout fromDateLayout;

  @NonNull
  public final RelativeLayout fromTimeLayout;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final LinearLayout layoutCostCode;

  @NonNull
  public final RelativeLayout layoutProject;

  @NonNull
  public final LinearLayout llToDate;

  /**
   * The group and its two radio buttons are each found by their own ID, so rbBreak and rbProject
   * can be read directly without going through radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomLanguageRadioButton rbBreak;

  @NonNull
  public final CustomLanguageRadioButton rbProject;

  @NonNull
  public final CustomTextView star1;

  @NonNull
  public final CustomTextView star2;

  @NonNull
  public final CustomTextView star3;

  @NonNull
  public final CustomTextView star4;

  @NonNull
  public final AppCompatImageView tTime;

  @NonNull
  public final AppCompatImageView tdate;

  @NonNull
  public final RelativeLayout toDateLayout;

  @NonNull
  public final RelativeLayout toTimeLayout;

  @NonNull
  public final LanguageTextView tvAddEntry;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final CustomEditText txtModifyCostCode;

  @NonNull
  public final CustomEditText txtModifyProject;

  /**
   * The parameter order must match the argument order of the single call in bind, because many
   * parameters share a type. Swapping two CustomEditText arguments, for example, would still
   * compile but would bind the wrong views to the fields.
   */
  private ActivityAddMissedEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView costCodeRequired, @NonNull CustomEditText editFromDate,
      @NonNull CustomEditText editFromTime, @NonNull CustomEditText editToDate,
      @NonNull CustomEditText editToTime, @NonNull AppCompatImageView fTime,
      @NonNull AppCompatImageView fdate, @NonNull RelativeLayout fromDateLayout,
      @NonNull RelativeLayout fromTimeLayout, @NonNull RelativeLayout groutLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView5,
      @NonNull LinearLayout layoutCostCode, @NonNull RelativeLayout layoutProject,
      @NonNull LinearLayout llToDate, @NonNull RadioGroup radioGroup,
      @NonNull CustomLanguageRadioButton rbBreak, @NonNull CustomLanguageRadioButton rbProject,
      @NonNull CustomTextView star1, @NonNull CustomTextView star2, @NonNull CustomTextView star3,
      @NonNull CustomTextView star4, @NonNull AppCompatImageView tTime,
      @NonNull AppCompatImageView tdate, @NonNull RelativeLayout toDateLayout,
      @NonNull RelativeLayout toTimeLayout, @NonNull LanguageTextView tvAddEntry,
      @NonNull LanguageTextView tvCancel, @NonNull CustomEditText txtModifyCostCode,
      @NonNull CustomEditText txtModifyProject) {
    this.rootView = rootView;
    this.costCodeRequired = costCodeRequired;
    this.editFromDate = editFromDate;
    this.editFromTime = editFromTime;
    this.editToDate = editToDate;
    this.editToTime = editToTime;
    this.fTime = fTime;
    this.fdate = fdate;
    this.fromDateLayout = fromDateLayout;
    this.fromTimeLayout = fromTimeLayout;
    this.groutLayout = groutLayout;
    this.imageView1 = imageView1;
    this.imageView5 = imageView5;
    this.layoutCostCode = layoutCostCode;
    this.layoutProject = layoutProject;
    this.llToDate = llToDate;
    this.radioGroup = radioGroup;
    this.rbBreak = rbBreak;
    this.rbProject = rbProject;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.tTime = tTime;
    this.tdate = tdate;
    this.toDateLayout = toDateLayout;
    this.toTimeLayout = toTimeLayout;
    this.tvAddEntry = tvAddEntry;
    this.tvCancel = tvCancel;
    this.txtModifyCostCode = txtModifyCostCode;
    this.txtModifyProject = txtModifyProject;
  }

  /**
   * The return type is narrowed to LinearLayout, which the ViewBinding contract permits, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached to anything. The caller
   * must place getRoot() into a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAddMissedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced when the root
   * is added.
   */
  @NonNull
  public static ActivityAddMissedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false so that LayoutInflater can build layout
    // params from it. Attaching is then done separately below, only when it was requested.
    View root = inflater.inflate(R.layout.activity_add_missed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root whose descendants carry all 30 IDs, and the root itself must be a LinearLayout.
   * Lookups run in the same order as the fields, so when several views are missing, the exception
   * names the one checked earliest.
   */
  @NonNull
  public static ActivityAddMissedEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The block ends in a return, so the throw after it is reached only through a break. By then,
    // id still holds the ID that failed.
    missingId: {
      // Trace: if the first four lookups succeed and editToTime is absent, id is R.id.editToTime
      // when the break runs. The message then names that ID, and the later IDs are never checked.
      id = R.id.cost_code_required;
      CustomTextView costCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (costCodeRequired == null) {
        break missingId;
      }

      id = R.id.editFromDate;
      CustomEditText editFromDate = ViewBindings.findChildViewById(rootView, id);
      if (editFromDate == null) {
        break missingId;
      }

      id = R.id.editFromTime;
      CustomEditText editFromTime = ViewBindings.findChildViewById(rootView, id);
      if (editFromTime == null) {
        break missingId;
      }

      id = R.id.editToDate;
      CustomEditText editToDate = ViewBindings.findChildViewById(rootView, id);
      if (editToDate == null) {
        break missingId;
      }

      id = R.id.editToTime;
      CustomEditText editToTime = ViewBindings.findChildViewById(rootView, id);
      if (editToTime == null) {
        break missingId;
      }

      id = R.id.fTime;
      AppCompatImageView fTime = ViewBindings.findChildViewById(rootView, id);
      if (fTime == null) {
        break missingId;
      }

      id = R.id.fdate;
      AppCompatImageView fdate = ViewBindings.findChildViewById(rootView, id);
      if (fdate == null) {
        break missingId;
      }

      id = R.id.fromDateLayout;
      RelativeLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.fromTimeLayout;
      RelativeLayout fromTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeLayout == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layoutCostCode;
      LinearLayout layoutCostCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostCode == null) {
        break missingId;
      }

      id = R.id.layoutProject;
      RelativeLayout layoutProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.ll_to_date;
      LinearLayout llToDate = ViewBindings.findChildViewById(rootView, id);
      if (llToDate == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_break;
      CustomLanguageRadioButton rbBreak = ViewBindings.findChildViewById(rootView, id);
      if (rbBreak == null) {
        break missingId;
      }

      id = R.id.rb_project;
      CustomLanguageRadioButton rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      id = R.id.star1;
      CustomTextView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      CustomTextView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      CustomTextView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      CustomTextView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.tTime;
      AppCompatImageView tTime = ViewBindings.findChildViewById(rootView, id);
      if (tTime == null) {
        break missingId;
      }

      id = R.id.tdate;
      AppCompatImageView tdate = ViewBindings.findChildViewById(rootView, id);
      if (tdate == null) {
        break missingId;
      }

      id = R.id.toDateLayout;
      RelativeLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.toTimeLayout;
      RelativeLayout toTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_entry;
      LanguageTextView tvAddEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEntry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.txtModifyCostCode;
      CustomEditText txtModifyCostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyCostCode == null) {
        break missingId;
      }

      id = R.id.txtModifyProject;
      CustomEditText txtModifyProject = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyProject == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is a view of another type, even though
      // every lookup succeeded.
      return new ActivityAddMissedEntryBinding((LinearLayout) rootView, costCodeRequired,
          editFromDate, editFromTime, editToDate, editToTime, fTime, fdate, fromDateLayout,
          fromTimeLayout, groutLayout, imageView1, imageView5, layoutCostCode, layoutProject,
          llToDate, radioGroup, rbBreak, rbProject, star1, star2, star3, star4, tTime, tdate,
          toDateLayout, toTimeLayout, tvAddEntry, tvCancel, txtModifyCostCode, txtModifyProject);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // "com.torvenor:id/editFromDate". This lets the message name the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some views
    // unset. The @NonNull on bind therefore always holds for the value it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
