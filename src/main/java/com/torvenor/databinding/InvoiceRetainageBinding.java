/*
 * Binds layout invoice_retainage, rooted at a LinearLayout, to typed fields. inflate forwards to
 * bind, which finds ten child views by id, takes mainlayout from the root itself and passes
 * everything to the private constructor. A missing id makes bind throw with that id's resource
 * name. The binding only gives access to these views; it sets no text, values or listeners on
 * them.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Every field is final and set once, so the binding refers to the tree passed to bind for its
 * whole life.
 */
public final class InvoiceRetainageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final CustomTextView cancel;

  /**
   * The same object as rootView, so getRoot() and mainlayout return the identical LinearLayout.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView txtCurruntRetainage;

  @NonNull
  public final CustomTextView txtRemainingText;

  @NonNull
  public final CustomEditText txtRetainage;

  @NonNull
  public final CustomEditText txtRetainageRemaining;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (four
   * CustomTextView, three LanguageTextView, two CustomEditText), so two of them swapped would
   * still compile.
   */
  private InvoiceRetainageBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView btnOk,
      @NonNull CustomTextView cancel, @NonNull LinearLayout mainlayout,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView txtCurruntRetainage, @NonNull CustomTextView txtRemainingText,
      @NonNull CustomEditText txtRetainage, @NonNull CustomEditText txtRetainageRemaining) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.cancel = cancel;
    this.mainlayout = mainlayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtCurruntRetainage = txtCurruntRetainage;
    this.txtRemainingText = txtRemainingText;
    this.txtRetainage = txtRetainage;
    this.txtRetainageRemaining = txtRetainageRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceRetainageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceRetainageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives the layout's
    // own LinearLayout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_retainage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceRetainageBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    // Ten lookups run in the order written; the first null ends the block, so later ids are not
    // checked and are never named in the error.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.btnCancle;
      LanguageTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      LanguageTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, because the search covers only
      // descendants of rootView. A root that is not a LinearLayout throws ClassCastException here,
      // before textTitle is looked up.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtCurruntRetainage;
      CustomTextView txtCurruntRetainage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurruntRetainage == null) {
        break missingId;
      }

      id = R.id.txtRemainingText;
      CustomTextView txtRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingText == null) {
        break missingId;
      }

      // A view of another class under this id would fail with ClassCastException at this
      // assignment rather than with the missing-view message, since only null results jump to the
      // throw.
      id = R.id.txtRetainage;
      CustomEditText txtRetainage = ViewBindings.findChildViewById(rootView, id);
      if (txtRetainage == null) {
        break missingId;
      }

      id = R.id.txtRetainageRemaining;
      CustomEditText txtRetainageRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtRetainageRemaining == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainlayout, along with the ten children in
      // constructor order.
      return new InvoiceRetainageBinding((LinearLayout) rootView, SaveBtn, btnCancle, btnOk, cancel,
          mainlayout, textTitle, topLayout, txtCurruntRetainage, txtRemainingText, txtRetainage,
          txtRetainageRemaining);
    }
    // id holds the last value assigned before the break, so the reported name is exactly the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
