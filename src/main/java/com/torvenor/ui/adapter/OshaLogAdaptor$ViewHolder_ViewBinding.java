/*
 * Binds the seven views of one OSHA log row to an OshaLogAdaptor.ViewHolder and later clears them:
 * the constructor looks up each id under the row's root view, and unbind() nulls the same fields.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

/**
 * The binding holds a single row holder from construction until unbind().
 */
public class OshaLogAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private OshaLogAdaptor.ViewHolder target;

  /**
   * Each lookup throws IllegalStateException if the row layout lacks the id or the view has the
   * wrong type.
   */
  public OshaLogAdaptor$ViewHolder_ViewBinding(OshaLogAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    // The layout id textFLname is stored in the field txtname, so the field name and the id differ
    // here.
    target.txtname = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'txtname'", CustomTextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.textInjurrtype = Utils.findRequiredViewAsType(source, R.id.textInjurrtype, "field 'textInjurrtype'", CustomTextView.class);
    target.textclassification = Utils.findRequiredViewAsType(source, R.id.textclassification, "field 'textclassification'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  /**
   * This may be called only once. The null target marks the binding as released.
   */
  @Override
  public void unbind() {
    OshaLogAdaptor.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_tab_home_plans_swipe_layout = null;
    target.txtname = null;
    target.delete = null;
    target.textTitle = null;
    target.textInjurrtype = null;
    target.textclassification = null;
    target.ll_item = null;
  }
}
