/*
 * Connects a FragmentMenuDrawer to views found in a given source view. It fills the drawer's text
 * fields (project, edit menu, version and user name), its logo and shortcut icons, and two
 * RecyclerViews for the movable and static menus. unbind clears every one of those references and
 * can run only once.
 */
package com.torvenor.dashboard.dashboard2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class FragmentMenuDrawer_ViewBinding implements Unbinder {
  private FragmentMenuDrawer target;

  /**
   * There is only this constructor, so the caller must supply the root view that holds all eleven
   * ids.
   */
  public FragmentMenuDrawer_ViewBinding(FragmentMenuDrawer target, View source) {
    this.target = target;

    // Each view is required and cast to its declared type. The quoted field name labels the
    // failure if an id is absent or the type does not match.
    target.tv_global_project = Utils.findRequiredViewAsType(source, R.id.tv_global_project, "field 'tv_global_project'", CustomTextView.class);
    target.tv_edit_menu = Utils.findRequiredViewAsType(source, R.id.tv_edit_menu, "field 'tv_edit_menu'", CustomTextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", CustomTextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", CustomTextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", AppCompatImageView.class);
    target.iv_drawer_chat = Utils.findRequiredViewAsType(source, R.id.iv_drawer_chat, "field 'iv_drawer_chat'", AppCompatImageView.class);
    target.iv_drawer_mail = Utils.findRequiredViewAsType(source, R.id.iv_drawer_mail, "field 'iv_drawer_mail'", AppCompatImageView.class);
    target.iv_drawer_camera = Utils.findRequiredViewAsType(source, R.id.iv_drawer_camera, "field 'iv_drawer_camera'", AppCompatImageView.class);
    target.iv_drawer_task = Utils.findRequiredViewAsType(source, R.id.iv_drawer_task, "field 'iv_drawer_task'", AppCompatImageView.class);
    target.rv_movable_menu = Utils.findRequiredViewAsType(source, R.id.rv_movable_menu, "field 'rv_movable_menu'", RecyclerView.class);
    target.rv_static_menu = Utils.findRequiredViewAsType(source, R.id.rv_static_menu, "field 'rv_static_menu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMenuDrawer target = this.target;
    // This guard makes a repeated unbind fail loudly rather than silently touching a detached
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding keeps no
    // reference to the fragment afterwards.
    this.target = null;

    target.tv_global_project = null;
    target.tv_edit_menu = null;
    target.tv_version_name = null;
    target.tv_user_name = null;
    target.iv_logo = null;
    target.iv_drawer_chat = null;
    target.iv_drawer_mail = null;
    target.iv_drawer_camera = null;
    target.iv_drawer_task = null;
    target.rv_movable_menu = null;
    target.rv_static_menu = null;
  }
}
