/*
 * Wires TermsInvoiceFragment's radio buttons, radio group, HTML viewers, layout and created-by
 * label to its layout, and clears them again on unbind. Each field is looked up by id in the root
 * view passed to the constructor and must be present with the expected type. The quoted field name
 * in each call is what a failed lookup reports.
 */
package com.torvenor.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;

public class TermsInvoiceFragment_ViewBinding implements Unbinder {
  private TermsInvoiceFragment target;

  public TermsInvoiceFragment_ViewBinding(TermsInvoiceFragment target, View source) {
    this.target = target;

    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", CustomLanguageRadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", CustomLanguageRadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", CustomLanguageRadioButton.class);
    target.rgSortMethod = Utils.findRequiredViewAsType(source, R.id.rgSortMethod, "field 'rgSortMethod'", RadioGroup.class);
    target.ch_default_terms = Utils.findRequiredViewAsType(source, R.id.ch_default_terms, "field 'ch_default_terms'", CustomHTMLViewer.class);
    target.ch_custom_terms = Utils.findRequiredViewAsType(source, R.id.ch_custom_terms, "field 'ch_custom_terms'", CustomHTMLViewer.class);
    target.layoutTerm = Utils.findRequiredViewAsType(source, R.id.layoutTerm, "field 'layoutTerm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TermsInvoiceFragment target = this.target;
    // Calling unbind twice throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the old views
    // reachable.
    target.tvCreatedBy = null;
    target.rbDefault = null;
    target.rbCustom = null;
    target.rbBoth = null;
    target.rgSortMethod = null;
    target.ch_default_terms = null;
    target.ch_custom_terms = null;
    target.layoutTerm = null;
  }
}
