/*
 * Attaches the edit estimate activity's save, cancel and title texts, its bottom tabs and its view
 * pager, and releases them on unbind. As with the other activity bindings, the one-argument
 * constructor searches the window decor view through the two-argument one. unbind nulls the five
 * fields and rejects a repeat call.
 */
package com.torvenor.ui.activity.estimate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditEstimateActivity_ViewBinding implements Unbinder {
  private EditEstimateActivity target;

  /**
   * Works only after the activity has set its content view, since the decor view must already hold
   * these ids.
   */
  public EditEstimateActivity_ViewBinding(EditEstimateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEstimateActivity_ViewBinding(EditEstimateActivity target, View source) {
    this.target = target;

    // Same ids and types as the write-up edit screen, but looked up in a different order; the
    // order has no effect on the result.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditEstimateActivity target = this.target;
    // A null target means the views were already released, so the call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SaveBtn = null;
    target.cancel = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
