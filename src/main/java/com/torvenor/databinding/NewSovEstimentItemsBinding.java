/*
 * Holds typed references to the views of the new_sov_estiment_items layout: text fields, their
 * input-layout wrappers, labels, a check box and containers under a RelativeLayout root, so
 * callers need no id lookups of their own. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order,
 * and only when every one is found does it call the private constructor that stores them in final
 * fields. A missing child makes bind throw instead of returning a partial object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every public field is non-null in any instance that exists.
 */
public final class NewSovEstimentItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomEditText editBilled;

  @NonNull
  public final CustomEditText editItem;

  @NonNull
  public final CustomEditText editRemain;

  @NonNull
  public final CustomEditText editToBill;

  @NonNull
  public final CustomEditText editToBillDollar;

  @NonNull
  public final CustomEditText editTotal;

  @NonNull
  public final LinearLayout llBillDollarAmount;

  @NonNull
  public final LinearLayout llToBillSection;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final TextInputLayoutCustom tiBilled;

  @NonNull
  public final TextInputLayoutCustom tiRemain;

  @NonNull
  public final TextInputLayoutCustom tiToBill;

  @NonNull
  public final TextInputLayoutCustom tiToBillDollar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Receives views that bind has already found and checked, so it only stores them and does no
   * lookup or null check itself.
   */
  private NewSovEstimentItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull CustomEditText editBilled, @NonNull CustomEditText editItem,
      @NonNull CustomEditText editRemain, @NonNull CustomEditText editToBill,
      @NonNull CustomEditText editToBillDollar, @NonNull CustomEditText editTotal,
      @NonNull LinearLayout llBillDollarAmount, @NonNull LinearLayout llToBillSection,
      @NonNull ScrollView scrollview, @NonNull CustomTextView textTitle,
      @NonNull TextInputLayoutCustom tiBilled, @NonNull TextInputLayoutCustom tiRemain,
      @NonNull TextInputLayoutCustom tiToBill, @NonNull TextInputLayoutCustom tiToBillDollar,
      @NonNull RelativeLayout topLayout, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.editBilled = editBilled;
    this.editItem = editItem;
    this.editRemain = editRemain;
    this.editToBill = editToBill;
    this.editToBillDollar = editToBillDollar;
    this.editTotal = editTotal;
    this.llBillDollarAmount = llBillDollarAmount;
    this.llToBillSection = llToBillSection;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.tiBilled = tiBilled;
    this.tiRemain = tiRemain;
    this.tiToBill = tiToBill;
    this.tiToBillDollar = tiToBillDollar;
    this.topLayout = topLayout;
    this.txtCheckBoxTax = txtCheckBoxTax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSovEstimentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSovEstimentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root rather than parent, which
    // is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.new_sov_estiment_items, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSovEstimentItemsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception below it, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both cancel and editTotal were
      // absent, the error names only cancel.
      id = R.id.SaveBtn;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException.
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editBilled;
      CustomEditText editBilled = ViewBindings.findChildViewById(rootView, id);
      if (editBilled == null) {
        break missingId;
      }

      id = R.id.editItem;
      CustomEditText editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.editRemain;
      CustomEditText editRemain = ViewBindings.findChildViewById(rootView, id);
      if (editRemain == null) {
        break missingId;
      }

      id = R.id.editToBill;
      CustomEditText editToBill = ViewBindings.findChildViewById(rootView, id);
      if (editToBill == null) {
        break missingId;
      }

      id = R.id.editToBillDollar;
      CustomEditText editToBillDollar = ViewBindings.findChildViewById(rootView, id);
      if (editToBillDollar == null) {
        break missingId;
      }

      id = R.id.editTotal;
      CustomEditText editTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.llBillDollarAmount;
      LinearLayout llBillDollarAmount = ViewBindings.findChildViewById(rootView, id);
      if (llBillDollarAmount == null) {
        break missingId;
      }

      id = R.id.llToBillSection;
      LinearLayout llToBillSection = ViewBindings.findChildViewById(rootView, id);
      if (llToBillSection == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // From here the R ids use underscores (ti_billed), while the fields use camel case
      // (tiBilled); each pair refers to the same view.
      id = R.id.ti_billed;
      TextInputLayoutCustom tiBilled = ViewBindings.findChildViewById(rootView, id);
      if (tiBilled == null) {
        break missingId;
      }

      id = R.id.ti_remain;
      TextInputLayoutCustom tiRemain = ViewBindings.findChildViewById(rootView, id);
      if (tiRemain == null) {
        break missingId;
      }

      id = R.id.ti_to_bill;
      TextInputLayoutCustom tiToBill = ViewBindings.findChildViewById(rootView, id);
      if (tiToBill == null) {
        break missingId;
      }

      id = R.id.ti_to_bill_dollar;
      TextInputLayoutCustom tiToBillDollar = ViewBindings.findChildViewById(rootView, id);
      if (tiToBillDollar == null) {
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

      // Reached only when all eighteen lookups returned non-null views.
      return new NewSovEstimentItemsBinding((RelativeLayout) rootView, SaveBtn, cancel, editBilled,
          editItem, editRemain, editToBill, editToBillDollar, editTotal, llBillDollarAmount,
          llToBillSection, scrollview, textTitle, tiBilled, tiRemain, tiToBill, tiToBillDollar,
          topLayout, txtCheckBoxTax);
    }
    // Runs only on failure and turns the int id into its full package:type/entry name, so the
    // message identifies the absent view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field, and the exception
    // also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
