/*
 * Gives typed, non-null access to the views of the employee_writeups_fragment layout, whose root
 * must be a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view tree to bind. Both paths end in bind, which looks up sixteen
 * child views by ID and hands them, with the root, to the private constructor. If any of those
 * views cannot be found, no instance is created and bind throws instead, so every public field of
 * a returned instance holds a view. getRoot returns the same root view that bind received.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class EmployeeWriteupsFragmentBinding implements ViewBinding {
  /**
   * Holds the root handed to bind. It is kept private and apart from the other views because it is
   * not looked up by ID, and it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddEmpWritesUp;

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

  /**
   * mainview is a RelativeLayout found by ID beneath the root; it is a different view from
   * rootView, even though both have the same type.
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
   * The constructor is private, so instances come only from bind, which passes non-null views only
   * after every lookup has succeeded; it only stores the references and does no lookup or checking
   * of its own.
   */
  private EmployeeWriteupsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddEmpWritesUp,
      @NonNull AppCompatImageView cancelBtn, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull AppCompatImageView filterBtn,
      @NonNull FrameLayout flFilter, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull ImageButton viewBlur, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddEmpWritesUp = btnArcAddEmpWritesUp;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, already typed as RelativeLayout because bind cast it
    // before constructing the instance.
    return rootView;
  }

  @NonNull
  public static EmployeeWriteupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated tree stays detached and its
    // root's layout parameters are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeWriteupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // given only so the root's layout parameters come from it, and attaching is done separately
    // below, so bind runs on the same tree in both cases.
    View root = inflater.inflate(R.layout.employee_writeups_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    // bind can still throw after the root was added to parent above, and in that case the root
    // stays attached.
    return bind(root);
  }

  @NonNull
  public static EmployeeWriteupsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a missing view jump straight past the constructor call to the error
    // path. id is assigned before each lookup, so after a break it still names the view that was
    // not found. For example, if SearchProgerss and btnArcAddEmpWritesUp are found but cancelBtn
    // is not, the break leaves id equal to R.id.cancelBtn, and the message reports that name.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_emp_writes_up;
      FloatingActionButton btnArcAddEmpWritesUp = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddEmpWritesUp == null) {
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

      id = R.id.viewBlur;
      ImageButton viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        // viewProgress is the last check, so getting past it means all sixteen views are present.
        break missingId;
      }

      // This is reached only when every lookup returned a view. The cast throws ClassCastException
      // if the root passed in is not a RelativeLayout.
      return new EmployeeWriteupsFragmentBinding((RelativeLayout) rootView, SearchProgerss,
          btnArcAddEmpWritesUp, cancelBtn, editSearch, employeeList, filterBtn, flFilter, mainview,
          refreshEmployee, searchicon, searchlay, tvBubble, txtDataNotFound, videoplayBtn, viewBlur,
          viewProgress);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view in lookup order; views after it are
    // never looked up, so further missing ones go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
