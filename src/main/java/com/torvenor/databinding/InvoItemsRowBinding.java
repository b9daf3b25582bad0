/*
 * Binds the invo_items_row layout, whose root is a SwipeLayout, to its child views. bind finds
 * eight descendants by id and also stores the root itself as a ninth reference, so
 * rowTabHomePlansSwipeLayout and getRoot return the same object. A missing child ends the lookups
 * with a NullPointerException naming the first absent id. Otherwise, the private constructor
 * stores every reference.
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

public final class InvoItemsRowBinding implements ViewBinding {
  /**
   * The row root, the same object passed to bind, exposed through getRoot as a SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItems;

  /**
   * Not a separate child view: bind fills it with the root, so it is always identical to
   * getRoot().
   */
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

  @NonNull
  public final CustomTextView txtmu;

  /**
   * Receives the root twice, once as rootView and once as rowTabHomePlansSwipeLayout, both from
   * the same cast in bind.
   */
  private InvoItemsRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout llItems, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textcost, @NonNull CustomTextView textitemNo,
      @NonNull CustomTextView texttotal, @NonNull CustomTextView txtmu) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItems = llItems;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.textitemNo = textitemNo;
    this.texttotal = texttotal;
    this.txtmu = txtmu;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the SwipeLayout root that bind casts. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.invo_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoItemsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id names the view that
    // was not found.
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

      // The root is not looked up, because findChildViewById searches only descendants. The cast
      // sits mid-way, so a non-SwipeLayout root throws ClassCastException after delete and
      // ll_items were found but before the text views are checked.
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

      id = R.id.txtmu;
      CustomTextView txtmu = ViewBindings.findChildViewById(rootView, id);
      if (txtmu == null) {
        break missingId;
      }

      // The second SwipeLayout cast cannot fail, since the same cast already succeeded above.
      return new InvoItemsRowBinding((SwipeLayout) rootView, delete, llItems,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, textcost, textitemNo, texttotal,
          txtmu);
    }
    // Reached only through a break, so id is one of the eight looked-up ids; the root itself is
    // never reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
