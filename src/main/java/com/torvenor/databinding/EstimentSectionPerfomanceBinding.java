/*
 * Binds the estiment_section_perfomance layout, a LinearLayout holding nine LanguageTextView
 * labels and four plain View children, to final public fields. inflate creates the tree and hands
 * its root to bind, and bind may also be called on a root inflated elsewhere from this layout.
 * Lookups run in declaration order and stop at the first missing id, which bind reports through a
 * NullPointerException carrying the resource name. Only a fully resolved tree reaches the private
 * constructor, and the root is cast to LinearLayout at that point.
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

public final class EstimentSectionPerfomanceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind does not look it up; it only casts the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView txtAddMenualItem;

  @NonNull
  public final LanguageTextView txtBulkMarkup;

  @NonNull
  public final LanguageTextView txtCopySection;

  @NonNull
  public final LanguageTextView txtDeleteSection;

  @NonNull
  public final LanguageTextView txtImportDatabase;

  @NonNull
  public final LanguageTextView txtimportFromEstiment;

  @NonNull
  public final LanguageTextView txtimportFromEstimentTempletes;

  @NonNull
  public final LanguageTextView txtviewEditSection;

  /**
   * The four View fields are typed as plain View, so any widget type under their ids satisfies
   * bind.
   */
  @NonNull
  public final View viewAddMenualItem;

  @NonNull
  public final View viewBulkMarkup;

  @NonNull
  public final View viewImportDatabase;

  @NonNull
  public final View viewImportEstimnet;

  private EstimentSectionPerfomanceBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView txtAddMenualItem,
      @NonNull LanguageTextView txtBulkMarkup, @NonNull LanguageTextView txtCopySection,
      @NonNull LanguageTextView txtDeleteSection, @NonNull LanguageTextView txtImportDatabase,
      @NonNull LanguageTextView txtimportFromEstiment,
      @NonNull LanguageTextView txtimportFromEstimentTempletes,
      @NonNull LanguageTextView txtviewEditSection, @NonNull View viewAddMenualItem,
      @NonNull View viewBulkMarkup, @NonNull View viewImportDatabase,
      @NonNull View viewImportEstimnet) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.txtAddMenualItem = txtAddMenualItem;
    this.txtBulkMarkup = txtBulkMarkup;
    this.txtCopySection = txtCopySection;
    this.txtDeleteSection = txtDeleteSection;
    this.txtImportDatabase = txtImportDatabase;
    this.txtimportFromEstiment = txtimportFromEstiment;
    this.txtimportFromEstimentTempletes = txtimportFromEstimentTempletes;
    this.txtviewEditSection = txtviewEditSection;
    this.viewAddMenualItem = viewAddMenualItem;
    this.viewBulkMarkup = viewBulkMarkup;
    this.viewImportDatabase = viewImportDatabase;
    this.viewImportEstimnet = viewImportEstimnet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentSectionPerfomanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentSectionPerfomanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout attributes be resolved for
    // that parent without adding the root yet.
    View root = inflater.inflate(R.layout.estiment_section_perfomance, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout edit that drops any of the thirteen ids
    // fails at inflation time rather than later.
    return bind(root);
  }

  @NonNull
  public static EstimentSectionPerfomanceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancle;
      // The assignment casts the found view to LanguageTextView, so a view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      LanguageTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.txtAddMenualItem;
      LanguageTextView txtAddMenualItem = ViewBindings.findChildViewById(rootView, id);
      if (txtAddMenualItem == null) {
        break missingId;
      }

      id = R.id.txtBulkMarkup;
      LanguageTextView txtBulkMarkup = ViewBindings.findChildViewById(rootView, id);
      if (txtBulkMarkup == null) {
        break missingId;
      }

      id = R.id.txtCopySection;
      LanguageTextView txtCopySection = ViewBindings.findChildViewById(rootView, id);
      if (txtCopySection == null) {
        break missingId;
      }

      id = R.id.txtDeleteSection;
      LanguageTextView txtDeleteSection = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteSection == null) {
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

      id = R.id.txtimportFromEstimentTempletes;
      LanguageTextView txtimportFromEstimentTempletes = ViewBindings.findChildViewById(rootView, id);
      if (txtimportFromEstimentTempletes == null) {
        break missingId;
      }

      id = R.id.txtviewEditSection;
      LanguageTextView txtviewEditSection = ViewBindings.findChildViewById(rootView, id);
      if (txtviewEditSection == null) {
        break missingId;
      }

      id = R.id.viewAddMenualItem;
      // Plain View lookup, so only absence, not type, can fail here.
      View viewAddMenualItem = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMenualItem == null) {
        break missingId;
      }

      id = R.id.viewBulkMarkup;
      View viewBulkMarkup = ViewBindings.findChildViewById(rootView, id);
      if (viewBulkMarkup == null) {
        break missingId;
      }

      id = R.id.viewImportDatabase;
      View viewImportDatabase = ViewBindings.findChildViewById(rootView, id);
      if (viewImportDatabase == null) {
        break missingId;
      }

      // Last lookup. Passing it means all thirteen children were found and construction below
      // cannot reach the missing-view path.
      id = R.id.viewImportEstimnet;
      View viewImportEstimnet = ViewBindings.findChildViewById(rootView, id);
      if (viewImportEstimnet == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type passes all lookups and
      // then throws ClassCastException.
      return new EstimentSectionPerfomanceBinding((LinearLayout) rootView, btnCancle,
          txtAddMenualItem, txtBulkMarkup, txtCopySection, txtDeleteSection, txtImportDatabase,
          txtimportFromEstiment, txtimportFromEstimentTempletes, txtviewEditSection,
          viewAddMenualItem, viewBulkMarkup, viewImportDatabase, viewImportEstimnet);
    }
    // Only the first missing id is reported. If txtCopySection and viewBulkMarkup were both
    // absent, the message would name txtCopySection, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
