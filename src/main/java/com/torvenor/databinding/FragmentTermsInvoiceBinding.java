/*
 * Binds fragment_terms_invoice and gives callers nine typed child views: two CustomHTMLViewer
 * fields, two MultiLineEditTextView fields, a container, three radio buttons and their RadioGroup.
 * inflate creates the tree and delegates to bind, which resolves each view by ID in field order.
 * If any is absent, bind throws a NullPointerException naming that ID instead of returning a
 * partial binding. The private constructor fills final fields once, and getRoot returns the
 * LinearLayout the layout must have as its root.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentTermsInvoiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHTMLViewer chCustomTerms;

  @NonNull
  public final CustomHTMLViewer chDefaultTerms;

  /**
   * Taken from R.id.editCustomInvoiceTeam; the field keeps that ID's spelling, so renaming the ID
   * in the layout also renames this field.
   */
  @NonNull
  public final MultiLineEditTextView editCustomInvoiceTeam;

  @NonNull
  public final MultiLineEditTextView editDefaultInvoiceTeam;

  @NonNull
  public final LinearLayout layoutTerm;

  @NonNull
  public final CustomLanguageRadioButton rbBoth;

  @NonNull
  public final CustomLanguageRadioButton rbCustom;

  @NonNull
  public final CustomLanguageRadioButton rbDefault;

  /**
   * Looked up independently of the three radio buttons, so the buttons are found by their own IDs
   * whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup rgSortMethod;

  /**
   * Called only from bind, after all nine views are found. Several parameters share types, so the
   * order here and in bind must match.
   */
  private FragmentTermsInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHTMLViewer chCustomTerms, @NonNull CustomHTMLViewer chDefaultTerms,
      @NonNull MultiLineEditTextView editCustomInvoiceTeam,
      @NonNull MultiLineEditTextView editDefaultInvoiceTeam, @NonNull LinearLayout layoutTerm,
      @NonNull CustomLanguageRadioButton rbBoth, @NonNull CustomLanguageRadioButton rbCustom,
      @NonNull CustomLanguageRadioButton rbDefault, @NonNull RadioGroup rgSortMethod) {
    this.rootView = rootView;
    this.chCustomTerms = chCustomTerms;
    this.chDefaultTerms = chDefaultTerms;
    this.editCustomInvoiceTeam = editCustomInvoiceTeam;
    this.editDefaultInvoiceTeam = editDefaultInvoiceTeam;
    this.layoutTerm = layoutTerm;
    this.rbBoth = rbBoth;
    this.rbCustom = rbCustom;
    this.rbDefault = rbDefault;
    this.rgSortMethod = rgSortMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent serves only to build the root's layout params. The
    // attach happens in addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsInvoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups, each preceded by assigning id, so a break carries the failing ID to the code
    // after the block. For example, with both viewers found but editCustomInvoiceTeam absent, the
    // message names editCustomInvoiceTeam and the remaining six lookups are skipped.
    missingId: {
      id = R.id.ch_custom_terms;
      CustomHTMLViewer chCustomTerms = ViewBindings.findChildViewById(rootView, id);
      if (chCustomTerms == null) {
        break missingId;
      }

      id = R.id.ch_default_terms;
      CustomHTMLViewer chDefaultTerms = ViewBindings.findChildViewById(rootView, id);
      if (chDefaultTerms == null) {
        break missingId;
      }

      id = R.id.editCustomInvoiceTeam;
      MultiLineEditTextView editCustomInvoiceTeam = ViewBindings.findChildViewById(rootView, id);
      if (editCustomInvoiceTeam == null) {
        break missingId;
      }

      id = R.id.editDefaultInvoiceTeam;
      MultiLineEditTextView editDefaultInvoiceTeam = ViewBindings.findChildViewById(rootView, id);
      if (editDefaultInvoiceTeam == null) {
        break missingId;
      }

      id = R.id.layoutTerm;
      LinearLayout layoutTerm = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerm == null) {
        break missingId;
      }

      id = R.id.rbBoth;
      CustomLanguageRadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      CustomLanguageRadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      CustomLanguageRadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgSortMethod == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentTermsInvoiceBinding((LinearLayout) rootView, chCustomTerms, chDefaultTerms,
          editCustomInvoiceTeam, editDefaultInvoiceTeam, layoutTerm, rbBoth, rbCustom, rbDefault,
          rgSortMethod);
    }
    // Maps the failing ID to its package:type/name form for the exception, which is thrown in
    // place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
