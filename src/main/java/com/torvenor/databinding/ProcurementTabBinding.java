/*
 * Wraps the inflated procurement_tab layout, a LinearLayout root holding a no-data container and a
 * RecyclerView list. inflate forwards the inflated root to bind. bind requires both children and
 * reports the first missing one by resource name.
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

public final class ProcurementTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child separate from the root; bind requires it to be present.
   */
  @NonNull
  public final LinearLayout llTxtNoData;

  @NonNull
  public final RecyclerView rvList;

  private ProcurementTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTxtNoData,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llTxtNoData = llTxtNoData;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcurementTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView after inflation, so attachToParent true needs a non-null parent; the
   * parent otherwise supplies only layout parameters.
   */
  @NonNull
  public static ProcurementTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.procurement_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcurementTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ll_txtNoData is checked before rv_list, so when both are missing the message names
      // ll_txtNoData.
      id = R.id.ll_txtNoData;
      LinearLayout llTxtNoData = ViewBindings.findChildViewById(rootView, id);
      if (llTxtNoData == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ProcurementTabBinding((LinearLayout) rootView, llTxtNoData, rvList);
    }
    // Reached only through break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
