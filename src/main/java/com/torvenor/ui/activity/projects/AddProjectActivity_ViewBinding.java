/*
 * Fills eight view fields of an AddProjectActivity from its layout and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * the content view is set. The two-argument form searches any root it is given. Each lookup throws
 * an exception that names the field when the id is missing or the view has another type.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.google.android.material.appbar.AppBarLayout;

public class AddProjectActivity_ViewBinding implements Unbinder {
  private AddProjectActivity target;

  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProjectActivity_ViewBinding(AddProjectActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be cleared before the fields, so a second unbind
    // finds null and throws instead of running twice.
    AddProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbinding.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.topLayout = null;
    target.viewPager = null;
    target.bottomTabs = null;
    target.tv_field_swicher = null;
    target.ll_bottom_view = null;
  }
}
