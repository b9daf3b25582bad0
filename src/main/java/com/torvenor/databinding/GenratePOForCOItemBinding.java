/*
 * Binds the six required child views of the genrate_p_o_for_c_o_item layout: two checkboxes, a
 * header LinearLayout and three text views, with tvQty read-only here as a CustomTextView. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up the IDs in a
 * fixed order and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException carrying the first missing ID's name.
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

public final class GenratePOForCOItemBinding implements ViewBinding {
  /**
   * Top LinearLayout, returned by getRoot.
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

  /**
   * A CustomTextView, so the quantity in this layout is shown rather than edited.
   */
  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Called only from bind, after every view has been found.
   */
  private GenratePOForCOItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbSelectAll, @NonNull CustomLanguageCheckBox cbSelectItem,
      @NonNull LinearLayout llHeader, @NonNull CustomTextView tvItem,
      @NonNull CustomTextView tvQty, @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.cbSelectItem = cbSelectItem;
    this.llHeader = llHeader;
    this.tvItem = tvItem;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenratePOForCOItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenratePOForCOItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; the flag check below adds the view
    // once when asked.
    View root = inflater.inflate(R.layout.genrate_p_o_for_c_o_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenratePOForCOItemBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so the throw path knows which lookup failed.
    int id;
    // The first null lookup breaks here. For example, if cb_select_item is missing, id holds
    // R.id.cb_select_item, and ll_header through tv_total are skipped.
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

      id = R.id.tv_qty;
      CustomTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another view type.
      return new GenratePOForCOItemBinding((LinearLayout) rootView, cbSelectAll, cbSelectItem,
          llHeader, tvItem, tvQty, tvTotal);
    }
    // Resolves the ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
