/*
 * Connects the equipment-log edit dialog's layout views to the fields of a DailyLogEquQuntityEdit
 * instance using Butter Knife's helpers, and detaches them later. The constructor looks up each id
 * under a root view and stores the cast view in the matching field. unbind clears those fields and
 * the stored target; a binding can be unbound once, and a second call throws.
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
import com.torvenor.custom_widget.LinearMaskEditTextView;

public class DailyLogEquQuntityEdit_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards is what marks this binding as cleared.
   */
  private DailyLogEquQuntityEdit target;

  public DailyLogEquQuntityEdit_ViewBinding(DailyLogEquQuntityEdit target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  public DailyLogEquQuntityEdit_ViewBinding(DailyLogEquQuntityEdit target, View source) {
    this.target = target;

    // Each lookup is required: the helper throws if the id is absent under source or the view is
    // not of the given class, naming the quoted field in the message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_name = Utils.findRequiredViewAsType(source, R.id.let_name, "field 'let_name'", LinearEditTextView.class);
    target.let_hours = Utils.findRequiredViewAsType(source, R.id.let_hours, "field 'let_hours'", LinearMaskEditTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", CustomTextView.class);
    target.letCostCode = Utils.findRequiredViewAsType(source, R.id.letCostCode, "field 'letCostCode'", LinearEditTextView.class);
    target.let_operator = Utils.findRequiredViewAsType(source, R.id.let_operator, "field 'let_operator'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    DailyLogEquQuntityEdit target = this.target;
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference set in the constructor, so the target holds no views after
    // unbinding.
    target.cancel = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_name = null;
    target.tv_hours = null;
    target.tv_cost_code = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_name = null;
    target.let_hours = null;
    target.tv_section_header = null;
    target.et_section_notes = null;
    target.tv_operator = null;
    target.letCostCode = null;
    target.let_operator = null;
  }
}
