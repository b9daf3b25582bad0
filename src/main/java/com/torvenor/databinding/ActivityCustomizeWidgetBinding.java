/*
 * Binds the activity_customize_widget layout, whose root is a LinearLayout, to a toolbar
 * sub-binding and two RecyclerViews. inflate creates the layout and calls bind. bind resolves
 * in_toolbar, menuListView and menuListViewStatic in that order and builds the instance only when
 * all three exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class ActivityCustomizeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view found under in_toolbar, not that view itself.
   */
  @NonNull
  public final HeaderItemPreviewBinding inToolbar;

  @NonNull
  public final RecyclerView menuListView;

  @NonNull
  public final RecyclerView menuListViewStatic;

  private ActivityCustomizeWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderItemPreviewBinding inToolbar, @NonNull RecyclerView menuListView,
      @NonNull RecyclerView menuListViewStatic) {
    this.rootView = rootView;
    this.inToolbar = inToolbar;
    this.menuListView = menuListView;
    this.menuListViewStatic = menuListViewStatic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the layout root as the returned view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_customize_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.in_toolbar;
      // Found as a plain View and handed straight to HeaderItemPreviewBinding.bind, so no cast to
      // a concrete widget happens at this level.
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

      id = R.id.menuListView;
      RecyclerView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.menuListViewStatic;
      RecyclerView menuListViewStatic = ViewBindings.findChildViewById(rootView, id);
      if (menuListViewStatic == null) {
        break missingId;
      }

      // The two RecyclerViews are told apart only by id; swapping menuListView and
      // menuListViewStatic in the layout would swap the fields without any error.
      return new ActivityCustomizeWidgetBinding((LinearLayout) rootView, binding_inToolbar,
          menuListView, menuListViewStatic);
    }
    // Names the first missing id, e.g. "com.torvenor:id/menuListView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
