/*
 * Holds direct references to the views of the add_invoice_timecard_item layout listed in its
 * fields, so callers reach them as fields instead of by repeated findViewById calls. The two
 * inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * looks up each id beneath that root in a fixed order and stops at the first one it cannot find.
 * The private constructor is called only when all lookups succeed, and it stores the views in
 * final fields that are set once and never reassigned.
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
 * Implements ViewBinding, whose only required method here is getRoot. Everything else is the
 * static factory pair inflate and bind, plus the public view fields.
 */
public final class AddInvoiceTimecardItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as RelativeLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view whose R.id entry is spelled the same as the field, typed as
   * bind declares it. The NonNull marks hold because the constructor is private and bind calls it
   * only after every lookup has returned a non-null view.
   */
  @NonNull
  public final CustomEditText EditBillingRate;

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
   * Typed as MaskedEditText from an outside library rather than one of the app's own custom
   * widgets, so its API differs from the neighbouring CustomEditText fields.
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

  @NonNull
  public final LinearLayout personalInfo;

  @NonNull
  public final AppCompatImageView profilePic;

  /**
   * The two RadioGroup fields and the CustomLanguageRadioButton fields are each found
   * independently by id. Nothing here records which buttons sit inside which group, so group
   * membership comes only from the layout.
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
  public final CustomEditText txtEquipment;

  @NonNull
  public final CustomTextView txtMarkUpLable;

  @NonNull
  public final CustomEditText txtMaterial;

  @NonNull
  public final CustomEditText txtPer;

  @NonNull
  public final CustomEditText txtTaxRate;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   * Several parameters share a type, such as the many CustomEditText ones, so a swapped argument
   * in bind would still compile and quietly wire a field to the wrong view. The argument list in
   * bind must therefore follow this order exactly.
   */
  private AddInvoiceTimecardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText EditBillingRate, @NonNull CustomTextView SaveBtn,
      @NonNull LinearLayout addressLayout, @NonNull CustomTextView cancel,
      @NonNull CustomEditText editBillingRateNew, @NonNull CustomEditText editBurdenRate,
      @NonNull MaskedEditText editHours, @NonNull CustomEditText editMarkup,
      @NonNull CustomEditText editSubject, @NonNull CustomEditText editTotal,
      @NonNull LanguageEditText editTotalCost, @NonNull CustomEditText editWageRate,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imgToolTip,
      @NonNull TextInputLayoutCustom inputLayoutTax,
      @NonNull TextInputLayoutCustom inputLayoutTotal, @NonNull LinearLayout layoutCost,
      @NonNull LinearLayout layoutMarkUp, @NonNull LinearLayout layoutToggleSwitch,
      @NonNull LinearLayout layoutTotalCost, @NonNull LinearLayout llPayRates,
      @NonNull LinearLayout personalInfo, @NonNull AppCompatImageView profilePic,
      @NonNull RadioGroup radioGroup, @NonNull CustomLanguageRadioButton rbDoller,
      @NonNull CustomLanguageRadioButton rbPer, @NonNull CustomLanguageRadioButton rdBillingRate,
      @NonNull CustomLanguageRadioButton rdBurdenRate, @NonNull CustomLanguageRadioButton rdWageRate,
      @NonNull RelativeLayout relaEquipment, @NonNull RelativeLayout relaMaterial,
      @NonNull RelativeLayout relaTaxRate, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerTaxRate, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomLanguageCheckBox txtCheckBoxTax,
      @NonNull CustomEditText txtEquipment, @NonNull CustomTextView txtMarkUpLable,
      @NonNull CustomEditText txtMaterial, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtTaxRate) {
    // Plain stores with no null checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.EditBillingRate = EditBillingRate;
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
    this.personalInfo = personalInfo;
    this.profilePic = profilePic;
    this.radioGroup = radioGroup;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
    this.rdBillingRate = rdBillingRate;
    this.rdBurdenRate = rdBurdenRate;
    this.rdWageRate = rdWageRate;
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
    this.txtEquipment = txtEquipment;
    this.txtMarkUpLable = txtMarkUpLable;
    this.txtMaterial = txtMaterial;
    this.txtPer = txtPer;
    this.txtTaxRate = txtTaxRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received. When inflate was called with attachToParent true,
    // this root is already a child of that parent.
    return rootView;
  }

  @NonNull
  public static AddInvoiceTimecardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has nothing to build LayoutParams from, and the root
    // element's own layout_ attributes are not applied. Use the three-argument form with a parent
    // when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInvoiceTimecardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With a parent given, LayoutInflater
    // still uses it to create fitting LayoutParams, but returns the layout's own root rather than
    // the parent, and that root is the view bind must receive. Passing true would return the
    // parent, and the cast in bind would then apply to the parent instead.
    View root = inflater.inflate(R.layout.add_invoice_timecard_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // one-argument overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before the lookups, so if bind throws for a missing id, the inflated root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is this layout's RelativeLayout
   * root. It searches only beneath rootView and throws rather than returning a partial binding.
   */
  @NonNull
  public static AddInvoiceTimecardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, and the error message can name it.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out of it, skipping the
    // return and landing on the exception code below. Lookups run in the order written, so only
    // the first missing view is reported. For example, if EditBillingRate and SaveBtn are found
    // but addressLayout is not, id equals R.id.addressLayout when the break fires, and no later id
    // is tried.
    missingId: {
      id = R.id.EditBillingRate;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. Its result is generic, so a
      // view with the right id but an incompatible class fails with ClassCastException at this
      // assignment rather than taking the missing-id path.
      CustomEditText EditBillingRate = ViewBindings.findChildViewById(rootView, id);
      if (EditBillingRate == null) {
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
      // Last lookup; getting past this check means every field has a non-null view.
      CustomEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxRate == null) {
        break missingId;
      }

      // The cast is the final check: a root that is not a RelativeLayout passes all the lookups
      // and then fails here with ClassCastException. The arguments follow the constructor's
      // parameter order one for one.
      return new AddInvoiceTimecardItemBinding((RelativeLayout) rootView, EditBillingRate, SaveBtn,
          addressLayout, cancel, editBillingRateNew, editBurdenRate, editHours, editMarkup,
          editSubject, editTotal, editTotalCost, editWageRate, imageView1, imageView2, imageView3,
          imgToolTip, inputLayoutTax, inputLayoutTotal, layoutCost, layoutMarkUp, layoutToggleSwitch,
          layoutTotalCost, llPayRates, personalInfo, profilePic, radioGroup, rbDoller, rbPer,
          rdBillingRate, rdBurdenRate, rdWageRate, relaEquipment, relaMaterial, relaTaxRate,
          rgMarkupToggal, saveAddNewBtn, scrollview, spinnerTaxRate, textTitle, topLayout,
          txtCheckBoxTax, txtEquipment, txtMarkUpLable, txtMaterial, txtPer, txtTaxRate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException whose message is "Missing required view with ID: "
    // followed by that name, ending in id/addressLayout in the case above. Nothing is returned, so
    // callers never get a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
