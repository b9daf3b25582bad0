/*
 * Finds thirteen views of a DailyLogQuntityEdit by id, assigns them to its fields, and nulls them
 * again on unbind. The lookup root is either passed in or taken as the target window's decor view.
 * Construction stops at the first missing or mistyped view, and unbind may run once.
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

public class DailyLogQuntityEdit_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value afterwards tells unbind that the fields were already released.
   */
  private DailyLogQuntityEdit target;

  public DailyLogQuntityEdit_ViewBinding(DailyLogQuntityEdit target) {
    // Searches from the decor view, so the ids may lie anywhere in the target's window.
    this(target, target.getWindow().getDecorView());
  }

  public DailyLogQuntityEdit_ViewBinding(DailyLogQuntityEdit target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not the stated class, naming the
    // quoted field. They run in sequence, so a failure leaves the later fields unset.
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
    // Bound under the id let_quality as a LinearEditTextView; both that id and that type must
    // match the layout.
    target.let_quality = Utils.findRequiredViewAsType(source, R.id.let_quality, "field 'let_quality'", LinearEditTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    DailyLogQuntityEdit target = this.target;
    // A second call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so the binding is marked released first.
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
