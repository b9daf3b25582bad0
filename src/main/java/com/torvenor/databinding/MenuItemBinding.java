/*
 * Binds a menu entry layout whose LinearLayout root also serves as the llMenu field. It has two
 * AppCompatImageView icons, a bottom line container, and two CustomTextView labels for the module
 * name, one plain and one for the selected state. bind checks the five child ids in a fixed order
 * and throws on the first missing one; the root itself is cast, not looked up.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final AppCompatImageView ivBug;

  @NonNull
  public final AppCompatImageView ivDrag;

  /**
   * Same object that getRoot returns, because bind assigns the cast root to this field.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final CustomTextView tvModuleName;

  @NonNull
  public final CustomTextView tvModuleNameSelected;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLine,
      @NonNull AppCompatImageView ivBug, @NonNull AppCompatImageView ivDrag,
      @NonNull LinearLayout llMenu, @NonNull CustomTextView tvModuleName,
      @NonNull CustomTextView tvModuleNameSelected) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivBug = ivBug;
    this.ivDrag = ivDrag;
    this.llMenu = llMenu;
    this.tvModuleName = tvModuleName;
    this.tvModuleNameSelected = tvModuleNameSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it afterwards if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLine;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_bug;
      AppCompatImageView ivBug = ViewBindings.findChildViewById(rootView, id);
      if (ivBug == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      AppCompatImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only descendants and would
      // not match the root's own id. No id is assigned, so a later failure reports the id of the
      // lookup that actually failed. A non-LinearLayout root throws ClassCastException at this
      // cast.
      LinearLayout llMenu = (LinearLayout) rootView;

      id = R.id.tv_module_name;
      CustomTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tv_module_name_selected;
      CustomTextView tvModuleNameSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleNameSelected == null) {
        break missingId;
      }

      // The root argument and llMenu come from the same view, so both fields point to one object.
      return new MenuItemBinding((LinearLayout) rootView, bottomLine, ivBug, ivDrag, llMenu,
          tvModuleName, tvModuleNameSelected);
    }
    // For example, if only tv_module_name_selected is absent, id holds that id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
