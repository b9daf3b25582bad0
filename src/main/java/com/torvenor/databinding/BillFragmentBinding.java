/*
 * Binds the bill_fragment layout to typed fields under a RelativeLayout root: a floating action
 * button, three filter buttons, a bills list, two SwipeRefresh views and an included search
 * section. The inflate methods produce the tree and call bind. bind looks up each child in order
 * and wraps the included section in its own SearchFilterLayoutBinding. Any missing child stops
 * binding with a NullPointerException that names that ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.SwipeRefresh;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BillFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton arNew;

  /**
   * Holds a nested binding object rather than a View, so the search section's children are reached
   * through this field.
   */
  @NonNull
  public final SearchFilterLayoutBinding inSearch;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final SwipeRefresh swipeRefresh;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnOpen;

  @NonNull
  public final TextViewButton tvBtnPaid;

  @NonNull
  public final SwipeRefresh tvNoData;

  /**
   * The constructor is private, so every instance comes from bind with all nine children resolved.
   */
  private BillFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton arNew, @NonNull SearchFilterLayoutBinding inSearch,
      @NonNull LinearLayout llFilter, @NonNull RecyclerView rvBills,
      @NonNull SwipeRefresh swipeRefresh, @NonNull TextViewButton tvBtnAll,
      @NonNull TextViewButton tvBtnOpen, @NonNull TextViewButton tvBtnPaid,
      @NonNull SwipeRefresh tvNoData) {
    this.rootView = rootView;
    this.arNew = arNew;
    this.inSearch = inSearch;
    this.llFilter = llFilter;
    this.rvBills = rvBills;
    this.swipeRefresh = swipeRefresh;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnOpen = tvBtnOpen;
    this.tvBtnPaid = tvBtnPaid;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added with addView
    // afterwards.
    View root = inflater.inflate(R.layout.bill_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out to the error code after this block. The return inside is reached
    // only when every lookup succeeds.
    missingId: {
      id = R.id.ar_new;
      FloatingActionButton arNew = ViewBindings.findChildViewById(rootView, id);
      if (arNew == null) {
        break missingId;
      }

      id = R.id.inSearch;
      // Found as a plain View, because only its ID is needed here. The typed wrapping happens
      // next.
      View inSearch = ViewBindings.findChildViewById(rootView, id);
      if (inSearch == null) {
        break missingId;
      }
      // The included view is handed to SearchFilterLayoutBinding.bind before the remaining lookups
      // run, so the search section is resolved before ll_filter is checked.
      SearchFilterLayoutBinding binding_inSearch = SearchFilterLayoutBinding.bind(inSearch);

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_bills;
      RecyclerView rvBills = ViewBindings.findChildViewById(rootView, id);
      if (rvBills == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_open;
      TextViewButton tvBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpen == null) {
        break missingId;
      }

      id = R.id.tv_btn_paid;
      TextViewButton tvBtnPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPaid == null) {
        break missingId;
      }

      // tvNoData is a SwipeRefresh, the same type as swipeRefresh. The two are kept apart only by
      // their IDs.
      id = R.id.tv_no_data;
      SwipeRefresh tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. The nested search binding is
      // passed in place of the raw included view.
      return new BillFragmentBinding((RelativeLayout) rootView, arNew, binding_inSearch, llFilter,
          rvBills, swipeRefresh, tvBtnAll, tvBtnOpen, tvBtnPaid, tvNoData);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
