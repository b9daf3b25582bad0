/*
 * Binds the views of the AdditionalContactActivity layout to that activity's fields by resource id
 * and clears them on unbind. The constructor searches one root view, either the window's decor
 * view or a supplied one, and throws at the first id that is missing or holds a view of the wrong
 * class. The target reference is the only state: it is set before the lookups, and unbind nulls it
 * before resetting the fields, so unbind works once per instance.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public class AdditionalContactActivity_ViewBinding implements Unbinder {
  private AdditionalContactActivity target;

  /**
   * Requires the activity's content view to be set already, since the decor view otherwise lacks
   * these ids and the first lookup, for cancel, throws.
   */
  public AdditionalContactActivity_ViewBinding(AdditionalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is looked up only within the hierarchy under source.
   */
  public AdditionalContactActivity_ViewBinding(AdditionalContactActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first failure. For example, a missing R.id.ll_phone
    // throws after the nine fields from cancel through ll_cell have been assigned, leaving the
    // rest untouched.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // ll_isPreview and the ll_isEdit group below are both required, with no condition choosing
    // one, so the layout must contain the views of both.
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.iv_cell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'iv_cell'", AppCompatImageView.class);
    target.ll_cell = Utils.findRequiredViewAsType(source, R.id.ll_cell, "field 'll_cell'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", AppCompatImageView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    // The class passed here is the type the found view is cast to, so the views at let_cell and
    // let_phone must be LinearMaskEditTextView instances, and the view at let_email must be a
    // LinearEmailEditTextView. Otherwise construction throws, naming the field.
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
  }

  /**
   * A second call throws because the first has already nulled target.
   */
  @Override
  public void unbind() {
    AdditionalContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above catches any later call while the local
    // copy finishes the work.
    this.target = null;

    // Resets each field assigned in the constructor, in the same order, so the activity keeps no
    // references to these views after unbind.
    target.cancel = null;
    target.SaveBtn = null;
    target.textTitle = null;
    target.ll_isPreview = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_cell = null;
    target.iv_cell = null;
    target.ll_cell = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.iv_phone = null;
    target.ll_email = null;
    target.tv_email = null;
    target.iv_email = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_title = null;
    target.let_first_name = null;
    target.let_last_name = null;
    target.let_cell = null;
    target.let_phone = null;
    target.let_email = null;
    target.et_section_notes = null;
  }
}
