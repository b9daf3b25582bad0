/*
 * Wraps the search row layout in typed fields: both inflate overloads inflate the layout and hand
 * its root to bind, which looks up the single required RecyclerView and pairs it with the root,
 * throwing if the view is absent.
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

import com.torvenor.R;

public final class RecylerviewSerachRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewData;

  private RecylerviewSerachRowBinding(@NonNull RelativeLayout rootView,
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
  public static RecylerviewSerachRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewSerachRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the row root rather than the
    // parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.recylerview_serach_row, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewSerachRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.listViewData;
      RecyclerView listViewData = rootView.findViewById(id);
      if (listViewData == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout.
      return new RecylerviewSerachRowBinding((RelativeLayout) rootView, listViewData);
    }
    // The ID is turned into its resource name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
