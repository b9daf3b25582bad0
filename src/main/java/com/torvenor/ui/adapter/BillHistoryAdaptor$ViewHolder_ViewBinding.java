/*
 * Binds the four views of a BillHistoryAdaptor.ViewHolder by id through ButterKnife and clears
 * them again on unbind. The constructor looks up each required view in the row and casts it to the
 * field's type. Utils.findRequiredViewAsType throws when an id is absent or the view has another
 * type.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class BillHistoryAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private BillHistoryAdaptor.ViewHolder target;

  public BillHistoryAdaptor$ViewHolder_ViewBinding(BillHistoryAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_due_date = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tv_due_date'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillHistoryAdaptor.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_due_date = null;
    target.tv_amount = null;
    target.ll_item = null;
  }
}
