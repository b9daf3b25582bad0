/*
 * Binds the fragment_items_estimate layout, a LinearLayout root holding a RecyclerView for section
 * items. Both inflate methods end in bind, which requires the RecyclerView and throws otherwise.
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

public final class FragmentItemsEstimateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSectionItems;

  private FragmentItemsEstimateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSectionItems) {
    this.rootView = rootView;
    this.rvSectionItems = rvSectionItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches after inflation instead of through the inflater, so the returned root is always the
    // layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_items_estimate, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsEstimateBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is missing, the break skips construction and the id left in id is
    // reported by resource name in the NullPointerException; the root is cast to LinearLayout only
    // on success.
    missingId: {
      id = R.id.rv_section_items;
      RecyclerView rvSectionItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSectionItems == null) {
        break missingId;
      }

      return new FragmentItemsEstimateBinding((LinearLayout) rootView, rvSectionItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
