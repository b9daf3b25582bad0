/*
 * Binds the sc_sov_estiment_seation_header layout into typed fields: a LinearLayout root
 * containing two inner LinearLayouts, a ListView and a CustomTextView. bind looks up those four
 * ids in order and throws a NullPointerException with the first missing id's resource name.
 * Otherwise it returns a binding whose rowTabHomePlansSwipeLayout field is the root itself rather
 * than a child.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ScSovEstimentSeationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSection;

  /**
   * Holds the root LinearLayout, the same object getRoot() returns; bind never searches for it by
   * id.
   */
  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final ListView rvSovEstimateItems;

  @NonNull
  public final CustomTextView txtSeationName;

  private ScSovEstimentSeationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSection,
      @NonNull LinearLayout rowTabHomePlansSwipeLayout, @NonNull ListView rvSovEstimateItems,
      @NonNull CustomTextView txtSeationName) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.llSection = llSection;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.rvSovEstimateItems = rvSovEstimateItems;
    this.txtSeationName = txtSeationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form passes attachToParent false, so the null parent is never used with
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root rather than parent, which is the view bind searches; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.sc_sov_estiment_seation_header, parent, false);
    // When true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScSovEstimentSeationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that was not found, e.g.
      // R.id.ll_section when ll_header exists but ll_section does not.
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its last value and this step cannot break out; only
      // the cast can fail, if the root is not a LinearLayout.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

      id = R.id.rv_sov_estimate_items;
      ListView rvSovEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSovEstimateItems == null) {
        break missingId;
      }

      id = R.id.txtSeationName;
      CustomTextView txtSeationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeationName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root goes in both as rootView and as
      // rowTabHomePlansSwipeLayout.
      return new ScSovEstimentSeationHeaderBinding((LinearLayout) rootView, llHeader, llSection,
          rowTabHomePlansSwipeLayout, rvSovEstimateItems, txtSeationName);
    }
    // getResourceName converts the failed int id into its package:type/entry name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
