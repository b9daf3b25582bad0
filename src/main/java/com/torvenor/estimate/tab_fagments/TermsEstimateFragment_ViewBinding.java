/*
 * Connects the terms fragment's view fields to views in an inflated layout and later releases
 * them, following ButterKnife's Unbinder contract. The constructor resolves each field by resource
 * id from the given root view and casts it to the declared type; unbind clears the same fields.
 * The fragment must be bound before it touches these fields and must not use them after unbind,
 * when they are null again.
 */
package com.torvenor.estimate.tab_fagments;

import android.view.View;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class TermsEstimateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the bindings as cleared.
   */
  private TermsEstimateFragment target;

  /**
   * source is the root of the inflated layout; every id looked up here must exist under it, or
   * binding stops at the first one that is missing.
   */
  public TermsEstimateFragment_ViewBinding(TermsEstimateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error so the failing field can be identified.
    target.ch_default_terms = Utils.findRequiredViewAsType(source, R.id.ch_default_terms, "field 'ch_default_terms'", CustomHTMLViewer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rgSortMethod = Utils.findRequiredViewAsType(source, R.id.rgSortMethod, "field 'rgSortMethod'", RadioGroup.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", CustomLanguageRadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", CustomLanguageRadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", CustomLanguageRadioButton.class);
    target.mle_default_terms = Utils.findRequiredViewAsType(source, R.id.mle_default_terms, "field 'mle_default_terms'", MultiLineEditTextView.class);
    target.mle_custom_terms = Utils.findRequiredViewAsType(source, R.id.mle_custom_terms, "field 'mle_custom_terms'", MultiLineEditTextView.class);
    target.mle_inclusions_terms = Utils.findRequiredViewAsType(source, R.id.mle_inclusions_terms, "field 'mle_inclusions_terms'", MultiLineEditTextView.class);
    target.mle_exclusions_terms = Utils.findRequiredViewAsType(source, R.id.mle_exclusions_terms, "field 'mle_exclusions_terms'", MultiLineEditTextView.class);
    target.ch_custom_terms = Utils.findRequiredViewAsType(source, R.id.ch_custom_terms, "field 'ch_custom_terms'", CustomHTMLViewer.class);
    target.ch_inclusions_terms = Utils.findRequiredViewAsType(source, R.id.ch_inclusions_terms, "field 'ch_inclusions_terms'", CustomHTMLViewer.class);
    target.ch_exclusions_terms = Utils.findRequiredViewAsType(source, R.id.ch_exclusions_terms, "field 'ch_exclusions_terms'", CustomHTMLViewer.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  /**
   * Sets every field that the constructor bound back to null so the fragment stops holding views
   * after its view is destroyed; a field added to the constructor needs a matching line here.
   */
  @Override
  public void unbind() {
    TermsEstimateFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.ch_default_terms = null;
    target.scrollView = null;
    target.rgSortMethod = null;
    target.rbDefault = null;
    target.rbCustom = null;
    target.rbBoth = null;
    target.mle_default_terms = null;
    target.mle_custom_terms = null;
    target.mle_inclusions_terms = null;
    target.mle_exclusions_terms = null;
    target.ch_custom_terms = null;
    target.ch_inclusions_terms = null;
    target.ch_exclusions_terms = null;
    target.tv_lock_msg = null;
    target.tv_created_by = null;
  }
}
