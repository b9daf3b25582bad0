/*
 * Gives typed access to the views of the dialog_clock_in_resume_emp_timecard layout, so callers
 * need no id lookups of their own. inflate builds the view tree from that layout, adds it to a
 * parent only when asked, and then passes the root to bind. bind finds each required child by id
 * in a fixed order. It either returns an instance whose fields are all non-null or throws, naming
 * the first id it could not find. The LinearLayout root and every field are set once at
 * construction. The cost-code marker is exposed as a nested LayoutStarBinding rather than as a
 * plain view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * An instance can only come from bind, because the constructor is private, so holding one means
 * every listed view was present beneath the root.
 */
public final class DialogClockInResumeEmpTimecardBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned by getRoot. Every other field points at a view
   * inside it, so replacing the root would leave those fields pointing at the old tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btn1;

  @NonNull
  public final LanguageTextView btn2;

  @NonNull
  public final AppCompatImageView btnClock;

  @NonNull
  public final AppCompatImageView btnMap;

  @NonNull
  public final AppCompatImageView btnMapST;

  /**
   * Holds a binding, not a view. Callers reach the included star layout's own views through it
   * rather than through a direct reference here.
   */
  @NonNull
  public final LayoutStarBinding costCodeRequired;

  @NonNull
  public final CustomFieldLayout customFieldsViewClockedIn;

  @NonNull
  public final LanguageEditText editNote;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imgToolTip1;

  @NonNull
  public final LinearLayoutCompat llClockedIn;

  @NonNull
  public final LinearLayout llCloseSt;

  @NonNull
  public final LinearLayout llModifyClock;

  @NonNull
  public final LinearLayout llModifySt;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final LanguageTextView tvLabelInjured;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  @NonNull
  public final CustomTextView txtClockin;

  @NonNull
  public final CustomTextView txtModifyCostCode;

  @NonNull
  public final CustomTextView txtModifyProject;

  @NonNull
  public final CustomTextView txtModifyST;

  /**
   * Only bind calls this, and only after every lookup passed its null check, so the non-null
   * annotations hold. The argument order in bind's call must match this parameter list exactly,
   * since several neighbours share a type and a swap would still compile.
   */
  private DialogClockInResumeEmpTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btn1, @NonNull LanguageTextView btn2,
      @NonNull AppCompatImageView btnClock, @NonNull AppCompatImageView btnMap,
      @NonNull AppCompatImageView btnMapST, @NonNull LayoutStarBinding costCodeRequired,
      @NonNull CustomFieldLayout customFieldsViewClockedIn, @NonNull LanguageEditText editNote,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imgToolTip1, @NonNull LinearLayoutCompat llClockedIn,
      @NonNull LinearLayout llCloseSt, @NonNull LinearLayout llModifyClock,
      @NonNull LinearLayout llModifySt, @NonNull LinearLayout llProject,
      @NonNull NestedScrollView nsScrollView, @NonNull LanguageTextView tvLabelInjured,
      @NonNull CustomTextView tvNo, @NonNull CustomTextView tvYes, @NonNull CustomTextView txtClockin,
      @NonNull CustomTextView txtModifyCostCode, @NonNull CustomTextView txtModifyProject,
      @NonNull CustomTextView txtModifyST) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnClock = btnClock;
    this.btnMap = btnMap;
    this.btnMapST = btnMapST;
    this.costCodeRequired = costCodeRequired;
    this.customFieldsViewClockedIn = customFieldsViewClockedIn;
    this.editNote = editNote;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imgToolTip1 = imgToolTip1;
    this.llClockedIn = llClockedIn;
    this.llCloseSt = llCloseSt;
    this.llModifyClock = llModifyClock;
    this.llModifySt = llModifySt;
    this.llProject = llProject;
    this.nsScrollView = nsScrollView;
    this.tvLabelInjured = tvLabelInjured;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.txtClockin = txtClockin;
    this.txtModifyCostCode = txtModifyCostCode;
    this.txtModifyProject = txtModifyProject;
    this.txtModifyST = txtModifyST;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null and attachToParent is false. As a result the root gets no layout params
   * from a parent, and the branch that would call addView on the null parent is never reached.
   */
  @NonNull
  public static DialogClockInResumeEmpTimecardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockInResumeEmpTimecardBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. With true the inflater returns the parent instead of the
    // layout's root, and bind would then search and cast the wrong view. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_clock_in_resume_emp_timecard, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException.
    // Attaching therefore needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, for example an included layout. findChildViewById
   * searches beneath rootView rather than matching rootView itself.
   */
  @NonNull
  public static DialogClockInResumeEmpTimecardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    // The return at the end is the only normal exit. A break is the only path to the throw, and id
    // still holds the failing lookup. For example, if btn1 and btn2 are found but btnClock is
    // absent, the break happens with id set to R.id.btnClock, and no later lookup runs.
    missingId: {
      id = R.id.btn1;
      LanguageTextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LanguageTextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btnClock;
      AppCompatImageView btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnMap;
      AppCompatImageView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnMapST;
      AppCompatImageView btnMapST = ViewBindings.findChildViewById(rootView, id);
      if (btnMapST == null) {
        break missingId;
      }

      // Kept as a plain View because only its wrapper binding is stored. LayoutStarBinding.bind
      // runs after the null check, so it never receives null.
      id = R.id.cost_code_required;
      View costCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (costCodeRequired == null) {
        break missingId;
      }
      LayoutStarBinding binding_costCodeRequired = LayoutStarBinding.bind(costCodeRequired);

      id = R.id.customFieldsViewClockedIn;
      CustomFieldLayout customFieldsViewClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsViewClockedIn == null) {
        break missingId;
      }

      id = R.id.editNote;
      LanguageEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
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

      id = R.id.imgToolTip1;
      AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip1 == null) {
        break missingId;
      }

      id = R.id.llClockedIn;
      LinearLayoutCompat llClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (llClockedIn == null) {
        break missingId;
      }

      id = R.id.ll_close_st;
      LinearLayout llCloseSt = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSt == null) {
        break missingId;
      }

      id = R.id.ll_modify_Clock;
      LinearLayout llModifyClock = ViewBindings.findChildViewById(rootView, id);
      if (llModifyClock == null) {
        break missingId;
      }

      id = R.id.ll_modify_st;
      LinearLayout llModifySt = ViewBindings.findChildViewById(rootView, id);
      if (llModifySt == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_label_injured;
      LanguageTextView tvLabelInjured = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInjured == null) {
        break missingId;
      }

      id = R.id.tv_no;
      CustomTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      CustomTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.txtClockin;
      CustomTextView txtClockin = ViewBindings.findChildViewById(rootView, id);
      if (txtClockin == null) {
        break missingId;
      }

      id = R.id.txtModifyCostCode;
      CustomTextView txtModifyCostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyCostCode == null) {
        break missingId;
      }

      id = R.id.txtModifyProject;
      CustomTextView txtModifyProject = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyProject == null) {
        break missingId;
      }

      id = R.id.txtModifyST;
      CustomTextView txtModifyST = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyST == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout. Otherwise a ClassCastException is thrown here,
      // even though every child lookup succeeded.
      return new DialogClockInResumeEmpTimecardBinding((LinearLayout) rootView, btn1, btn2,
          btnClock, btnMap, btnMapST, binding_costCodeRequired, customFieldsViewClockedIn, editNote,
          imageView1, imageView2, imgToolTip1, llClockedIn, llCloseSt, llModifyClock, llModifySt,
          llProject, nsScrollView, tvLabelInjured, tvNo, tvYes, txtClockin, txtModifyCostCode,
          txtModifyProject, txtModifyST);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. With btnMap
    // missing, the message therefore ends in id/btnMap rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
