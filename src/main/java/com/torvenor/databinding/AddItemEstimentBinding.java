/*
 * Gives typed, non-null references to the child views of the add_item_estiment layout, so calling
 * code can reach them without repeated lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up every required child by resource id in a fixed order and, only
 * when all are found, hands them to the private constructor, which stores each in a final field.
 * If any lookup returns null, no instance is created and a NullPointerException names the first
 * missing id.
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
 * Every field is final and set exactly once in the private constructor, and only bind calls that
 * constructor, so an instance exists only when all 54 child views plus the root were resolved. The
 * references never change after construction, so the binding stays tied to the one view tree it
 * was built from.
 */
public final class AddItemEstimentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind received,
   * narrowed to RelativeLayout by the cast in bind's return statement.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the descendant found in bind under the matching R.id. The NonNull
   * annotation holds because bind throws before construction if any lookup comes back null, not
   * because the layout is checked at build time here.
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
  public final CustomLanguageCheckBox checkMakeItemOption;

  @NonNull
  public final LanguageEditText editInternalNote;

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
   * Looked up under R.id.et_source, not a camel-case id, so searching the layout for the field
   * name will not find it; the same split applies to ivArrow1, ivArrow11, ivArrow2,
   * llInternalNotes, rlSource and rlVariation.
   */
  @NonNull
  public final CustomEditText etSource;

  /**
   * The declared type must match the view class used in the layout for inputLayoutTax.
   * findChildViewById returns a generic type, so a mismatch surfaces as a ClassCastException at
   * the assignment in bind, not as a null.
   */
  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTax;

  @NonNull
  public final CustomAllUseTextInputLayout inputLayoutTotal;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow11;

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
  public final LinearLayout llInternalNotes;

  @NonNull
  public final LinearLayout personalInfo;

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
  public final RelativeLayout relaVariation;

  /**
   * Held as a plain RadioGroup, while rbDoller and rbPer are resolved by their own ids in bind.
   * Nothing in this class links the two buttons to the group.
   */
  @NonNull
  public final RadioGroup rgMarkupToggal;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout rlVariation;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  /**
   * Typed as NestedScrollView, so the layout entry with id scrollview must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Both spinners come from android.widget.Spinner. Adapters and selection are not touched here,
   * so they start in whatever state the inflated layout gives them.
   */
  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final Spinner spinnerTaxRate;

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
  public final CustomEditText txtTaxRate;

  @NonNull
  public final CustomEditText txtType;

  @NonNull
  public final CustomEditText txtVariation;

  /**
   * Private so that instances only come from bind. The parameter list must stay in the same order
   * as the argument list in bind's return. Many neighbours share a type, such as the runs of
   * CustomEditText, so swapping two of them would still compile but would silently wire a field to
   * the wrong view.
   */
  private AddItemEstimentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsItems, @NonNull CustomEditText EditUnitCost,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox checkMakeItemOption,
      @NonNull LanguageEditText editInternalNote, @NonNull LanguageEditText editMarkup,
      @NonNull CustomEditText editQuantity, @NonNull CustomEditText editSid,
      @NonNull CustomEditText editSubject, @NonNull CustomEditText editTotal,
      @NonNull LanguageEditText editTotalCost, @NonNull CustomEditText editUnit,
      @NonNull CustomEditText editdesc, @NonNull CustomEditText etSource,
      @NonNull CustomAllUseTextInputLayout inputLayoutTax,
      @NonNull CustomAllUseTextInputLayout inputLayoutTotal, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow11, @NonNull AppCompatImageView ivArrow2,
      @NonNull LinearLayout layoutCost, @NonNull LinearLayout layoutMarkUp,
      @NonNull RelativeLayout layoutSid, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull RelativeLayout layoutassinTo,
      @NonNull RelativeLayout layoutlaberNote, @NonNull LinearLayout llInternalNotes,
      @NonNull LinearLayout personalInfo, @NonNull CustomLanguageRadioButton rbDoller,
      @NonNull CustomLanguageRadioButton rbPer, @NonNull RelativeLayout relaAssignedTo,
      @NonNull RelativeLayout relaCostCode, @NonNull RelativeLayout relaTaxRate,
      @NonNull RelativeLayout relaType, @NonNull RelativeLayout relaVariation,
      @NonNull RadioGroup rgMarkupToggal, @NonNull RelativeLayout rlSource,
      @NonNull RelativeLayout rlVariation, @NonNull LanguageTextView saveAddNewBtn,
      @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerItemType,
      @NonNull Spinner spinnerTaxRate, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtAssignedTo,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax, @NonNull CustomEditText txtCostCode,
      @NonNull LanguageTextView txtMarkUpLable, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtTaxRate, @NonNull CustomEditText txtType,
      @NonNull CustomEditText txtVariation) {
    // Plain assignments in declaration order with no null checks; the non-null guarantee rests
    // entirely on bind having broken out before reaching the constructor.
    this.rootView = rootView;
    this.CheckSaveAsItems = CheckSaveAsItems;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.checkMakeItemOption = checkMakeItemOption;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editQuantity = editQuantity;
    this.editSid = editSid;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.editUnit = editUnit;
    this.editdesc = editdesc;
    this.etSource = etSource;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.ivArrow1 = ivArrow1;
    this.ivArrow11 = ivArrow11;
    this.ivArrow2 = ivArrow2;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutSid = layoutSid;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.layoutassinTo = layoutassinTo;
    this.layoutlaberNote = layoutlaberNote;
    this.llInternalNotes = llInternalNotes;
    this.personalInfo = personalInfo;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.relaAssignedTo = relaAssignedTo;
    this.relaCostCode = relaCostCode;
    this.relaTaxRate = relaTaxRate;
    this.relaType = relaType;
    this.relaVariation = relaVariation;
    this.rgMarkupToggal = rgMarkupToggal;
    this.rlSource = rlSource;
    this.rlVariation = rlVariation;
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
    this.txtVariation = txtVariation;
  }

  /**
   * The covariant return type lets callers get the root as a RelativeLayout without casting, while
   * still satisfying ViewBinding's View-returning getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. With no parent, LayoutInflater has no container
   * from which to build layout params, so the root's own layout_ attributes are not turned into
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static AddItemEstimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view by hand afterwards. Attaching inside
   * LayoutInflater would make it return the parent rather than the new root, and bind must receive
   * the layout's own root.
   */
  @NonNull
  public static AddItemEstimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater create LayoutParams of the
    // parent's type from the root's layout attributes.
    View root = inflater.inflate(R.layout.add_item_estiment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent in that case.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout, not only one produced by inflate. The lookups
   * search below rootView, and the final cast requires rootView itself to be a RelativeLayout.
   */
  @NonNull
  public static AddItemEstimentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A labeled block: every break jumps past the return straight to the throw below, so the
    // return can only be reached by getting through all 54 lookups. The label and the later String
    // share the name missingId without conflict, because Java keeps labels in a separate namespace
    // from variables.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. For
      // example, if both editSubject and txtType were absent, the editSubject check comes first
      // and breaks, the message names editSubject, and txtType is never looked up.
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

      id = R.id.checkMakeItemOption;
      CustomLanguageCheckBox checkMakeItemOption = ViewBindings.findChildViewById(rootView, id);
      if (checkMakeItemOption == null) {
        break missingId;
      }

      id = R.id.editInternalNote;
      LanguageEditText editInternalNote = ViewBindings.findChildViewById(rootView, id);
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

      // The resource is et_source while the local and field are etSource, so renaming the id in
      // the layout means changing this line as well as the field.
      id = R.id.et_source;
      CustomEditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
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

      // The three arrow images use underscore ids iv_arrow1, iv_arrow11 and iv_arrow2, and are
      // checked in that order, so a missing iv_arrow1 hides any problem with the other two.
      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow11;
      AppCompatImageView ivArrow11 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow11 == null) {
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

      // The id is ll_internal_notes; only the field name is camel case.
      id = R.id.ll_internal_notes;
      LinearLayout llInternalNotes = ViewBindings.findChildViewById(rootView, id);
      if (llInternalNotes == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      LinearLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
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

      id = R.id.relaTaxRate;
      RelativeLayout relaTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (relaTaxRate == null) {
        break missingId;
      }

      id = R.id.relaType;
      RelativeLayout relaType = ViewBindings.findChildViewById(rootView, id);
      if (relaType == null) {
        break missingId;
      }

      id = R.id.relaVariation;
      RelativeLayout relaVariation = ViewBindings.findChildViewById(rootView, id);
      if (relaVariation == null) {
        break missingId;
      }

      // The lookup is typed as RadioGroup, so a different group class in the layout under
      // rgMarkupToggal fails here with a ClassCastException rather than a missing-view error.
      id = R.id.rgMarkupToggal;
      RadioGroup rgMarkupToggal = ViewBindings.findChildViewById(rootView, id);
      if (rgMarkupToggal == null) {
        break missingId;
      }

      // rl_source and rl_variation below are separate ids from relaVariation; each must exist on
      // its own for bind to succeed.
      id = R.id.rl_source;
      RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.rl_variation;
      RelativeLayout rlVariation = ViewBindings.findChildViewById(rootView, id);
      if (rlVariation == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddNewBtn == null) {
        break missingId;
      }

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

      id = R.id.spinnerTaxRate;
      Spinner spinnerTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaxRate == null) {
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

      id = R.id.txtTaxRate;
      CustomEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxRate == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txtVariation;
      CustomEditText txtVariation = ViewBindings.findChildViewById(rootView, id);
      if (txtVariation == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast of rootView to RelativeLayout happens
      // last, so a root of another type still fails even when all children were found. The
      // arguments must line up one-for-one with the constructor's parameters.
      return new AddItemEstimentBinding((RelativeLayout) rootView, CheckSaveAsItems, EditUnitCost,
          SaveBtn, addressLayout, cancel, checkMakeItemOption, editInternalNote, editMarkup,
          editQuantity, editSid, editSubject, editTotal, editTotalCost, editUnit, editdesc,
          etSource, inputLayoutTax, inputLayoutTotal, ivArrow1, ivArrow11, ivArrow2, layoutCost,
          layoutMarkUp, layoutSid, layoutToggleSwitch, layoutTotalCost, layoutassinTo,
          layoutlaberNote, llInternalNotes, personalInfo, rbDoller, rbPer, relaAssignedTo,
          relaCostCode, relaTaxRate, relaType, relaVariation, rgMarkupToggal, rlSource, rlVariation,
          saveAddNewBtn, scrollview, spinnerItemType, spinnerTaxRate, textTitle, topLayout,
          txtAssignedTo, txtCheckBoxTax, txtCostCode, txtMarkUpLable, txtPer, txtTaxRate, txtType,
          txtVariation);
    }
    // Only reached through a break, with id holding the failing lookup. getResourceName returns
    // the full package:type/entry form, so the message shows the id's package and entry name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so neither bind nor the inflate overloads declare it, and
    // callers of inflate see it propagate from the same call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
