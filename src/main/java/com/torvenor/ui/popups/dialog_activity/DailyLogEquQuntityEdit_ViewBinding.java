/*
 * Looks up thirteen views of a DailyLogEquQuntityEdit by id, stores them in its fields, and resets
 * them to null on unbind. The root view is either passed in or taken from the target window's
 * decor view. A lookup failure aborts construction, and a repeated unbind throws.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public class DailyLogEquQuntityEdit_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to reject a second call.
   */
  private DailyLogEquQuntityEdit target;

  public DailyLogEquQuntityEdit_ViewBinding(DailyLogEquQuntityEdit target) {
    // Uses the window's decor view so lookups cover the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DailyLogEquQuntityEdit_ViewBinding(DailyLogEquQuntityEdit target, View source) {
    this.target = target;

    // Throws on a missing id or a view of another class, naming the quoted field. Assignments
    // happen in order, so earlier fields may already be set when a later lookup fails.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_name = Utils.findRequiredViewAsType(source, R.id.let_name, "field 'let_name'", LinearEditTextView.class);
    // Unlike let_name, this field must be a LinearMaskEditTextView or a subclass of it; a plain
    // LinearEditTextView under this id makes the lookup throw.
    target.let_hours = Utils.findRequiredViewAsType(source, R.id.let_hours, "field 'let_hours'", LinearMaskEditTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    DailyLogEquQuntityEdit target = this.target;
    // Rejects a repeated unbind, whose target would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the released state is recorded first.
    this.target = null;

    target.cancel = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_name = null;
    target.tv_hours = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_name = null;
    target.let_hours = null;
    target.tv_section_header = null;
    target.et_section_notes = null;
  }
}
