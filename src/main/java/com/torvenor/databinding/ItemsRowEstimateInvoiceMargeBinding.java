/*
 * Wraps the items_row_estimate_invoice_marge layout as six required view references plus the root.
 * inflate creates the tree and then defers to bind. bind checks delete, ll_items, textFLname,
 * textPhone and texttotal in that order, reuses the root as the SwipeLayout, and throws on the
 * first id it cannot find. The object only holds references; reading and updating the views is
 * left to callers.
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
import com.daimajia.swipe.SwipeLayout;

public final class ItemsRowEstimateInvoiceMargeBinding implements ViewBinding {
  /**
   * rootView and rowTabHomePlansSwipeLayout refer to the same view, since both come from the one
   * cast root.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowEstimateInvoiceMargeBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull LinearLayout llItems,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItems = llItems;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowEstimateInvoiceMargeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowEstimateInvoiceMargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent supplies the root's LayoutParams but does not attach it.
    // Attachment happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.items_row_estimate_invoice_marge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowEstimateInvoiceMargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup jumps past the return to the throw, leaving id set to the view that
    // was missing. For example, if delete exists but ll_items does not, the search stops at
    // ll_items and the later ids are never looked up.
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a SwipeLayout fails here
      // with ClassCastException.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowEstimateInvoiceMargeBinding((SwipeLayout) rootView, delete, llItems,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, texttotal);
    }
    // The numeric id becomes its package:type/entry resource name, so the NullPointerException
    // message identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
