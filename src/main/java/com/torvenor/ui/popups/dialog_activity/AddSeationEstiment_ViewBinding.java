/*
 * Looks up eleven views by id under one root view, assigns them to fields of an
 * AddSeationEstiment, and nulls those fields again on unbind. All lookups happen in the
 * constructor, so the fields are usable as soon as it returns. unbind must run at most once,
 * because a second call finds the stored target already null and throws.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddSeationEstiment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on that null to spot a
   * repeated call.
   */
  private AddSeationEstiment target;

  public AddSeationEstiment_ViewBinding(AddSeationEstiment target) {
    // Searches from the target window's decor view, so every id bound below must exist somewhere
    // in that window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddSeationEstiment_ViewBinding(AddSeationEstiment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an instance of the given class,
    // and the quoted field name goes into that message. Lookups run top to bottom, so a failure
    // partway leaves earlier fields assigned and later ones untouched.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.ll_editMode = Utils.findRequiredViewAsType(source, R.id.ll_editMode, "field 'll_editMode'", LinearLayout.class);
    target.let_section_name = Utils.findRequiredViewAsType(source, R.id.let_section_name, "field 'let_section_name'", LinearEditTextView.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", CustomEditText.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.checkboxSection = Utils.findRequiredViewAsType(source, R.id.checkboxSection, "field 'checkboxSection'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddSeationEstiment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a later unbind fails at the check above
    // rather than clearing the fields twice.
    this.target = null;

    target.textTitle = null;
    target.SaveBtn = null;
    target.cancel = null;
    target.ll_editMode = null;
    target.let_section_name = null;
    target.et_description = null;
    target.ll_isPreview = null;
    target.tv_section_name = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.checkboxSection = null;
  }
}
