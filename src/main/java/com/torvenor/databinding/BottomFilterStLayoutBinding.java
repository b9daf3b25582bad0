/*
 * Wraps R.layout.bottom_filter_st_layout in an object holding typed, non-null references to its
 * LinearLayout root and nineteen children found by id: nine LanguageTextView, seven LinearLayout,
 * one AppCompatImageView, one CustomSpinner and one CustomTextView. The inflate overloads produce
 * the view tree and hand it to bind, which looks up every child in a fixed order before calling
 * the private constructor. A single missing id aborts the whole bind with a NullPointerException
 * that names it, so a caller never gets a partly filled binding.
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
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class BottomFilterStLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnApply;

  @NonNull
  public final LanguageTextView btnReset;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CustomSpinner rsSpinner;

  @NonNull
  public final LinearLayout tfDirectory;

  @NonNull
  public final LinearLayout tfEndDate;

  @NonNull
  public final LinearLayout tfPriority;

  @NonNull
  public final LinearLayout tfProject;

  @NonNull
  public final LinearLayout tfRecordStatus;

  @NonNull
  public final LinearLayout tfStartDate;

  @NonNull
  public final LinearLayout tfStatus;

  @NonNull
  public final LanguageTextView tvDirectory;

  @NonNull
  public final LanguageTextView tvEndDate;

  @NonNull
  public final LanguageTextView tvPriority;

  @NonNull
  public final LanguageTextView tvProject;

  @NonNull
  public final LanguageTextView tvRecordStatus;

  @NonNull
  public final LanguageTextView tvStartDate;

  @NonNull
  public final LanguageTextView tvStatus;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Seven LinearLayout and nine LanguageTextView parameters sit side by side, so the argument
   * order in bind must match this list exactly. A swap compiles and silently binds, say,
   * tfEndDate's view to tfStartDate.
   */
  private BottomFilterStLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnApply, @NonNull LanguageTextView btnReset,
      @NonNull AppCompatImageView ivClose, @NonNull CustomSpinner rsSpinner,
      @NonNull LinearLayout tfDirectory, @NonNull LinearLayout tfEndDate,
      @NonNull LinearLayout tfPriority, @NonNull LinearLayout tfProject,
      @NonNull LinearLayout tfRecordStatus, @NonNull LinearLayout tfStartDate,
      @NonNull LinearLayout tfStatus, @NonNull LanguageTextView tvDirectory,
      @NonNull LanguageTextView tvEndDate, @NonNull LanguageTextView tvPriority,
      @NonNull LanguageTextView tvProject, @NonNull LanguageTextView tvRecordStatus,
      @NonNull LanguageTextView tvStartDate, @NonNull LanguageTextView tvStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.rsSpinner = rsSpinner;
    this.tfDirectory = tfDirectory;
    this.tfEndDate = tfEndDate;
    this.tfPriority = tfPriority;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStartDate = tfStartDate;
    this.tfStatus = tfStatus;
    this.tvDirectory = tvDirectory;
    this.tvEndDate = tvEndDate;
    this.tvPriority = tvPriority;
    this.tvProject = tvProject;
    this.tvRecordStatus = tvRecordStatus;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFilterStLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a detached tree with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFilterStLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent only shape layout params. attachToParent then
    // decides whether addView runs, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bottom_filter_st_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFilterStLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below without a
    // chain of returns or nested ifs.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the failed one. If
      // both R.id.tfProject and R.id.tvTitle were absent, tfProject is reported because it comes
      // first.
      id = R.id.btnApply;
      LanguageTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      LanguageTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rsSpinner;
      // The result is cast to CustomSpinner on assignment, so a view with this id but another
      // class throws ClassCastException before the null check.
      CustomSpinner rsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rsSpinner == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      LinearLayout tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfEndDate;
      LinearLayout tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfPriority;
      LinearLayout tfPriority = ViewBindings.findChildViewById(rootView, id);
      if (tfPriority == null) {
        break missingId;
      }

      id = R.id.tfProject;
      LinearLayout tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      LinearLayout tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      LinearLayout tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      LinearLayout tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tvDirectory;
      LanguageTextView tvDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectory == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      LanguageTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvPriority;
      LanguageTextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tvProject;
      LanguageTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvRecordStatus;
      LanguageTextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      LanguageTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      LanguageTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The root is cast
      // unchecked, so a non-LinearLayout root throws ClassCastException here.
      return new BottomFilterStLayoutBinding((LinearLayout) rootView, btnApply, btnReset, ivClose,
          rsSpinner, tfDirectory, tfEndDate, tfPriority, tfProject, tfRecordStatus, tfStartDate,
          tfStatus, tvDirectory, tvEndDate, tvPriority, tvProject, tvRecordStatus, tvStartDate,
          tvStatus, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. one ending in
    // id/tfStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
