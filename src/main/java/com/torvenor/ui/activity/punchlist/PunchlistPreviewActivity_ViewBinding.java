/*
 * Wires an activity's view fields to views found in its layout, following ButterKnife's
 * generated-binding pattern. A constructor looks up each required view by resource id under a root
 * view and writes it straight into the activity's fields, so those fields cannot be private.
 * unbind later clears the same fields and the binding's own reference to the activity. The type
 * expects construction first, then a single unbind.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class PunchlistPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here marks the binding as already cleared.
   */
  private PunchlistPreviewActivity target;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set,
   * or the first required lookup finds nothing and throws.
   */
  public PunchlistPreviewActivity_ViewBinding(PunchlistPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view root may be passed as source, but every listed id must exist somewhere beneath it.
   */
  public PunchlistPreviewActivity_ViewBinding(PunchlistPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type; fields assigned before the failing lookup keep their
    // values.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.tv_punchlistId = Utils.findRequiredViewAsType(source, R.id.tv_punchlistId, "field 'tv_punchlistId'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.ContactList = Utils.findRequiredViewAsType(source, R.id.ContactList, "field 'ContactList'", ListView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing views makes a second unbind fail
    // fast with IllegalStateException instead of touching the activity again.
    PunchlistPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the views be collected while the activity object itself
    // may still be alive.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_no_access_msg = null;
    target.tv_punchlistId = null;
    target.tv_title = null;
    target.tv_project = null;
    target.tv_created_by = null;
    target.tv_status = null;
    target.ContactList = null;
    target.ll_items = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
  }
}
