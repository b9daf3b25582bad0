/*
 * Builds or adopts the view tree of the select_import_item_bills layout and holds its LinearLayout
 * root with fifteen child views: thirteen LanguageTextView fields and two plain View fields. Calls
 * flow from the inflate overloads through LayoutInflater to bind, which looks up each child in a
 * fixed order. Bind calls the private constructor only once every lookup has succeeded. Otherwise
 * it throws a NullPointerException naming the first id it could not find. Fields are final and set
 * once, so a binding always reflects the tree it was built from.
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

public final class SelectImportItemBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final LanguageTextView txtAddDiscount;

  @NonNull
  public final LanguageTextView txtAddRetainage;

  @NonNull
  public final LanguageTextView txtCostItemsDatabase;

  @NonNull
  public final LanguageTextView txtCredit;

  @NonNull
  public final LanguageTextView txtExpense;

  @NonNull
  public final LanguageTextView txtFreightCharge;

  @NonNull
  public final LanguageTextView txtLumbSub;

  @NonNull
  public final LanguageTextView txtManuallyAddItem;

  @NonNull
  public final LanguageTextView txtPurchaseOrder;

  @NonNull
  public final LanguageTextView txtSubContract;

  @NonNull
  public final LanguageTextView txtTexTotal;

  /**
   * vTax and viewRetainage are typed as plain View, so any view class in the layout satisfies
   * their lookups, and callers get only View methods.
   */
  @NonNull
  public final View vTax;

  @NonNull
  public final View viewRetainage;

  /**
   * Assigns each argument unchecked; only bind calls this, after proving that every view is
   * present.
   */
  private SelectImportItemBillsBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView btnOk,
      @NonNull LanguageTextView txtAddDiscount, @NonNull LanguageTextView txtAddRetainage,
      @NonNull LanguageTextView txtCostItemsDatabase, @NonNull LanguageTextView txtCredit,
      @NonNull LanguageTextView txtExpense, @NonNull LanguageTextView txtFreightCharge,
      @NonNull LanguageTextView txtLumbSub, @NonNull LanguageTextView txtManuallyAddItem,
      @NonNull LanguageTextView txtPurchaseOrder, @NonNull LanguageTextView txtSubContract,
      @NonNull LanguageTextView txtTexTotal, @NonNull View vTax, @NonNull View viewRetainage) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtAddDiscount = txtAddDiscount;
    this.txtAddRetainage = txtAddRetainage;
    this.txtCostItemsDatabase = txtCostItemsDatabase;
    this.txtCredit = txtCredit;
    this.txtExpense = txtExpense;
    this.txtFreightCharge = txtFreightCharge;
    this.txtLumbSub = txtLumbSub;
    this.txtManuallyAddItem = txtManuallyAddItem;
    this.txtPurchaseOrder = txtPurchaseOrder;
    this.txtSubContract = txtSubContract;
    this.txtTexTotal = txtTexTotal;
    this.vTax = vTax;
    this.viewRetainage = viewRetainage;
  }

  /**
   * Returns the root that bind received and cast, the same object for the whole life of the
   * binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImportItemBillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are dropped, and the
    // returned view still has to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImportItemBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns this layout's root and not the parent;
    // any parent given still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.select_import_item_bills, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it;
    // attachment happens before bind, so a failed lookup still leaves the view added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImportItemBillsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed check exit with id set to the missing view's id, while
    // the success path returns from inside.
    missingId: {
      // Fifteen lookups run in this order and the first miss ends the block: if btnOk and v_tax
      // are both absent, btnOk, the second lookup, is reported and v_tax is never examined.
      id = R.id.btnCancle;
      // The generic result is cast to LanguageTextView on assignment, so a view of another class
      // under this id throws ClassCastException before the null check runs.
      LanguageTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      LanguageTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtAddDiscount;
      LanguageTextView txtAddDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDiscount == null) {
        break missingId;
      }

      id = R.id.txtAddRetainage;
      LanguageTextView txtAddRetainage = ViewBindings.findChildViewById(rootView, id);
      if (txtAddRetainage == null) {
        break missingId;
      }

      id = R.id.txtCostItemsDatabase;
      LanguageTextView txtCostItemsDatabase = ViewBindings.findChildViewById(rootView, id);
      if (txtCostItemsDatabase == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      LanguageTextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txtExpense;
      LanguageTextView txtExpense = ViewBindings.findChildViewById(rootView, id);
      if (txtExpense == null) {
        break missingId;
      }

      id = R.id.txtFreightCharge;
      LanguageTextView txtFreightCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtFreightCharge == null) {
        break missingId;
      }

      id = R.id.txtLumbSub;
      LanguageTextView txtLumbSub = ViewBindings.findChildViewById(rootView, id);
      if (txtLumbSub == null) {
        break missingId;
      }

      id = R.id.txtManuallyAddItem;
      LanguageTextView txtManuallyAddItem = ViewBindings.findChildViewById(rootView, id);
      if (txtManuallyAddItem == null) {
        break missingId;
      }

      id = R.id.txtPurchaseOrder;
      LanguageTextView txtPurchaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseOrder == null) {
        break missingId;
      }

      id = R.id.txtSubContract;
      LanguageTextView txtSubContract = ViewBindings.findChildViewById(rootView, id);
      if (txtSubContract == null) {
        break missingId;
      }

      id = R.id.txtTexTotal;
      LanguageTextView txtTexTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTexTotal == null) {
        break missingId;
      }

      id = R.id.v_tax;
      // Being typed as View, this lookup fails only when no view has the id, never because of the
      // view's class.
      View vTax = ViewBindings.findChildViewById(rootView, id);
      if (vTax == null) {
        break missingId;
      }

      id = R.id.view_retainage;
      View viewRetainage = ViewBindings.findChildViewById(rootView, id);
      if (viewRetainage == null) {
        break missingId;
      }

      // The cast to LinearLayout is made only after all fifteen lookups pass, so a layout whose
      // root is another type fails here with ClassCastException.
      return new SelectImportItemBillsBinding((LinearLayout) rootView, btnCancle, btnOk,
          txtAddDiscount, txtAddRetainage, txtCostItemsDatabase, txtCredit, txtExpense,
          txtFreightCharge, txtLumbSub, txtManuallyAddItem, txtPurchaseOrder, txtSubContract,
          txtTexTotal, vTax, viewRetainage);
    }
    // Converts the recorded id to its full resource name, of the form package:type/entry, using
    // the view's Resources; that id must exist there.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so a caller of bind either receives a complete binding
    // or must handle this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
