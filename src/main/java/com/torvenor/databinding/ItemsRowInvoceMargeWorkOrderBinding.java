/*
 * Holds the views of the items_row_invoce_marge_work_order layout: delete, ll_item, textFLname,
 * textcost, texttotal and the root SwipeLayout. inflate produces the root and forwards it to bind.
 * bind resolves each id under the root and throws when one is absent, naming that id. The root is
 * exposed both through getRoot and through the swipe-layout field.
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

public final class ItemsRowInvoceMargeWorkOrderBinding implements ViewBinding {
  /**
   * This is the same view as rowTabHomePlansSwipeLayout; bind supplies the cast root for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowInvoceMargeWorkOrderBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textcost, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textcost = textcost;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowInvoceMargeWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowInvoceMargeWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams. Attachment is the addView below,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.items_row_invoce_marge_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowInvoceMargeWorkOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup leaves this block through break, so ids after it are never searched.
    // For example, if ll_item is absent, textFLname, textcost and texttotal go unchecked and
    // ll_item is named.
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // No child lookup happens here; the root is cast, and a root of another type throws
      // ClassCastException.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowInvoceMargeWorkOrderBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, textFLname, textcost, texttotal);
    }
    // getResourceName converts the last assigned id into a package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
