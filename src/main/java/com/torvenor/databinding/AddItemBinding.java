/*
 * Ties the add_item layout to a set of typed view references. The inflate methods build the view
 * tree and pass its root to bind. bind looks up each required child by id and returns the binding
 * only if all of them are found; otherwise it throws a NullPointerException naming the first id
 * that was missing. The included delete-button section becomes a nested
 * DeleteButtonTextViewBinding, and the root itself must be a RelativeLayout. Every field is final
 * and set once in the private constructor, so a binding can only come from bind or inflate and
 * never points at a missing view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances hold the same view objects that were found under the root at bind time. Changes made
 * through a field affect the displayed view directly.
 */
public final class AddItemBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout. It is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox CheckSaveAsItems;

  @NonNull
  public final CustomEditText EditUnitCost;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomEditText editInternalNote;

  @NonNull
  public final LanguageEditText editMarkup;

  @NonNull
  public final CustomEditText editQuantity;

  @NonNull
  public final CustomEditText editSid;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomEditText editTotal;

  @NonNull
  public final LanguageEditText editTotalCost;

  @NonNull
  public final CustomEditText editUnit;

  @NonNull
  public final CustomEditText editdesc;

  /**
   * Unlike the other fields, this holds a binding, not a view. Its views are reached through that
   * binding's own fields, which were resolved against the included subtree.
   */
  @NonNull
  public final DeleteButtonTextViewBinding incDeleteButtonTextViev;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTax;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTotal;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final LinearLayout layoutCost;

  @NonNull
  public final LinearLayout layoutMarkUp;

  @NonNull
  public final RelativeLayout layoutSid;

  @NonNull
  public final LinearLayout layoutToggleSwitch;

  @NonNull
  public final LinearLayout layoutTotalCost;

  @NonNull
  public final RelativeLayout layoutassinTo;

  @NonNull
  public final RelativeLayout layoutlaberNote;

  @NonNull
  public final CustomLanguageRadioButton rbDoller;

  @NonNull
  public final CustomLanguageRadioButton rbPer;

  @NonNull
  public final RelativeLayout relaAssignedTo;

  @NonNull
  public final RelativeLayout relaCostCode;

  @NonNull
  public final RelativeLayout relaType;

  @NonNull
  public final RadioGroup rgMarkupToggal;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtAssignedTo;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  @NonNull
  public final CustomEditText txtCostCode;

  @NonNull
  public final LanguageTextView txtMarkUpLable;

  @NonNull
  public final CustomEditText txtPer;

  @NonNull
  public final CustomEditText txtType;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument is non-null. The
   * parameter order must match the argument list at the end of bind exactly. Many parameters share
   * a type, such as the many CustomEditText ones, so two swapped arguments would still compile and
   * silently bind the wrong view to a field.
   */
  private AddItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText editInternalNote,
      @NonNull LanguageEditText editMarkup, @NonNull CustomEditText editQuantity,
      @NonNull CustomEditText editSid, @NonNull CustomEditText editSubject,
      @NonNull CustomEditText editTotal, @NonNull LanguageEditText editTotalCost,
      @NonNull CustomEditText editUnit, @NonNull CustomEditText editdesc,
      @NonNull DeleteButtonTextViewBinding incDeleteButtonTextViev,
      @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull RelativeLayout layoutSid,
      @NonNull LinearLayout layoutToggleSwitch, @NonNull LinearLayout layoutTotalCost,
      @NonNull RelativeLayout layoutassinTo, @NonNull RelativeLayout layoutlaberNote,
      @NonNull CustomLanguageRadioButton rbDoller, @NonNull CustomLanguageRadioButton rbPer,
      @NonNull RelativeLayout relaAssignedTo, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerItemType, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtAssignedTo,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax, @NonNull CustomEditText txtCostCode,
      @NonNull LanguageTextView txtMarkUpLable, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtType) {
    // Plain reference assignments; no view is copied or created here.
    this.rootView = rootView;
    this.CheckSaveAsItems = CheckSaveAsItems;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editQuantity = editQuantity;
    this.editSid = editSid;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.editUnit = editUnit;
    this.editdesc = editdesc;
    this.incDeleteButtonTextViev = incDeleteButtonTextViev;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutSid = layoutSid;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.layoutassinTo = layoutassinTo;
    this.layoutlaberNote = layoutlaberNote;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.relaAssignedTo = relaAssignedTo;
    this.relaCostCode = relaCostCode;
    this.relaType = relaType;
    this.rgMarkupToggal = rgMarkupToggal;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerItemType = spinnerItemType;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtAssignedTo = txtAssignedTo;
    this.txtCheckBoxTax = txtCheckBoxTax;
    this.txtCostCode = txtCostCode;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtPer = txtPer;
    this.txtType = txtType;
  }

  /**
   * Returns the same object that was passed to bind. The return type is narrowed from View to
   * RelativeLayout, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching. The root gets no
   * layout parameters from a parent, and the caller must add it to the hierarchy themselves.
   */
  @NonNull
  public static AddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If given, the parent is used only to build the root's layout parameters during inflation.
   * Attaching is done separately afterwards.
   */
  @NonNull
  public static AddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller asked for. With true, LayoutInflater
    // returns the parent instead of the layout's own root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.add_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw the missing-view NullPointerException from bind after the view has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Searches only inside rootView. A view found under an id but of a different class than its
   * local variable raises ClassCastException at that assignment. A root that is not a
   * RelativeLayout fails at the constructor call, which is reached only after all lookups pass.
   */
  @NonNull
  public static AddItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which names it in the error.
    int id;
    // A labeled block rather than a loop or method: break jumps straight to the error code below,
    // and falling off the end never happens because the block ends in a return.
    missingId: {
      // id is assigned before each lookup, so that when a break happens it still holds the id of
      // the view that failed. Moving the assignment after the lookup would report the previous
      // view's id instead.
      id = R.id.CheckSaveAsItems;
      CustomLanguageCheckBox CheckSaveAsItems = ViewBindings.findChildViewById(rootView, id);
      if (CheckSaveAsItems == null) {
        break missingId;
      }

      id = R.id.EditUnitCost;
      CustomEditText EditUnitCost = ViewBindings.findChildViewById(rootView, id);
      if (EditUnitCost == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editInternalNote;
      CustomEditText editInternalNote = ViewBindings.findChildViewById(rootView, id);
      if (editInternalNote == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      LanguageEditText editMarkup = ViewBindings.findChildViewById(rootView, id);
      if (editMarkup == null) {
        break missingId;
      }

      id = R.id.editQuantity;
      CustomEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.editSid;
      CustomEditText editSid = ViewBindings.findChildViewById(rootView, id);
      if (editSid == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editTotal;
      CustomEditText editTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.editTotalCost;
      LanguageEditText editTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (editTotalCost == null) {
        break missingId;
      }

      id = R.id.editUnit;
      CustomEditText editUnit = ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
      if (editdesc == null) {
        break missingId;
      }

      // This id belongs to the included layout's root. It is fetched as a plain View because its
      // children are resolved by the nested binding, not here.
      id = R.id.inc_delete_button_text_viev;
      View incDeleteButtonTextViev = ViewBindings.findChildViewById(rootView, id);
      if (incDeleteButtonTextViev == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception for ids inside the included
      // layout. In that case the lookups below never run, and the message names the nested id, not
      // one from this layout.
      DeleteButtonTextViewBinding binding_incDeleteButtonTextViev = DeleteButtonTextViewBinding.bind(incDeleteButtonTextViev);

      id = R.id.inputLayoutTax;
      CustomAllUseTextInputLayout inputLayoutTax = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTax == null) {
        break missingId;
      }

      id = R.id.inputLayoutTotal;
      CustomAllUseTextInputLayout inputLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTotal == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.layoutCost;
      LinearLayout layoutCost = ViewBindings.findChildViewById(rootView, id);
      if (layoutCost == null) {
        break missingId;
      }

      id = R.id.layoutMarkUp;
      LinearLayout layoutMarkUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkUp == null) {
        break missingId;
      }

      id = R.id.layoutSid;
      RelativeLayout layoutSid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSid == null) {
        break missingId;
      }

      id = R.id.layoutToggleSwitch;
      LinearLayout layoutToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleSwitch == null) {
        break missingId;
      }

      id = R.id.layoutTotalCost;
      LinearLayout layoutTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalCost == null) {
        break missingId;
      }

      id = R.id.layoutassinTo;
      RelativeLayout layoutassinTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutassinTo == null) {
        break missingId;
      }

      id = R.id.layoutlaberNote;
      RelativeLayout layoutlaberNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutlaberNote == null) {
        break missingId;
      }

      // rbDoller and rbPer are looked up independently of rgMarkupToggal. Nothing here checks that
      // they are children of that group, only that they exist somewhere under the root.
      id = R.id.rbDoller;
      CustomLanguageRadioButton rbDoller = ViewBindings.findChildViewById(rootView, id);
      if (rbDoller == null) {
        break missingId;
      }

      id = R.id.rbPer;
      CustomLanguageRadioButton rbPer = ViewBindings.findChildViewById(rootView, id);
      if (rbPer == null) {
        break missingId;
      }

      id = R.id.relaAssignedTo;
      RelativeLayout relaAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (relaAssignedTo == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relaType;
      RelativeLayout relaType = ViewBindings.findChildViewById(rootView, id);
      if (relaType == null) {
        break missingId;
      }

      id = R.id.rgMarkupToggal;
      RadioGroup rgMarkupToggal = ViewBindings.findChildViewById(rootView, id);
      if (rgMarkupToggal == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddNewBtn == null) {
        break missingId;
      }

      // The scroll view is required like any other view. Views inside it are still found by the
      // same recursive search from the root.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerItemType;
      Spinner spinnerItemType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemType == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      CustomEditText txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      id = R.id.txtCostCode;
      CustomEditText txtCostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtMarkUpLable;
      LanguageTextView txtMarkUpLable = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUpLable == null) {
        break missingId;
      }

      id = R.id.txtPer;
      CustomEditText txtPer = ViewBindings.findChildViewById(rootView, id);
      if (txtPer == null) {
        break missingId;
      }

      // This is the last lookup, so every local above is non-null when control reaches the return.
      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list, and the nested binding is
      // passed in place of the included view. The cast to RelativeLayout is the only check on the
      // root's type.
      return new AddItemBinding((RelativeLayout) rootView, CheckSaveAsItems, EditUnitCost, SaveBtn,
          addressLayout, cancel, editInternalNote, editMarkup, editQuantity, editSid, editSubject,
          editTotal, editTotalCost, editUnit, editdesc, binding_incDeleteButtonTextViev,
          inputLayoutTax, inputLayoutTotal, ivArrow1, ivArrow2, layoutCost, layoutMarkUp,
          layoutSid, layoutToggleSwitch, layoutTotalCost, layoutassinTo, layoutlaberNote, rbDoller,
          rbPer, relaAssignedTo, relaCostCode, relaType, rgMarkupToggal, saveAddNewBtn, scrollview,
          spinnerItemType, textTitle, topLayout, txtAssignedTo, txtCheckBoxTax, txtCostCode,
          txtMarkUpLable, txtPer, txtType);
    }
    // This is reached only through a break, so id holds the first view that was not found. If
    // several are missing, only the earliest in the lookup order above is reported. The resource
    // name has the form "package:type/entry", e.g. "com.torvenor:id/txtType".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception.
    // Callers that inflate this layout get no compile-time prompt to handle it, and the failure
    // shows up at bind time, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
