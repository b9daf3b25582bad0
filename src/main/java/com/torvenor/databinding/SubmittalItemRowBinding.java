/*
 * Binds the submittal_item_row layout: a SwipeLayout row with a delete text view, an
 * AppCompatImageView, a LinearLayout and three more text views. inflate creates the tree and
 * passes its root to bind. bind resolves six ids in turn and reuses the root as
 * rowTabHomePlansSwipeLayout. It builds the holder only when nothing is missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class SubmittalItemRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView txtitems;

  @NonNull
  public final CustomTextView txtname;

  @NonNull
  public final CustomTextView txtstaus;

  /**
   * Private: only bind calls it, and bind passes the root twice, once as rootView and once as
   * rowTabHomePlansSwipeLayout.
   */
  private SubmittalItemRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull AppCompatImageView ivCopy, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView txtitems,
      @NonNull CustomTextView txtname, @NonNull CustomTextView txtstaus) {
    this.rootView = rootView;
    this.delete = delete;
    this.ivCopy = ivCopy;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.txtitems = txtitems;
    this.txtname = txtname;
    this.txtstaus = txtstaus;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row root that bind expects. The
    // parent, if given, only shapes its layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.submittal_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalItemRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root cast runs after delete, iv_copy and ll_item are found; a root that is not a
      // SwipeLayout throws ClassCastException here, before txtitems is checked.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.txtitems;
      CustomTextView txtitems = ViewBindings.findChildViewById(rootView, id);
      if (txtitems == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtstaus;
      CustomTextView txtstaus = ViewBindings.findChildViewById(rootView, id);
      if (txtstaus == null) {
        break missingId;
      }

      return new SubmittalItemRowBinding((SwipeLayout) rootView, delete, ivCopy, llItem,
          rowTabHomePlansSwipeLayout, txtitems, txtname, txtstaus);
    }
    // Example: with txtstaus absent, five lookups succeed and the block is left with id set to
    // R.id.txtstaus. The NullPointerException message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
