/*
 * Binds the views of the schedule_detail layout to typed final fields, so callers reach each child
 * without doing their own lookups. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent only when asked, and then pass the root to bind. bind looks up every
 * required child by id in a fixed order and wraps the included description section in its own
 * binding. It then builds the instance, whose fields never change afterwards. A missing child
 * stops construction with an exception that names the missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Instances come only from bind, because the constructor is private, so every field is known to be
 * non-null once an instance exists.
 */
public final class ScheduleDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the given view to LinearLayout, so a layout
   * whose root is a different type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LinearEditTextView letDuration;

  @NonNull
  public final LinearEditTextView letScheduleDate;

  @NonNull
  public final LinearEditTextView letStatus;

  /**
   * The included description section, wrapped in its own binding so that its children are reached
   * through that object's fields.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding llDescription;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvType;

  private ScheduleDetailBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull LinearEditTextView letDuration,
      @NonNull LinearEditTextView letScheduleDate, @NonNull LinearEditTextView letStatus,
      @NonNull ItemDescriptionSectionLayoutBinding llDescription,
      @NonNull LinearLayout llDetail, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView tvAssignTo,
      @NonNull CustomTextView tvEmployee, @NonNull CustomTextView tvEndDate,
      @NonNull CustomTextView tvName, @NonNull CustomTextView tvType) {
    // Stores the views exactly as given; bind has already done the null checks, so none are
    // repeated here.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.letDuration = letDuration;
    this.letScheduleDate = letScheduleDate;
    this.letStatus = letStatus;
    this.llDescription = llDescription;
    this.llDetail = llDetail;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAssignTo = tvAssignTo;
    this.tvEmployee = tvEmployee;
    this.tvEndDate = tvEndDate;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent. The parent is still passed so that the root's layout params
    // come from it. The root is then added by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below. At that
    // point id still holds the last id tried, which is the missing one.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.let_duration;
      LinearEditTextView letDuration = ViewBindings.findChildViewById(rootView, id);
      if (letDuration == null) {
        break missingId;
      }

      id = R.id.let_schedule_date;
      LinearEditTextView letScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (letScheduleDate == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.llDescription;
      View llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }
      // The included root is bound by its own bind, which runs its own required-view checks, so a
      // view missing inside the description section is reported from there and not from the error
      // path below.
      ItemDescriptionSectionLayoutBinding binding_llDescription = ItemDescriptionSectionLayoutBinding.bind(llDescription);

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      LanguageTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      CustomTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast assumes that the layout root is a
      // LinearLayout.
      return new ScheduleDetailBinding((LinearLayout) rootView, SaveBtn, cancel, letDuration,
          letScheduleDate, letStatus, binding_llDescription, llDetail, textTitle, topLayout,
          tvAssignTo, tvEmployee, tvEndDate, tvName, tvType);
    }
    // Example: if R.id.cancel is absent, id still holds it after the break, so getResourceName
    // returns its full package:type/entry name and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
