/*
 * Wires EditIncidentsMergeActivity to its five layout views. The two-argument constructor looks
 * each view up by id under the given root and stores it in the matching activity field, and
 * unbind() clears those fields and the activity reference. The one-argument form uses the window's
 * decor view as the root, so setContentView must already have run.
 */
package com.torvenor.incident_merge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;

public class EditIncidentsMergeActivity_ViewBinding implements Unbinder {
  private EditIncidentsMergeActivity target;

  public EditIncidentsMergeActivity_ViewBinding(EditIncidentsMergeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditIncidentsMergeActivity_ViewBinding(EditIncidentsMergeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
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
