/*
 * Binds the seven required views of the genrate_bill_for_p_o_item layout: two checkboxes, a header
 * LinearLayout, the editable tvQty field and three text views. The inflate overloads create the
 * tree from the layout resource and delegate to bind. bind looks up every ID in order beneath the
 * given root and builds the binding only when each one is present. A failed lookup ends in a
 * NullPointerException naming the first absent ID, so a returned binding never holds a null field.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class GenrateBillForPOItemBinding implements ViewBinding {
  /**
   * Top LinearLayout of the item, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  @NonNull
  public final CustomLanguageCheckBox cbSelectItem;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView tvItem;

  @NonNull
  public final LanguageTextView tvPoHeader;

  /**
   * Typed as CustomEditText rather than a text view, so this is the one editable field in the
   * binding.
   */
  @NonNull
  public final CustomEditText tvQty;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Only bind calls this, and only after checking each view for null.
   */
  private GenrateBillForPOItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbSelectAll, @NonNull CustomLanguageCheckBox cbSelectItem,
      @NonNull LinearLayout llHeader, @NonNull CustomTextView tvItem,
      @NonNull LanguageTextView tvPoHeader, @NonNull CustomEditText tvQty,
      @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.cbSelectItem = cbSelectItem;
    this.llHeader = llHeader;
    this.tvItem = tvItem;
    this.tvPoHeader = tvPoHeader;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenrateBillForPOItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenrateBillForPOItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the view is added at most once, by
    // the flag check below.
    View root = inflater.inflate(R.layout.genrate_bill_for_p_o_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenrateBillForPOItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can still read which ID failed.
    int id;
    // Lookups run in field order, from cb_select_all to tv_total, and the first null jumps past
    // the return. For example, if tv_item is missing, id stays R.id.tv_item, and tv_po_header,
    // tv_qty and tv_total are not looked up.
    missingId: {
      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_item;
      CustomLanguageCheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_item;
      CustomTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_po_header;
      LanguageTextView tvPoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPoHeader == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      CustomEditText tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new GenrateBillForPOItemBinding((LinearLayout) rootView, cbSelectAll, cbSelectItem,
          llHeader, tvItem, tvPoHeader, tvQty, tvTotal);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
