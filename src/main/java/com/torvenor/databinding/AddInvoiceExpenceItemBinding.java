/*
 * Gives typed access to the views of the add_invoice_expence_item layout, so callers do not have
 * to look each one up themselves. inflate builds the view tree from that layout, attaches it to a
 * parent if asked, and passes the root to bind. bind looks up 35 child views by id, stops at the
 * first one it cannot find, and hands all of them to the private constructor. Every instance is
 * immutable and tied to one inflated tree, so a new tree needs a new binding from inflate or bind.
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

/**
 * Implements ViewBinding, so getRoot exposes the top view. Every field is final and is assigned
 * once in the constructor.
 */
public final class AddInvoiceExpenceItemBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot. bind casts it to RelativeLayout, so the layout's
   * root element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field after it, this is filled from a successful lookup in bind, so it is
   * never null once a binding exists.
   */
  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomEditText editMarkup;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomEditText editTotal;

  @NonNull
  public final LanguageEditText editTotalCost;

  @NonNull
  public final CustomEditText etSubject;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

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
  public final LinearLayout personalInfo;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final CustomLanguageRadioButton rbDoller;

  @NonNull
  public final CustomLanguageRadioButton rbPer;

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
   * Private, so instances come only from bind, after every lookup has returned a non-null view. It
   * stores the arguments as given and checks nothing itself.
   */
  private AddInvoiceExpenceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull CustomEditText editMarkup, @NonNull CustomEditText editSubject,
      @NonNull CustomEditText editTotal, @NonNull LanguageEditText editTotalCost,
      @NonNull CustomEditText etSubject, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull TextInputLayoutCustom inputLayoutTax, @NonNull TextInputLayoutCustom inputLayoutTotal,
      @NonNull LinearLayout layoutCost, @NonNull LinearLayout layoutMarkUp,
      @NonNull LinearLayout layoutToggleSwitch, @NonNull LinearLayout layoutTotalCost,
      @NonNull LinearLayout personalInfo, @NonNull AppCompatImageView profilePic,
      @NonNull CustomLanguageRadioButton rbDoller, @NonNull CustomLanguageRadioButton rbPer,
      @NonNull RelativeLayout relaEquipment, @NonNull RelativeLayout relaMaterial,
      @NonNull RelativeLayout relaTaxRate, @NonNull RadioGroup rgMarkupToggal,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerTaxRate, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomLanguageCheckBox txtCheckBoxTax,
      @NonNull CustomEditText txtEquipment, @NonNull CustomTextView txtMarkUpLable,
      @NonNull CustomEditText txtMaterial, @NonNull CustomEditText txtPer,
      @NonNull CustomEditText txtTaxRate) {
    // Plain assignments in any order; nothing here reads another field.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.editMarkup = editMarkup;
    this.editSubject = editSubject;
    this.editTotal = editTotal;
    this.editTotalCost = editTotalCost;
    this.etSubject = etSubject;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.inputLayoutTax = inputLayoutTax;
    this.inputLayoutTotal = inputLayoutTotal;
    this.layoutCost = layoutCost;
    this.layoutMarkUp = layoutMarkUp;
    this.layoutToggleSwitch = layoutToggleSwitch;
    this.layoutTotalCost = layoutTotalCost;
    this.personalInfo = personalInfo;
    this.profilePic = profilePic;
    this.rbDoller = rbDoller;
    this.rbPer = rbPer;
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

  /**
   * Returns the same RelativeLayout on every call. After inflate with attachToParent true, this is
   * the view that was added to the parent, not the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot resolve the root's layout_ attributes against a
   * parent, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static AddInvoiceExpenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, but calling with attachToParent true and a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static AddInvoiceExpenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. With false,
    // LayoutInflater returns the inflated root, which bind needs; with true it would return the
    // parent. The parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.add_invoice_expence_item, parent, false);
    // Attaches by hand after inflating; addView with no index appends the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the missing-view check in bind also guards inflated
    // layouts.
    return bind(root);
  }

  /**
   * Expects the root of this layout. Each lookup searches the views below rootView by id, and the
   * first id not found ends the method with an exception rather than a partial binding.
   */
  @NonNull
  public static AddInvoiceExpenceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks out to the code after it, and success leaves only
    // through the return at its end, so the code after the block runs only for a missing view.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if txtMaterial is absent, the lookups for SaveBtn through txtMarkUpLable have
      // succeeded, id equals R.id.txtMaterial at the break, and txtPer and txtTaxRate are never
      // searched.
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      // Each later block repeats the same three steps: record the id, look it up, and break on
      // null. Adding a view means adding one such block and one matching constructor argument.
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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
      // Typed as LanguageEditText rather than CustomEditText. findChildViewById's result is cast
      // to the declared type, so a view with this id of another class fails with
      // ClassCastException.
      LanguageEditText editTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (editTotalCost == null) {
        break missingId;
      }

      id = R.id.etSubject;
      CustomEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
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
      // A RadioGroup is found the same way as any other view; rbDoller and rbPer are looked up
      // separately above, whatever their place in the tree.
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
      CustomEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxRate == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order exactly. Many neighbours
      // share a type, such as the CustomEditText fields, so a swap would still compile and bind
      // the wrong view to a field.
      return new AddInvoiceExpenceItemBinding((RelativeLayout) rootView, SaveBtn, cancel,
          editMarkup, editSubject, editTotal, editTotalCost, etSubject, imageView1, imageView2,
          imageView3, inputLayoutTax, inputLayoutTotal, layoutCost, layoutMarkUp, layoutToggleSwitch,
          layoutTotalCost, personalInfo, profilePic, rbDoller, rbPer, relaEquipment, relaMaterial,
          relaTaxRate, rgMarkupToggal, saveAddNewBtn, scrollview, spinnerTaxRate, textTitle,
          topLayout, txtCheckBoxTax, txtEquipment, txtMarkUpLable, txtMaterial, txtPer, txtTaxRate);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name so the message names the view, and it throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException with the resource name appended, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
