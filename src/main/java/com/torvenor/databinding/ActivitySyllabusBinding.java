/*
 * Binds the activity_syllabus layout to typed references, so callers reach its 25 inner views
 * through fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required id in a fixed order, casts the root to
 * RelativeLayout and hands everything to the private constructor. bind is the only way to get an
 * instance, so every public field holds a view that was found beneath the root. A missing id stops
 * the lookups and ends in a NullPointerException naming that id's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySyllabusBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and handed out only through getRoot. It is
   * typed as RelativeLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final, is assigned once in the constructor, and comes from a lookup
   * that bind has already checked against null.
   */
  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final RelativeLayout bottamview;

  @NonNull
  public final FloatingActionButton btnArcAddSyllabus;

  @NonNull
  public final CustomLanguageCheckBox cbShowUnassigned;

  @NonNull
  public final FrameLayout flClMonthLayout;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imgList;

  @NonNull
  public final AppCompatImageView imgSync;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final RecyclerView listViewAll;

  @NonNull
  public final LinearLayout llItemNotification;

  @NonNull
  public final RelativeLayout relaAllList;

  @NonNull
  public final LinearLayout relativeModules;

  @NonNull
  public final RelativeLayout relativeProject1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CustomTextView txtAccountSync;

  @NonNull
  public final LanguageEditText txtEmployees;

  @NonNull
  public final CustomTextView txtLastSync;

  @NonNull
  public final LanguageEditText txtModules;

  @NonNull
  public final CustomTextView txtMonth;

  @NonNull
  public final LanguageTextView txtWeekView;

  @NonNull
  public final LanguageTextView txtnoitemFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  /**
   * Private, so bind is the only caller; the constructor stores the references as given without
   * checking them and relies on bind to have rejected nulls first. Argument order must match the
   * call in bind, since many neighbours share a type (for example the five AppCompatImageView
   * parameters) and a swap would still compile.
   */
  private ActivitySyllabusBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull RelativeLayout bottamview,
      @NonNull FloatingActionButton btnArcAddSyllabus,
      @NonNull CustomLanguageCheckBox cbShowUnassigned, @NonNull FrameLayout flClMonthLayout,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imgList, @NonNull AppCompatImageView imgSync,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutRefresh,
      @NonNull RecyclerView listViewAll, @NonNull LinearLayout llItemNotification,
      @NonNull RelativeLayout relaAllList, @NonNull LinearLayout relativeModules,
      @NonNull RelativeLayout relativeProject1, @NonNull TextView textView4,
      @NonNull CustomTextView txtAccountSync, @NonNull LanguageEditText txtEmployees,
      @NonNull CustomTextView txtLastSync, @NonNull LanguageEditText txtModules,
      @NonNull CustomTextView txtMonth, @NonNull LanguageTextView txtWeekView,
      @NonNull LanguageTextView txtnoitemFound, @NonNull AppCompatImageView videoplayBtn) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.bottamview = bottamview;
    this.btnArcAddSyllabus = btnArcAddSyllabus;
    this.cbShowUnassigned = cbShowUnassigned;
    this.flClMonthLayout = flClMonthLayout;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imgList = imgList;
    this.imgSync = imgSync;
    this.layout = layout;
    this.layoutRefresh = layoutRefresh;
    this.listViewAll = listViewAll;
    this.llItemNotification = llItemNotification;
    this.relaAllList = relaAllList;
    this.relativeModules = relativeModules;
    this.relativeProject1 = relativeProject1;
    this.textView4 = textView4;
    this.txtAccountSync = txtAccountSync;
    this.txtEmployees = txtEmployees;
    this.txtLastSync = txtLastSync;
    this.txtModules = txtModules;
    this.txtMonth = txtMonth;
    this.txtWeekView = txtWeekView;
    this.txtnoitemFound = txtnoitemFound;
    this.videoplayBtn = videoplayBtn;
  }

  /**
   * Returns the same object bind received, so the fields and the root belong to one hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the layout root gets no layout params from a container
   * and is left detached.
   */
  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root rather than the parent,
    // which bind needs for its cast. Parent, if given, is used only to build the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_syllabus, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same lookups as binding an existing view, so inflate and bind fail in the same way
    // when an id is absent.
    return bind(root);
  }

  /**
   * Also works for a view tree inflated elsewhere, as long as its root is a RelativeLayout and
   * every id below exists among its descendants.
   */
  @NonNull
  public static ActivitySyllabusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on any break the variable already names the view
    // that failed. Because the checks run in a fixed order, if both txt_month and videoplayBtn are
    // absent only txt_month is reported.
    missingId: {
      id = R.id.SearchProgerss;
      // findChildViewById returns null, rather than throwing, when no view beneath rootView
      // carries the id. Its result is assigned straight to the declared type, so a view of another
      // class under this id fails with ClassCastException instead.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.bottamview;
      RelativeLayout bottamview = ViewBindings.findChildViewById(rootView, id);
      if (bottamview == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_syllabus;
      FloatingActionButton btnArcAddSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddSyllabus == null) {
        break missingId;
      }

      id = R.id.cb_show_unassigned;
      CustomLanguageCheckBox cbShowUnassigned = ViewBindings.findChildViewById(rootView, id);
      if (cbShowUnassigned == null) {
        break missingId;
      }

      id = R.id.fl_cl_month_layout;
      FrameLayout flClMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (flClMonthLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgList;
      AppCompatImageView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.imgSync;
      AppCompatImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields, so list_viewAll becomes listViewAll and
      // txt_month below becomes txtMonth.
      id = R.id.list_viewAll;
      RecyclerView listViewAll = ViewBindings.findChildViewById(rootView, id);
      if (listViewAll == null) {
        break missingId;
      }

      id = R.id.ll_item_notification;
      LinearLayout llItemNotification = ViewBindings.findChildViewById(rootView, id);
      if (llItemNotification == null) {
        break missingId;
      }

      id = R.id.relaAllList;
      RelativeLayout relaAllList = ViewBindings.findChildViewById(rootView, id);
      if (relaAllList == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtAccountSync;
      CustomTextView txtAccountSync = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountSync == null) {
        break missingId;
      }

      id = R.id.txtEmployees;
      LanguageEditText txtEmployees = ViewBindings.findChildViewById(rootView, id);
      if (txtEmployees == null) {
        break missingId;
      }

      id = R.id.txtLastSync;
      CustomTextView txtLastSync = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSync == null) {
        break missingId;
      }

      id = R.id.txtModules;
      LanguageEditText txtModules = ViewBindings.findChildViewById(rootView, id);
      if (txtModules == null) {
        break missingId;
      }

      id = R.id.txt_month;
      CustomTextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtWeekView;
      LanguageTextView txtWeekView = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekView == null) {
        break missingId;
      }

      id = R.id.txtnoitemFound;
      LanguageTextView txtnoitemFound = ViewBindings.findChildViewById(rootView, id);
      if (txtnoitemFound == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout, and that check comes after the lookups, not before.
      return new ActivitySyllabusBinding((RelativeLayout) rootView, SearchProgerss, bottamview,
          btnArcAddSyllabus, cbShowUnassigned, flClMonthLayout, imageView7, imageView8, imgList,
          imgSync, layout, layoutRefresh, listViewAll, llItemNotification, relaAllList,
          relativeModules, relativeProject1, textView4, txtAccountSync, txtEmployees, txtLastSync,
          txtModules, txtMonth, txtWeekView, txtnoitemFound, videoplayBtn);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, for example
    // ending in :id/txt_month when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, instead of leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
