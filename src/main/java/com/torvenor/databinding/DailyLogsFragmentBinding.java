/*
 * Binds the views of the daily_logs_fragment layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up twenty-one required children by id in a fixed order and stops at the first
 * one that is absent, throwing with that id's resource name. The private constructor runs only
 * when every lookup succeeds, so an instance never holds a null child view. The root itself is
 * cast to RelativeLayout and returned by getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldf.calendar.view.MonthPager;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Every reference is set once in the constructor, and each public field matches one id looked up
 * in bind.
 */
public final class DailyLogsFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reached only through getRoot so callers attach or
   * return the whole tree rather than a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddDl;

  @NonNull
  public final MonthPager calendarView;

  @NonNull
  public final AppCompatImageView calenderBtn;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final CustomTextView dateSelected;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llCalenderView;

  @NonNull
  public final LinearLayout llFilterBtn;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private so that bind is the only way to build an instance; it only stores the arguments and
   * relies on bind having checked each child for null.
   */
  private DailyLogsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddDl,
      @NonNull MonthPager calendarView, @NonNull AppCompatImageView calenderBtn,
      @NonNull AppCompatImageView cancelBtn, @NonNull CoordinatorLayout content,
      @NonNull CustomTextView dateSelected, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull AppCompatImageView filterBtn,
      @NonNull RecyclerView list, @NonNull LinearLayout llCalenderView,
      @NonNull LinearLayout llFilterBtn, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddDl = btnArcAddDl;
    this.calendarView = calendarView;
    this.calenderBtn = calenderBtn;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.dateSelected = dateSelected;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.filterBtn = filterBtn;
    this.list = list;
    this.llCalenderView = llCalenderView;
    this.llFilterBtn = llFilterBtn;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrower than ViewBinding's
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static DailyLogsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it and a null parent throws NullPointerException. A null parent is accepted when
   * attachToParent is false.
   */
  @NonNull
  public static DailyLogsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below keeps the returned view the layout root itself. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong tree.
    View root = inflater.inflate(R.layout.daily_logs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one created elsewhere. The root must be
   * a RelativeLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static DailyLogsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first in
      // this sequence: SearchProgerss is reported before btn_arc_add_dl, and so on.
      id = R.id.SearchProgerss;
      // findChildViewById searches below rootView and returns null on no match. The generic result
      // is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_dl;
      FloatingActionButton btnArcAddDl = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddDl == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MonthPager calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calenderBtn;
      AppCompatImageView calenderBtn = ViewBindings.findChildViewById(rootView, id);
      if (calenderBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dateSelected;
      CustomTextView dateSelected = ViewBindings.findChildViewById(rootView, id);
      if (dateSelected == null) {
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

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_calender_view;
      LinearLayout llCalenderView = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderView == null) {
        break missingId;
      }

      id = R.id.ll_filterBtn;
      LinearLayout llFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBtn == null) {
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

      // Reached only when all twenty-one lookups returned non-null, so every constructor argument
      // is a real view.
      return new DailyLogsFragmentBinding((RelativeLayout) rootView, SearchProgerss, btnArcAddDl,
          calendarView, calenderBtn, cancelBtn, content, dateSelected, editSearch, employeeList,
          filterBtn, list, llCalenderView, llFilterBtn, mainview, refreshEmployee, searchicon,
          searchlay, tvBubble, txtDataNotFound, videoplayBtn, viewProgress);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; getResourceName
    // turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edited without updating this class fails here at bind time, naming the view, rather
    // than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
