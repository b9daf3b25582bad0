/*
 * Wraps the views of the estiment_items_row layout so callers reach them through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each required child, casts the root to SwipeLayout and constructs
 * the holder through the private constructor. A layout that lacks any of the seven looked-up ids
 * fails in bind with a NullPointerException naming that id, so a binding that exists always has
 * every field set.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class EstimentItemsRowBinding implements ViewBinding {
  /**
   * Root of the inflated row and the same object as rowTabHomePlansSwipeLayout, since bind passes
   * rootView for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  private EstimentItemsRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomTextView delete,
      @NonNull LinearLayout llItem, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textcost, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params suited to it. Attachment is done
    // separately below, and when attachToParent is true parent must not be null.
    View root = inflater.inflate(R.layout.estiment_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentItemsRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      // Taken from rootView by cast rather than looked up, because ViewBindings.findChildViewById
      // searches only the root's descendants, never the root itself. A root that is not a
      // SwipeLayout throws ClassCastException here.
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

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new EstimentItemsRowBinding((SwipeLayout) rootView, checkbox, delete, llItem,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, textcost, texttotal);
    }
    // Only the first missing id in lookup order is reported. If both delete and textcost were
    // absent, the message would name delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
