/*
 * Binds the six views of one used-material row into a MaterialUsedPreviewAdapter.ViewHolder,
 * including the swipe layout and its delete view, each cast to its declared type. unbind nulls all
 * of them again.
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

public class MaterialUsedPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialUsedPreviewAdapter.ViewHolder target;

  @UiThread
  public MaterialUsedPreviewAdapter$ViewHolder_ViewBinding(MaterialUsedPreviewAdapter.ViewHolder target,
      View source) {
    // The target is kept only so that unbind can reach its fields.
    this.target = target;

    // The field name differs from the layout id; the quoted field name is what appears in the
    // error if the view is missing.
    target.rowTabHomePlansSwipeLayout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'rowTabHomePlansSwipeLayout'", SwipeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", CustomTextView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
    target.txtEmp = Utils.findRequiredViewAsType(source, R.id.txtEmp, "field 'txtEmp'", CustomTextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", CustomTextView.class);
    target.txtDescribtion = Utils.findRequiredViewAsType(source, R.id.txtDescribtion, "field 'txtDescribtion'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialUsedPreviewAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowTabHomePlansSwipeLayout = null;
    target.delete = null;
    target.mainlayout = null;
    target.txtEmp = null;
    target.txtType = null;
    target.txtDescribtion = null;
  }
}
