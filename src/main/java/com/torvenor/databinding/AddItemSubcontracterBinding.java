/*
 * Holds typed references to the views of the add_item_subcontracter layout, so callers can reach
 * them without their own id lookups. Either inflate method builds the view tree from that layout
 * and hands its root to bind. bind finds every required child by id and passes them, in a fixed
 * order, to the private constructor. A binding is only built when every listed child was found, so
 * each public field is set once and is non-null from then on. If any child is missing, bind throws
 * instead of returning, and getRoot gives back the same root view that was bound.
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
 * Instances are only created by bind, and all fields are final, so the view references never
 * change after construction. Binding a different view tree means calling bind or inflate again to
 * get a new instance.
 */
public final class AddItemSubcontracterBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View passed to bind. It is private and reached
   * through getRoot, while the children below are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields follow one order throughout: declaration, constructor parameters,
   * assignments, the lookups in bind and the arguments of the final new call. A view added to the
   * layout must be added in each of these places.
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
  public final CustomEditText editSectionName;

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
   * Field names need not match id names exactly: this one is found through R.id.iv_arrow1, and
   * llSectionName through R.id.ll_section_name. Renaming one side does not rename the other.
   */
  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow3;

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
  public final RelativeLayout layoutlaberNote;

  @NonNull
  public final LinearLayout llSectionName;

  @NonNull
  public final AppCompatImageView profilePic;

  /**
   * rbDoller and rbPer are separate fields, and the binding itself stores no checked state. Which
   * one is selected must be read from the views themselves.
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
  public final RelativeLayout relaMaterial;

  @NonNull
  public final RelativeLayout relaType;

  @NonNull
  public final RadioGroup rgMarkupToggal;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * bind only looks the Spinner up and sets no adapter or listener on it, as with every other
   * field here.
   */
  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtAssignedTo;

  @NonNull
  public final CustomEditText txtCostCode;

  @NonNull
  public final LanguageTextView txtMarkUpLable;

  @NonNull
  public final CustomEditText txtMaterial;

  @NonNull
  public final CustomEditText txtPer;

  @NonNull
  public final CustomEditText txtType;

  /**
   * Private, so bind is the only way in. Its parameters are non-null because bind checks each one
   * before the call. Their order must match the argument list in bind exactly: many share a type
   * such as CustomEditText, so a swap would still compile.
   */
  private AddItemSubcontracterBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText editInternalNote,
      @NonNull LanguageEditText editMarkup, @NonNull CustomEditText editQuantity,
      @NonNull CustomEditText editSectionName, @NonNull CustomEditText editSubject,
      @NonNull CustomEditText editTotal, @NonNull LanguageEditText editTotalCost,
      @NonNull CustomEditText editUnit, @NonNull CustomEditText editdesc,
      @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow3, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull RelativeLayout layoutassinTo,
      @NonNull RelativeLayout layoutlaberNote, @NonNull LinearLayout llSectionName,
      @NonNull AppCompatImageView profilePic, @NonNull CustomLanguageRadioButton rbDoller,
      @NonNull CustomLanguageRadioButton rbPer, @NonNull RelativeLayout relaAssignedTo,
      @NonNull RelativeLayout relaCostCode, @NonNull RelativeLayout relaMaterial,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerItemType, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtAssignedTo,
      @NonNull CustomEditText txtCostCode, @NonNull LanguageTextView txtMarkUpLable,
      @NonNull CustomEditText txtMaterial, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtType) {
    // Plain assignments with no checks. The @NonNull annotations only document the contract and do
    // not reject null at run time.
    this.rootView = rootView;
    this.CheckSaveAsItems = CheckSaveAsItems;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editQuantity = editQuantity;
    this.editSectionName = editSectionName;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.editUnit = editUnit;
    this.editdesc = editdesc;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.ivArrow1 = ivArrow1;
    this.ivArrow3 = ivArrow3;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.layoutassinTo = layoutassinTo;
    this.layoutlaberNote = layoutlaberNote;
    this.llSectionName = llSectionName;
    this.profilePic = profilePic;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.relaAssignedTo = relaAssignedTo;
    this.relaCostCode = relaCostCode;
    this.relaMaterial = relaMaterial;
    this.relaType = relaType;
    this.rgMarkupToggal = rgMarkupToggal;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerItemType = spinnerItemType;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtAssignedTo = txtAssignedTo;
    this.txtCostCode = txtCostCode;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtMaterial = txtMaterial;
    this.txtPer = txtPer;
    this.txtType = txtType;
  }

  /**
   * Fulfils the ViewBinding contract by returning the RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater cannot build layout
   * params for the root, so the layout's root layout_ attributes are not applied at inflation
   * time.
   */
  @NonNull
  public static AddItemSubcontracterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemSubcontracterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is only
    // used here to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.add_item_subcontracter, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the same missing-view check applies
    // to both inflate paths.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in field order, and returns a binding only if
   * all were found. rootView need not come from inflate, but it must be a RelativeLayout that
   * holds every id.
   */
  @NonNull
  public static AddItemSubcontracterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out of it to the throw below. The return at its
    // end is therefore reached only after all lookups succeed, and no half-filled binding is ever
    // built.
    missingId: {
      id = R.id.CheckSaveAsItems;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches, which the check below turns into a break. The first missing view stops the scan,
      // so later ids are not looked up.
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

      id = R.id.editSectionName;
      CustomEditText editSectionName = ViewBindings.findChildViewById(rootView, id);
      if (editSectionName == null) {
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

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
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

      id = R.id.ll_section_name;
      LinearLayout llSectionName = ViewBindings.findChildViewById(rootView, id);
      if (llSectionName == null) {
        break missingId;
      }

      id = R.id.profilePic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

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

      id = R.id.relaMaterial;
      RelativeLayout relaMaterial = ViewBindings.findChildViewById(rootView, id);
      if (relaMaterial == null) {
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

      // Each lookup is a separate search from rootView, so calling bind again on the same root
      // repeats every search. Keeping the returned binding avoids that cost.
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

      id = R.id.txtMaterial;
      CustomEditText txtMaterial = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterial == null) {
        break missingId;
      }

      id = R.id.txtPer;
      CustomEditText txtPer = ViewBindings.findChildViewById(rootView, id);
      if (txtPer == null) {
        break missingId;
      }

      // txtType is the last lookup. Only after it passes does control fall through to the return,
      // with every local variable holding a found view.
      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root that is not a RelativeLayout
      // but holds all ids therefore fails here with a ClassCastException, not the missing-view
      // message.
      return new AddItemSubcontracterBinding((RelativeLayout) rootView, CheckSaveAsItems,
          EditUnitCost, SaveBtn, addressLayout, cancel, editInternalNote, editMarkup, editQuantity,
          editSectionName, editSubject, editTotal, editTotalCost, editUnit, editdesc,
          inputLayoutTax, inputLayoutTotal, ivArrow1, ivArrow3, layoutCost, layoutMarkUp,
          layoutToggleSwitch, layoutTotalCost, layoutassinTo, layoutlaberNote, llSectionName,
          profilePic, rbDoller, rbPer, relaAssignedTo, relaCostCode, relaMaterial, relaType,
          rgMarkupToggal, saveAddNewBtn, scrollview, spinnerItemType, textTitle, topLayout,
          txtAssignedTo, txtCostCode, txtMarkUpLable, txtMaterial, txtPer, txtType);
    }
    // Reached only through a break, when id still holds the id of the lookup that returned null.
    // getResourceName turns it into the package:type/entry form, so a missing txtPer, for example,
    // reports a name ending in id/txtPer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, instead of
    // returning null or a binding with empty fields. Callers never receive a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
