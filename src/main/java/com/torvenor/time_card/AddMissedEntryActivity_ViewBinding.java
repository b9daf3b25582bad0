/*
 * Connects AddMissedEntryActivity's view fields to the views of its layout by id, and clears them
 * again. The constructor looks up each annotated field's view under the given root and assigns it
 * with its declared type. unbind sets all the same fields back to null and may be called only once
 * per binding.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;

public class AddMissedEntryActivity_ViewBinding implements Unbinder {
  private AddMissedEntryActivity target;

  /**
   * With only the activity given, the window's decor view is used as the root for every view
   * lookup.
   */
  public AddMissedEntryActivity_ViewBinding(AddMissedEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a view that is missing under this id or has another type fails
   * binding with the field name in the message. So the layout must contain all eighteen views
   * before onCreate goes on.
   */
  public AddMissedEntryActivity_ViewBinding(AddMissedEntryActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_break = Utils.findRequiredViewAsType(source, R.id.rb_break, "field 'rb_break'", CustomLanguageRadioButton.class);
    target.rb_project = Utils.findRequiredViewAsType(source, R.id.rb_project, "field 'rb_project'", CustomLanguageRadioButton.class);
    target.fdate = Utils.findRequiredViewAsType(source, R.id.fdate, "field 'fdate'", AppCompatImageView.class);
    target.editFromDate = Utils.findRequiredViewAsType(source, R.id.editFromDate, "field 'editFromDate'", CustomEditText.class);
    target.fTime = Utils.findRequiredViewAsType(source, R.id.fTime, "field 'fTime'", AppCompatImageView.class);
    target.editFromTime = Utils.findRequiredViewAsType(source, R.id.editFromTime, "field 'editFromTime'", CustomEditText.class);
    target.tdate = Utils.findRequiredViewAsType(source, R.id.tdate, "field 'tdate'", AppCompatImageView.class);
    target.editToDate = Utils.findRequiredViewAsType(source, R.id.editToDate, "field 'editToDate'", CustomEditText.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.tTime, "field 'tTime'", AppCompatImageView.class);
    target.editToTime = Utils.findRequiredViewAsType(source, R.id.editToTime, "field 'editToTime'", CustomEditText.class);
    target.ll_to_date = Utils.findRequiredViewAsType(source, R.id.ll_to_date, "field 'll_to_date'", LinearLayout.class);
    target.layoutProject = Utils.findRequiredViewAsType(source, R.id.layoutProject, "field 'layoutProject'", RelativeLayout.class);
    target.txtModifyProject = Utils.findRequiredViewAsType(source, R.id.txtModifyProject, "field 'txtModifyProject'", CustomEditText.class);
    target.layoutCostCode = Utils.findRequiredViewAsType(source, R.id.layoutCostCode, "field 'layoutCostCode'", LinearLayout.class);
    target.txtModifyCostCode = Utils.findRequiredViewAsType(source, R.id.txtModifyCostCode, "field 'txtModifyCostCode'", CustomEditText.class);
    target.tv_add_entry = Utils.findRequiredViewAsType(source, R.id.tv_add_entry, "field 'tv_add_entry'", CustomTextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AddMissedEntryActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.radioGroup = null;
    target.rb_break = null;
    target.rb_project = null;
    target.fdate = null;
    target.editFromDate = null;
    target.fTime = null;
    target.editFromTime = null;
    target.tdate = null;
    target.editToDate = null;
    target.tTime = null;
    target.editToTime = null;
    target.ll_to_date = null;
    target.layoutProject = null;
    target.txtModifyProject = null;
    target.layoutCostCode = null;
    target.txtModifyCostCode = null;
    target.tv_add_entry = null;
    target.tv_cancel = null;
  }
}
