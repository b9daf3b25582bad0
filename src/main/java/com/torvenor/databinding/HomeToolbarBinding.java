/*
 * Binds the home_toolbar layout, an AppBarLayout root holding one SimpleSearchView. inflate builds
 * the view and passes it to bind. bind either returns a binding with the search view set or throws
 * naming the missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final SimpleSearchView simpleSearchView;

  /**
   * Private; only bind constructs instances, after the search view is found.
   */
  private HomeToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull SimpleSearchView simpleSearchView) {
    this.rootView = rootView;
    this.simpleSearchView = simpleSearchView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, and attaching is done manually. A null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always means simpleSearchView was not found among the
      // root's children.
      id = R.id.simpleSearchView;
      SimpleSearchView simpleSearchView = ViewBindings.findChildViewById(rootView, id);
      if (simpleSearchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is an AppBarLayout.
      return new HomeToolbarBinding((AppBarLayout) rootView, simpleSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
