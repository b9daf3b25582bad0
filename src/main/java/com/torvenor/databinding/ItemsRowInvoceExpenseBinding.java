/*
 * Gives typed access to the items_row_invoce_expense layout: three required children and the root
 * SwipeLayout. inflate builds the tree and hands the root to bind. bind finds delete, textSubJect
 * and texttotal, treats the root as the swipe layout, and throws with the resource name of the
 * first child it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ItemsRowInvoceExpenseBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textSubJect;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowInvoceExpenseBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textSubJect, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textSubJect = textSubJect;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowInvoceExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowInvoceExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachment waits for the attachToParent check,
    // which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.items_row_invoce_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowInvoceExpenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order is delete, textSubJect, texttotal. A break from any of them skips the return,
    // and the throw reports whichever id was set last.
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This field is the root itself, cast; a root of another type throws ClassCastException
      // here.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textSubJect;
      CustomTextView textSubJect = ViewBindings.findChildViewById(rootView, id);
      if (textSubJect == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowInvoceExpenseBinding((SwipeLayout) rootView, delete,
          rowTabHomePlansSwipeLayout, textSubJect, texttotal);
    }
    // For example, if delete and textSubJect exist but texttotal does not, id is R.id.texttotal
    // and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
