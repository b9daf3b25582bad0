/*
 * Holds typed references to the views of the action_crew_employee layout, whose top view is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * nineteen child ids in a fixed order and either builds an instance holding all of them or throws,
 * naming the first id it could not find. The constructor is private, so bind is the only way to
 * get an instance, and every public field of a returned object refers to a view that was found in
 * the tree getRoot returns.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;

public final class ActionCrewEmployeeBinding implements ViewBinding {
  /**
   * bind casts the view it was given to RelativeLayout before storing it here, so a tree whose top
   * view is of another class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final AppCompatImageView calender1;

  @NonNull
  public final AppCompatImageView calender2;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomTextView cancelBtn;

  @NonNull
  public final CustomTextView clockInBtn;

  @NonNull
  public final TextInputLayoutCustom dateInpuLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final RecyclerView directoryRecyclerView;

  @NonNull
  public final LinearLayout editArea;

  @NonNull
  public final CustomEditText editClockInTime;

  @NonNull
  public final CustomEditText editDate;

  @NonNull
  public final CustomLanguageCheckBox employeeSelection;

  @NonNull
  public final LinearLayout llTitleHeader;

  @NonNull
  public final TextInputLayoutCustom textHint;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView titleHeader;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout topLayout1;

  /**
   * Only stores the arguments and does no lookups; it runs only after bind has checked each
   * reference for null.
   */
  private ActionCrewEmployeeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull AppCompatImageView calender1,
      @NonNull AppCompatImageView calender2, @NonNull CustomTextView cancel,
      @NonNull CustomTextView cancelBtn, @NonNull CustomTextView clockInBtn,
      @NonNull TextInputLayoutCustom dateInpuLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull RecyclerView directoryRecyclerView, @NonNull LinearLayout editArea,
      @NonNull CustomEditText editClockInTime, @NonNull CustomEditText editDate,
      @NonNull CustomLanguageCheckBox employeeSelection, @NonNull LinearLayout llTitleHeader,
      @NonNull TextInputLayoutCustom textHint, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView titleHeader, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout topLayout1) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.calender1 = calender1;
    this.calender2 = calender2;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.clockInBtn = clockInBtn;
    this.dateInpuLayout = dateInpuLayout;
    this.descriptionLayout = descriptionLayout;
    this.directoryRecyclerView = directoryRecyclerView;
    this.editArea = editArea;
    this.editClockInTime = editClockInTime;
    this.editDate = editDate;
    this.employeeSelection = employeeSelection;
    this.llTitleHeader = llTitleHeader;
    this.textHint = textHint;
    this.textTitle = textTitle;
    this.titleHeader = titleHeader;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCrewEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters set on the layout's top view are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCrewEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters for the new
    // root; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.action_crew_employee, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException. The view is added before bind runs, so if bind then throws, the
      // view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCrewEmployeeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was not found.
    // Example: if SaveBtn and both calender views exist but cancel does not, id holds R.id.cancel
    // at the break and the message names cancel.
    missingId: {
      id = R.id.SaveBtn;
      // The lookup's result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.calender1;
      AppCompatImageView calender1 = ViewBindings.findChildViewById(rootView, id);
      if (calender1 == null) {
        break missingId;
      }

      id = R.id.calender2;
      AppCompatImageView calender2 = ViewBindings.findChildViewById(rootView, id);
      if (calender2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      CustomTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clockInBtn;
      CustomTextView clockInBtn = ViewBindings.findChildViewById(rootView, id);
      if (clockInBtn == null) {
        break missingId;
      }

      id = R.id.dateInpuLayout;
      TextInputLayoutCustom dateInpuLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInpuLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // The layout id is directory_recycler_view, while the field is named directoryRecyclerView.
      id = R.id.directory_recycler_view;
      RecyclerView directoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.editArea;
      LinearLayout editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.editClockInTime;
      CustomEditText editClockInTime = ViewBindings.findChildViewById(rootView, id);
      if (editClockInTime == null) {
        break missingId;
      }

      id = R.id.editDate;
      CustomEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.employeeSelection;
      CustomLanguageCheckBox employeeSelection = ViewBindings.findChildViewById(rootView, id);
      if (employeeSelection == null) {
        break missingId;
      }

      id = R.id.ll_title_header;
      LinearLayout llTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHeader == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextInputLayoutCustom textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      CustomTextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topLayout1;
      RelativeLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The argument order must match the
      // constructor, since many parameters share a type and a swap would still compile.
      return new ActionCrewEmployeeBinding((RelativeLayout) rootView, SaveBtn, calender1, calender2,
          cancel, cancelBtn, clockInBtn, dateInpuLayout, descriptionLayout, directoryRecyclerView,
          editArea, editClockInTime, editDate, employeeSelection, llTitleHeader, textHint,
          textTitle, titleHeader, topLayout, topLayout1);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the message; it
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
