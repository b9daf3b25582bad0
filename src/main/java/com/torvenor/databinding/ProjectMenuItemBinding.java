/*
 * Binds the project_menu_item layout, a LinearLayout root holding an image view, a name text view
 * and a bubble text view. inflate creates the tree and passes it to bind, and bind can also wrap a
 * view inflated elsewhere; either way an instance is built only after all three children are
 * found.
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

public final class ProjectMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CustomTextView menuName;

  @NonNull
  public final CustomTextView tvBubble;

  private ProjectMenuItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull CustomTextView menuName, @NonNull CustomTextView tvBubble) {
    this.rootView = rootView;
    this.icon = icon;
    this.menuName = menuName;
    this.tvBubble = tvBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes go unresolved and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens through addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.project_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectMenuItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.icon;
      // Children are checked in the order icon, menu_name, tv_bubble; the first null one ends the
      // block with its id kept in id.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_name;
      CustomTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new ProjectMenuItemBinding((LinearLayout) rootView, icon, menuName, tvBubble);
    }
    // Maps the failing int id to its resource name so the message names the missing view, e.g.
    // tv_bubble when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
