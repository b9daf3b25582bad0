/*
 * Binds one inflated copy of the punch_list_fragment layout, whose root is a RelativeLayout, and
 * exposes twenty of its descendants as final fields. These include the search field, filter views,
 * list, swipe refresh container and floating button. Both inflate overloads lead to bind, which
 * checks each id in a fixed order and calls the private constructor only when every view is
 * present. The fields are therefore never null on a built instance. The layout and this class must
 * keep the same ids and view classes, or bind throws.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * ViewBinding for R.layout.punch_list_fragment
 */
public final class PunchListFragmentBinding implements ViewBinding {
  /**
   * This is the whole inflated layout, kept separate from mainview, which is a RelativeLayout
   * looked up by id among its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbMySt;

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
  public final LinearLayout viewProgress;

  /**
   * Takes twenty views plus the root, in the same order bind looks them up; only bind calls it.
   */
  private PunchListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull CustomLanguageCheckBox cbMySt, @NonNull LanguageEditText editSearch,
      @NonNull FloatingActionButton fabNew, @NonNull AppCompatImageView filterBtn,
      @NonNull FrameLayout flFilter, @NonNull LinearLayout llFilter,
      @NonNull RelativeLayout mainview, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull TextViewButton tvBtnAll,
      @NonNull TextViewButton tvBtnClosed, @NonNull TextViewButton tvBtnOpen,
      @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNotFound,
      @NonNull AppCompatImageView videoplayBtn, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.cbMySt = cbMySt;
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
    this.viewProgress = viewProgress;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no parent layout params and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here: with true, the inflater would return parent rather
    // than this layout's RelativeLayout root, and the cast in bind would fail. The parent is still
    // given so that its layout params apply to the root. When attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.punch_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchListFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets every failed check jump to the single error path after it; control
    // cannot fall off its end, because the block ends with a return.
    missingId: {
      id = R.id.SearchProgerss;
      // The generic return type comes from this variable, so a view under this id that is not a
      // ProgressBar throws ClassCastException here instead of breaking out.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_my_st;
      CustomLanguageCheckBox cbMySt = ViewBindings.findChildViewById(rootView, id);
      if (cbMySt == null) {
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

      // With both videoplayBtn and viewProgress absent, this break fires first and the exception
      // names videoplayBtn; later ids are never checked.
      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; a root that is not a
      // RelativeLayout throws ClassCastException here, after those lookups.
      return new PunchListFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          cbMySt, editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView,
          refreshEmployee, searchicon, searchlay, tvBtnAll, tvBtnClosed, tvBtnOpen, tvBubble,
          txtDataNotFound, videoplayBtn, viewProgress);
    }
    // id still holds the value assigned before the break that led here, and getResourceName gives
    // its package:type/entry name, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
