/*
 * Gives code typed access to the views of the modify_dialog_emp_timecard layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called on a tree built elsewhere. It looks up every child id
 * in a fixed order and, only if all 34 are found, passes them to the private constructor. Each
 * field is final and set once there, so a binding either exists with every view present or is
 * never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * layout this class covers.
 */
public final class ModifyDialogEmpTimecardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * LinearLayout, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field mirrors one child id in the layout, and its type must match the view class
   * declared there. bind assigns the generic lookup result straight to that type, so a mismatch
   * surfaces as ClassCastException during bind rather than later.
   */
  @NonNull
  public final RelativeLayout EmployeeLayout;

  @NonNull
  public final LanguageTextView cancelbtn;

  @NonNull
  public final LanguageTextView costCodeRequired;

  /**
   * The four editHistory fields are distinct CustomEditText views, each bound from its own id;
   * none is derived from another.
   */
  @NonNull
  public final CustomEditText editHistoryfromDate;

  @NonNull
  public final CustomEditText editHistoryfromTime;

  @NonNull
  public final CustomEditText editHistorytoDate;

  @NonNull
  public final CustomEditText editHistorytoTime;

  /**
   * editNote is the only field typed as Material's TextInputEditText. It is looked up by its own
   * id, independently of inputActivityNote, so holding one reference does not give the other.
   */
  @NonNull
  public final TextInputEditText editNote;

  @NonNull
  public final LinearLayout fromDateMainLayout;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final RelativeLayout groutLayout2;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final TextInputLayoutCustom inputActivityNote;

  @NonNull
  public final AppCompatImageView ivArrowSt;

  @NonNull
  public final LinearLayout layoutCostCode;

  @NonNull
  public final RelativeLayout layoutProject;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final RelativeLayout llModifySt;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final CustomTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbtn;

  @NonNull
  public final RelativeLayout relativeEmployee;

  /**
   * star1 to star4 are four separate required ids; renaming or removing any of them in the layout
   * makes bind throw.
   */
  @NonNull
  public final CustomTextView star1;

  @NonNull
  public final CustomTextView star2;

  @NonNull
  public final CustomTextView star3;

  @NonNull
  public final CustomTextView star4;

  @NonNull
  public final LinearLayout toDateMainLayout;

  @NonNull
  public final CustomEditText txtModifyCostCode;

  @NonNull
  public final CustomEditText txtModifyProject;

  @NonNull
  public final CustomEditText txtModifyST;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Arguments arrive in
   * the order bind found them and are stored without further checks, relying on bind for non-null
   * values.
   */
  private ModifyDialogEmpTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout EmployeeLayout, @NonNull LanguageTextView cancelbtn,
      @NonNull LanguageTextView costCodeRequired, @NonNull CustomEditText editHistoryfromDate,
      @NonNull CustomEditText editHistoryfromTime, @NonNull CustomEditText editHistorytoDate,
      @NonNull CustomEditText editHistorytoTime, @NonNull TextInputEditText editNote,
      @NonNull LinearLayout fromDateMainLayout, @NonNull RelativeLayout groutLayout,
      @NonNull RelativeLayout groutLayout2, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView5, @NonNull TextInputLayoutCustom inputActivityNote,
      @NonNull AppCompatImageView ivArrowSt, @NonNull LinearLayout layoutCostCode,
      @NonNull RelativeLayout layoutProject, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llEndTime, @NonNull RelativeLayout llModifySt,
      @NonNull LinearLayout llNotes, @NonNull LinearLayout llStartDate,
      @NonNull LinearLayout llStartTime, @NonNull CustomTextView messageTitleIs,
      @NonNull LanguageTextView okbtn, @NonNull RelativeLayout relativeEmployee,
      @NonNull CustomTextView star1, @NonNull CustomTextView star2, @NonNull CustomTextView star3,
      @NonNull CustomTextView star4, @NonNull LinearLayout toDateMainLayout,
      @NonNull CustomEditText txtModifyCostCode, @NonNull CustomEditText txtModifyProject,
      @NonNull CustomEditText txtModifyST) {
    this.rootView = rootView;
    this.EmployeeLayout = EmployeeLayout;
    this.cancelbtn = cancelbtn;
    this.costCodeRequired = costCodeRequired;
    this.editHistoryfromDate = editHistoryfromDate;
    this.editHistoryfromTime = editHistoryfromTime;
    this.editHistorytoDate = editHistorytoDate;
    this.editHistorytoTime = editHistorytoTime;
    this.editNote = editNote;
    this.fromDateMainLayout = fromDateMainLayout;
    this.groutLayout = groutLayout;
    this.groutLayout2 = groutLayout2;
    this.imageView1 = imageView1;
    this.imageView5 = imageView5;
    this.inputActivityNote = inputActivityNote;
    this.ivArrowSt = ivArrowSt;
    this.layoutCostCode = layoutCostCode;
    this.layoutProject = layoutProject;
    this.llEndDate = llEndDate;
    this.llEndTime = llEndTime;
    this.llModifySt = llModifySt;
    this.llNotes = llNotes;
    this.llStartDate = llStartDate;
    this.llStartTime = llStartTime;
    this.messageTitleIs = messageTitleIs;
    this.okbtn = okbtn;
    this.relativeEmployee = relativeEmployee;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.toDateMainLayout = toDateMainLayout;
    this.txtModifyCostCode = txtModifyCostCode;
    this.txtModifyProject = txtModifyProject;
    this.txtModifyST = txtModifyST;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDialogEmpTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyDialogEmpTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root. It also makes inflate return the new root itself rather than parent, which is what
    // bind needs; any attaching is then done by hand below.
    View root = inflater.inflate(R.layout.modify_dialog_emp_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDialogEmpTimecardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The block ends in a return, so control reaches the throw after it only through a break.
    missingId: {
      // id is set before each lookup, so when a break happens it still names the view that just
      // failed. Lookups stop at the first missing view, and later ids are not checked.
      id = R.id.EmployeeLayout;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches. A view of another class carrying this id throws ClassCastException at
      // this assignment instead.
      RelativeLayout EmployeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (EmployeeLayout == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      LanguageTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      // The resource name cost_code_required differs from the field name costCodeRequired; only
      // the R.id name has to match the XML. Example: with EmployeeLayout and cancelbtn present but
      // this id absent, id holds R.id.cost_code_required at the break, and the message ends in
      // id/cost_code_required.
      id = R.id.cost_code_required;
      LanguageTextView costCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (costCodeRequired == null) {
        break missingId;
      }

      id = R.id.editHistoryfromDate;
      CustomEditText editHistoryfromDate = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryfromDate == null) {
        break missingId;
      }

      id = R.id.editHistoryfromTime;
      CustomEditText editHistoryfromTime = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryfromTime == null) {
        break missingId;
      }

      id = R.id.editHistorytoDate;
      CustomEditText editHistorytoDate = ViewBindings.findChildViewById(rootView, id);
      if (editHistorytoDate == null) {
        break missingId;
      }

      id = R.id.editHistorytoTime;
      CustomEditText editHistorytoTime = ViewBindings.findChildViewById(rootView, id);
      if (editHistorytoTime == null) {
        break missingId;
      }

      id = R.id.editNote;
      TextInputEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.fromDateMainLayout;
      LinearLayout fromDateMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateMainLayout == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout == null) {
        break missingId;
      }

      id = R.id.groutLayout2;
      RelativeLayout groutLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout2 == null) {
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

      id = R.id.inputActivityNote;
      TextInputLayoutCustom inputActivityNote = ViewBindings.findChildViewById(rootView, id);
      if (inputActivityNote == null) {
        break missingId;
      }

      id = R.id.ivArrowSt;
      AppCompatImageView ivArrowSt = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSt == null) {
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

      // Snake-case ids such as ll_end_date map to camel-case fields such as llEndDate. Renaming
      // the field alone does not change which view is found.
      id = R.id.ll_end_date;
      LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_modify_st;
      RelativeLayout llModifySt = ViewBindings.findChildViewById(rootView, id);
      if (llModifySt == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.ll_start_date;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      CustomTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbtn;
      LanguageTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.relativeEmployee;
      RelativeLayout relativeEmployee = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmployee == null) {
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

      id = R.id.toDateMainLayout;
      LinearLayout toDateMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateMainLayout == null) {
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

      id = R.id.txtModifyST;
      CustomEditText txtModifyST = ViewBindings.findChildViewById(rootView, id);
      if (txtModifyST == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The cast still throws
      // ClassCastException if the root itself is not a LinearLayout, even though every child was
      // found.
      return new ModifyDialogEmpTimecardBinding((LinearLayout) rootView, EmployeeLayout, cancelbtn,
          costCodeRequired, editHistoryfromDate, editHistoryfromTime, editHistorytoDate,
          editHistorytoTime, editNote, fromDateMainLayout, groutLayout, groutLayout2, imageView1,
          imageView5, inputActivityNote, ivArrowSt, layoutCostCode, layoutProject, llEndDate,
          llEndTime, llModifySt, llNotes, llStartDate, llStartTime, messageTitleIs, okbtn,
          relativeEmployee, star1, star2, star3, star4, toDateMainLayout, txtModifyCostCode,
          txtModifyProject, txtModifyST);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. It runs only after a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding ever exists with a null field; callers see the problem when
    // binding, not at the first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
