/*
 * Binds every view of the activity_crew_timecard layout to a typed final field, so callers reach
 * each view directly instead of looking it up by id each time. The inflate overloads build the
 * view tree from the layout and pass its root to bind. bind finds each required child by resource
 * id, wraps the three included sub-layouts in their own binding classes, and builds the instance
 * through the private constructor. bind either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find. The root passed to bind must be a
 * LinearLayout, because bind casts it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.SwipeRefresh;

/**
 * Instances are immutable once built: each field is final and set once by the constructor, and the
 * constructor is private, so bind is the only way to get one.
 */
public final class ActivityCrewTimecardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back unchanged by getRoot; it is the same view object that
   * was passed to bind, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowCostCode;

  @NonNull
  public final AppCompatImageView arrowEmployee;

  @NonNull
  public final AppCompatImageView arrowProject;

  @NonNull
  public final AppCompatImageView arrowTags;

  @NonNull
  public final FrameLayout flCostCode;

  /**
   * Typed as SwipeRefresh rather than a FrameLayout; a field's type follows the view class found
   * under its id, not its name prefix, as with flNew and flStop, which are LinearLayouts.
   */
  @NonNull
  public final SwipeRefresh flDetails;

  @NonNull
  public final FrameLayout flEmployee;

  @NonNull
  public final LinearLayout flNew;

  @NonNull
  public final FrameLayout flProject;

  @NonNull
  public final LinearLayout flStop;

  @NonNull
  public final FrameLayout flTags;

  /**
   * Nested binding for the layout included under id in_note; that layout's own views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  @NonNull
  public final TablayoutBinding inTab;

  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final LinearLayout layoutWorkLocation;

  @NonNull
  public final RecyclerView listViewTimecardLocation;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final SwipeRefresh llHistory;

  @NonNull
  public final SwipeRefresh llNotes;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llPauseStop;

  @NonNull
  public final LinearLayout llResume;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final FrameLayout llTimer;

  @NonNull
  public final LinearLayout mainTags;

  @NonNull
  public final NestedScrollView nsDetails;

  /**
   * The pTv fields are CustomTextView instances found under their own ids, so they are separate
   * views from the tv fields with the same suffix, such as tvClockIn, which is a LanguageTextView.
   */
  @NonNull
  public final CustomTextView pTvClockIn;

  @NonNull
  public final CustomTextView pTvClockOut;

  @NonNull
  public final CustomTextView pTvCostCode;

  @NonNull
  public final CustomTextView pTvEmployee;

  @NonNull
  public final CustomTextView pTvProject;

  @NonNull
  public final CustomTextView pTvTag;

  @NonNull
  public final RecyclerView rvEmployeeLogs;

  @NonNull
  public final RecyclerView rvModifyHistory;

  @NonNull
  public final LanguageTextView tvClockIn;

  @NonNull
  public final LanguageTextView tvClockOut;

  @NonNull
  public final AppCompatTextView tvCostCode;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvEmployee;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final LanguageTextView tvNoAccessMsg;

  @NonNull
  public final LanguageTextView tvNoAccessMsg2;

  @NonNull
  public final LanguageTextView tvNoAccessMsg3;

  @NonNull
  public final AppCompatTextView tvProject;

  @NonNull
  public final AppCompatTextView tvSupervisor;

  @NonNull
  public final AppCompatTextView tvTags;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final LanguageTextView verifyBtn;

  /**
   * Parameters follow the field order and every one is non-null, because bind only calls this
   * after each lookup has succeeded. Adding a view means adding a field, a parameter, an
   * assignment, a lookup in bind and an argument at the same position in bind's constructor call.
   */
  private ActivityCrewTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowCostCode, @NonNull AppCompatImageView arrowEmployee,
      @NonNull AppCompatImageView arrowProject, @NonNull AppCompatImageView arrowTags,
      @NonNull FrameLayout flCostCode, @NonNull SwipeRefresh flDetails,
      @NonNull FrameLayout flEmployee, @NonNull LinearLayout flNew,
      @NonNull FrameLayout flProject, @NonNull LinearLayout flStop, @NonNull FrameLayout flTags,
      @NonNull EditCommonNoteLayoutBinding inNote, @NonNull TablayoutBinding inTab,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull AppCompatImageView ivTag,
      @NonNull LinearLayout layoutWorkLocation, @NonNull RecyclerView listViewTimecardLocation,
      @NonNull LinearLayout llBtns, @NonNull SwipeRefresh llHistory, @NonNull SwipeRefresh llNotes,
      @NonNull LinearLayout llPause, @NonNull LinearLayout llPauseStop,
      @NonNull LinearLayout llResume, @NonNull LinearLayout llStart, @NonNull LinearLayout llStop,
      @NonNull LinearLayout llTags, @NonNull FrameLayout llTimer, @NonNull LinearLayout mainTags,
      @NonNull NestedScrollView nsDetails, @NonNull CustomTextView pTvClockIn,
      @NonNull CustomTextView pTvClockOut, @NonNull CustomTextView pTvCostCode,
      @NonNull CustomTextView pTvEmployee, @NonNull CustomTextView pTvProject,
      @NonNull CustomTextView pTvTag, @NonNull RecyclerView rvEmployeeLogs,
      @NonNull RecyclerView rvModifyHistory, @NonNull LanguageTextView tvClockIn,
      @NonNull LanguageTextView tvClockOut, @NonNull AppCompatTextView tvCostCode,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvEmployee,
      @NonNull CustomTextView tvHardBounce, @NonNull LanguageTextView tvNoAccessMsg,
      @NonNull LanguageTextView tvNoAccessMsg2, @NonNull LanguageTextView tvNoAccessMsg3,
      @NonNull AppCompatTextView tvProject, @NonNull AppCompatTextView tvSupervisor,
      @NonNull AppCompatTextView tvTags, @NonNull AppCompatTextView tvTimer,
      @NonNull LanguageTextView verifyBtn) {
    this.rootView = rootView;
    this.arrowCostCode = arrowCostCode;
    this.arrowEmployee = arrowEmployee;
    this.arrowProject = arrowProject;
    this.arrowTags = arrowTags;
    this.flCostCode = flCostCode;
    this.flDetails = flDetails;
    this.flEmployee = flEmployee;
    this.flNew = flNew;
    this.flProject = flProject;
    this.flStop = flStop;
    this.flTags = flTags;
    this.inNote = inNote;
    this.inTab = inTab;
    this.inToolbar = inToolbar;
    this.ivTag = ivTag;
    this.layoutWorkLocation = layoutWorkLocation;
    this.listViewTimecardLocation = listViewTimecardLocation;
    this.llBtns = llBtns;
    this.llHistory = llHistory;
    this.llNotes = llNotes;
    this.llPause = llPause;
    this.llPauseStop = llPauseStop;
    this.llResume = llResume;
    this.llStart = llStart;
    this.llStop = llStop;
    this.llTags = llTags;
    this.llTimer = llTimer;
    this.mainTags = mainTags;
    this.nsDetails = nsDetails;
    this.pTvClockIn = pTvClockIn;
    this.pTvClockOut = pTvClockOut;
    this.pTvCostCode = pTvCostCode;
    this.pTvEmployee = pTvEmployee;
    this.pTvProject = pTvProject;
    this.pTvTag = pTvTag;
    this.rvEmployeeLogs = rvEmployeeLogs;
    this.rvModifyHistory = rvModifyHistory;
    this.tvClockIn = tvClockIn;
    this.tvClockOut = tvClockOut;
    this.tvCostCode = tvCostCode;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvHardBounce = tvHardBounce;
    this.tvNoAccessMsg = tvNoAccessMsg;
    this.tvNoAccessMsg2 = tvNoAccessMsg2;
    this.tvNoAccessMsg3 = tvNoAccessMsg3;
    this.tvProject = tvProject;
    this.tvSupervisor = tvSupervisor;
    this.tvTags = tvTags;
    this.tvTimer = tvTimer;
    this.verifyBtn = verifyBtn;
  }

  /**
   * Required by ViewBinding; it returns the stored root, so repeated calls give the same view
   * rather than a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere, for example as the content view of an activity.
   */
  @NonNull
  public static ActivityCrewTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attaching are split: the view is always inflated unattached, then added by hand
   * if asked. With attachToParent true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityCrewTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent. Passing
    // parent still lets the root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_crew_timecard, parent, false);
    // Attaching happens here, before bind, so the view is already in parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root stays added to parent, because the exception
    // comes after addView.
    return bind(root);
  }

  /**
   * Checks the ids one at a time in a fixed order and stops at the first one with no matching
   * view, so when several are missing only the first is reported.
   */
  @NonNull
  public static ActivityCrewTimecardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is reassigned before every lookup, so at a break it still holds the failing
    // id. For example, if arrowCostCode is found but arrowEmployee is not, the block exits with id
    // equal to R.id.arrowEmployee.
    missingId: {
      id = R.id.arrowCostCode;
      AppCompatImageView arrowCostCode = ViewBindings.findChildViewById(rootView, id);
      if (arrowCostCode == null) {
        break missingId;
      }

      id = R.id.arrowEmployee;
      AppCompatImageView arrowEmployee = ViewBindings.findChildViewById(rootView, id);
      if (arrowEmployee == null) {
        break missingId;
      }

      id = R.id.arrowProject;
      AppCompatImageView arrowProject = ViewBindings.findChildViewById(rootView, id);
      if (arrowProject == null) {
        break missingId;
      }

      id = R.id.arrowTags;
      AppCompatImageView arrowTags = ViewBindings.findChildViewById(rootView, id);
      if (arrowTags == null) {
        break missingId;
      }

      id = R.id.flCostCode;
      FrameLayout flCostCode = ViewBindings.findChildViewById(rootView, id);
      if (flCostCode == null) {
        break missingId;
      }

      id = R.id.flDetails;
      SwipeRefresh flDetails = ViewBindings.findChildViewById(rootView, id);
      if (flDetails == null) {
        break missingId;
      }

      id = R.id.flEmployee;
      FrameLayout flEmployee = ViewBindings.findChildViewById(rootView, id);
      if (flEmployee == null) {
        break missingId;
      }

      id = R.id.flNew;
      LinearLayout flNew = ViewBindings.findChildViewById(rootView, id);
      if (flNew == null) {
        break missingId;
      }

      id = R.id.flProject;
      FrameLayout flProject = ViewBindings.findChildViewById(rootView, id);
      if (flProject == null) {
        break missingId;
      }

      id = R.id.flStop;
      LinearLayout flStop = ViewBindings.findChildViewById(rootView, id);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.flTags;
      FrameLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, since only its root is needed here; its
      // typed children are resolved by the nested bind call below.
      id = R.id.in_note;
      View inNote = ViewBindings.findChildViewById(rootView, id);
      if (inNote == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and can throw its own
      // missing-view exception. That happens before the later ids in this method are checked.
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_tab;
      View inTab = ViewBindings.findChildViewById(rootView, id);
      if (inTab == null) {
        break missingId;
      }
      // Same pattern as in_note: the tab layout's root must exist under rootView before its
      // binding is created.
      TablayoutBinding binding_inTab = TablayoutBinding.bind(inTab);

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built here, so a missing view inside the toolbar layout surfaces
      // from HeaderToolbarBinding.bind, not from the check below.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layoutWorkLocation;
      LinearLayout layoutWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkLocation == null) {
        break missingId;
      }

      id = R.id.listViewTimecardLocation;
      RecyclerView listViewTimecardLocation = ViewBindings.findChildViewById(rootView, id);
      if (listViewTimecardLocation == null) {
        break missingId;
      }

      id = R.id.llBtns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.llHistory;
      SwipeRefresh llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llNotes;
      SwipeRefresh llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llPause;
      LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.llPauseStop;
      LinearLayout llPauseStop = ViewBindings.findChildViewById(rootView, id);
      if (llPauseStop == null) {
        break missingId;
      }

      id = R.id.llResume;
      LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.llStop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.llTimer;
      FrameLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.mainTags;
      LinearLayout mainTags = ViewBindings.findChildViewById(rootView, id);
      if (mainTags == null) {
        break missingId;
      }

      // Resource ids written with underscores, such as ns_details, map to camelCase field names,
      // so the field name and the layout id differ in spelling.
      id = R.id.ns_details;
      NestedScrollView nsDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsDetails == null) {
        break missingId;
      }

      id = R.id.pTvClockIn;
      CustomTextView pTvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (pTvClockIn == null) {
        break missingId;
      }

      id = R.id.pTvClockOut;
      CustomTextView pTvClockOut = ViewBindings.findChildViewById(rootView, id);
      if (pTvClockOut == null) {
        break missingId;
      }

      id = R.id.pTvCostCode;
      CustomTextView pTvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (pTvCostCode == null) {
        break missingId;
      }

      id = R.id.pTvEmployee;
      CustomTextView pTvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (pTvEmployee == null) {
        break missingId;
      }

      id = R.id.pTvProject;
      CustomTextView pTvProject = ViewBindings.findChildViewById(rootView, id);
      if (pTvProject == null) {
        break missingId;
      }

      id = R.id.pTvTag;
      CustomTextView pTvTag = ViewBindings.findChildViewById(rootView, id);
      if (pTvTag == null) {
        break missingId;
      }

      id = R.id.rvEmployeeLogs;
      RecyclerView rvEmployeeLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployeeLogs == null) {
        break missingId;
      }

      id = R.id.rvModifyHistory;
      RecyclerView rvModifyHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvModifyHistory == null) {
        break missingId;
      }

      id = R.id.tvClockIn;
      LanguageTextView tvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.tvClockOut;
      LanguageTextView tvClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOut == null) {
        break missingId;
      }

      id = R.id.tvCostCode;
      AppCompatTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      AppCompatTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      // Another underscore id, tv_hard_bounce, bound to the field tvHardBounce; the three
      // no-access message ids follow the same rule.
      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg;
      LanguageTextView tvNoAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg2;
      LanguageTextView tvNoAccessMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg3;
      LanguageTextView tvNoAccessMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg3 == null) {
        break missingId;
      }

      id = R.id.tvProject;
      AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvSupervisor;
      AppCompatTextView tvSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervisor == null) {
        break missingId;
      }

      id = R.id.tvTags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every id above resolved, so the code
      // falls through to the constructor call and never reaches the error path.
      id = R.id.verifyBtn;
      LanguageTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The cast is reached only after all lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error. Arguments are matched by
      // position, and many share a type (LinearLayout, FrameLayout, CustomTextView), so swapping
      // two of them still compiles but binds the wrong views.
      return new ActivityCrewTimecardBinding((LinearLayout) rootView, arrowCostCode, arrowEmployee,
          arrowProject, arrowTags, flCostCode, flDetails, flEmployee, flNew, flProject, flStop,
          flTags, binding_inNote, binding_inTab, binding_inToolbar, ivTag, layoutWorkLocation,
          listViewTimecardLocation, llBtns, llHistory, llNotes, llPause, llPauseStop, llResume,
          llStart, llStop, llTags, llTimer, mainTags, nsDetails, pTvClockIn, pTvClockOut,
          pTvCostCode, pTvEmployee, pTvProject, pTvTag, rvEmployeeLogs, rvModifyHistory,
          tvClockIn, tvClockOut, tvCostCode, tvDate, tvEmployee, tvHardBounce, tvNoAccessMsg,
          tvNoAccessMsg2, tvNoAccessMsg3, tvProject, tvSupervisor, tvTags, tvTimer, verifyBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type; the message ends with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
