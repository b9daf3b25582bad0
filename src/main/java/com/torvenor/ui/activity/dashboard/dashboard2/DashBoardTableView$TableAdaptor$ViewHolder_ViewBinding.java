/*
 * Binds the table row holder's column view and divider by their layout ids, throwing if either is
 * missing or the column view has the wrong type; unbind later clears both fields.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class DashBoardTableView$TableAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private DashBoardTableView.TableAdaptor.ViewHolder target;

  @UiThread
  public DashBoardTableView$TableAdaptor$ViewHolder_ViewBinding(
      DashBoardTableView.TableAdaptor.ViewHolder target, View source) {
    this.target = target;

    target.dashBoardColumnView = Utils.findRequiredViewAsType(source, R.id.columnView, "field 'dashBoardColumnView'", DashBoardColumnView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardTableView.TableAdaptor.ViewHolder target = this.target;
    // A second unbind call throws here, since the first one nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashBoardColumnView = null;
    target.divider = null;
  }
}
