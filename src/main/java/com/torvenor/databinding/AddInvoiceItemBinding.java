/*
 * Binds the controls of the add_invoice_item layout to typed fields, so callers reach each view
 * without repeated lookups. inflate builds the view tree from that layout, attaches it to a parent
 * only when asked, and passes the root to bind. bind looks up every required child by ID in a
 * fixed order. It then either builds the holder with all of them or throws, naming the first ID it
 * could not find. The fields are final and set once in the private constructor, so one binding
 * stays tied to one view tree for its whole life.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds typed references to every required view in the layout and implements ViewBinding, so
 * generic code can reach the root through getRoot. Instances come only from bind, through either
 * inflate overload or a direct call on an existing view.
 */
public final class AddInvoiceItemBinding implements ViewBinding {
  /**
   * Top-level view of the tree, returned by getRoot and kept private, unlike the child fields.
   * bind casts the inflated root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the R.id of the same name. The
   * exceptions are ivArrow1 and tvMinus, which come from the IDs iv_arrow1 and tv_minus.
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
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTax;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTotal;

  @NonNull
  public final AppCompatImageView ivArrow1;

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
  public final RelativeLayout llItemType;

  /**
   * rbDoller and rbPer are looked up as separate fields, apart from rgMarkupToggal. The binding
   * stores no checked state, so callers read the selection from the views themselves.
   */
  @NonNull
  public final AppCompatRadioButton rbDoller;

  @NonNull
  public final AppCompatRadioButton rbPer;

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

  /**
   * Stored as found. bind sets no adapter or listener on this Spinner or on any other view, so all
   * behaviour has to be wired up by the caller.
   */
  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView tvMinus;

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

  private AddInvoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText editInternalNote,
      @NonNull LanguageEditText editMarkup, @NonNull CustomEditText editQuantity,
      @NonNull CustomEditText editSubject, @NonNull CustomEditText editTotal,
      @NonNull LanguageEditText editTotalCost, @NonNull CustomEditText editUnit,
      @NonNull CustomEditText editdesc, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull LinearLayout layoutCost, @NonNull LinearLayout layoutMarkUp,
      @NonNull LinearLayout layoutToggleSwitch, @NonNull LinearLayout layoutTotalCost,
      @NonNull RelativeLayout layoutassinTo, @NonNull RelativeLayout llItemType,
      @NonNull AppCompatRadioButton rbDoller, @NonNull AppCompatRadioButton rbPer,
      @NonNull RelativeLayout relaAssignedTo, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerItemType, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView tvMinus, @NonNull CustomEditText txtAssignedTo,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax, @NonNull CustomEditText txtCostCode,
      @NonNull LanguageTextView txtMarkUpLable, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtType) {
    // Plain assignments with no checks. Nullness is guaranteed only by bind, which returns before
    // reaching this constructor when any view is missing.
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
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.ivArrow1 = ivArrow1;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.layoutassinTo = layoutassinTo;
    this.llItemType = llItemType;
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
    this.tvMinus = tvMinus;
    this.txtAssignedTo = txtAssignedTo;
    this.txtCheckBoxTax = txtCheckBoxTax;
    this.txtCostCode = txtCostCode;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtPer = txtPer;
    this.txtType = txtType;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers that need layout-specific
   * methods on the root do not have to cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed into bind, so a binding made from an existing view hands back
    // that view, not a copy.
    return rootView;
  }

  /**
   * Convenience overload for a detached tree. With no parent, the inflater has no ViewGroup from
   * which to create layout params for the root, and the caller decides later where the view goes.
   */
  @NonNull
  public static AddInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly, so passing null there throws a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static AddInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. This way inflate returns the
    // layout's own root rather than the parent, and that root is what bind needs; the parent is
    // used only to create layout params for the root.
    View root = inflater.inflate(R.layout.add_invoice_item, parent, false);
    if (attachToParent) {
      // Attaches explicitly, using the layout params made from parent during inflation.
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not just one produced by inflate here. rootView
   * must be a LinearLayout, or the cast in the final constructor call throws a ClassCastException.
   * A view that is missing is reported through a NullPointerException carrying the resource name
   * of its ID.
   */
  @NonNull
  public static AddInvoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A labeled block replaces a flag variable: each break skips the return and lands on the throw
    // below, with id still holding the ID that failed. For example, if CheckSaveAsItems and
    // EditUnitCost are found but SaveBtn is null, id equals R.id.SaveBtn when control leaves the
    // block. Because lookups run in a fixed order, only the first absent view is named even when
    // several are missing.
    missingId: {
      id = R.id.CheckSaveAsItems;
      // findChildViewById is generic, so the type of the receiving variable decides the cast. If
      // the layout puts a different view class under this ID, assigning the result throws a
      // ClassCastException instead of producing null.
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

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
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

      // The resource ID is iv_arrow1 while the field is ivArrow1. Renaming the ID in the layout
      // requires changing this lookup, not the field.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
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

      id = R.id.llItemType;
      RelativeLayout llItemType = ViewBindings.findChildViewById(rootView, id);
      if (llItemType == null) {
        break missingId;
      }

      id = R.id.rbDoller;
      AppCompatRadioButton rbDoller = ViewBindings.findChildViewById(rootView, id);
      if (rbDoller == null) {
        break missingId;
      }

      id = R.id.rbPer;
      AppCompatRadioButton rbPer = ViewBindings.findChildViewById(rootView, id);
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

      // The scroll container is looked up as a child like any other view. The controls inside it
      // are still found from rootView, since each lookup here starts at rootView.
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

      // The resource ID is tv_minus while the field is tvMinus, the same mismatch as with
      // iv_arrow1 above.
      id = R.id.tv_minus;
      CustomTextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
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

      // Last lookup. Reaching the constructor call means every one of the preceding IDs resolved
      // to a non-null view of the declared type.
      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast is where a non-LinearLayout root fails. It happens only after all child lookups
      // succeed, so a layout with a wrong root and a missing child reports the missing child
      // first.
      return new AddInvoiceItemBinding((LinearLayout) rootView, CheckSaveAsItems, EditUnitCost,
          SaveBtn, addressLayout, cancel, editInternalNote, editMarkup, editQuantity, editSubject,
          editTotal, editTotalCost, editUnit, editdesc, imageView4, imageView5, inputLayoutTax,
          inputLayoutTotal, ivArrow1, layoutCost, layoutMarkUp, layoutToggleSwitch,
          layoutTotalCost, layoutassinTo, llItemType, rbDoller, rbPer, relaAssignedTo, relaCostCode,
          relaType, rgMarkupToggal, saveAddNewBtn, scrollview, spinnerItemType, textTitle, tvMinus,
          txtAssignedTo, txtCheckBoxTax, txtCostCode, txtMarkUpLable, txtPer, txtType);
    }
    // Reached only through a break, so id holds the first ID whose view was null. getResourceName
    // turns the integer into a readable resource name, which makes the failure message identify
    // the ID by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here. The exception propagates out of bind and out of both inflate overloads to
    // whoever requested the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
