/*
 * Binds the items_row_invoce_marge_timecard layout: a root SwipeLayout holding delete, ll_items, a
 * check box under the id textFLname, and three text views. The inflate overloads create and
 * optionally attach the root, then call bind. bind resolves each id in order and throws on the
 * first absent one. Unlike the text-view rows, textFLname here is a CustomLanguageCheckBox, so
 * callers must treat it as a check box.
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

public final class ItemsRowInvoceMargeTimecardBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  /**
   * The field type decides the cast in bind, so the view with id textFLname in this layout must be
   * a CustomLanguageCheckBox.
   */
  @NonNull
  public final CustomLanguageCheckBox textFLname;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView textcostname;

  @NonNull
  public final CustomTextView texttotal;

  private ItemsRowInvoceMargeTimecardBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView delete, @NonNull LinearLayout llItems,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomLanguageCheckBox textFLname,
      @NonNull CustomTextView textcost, @NonNull CustomTextView textcostname,
      @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItems = llItems;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textcost = textcost;
    this.textcostname = textcostname;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowInvoceMargeTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowInvoceMargeTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets the parent shape the root's LayoutParams without attaching it. The
    // addView below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.items_row_invoce_marge_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowInvoceMargeTimecardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order delete, ll_items, textFLname, textcost, textcostname,
    // texttotal. Any null breaks to the throw with id still naming that view, so at most one
    // missing id is ever reported.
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

      // The root doubles as the swipe layout; a root that is not a SwipeLayout throws
      // ClassCastException here.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      // findChildViewById is generic and returns the type of the variable it is assigned to. A
      // view of an unrelated class under this id would throw ClassCastException instead of
      // returning null.
      CustomLanguageCheckBox textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.textcostname;
      CustomTextView textcostname = ViewBindings.findChildViewById(rootView, id);
      if (textcostname == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ItemsRowInvoceMargeTimecardBinding((SwipeLayout) rootView, delete, llItems,
          rowTabHomePlansSwipeLayout, textFLname, textcost, textcostname, texttotal);
    }
    // For example, with only textcostname absent, id holds R.id.textcostname and getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
