/*
 * Binds the five views of the incident merge edit screen into the fields of
 * EditIncidentsMergeActivity with Butterknife: cancel and save controls, a title, a tab layout and
 * a view pager. unbind() nulls those same five fields.
 */
package com.torvenor.ui.activity.incident_merge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditIncidentsMergeActivity_ViewBinding implements Unbinder {
  private EditIncidentsMergeActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the cancel
   * lookup throws.
   */
  public EditIncidentsMergeActivity_ViewBinding(EditIncidentsMergeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditIncidentsMergeActivity_ViewBinding(EditIncidentsMergeActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // SaveBtn is checked as CustomTextView here, while the files edit screen's binding asks only
    // for a TextView under the same id name.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // A second unbind() finds target already null and throws IllegalStateException.
    EditIncidentsMergeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
