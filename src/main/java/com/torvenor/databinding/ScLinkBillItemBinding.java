/*
 * Binds the sc_link_bill_item layout into typed public fields: a LinearLayout root holding two
 * inner LinearLayouts, a ListView, four CustomTextViews and one LanguageTextView. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves the eight child ids in
 * the order the fields are declared. It then either returns a binding with all eight set or throws
 * a NullPointerException carrying the resource name of the first id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ScLinkBillItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final ListView lstPayment;

  @NonNull
  public final CustomTextView tvBalance;

  @NonNull
  public final CustomTextView tvBillHash;

  @NonNull
  public final LanguageTextView tvNoPayment;

  @NonNull
  public final CustomTextView tvPaid;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Private, so a binding exists only after bind has found all eight children; the arguments are
   * stored as given.
   */
  private ScLinkBillItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llPayment, @NonNull ListView lstPayment,
      @NonNull CustomTextView tvBalance, @NonNull CustomTextView tvBillHash,
      @NonNull LanguageTextView tvNoPayment, @NonNull CustomTextView tvPaid,
      @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.llPayment = llPayment;
    this.lstPayment = lstPayment;
    this.tvBalance = tvBalance;
    this.tvBillHash = tvBillHash;
    this.tvNoPayment = tvNoPayment;
    this.tvPaid = tvPaid;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScLinkBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so it passes attachToParent false, which also keeps the
    // null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScLinkBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of parent, which is the view bind must
    // search; parent still provides layout params.
    View root = inflater.inflate(R.layout.sc_link_bill_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScLinkBillItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step assigns id first and then looks it up; if llItem resolves but llPayment does
      // not, id is R.id.llPayment when the block is left.
      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.lstPayment;
      ListView lstPayment = ViewBindings.findChildViewById(rootView, id);
      if (lstPayment == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      CustomTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBillHash;
      CustomTextView tvBillHash = ViewBindings.findChildViewById(rootView, id);
      if (tvBillHash == null) {
        break missingId;
      }

      id = R.id.tvNoPayment;
      LanguageTextView tvNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayment == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      CustomTextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the root's type; any other root type throws
      // ClassCastException here rather than the missing-id error.
      return new ScLinkBillItemBinding((LinearLayout) rootView, llItem, llPayment, lstPayment,
          tvBalance, tvBillHash, tvNoPayment, tvPaid, tvTotal);
    }
    // getResourceName converts the int id into its package:type/entry name so the message
    // identifies the absent view, e.g. ending in id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
