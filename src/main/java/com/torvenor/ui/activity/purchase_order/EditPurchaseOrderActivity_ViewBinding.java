/*
 * Links the edit purchase order screen's five views to fields of an EditPurchaseOrderActivity and
 * releases them on unbind. The lookups search either the activity window's decor view or a root
 * view the caller supplies. unbind nulls the same five fields and clears the target, so it works
 * only once.
 */
package com.torvenor.ui.activity.purchase_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditPurchaseOrderActivity_ViewBinding implements Unbinder {
  private EditPurchaseOrderActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs. Otherwise the required lookups throw IllegalStateException.
   */
  public EditPurchaseOrderActivity_ViewBinding(EditPurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPurchaseOrderActivity_ViewBinding(EditPurchaseOrderActivity target, View source) {
    this.target = target;

    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditPurchaseOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SaveBtn = null;
    target.cancel = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
