/*
 * Looks up the cancel and save labels, the title, the view pager and the bottom tab layout of an
 * EditDailyLogActivity, stores them in its fields, and nulls those fields again through unbind.
 */
package com.torvenor.daily_logs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditDailyLogActivity_ViewBinding implements Unbinder {
  private EditDailyLogActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public EditDailyLogActivity_ViewBinding(EditDailyLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDailyLogActivity_ViewBinding(EditDailyLogActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
  }

  @Override
  public void unbind() {
    EditDailyLogActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled, so any later
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.viewPager = null;
    target.bottomTabs = null;
  }
}
