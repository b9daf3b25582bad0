/*
 * Ties the views of the estiment_bulk_markup layout to seventeen typed final fields: text views, a
 * section container, seven radio buttons and five edit fields. The inflate methods create the tree
 * from that layout and pass its root to bind. bind looks up each child by ID, stopping at the
 * first one absent. A returned binding therefore has every field set, and a failed bind yields an
 * exception that names the missing ID instead of an object. The binding keeps references only; it
 * reads no text or checked state, so any values in the edit fields are read by callers.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EstimentBulkMarkupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept only so getRoot can return it; it is the view given to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LanguageTextView cancelbtn;

  /**
   * Named after the layout ID ll_section_radio converted to camel case, while IDs already in camel
   * case, such as radioApplyAll, keep their spelling in both places.
   */
  @NonNull
  public final LinearLayout llSectionRadio;

  @NonNull
  public final LanguageTextView okbtn;

  @NonNull
  public final CustomLanguageRadioButton radioApplyAll;

  @NonNull
  public final CustomLanguageRadioButton radioApplyGeterthenZero;

  @NonNull
  public final CustomLanguageRadioButton radioApplyZeroOrNotSet;

  @NonNull
  public final CustomLanguageRadioButton radioEstimate;

  @NonNull
  public final CustomLanguageRadioButton radioNoApplySetZero;

  @NonNull
  public final CustomLanguageRadioButton radioNoMark;

  @NonNull
  public final CustomLanguageRadioButton radioSection;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final CustomEditText txtEquipment;

  @NonNull
  public final CustomEditText txtLabor;

  @NonNull
  public final CustomEditText txtMaterial;

  @NonNull
  public final CustomEditText txtOther;

  @NonNull
  public final CustomEditText txtSubContractors;

  /**
   * Only bind calls this, after checking each argument, so no public field can hold null. The
   * argument order must match the field list exactly, because most parameters share a type and a
   * swap would still compile.
   */
  private EstimentBulkMarkupBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView cancel, @NonNull LanguageTextView cancelbtn,
      @NonNull LinearLayout llSectionRadio, @NonNull LanguageTextView okbtn,
      @NonNull CustomLanguageRadioButton radioApplyAll,
      @NonNull CustomLanguageRadioButton radioApplyGeterthenZero,
      @NonNull CustomLanguageRadioButton radioApplyZeroOrNotSet,
      @NonNull CustomLanguageRadioButton radioEstimate,
      @NonNull CustomLanguageRadioButton radioNoApplySetZero,
      @NonNull CustomLanguageRadioButton radioNoMark,
      @NonNull CustomLanguageRadioButton radioSection, @NonNull LanguageTextView textTitle,
      @NonNull CustomEditText txtEquipment, @NonNull CustomEditText txtLabor,
      @NonNull CustomEditText txtMaterial, @NonNull CustomEditText txtOther,
      @NonNull CustomEditText txtSubContractors) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelbtn = cancelbtn;
    this.llSectionRadio = llSectionRadio;
    this.okbtn = okbtn;
    this.radioApplyAll = radioApplyAll;
    this.radioApplyGeterthenZero = radioApplyGeterthenZero;
    this.radioApplyZeroOrNotSet = radioApplyZeroOrNotSet;
    this.radioEstimate = radioEstimate;
    this.radioNoApplySetZero = radioNoApplySetZero;
    this.radioNoMark = radioNoMark;
    this.radioSection = radioSection;
    this.textTitle = textTitle;
    this.txtEquipment = txtEquipment;
    this.txtLabor = txtLabor;
    this.txtMaterial = txtMaterial;
    this.txtOther = txtOther;
    this.txtSubContractors = txtSubContractors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentBulkMarkupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params from the XML are not resolved
    // against a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentBulkMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.estiment_bulk_markup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentBulkMarkupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left
    // early, id still holds the ID that failed. If both radioNoMark and txtLabor were missing,
    // only radioNoMark would be named, since it is checked first.
    missingId: {
      id = R.id.cancel;
      // findChildViewById returns null instead of throwing when no child of rootView carries this
      // ID, which is what lets each step branch on null.
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      LanguageTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.ll_section_radio;
      LinearLayout llSectionRadio = ViewBindings.findChildViewById(rootView, id);
      if (llSectionRadio == null) {
        break missingId;
      }

      id = R.id.okbtn;
      LanguageTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.radioApplyAll;
      CustomLanguageRadioButton radioApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (radioApplyAll == null) {
        break missingId;
      }

      id = R.id.radioApplyGeterthenZero;
      CustomLanguageRadioButton radioApplyGeterthenZero = ViewBindings.findChildViewById(rootView, id);
      if (radioApplyGeterthenZero == null) {
        break missingId;
      }

      id = R.id.radioApplyZeroOrNotSet;
      CustomLanguageRadioButton radioApplyZeroOrNotSet = ViewBindings.findChildViewById(rootView, id);
      if (radioApplyZeroOrNotSet == null) {
        break missingId;
      }

      id = R.id.radioEstimate;
      CustomLanguageRadioButton radioEstimate = ViewBindings.findChildViewById(rootView, id);
      if (radioEstimate == null) {
        break missingId;
      }

      id = R.id.radioNoApplySetZero;
      CustomLanguageRadioButton radioNoApplySetZero = ViewBindings.findChildViewById(rootView, id);
      if (radioNoApplySetZero == null) {
        break missingId;
      }

      id = R.id.radioNoMark;
      CustomLanguageRadioButton radioNoMark = ViewBindings.findChildViewById(rootView, id);
      if (radioNoMark == null) {
        break missingId;
      }

      id = R.id.radioSection;
      CustomLanguageRadioButton radioSection = ViewBindings.findChildViewById(rootView, id);
      if (radioSection == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      CustomEditText txtEquipment = ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtLabor;
      CustomEditText txtLabor = ViewBindings.findChildViewById(rootView, id);
      if (txtLabor == null) {
        break missingId;
      }

      id = R.id.txtMaterial;
      CustomEditText txtMaterial = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterial == null) {
        break missingId;
      }

      id = R.id.txtOther;
      CustomEditText txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtSubContractors;
      CustomEditText txtSubContractors = ViewBindings.findChildViewById(rootView, id);
      if (txtSubContractors == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups found their views. The cast assumes the layout root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new EstimentBulkMarkupBinding((LinearLayout) rootView, cancel, cancelbtn,
          llSectionRadio, okbtn, radioApplyAll, radioApplyGeterthenZero, radioApplyZeroOrNotSet,
          radioEstimate, radioNoApplySetZero, radioNoMark, radioSection, textTitle, txtEquipment,
          txtLabor, txtMaterial, txtOther, txtSubContractors);
    }
    // Converts the failed numeric ID back to its resource name, such as package:id/txtOther when
    // txtOther was the first view not found, so the message shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
