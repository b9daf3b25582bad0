/*
 * Binds the project_dialog layout to typed, final fields: a collapsing toolbar, a RecyclerView
 * list, an edit field, a checkbox, a progress bar and several text views and icons. Either inflate
 * overload inflates the layout and hands its root to bind, which callers may also invoke on an
 * existing tree. bind resolves all fifteen IDs in a fixed order and constructs the object only
 * when each is found; the first missing one ends the pass with an exception naming it. getRoot
 * returns the RelativeLayout at the top, and the instance keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ProjectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  /**
   * A CollapsingToolbarLayout from the Material components library; unlike ProjectDialog2Binding,
   * this binding requires the collapsing_toolbar_layout ID to be present, so bind fails on a
   * layout without it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * A RecyclerView, where ProjectDialog2Binding uses a ListView under the same contactList ID;
   * callers swapping between the two bindings must change their list handling.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvScheduleText;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Only bind calls this, and only after all fifteen views were found, so no field is ever null.
   */
  private ProjectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
      @NonNull CustomTextView cancel, @NonNull AppCompatImageView cancelBtn,
      @NonNull CustomLanguageCheckBox cbSelectAll,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView contactList, @NonNull LanguageEditText editSearch,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView searchicon,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvScheduleText, @NonNull CustomTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbSelectAll = cbSelectAll;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvScheduleText = tvScheduleText;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ProjectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root; when attachToParent
    // is true, parent only supplies layout params here.
    View root = inflater.inflate(R.layout.project_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ProjectDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // The checks run top to bottom and break on the first null. If collapsing_toolbar_layout and
    // txtDataNotFound were both missing, the exception would report collapsing_toolbar_layout, and
    // txtDataNotFound would never be checked.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // The match is cast to CollapsingToolbarLayout on assignment, so a view of another type
      // under this ID throws a ClassCastException instead of breaking out.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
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

      id = R.id.tv_schedule_text;
      CustomTextView tvScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleText == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // All fifteen views exist at this point; the cast still requires the root itself to be a
      // RelativeLayout.
      return new ProjectDialogBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss, cancel,
          cancelBtn, cbSelectAll, collapsingToolbarLayout, contactList, editSearch, relativeLayout,
          searchicon, textTitle, topLayout, tvScheduleText, txtDataNotFound, viewProgress);
    }
    // getResourceName turns the ID of the first missing view into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so a missing viewProgress, for example, is
    // reported by its own ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
