/*
 * Wraps row_recyclerview_search by binding its RelativeLayout root and the single RecyclerView
 * found beneath it. bind throws if that RecyclerView is absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class RowRecyclerviewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewData;

  private RowRecyclerviewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listViewData) {
    this.rootView = rootView;
    this.listViewData = listViewData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecyclerviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecyclerviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, and false keeps the row root as the
    // return value. Attachment happens by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_recyclerview_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecyclerviewSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With only one lookup, reaching the code after this block can only mean that listViewData was
    // not found.
    missingId: {
      id = R.id.listViewData;
      RecyclerView listViewData = ViewBindings.findChildViewById(rootView, id);
      if (listViewData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowRecyclerviewSearchBinding((RelativeLayout) rootView, listViewData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
