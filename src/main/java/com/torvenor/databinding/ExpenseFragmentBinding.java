/*
 * Keeps typed references to the views of the expense_fragment layout, whose root is a
 * RelativeLayout. An instance comes either from bind on an existing tree or from an inflate
 * overload that builds the tree first. Both routes pass through bind, which checks each required
 * id in a fixed order before calling the one private constructor. The resulting fields are final
 * public references. getRoot returns the root so it can be placed in a hierarchy.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class ExpenseFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. Kept private and reached through getRoot, which returns it as a
   * RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddExpense;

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
   * A RelativeLayout found by its own id lookup and stored apart from the private root. Code that
   * needs the root itself should call getRoot.
   */
  @NonNull
  public final RelativeLayout mainview;

  /**
   * Typed as the com.reginald.swiperefresh layout. If the view with this id is of another class,
   * the assignment in bind throws ClassCastException instead of reaching the null check.
   */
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
   * Private, so the only route to an instance is bind, which passes views it has already checked
   * for null. The parameter order must stay in step with the call in bind.
   */
  private ExpenseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddExpense,
      @NonNull AppCompatImageView cancelBtn, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull AppCompatImageView filterBtn,
      @NonNull FrameLayout flFilter, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddExpense = btnArcAddExpense;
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
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params, and
    // attaching is done by the explicit addView below. That addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.expense_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built on root, not on parent, so getRoot is the fragment layout itself either
    // way.
    return bind(root);
  }

  @NonNull
  public static ExpenseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the failure path knows which view was absent.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call and falling through to
    // the throw below.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_expense;
      FloatingActionButton btnArcAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddExpense == null) {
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

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the bound layout's root
      // has a different type.
      return new ExpenseFragmentBinding((RelativeLayout) rootView, SearchProgerss,
          btnArcAddExpense, cancelBtn, editSearch, employeeList, filterBtn, flFilter, mainview,
          refreshEmployee, searchicon, searchlay, tvBubble, txtDataNotFound, videoplayBtn,
          viewProgress);
    }
    // Only the first missing id in lookup order is reported. With cancelBtn and viewProgress both
    // absent, the message would name cancelBtn alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
