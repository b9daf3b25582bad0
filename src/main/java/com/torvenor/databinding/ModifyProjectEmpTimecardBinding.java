/*
 * Gives code typed access to the views of the modify_project_emp_timecard layout, following the
 * same inflate, bind and constructor path as the other binding in this package. inflate builds the
 * tree, and bind looks up all 18 child ids in a fixed order and throws on the first one missing.
 * The private constructor stores the results in final fields. Each binding holds only references
 * into its own view tree and shares no state.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ModifyProjectEmpTimecardBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; bind requires the root it is given to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMap;

  @NonNull
  public final AppCompatImageView btnMapST;

  @NonNull
  public final LanguageTextView cancelbtn;

  /**
   * Typed as the platform TextView, so any TextView subclass carrying this id in the layout passes
   * the lookup.
   */
  @NonNull
  public final TextView costCodeRequired;

  @NonNull
  public final LanguageEditText editNote;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView ivArrowCc;

  @NonNull
  public final AppCompatImageView ivArrowSt;

  @NonNull
  public final LinearLayout llCloseSt;

  /**
   * Here llModifySt is a LinearLayout, while the field of the same name in
   * ModifyDialogEmpTimecardBinding is a RelativeLayout; the type must follow this layout's XML.
   */
  @NonNull
  public final LinearLayout llModifySt;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbtn;

  @NonNull
  public final LanguageTextView tvLabelInjured;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  /**
   * The three txtModify fields are CustomTextView here, unlike the CustomEditText fields with the
   * same names in ModifyDialogEmpTimecardBinding, so code working with both bindings cannot treat
   * them as one type.
   */
  @NonNull
  public final CustomTextView txtModifyCostCode;

  @NonNull
  public final CustomTextView txtModifyProject;

  @NonNull
  public final CustomTextView txtModifyST;

  /**
   * Reachable only from bind, once all 18 lookups have succeeded; values are stored as given.
   */
  private ModifyProjectEmpTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMap, @NonNull AppCompatImageView btnMapST,
      @NonNull LanguageTextView cancelbtn, @NonNull TextView costCodeRequired,
      @NonNull LanguageEditText editNote, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView ivArrowCc, @NonNull AppCompatImageView ivArrowSt,
      @NonNull LinearLayout llCloseSt, @NonNull LinearLayout llModifySt,
      @NonNull LanguageTextView messageTitleIs, @NonNull LanguageTextView okbtn,
      @NonNull LanguageTextView tvLabelInjured, @NonNull CustomTextView tvNo,
      @NonNull CustomTextView tvYes, @NonNull CustomTextView txtModifyCostCode,
      @NonNull CustomTextView txtModifyProject, @NonNull CustomTextView txtModifyST) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.btnMapST = btnMapST;
    this.cancelbtn = cancelbtn;
    this.costCodeRequired = costCodeRequired;
    this.editNote = editNote;
    this.imageView1 = imageView1;
    this.ivArrowCc = ivArrowCc;
    this.ivArrowSt = ivArrowSt;
    this.llCloseSt = llCloseSt;
    this.llModifySt = llModifySt;
    this.messageTitleIs = messageTitleIs;
    this.okbtn = okbtn;
    this.tvLabelInjured = tvLabelInjured;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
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
  public static ModifyProjectEmpTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyProjectEmpTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which bind needs.
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.modify_project_emp_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyProjectEmpTimecardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order and id always holds the one being looked up, so a
      // break reports exactly the first view missing.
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

      id = R.id.cancelbtn;
      LanguageTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.cost_code_required;
      TextView costCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (costCodeRequired == null) {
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

      // Example: with every earlier id present but iv_arrow_cc absent, id holds R.id.iv_arrow_cc
      // when the break runs, and iv_arrow_st and the ids after it are never looked up.
      id = R.id.iv_arrow_cc;
      AppCompatImageView ivArrowCc = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCc == null) {
        break missingId;
      }

      id = R.id.iv_arrow_st;
      AppCompatImageView ivArrowSt = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSt == null) {
        break missingId;
      }

      id = R.id.ll_close_st;
      LinearLayout llCloseSt = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSt == null) {
        break missingId;
      }

      id = R.id.ll_modify_st;
      LinearLayout llModifySt = ViewBindings.findChildViewById(rootView, id);
      if (llModifySt == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      LanguageTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbtn;
      LanguageTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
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

      // Reached only when nothing was missing. The cast to LinearLayout throws ClassCastException
      // if the root is another kind of view.
      return new ModifyProjectEmpTimecardBinding((LinearLayout) rootView, btnMap, btnMapST,
          cancelbtn, costCodeRequired, editNote, imageView1, ivArrowCc, ivArrowSt, llCloseSt,
          llModifySt, messageTitleIs, okbtn, tvLabelInjured, tvNo, tvYes, txtModifyCostCode,
          txtModifyProject, txtModifyST);
    }
    // Runs only after a break. getResourceName gives the failed id's full package:type/name for
    // the message, and the NullPointerException means no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
