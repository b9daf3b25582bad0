/*
 * Provides typed access to the 17 views of the fragment_cost_item_database screen: a search row, a
 * filter row with three text buttons and a FilterOptionView, two RecyclerViews, a swipe-refresh
 * layout, a floating action button, and empty and progress indicators. inflate builds the tree
 * from R.layout.fragment_cost_item_database, optionally adds it to a parent, and calls bind. bind
 * looks up each view by id in field order and throws a NullPointerException naming the first
 * missing id. The private constructor stores the views once all of them are found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Obtained only through inflate or bind, with every view reference fixed at construction.
 */
public final class FragmentCostItemDatabaseBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and its id R.id.SearchProgerss both start with a capital S, so the spelling must
   * match exactly in the layout and in bind.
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
  public final LinearLayout llFilter;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  /**
   * rvData and rvGroupData are distinct RecyclerViews bound from R.id.rv_data and
   * R.id.rv_group_data, so each needs its own id in the layout.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvGroupData;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final FilterOptionView tfType;

  /**
   * tvBtnAll, tvBtnClosed and tvBtnOpen share the TextViewButton type and are told apart only by
   * their ids.
   */
  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnClosed;

  @NonNull
  public final TextViewButton tvBtnOpen;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Several parameters share a type, such as the three TextViewButtons, the two RecyclerViews and
   * the three AppCompatImageViews, so the call in bind must keep this exact argument order or
   * views end up in the wrong fields without a compile error.
   */
  private FragmentCostItemDatabaseBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
      @NonNull LinearLayout llFilter, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull RecyclerView rvData, @NonNull RecyclerView rvGroupData,
      @NonNull LinearLayout searchLayout, @NonNull AppCompatImageView searchicon,
      @NonNull FilterOptionView tfType, @NonNull TextViewButton tvBtnAll,
      @NonNull TextViewButton tvBtnClosed, @NonNull TextViewButton tvBtnOpen,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.fabNew = fabNew;
    this.llFilter = llFilter;
    this.refreshEmployee = refreshEmployee;
    this.rvData = rvData;
    this.rvGroupData = rvGroupData;
    this.searchLayout = searchLayout;
    this.searchicon = searchicon;
    this.tfType = tfType;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnClosed = tvBtnClosed;
    this.tvBtnOpen = tvBtnOpen;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostItemDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostItemDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns this layout's own root, and a given parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_cost_item_database, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostItemDatabaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing resource in id. With
    // tfType and videoplayBtn both missing, tfType is checked earlier, so its name is the one
    // reported.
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

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_group_data;
      RecyclerView rvGroupData = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupData == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.tfType;
      // findChildViewById returns a generic type, so a view of another class under R.id.tfType
      // would throw ClassCastException at this assignment.
      FilterOptionView tfType = ViewBindings.findChildViewById(rootView, id);
      if (tfType == null) {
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

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Runs only after all 17 lookups succeed, and the root is cast to LinearLayout only at this
      // point.
      return new FragmentCostItemDatabaseBinding((LinearLayout) rootView, SearchProgerss, cancelBtn,
          editSearch, fabNew, llFilter, refreshEmployee, rvData, rvGroupData, searchLayout,
          searchicon, tfType, tvBtnAll, tvBtnClosed, tvBtnOpen, txtDataNotFound, videoplayBtn,
          viewProgress);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
