/*
 * Binds the row_delivered_item layout. inflate creates the LinearLayout tree, and bind looks up,
 * in order, two CustomLanguageCheckBoxes, a nested LinearLayout, two CustomTextViews and a
 * CustomEditText by id. The private constructor runs only once all six are found, so every public
 * field of an instance is non-null. tvQty is a CustomEditText, while tvItem and tvTotal are
 * CustomTextViews.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class RowDeliveredItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  @NonNull
  public final CustomLanguageCheckBox cbSelectItem;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView tvItem;

  @NonNull
  public final CustomEditText tvQty;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Private; bind is the only caller, and it passes only views it found.
   */
  private RowDeliveredItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbSelectAll,
      @NonNull CustomLanguageCheckBox cbSelectItem, @NonNull LinearLayout llHeader,
      @NonNull CustomTextView tvItem, @NonNull CustomEditText tvQty,
      @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.cbSelectItem = cbSelectItem;
    this.llHeader = llHeader;
    this.tvItem = tvItem;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliveredItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeliveredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating: the parent only supplies layout params to the
    // inflater. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_delivered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliveredItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break out of this labeled block leaves id on the lookup that failed. For example, a
    // layout lacking only tv_total passes the first five checks, and the error names tv_total.
    missingId: {
      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_item;
      CustomLanguageCheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_item;
      CustomTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      CustomEditText tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RowDeliveredItemBinding((LinearLayout) rootView, cbSelectAll, cbSelectItem,
          llHeader, tvItem, tvQty, tvTotal);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
