/*
 * Wraps the cost_item_row layout, a LinearLayout root holding two AppCompatTextView children.
 * inflate builds the layout and passes the root to bind. bind finds tvCost and then tvName by ID;
 * a missing one sends control past the return to a NullPointerException carrying that ID's
 * resource name. Because of this, both public fields are non-null in every instance.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class CostItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvName;

  private CostItemRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCost,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params but returns the root itself,
    // which bind requires.
    View root = inflater.inflate(R.layout.cost_item_row, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCost;
      AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CostItemRowBinding((LinearLayout) rootView, tvCost, tvName);
    }
    // id holds the last ID tried, so if tvCost is absent the message names tvCost even when tvName
    // is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
