/*
 * Wraps the purchase_order_fragment layout so callers reach its twenty views through typed final
 * fields instead of repeated lookups. A caller can inflate the layout with either inflate method,
 * or can pass an already built view tree to bind. Both paths end in bind, which looks up each
 * required child by id, checks it, and passes the full set to the private constructor. The root
 * must be a RelativeLayout and every listed id must exist under it; otherwise bind throws and no
 * binding is created. The object holds only view references and keeps no other state.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class PurchaseOrderFragmentBinding implements ViewBinding {
  /**
   * The layout root as passed to bind, narrowed to RelativeLayout; it stays private and callers
   * reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field below is set once by the constructor, and bind rejects any null lookup, so
   * none of them is null in a built binding.
   */
  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnClosed;

  @NonNull
  public final TextViewButton tvBtnOpen;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final ImageButton viewBlur;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null; the constructor only stores them.
   */
  private PurchaseOrderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnClosed,
      @NonNull TextViewButton tvBtnOpen, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull ImageButton viewBlur, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.fabNew = fabNew;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.llFilter = llFilter;
    this.mainview = mainview;
    this.recyclerView = recyclerView;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnClosed = tvBtnClosed;
    this.tvBtnOpen = tvBtnOpen;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the same view object that was handed to bind, so callers can add it to a hierarchy or
   * set it as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PurchaseOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout root rather than the parent, while a
   * non-null parent is still used to build the root's layout params. Attaching is then done by
   * hand. When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PurchaseOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in field order and the method stops at the first one missing, so only
   * that one is reported and later ids are never checked. ViewBindings.findChildViewById searches
   * beneath rootView and skips rootView itself. The cast at the end throws ClassCastException if
   * the root is not a RelativeLayout.
   */
  @NonNull
  public static PurchaseOrderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed check breaks out of this labeled block and lands on the throw below, skipping the
    // constructor call. The block ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fab_new;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.mainview;
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.searchlay;
      RelativeLayout searchlay = ViewBindings.findChildViewById(rootView, id);
      if (searchlay == null) {
        break missingId;
      }

      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_closed;
      TextViewButton tvBtnClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnClosed == null) {
        break missingId;
      }

      id = R.id.tv_btn_open;
      TextViewButton tvBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpen == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      ImageButton viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new PurchaseOrderFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView, refreshEmployee,
          searchicon, searchlay, tvBtnAll, tvBtnClosed, tvBtnOpen, tvBubble, txtDataNotFound,
          videoplayBtn, viewBlur, viewProgress);
    }
    // getResourceName gives the id in its full package:type/entry form, so the message names the
    // exact missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that message, and the caller gets no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
