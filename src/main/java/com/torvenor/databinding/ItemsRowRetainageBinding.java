/*
 * Turns the items_row_retainage layout into one object whose fields hold its root SwipeLayout, a
 * delete label and two text views. Both inflate overloads end in bind. bind checks delete,
 * textFLname and texttotal in that order and throws on the first one it cannot find, naming it.
 * The root is also stored as rowTabHomePlansSwipeLayout.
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

public final class ItemsRowRetainageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView texttotal;

  /**
   * Private, so instances exist only after bind has found all three child views.
   */
  private ItemsRowRetainageBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowRetainageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowRetainageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_row_retainage, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowRetainageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Because id is assigned before each lookup, the error below reports the first missing view
      // in check order.
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This is the root view itself, so it needs no null check. A root that is not a SwipeLayout
      // fails here with ClassCastException.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowRetainageBinding((SwipeLayout) rootView, delete, rowTabHomePlansSwipeLayout,
          textFLname, texttotal);
    }
    // getResourceName turns the stored int into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
