/*
 * Holds typed references to the views of the change_order_fragment layout, including a nested
 * binding for an included search filter. inflate builds the tree from that layout and hands its
 * root to bind. bind finds each named child beneath the root, wraps the included search view with
 * SearchFilterLayoutBinding.bind, and passes everything to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming that ID instead of returning a partial
 * binding. bind casts the root to RelativeLayout, so the layout's top element must be one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class ChangeOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabNew;

  /**
   * Binding object for the included search filter layout; its child views are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final SearchFilterLayoutBinding inSearch;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnCo;

  @NonNull
  public final TextViewButton tvBtnCor;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageButton viewBlur;

  private ChangeOrderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabNew, @NonNull SearchFilterLayoutBinding inSearch,
      @NonNull LinearLayout llFilter, @NonNull RecyclerView rvList,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextViewButton tvBtnAll,
      @NonNull TextViewButton tvBtnCo, @NonNull TextViewButton tvBtnCor,
      @NonNull CustomTextView txtDataNotFound, @NonNull AppCompatImageButton viewBlur) {
    this.rootView = rootView;
    this.fabNew = fabNew;
    this.inSearch = inSearch;
    this.llFilter = llFilter;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnCo = tvBtnCo;
    this.tvBtnCor = tvBtnCor;
    this.txtDataNotFound = txtDataNotFound;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to add getRoot to a container; the root's
    // XML layout attributes are not applied until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root instead of the parent, which
    // bind needs. A given parent still supplies layout params, and attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.change_order_fragment, parent, false);
    // Attaching requires a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeOrderFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed; for
    // instance, a missing rv_list leaves id equal to R.id.rv_list, and the later IDs are never
    // looked up.
    missingId: {
      id = R.id.fab_new;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.inSearch;
      // Held as a plain View because only the nested binding built from it is stored, not the view
      // itself.
      View inSearch = ViewBindings.findChildViewById(rootView, id);
      if (inSearch == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so this call runs even when a
      // later child such as ll_filter turns out to be missing.
      SearchFilterLayoutBinding binding_inSearch = SearchFilterLayoutBinding.bind(inSearch);

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Each lookup takes its type from the assignment; a view carrying this ID but of another
      // class throws ClassCastException rather than taking the missing-ID path.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_co;
      TextViewButton tvBtnCo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCo == null) {
        break missingId;
      }

      id = R.id.tv_btn_cor;
      TextViewButton tvBtnCor = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCor == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      AppCompatImageButton viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the constructor receives the nested binding, not
      // the raw inSearch view.
      return new ChangeOrderFragmentBinding((RelativeLayout) rootView, fabNew, binding_inSearch,
          llFilter, rvList, swipeRefresh, tvBtnAll, tvBtnCo, tvBtnCor, txtDataNotFound, viewBlur);
    }
    // Converts the failing numeric ID to its resource name so the exception message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
