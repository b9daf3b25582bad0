/*
 * Butter Knife binding for the edit safety meeting screen: it looks up the five annotated views in
 * the given root and assigns them to the activity's fields, and unbind clears them again. Each
 * lookup fails immediately if a view id is missing or has the wrong type.
 */
package com.torvenor.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditSafetyMeetingActivity_ViewBinding implements Unbinder {
  private EditSafetyMeetingActivity target;

  public EditSafetyMeetingActivity_ViewBinding(EditSafetyMeetingActivity target) {
    // Without an explicit root, the window's decor view is searched, so views anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public EditSafetyMeetingActivity_ViewBinding(EditSafetyMeetingActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error thrown when the view is missing or has the
    // wrong type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditSafetyMeetingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before the view fields
    // are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
