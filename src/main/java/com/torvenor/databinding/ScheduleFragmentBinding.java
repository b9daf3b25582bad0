/*
 * Binds the views of the schedule_fragment layout to typed final fields. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and then hand the
 * root to bind. bind resolves eighteen required children by id, one after another, and stops at
 * the first that is absent. It reports that id by name in a NullPointerException instead of
 * returning a partial binding. Only lookups happen here: no listeners, adapters or text are set,
 * so callers configure the returned views themselves.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

/**
 * Built only through bind, because the constructor is private, so every public field is non-null
 * once an instance exists.
 */
public final class ScheduleFragmentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is cast to LinearLayout in bind, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnApply;

  @NonNull
  public final AppCompatImageView calenderBtn;

  @NonNull
  public final CustomLanguageCheckBox cbStrikeCompleteItem;

  @NonNull
  public final FrameLayout flScheduleMonthLayout;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView ivSendNotification;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView listBtn;

  /**
   * Found like any other child. No adapter or layout manager is set in this class, so the caller
   * must supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView listViewAll;

  @NonNull
  public final LinearLayout llCalenderView2;

  @NonNull
  public final LinearLayout llItemNotification;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final RelativeLayout relativeProject;

  @NonNull
  public final RelativeLayout relativeProject1;

  @NonNull
  public final CustomTextView txtMonth;

  @NonNull
  public final LanguageTextView txtNoData;

  @NonNull
  public final LanguageEditText txtProject;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  private ScheduleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnApply, @NonNull AppCompatImageView calenderBtn,
      @NonNull CustomLanguageCheckBox cbStrikeCompleteItem,
      @NonNull FrameLayout flScheduleMonthLayout, @NonNull AppCompatImageView imageView7,
      @NonNull AppCompatImageView ivSendNotification, @NonNull LinearLayout layout,
      @NonNull AppCompatImageView listBtn, @NonNull RecyclerView listViewAll,
      @NonNull LinearLayout llCalenderView2, @NonNull LinearLayout llItemNotification,
      @NonNull LinearLayout llListView, @NonNull RelativeLayout relativeProject,
      @NonNull RelativeLayout relativeProject1, @NonNull CustomTextView txtMonth,
      @NonNull LanguageTextView txtNoData, @NonNull LanguageEditText txtProject,
      @NonNull AppCompatImageView videoplayBtn) {
    // Stores the views unchanged; bind has already checked each one for null, so the constructor
    // checks nothing.
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.calenderBtn = calenderBtn;
    this.cbStrikeCompleteItem = cbStrikeCompleteItem;
    this.flScheduleMonthLayout = flScheduleMonthLayout;
    this.imageView7 = imageView7;
    this.ivSendNotification = ivSendNotification;
    this.layout = layout;
    this.listBtn = listBtn;
    this.listViewAll = listViewAll;
    this.llCalenderView2 = llCalenderView2;
    this.llItemNotification = llItemNotification;
    this.llListView = llListView;
    this.relativeProject = relativeProject;
    this.relativeProject1 = relativeProject1;
    this.txtMonth = txtMonth;
    this.txtNoData = txtNoData;
    this.txtProject = txtProject;
    this.videoplayBtn = videoplayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent;
    // passing parent still lets the root get the parent's layout params. Adding the root by hand
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    // Lookups run in a fixed order, from btnApply through videoplayBtn, and any null breaks out of
    // this labeled block. If both listBtn and txtMonth are absent, only listBtn is reported,
    // because the break happens before txtMonth is tried.
    missingId: {
      id = R.id.btnApply;
      // The lookup searches the root's children and their descendants, not the root itself. Its
      // generic result is cast at this assignment, so a view with this id but of another class
      // throws ClassCastException instead of reaching the error path.
      AppCompatImageView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.calenderBtn;
      AppCompatImageView calenderBtn = ViewBindings.findChildViewById(rootView, id);
      if (calenderBtn == null) {
        break missingId;
      }

      id = R.id.cb_strike_complete_item;
      CustomLanguageCheckBox cbStrikeCompleteItem = ViewBindings.findChildViewById(rootView, id);
      if (cbStrikeCompleteItem == null) {
        break missingId;
      }

      id = R.id.fl_schedule_month_layout;
      FrameLayout flScheduleMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (flScheduleMonthLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.iv_send_notification;
      AppCompatImageView ivSendNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivSendNotification == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.listBtn;
      AppCompatImageView listBtn = ViewBindings.findChildViewById(rootView, id);
      if (listBtn == null) {
        break missingId;
      }

      id = R.id.list_viewAll;
      RecyclerView listViewAll = ViewBindings.findChildViewById(rootView, id);
      if (listViewAll == null) {
        break missingId;
      }

      id = R.id.ll_calender_view2;
      LinearLayout llCalenderView2 = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderView2 == null) {
        break missingId;
      }

      id = R.id.ll_item_notification;
      LinearLayout llItemNotification = ViewBindings.findChildViewById(rootView, id);
      if (llItemNotification == null) {
        break missingId;
      }

      id = R.id.ll_list_view;
      LinearLayout llListView = ViewBindings.findChildViewById(rootView, id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.relativeProject;
      RelativeLayout relativeProject = ViewBindings.findChildViewById(rootView, id);
      if (relativeProject == null) {
        break missingId;
      }

      id = R.id.relativeProject1;
      RelativeLayout relativeProject1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeProject1 == null) {
        break missingId;
      }

      id = R.id.txt_month;
      CustomTextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtProject;
      LanguageEditText txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded; rootView is cast to LinearLayout
      // here.
      return new ScheduleFragmentBinding((LinearLayout) rootView, btnApply, calenderBtn,
          cbStrikeCompleteItem, flScheduleMonthLayout, imageView7, ivSendNotification, layout,
          listBtn, listViewAll, llCalenderView2, llItemNotification, llListView, relativeProject,
          relativeProject1, txtMonth, txtNoData, txtProject, videoplayBtn);
    }
    // id still holds the id that failed, so getResourceName gives its full package:type/entry
    // name. For example, a missing txtNoData produces a message ending in its id/txtNoData name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
