/*
 * Binds the projects_fragment layout, whose root is a RelativeLayout, to twenty typed view fields.
 * Their types come from the platform, AndroidX, Material, a swipe-refresh library and the app's
 * own custom widgets. inflate builds the tree from the layout, and bind resolves each view below
 * the root in a fixed order, throwing on the first one absent, so a constructed binding has all
 * twenty references set. The fields are final, so one binding describes one inflated tree, and
 * another tree needs another inflate or bind call.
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

public final class ProjectsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name matches R.id.SearchProgerss exactly as written, so renaming that id in the
   * layout changes the field name used by callers.
   */
  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  /**
   * Snake_case ids map to camelCase fields, for example R.id.fab_new to fabNew and
   * R.id.tv_btn_unpaid to tvBtnUnpaid. Java code uses the field name and the layout XML uses the
   * id.
   */
  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * mainview is found by id below the root like the other views, so it is a different view from
   * rootView even though both are RelativeLayouts.
   */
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
  public final TextViewButton tvBtnPaid;

  @NonNull
  public final TextViewButton tvBtnUnpaid;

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
   * The constructor is private, so instances come only from bind, and bind passes a non-null view
   * for every parameter.
   */
  private ProjectsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnPaid,
      @NonNull TextViewButton tvBtnUnpaid, @NonNull CustomTextView tvBubble,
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
    this.tvBtnPaid = tvBtnPaid;
    this.tvBtnUnpaid = tvBtnUnpaid;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and the fragment view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets it supply layout params; attaching is left
    // to addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.projects_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The twenty lookups run in this order, and the first null breaks to the throw below with id
    // naming that view. If both tv_bubble and viewBlur are absent, the exception names tv_bubble,
    // because the block exits before viewBlur is searched.
    missingId: {
      id = R.id.SearchProgerss;
      // findChildViewById is generic, so the declared variable type sets an unchecked cast. A view
      // that has this id but a different class fails here with ClassCastException instead of the
      // missing-view error.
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
      // The search covers descendants at any depth below the root, so views nested inside mainview
      // or searchlay are still found from the root.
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

      id = R.id.tv_btn_paid;
      TextViewButton tvBtnPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPaid == null) {
        break missingId;
      }

      id = R.id.tv_btn_unpaid;
      TextViewButton tvBtnUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUnpaid == null) {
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

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as the four AppCompatImageViews cancelBtn, filterBtn, searchicon and videoplayBtn, so
      // a swap would still compile and bind the wrong views. The root cast throws
      // ClassCastException if the layout's top view stops being a RelativeLayout.
      return new ProjectsFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView, refreshEmployee,
          searchicon, searchlay, tvBtnAll, tvBtnPaid, tvBtnUnpaid, tvBubble, txtDataNotFound,
          videoplayBtn, viewBlur, viewProgress);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
