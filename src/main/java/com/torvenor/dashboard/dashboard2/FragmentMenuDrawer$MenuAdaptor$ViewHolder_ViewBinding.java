/*
 * Binds each view field of a menu row's holder to the child view with the matching id inside the
 * row, and clears those fields again on unbind. The constructor fills all six fields at once, and
 * unbind may run only once per binding.
 */
package com.torvenor.dashboard.dashboard2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class FragmentMenuDrawer$MenuAdaptor$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the binding as already cleared.
   */
  private FragmentMenuDrawer.MenuAdaptor.ViewHolder target;

  @UiThread
  public FragmentMenuDrawer$MenuAdaptor$ViewHolder_ViewBinding(
      FragmentMenuDrawer.MenuAdaptor.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view has another type, so a
    // row layout must contain every one of these ids.
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.tv_module_name = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tv_module_name'", CustomTextView.class);
    target.tv_module_name_selected = Utils.findRequiredViewAsType(source, R.id.tv_module_name_selected, "field 'tv_module_name_selected'", CustomTextView.class);
    target.iv_bug = Utils.findRequiredViewAsType(source, R.id.iv_bug, "field 'iv_bug'", AppCompatImageView.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", AppCompatImageView.class);
    // bottomLine is a plain View, so only its presence is checked, not its type.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMenuDrawer.MenuAdaptor.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_menu = null;
    target.tv_module_name = null;
    target.tv_module_name_selected = null;
    target.iv_bug = null;
    target.iv_drag = null;
    target.bottomLine = null;
  }
}
