/*
 * Binds the directary_select_emailpdf layout, a LinearLayout root holding a single ListView, and
 * exposes that list as lsItems; inflate passes its root to bind, which throws if the ls_items
 * child is absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class DirectarySelectEmailpdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lsItems;

  private DirectarySelectEmailpdfBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lsItems) {
    this.rootView = rootView;
    this.lsItems = lsItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectarySelectEmailpdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectarySelectEmailpdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; addView then attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.directary_select_emailpdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectarySelectEmailpdfBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ls_items;
      ListView lsItems = ViewBindings.findChildViewById(rootView, id);
      if (lsItems == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and otherwise throws ClassCastException.
      return new DirectarySelectEmailpdfBinding((LinearLayout) rootView, lsItems);
    }
    // Only one lookup exists, so id here is always R.id.ls_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
