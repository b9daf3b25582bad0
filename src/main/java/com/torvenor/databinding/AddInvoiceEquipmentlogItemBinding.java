/*
 * Maps each view in the add_invoice_equipmentlog_item layout to a typed, public, final field so
 * callers can reach the views without their own lookups. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind. It looks up every required id under the root and builds an instance only when all of them
 * are found; otherwise it throws with the first missing id. After construction the object only
 * holds references: getRoot hands back the outermost RelativeLayout.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.github.lorrilin.maskededittext.MaskedEditText;

/**
 * Holds one field per required view id plus the root. Instances come only from bind, through the
 * private constructor, so every public field is non-null once a caller has an object. Field names
 * follow the layout ids as written, including their capitals and spelling, with ly_arrow the one
 * id whose field name differs.
 */
public final class AddInvoiceEquipmentlogItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot. bind casts whatever
   * view it receives to RelativeLayout, so the layout's root element must be a RelativeLayout or
   * that cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capital first letter comes from the id R.id.EditUnitCost. Renaming the id in the layout
   * changes which R.id constant bind uses, so this field and its lookup have to change together.
   */
  @NonNull
  public final CustomEditText EditUnitCost;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomEditText editBillingRateNew;

  @NonNull
  public final CustomEditText editBurdenRate;

  /**
   * Unlike the other edit fields, this one is a MaskedEditText from the third-party maskededittext
   * library rather than one of the app's custom widgets, so its API comes from that library.
   */
  @NonNull
  public final MaskedEditText editHours;

  @NonNull
  public final CustomEditText editMarkup;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomEditText editTotal;

  @NonNull
  public final LanguageEditText editTotalCost;

  @NonNull
  public final CustomEditText editUnit;

  @NonNull
  public final CustomEditText editWageRate;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imgToolTip;

  @NonNull
  public final TextInputLayoutCustom inputLayoutTax;

  @NonNull
  public final TextInputLayoutCustom inputLayoutTotal;

  @NonNull
  public final LinearLayout layoutCost;

  @NonNull
  public final LinearLayout layoutMarkUp;

  @NonNull
  public final LinearLayout layoutToggleSwitch;

  @NonNull
  public final LinearLayout layoutTotalCost;

  @NonNull
  public final LinearLayout llPayRates;

  /**
   * Bound from the id ly_arrow. The field name drops the underscore, so searching the layout for
   * lyArrow will not find it.
   */
  @NonNull
  public final AppCompatImageView lyArrow;

  @NonNull
  public final LinearLayout personalInfo;

  @NonNull
  public final AppCompatImageView profilePic;

  /**
   * One of two RadioGroup fields; the other is rgMarkupToggal. Each is looked up by its own id,
   * and bind does not link them to the radio button fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomLanguageRadioButton rbDoller;

  @NonNull
  public final CustomLanguageRadioButton rbPer;

  @NonNull
  public final CustomLanguageRadioButton rdBillingRate;

  @NonNull
  public final CustomLanguageRadioButton rdBurdenRate;

  @NonNull
  public final CustomLanguageRadioButton rdWageRate;

  @NonNull
  public final RelativeLayout relaCostCode;

  @NonNull
  public final RelativeLayout relaEquipment;

  @NonNull
  public final RelativeLayout relaMaterial;

  @NonNull
  public final RelativeLayout relaTaxRate;

  @NonNull
  public final RadioGroup rgMarkupToggal;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerTaxRate;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  @NonNull
  public final LanguageEditText txtCostCode;

  @NonNull
  public final CustomEditText txtEquipment;

  @NonNull
  public final CustomTextView txtMarkUpLable;

  @NonNull
  public final CustomEditText txtMaterial;

  @NonNull
  public final CustomEditText txtPer;

  @NonNull
  public final CustomEditText txtTaxRate;

  private AddInvoiceEquipmentlogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText EditUnitCost, @NonNull CustomTextView SaveBtn,
      @NonNull LinearLayout addressLayout, @NonNull CustomTextView cancel,
      @NonNull CustomEditText editBillingRateNew, @NonNull CustomEditText editBurdenRate,
      @NonNull MaskedEditText editHours, @NonNull CustomEditText editMarkup,
      @NonNull CustomEditText editSubject, @NonNull CustomEditText editTotal,
      @NonNull LanguageEditText editTotalCost, @NonNull CustomEditText editUnit,
      @NonNull CustomEditText editWageRate, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imgToolTip, @NonNull TextInputLayoutCustom inputLayoutTax,
      @NonNull TextInputLayoutCustom inputLayoutTotal, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull LinearLayout llPayRates,
      @NonNull AppCompatImageView lyArrow, @NonNull LinearLayout personalInfo,
      @NonNull AppCompatImageView profilePic, @NonNull RadioGroup radioGroup,
      @NonNull CustomLanguageRadioButton rbDoller, @NonNull CustomLanguageRadioButton rbPer,
      @NonNull CustomLanguageRadioButton rdBillingRate,
      @NonNull CustomLanguageRadioButton rdBurdenRate,
      @NonNull CustomLanguageRadioButton rdWageRate, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relaEquipment, @NonNull RelativeLayout relaMaterial,
      @NonNull RelativeLayout relaTaxRate, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerTaxRate, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomLanguageCheckBox txtCheckBoxTax,
      @NonNull LanguageEditText txtCostCode, @NonNull CustomEditText txtEquipment,
      @NonNull CustomTextView txtMarkUpLable, @NonNull CustomEditText txtMaterial,
      @NonNull CustomEditText txtPer, @NonNull CustomEditText txtTaxRate) {
    // Plain reference assignments in parameter order; the views are neither copied nor checked, so
    // the binding and the view tree share the same objects.
    this.rootView = rootView;
    this.EditUnitCost = EditUnitCost;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.editBillingRateNew = editBillingRateNew;
    this.editBurdenRate = editBurdenRate;
    this.editHours = editHours;
    this.editMarkup = editMarkup;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.editUnit = editUnit;
    this.editWageRate = editWageRate;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgToolTip = imgToolTip;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.llPayRates = llPayRates;
    this.lyArrow = lyArrow;
    this.personalInfo = personalInfo;
    this.profilePic = profilePic;
    this.radioGroup = radioGroup;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.rdBillingRate = rdBillingRate;
    this.rdBurdenRate = rdBurdenRate;
    this.rdWageRate = rdWageRate;
    this.relaCostCode = relaCostCode;
    this.relaEquipment = relaEquipment;
    this.relaMaterial = relaMaterial;
    this.relaTaxRate = relaTaxRate;
    this.rgMarkupToggal = rgMarkupToggal;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerTaxRate = spinnerTaxRate;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtCheckBoxTax = txtCheckBoxTax;
    this.txtCostCode = txtCostCode;
    this.txtEquipment = txtEquipment;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtMaterial = txtMaterial;
    this.txtPer = txtPer;
    this.txtTaxRate = txtTaxRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received, typed as RelativeLayout. It is what a
    // caller attaches to a screen or parent when it used an inflate overload that did not attach.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, LayoutInflater has no parent to
   * resolve the root's layout_ attributes against, so the caller must add the root somewhere
   * itself.
   */
  @NonNull
  public static AddInvoiceEquipmentlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInvoiceEquipmentlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when the caller asked to
    // attach. With true, inflate would return the parent instead of the layout's root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.add_invoice_equipmentlog_item, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly. With attachToParent false, the parent is used only by LayoutInflater to build
    // layout params for the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the same order as the constructor's parameters. It
   * returns a full binding only when every lookup succeeds. It never returns null or a binding
   * with some fields unset; any failure leaves through the exception at the end.
   */
  @NonNull
  public static AddInvoiceEquipmentlogItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block can be left in only two ways: the return at its end or a break. Reaching
    // the code after the block therefore means some lookup returned null, and id still holds that
    // lookup's constant.
    missingId: {
      id = R.id.EditUnitCost;
      // findChildViewById searches the descendants of rootView. Its generic result is cast at this
      // assignment, so a view that has this id but a different class fails with ClassCastException
      // here instead of taking the missing-id path.
      CustomEditText EditUnitCost = ViewBindings.findChildViewById(rootView, id);
      if (EditUnitCost == null) {
        // Stops at the first id that is missing, so only that one is reported. For example, if
        // both editHours and txtPer were absent, the search would break at editHours and the
        // message would name editHours. txtPer would not be looked up.
        break missingId;
      }

      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editBillingRateNew;
      CustomEditText editBillingRateNew = ViewBindings.findChildViewById(rootView, id);
      if (editBillingRateNew == null) {
        break missingId;
      }

      id = R.id.editBurdenRate;
      CustomEditText editBurdenRate = ViewBindings.findChildViewById(rootView, id);
      if (editBurdenRate == null) {
        break missingId;
      }

      // A layout view under this id must be a MaskedEditText or a subclass, or the assignment's
      // cast fails as described above.
      id = R.id.editHours;
      MaskedEditText editHours = ViewBindings.findChildViewById(rootView, id);
      if (editHours == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      CustomEditText editMarkup = ViewBindings.findChildViewById(rootView, id);
      if (editMarkup == null) {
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

      id = R.id.editWageRate;
      CustomEditText editWageRate = ViewBindings.findChildViewById(rootView, id);
      if (editWageRate == null) {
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

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip == null) {
        break missingId;
      }

      id = R.id.inputLayoutTax;
      TextInputLayoutCustom inputLayoutTax = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTax == null) {
        break missingId;
      }

      id = R.id.inputLayoutTotal;
      TextInputLayoutCustom inputLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTotal == null) {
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

      id = R.id.llPayRates;
      LinearLayout llPayRates = ViewBindings.findChildViewById(rootView, id);
      if (llPayRates == null) {
        break missingId;
      }

      // The lookup uses R.id.ly_arrow, not an id spelled like the field lyArrow.
      id = R.id.ly_arrow;
      AppCompatImageView lyArrow = ViewBindings.findChildViewById(rootView, id);
      if (lyArrow == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      LinearLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.profilePic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      // Each id is looked up once, so the order of these lookups decides which id a failure
      // reports, not which views are found.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.rdBillingRate;
      CustomLanguageRadioButton rdBillingRate = ViewBindings.findChildViewById(rootView, id);
      if (rdBillingRate == null) {
        break missingId;
      }

      id = R.id.rdBurdenRate;
      CustomLanguageRadioButton rdBurdenRate = ViewBindings.findChildViewById(rootView, id);
      if (rdBurdenRate == null) {
        break missingId;
      }

      id = R.id.rdWageRate;
      CustomLanguageRadioButton rdWageRate = ViewBindings.findChildViewById(rootView, id);
      if (rdWageRate == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relaEquipment;
      RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
      if (relaEquipment == null) {
        break missingId;
      }

      id = R.id.relaMaterial;
      RelativeLayout relaMaterial = ViewBindings.findChildViewById(rootView, id);
      if (relaMaterial == null) {
        break missingId;
      }

      id = R.id.relaTaxRate;
      RelativeLayout relaTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (relaTaxRate == null) {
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

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      id = R.id.txtCostCode;
      LanguageEditText txtCostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      CustomEditText txtEquipment = ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtMarkUpLable;
      CustomTextView txtMarkUpLable = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtTaxRate;
      CustomEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxRate == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView happens last,
      // so a root that is not a RelativeLayout is reported only after all child ids have been
      // found.
      return new AddInvoiceEquipmentlogItemBinding((RelativeLayout) rootView, EditUnitCost,
          SaveBtn, addressLayout, cancel, editBillingRateNew, editBurdenRate, editHours, editMarkup,
          editSubject, editTotal, editTotalCost, editUnit, editWageRate, imageView1, imageView2,
          imageView3, imgToolTip, inputLayoutTax, inputLayoutTotal, layoutCost, layoutMarkUp,
          layoutToggleSwitch, layoutTotalCost, llPayRates, lyArrow, personalInfo, profilePic,
          radioGroup, rbDoller, rbPer, rdBillingRate, rdBurdenRate, rdWageRate, relaCostCode,
          relaEquipment, relaMaterial, relaTaxRate, rgMarkupToggal, saveAddNewBtn, scrollview,
          spinnerTaxRate, textTitle, topLayout, txtCheckBoxTax, txtCostCode, txtEquipment,
          txtMarkUpLable, txtMaterial, txtPer, txtTaxRate);
    }
    // Converts the numeric id left over from the failed lookup into its resource name. Android's
    // getResourceName gives the form package:type/entry, so a missing SaveBtn would show as a name
    // ending in id/SaveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, so a caller that gets a binding
    // back can use every field without null checks. The message carries the full resource name of
    // the one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
