/*
 * Binds twelve views of CrewEventDetailPopup into the popup's fields and clears them again in
 * unbind: the title, assignee, start and end times, project, location and description parts. No
 * click listeners are attached here, so these views are only looked up. Each lookup is required,
 * so a layout missing any of these ids fails at construction.
 */
package com.torvenor.ui.popups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CrewEventDetailPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private CrewEventDetailPopup target;

  public CrewEventDetailPopup_ViewBinding(CrewEventDetailPopup target) {
    // Searches the popup window's decor view, so the popup's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CrewEventDetailPopup_ViewBinding(CrewEventDetailPopup target, View source) {
    this.target = target;

    // iv_cancel and cancel are bound only as fields; this binder gives them no click behaviour.
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", AppCompatImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", CustomTextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CrewEventDetailPopup target = this.target;
    // A repeated unbind throws IllegalStateException instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so a new binding needs
    // a matching line in both places.
    target.iv_cancel = null;
    target.cancel = null;
    target.textTitle = null;
    target.tv_assign_to = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_project = null;
    target.ll_location = null;
    target.iv_map_icon = null;
    target.tv_location = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
  }
}
