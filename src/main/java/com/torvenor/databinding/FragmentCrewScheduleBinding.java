/*
 * Holds typed references to the views of the crew schedule layout, so callers reach each one as a
 * field instead of looking it up by id. An instance comes either from inflate, which inflates
 * R.layout.fragment_crew_schedule, optionally adds it to a parent and then calls bind, or from
 * bind directly with a view that is already inflated. bind looks up 23 descendant views in a fixed
 * order and calls the private constructor only when every one is found. Otherwise it throws,
 * naming the first id that was missing. All fields are final, so a binding keeps the views it was
 * built with.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.ldf.calendar.view.MonthPager;

public final class FragmentCrewScheduleBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to RelativeLayout, so a layout whose top
   * view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and NonNull because bind refuses to construct the binding unless
   * each view was found, so callers can use them without null checks.
   */
  @NonNull
  public final MonthPager calendarView;

  @NonNull
  public final CustomTextView dateSelected;

  @NonNull
  public final FrameLayout flMonthLayout;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imgList;

  @NonNull
  public final AppCompatImageView imgRefresh;

  @NonNull
  public final AppCompatImageView ivSortedList;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listViewAll;

  @NonNull
  public final SwipeRefreshLayout refreshEmployee2;

  @NonNull
  public final RelativeLayout relaAllList;

  @NonNull
  public final RelativeLayout relaSortedAllList;

  @NonNull
  public final LinearLayout relativeModules;

  @NonNull
  public final RelativeLayout relativeProject1;

  @NonNull
  public final RecyclerView rvSorted;

  @NonNull
  public final Spinner spSchedule;

  @NonNull
  public final CustomTextView txtMonth;

  @NonNull
  public final LanguageEditText txtSchedule;

  @NonNull
  public final CustomTextView txtSortednoitemFound;

  @NonNull
  public final CustomTextView txtnoitemFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. It stores the views and does no lookup of its own.
   */
  private FragmentCrewScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull MonthPager calendarView, @NonNull CustomTextView dateSelected,
      @NonNull FrameLayout flMonthLayout, @NonNull AppCompatImageView imageView7,
      @NonNull AppCompatImageView imgList, @NonNull AppCompatImageView imgRefresh,
      @NonNull AppCompatImageView ivSortedList, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull RecyclerView list, @NonNull RecyclerView listViewAll,
      @NonNull SwipeRefreshLayout refreshEmployee2, @NonNull RelativeLayout relaAllList,
      @NonNull RelativeLayout relaSortedAllList, @NonNull LinearLayout relativeModules,
      @NonNull RelativeLayout relativeProject1, @NonNull RecyclerView rvSorted,
      @NonNull Spinner spSchedule, @NonNull CustomTextView txtMonth,
      @NonNull LanguageEditText txtSchedule, @NonNull CustomTextView txtSortednoitemFound,
      @NonNull CustomTextView txtnoitemFound, @NonNull AppCompatImageView videoplayBtn) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateSelected = dateSelected;
    this.flMonthLayout = flMonthLayout;
    this.imageView7 = imageView7;
    this.imgList = imgList;
    this.imgRefresh = imgRefresh;
    this.ivSortedList = ivSortedList;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.list = list;
    this.listViewAll = listViewAll;
    this.refreshEmployee2 = refreshEmployee2;
    this.relaAllList = relaAllList;
    this.relaSortedAllList = relaSortedAllList;
    this.relativeModules = relativeModules;
    this.relativeProject1 = relativeProject1;
    this.rvSorted = rvSorted;
    this.spSchedule = spSchedule;
    this.txtMonth = txtMonth;
    this.txtSchedule = txtSchedule;
    this.txtSortednoitemFound = txtSortednoitemFound;
    this.txtnoitemFound = txtnoitemFound;
    this.videoplayBtn = videoplayBtn;
  }

  /**
   * Returns the view that was passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, layout parameters declared on
   * the layout's top view are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentCrewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentCrewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent then only builds matching
    // LayoutParams, and the returned view is the layout's own top view rather than the parent; it
    // is added by hand below.
    View root = inflater.inflate(R.layout.fragment_crew_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. The child lookups search below root, so they give
    // the same result whether or not it is attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with every listed id among its descendants. Example: if the
   * tree lacks R.id.sp_schedule, the first 17 views are found, the 18th lookup returns null, and a
   * NullPointerException naming sp_schedule is thrown.
   */
  @NonNull
  public static FragmentCrewScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block past the return, so the code after the block runs only
    // when a lookup failed. id is assigned before each lookup so that, at a break, it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.calendar_view;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The result takes the declared type by generic inference, so a view of another
      // class under this id fails with a ClassCastException.
      MonthPager calendarView = ViewBindings.findChildViewById(rootView, id);
      // Checking stops at the first null and later views are not looked up, so the message names
      // only the first missing view in this order.
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateSelected;
      CustomTextView dateSelected = ViewBindings.findChildViewById(rootView, id);
      if (dateSelected == null) {
        break missingId;
      }

      id = R.id.fl_month_layout;
      FrameLayout flMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMonthLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgList;
      AppCompatImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      AppCompatImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.iv_sorted_list;
      AppCompatImageView ivSortedList = ViewBindings.findChildViewById(rootView, id);
      if (ivSortedList == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_viewAll;
      RecyclerView listViewAll = ViewBindings.findChildViewById(rootView, id);
      if (listViewAll == null) {
        break missingId;
      }

      id = R.id.refreshEmployee2;
      SwipeRefreshLayout refreshEmployee2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee2 == null) {
        break missingId;
      }

      id = R.id.relaAllList;
      RelativeLayout relaAllList = ViewBindings.findChildViewById(rootView, id);
      if (relaAllList == null) {
        break missingId;
      }

      id = R.id.relaSortedAllList;
      RelativeLayout relaSortedAllList = ViewBindings.findChildViewById(rootView, id);
      if (relaSortedAllList == null) {
        break missingId;
      }

      id = R.id.relativeModules;
      LinearLayout relativeModules = ViewBindings.findChildViewById(rootView, id);
      if (relativeModules == null) {
        break missingId;
      }

      id = R.id.relativeProject1;
      RelativeLayout relativeProject1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeProject1 == null) {
        break missingId;
      }

      id = R.id.rv_sorted;
      RecyclerView rvSorted = ViewBindings.findChildViewById(rootView, id);
      if (rvSorted == null) {
        break missingId;
      }

      id = R.id.sp_schedule;
      Spinner spSchedule = ViewBindings.findChildViewById(rootView, id);
      if (spSchedule == null) {
        break missingId;
      }

      id = R.id.txt_month;
      CustomTextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtSchedule;
      LanguageEditText txtSchedule = ViewBindings.findChildViewById(rootView, id);
      if (txtSchedule == null) {
        break missingId;
      }

      id = R.id.txtSortednoitemFound;
      CustomTextView txtSortednoitemFound = ViewBindings.findChildViewById(rootView, id);
      if (txtSortednoitemFound == null) {
        break missingId;
      }

      id = R.id.txtnoitemFound;
      CustomTextView txtnoitemFound = ViewBindings.findChildViewById(rootView, id);
      if (txtnoitemFound == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Arguments must follow the constructor's
      // parameter order, because many neighbours share a type and a swap would still compile.
      return new FragmentCrewScheduleBinding((RelativeLayout) rootView, calendarView, dateSelected,
          flMonthLayout, imageView7, imgList, imgRefresh, ivSortedList, layout1, layout2, list,
          listViewAll, refreshEmployee2, relaAllList, relaSortedAllList, relativeModules,
          relativeProject1, rvSorted, spSchedule, txtMonth, txtSchedule, txtSortednoitemFound,
          txtnoitemFound, videoplayBtn);
    }
    // Reached only through a break. The id becomes its resource name so the message names the
    // missing view, e.g. com.torvenor:id/calendar_view if the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result, and the caller never
    // receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
