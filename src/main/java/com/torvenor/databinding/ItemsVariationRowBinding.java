/*
 * Turns the items_variation_row layout into one object whose fields hold its root LinearLayout and
 * one text view. inflate builds the tree and hands its root to bind. bind casts the root and then
 * looks up variationName, throwing with that id's resource name if it is absent. The root is
 * exposed both through getRoot and as rowTabHomePlansSwipeLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ItemsVariationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView variationName;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ItemsVariationRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView variationName) {
    this.rootView = rootView;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.variationName = variationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsVariationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsVariationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.items_variation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsVariationRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child could be reported.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

      id = R.id.variationName;
      // variationName is the only child this binding requires.
      CustomTextView variationName = ViewBindings.findChildViewById(rootView, id);
      if (variationName == null) {
        break missingId;
      }

      return new ItemsVariationRowBinding((LinearLayout) rootView, rowTabHomePlansSwipeLayout,
          variationName);
    }
    // The only break comes from the variationName check, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
