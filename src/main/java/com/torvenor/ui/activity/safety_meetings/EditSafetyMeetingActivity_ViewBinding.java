/*
 * Binds the edit-meeting screen's cancel, title and save views plus a bottom tab layout and a view
 * pager, and nulls all five in unbind. Lookups all happen in the constructor, so the fields are
 * ready as soon as it returns.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditSafetyMeetingActivity_ViewBinding implements Unbinder {
  private EditSafetyMeetingActivity target;

  public EditSafetyMeetingActivity_ViewBinding(EditSafetyMeetingActivity target) {
    // Uses the window's decor view, which requires the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EditSafetyMeetingActivity_ViewBinding(EditSafetyMeetingActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Typed as CustomTextView here, so the layout's save view must be that class or the lookup
    // throws.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditSafetyMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
