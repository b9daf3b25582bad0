/*
 * Binds the shortcut_item_view layout into an image view, a text view and the layout's root. bind
 * looks up iv_module and module_name by id, while llMainView is the root itself, so getRoot() and
 * llMainView return the same LinearLayout. A missing child ends in a NullPointerException that
 * names its resource.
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

public final class ShortcutItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivModule;

  /**
   * Same object as rootView; it is set by casting the root, never by an id lookup.
   */
  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final CustomTextView moduleName;

  private ShortcutItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivModule, @NonNull LinearLayout llMainView,
      @NonNull CustomTextView moduleName) {
    this.rootView = rootView;
    this.ivModule = ivModule;
    this.llMainView = llMainView;
    this.moduleName = moduleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root; the later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shortcut_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_module;
      AppCompatImageView ivModule = ViewBindings.findChildViewById(rootView, id);
      if (ivModule == null) {
        break missingId;
      }

      // No id is assigned here because this step cannot miss. A root that is not a LinearLayout
      // throws ClassCastException at this point, after iv_module was found but before module_name
      // is checked.
      LinearLayout llMainView = (LinearLayout) rootView;

      // Setting id again before this lookup keeps the error message from naming iv_module when
      // module_name is the one missing.
      id = R.id.module_name;
      CustomTextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      return new ShortcutItemViewBinding((LinearLayout) rootView, ivModule, llMainView, moduleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
