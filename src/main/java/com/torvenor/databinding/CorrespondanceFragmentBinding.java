/*
 * Holds typed references to the views of the correspondance_fragment layout, so callers reach each
 * widget through a field instead of looking it up by ID. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up twenty-one child views by ID in a fixed order
 * and stops at the first one it cannot find, throwing with that ID's resource name. The private
 * constructor runs only after every lookup has succeeded, so each public field is non-null once an
 * instance exists. The root must be a RelativeLayout, because bind casts it to one and getRoot
 * returns it as one.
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

public final class CorrespondanceFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view handed to bind, not the parent
   * given to inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor. It holds the view that bind found
   * under the matching ID; this one comes from R.id.SearchProgerss.
   */
  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddCorrespondance;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * A RelativeLayout found among the root's descendants under R.id.mainview. It is a different
   * field from rootView, which bind receives ready-made and never looks up.
   */
  @NonNull
  public final RelativeLayout mainview;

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
  public final TextViewButton tvBtnNewall;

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
   * Private, so the only route to an instance is bind, after each argument has passed its null
   * check.
   */
  private CorrespondanceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddCorrespondance,
      @NonNull AppCompatImageView cancelBtn, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull AppCompatImageView filterBtn,
      @NonNull FrameLayout flFilter, @NonNull LinearLayout llFilter,
      @NonNull RelativeLayout mainview, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnClosed,
      @NonNull TextViewButton tvBtnNewall, @NonNull TextViewButton tvBtnOpen,
      @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNotFound,
      @NonNull AppCompatImageView videoplayBtn, @NonNull ImageButton viewBlur,
      @NonNull LinearLayout viewProgress) {
    // Only stores references. No view is looked up or changed here.
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddCorrespondance = btnArcAddCorrespondance;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.llFilter = llFilter;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnClosed = tvBtnClosed;
    this.tvBtnNewall = tvBtnNewall;
    this.tvBtnOpen = tvBtnOpen;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows the return type of the ViewBinding method to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrespondanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrespondanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes the
    // call return the inflated root rather than parent, which bind needs; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.correspondance_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CorrespondanceFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it still names the view that was not
    // found, and the error message reports it.
    int id;
    // Each null check below breaks out of this labeled block, skipping the return and falling
    // through to the throw. Checks run top to bottom, so if both cancelBtn and filterBtn are
    // absent, the message names only cancelBtn's ID.
    missingId: {
      id = R.id.SearchProgerss;
      // The generic result is checked against the variable's type at assignment, so a view of
      // another class under this ID throws ClassCastException rather than being returned.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_correspondance;
      FloatingActionButton btnArcAddCorrespondance = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddCorrespondance == null) {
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

      id = R.id.tv_btn_newall;
      TextViewButton tvBtnNewall = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNewall == null) {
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

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new CorrespondanceFragmentBinding((RelativeLayout) rootView, SearchProgerss,
          btnArcAddCorrespondance, cancelBtn, editSearch, employeeList, filterBtn, flFilter,
          llFilter, mainview, refreshEmployee, searchicon, searchlay, tvBtnAll, tvBtnClosed,
          tvBtnNewall, tvBtnOpen, tvBubble, txtDataNotFound, videoplayBtn, viewBlur, viewProgress);
    }
    // getResourceName returns the full package:type/entry form, so an app package p and an ID
    // named cancelBtn give p:id/cancelBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block unless
    // they want to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
