/*
 * Binds the views of the add_crew_employee_time_card layout to typed, final fields so callers can
 * reach each widget without looking it up by ID. The inflate methods create the view tree and hand
 * its root to bind. bind looks up every required ID under that root in a fixed order and stops at
 * the first one not found. If all are found, it builds one immutable instance whose fields point
 * at views inside that tree; if any is missing, it throws naming the missing resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances are built only through bind, so every public field is non-null and stays fixed for the
 * object's life; calling bind twice on the same root gives two objects that refer to the same
 * views.
 */
public final class AddCrewEmployeeTimeCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.EmployeeLayout, which is a separate lookup from employeeLayout below; each
   * field receives whatever view carries its own ID.
   */
  @NonNull
  public final RelativeLayout EmployeeLayout;

  @NonNull
  public final AppCompatImageView calender1;

  @NonNull
  public final CustomTextView crewTimeCard;

  @NonNull
  public final CustomTextView editDate;

  @NonNull
  public final LinearLayout edittext;

  @NonNull
  public final RelativeLayout employeeLayout;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow10;

  @NonNull
  public final AppCompatImageView ivArrowCostCode;

  @NonNull
  public final AppCompatImageView ivArrowTags;

  @NonNull
  public final AppCompatImageView ivEditProject;

  @NonNull
  public final AppCompatImageView ivProjectArrow;

  @NonNull
  public final LinearLayout layoutWorkLocation;

  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final RecyclerView listViewModifiedTimecardHistory;

  @NonNull
  public final RecyclerView listViewTimecardHistory;

  @NonNull
  public final RecyclerView listViewTimecardLocation;

  @NonNull
  public final LinearLayout llEmpProject;

  @NonNull
  public final LinearLayout llPauseBreak;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Typed as AppCompatImageView, so the view with this ID must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mapview;

  @NonNull
  public final LinearLayout modiFyHistory;

  @NonNull
  public final CustomTextView noAccessMsg;

  @NonNull
  public final LanguageTextView pauseBtn;

  @NonNull
  public final RelativeLayout prepareLayout;

  @NonNull
  public final RelativeLayout relativeEmployee;

  @NonNull
  public final LanguageTextView resumeBtn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerGroup;

  @NonNull
  public final LanguageTextView startBtn;

  @NonNull
  public final LanguageTextView stopBtn;

  @NonNull
  public final LinearLayout timeCardLayouts;

  @NonNull
  public final CustomTextView totleTime;

  @NonNull
  public final AppCompatImageView tvAddEmp;

  @NonNull
  public final CustomTextView txtCostCode;

  @NonNull
  public final CustomTextView txtEmployee;

  @NonNull
  public final CustomTextView txtLastModify;

  @NonNull
  public final CustomTextView txtPrepare;

  @NonNull
  public final CustomTextView txtProject;

  @NonNull
  public final CustomTextView txtTags;

  @NonNull
  public final LanguageTextView verifyBtn;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies bind, but only base View
   * methods are available without a cast; viewmain and viewmodifyhistory follow the same rule.
   */
  @NonNull
  public final View viewhistory;

  @NonNull
  public final View viewmain;

  @NonNull
  public final View viewmodifyhistory;

  private AddCrewEmployeeTimeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmployeeLayout, @NonNull AppCompatImageView calender1,
      @NonNull CustomTextView crewTimeCard, @NonNull CustomTextView editDate,
      @NonNull LinearLayout edittext, @NonNull RelativeLayout employeeLayout,
      @NonNull RelativeLayout groutLayout, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow10, @NonNull AppCompatImageView ivArrowCostCode,
      @NonNull AppCompatImageView ivArrowTags, @NonNull AppCompatImageView ivEditProject,
      @NonNull AppCompatImageView ivProjectArrow, @NonNull LinearLayout layoutWorkLocation,
      @NonNull RecyclerView listItem, @NonNull RecyclerView listViewModifiedTimecardHistory,
      @NonNull RecyclerView listViewTimecardHistory,
      @NonNull RecyclerView listViewTimecardLocation, @NonNull LinearLayout llEmpProject,
      @NonNull LinearLayout llPauseBreak, @NonNull LinearLayout llTags,
      @NonNull AppCompatImageView mapview, @NonNull LinearLayout modiFyHistory,
      @NonNull CustomTextView noAccessMsg, @NonNull LanguageTextView pauseBtn,
      @NonNull RelativeLayout prepareLayout, @NonNull RelativeLayout relativeEmployee,
      @NonNull LanguageTextView resumeBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerGroup, @NonNull LanguageTextView startBtn,
      @NonNull LanguageTextView stopBtn, @NonNull LinearLayout timeCardLayouts,
      @NonNull CustomTextView totleTime, @NonNull AppCompatImageView tvAddEmp,
      @NonNull CustomTextView txtCostCode, @NonNull CustomTextView txtEmployee,
      @NonNull CustomTextView txtLastModify, @NonNull CustomTextView txtPrepare,
      @NonNull CustomTextView txtProject, @NonNull CustomTextView txtTags,
      @NonNull LanguageTextView verifyBtn, @NonNull View viewhistory, @NonNull View viewmain,
      @NonNull View viewmodifyhistory) {
    // Each parameter goes straight to the field of the same name; the order of assignment has no
    // effect because the fields are never read here.
    this.rootView = rootView;
    this.EmployeeLayout = EmployeeLayout;
    this.calender1 = calender1;
    this.crewTimeCard = crewTimeCard;
    this.editDate = editDate;
    this.edittext = edittext;
    this.employeeLayout = employeeLayout;
    this.groutLayout = groutLayout;
    this.ivArrow1 = ivArrow1;
    this.ivArrow10 = ivArrow10;
    this.ivArrowCostCode = ivArrowCostCode;
    this.ivArrowTags = ivArrowTags;
    this.ivEditProject = ivEditProject;
    this.ivProjectArrow = ivProjectArrow;
    this.layoutWorkLocation = layoutWorkLocation;
    this.listItem = listItem;
    this.listViewModifiedTimecardHistory = listViewModifiedTimecardHistory;
    this.listViewTimecardHistory = listViewTimecardHistory;
    this.listViewTimecardLocation = listViewTimecardLocation;
    this.llEmpProject = llEmpProject;
    this.llPauseBreak = llPauseBreak;
    this.llTags = llTags;
    this.mapview = mapview;
    this.modiFyHistory = modiFyHistory;
    this.noAccessMsg = noAccessMsg;
    this.pauseBtn = pauseBtn;
    this.prepareLayout = prepareLayout;
    this.relativeEmployee = relativeEmployee;
    this.resumeBtn = resumeBtn;
    this.scrollview = scrollview;
    this.spinnerGroup = spinnerGroup;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
    this.timeCardLayouts = timeCardLayouts;
    this.totleTime = totleTime;
    this.tvAddEmp = tvAddEmp;
    this.txtCostCode = txtCostCode;
    this.txtEmployee = txtEmployee;
    this.txtLastModify = txtLastModify;
    this.txtPrepare = txtPrepare;
    this.txtProject = txtProject;
    this.txtTags = txtTags;
    this.verifyBtn = verifyBtn;
    this.viewhistory = viewhistory;
    this.viewmain = viewmain;
    this.viewmodifyhistory = viewmodifyhistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, so adding it to a window or removing it
    // moves every bound child with it.
    return rootView;
  }

  @NonNull
  public static AddCrewEmployeeTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false: the root is
    // created detached, and because no parent is given, the inflater ignores the root's layout_
    // attributes, so the caller must supply layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCrewEmployeeTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but with attach set to false, so the inflater can build layout params
    // for the root from that parent without adding it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.add_crew_employee_time_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with true and a null parent this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AddCrewEmployeeTimeCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, control leaves the block with
    // this still set, so the exception after the block names exactly the view that was not found.
    int id;
    // A labeled block used as a jump target: each break skips the rest of the lookups and the
    // constructor call and lands on the error path after the block; running to the end returns
    // from inside.
    missingId: {
      // findViewById searches the root itself and its descendants, so a view with this ID anywhere
      // in the tree satisfies the check, and the first match found is used if the ID is repeated.
      id = R.id.EmployeeLayout;
      RelativeLayout EmployeeLayout = rootView.findViewById(id);
      if (EmployeeLayout == null) {
        break missingId;
      }

      id = R.id.calender1;
      AppCompatImageView calender1 = rootView.findViewById(id);
      if (calender1 == null) {
        break missingId;
      }

      id = R.id.crewTimeCard;
      CustomTextView crewTimeCard = rootView.findViewById(id);
      if (crewTimeCard == null) {
        break missingId;
      }

      id = R.id.editDate;
      CustomTextView editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edittext;
      LinearLayout edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.employeeLayout;
      RelativeLayout employeeLayout = rootView.findViewById(id);
      if (employeeLayout == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = rootView.findViewById(id);
      if (groutLayout == null) {
        break missingId;
      }

      // The resource names here use underscores (iv_arrow1), while the fields use camel case
      // (ivArrow1); the field name carries no meaning for the lookup, only the R.id constant does.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow10;
      AppCompatImageView ivArrow10 = rootView.findViewById(id);
      if (ivArrow10 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_cost_code;
      AppCompatImageView ivArrowCostCode = rootView.findViewById(id);
      if (ivArrowCostCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow_tags;
      AppCompatImageView ivArrowTags = rootView.findViewById(id);
      if (ivArrowTags == null) {
        break missingId;
      }

      id = R.id.iv_edit_project;
      AppCompatImageView ivEditProject = rootView.findViewById(id);
      if (ivEditProject == null) {
        break missingId;
      }

      id = R.id.iv_project_arrow;
      AppCompatImageView ivProjectArrow = rootView.findViewById(id);
      if (ivProjectArrow == null) {
        break missingId;
      }

      id = R.id.layoutWorkLocation;
      LinearLayout layoutWorkLocation = rootView.findViewById(id);
      if (layoutWorkLocation == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing, the error
      // always names the earliest one in this sequence, never a later one.
      id = R.id.list_item;
      RecyclerView listItem = rootView.findViewById(id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.listViewModifiedTimecardHistory;
      RecyclerView listViewModifiedTimecardHistory = rootView.findViewById(id);
      if (listViewModifiedTimecardHistory == null) {
        break missingId;
      }

      id = R.id.listViewTimecardHistory;
      RecyclerView listViewTimecardHistory = rootView.findViewById(id);
      if (listViewTimecardHistory == null) {
        break missingId;
      }

      id = R.id.listViewTimecardLocation;
      RecyclerView listViewTimecardLocation = rootView.findViewById(id);
      if (listViewTimecardLocation == null) {
        break missingId;
      }

      id = R.id.ll_emp_project;
      LinearLayout llEmpProject = rootView.findViewById(id);
      if (llEmpProject == null) {
        break missingId;
      }

      id = R.id.ll_pause_break;
      LinearLayout llPauseBreak = rootView.findViewById(id);
      if (llPauseBreak == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.mapview;
      AppCompatImageView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.modiFyHistory;
      LinearLayout modiFyHistory = rootView.findViewById(id);
      if (modiFyHistory == null) {
        break missingId;
      }

      id = R.id.noAccessMsg;
      CustomTextView noAccessMsg = rootView.findViewById(id);
      if (noAccessMsg == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      LanguageTextView pauseBtn = rootView.findViewById(id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.prepareLayout;
      RelativeLayout prepareLayout = rootView.findViewById(id);
      if (prepareLayout == null) {
        break missingId;
      }

      id = R.id.relativeEmployee;
      RelativeLayout relativeEmployee = rootView.findViewById(id);
      if (relativeEmployee == null) {
        break missingId;
      }

      id = R.id.resumeBtn;
      LanguageTextView resumeBtn = rootView.findViewById(id);
      if (resumeBtn == null) {
        break missingId;
      }

      // The return type is inferred from the variable, so a view with this ID that is not a
      // NestedScrollView raises ClassCastException here rather than the missing-view exception
      // below.
      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerGroup;
      Spinner spinnerGroup = rootView.findViewById(id);
      if (spinnerGroup == null) {
        break missingId;
      }

      id = R.id.startBtn;
      LanguageTextView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      LanguageTextView stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.timeCardLayouts;
      LinearLayout timeCardLayouts = rootView.findViewById(id);
      if (timeCardLayouts == null) {
        break missingId;
      }

      id = R.id.totleTime;
      CustomTextView totleTime = rootView.findViewById(id);
      if (totleTime == null) {
        break missingId;
      }

      id = R.id.tvAddEmp;
      AppCompatImageView tvAddEmp = rootView.findViewById(id);
      if (tvAddEmp == null) {
        break missingId;
      }

      id = R.id.txtCostCode;
      CustomTextView txtCostCode = rootView.findViewById(id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtEmployee;
      CustomTextView txtEmployee = rootView.findViewById(id);
      if (txtEmployee == null) {
        break missingId;
      }

      id = R.id.txtLastModify;
      CustomTextView txtLastModify = rootView.findViewById(id);
      if (txtLastModify == null) {
        break missingId;
      }

      id = R.id.txtPrepare;
      CustomTextView txtPrepare = rootView.findViewById(id);
      if (txtPrepare == null) {
        break missingId;
      }

      id = R.id.txtProject;
      CustomTextView txtProject = rootView.findViewById(id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtTags;
      CustomTextView txtTags = rootView.findViewById(id);
      if (txtTags == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      LanguageTextView verifyBtn = rootView.findViewById(id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.viewhistory;
      View viewhistory = rootView.findViewById(id);
      if (viewhistory == null) {
        break missingId;
      }

      id = R.id.viewmain;
      View viewmain = rootView.findViewById(id);
      if (viewmain == null) {
        break missingId;
      }

      // This is the last required lookup; every ID in the block is mandatory, since the class
      // offers no optional fields that could be left null.
      id = R.id.viewmodifyhistory;
      View viewmodifyhistory = rootView.findViewById(id);
      if (viewmodifyhistory == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the root passed
      // to bind to be a RelativeLayout, for example the view that inflate created from this
      // layout.
      return new AddCrewEmployeeTimeCardBinding((RelativeLayout) rootView, EmployeeLayout,
          calender1, crewTimeCard, editDate, edittext, employeeLayout, groutLayout, ivArrow1,
          ivArrow10, ivArrowCostCode, ivArrowTags, ivEditProject, ivProjectArrow,
          layoutWorkLocation, listItem, listViewModifiedTimecardHistory, listViewTimecardHistory,
          listViewTimecardLocation, llEmpProject, llPauseBreak, llTags, mapview, modiFyHistory,
          noAccessMsg, pauseBtn, prepareLayout, relativeEmployee, resumeBtn, scrollview,
          spinnerGroup, startBtn, stopBtn, timeCardLayouts, totleTime, tvAddEmp, txtCostCode,
          txtEmployee, txtLastModify, txtPrepare, txtProject, txtTags, verifyBtn, viewhistory,
          viewmain, viewmodifyhistory);
    }
    // Turns the numeric ID left by the failed lookup back into its resource name, for example
    // R.id.spinnerGroup gives its full package-qualified name, so the message identifies the view
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type will also catch a layout
    // missing one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
