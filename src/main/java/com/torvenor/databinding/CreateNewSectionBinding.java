/*
 * Wraps the create_new_section layout, a LinearLayout root holding nine child views. Six are
 * LanguageTextViews and three are typed only as View. Both inflate overloads inflate the layout
 * and pass the root to bind, which looks up the nine IDs in a fixed order. A lookup that returns
 * null stops the sequence and raises a NullPointerException naming that ID's resource. An instance
 * is built only when every lookup succeeds, so all fields are non-null. Callers read the views
 * through the public final fields and the root through getRoot.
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

public final class CreateNewSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView btnOk;

  @NonNull
  public final LanguageTextView txtAddNewItem;

  @NonNull
  public final LanguageTextView txtAddNewSection;

  @NonNull
  public final LanguageTextView txtImportDatabase;

  @NonNull
  public final LanguageTextView txtimportFromEstiment;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID, and callers must cast
   * to use anything beyond the View methods.
   */
  @NonNull
  public final View viewContractor;

  @NonNull
  public final View viewCustomer;

  @NonNull
  public final View viewImportEstimnet;

  /**
   * Private; bind is the only caller and passes only the views it has already found.
   */
  private CreateNewSectionBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView btnCancle,
      @NonNull LanguageTextView btnOk, @NonNull LanguageTextView txtAddNewItem,
      @NonNull LanguageTextView txtAddNewSection, @NonNull LanguageTextView txtImportDatabase,
      @NonNull LanguageTextView txtimportFromEstiment, @NonNull View viewContractor,
      @NonNull View viewCustomer, @NonNull View viewImportEstimnet) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtAddNewItem = txtAddNewItem;
    this.txtAddNewSection = txtAddNewSection;
    this.txtImportDatabase = txtImportDatabase;
    this.txtimportFromEstiment = txtimportFromEstiment;
    this.viewContractor = viewContractor;
    this.viewCustomer = viewCustomer;
    this.viewImportEstimnet = viewImportEstimnet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, but with false so the inflated root comes back
    // instead of parent.
    View root = inflater.inflate(R.layout.create_new_section, parent, false);
    // When true, parent must be non-null; the root is added before bind, so a failed lookup still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewSectionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report which one was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If btnOk and viewCustomer are
      // both absent, only btnOk's ID is reported.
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

      id = R.id.txtAddNewItem;
      LanguageTextView txtAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewItem == null) {
        break missingId;
      }

      id = R.id.txtAddNewSection;
      LanguageTextView txtAddNewSection = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewSection == null) {
        break missingId;
      }

      id = R.id.txtImportDatabase;
      LanguageTextView txtImportDatabase = ViewBindings.findChildViewById(rootView, id);
      if (txtImportDatabase == null) {
        break missingId;
      }

      id = R.id.txtimportFromEstiment;
      LanguageTextView txtimportFromEstiment = ViewBindings.findChildViewById(rootView, id);
      if (txtimportFromEstiment == null) {
        break missingId;
      }

      // Plain View lookups cannot fail on type, only on absence, since every view matches View.
      id = R.id.viewContractor;
      View viewContractor = ViewBindings.findChildViewById(rootView, id);
      if (viewContractor == null) {
        break missingId;
      }

      id = R.id.viewCustomer;
      View viewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomer == null) {
        break missingId;
      }

      id = R.id.viewImportEstimnet;
      View viewImportEstimnet = ViewBindings.findChildViewById(rootView, id);
      if (viewImportEstimnet == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new CreateNewSectionBinding((LinearLayout) rootView, btnCancle, btnOk, txtAddNewItem,
          txtAddNewSection, txtImportDatabase, txtimportFromEstiment, viewContractor, viewCustomer,
          viewImportEstimnet);
    }
    // getResourceName converts the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
