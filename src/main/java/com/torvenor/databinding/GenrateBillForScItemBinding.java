/*
 * Binds the seven required child views of the genrate_bill_for_sc_item layout: a header
 * LinearLayout, the editable tvQty field and the text views tv_item, tv_billed, tv_billed_per,
 * tv_remain and tv_remain_per. The inflate overloads build the tree and pass it to bind. bind
 * looks up each ID in order and constructs the binding only when all seven exist. The first
 * missing ID stops the search and is reported by name in a NullPointerException.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class GenrateBillForScItemBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView tvBilled;

  @NonNull
  public final CustomTextView tvBilledPer;

  @NonNull
  public final CustomTextView tvItem;

  /**
   * CustomEditText, not a text view, so this is where input is entered.
   */
  @NonNull
  public final CustomEditText tvQty;

  @NonNull
  public final CustomTextView tvRemain;

  @NonNull
  public final CustomTextView tvRemainPer;

  /**
   * Private so that every instance passes through bind's null checks.
   */
  private GenrateBillForScItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull CustomTextView tvBilled,
      @NonNull CustomTextView tvBilledPer, @NonNull CustomTextView tvItem,
      @NonNull CustomEditText tvQty, @NonNull CustomTextView tvRemain,
      @NonNull CustomTextView tvRemainPer) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.tvBilled = tvBilled;
    this.tvBilledPer = tvBilledPer;
    this.tvItem = tvItem;
    this.tvQty = tvQty;
    this.tvRemain = tvRemain;
    this.tvRemainPer = tvRemainPer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenrateBillForScItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenrateBillForScItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; the flag below decides
    // whether the view is added.
    View root = inflater.inflate(R.layout.genrate_bill_for_sc_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenrateBillForScItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // absent.
    int id;
    // Breaks on the first null in the order ll_header, tv_billed, tv_billed_per, tv_item, tv_qty,
    // tv_remain, tv_remain_per. For example, a missing tv_qty leaves id as R.id.tv_qty, so
    // tv_remain and tv_remain_per are never checked.
    missingId: {
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_billed;
      CustomTextView tvBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBilled == null) {
        break missingId;
      }

      id = R.id.tv_billed_per;
      CustomTextView tvBilledPer = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledPer == null) {
        break missingId;
      }

      id = R.id.tv_item;
      CustomTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      CustomEditText tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      CustomTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_per;
      CustomTextView tvRemainPer = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainPer == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new GenrateBillForScItemBinding((LinearLayout) rootView, llHeader, tvBilled,
          tvBilledPer, tvItem, tvQty, tvRemain, tvRemainPer);
    }
    // The resource name, rather than the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
