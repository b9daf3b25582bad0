/*
 * Binds the views of one swipeable row layout to typed fields. inflate builds the view tree from
 * the layout resource and can attach it to a parent, then bind looks up each child by id and
 * returns an instance holding them. The root is a SwipeLayout that serves both as getRoot and as
 * rowTabHomePlansSwipeLayout. A missing child stops binding with an exception naming its resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ItemsRowInvocePurcheshOrderBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkBoxTax;

  @NonNull
  public final CustomTextView delete;

  /**
   * Set in bind by casting the root itself rather than by an id lookup, so it is the same object
   * as rootView.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textSubJect;

  @NonNull
  public final CustomTextView textSuplier;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowInvocePurcheshOrderBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkBoxTax, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textSubJect,
      @NonNull CustomTextView textSuplier, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkBoxTax = checkBoxTax;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textSubJect = textSubJect;
    this.textSuplier = textSuplier;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemsRowInvocePurcheshOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowInvocePurcheshOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching, when asked
    // for, happens separately in the next step.
    View root = inflater.inflate(R.layout.items_row_invoce_purchesh_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowInvocePurcheshOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkBoxTax;
      CustomLanguageCheckBox checkBoxTax = rootView.findViewById(id);
      if (checkBoxTax == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // Assumes the layout's top element is a SwipeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textSubJect;
      CustomTextView textSubJect = rootView.findViewById(id);
      if (textSubJect == null) {
        break missingId;
      }

      id = R.id.textSuplier;
      CustomTextView textSuplier = rootView.findViewById(id);
      if (textSuplier == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = rootView.findViewById(id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowInvocePurcheshOrderBinding((SwipeLayout) rootView, checkBoxTax, delete,
          rowTabHomePlansSwipeLayout, textSubJect, textSuplier, texttotal);
    }
    // Reached only through a break, so id holds the lookup that failed: if checkBoxTax and delete
    // are found but textSubJect is not, the message names the textSubJect resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
