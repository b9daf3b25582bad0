/*
 * Binds the simple_rv_item layout, whose root is a SwipeLayout, to four required children plus the
 * root under a second name. bind finds ll_item, tv_date, tv_delete and tv_name by id in that order
 * and throws a NullPointerException naming the first one absent. rowTabHomePlansSwipeLayout is
 * just the root cast to SwipeLayout, so it and getRoot() are one object.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class SimpleRvItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Alias of rootView held in its own field; it is never looked up by id, so it cannot cause the
   * missing-view error.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final LanguageTextView tvDelete;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Receives the root twice, once as rootView and once as rowTabHomePlansSwipeLayout, both from
   * the same cast in bind.
   */
  private SimpleRvItemBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout llItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView tvDate,
      @NonNull LanguageTextView tvDelete, @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the SwipeLayout root rather than parent; attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The cast sits between the ll_item and tv_date lookups, so a root that is not a SwipeLayout
      // throws ClassCastException here, after ll_item was found but before the remaining children
      // are checked.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      LanguageTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SimpleRvItemBinding((SwipeLayout) rootView, llItem, rowTabHomePlansSwipeLayout,
          tvDate, tvDelete, tvName);
    }
    // Because id is set just before each lookup, a missing tv_delete, for example, produces a
    // message ending in :id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
