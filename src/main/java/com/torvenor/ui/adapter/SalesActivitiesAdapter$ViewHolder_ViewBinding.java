/*
 * Attaches the six views of one sales activity row to the SalesActivitiesAdapter ViewHolder
 * fields, and detaches them again. The constructor finds each view by id in the row and checks its
 * class, throwing if either is wrong. unbind nulls the same six fields after dropping the holder.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class SalesActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesActivitiesAdapter.ViewHolder target;

  @UiThread
  public SalesActivitiesAdapter$ViewHolder_ViewBinding(SalesActivitiesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // The field name differs from its id, so a layout change must keep
    // row_tab_home_plans_swipe_layout as the id of the swipe layout.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'swipe_layout'", SwipeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.textDatetime = Utils.findRequiredViewAsType(source, R.id.textDatetime, "field 'textDatetime'", CustomTextView.class);
    target.textstatus = Utils.findRequiredViewAsType(source, R.id.textstatus, "field 'textstatus'", CustomTextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivitiesAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.swipe_layout = null;
    target.textTitle = null;
    target.textDatetime = null;
    target.textstatus = null;
    target.delete = null;
  }
}
