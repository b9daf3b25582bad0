/*
 * Binds the select_item_sub_contracter layout to typed references: a LinearLayout root, ten
 * LanguageTextView children and three plain View children, each in a public final field. inflate
 * creates the view tree from that layout and passes it to bind, or a caller can bind a tree that
 * already exists. bind checks thirteen ids in a fixed order and constructs the binding only when
 * all are present, so a returned instance has no null field. The first id not found stops the
 * process with a NullPointerException naming it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class SelectItemSubContracterBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it as LinearLayout, narrowing the View type declared by the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final LanguageTextView txtAddItemtoEstimate;

  @NonNull
  public final LanguageTextView txtDiscount;

  @NonNull
  public final LanguageTextView txtFreightCharge;

  @NonNull
  public final LanguageTextView txtImportFromEstimate;

  @NonNull
  public final LanguageTextView txtImportItems;

  @NonNull
  public final LanguageTextView txtSov;

  @NonNull
  public final LanguageTextView txtTaxTotal;

  @NonNull
  public final LanguageTextView txtimportChangeOrder;

  /**
   * These three are typed as plain View, so only the base View API is available on them.
   */
  @NonNull
  public final View viewChangeOrder;

  @NonNull
  public final View viewDiscount;

  @NonNull
  public final View viewFreightCharge;

  /**
   * Private, so instances come only from bind, which null-checks every view before calling this
   * constructor.
   */
  private SelectItemSubContracterBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView btnOk,
      @NonNull LanguageTextView txtAddItemtoEstimate, @NonNull LanguageTextView txtDiscount,
      @NonNull LanguageTextView txtFreightCharge,
      @NonNull LanguageTextView txtImportFromEstimate, @NonNull LanguageTextView txtImportItems,
      @NonNull LanguageTextView txtSov, @NonNull LanguageTextView txtTaxTotal,
      @NonNull LanguageTextView txtimportChangeOrder, @NonNull View viewChangeOrder,
      @NonNull View viewDiscount, @NonNull View viewFreightCharge) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtAddItemtoEstimate = txtAddItemtoEstimate;
    this.txtDiscount = txtDiscount;
    this.txtFreightCharge = txtFreightCharge;
    this.txtImportFromEstimate = txtImportFromEstimate;
    this.txtImportItems = txtImportItems;
    this.txtSov = txtSov;
    this.txtTaxTotal = txtTaxTotal;
    this.txtimportChangeOrder = txtimportChangeOrder;
    this.viewChangeOrder = viewChangeOrder;
    this.viewDiscount = viewDiscount;
    this.viewFreightCharge = viewFreightCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemSubContracterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemSubContracterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root rather than parent,
    // which is what bind searches and casts. parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.select_item_sub_contracter, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemSubContracterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Every break leaves this labeled block, skipping the return and reaching the throw that
    // follows. id then holds the id whose lookup returned null.
    missingId: {
      // id changes before each lookup. If txtSov is the only view missing, the first seven lookups
      // succeed and the break leaves id at R.id.txtSov, which the error message then reports.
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

      id = R.id.txtAddItemtoEstimate;
      LanguageTextView txtAddItemtoEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtAddItemtoEstimate == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      LanguageTextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtFreightCharge;
      LanguageTextView txtFreightCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtFreightCharge == null) {
        break missingId;
      }

      id = R.id.txtImportFromEstimate;
      LanguageTextView txtImportFromEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtImportFromEstimate == null) {
        break missingId;
      }

      id = R.id.txtImportItems;
      LanguageTextView txtImportItems = ViewBindings.findChildViewById(rootView, id);
      if (txtImportItems == null) {
        break missingId;
      }

      id = R.id.txtSov;
      LanguageTextView txtSov = ViewBindings.findChildViewById(rootView, id);
      if (txtSov == null) {
        break missingId;
      }

      id = R.id.txtTaxTotal;
      LanguageTextView txtTaxTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxTotal == null) {
        break missingId;
      }

      id = R.id.txtimportChangeOrder;
      LanguageTextView txtimportChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtimportChangeOrder == null) {
        break missingId;
      }

      id = R.id.viewChangeOrder;
      View viewChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeOrder == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      View viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewFreightCharge;
      View viewFreightCharge = ViewBindings.findChildViewById(rootView, id);
      if (viewFreightCharge == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all thirteen lookups. A root of another type throws
      // ClassCastException here rather than the missing-view NullPointerException.
      return new SelectItemSubContracterBinding((LinearLayout) rootView, btnCancle, btnOk,
          txtAddItemtoEstimate, txtDiscount, txtFreightCharge, txtImportFromEstimate,
          txtImportItems, txtSov, txtTaxTotal, txtimportChangeOrder, viewChangeOrder, viewDiscount,
          viewFreightCharge);
    }
    // The message names the view by full resource name, e.g. "com.torvenor:id/txtSov",
    // rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
