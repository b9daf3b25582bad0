/*
 * Connects a CrewEventDetailPopup dialog's view fields to the views in its layout, and later
 * clears them. The one-argument constructor uses the dialog window's decor view as the root for
 * the lookups. The two-argument constructor fills each field at once through Butter Knife's
 * Utils.findRequiredViewAsType. unbind forgets the dialog and nulls every field it set, so it can
 * succeed only once per binding.
 */
package com.torvenor.ui.popups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CrewEventDetailPopup_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the dialog; it becomes null once unbind runs, which is how a second
   * call is detected.
   */
  private CrewEventDetailPopup target;

  @UiThread
  public CrewEventDetailPopup_ViewBinding(CrewEventDetailPopup target) {
    // The decor view is the window's root. Lookups happen immediately, so this must run after the
    // dialog's content view is set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewEventDetailPopup_ViewBinding(CrewEventDetailPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", AppCompatImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", CustomTextView.class);
    target.tv_start_label = Utils.findRequiredViewAsType(source, R.id.tv_start_label, "field 'tv_start_label'", CustomTextView.class);
    target.tv_end_label = Utils.findRequiredViewAsType(source, R.id.tv_end_label, "field 'tv_end_label'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field is cleared before the views are released, so a
    // repeated unbind throws IllegalStateException instead of silently doing nothing.
    CrewEventDetailPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no references to the views it was bound to.
    target.iv_cancel = null;
    target.cancel = null;
    target.textTitle = null;
    target.tv_assign_to = null;
    target.tv_start_time = null;
    target.tv_start_label = null;
    target.tv_end_label = null;
    target.tv_title = null;
    target.tv_end_time = null;
    target.tv_project = null;
    target.ll_location = null;
    target.iv_map_icon = null;
    target.tv_location = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_details = null;
  }
}
