/*
 * Gives typed access to the views of the notes_fragment layout, whose root is a RelativeLayout,
 * through 21 final fields. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up every required child view by id in field order and gives them, with the root, to
 * the private constructor, so a built binding never holds a null view. Lookups stop at the first
 * id not found, and a NullPointerException names only that id. Later missing views show up on the
 * next run once the first one is restored.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class NotesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  /**
   * Declared as plain View, so any widget type placed under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final RecyclerView employeeList;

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
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final TabLayout slidingTabs;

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
   * Private, so bind is the only way to get an instance. Parameter order matches field order, and
   * each field is assigned once here.
   */
  private NotesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull View divider, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull TabLayout slidingTabs,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnClosed,
      @NonNull TextViewButton tvBtnOpen, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.fabNew = fabNew;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.llFilter = llFilter;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.slidingTabs = slidingTabs;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnClosed = tvBtnClosed;
    this.tvBtnOpen = tvBtnOpen;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams, so the root's layout_*
    // attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies LayoutParams and
    // the returned view is the layout root rather than the parent. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.notes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so breaking out leaves it on the id that failed. For
    // example, if employeeList, the fifth of the 21 lookups, is absent, id holds R.id.employeeList
    // and the 16 later lookups never run.
    missingId: {
      id = R.id.SearchProgerss;
      // findChildViewById is generic, so the assignment to a typed local casts the result. A view
      // of the wrong class under this id throws ClassCastException here instead of breaking to the
      // missing-id message.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      // Ids written with underscores (fab_new, fl_filter, ll_filter, sliding_tabs, tv_btn_all,
      // tv_btn_closed, tv_btn_open, tv_bubble) feed camel-case locals and fields. Search the
      // layout for the underscored form when tracing one of these views.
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

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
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

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type:
      // four AppCompatImageView, three TextViewButton, and two each of RelativeLayout and
      // LinearLayout. Swapping two of these still compiles but binds views to the wrong fields.
      return new NotesFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn, divider,
          editSearch, employeeList, fabNew, filterBtn, flFilter, llFilter, mainview, refreshEmployee,
          searchicon, searchlay, slidingTabs, tvBtnAll, tvBtnClosed, tvBtnOpen, tvBubble,
          txtDataNotFound, videoplayBtn, viewProgress);
    }
    // getResourceName converts the stored numeric id to its package:type/entry name. The message
    // then ends in something like id/employeeList rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
