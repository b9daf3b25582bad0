/*
 * Gives typed, non-null references to the views of the add_item_workorder layout, so callers can
 * reach them without doing their own lookups. A caller either uses inflate, which builds the view
 * tree and passes it straight to bind, or calls bind on a tree that is already inflated. bind
 * looks up forty child ids in one fixed order. Only when all of them are found does it hand them,
 * with the root, to the private constructor. Every field is set once there and stays tied to that
 * one tree; if any id is absent, no binding is made and bind throws.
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
 * Instances come only from bind, since the constructor is private, and each binding belongs to the
 * single tree it was built from.
 */
public final class AddItemWorkorderBinding implements ViewBinding {
  /**
   * The tree's top view, kept as a RelativeLayout because bind casts the root to that type;
   * getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and is assigned only after bind has found its view, so none
   * of them is null while the binding exists.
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

  @NonNull
  public final LanguageEditText editMarkup;

  @NonNull
  public final CustomEditText editQuantity;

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
  public final CustomTextView star;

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
  public final CustomEditText txtType;

  /**
   * Takes the root and the forty views in the same order that bind finds them. bind is the only
   * caller, so every argument has already passed a null check.
   */
  private AddItemWorkorderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText editInternalNote,
      @NonNull LanguageEditText editMarkup, @NonNull CustomEditText editQuantity,
      @NonNull CustomEditText editSubject, @NonNull CustomEditText editTotal,
      @NonNull LanguageEditText editTotalCost, @NonNull CustomEditText editUnit,
      @NonNull CustomEditText editdesc, @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull RelativeLayout layoutassinTo,
      @NonNull CustomLanguageRadioButton rbDoller, @NonNull CustomLanguageRadioButton rbPer,
      @NonNull RelativeLayout relaAssignedTo, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerItemType, @NonNull CustomTextView star,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtAssignedTo, @NonNull CustomLanguageCheckBox txtCheckBoxTax,
      @NonNull CustomEditText txtCostCode, @NonNull LanguageTextView txtMarkUpLable,
      @NonNull CustomEditText txtPer, @NonNull CustomEditText txtType) {
    // rootView is the same object that was passed to bind, now held under its narrower type.
    this.rootView = rootView;
    this.CheckSaveAsItems = CheckSaveAsItems;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editQuantity = editQuantity;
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
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.relaAssignedTo = relaAssignedTo;
    this.relaCostCode = relaCostCode;
    this.relaType = relaType;
    this.rgMarkupToggal = rgMarkupToggal;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerItemType = spinnerItemType;
    this.star = star;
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
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root produce no layout
   * parameters. Either the caller sets them, or a container supplies defaults when the view is
   * added.
   */
  @NonNull
  public static AddItemWorkorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because it receives the view through
   * addView after inflation.
   */
  @NonNull
  public static AddItemWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup ViewGroupId, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters from the parent
    // while still returning the layout's own root, which bind needs to cast. With true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.add_item_workorder, ViewGroupId, false);
    // Attaching by hand after inflation keeps root as the layout's own top view in both cases, so
    // bind always receives the same kind of object.
    if (attachToParent) {
      ViewGroupId.addView(root);
    }
    // The same lookups run whether or not the view was attached to a parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is the RelativeLayout from this layout, whether it was inflated
   * here or elsewhere; it does no inflation itself.
   */
  @NonNull
  public static AddItemWorkorderBinding bind(@NonNull View rootViewId) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null leaves the block, so later ids are not
    // checked. id always holds the id being looked up at the moment of the break.
    missingId: {
      id = R.id.CheckSaveAsItems;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the id is absent. A found view of the wrong class fails at this assignment with a
      // ClassCastException rather than a null.
      CustomLanguageCheckBox CheckSaveAsItems = ViewBindings.findChildViewById(rootViewId, id);
      if (CheckSaveAsItems == null) {
        break missingId;
      }

      id = R.id.EditUnitCost;
      CustomEditText EditUnitCost = ViewBindings.findChildViewById(rootViewId, id);
      if (EditUnitCost == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootViewId, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootViewId, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootViewId, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editInternalNote;
      CustomEditText editInternalNote = ViewBindings.findChildViewById(rootViewId, id);
      if (editInternalNote == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      LanguageEditText editMarkup = ViewBindings.findChildViewById(rootViewId, id);
      if (editMarkup == null) {
        break missingId;
      }

      id = R.id.editQuantity;
      CustomEditText editQuantity = ViewBindings.findChildViewById(rootViewId, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = ViewBindings.findChildViewById(rootViewId, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editTotal;
      CustomEditText editTotal = ViewBindings.findChildViewById(rootViewId, id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.editTotalCost;
      LanguageEditText editTotalCost = ViewBindings.findChildViewById(rootViewId, id);
      if (editTotalCost == null) {
        break missingId;
      }

      id = R.id.editUnit;
      CustomEditText editUnit = ViewBindings.findChildViewById(rootViewId, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = ViewBindings.findChildViewById(rootViewId, id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.inputLayoutTax;
      CustomAllUseTextInputLayout inputLayoutTax = ViewBindings.findChildViewById(rootViewId, id);
      if (inputLayoutTax == null) {
        break missingId;
      }

      id = R.id.inputLayoutTotal;
      CustomAllUseTextInputLayout inputLayoutTotal = ViewBindings.findChildViewById(rootViewId, id);
      if (inputLayoutTotal == null) {
        break missingId;
      }

      // The layout ids here are iv_arrow1 and iv_arrow2, while the fields are ivArrow1 and
      // ivArrow2, so searching the layout file for the field name will not find the id.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootViewId, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootViewId, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.layoutCost;
      LinearLayout layoutCost = ViewBindings.findChildViewById(rootViewId, id);
      if (layoutCost == null) {
        break missingId;
      }

      id = R.id.layoutMarkUp;
      LinearLayout layoutMarkUp = ViewBindings.findChildViewById(rootViewId, id);
      if (layoutMarkUp == null) {
        break missingId;
      }

      id = R.id.layoutToggleSwitch;
      LinearLayout layoutToggleSwitch = ViewBindings.findChildViewById(rootViewId, id);
      if (layoutToggleSwitch == null) {
        break missingId;
      }

      id = R.id.layoutTotalCost;
      LinearLayout layoutTotalCost = ViewBindings.findChildViewById(rootViewId, id);
      if (layoutTotalCost == null) {
        break missingId;
      }

      id = R.id.layoutassinTo;
      RelativeLayout layoutassinTo = ViewBindings.findChildViewById(rootViewId, id);
      if (layoutassinTo == null) {
        break missingId;
      }

      id = R.id.rbDoller;
      CustomLanguageRadioButton rbDoller = ViewBindings.findChildViewById(rootViewId, id);
      if (rbDoller == null) {
        break missingId;
      }

      id = R.id.rbPer;
      CustomLanguageRadioButton rbPer = ViewBindings.findChildViewById(rootViewId, id);
      if (rbPer == null) {
        break missingId;
      }

      id = R.id.relaAssignedTo;
      RelativeLayout relaAssignedTo = ViewBindings.findChildViewById(rootViewId, id);
      if (relaAssignedTo == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootViewId, id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relaType;
      RelativeLayout relaType = ViewBindings.findChildViewById(rootViewId, id);
      if (relaType == null) {
        break missingId;
      }

      id = R.id.rgMarkupToggal;
      RadioGroup rgMarkupToggal = ViewBindings.findChildViewById(rootViewId, id);
      if (rgMarkupToggal == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootViewId, id);
      if (saveAddNewBtn == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootViewId, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerItemType;
      Spinner spinnerItemType = ViewBindings.findChildViewById(rootViewId, id);
      if (spinnerItemType == null) {
        break missingId;
      }

      id = R.id.star;
      CustomTextView star = ViewBindings.findChildViewById(rootViewId, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootViewId, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootViewId, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      CustomEditText txtAssignedTo = ViewBindings.findChildViewById(rootViewId, id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootViewId, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      id = R.id.txtCostCode;
      CustomEditText txtCostCode = ViewBindings.findChildViewById(rootViewId, id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtMarkUpLable;
      LanguageTextView txtMarkUpLable = ViewBindings.findChildViewById(rootViewId, id);
      if (txtMarkUpLable == null) {
        break missingId;
      }

      id = R.id.txtPer;
      CustomEditText txtPer = ViewBindings.findChildViewById(rootViewId, id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootViewId, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a RelativeLayout, even though every child was found.
      return new AddItemWorkorderBinding((RelativeLayout) rootViewId, CheckSaveAsItems, EditUnitCost,
          SaveBtn, addressLayout, cancel, editInternalNote, editMarkup, editQuantity, editSubject,
          editTotal, editTotalCost, editUnit, editdesc, inputLayoutTax, inputLayoutTotal, ivArrow1,
          ivArrow2, layoutCost, layoutMarkUp, layoutToggleSwitch, layoutTotalCost, layoutassinTo,
          rbDoller, rbPer, relaAssignedTo, relaCostCode, relaType, rgMarkupToggal, saveAddNewBtn,
          scrollview, spinnerItemType, star, textTitle, topLayout, txtAssignedTo, txtCheckBoxTax,
          txtCostCode, txtMarkUpLable, txtPer, txtType);
    }
    // getResourceName gives the full package:type/entry form. If txtType were absent, the message
    // would end in com.torvenor:id/txtType.
    String missingId = rootViewId.getResources().getResourceName(id);
    // The failure carries the full resource name of the missing id, so no binding with a missing
    // view is ever returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
