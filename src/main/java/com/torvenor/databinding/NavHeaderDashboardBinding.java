/*
 * Binds the nav_header_dashboard layout, whose root is a NestedScrollView, to fifteen typed child
 * views: image views, two RecyclerViews and several CustomTextViews. inflate reads the layout and
 * passes its root to bind, which looks up each child by ID in declaration order. The first ID not
 * found ends the search and is thrown as a NullPointerException carrying that resource's name. The
 * private constructor is called only when all fifteen are found, so every public field of a
 * returned binding is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class NavHeaderDashboardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return that type instead of a plain View, letting
   * callers use scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView btnUpdate;

  @NonNull
  public final AppCompatImageView ivDrawerCamera;

  @NonNull
  public final AppCompatImageView ivDrawerChat;

  @NonNull
  public final AppCompatImageView ivDrawerMail;

  @NonNull
  public final AppCompatImageView ivDrawerTask;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RecyclerView rvMovableMenu;

  @NonNull
  public final RecyclerView rvStaticMenu;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvEditMenu;

  @NonNull
  public final CustomTextView tvGlobalProject;

  @NonNull
  public final CustomTextView tvSwitchAccount;

  @NonNull
  public final CustomTextView tvUpdateAvailable;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvVersionName;

  /**
   * The parameter order must match the argument order in bind exactly. Several parameters share a
   * type, so a swap would still compile but point fields at the wrong views.
   */
  private NavHeaderDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView btnUpdate, @NonNull AppCompatImageView ivDrawerCamera,
      @NonNull AppCompatImageView ivDrawerChat, @NonNull AppCompatImageView ivDrawerMail,
      @NonNull AppCompatImageView ivDrawerTask, @NonNull AppCompatImageView ivLogo,
      @NonNull RecyclerView rvMovableMenu, @NonNull RecyclerView rvStaticMenu,
      @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvEditMenu,
      @NonNull CustomTextView tvGlobalProject, @NonNull CustomTextView tvSwitchAccount,
      @NonNull CustomTextView tvUpdateAvailable, @NonNull CustomTextView tvUserName,
      @NonNull CustomTextView tvVersionName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivDrawerCamera = ivDrawerCamera;
    this.ivDrawerChat = ivDrawerChat;
    this.ivDrawerMail = ivDrawerMail;
    this.ivDrawerTask = ivDrawerTask;
    this.ivLogo = ivLogo;
    this.rvMovableMenu = rvMovableMenu;
    this.rvStaticMenu = rvStaticMenu;
    this.tvCompanyName = tvCompanyName;
    this.tvEditMenu = tvEditMenu;
    this.tvGlobalProject = tvGlobalProject;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUpdateAvailable = tvUpdateAvailable;
    this.tvUserName = tvUserName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given layout params from a container nor attached, so
    // callers must place getRoot in a view tree themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this call returns the layout root that bind expects. A
    // non-null parent is still used to build layout params for it.
    View root = inflater.inflate(R.layout.nav_header_dashboard, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the constructor call and
    // leaves id set to the missing view's ID. For example, if the first seven views are found but
    // rv_static_menu is not, id holds R.id.rv_static_menu and the message names it.
    missingId: {
      id = R.id.btn_update;
      CustomTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_drawer_camera;
      AppCompatImageView ivDrawerCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerCamera == null) {
        break missingId;
      }

      id = R.id.iv_drawer_chat;
      AppCompatImageView ivDrawerChat = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerChat == null) {
        break missingId;
      }

      id = R.id.iv_drawer_mail;
      AppCompatImageView ivDrawerMail = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerMail == null) {
        break missingId;
      }

      id = R.id.iv_drawer_task;
      AppCompatImageView ivDrawerTask = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerTask == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_movable_menu;
      RecyclerView rvMovableMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMovableMenu == null) {
        break missingId;
      }

      id = R.id.rv_static_menu;
      RecyclerView rvStaticMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvStaticMenu == null) {
        break missingId;
      }

      // ID names mix camelCase and snake_case. This one is R.id.tvCompanyName while most of its
      // neighbours use underscores, so the field name alone does not tell which form the layout
      // uses.
      id = R.id.tvCompanyName;
      CustomTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_edit_menu;
      CustomTextView tvEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMenu == null) {
        break missingId;
      }

      id = R.id.tv_global_project;
      CustomTextView tvGlobalProject = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalProject == null) {
        break missingId;
      }

      id = R.id.tvSwitchAccount;
      CustomTextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_update_available;
      CustomTextView tvUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailable == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      CustomTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException after all
      // lookups have passed.
      return new NavHeaderDashboardBinding((NestedScrollView) rootView, btnUpdate, ivDrawerCamera,
          ivDrawerChat, ivDrawerMail, ivDrawerTask, ivLogo, rvMovableMenu, rvStaticMenu,
          tvCompanyName, tvEditMenu, tvGlobalProject, tvSwitchAccount, tvUpdateAvailable,
          tvUserName, tvVersionName);
    }
    // getResourceName maps the numeric ID to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
