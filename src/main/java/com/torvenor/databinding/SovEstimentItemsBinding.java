/*
 * Binds the views of the sov_estiment_items layout to typed fields so callers reach each widget
 * without repeated lookups. Either inflate overload creates the layout under an optional parent
 * and hands its root to bind. Bind finds every required child by ID, checks that it exists, and
 * passes the full set to the private constructor. All fields are final and set once, so a binding
 * object always holds the complete set of views from one inflation, and nothing is shared between
 * instances. A layout that lacks any of the listed IDs makes bind throw an exception rather than
 * return a partly filled binding.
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

public final class SovEstimentItemsBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires. It is the
   * same view object that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the child view found under the root for the matching ID. Bind fills
   * them all or builds nothing, so none is null once an instance exists.
   */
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
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private SovEstimentItemsBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull CustomTextView cancel, @NonNull CustomEditText editBilled,
      @NonNull CustomEditText editItem, @NonNull CustomEditText editRemain,
      @NonNull CustomEditText editToBill, @NonNull CustomEditText editToBillDollar,
      @NonNull CustomEditText editTotal, @NonNull LinearLayout llBillDollarAmount,
      @NonNull LinearLayout llToBillSection, @NonNull ScrollView scrollview,
      @NonNull CustomTextView textTitle, @NonNull TextInputLayoutCustom tiBilled,
      @NonNull TextInputLayoutCustom tiRemain, @NonNull TextInputLayoutCustom tiToBill,
      @NonNull TextInputLayoutCustom tiToBillDollar, @NonNull RelativeLayout topLayout,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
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

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SovEstimentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SovEstimentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; the next step does the attaching instead. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.sov_estiment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SovEstimentItemsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // holds the last ID tried, after a break it names the missing view; if several are absent,
    // only the first in this order is reported. Reaching the return inside the block means all
    // eighteen lookups succeeded.
    missingId: {
      id = R.id.SaveBtn;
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

      // From here the snake_case resource IDs map to camelCase fields, for example
      // ti_to_bill_dollar to tiToBillDollar. Renaming an ID in the layout needs the matching
      // change here, or bind throws.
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

      // The cast assumes the layout's root is a RelativeLayout. If bind is given a root of another
      // type, it throws ClassCastException here, after all child lookups have passed.
      return new SovEstimentItemsBinding((RelativeLayout) rootView, SaveBtn, cancel, editBilled,
          editItem, editRemain, editToBill, editToBillDollar, editTotal, llBillDollarAmount,
          llToBillSection, scrollview, textTitle, tiBilled, tiRemain, tiToBill, tiToBillDollar,
          topLayout, txtCheckBoxTax);
    }
    // Turns the numeric ID left in id into its resource name, such as com.torvenor:id/editTotal,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
