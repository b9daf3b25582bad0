/*
 * Attaches the edit write-up activity's cancel, title and save texts, its bottom tabs and its view
 * pager, then clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as the search root and delegates to the two-argument constructor, which does all five
 * lookups. unbind resets the same five fields and throws if it runs twice.
 */
package com.torvenor.ui.activity.employee_writeups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditEmployeeWriteUpsActivity_ViewBinding implements Unbinder {
  private EditEmployeeWriteUpsActivity target;

  /**
   * The lookups run immediately against the decor view, so the activity's content view must
   * already be set.
   */
  public EditEmployeeWriteUpsActivity_ViewBinding(EditEmployeeWriteUpsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEmployeeWriteUpsActivity_ViewBinding(EditEmployeeWriteUpsActivity target,
      View source) {
    this.target = target;

    // If an id is absent from the layout, the lookup throws an exception naming the field, so the
    // whole binding fails.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditEmployeeWriteUpsActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
