/*
 * Turns the items_row layout into a set of typed, final view references so callers can skip their
 * own lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id and uses the root itself as the SwipeLayout. If any child is
 * absent, it throws an exception that names the first absent id. A built instance never re-queries
 * the tree; it keeps the references it was given.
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

public final class ItemsRowBinding implements ViewBinding {
  /**
   * This is the same object as rowTabHomePlansSwipeLayout, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView textitemNo;

  @NonNull
  public final CustomTextView texttotal;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private ItemsRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout mainlayout, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textcost, @NonNull CustomTextView textitemNo,
      @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.textitemNo = textitemNo;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and then added by hand. This lets the parent supply the
    // root's LayoutParams while the attachToParent flag alone decides attachment. When that flag
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so the return is the
    // block's only normal exit. Checks run in the order delete, mainlayout, textFLname, textPhone,
    // textcost, textitemNo, texttotal, and only the first absent id is reported.
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is the swipe layout. A root of any other type
      // makes this cast throw ClassCastException before the later ids are checked.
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

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.textitemNo;
      CustomTextView textitemNo = ViewBindings.findChildViewById(rootView, id);
      if (textitemNo == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowBinding((SwipeLayout) rootView, delete, mainlayout,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, textcost, textitemNo, texttotal);
    }
    // getResourceName expands the int id into its full package:type/entry name. For example, if
    // textPhone is the first absent view, id still holds R.id.textPhone and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
