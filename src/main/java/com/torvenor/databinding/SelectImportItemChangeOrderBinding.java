/*
 * Binds the select_import_item_change_order layout to typed references: a LinearLayout root, nine
 * LanguageTextView children and four plain View children, all in public final fields. inflate
 * builds the view tree from that layout and passes it to bind, and bind can also be called on a
 * tree that already exists. bind looks up thirteen ids in a fixed order and builds the binding
 * only after all are found, so every field of a returned instance is non-null. Otherwise it throws
 * a NullPointerException for the first id it could not find.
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

public final class SelectImportItemChangeOrderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final LanguageTextView txtApplyMarkUp;

  @NonNull
  public final LanguageTextView txtCOR;

  @NonNull
  public final LanguageTextView txtCOTemplate;

  @NonNull
  public final LanguageTextView txtDiscount;

  @NonNull
  public final LanguageTextView txtFromEstimate;

  @NonNull
  public final LanguageTextView txtImportItemsfromDatabase;

  @NonNull
  public final LanguageTextView txtManuallyAddItem;

  /**
   * These four are kept as plain View, so only the base View API is available on them.
   */
  @NonNull
  public final View viewApplyMarkUp;

  @NonNull
  public final View viewCOR;

  @NonNull
  public final View viewCOTemplate;

  /**
   * Filled from the view whose id is view_from_estimate, so the field name and the id name do not
   * match.
   */
  @NonNull
  public final View viewFromEstimate;

  /**
   * Private, so instances come only from bind, after each argument has passed a null check.
   */
  private SelectImportItemChangeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView btnOk,
      @NonNull LanguageTextView txtApplyMarkUp, @NonNull LanguageTextView txtCOR,
      @NonNull LanguageTextView txtCOTemplate, @NonNull LanguageTextView txtDiscount,
      @NonNull LanguageTextView txtFromEstimate, @NonNull LanguageTextView txtImportItemsfromDatabase,
      @NonNull LanguageTextView txtManuallyAddItem, @NonNull View viewApplyMarkUp,
      @NonNull View viewCOR, @NonNull View viewCOTemplate, @NonNull View viewFromEstimate) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtApplyMarkUp = txtApplyMarkUp;
    this.txtCOR = txtCOR;
    this.txtCOTemplate = txtCOTemplate;
    this.txtDiscount = txtDiscount;
    this.txtFromEstimate = txtFromEstimate;
    this.txtImportItemsfromDatabase = txtImportItemsfromDatabase;
    this.txtManuallyAddItem = txtManuallyAddItem;
    this.viewApplyMarkUp = viewApplyMarkUp;
    this.viewCOR = viewCOR;
    this.viewCOTemplate = viewCOTemplate;
    this.viewFromEstimate = viewFromEstimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImportItemChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root's layout_ attributes then have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImportItemChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root itself, which bind
    // needs. Attaching is done separately below so the caller's flag still takes effect.
    View root = inflater.inflate(R.layout.select_import_item_change_order, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImportItemChangeOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw after it. id then
    // names the lookup that found nothing.
    missingId: {
      // id is updated before each lookup. For a layout lacking only txtCOR, the break happens with
      // id equal to R.id.txtCOR, after btnCancle, btnOk and txtApplyMarkUp were found.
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

      id = R.id.txtApplyMarkUp;
      LanguageTextView txtApplyMarkUp = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyMarkUp == null) {
        break missingId;
      }

      id = R.id.txtCOR;
      LanguageTextView txtCOR = ViewBindings.findChildViewById(rootView, id);
      if (txtCOR == null) {
        break missingId;
      }

      id = R.id.txtCOTemplate;
      LanguageTextView txtCOTemplate = ViewBindings.findChildViewById(rootView, id);
      if (txtCOTemplate == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      LanguageTextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtFromEstimate;
      LanguageTextView txtFromEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromEstimate == null) {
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

      id = R.id.viewApplyMarkUp;
      View viewApplyMarkUp = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyMarkUp == null) {
        break missingId;
      }

      id = R.id.viewCOR;
      View viewCOR = ViewBindings.findChildViewById(rootView, id);
      if (viewCOR == null) {
        break missingId;
      }

      id = R.id.viewCOTemplate;
      View viewCOTemplate = ViewBindings.findChildViewById(rootView, id);
      if (viewCOTemplate == null) {
        break missingId;
      }

      // The layout id is view_from_estimate, and the local variable keeps that name. It is passed
      // in the constructor's viewFromEstimate position.
      id = R.id.view_from_estimate;
      View view_from_estimate = ViewBindings.findChildViewById(rootView, id);
      if (view_from_estimate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new SelectImportItemChangeOrderBinding((LinearLayout) rootView, btnCancle, btnOk,
          txtApplyMarkUp, txtCOR, txtCOTemplate, txtDiscount, txtFromEstimate,
          txtImportItemsfromDatabase, txtManuallyAddItem, viewApplyMarkUp, viewCOR, viewCOTemplate,
          view_from_estimate);
    }
    // The message carries the full resource name, e.g. "com.torvenor:id/txtCOR", for the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
