/*
 * Fills five fields of EditBillActivity (two text controls, a title, a tab layout and a view
 * pager) with views from its layout, and nulls them again on unbind.
 */
package com.torvenor.ui.activity.bills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditBillActivity_ViewBinding implements Unbinder {
    private EditBillActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise every required lookup throws.
     */
    public EditBillActivity_ViewBinding(EditBillActivity target) {
      this(target, target.getWindow().getDecorView());
    }

    public EditBillActivity_ViewBinding(EditBillActivity target, View source) {
      this.target = target;

      target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
      target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
      target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
      target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
      target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    /**
     * Throws if already called once; otherwise it forgets the activity and nulls each bound field.
     */
    @Override
    public void unbind() {
      EditBillActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.SaveBtn = null;
      target.cancel = null;
      target.textTitle = null;
      target.bottom_tabs = null;
      target.view_pager = null;
    }
  }
