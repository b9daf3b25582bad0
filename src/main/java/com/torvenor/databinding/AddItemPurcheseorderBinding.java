/*
 * Wraps one inflated purchase order item form: it finds the form's views once and holds them as
 * typed, non-null fields so callers never look them up by id again. Callers get an instance from
 * either inflate overload or from bind; the inflate overloads inflate the layout resource and hand
 * the root to bind. bind looks up every view in a fixed order and either builds the instance or
 * throws on the first view it cannot find. Apart from the root, which is read through getRoot, all
 * fields are public and final and are set only once, in the private constructor.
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

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances exist only after every lookup in bind has succeeded, so no field can hold null and
 * callers need no null checks before using a view. The same widget class appears under many names,
 * so the field name, not the type, tells two views apart.
 */
public final class AddItemPurcheseorderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view that was passed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitals and spellings of the layout ids they come from, such as this one
   * and EditUnitCost, so renaming a field alone breaks the match with bind's lookups.
   */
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

  /**
   * Unlike most text inputs here, which are CustomEditText, this one and editTotalCost are
   * LanguageEditText, so code that treats all inputs alike must not assume the CustomEditText
   * type.
   */
  @NonNull
  public final LanguageEditText editMarkup;

  @NonNull
  public final CustomEditText editQuantity;

  @NonNull
  public final CustomEditText editSku;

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

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTax;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTotal;

  /**
   * The layout id for this view is iv_arrow1, written with an underscore, while the field drops
   * it; ivArrow2 follows the same pattern.
   */
  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final LinearLayout layoutCost;

  @NonNull
  public final LinearLayout layoutMarkUp;

  @NonNull
  public final LinearLayout layoutToggleSwitch;

  @NonNull
  public final LinearLayout layoutTotalCost;

  @NonNull
  public final RelativeLayout layoutassinTo;

  @NonNull
  public final LinearLayout personalInfo;

  /**
   * Both radio buttons are CustomLanguageRadioButton, and rgMarkupToggal is a plain RadioGroup, so
   * any checked-state logic goes through the standard RadioGroup and CompoundButton methods.
   */
  @NonNull
  public final CustomLanguageRadioButton rbDoller;

  @NonNull
  public final CustomLanguageRadioButton rbPer;

  @NonNull
  public final RelativeLayout relaAssignedTo;

  @NonNull
  public final RelativeLayout relaCostCode;

  @NonNull
  public final RelativeLayout relaTaxRate;

  @NonNull
  public final RelativeLayout relaType;

  @NonNull
  public final RadioGroup rgMarkupToggal;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Both spinners are the platform Spinner class, so adapters and selection listeners are attached
   * with the standard Spinner API.
   */
  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final Spinner spinnerTaxRate;

  @NonNull
  public final LanguageTextView textTitle;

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
  public final CustomEditText txtTaxRate;

  @NonNull
  public final CustomEditText txtType;

  /**
   * Private, so bind is the only way to build an instance. Its parameter order must match the
   * argument order in bind's return statement exactly; since many parameters share a type,
   * swapping two of the same type still compiles but wires each field to the wrong view.
   */
  private AddItemPurcheseorderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText editInternalNote,
      @NonNull LanguageEditText editMarkup, @NonNull CustomEditText editQuantity,
      @NonNull CustomEditText editSku, @NonNull CustomEditText editSubject,
      @NonNull CustomEditText editTotal, @NonNull LanguageEditText editTotalCost,
      @NonNull CustomEditText editUnit, @NonNull CustomEditText editdesc,
      @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull RelativeLayout layoutassinTo,
      @NonNull LinearLayout personalInfo, @NonNull CustomLanguageRadioButton rbDoller,
      @NonNull CustomLanguageRadioButton rbPer, @NonNull RelativeLayout relaAssignedTo,
      @NonNull RelativeLayout relaCostCode, @NonNull RelativeLayout relaTaxRate,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerItemType, @NonNull Spinner spinnerTaxRate,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtAssignedTo, @NonNull CustomLanguageCheckBox txtCheckBoxTax,
      @NonNull CustomEditText txtCostCode, @NonNull LanguageTextView txtMarkUpLable,
      @NonNull CustomEditText txtPer, @NonNull CustomEditText txtTaxRate,
      @NonNull CustomEditText txtType) {
    // Plain assignments with no checks: the non-null rule is enforced before this point by the
    // lookups in bind, not here.
    this.rootView = rootView;
    this.CheckSaveAsItems = CheckSaveAsItems;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editQuantity = editQuantity;
    this.editSku = editSku;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.editUnit = editUnit;
    this.editdesc = editdesc;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.layoutassinTo = layoutassinTo;
    this.personalInfo = personalInfo;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.relaAssignedTo = relaAssignedTo;
    this.relaCostCode = relaCostCode;
    this.relaTaxRate = relaTaxRate;
    this.relaType = relaType;
    this.rgMarkupToggal = rgMarkupToggal;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerItemType = spinnerItemType;
    this.spinnerTaxRate = spinnerTaxRate;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtAssignedTo = txtAssignedTo;
    this.txtCheckBoxTax = txtCheckBoxTax;
    this.txtCostCode = txtCostCode;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtPer = txtPer;
    this.txtTaxRate = txtTaxRate;
    this.txtType = txtType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, so getRoot().findViewById reaches the same tree
    // as the fields.
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and does not attach; the root then gets no
   * layout params from a parent, which matters if it is later added to a container by hand.
   */
  @NonNull
  public static AddItemPurcheseorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly;
   * with attachToParent false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static AddItemPurcheseorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asks to attach. LayoutInflater
    // returns the parent rather than the inflated view when asked to attach, and bind needs the
    // layout's own root so it can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.add_item_purcheseorder, parent, false);
    // Attaching by hand after inflation gives the same result as attaching during inflation while
    // keeping root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so an inflate call either returns a full binding or
    // fails; no partly filled object is returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only a freshly inflated one, but the tree must contain every id
   * below and its root must be a RelativeLayout. findViewById searches the given view and all its
   * descendants, so a view may sit at any depth.
   */
  @NonNull
  public static AddItemPurcheseorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block gives a single exit for failure: each break skips the remaining lookups
    // and the return, and continues at the code after the block with id still set to the lookup
    // that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported; for example, if both cancel and editSku are absent, the message
      // names cancel.
      id = R.id.CheckSaveAsItems;
      CustomLanguageCheckBox CheckSaveAsItems = rootView.findViewById(id);
      if (CheckSaveAsItems == null) {
        break missingId;
      }

      id = R.id.EditUnitCost;
      CustomEditText EditUnitCost = rootView.findViewById(id);
      if (EditUnitCost == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editInternalNote;
      CustomEditText editInternalNote = rootView.findViewById(id);
      if (editInternalNote == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      LanguageEditText editMarkup = rootView.findViewById(id);
      if (editMarkup == null) {
        break missingId;
      }

      id = R.id.editQuantity;
      CustomEditText editQuantity = rootView.findViewById(id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.editSku;
      CustomEditText editSku = rootView.findViewById(id);
      if (editSku == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = rootView.findViewById(id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editTotal;
      CustomEditText editTotal = rootView.findViewById(id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.editTotalCost;
      LanguageEditText editTotalCost = rootView.findViewById(id);
      if (editTotalCost == null) {
        break missingId;
      }

      id = R.id.editUnit;
      CustomEditText editUnit = rootView.findViewById(id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = rootView.findViewById(id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.inputLayoutTax;
      CustomAllUseTextInputLayout inputLayoutTax = rootView.findViewById(id);
      if (inputLayoutTax == null) {
        break missingId;
      }

      id = R.id.inputLayoutTotal;
      CustomAllUseTextInputLayout inputLayoutTotal = rootView.findViewById(id);
      if (inputLayoutTotal == null) {
        break missingId;
      }

      // The id constant uses the underscored resource name while the local variable and field use
      // the camel-case name; both refer to the same view.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.layoutCost;
      LinearLayout layoutCost = rootView.findViewById(id);
      if (layoutCost == null) {
        break missingId;
      }

      id = R.id.layoutMarkUp;
      LinearLayout layoutMarkUp = rootView.findViewById(id);
      if (layoutMarkUp == null) {
        break missingId;
      }

      id = R.id.layoutToggleSwitch;
      LinearLayout layoutToggleSwitch = rootView.findViewById(id);
      if (layoutToggleSwitch == null) {
        break missingId;
      }

      id = R.id.layoutTotalCost;
      LinearLayout layoutTotalCost = rootView.findViewById(id);
      if (layoutTotalCost == null) {
        break missingId;
      }

      id = R.id.layoutassinTo;
      RelativeLayout layoutassinTo = rootView.findViewById(id);
      if (layoutassinTo == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      LinearLayout personalInfo = rootView.findViewById(id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.rbDoller;
      CustomLanguageRadioButton rbDoller = rootView.findViewById(id);
      if (rbDoller == null) {
        break missingId;
      }

      id = R.id.rbPer;
      CustomLanguageRadioButton rbPer = rootView.findViewById(id);
      if (rbPer == null) {
        break missingId;
      }

      id = R.id.relaAssignedTo;
      RelativeLayout relaAssignedTo = rootView.findViewById(id);
      if (relaAssignedTo == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = rootView.findViewById(id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relaTaxRate;
      RelativeLayout relaTaxRate = rootView.findViewById(id);
      if (relaTaxRate == null) {
        break missingId;
      }

      id = R.id.relaType;
      RelativeLayout relaType = rootView.findViewById(id);
      if (relaType == null) {
        break missingId;
      }

      id = R.id.rgMarkupToggal;
      RadioGroup rgMarkupToggal = rootView.findViewById(id);
      if (rgMarkupToggal == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = rootView.findViewById(id);
      if (saveAddNewBtn == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerItemType;
      Spinner spinnerItemType = rootView.findViewById(id);
      if (spinnerItemType == null) {
        break missingId;
      }

      id = R.id.spinnerTaxRate;
      Spinner spinnerTaxRate = rootView.findViewById(id);
      if (spinnerTaxRate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      CustomEditText txtAssignedTo = rootView.findViewById(id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = rootView.findViewById(id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      id = R.id.txtCostCode;
      CustomEditText txtCostCode = rootView.findViewById(id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtMarkUpLable;
      LanguageTextView txtMarkUpLable = rootView.findViewById(id);
      if (txtMarkUpLable == null) {
        break missingId;
      }

      id = R.id.txtPer;
      CustomEditText txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txtTaxRate;
      CustomEditText txtTaxRate = rootView.findViewById(id);
      if (txtTaxRate == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomEditText txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // The null checks cover only missing ids. If the root is not a RelativeLayout, this cast
      // throws ClassCastException instead, and each typed assignment above does the same when a
      // view with the right id has an incompatible class.
      return new AddItemPurcheseorderBinding((RelativeLayout) rootView, CheckSaveAsItems,
          EditUnitCost, SaveBtn, addressLayout, cancel, editInternalNote, editMarkup, editQuantity,
          editSku, editSubject, editTotal, editTotalCost, editUnit, editdesc, inputLayoutTax,
          inputLayoutTotal, ivArrow1, ivArrow2, layoutCost, layoutMarkUp, layoutToggleSwitch,
          layoutTotalCost, layoutassinTo, personalInfo, rbDoller, rbPer, relaAssignedTo,
          relaCostCode, relaTaxRate, relaType, rgMarkupToggal, saveAddNewBtn, scrollview,
          spinnerItemType, spinnerTaxRate, textTitle, topLayout, txtAssignedTo, txtCheckBoxTax,
          txtCostCode, txtMarkUpLable, txtPer, txtTaxRate, txtType);
    }
    // Reached only through a break, so id is never left unset here. getResourceName turns the
    // numeric id into its full resource name, which makes the message readable; it can itself
    // throw if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so the method keeps its
    // non-null return contract. A caller that catches it gets no binding and must not use any
    // views from this tree through the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
