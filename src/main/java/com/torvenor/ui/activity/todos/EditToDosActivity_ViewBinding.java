/*
 * Binds the five header and paging widgets of the to-do edit screen into fields of
 * EditToDosActivity and resets them on unbind. Each lookup is required, so either constructor
 * throws if the layout lacks one of these ids.
 */
package com.torvenor.ui.activity.todos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditToDosActivity_ViewBinding implements Unbinder {
  private EditToDosActivity target;

  public EditToDosActivity_ViewBinding(EditToDosActivity target) {
    // Uses the window's decor view as the root, so this overload works only after the activity has
    // set its content view. If it is called earlier, the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditToDosActivity_ViewBinding(EditToDosActivity target, View source) {
    this.target = target;

    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    EditToDosActivity target = this.target;
    // Stops a second unbind. A repeated call fails loudly rather than nulling fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SaveBtn = null;
    target.cancel = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.view_pager = null;
  }
}
