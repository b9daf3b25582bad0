/*
 * Connects the DailyLogQuntityEdit screen's fields to views in its layout, and later disconnects
 * them. The one-argument constructor uses the window's decor view as the search root and passes it
 * to the two-argument constructor, which looks up each id and casts the view to the field's
 * declared type. unbind nulls every field it assigned and the held target, and it can run only
 * once per binding.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class DailyLogQuntityEdit_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  private DailyLogQuntityEdit target;

  public DailyLogQuntityEdit_ViewBinding(DailyLogQuntityEdit target) {
    // The decor view is the root of the activity's whole window, so every id in its content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public DailyLogQuntityEdit_ViewBinding(DailyLogQuntityEdit target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_name = Utils.findRequiredViewAsType(source, R.id.let_name, "field 'let_name'", LinearEditTextView.class);
    target.let_quality = Utils.findRequiredViewAsType(source, R.id.let_quality, "field 'let_quality'", LinearEditTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    DailyLogQuntityEdit target = this.target;
    // A second call to unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a failure part way through still
    // leaves this binding marked as unbound.
    this.target = null;

    target.cancel = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_name = null;
    target.tv_quantity = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_name = null;
    target.let_quality = null;
    target.tv_section_header = null;
    target.et_section_notes = null;
  }
}
