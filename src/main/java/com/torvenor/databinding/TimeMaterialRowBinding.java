/*
 * Gives typed access to the views of the time_material_row layout. The layout has a checkbox, an
 * inner ll_item LinearLayout and five text views under a LinearLayout root. Both inflate methods
 * load the layout and hand it to bind. bind resolves each child by ID and builds the instance
 * through the private constructor. The binding holds final references, so it stays attached to the
 * view tree it was built from.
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
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TimeMaterialRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox checkBox;

  /**
   * Unlike the root, ll_item is found by ID under the root, so it is a separate LinearLayout.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CustomTextView txtAmount;

  @NonNull
  public final CustomTextView txtBilled;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtSubject;

  @NonNull
  public final CustomTextView txtSupplyer;

  /**
   * Private, so instances come only from bind, which supplies each view after checking it.
   */
  private TimeMaterialRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox checkBox, @NonNull LinearLayout llItem,
      @NonNull CustomTextView txtAmount, @NonNull CustomTextView txtBilled,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtSubject,
      @NonNull CustomTextView txtSupplyer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.llItem = llItem;
    this.txtAmount = txtAmount;
    this.txtBilled = txtBilled;
    this.txtDate = txtDate;
    this.txtSubject = txtSubject;
    this.txtSupplyer = txtSupplyer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMaterialRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMaterialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.time_material_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMaterialRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkBox;
      CustomCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This lookup is typed as LinearLayout, and it comes second in order. If checkBox is present
      // but ll_item is not, the error names ll_item.
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      CustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBilled;
      CustomTextView txtBilled = ViewBindings.findChildViewById(rootView, id);
      if (txtBilled == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      CustomTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtSupplyer;
      CustomTextView txtSupplyer = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplyer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed. A root of
      // another type throws ClassCastException at this point.
      return new TimeMaterialRowBinding((LinearLayout) rootView, checkBox, llItem, txtAmount,
          txtBilled, txtDate, txtSubject, txtSupplyer);
    }
    // id holds the ID of the lookup that broke out of the block. Its resource name completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
