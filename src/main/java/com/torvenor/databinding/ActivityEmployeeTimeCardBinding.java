/*
 * Binds the views of the activity_employee_time_card layout to typed, final fields so callers
 * reach them without repeated lookups. The inflate overloads inflate the layout and hand its root
 * to bind, which looks up each required child by resource ID, wraps the two included sub-layouts
 * in their own bindings, and only then constructs the holder. Construction is all-or-nothing: the
 * first child that cannot be found stops the lookups and becomes a NullPointerException naming
 * that ID, so a binding that exists always has every field set. The root view must be a
 * LinearLayout, because bind casts it to one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Holds one reference per looked-up view plus the root. Instances are created only by bind through
 * the private constructor, and every field is final, so the set of views never changes after
 * binding.
 */
public final class ActivityEmployeeTimeCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed LinearLayout because bind casts the inflated
   * root to that class before passing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the view bind found under the matching R.id, already cast to the
   * class declared here, and is non-null because bind refuses to build a binding when any lookup
   * fails.
   */
  @NonNull
  public final CustomTextView addPunchBtn;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView7;

  /**
   * A nested binding rather than a view: the included note layout's own views are reached through
   * this object's fields, built by EditCommonNoteLayoutBinding.bind on the included root.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  /**
   * Nested binding for the included toolbar layout, built the same way as inNote from the view
   * found under in_toolbar.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivEditCostCode;

  @NonNull
  public final AppCompatImageView ivEditProject;

  @NonNull
  public final AppCompatImageView ivEditSt;

  @NonNull
  public final LinearLayout llCostCode;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llServiceTicket;

  @NonNull
  public final LinearLayout llStopHeaderView;

  @NonNull
  public final LinearLayout llStopViewAnjury;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llTimeCardHistory;

  @NonNull
  public final LinearLayout llTimeCardWorkLocation;

  @NonNull
  public final LinearLayout llTimecardModifiedHistory;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llTimerBtnView;

  @NonNull
  public final CustomTextView modifyBtn;

  @NonNull
  public final CustomTextView noAccessMsg;

  @NonNull
  public final CustomTextView pauseBtn;

  @NonNull
  public final CustomTextView resumeBtn;

  /**
   * bind only finds these lists; nothing in this class attaches an adapter or layout manager, so a
   * RecyclerView shows no items until the caller sets them.
   */
  @NonNull
  public final RecyclerView rvTimeCardHistory;

  @NonNull
  public final RecyclerView rvTimeCardModifiedHistory;

  @NonNull
  public final RecyclerView rvTimeCardWorkLocation;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CustomTextView startBtn;

  @NonNull
  public final CustomTextView stopBtn;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvEmployeeName;

  @NonNull
  public final CustomTextView tvInjuryDesc;

  @NonNull
  public final CustomTextView tvInjuryYesNo;

  @NonNull
  public final CustomTextView tvOverTime;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvServiceTicket;

  @NonNull
  public final CustomTextView tvTag;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTimer;

  @NonNull
  public final CustomTextView verifyBtn;

  /**
   * Private so that bind is the only way to obtain an instance; it passes arguments in exactly
   * this parameter order, and several share a type, so reordering parameters here without matching
   * the call would silently swap views.
   */
  private ActivityEmployeeTimeCardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView addPunchBtn, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView7, @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull AppCompatImageView ivEditCostCode,
      @NonNull AppCompatImageView ivEditProject, @NonNull AppCompatImageView ivEditSt,
      @NonNull LinearLayout llCostCode, @NonNull LinearLayout llMap, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llServiceTicket, @NonNull LinearLayout llStopHeaderView,
      @NonNull LinearLayout llStopViewAnjury, @NonNull LinearLayout llTags,
      @NonNull LinearLayout llTimeCardHistory, @NonNull LinearLayout llTimeCardWorkLocation,
      @NonNull LinearLayout llTimecardModifiedHistory, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llTimerBtnView, @NonNull CustomTextView modifyBtn,
      @NonNull CustomTextView noAccessMsg, @NonNull CustomTextView pauseBtn,
      @NonNull CustomTextView resumeBtn, @NonNull RecyclerView rvTimeCardHistory,
      @NonNull RecyclerView rvTimeCardModifiedHistory,
      @NonNull RecyclerView rvTimeCardWorkLocation, @NonNull NestedScrollView scrollview,
      @NonNull CustomTextView startBtn, @NonNull CustomTextView stopBtn,
      @NonNull CustomTextView tvCostCode, @NonNull CustomTextView tvEmployeeName,
      @NonNull CustomTextView tvInjuryDesc, @NonNull CustomTextView tvInjuryYesNo,
      @NonNull CustomTextView tvOverTime, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvServiceTicket, @NonNull CustomTextView tvTag,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTimer,
      @NonNull CustomTextView verifyBtn) {
    // Plain assignment with no checks; the non-null guarantee comes entirely from bind's lookups
    // before this constructor is called.
    this.rootView = rootView;
    this.addPunchBtn = addPunchBtn;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.inNote = inNote;
    this.inToolbar = inToolbar;
    this.ivEditCostCode = ivEditCostCode;
    this.ivEditProject = ivEditProject;
    this.ivEditSt = ivEditSt;
    this.llCostCode = llCostCode;
    this.llMap = llMap;
    this.llProject = llProject;
    this.llServiceTicket = llServiceTicket;
    this.llStopHeaderView = llStopHeaderView;
    this.llStopViewAnjury = llStopViewAnjury;
    this.llTags = llTags;
    this.llTimeCardHistory = llTimeCardHistory;
    this.llTimeCardWorkLocation = llTimeCardWorkLocation;
    this.llTimecardModifiedHistory = llTimecardModifiedHistory;
    this.llTimer = llTimer;
    this.llTimerBtnView = llTimerBtnView;
    this.modifyBtn = modifyBtn;
    this.noAccessMsg = noAccessMsg;
    this.pauseBtn = pauseBtn;
    this.resumeBtn = resumeBtn;
    this.rvTimeCardHistory = rvTimeCardHistory;
    this.rvTimeCardModifiedHistory = rvTimeCardModifiedHistory;
    this.rvTimeCardWorkLocation = rvTimeCardWorkLocation;
    this.scrollview = scrollview;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
    this.tvCostCode = tvCostCode;
    this.tvEmployeeName = tvEmployeeName;
    this.tvInjuryDesc = tvInjuryDesc;
    this.tvInjuryYesNo = tvInjuryYesNo;
    this.tvOverTime = tvOverTime;
    this.tvProject = tvProject;
    this.tvServiceTicket = tvServiceTicket;
    this.tvTag = tvTag;
    this.tvTags = tvTags;
    this.tvTimer = tvTimer;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, i.e. the top of the inflated hierarchy,
    // which is the view a caller attaches or sets as content.
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here, because the three-argument form calls parent.addView when
    // attachToParent is true and parent would be null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent is still used to create matching layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_employee_time_card, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so the root added to parent is the same view bind
      // receives and getRoot later returns.
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so any missing view surfaces as bind's
    // NullPointerException after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeTimeCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so the exception below names its ID.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still
    // holding the ID just attempted; reaching the end of the block instead means the return below
    // has already run.
    missingId: {
      // id is set before each lookup so that a break reports exactly this entry; if both
      // addPunchBtn and verifyBtn were absent, only addPunchBtn would be reported because it is
      // checked first.
      id = R.id.addPunchBtn;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this ID but of another class throws ClassCastException here rather than the
      // missing-view exception.
      CustomTextView addPunchBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPunchBtn == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.in_note;
      // Looked up as a plain View because the include's root is wrapped in a binding instead of
      // being stored directly.
      View inNote = ViewBindings.findChildViewById(rootView, id);
      if (inNote == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a null root; its
      // result replaces the raw view in the constructor call.
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_toolbar;
      // Same pattern as in_note: fetched as a View, checked for null, then wrapped in its own
      // binding before the remaining lookups continue.
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.iv_edit_cost_code;
      AppCompatImageView ivEditCostCode = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCostCode == null) {
        break missingId;
      }

      id = R.id.iv_edit_project;
      AppCompatImageView ivEditProject = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProject == null) {
        break missingId;
      }

      id = R.id.iv_edit_st;
      AppCompatImageView ivEditSt = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSt == null) {
        break missingId;
      }

      id = R.id.ll_cost_code;
      LinearLayout llCostCode = ViewBindings.findChildViewById(rootView, id);
      if (llCostCode == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_service_ticket;
      LinearLayout llServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTicket == null) {
        break missingId;
      }

      id = R.id.ll_stop_header_view;
      LinearLayout llStopHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (llStopHeaderView == null) {
        break missingId;
      }

      // The ID spelling ll_stop_view_anjury must match the layout resource exactly; any change on
      // either side breaks this lookup.
      id = R.id.ll_stop_view_anjury;
      LinearLayout llStopViewAnjury = ViewBindings.findChildViewById(rootView, id);
      if (llStopViewAnjury == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.ll_time_card_history;
      LinearLayout llTimeCardHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTimeCardHistory == null) {
        break missingId;
      }

      id = R.id.ll_time_card_work_location;
      LinearLayout llTimeCardWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (llTimeCardWorkLocation == null) {
        break missingId;
      }

      id = R.id.ll_timecard_modified_history;
      LinearLayout llTimecardModifiedHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTimecardModifiedHistory == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_timer_btn_view;
      LinearLayout llTimerBtnView = ViewBindings.findChildViewById(rootView, id);
      if (llTimerBtnView == null) {
        break missingId;
      }

      id = R.id.modifyBtn;
      CustomTextView modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.noAccessMsg;
      CustomTextView noAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (noAccessMsg == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      CustomTextView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.resumeBtn;
      CustomTextView resumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeBtn == null) {
        break missingId;
      }

      // The three RecyclerViews are checked in the same order as their fields, so a missing list
      // is reported before any later text view.
      id = R.id.rv_time_card_history;
      RecyclerView rvTimeCardHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCardHistory == null) {
        break missingId;
      }

      id = R.id.rv_time_card_modified_history;
      RecyclerView rvTimeCardModifiedHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCardModifiedHistory == null) {
        break missingId;
      }

      id = R.id.rv_time_card_work_location;
      RecyclerView rvTimeCardWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCardWorkLocation == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.startBtn;
      CustomTextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      CustomTextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      CustomTextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tv_injury_desc;
      CustomTextView tvInjuryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInjuryDesc == null) {
        break missingId;
      }

      id = R.id.tv_injury_yes_no;
      CustomTextView tvInjuryYesNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInjuryYesNo == null) {
        break missingId;
      }

      id = R.id.tv_over_time;
      CustomTextView tvOverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverTime == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_service_ticket;
      CustomTextView tvServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTicket == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CustomTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      CustomTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Last lookup; if it succeeds control leaves the checks and constructs the binding, so the
      // error path below is reached only through a break.
      id = R.id.verifyBtn;
      CustomTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; the lookups above only cover its
      // descendants, so a layout whose root has another type passes them and then fails here with
      // ClassCastException.
      return new ActivityEmployeeTimeCardBinding((LinearLayout) rootView, addPunchBtn, imageView1,
          imageView2, imageView5, imageView7, binding_inNote, binding_inToolbar, ivEditCostCode,
          ivEditProject, ivEditSt, llCostCode, llMap, llProject, llServiceTicket, llStopHeaderView,
          llStopViewAnjury, llTags, llTimeCardHistory, llTimeCardWorkLocation,
          llTimecardModifiedHistory, llTimer, llTimerBtnView, modifyBtn, noAccessMsg, pauseBtn,
          resumeBtn, rvTimeCardHistory, rvTimeCardModifiedHistory, rvTimeCardWorkLocation,
          scrollview, startBtn, stopBtn, tvCostCode, tvEmployeeName, tvInjuryDesc, tvInjuryYesNo,
          tvOverTime, tvProject, tvServiceTicket, tvTag, tvTags, tvTimer, verifyBtn);
    }
    // The resource name has the form package:type/entry, so a missing stop button is reported as
    // "Missing required view with ID: com.torvenor:id/stopBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // bound object; concat builds the message from the fixed prefix and the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
