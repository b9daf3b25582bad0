/*
 * Wires a fragment's view fields to views found under a root view, and later clears them. The
 * constructor looks up each view by resource id, checks its type and stores it straight into the
 * fragment's fields. unbind() reverses this by nulling the same fields. The two are used as a
 * pair: construct once per inflated view, then unbind once when that view is discarded.
 */
package com.torvenor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.ldf.calendar.view.MonthPager;

public class CrewScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; a null value marks that unbind() has already run.
   */
  private CrewScheduleFragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes ButterKnife throw
   * an exception that names the field, and the fragment is left partly bound.
   */
  public CrewScheduleFragment_ViewBinding(CrewScheduleFragment target, View source) {
    this.target = target;

    target.imgList = Utils.findRequiredViewAsType(source, R.id.imgList, "field 'imgList'", AppCompatImageView.class);
    // The field name and the layout id differ here: the view with id calendar_view goes into
    // monthPager.
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    // The field name and the layout id also differ here: the generic id list feeds rvToDoList.
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvToDoList'", RecyclerView.class);
    target.dateSelected = Utils.findRequiredViewAsType(source, R.id.dateSelected, "field 'dateSelected'", TextView.class);
    target.txtnoitemFound = Utils.findRequiredViewAsType(source, R.id.txtnoitemFound, "field 'txtnoitemFound'", TextView.class);
    target.txtSortednoitemFound = Utils.findRequiredViewAsType(source, R.id.txtSortednoitemFound, "field 'txtSortednoitemFound'", TextView.class);
    target.txtSchedule = Utils.findRequiredViewAsType(source, R.id.txtSchedule, "field 'txtSchedule'", CustomEditText.class);
    target.sp_schedule = Utils.findRequiredViewAsType(source, R.id.sp_schedule, "field 'sp_schedule'", Spinner.class);
    target.videoplayBtn = Utils.findRequiredViewAsType(source, R.id.videoplayBtn, "field 'videoplayBtn'", AppCompatImageView.class);
    target.iv_sorted_list = Utils.findRequiredViewAsType(source, R.id.iv_sorted_list, "field 'iv_sorted_list'", AppCompatImageView.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", AppCompatImageView.class);
    target.relaAllList = Utils.findRequiredViewAsType(source, R.id.relaAllList, "field 'relaAllList'", RelativeLayout.class);
    target.relaSortedAllList = Utils.findRequiredViewAsType(source, R.id.relaSortedAllList, "field 'relaSortedAllList'", RelativeLayout.class);
    target.refreshEmployee2 = Utils.findRequiredViewAsType(source, R.id.refreshEmployee2, "field 'refreshEmployee2'", SwipeRefreshLayout.class);
    target.list_viewAll = Utils.findRequiredViewAsType(source, R.id.list_viewAll, "field 'list_viewAll'", RecyclerView.class);
    target.rv_sorted = Utils.findRequiredViewAsType(source, R.id.rv_sorted, "field 'rv_sorted'", RecyclerView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps working after the shared field is cleared two lines below.
    CrewScheduleFragment target = this.target;
    // A second unbind() fails instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old views, so that view
    // hierarchy can be collected even while the fragment instance lives on.
    target.imgList = null;
    target.monthPager = null;
    target.rvToDoList = null;
    target.dateSelected = null;
    target.txtnoitemFound = null;
    target.txtSortednoitemFound = null;
    target.txtSchedule = null;
    target.sp_schedule = null;
    target.videoplayBtn = null;
    target.iv_sorted_list = null;
    target.imgRefresh = null;
    target.relaAllList = null;
    target.relaSortedAllList = null;
    target.refreshEmployee2 = null;
    target.list_viewAll = null;
    target.rv_sorted = null;
    target.txt_month = null;
  }
}
