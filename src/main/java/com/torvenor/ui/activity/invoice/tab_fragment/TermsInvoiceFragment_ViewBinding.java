/*
 * Binds the term-choice views of a TermsInvoiceFragment: three CustomLanguageRadioButton views,
 * their RadioGroup, two CustomHTMLViewer views and a layout. The constructor looks up each one by
 * resource id under source and casts it. unbind nulls them all and drops the target, and a second
 * unbind call throws IllegalStateException.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class TermsInvoiceFragment_ViewBinding implements Unbinder {
  private TermsInvoiceFragment target;

  public TermsInvoiceFragment_ViewBinding(TermsInvoiceFragment target, View source) {
    this.target = target;

    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    // The three radio buttons and the RadioGroup are bound as separate fields, so each id must
    // exist in the layout even though the buttons may sit inside the group.
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", CustomLanguageRadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", CustomLanguageRadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", CustomLanguageRadioButton.class);
    target.rgSortMethod = Utils.findRequiredViewAsType(source, R.id.rgSortMethod, "field 'rgSortMethod'", RadioGroup.class);
    // Both viewer fields use CustomHTMLViewer, so each view at these ids must be that class or a
    // subclass for the cast check to pass.
    target.ch_default_terms = Utils.findRequiredViewAsType(source, R.id.ch_default_terms, "field 'ch_default_terms'", CustomHTMLViewer.class);
    target.ch_custom_terms = Utils.findRequiredViewAsType(source, R.id.ch_custom_terms, "field 'ch_custom_terms'", CustomHTMLViewer.class);
    target.layoutTerm = Utils.findRequiredViewAsType(source, R.id.layoutTerm, "field 'layoutTerm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TermsInvoiceFragment target = this.target;
    // Fails with IllegalStateException if unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor assigned.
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
