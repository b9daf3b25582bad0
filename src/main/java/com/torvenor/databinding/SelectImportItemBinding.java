/*
 * Binds the select_import_item layout to typed references: a LinearLayout root plus nine
 * LanguageTextView and three plain View children, each held in a public final field. Callers
 * either inflate the layout through inflate, which builds the view tree and hands it to bind, or
 * pass an existing tree to bind directly. bind resolves the ids in a fixed order and creates the
 * object only when every one is found, so a returned binding never has a null field. The first
 * absent id ends the lookup with a NullPointerException that names it.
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

public final class SelectImportItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as LinearLayout rather than
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final LanguageTextView txtDiscount;

  @NonNull
  public final LanguageTextView txtEstimateApproved;

  @NonNull
  public final LanguageTextView txtFromScheduleofValues;

  @NonNull
  public final LanguageTextView txtHeldRetainage;

  @NonNull
  public final LanguageTextView txtImportItemsfromDatabase;

  @NonNull
  public final LanguageTextView txtManuallyAddItem;

  @NonNull
  public final LanguageTextView txtTimeMaterial;

  /**
   * Typed as plain View, so callers get only the base View API on these three children.
   */
  @NonNull
  public final View viewExalEmail;

  @NonNull
  public final View viewRetainage;

  @NonNull
  public final View viewSOv;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null.
   */
  private SelectImportItemBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView btnCancle,
      @NonNull LanguageTextView btnOk, @NonNull LanguageTextView txtDiscount,
      @NonNull LanguageTextView txtEstimateApproved, @NonNull LanguageTextView txtFromScheduleofValues,
      @NonNull LanguageTextView txtHeldRetainage, @NonNull LanguageTextView txtImportItemsfromDatabase,
      @NonNull LanguageTextView txtManuallyAddItem, @NonNull LanguageTextView txtTimeMaterial,
      @NonNull View viewExalEmail, @NonNull View viewRetainage, @NonNull View viewSOv) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtDiscount = txtDiscount;
    this.txtEstimateApproved = txtEstimateApproved;
    this.txtFromScheduleofValues = txtFromScheduleofValues;
    this.txtHeldRetainage = txtHeldRetainage;
    this.txtImportItemsfromDatabase = txtImportItemsfromDatabase;
    this.txtManuallyAddItem = txtManuallyAddItem;
    this.txtTimeMaterial = txtTimeMaterial;
    this.viewExalEmail = viewExalEmail;
    this.viewRetainage = viewRetainage;
    this.viewSOv = viewSOv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those attributes give the root no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and not parent. That lets bind search and cast it, while parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.select_import_item, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImportItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Any break leaves this labeled block, skipping the return at its end and falling through to
    // the throw below, with id still holding the id of the failed lookup.
    missingId: {
      // id is reassigned before every lookup. If txtDiscount is the first view missing, id holds
      // R.id.txtDiscount at the break, even though btnCancle and btnOk were found.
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

      id = R.id.txtDiscount;
      LanguageTextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtEstimateApproved;
      LanguageTextView txtEstimateApproved = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimateApproved == null) {
        break missingId;
      }

      id = R.id.txtFromScheduleofValues;
      LanguageTextView txtFromScheduleofValues = ViewBindings.findChildViewById(rootView, id);
      if (txtFromScheduleofValues == null) {
        break missingId;
      }

      id = R.id.txtHeldRetainage;
      LanguageTextView txtHeldRetainage = ViewBindings.findChildViewById(rootView, id);
      if (txtHeldRetainage == null) {
        break missingId;
      }

      id = R.id.txtImportItemsfromDatabase;
      LanguageTextView txtImportItemsfromDatabase = ViewBindings.findChildViewById(rootView, id);
      if (txtImportItemsfromDatabase == null) {
        break missingId;
      }

      id = R.id.txtManuallyAddItem;
      LanguageTextView txtManuallyAddItem = ViewBindings.findChildViewById(rootView, id);
      if (txtManuallyAddItem == null) {
        break missingId;
      }

      id = R.id.txtTimeMaterial;
      LanguageTextView txtTimeMaterial = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeMaterial == null) {
        break missingId;
      }

      id = R.id.viewExalEmail;
      View viewExalEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewExalEmail == null) {
        break missingId;
      }

      id = R.id.viewRetainage;
      View viewRetainage = ViewBindings.findChildViewById(rootView, id);
      if (viewRetainage == null) {
        break missingId;
      }

      id = R.id.viewSOv;
      View viewSOv = ViewBindings.findChildViewById(rootView, id);
      if (viewSOv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all twelve lookups have succeeded.
      return new SelectImportItemBinding((LinearLayout) rootView, btnCancle, btnOk, txtDiscount,
          txtEstimateApproved, txtFromScheduleofValues, txtHeldRetainage,
          txtImportItemsfromDatabase, txtManuallyAddItem, txtTimeMaterial, viewExalEmail,
          viewRetainage, viewSOv);
    }
    // getResourceName gives the full name, e.g. "com.torvenor:id/btnOk", so the message
    // identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
