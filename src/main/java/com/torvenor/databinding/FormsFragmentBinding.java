/*
 * Holds typed final references to the RelativeLayout root of the forms_fragment layout and to
 * twenty-six children found by id, among them spinners, text views, image views, a RecyclerView
 * and a CustomSwipeRefreshLayout. Instances come only from bind, which both inflate overloads call
 * after inflating. bind fails fast with a NullPointerException naming the first id it cannot find.
 * Field declarations, constructor parameters, lookups and the constructor call all use one order,
 * and the positional arguments must stay aligned with it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FormsFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; reached through getRoot
   * rather than directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final LanguageTextView editedt;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeFilter;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final Spinner spinnerContectType;

  @NonNull
  public final Spinner spinnerTrade;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final CustomTextView txtcontent;

  @NonNull
  public final CustomTextView txtfilter;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final ImageButton viewBlur;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Parameters are positional and several share a type, such as six AppCompatImageView and five
   * CustomTextView children. Swapping two of them in bind's call would still compile but would
   * bind each field to the wrong view, so keep this list and that call aligned.
   */
  private FormsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull LanguageTextView editedt,
      @NonNull RecyclerView employeeList, @NonNull AppCompatImageView filterBtn,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivActionBlack,
      @NonNull RelativeLayout mainview, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull RelativeLayout relativeContent, @NonNull RelativeLayout relativeFilter,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull Spinner spinnerContectType, @NonNull Spinner spinnerTrade,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvTimeCardCounter, @NonNull LanguageTextView txtDataNotFound,
      @NonNull CustomTextView txtcontent, @NonNull CustomTextView txtfilter,
      @NonNull AppCompatImageView videoplayBtn, @NonNull ImageButton viewBlur,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.editedt = editedt;
    this.employeeList = employeeList;
    this.filterBtn = filterBtn;
    this.imageView = imageView;
    this.ivActionBlack = ivActionBlack;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.relativeContent = relativeContent;
    this.relativeFilter = relativeFilter;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.spinnerContectType = spinnerContectType;
    this.spinnerTrade = spinnerTrade;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.txtDataNotFound = txtDataNotFound;
    this.txtcontent = txtcontent;
    this.txtfilter = txtfilter;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout; the value is the root passed to bind, so
   * it is also the view that inflate produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflater cannot turn the root's layout_ attributes into
   * layout params, and the result is never attached.
   */
  @NonNull
  public static FormsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so that the inflater returns the layout root, which bind
    // requires. The parent is passed only for layout params and is attached to manually below. A
    // true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.forms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include all twenty-six ids, not only one made by inflate,
   * so it can wrap a tree inflated elsewhere. It checks that each id is present and has the right
   * class, at any depth below the root.
   */
  @NonNull
  public static FormsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id in "id".
    int id;
    missingId: {
      // Lookups follow the ASCII order of the field names, so SaveBtn and SearchProgerss, with
      // uppercase initials, are checked first, and editSearch comes before editedt. When several
      // ids are absent, only the earliest in this order is reported.
      id = R.id.SaveBtn;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The match is cast to the declared local type on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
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

      id = R.id.editedt;
      LanguageTextView editedt = ViewBindings.findChildViewById(rootView, id);
      if (editedt == null) {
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

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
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

      id = R.id.relativeContent;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.relativeFilter;
      RelativeLayout relativeFilter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFilter == null) {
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

      id = R.id.spinnerContectType;
      Spinner spinnerContectType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContectType == null) {
        break missingId;
      }

      id = R.id.spinnerTrade;
      Spinner spinnerTrade = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTrade == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.txtcontent;
      CustomTextView txtcontent = ViewBindings.findChildViewById(rootView, id);
      if (txtcontent == null) {
        break missingId;
      }

      id = R.id.txtfilter;
      CustomTextView txtfilter = ViewBindings.findChildViewById(rootView, id);
      if (txtfilter == null) {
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

      // The cast happens only after all twenty-six lookups pass, so an absent id is reported
      // before a wrong root type; if the root is not a RelativeLayout, this line throws
      // ClassCastException.
      return new FormsFragmentBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss, cancelBtn,
          editSearch, editedt, employeeList, filterBtn, imageView, ivActionBlack, mainview,
          refreshEmployee, relativeContent, relativeFilter, searchicon, searchlay,
          spinnerContectType, spinnerTrade, textTitle, topLayout, tvTimeCardCounter,
          txtDataNotFound, txtcontent, txtfilter, videoplayBtn, viewBlur, viewProgress);
    }
    // Worked case: if SaveBtn through editedt are found but employeeList is missing, control
    // breaks with id equal to R.id.employeeList. getResourceName then gives a name of the form
    // package:id/employeeList, which concat appends to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
