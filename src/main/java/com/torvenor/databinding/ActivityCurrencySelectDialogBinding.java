/*
 * Gives typed access to the views of the activity_currency_select_dialog layout, whose root is a
 * RelativeLayout. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up the seventeen child ids in a fixed order and, once every one is found, hands them with
 * the root to the private constructor, so each public field is set before any caller sees the
 * object. The first lookup that returns null ends bind with a NullPointerException naming that id,
 * so no partly filled binding is ever returned.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityCurrencySelectDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a RelativeLayout so getRoot can return the concrete type
   * without a cast by the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so the references cannot be
   * replaced after bind; the views they point to can still be changed by callers.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final RecyclerView arList;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  @NonNull
  public final CustomLanguageCheckBox cbShowCompleted;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final LinearLayout llProjectOption;

  @NonNull
  public final CustomLanguageRadioButton rbDefaultProject;

  @NonNull
  public final CustomLanguageRadioButton rbProjectSelection;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so instances come only from bind, directly or through inflate, where each child
   * argument has already been checked against null.
   */
  private ActivityCurrencySelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
      @NonNull RecyclerView arList, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomLanguageCheckBox cbSelectAll,
      @NonNull CustomLanguageCheckBox cbShowCompleted, @NonNull LanguageEditText editSearch,
      @NonNull LinearLayout llProjectOption, @NonNull CustomLanguageRadioButton rbDefaultProject,
      @NonNull CustomLanguageRadioButton rbProjectSelection, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatImageView searchicon, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.arList = arList;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbSelectAll = cbSelectAll;
    this.cbShowCompleted = cbShowCompleted;
    this.editSearch = editSearch;
    this.llProjectOption = llProjectOption;
    this.rbDefaultProject = rbDefaultProject;
    this.rbProjectSelection = rbProjectSelection;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root, so any layout_
    // attributes on the XML root have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. With true,
    // LayoutInflater.inflate would return parent instead of the layout root, while passing parent
    // still lets it build the root's LayoutParams from the XML.
    View root = inflater.inflate(R.layout.activity_currency_select_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // The child checks happen only in bind, so inflate fails in the same way when the layout lacks
    // one of the ids.
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencySelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break carries the id that just failed. The lookups stop
    // at the first miss, so if SaveBtn and arList are both absent, the message names only SaveBtn.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById is generic in its return type, so a view that has this id but is not a
      // LanguageTextView fails here with ClassCastException rather than with the missing-view
      // message.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.arList;
      RecyclerView arList = ViewBindings.findChildViewById(rootView, id);
      if (arList == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cb_show_completed;
      CustomLanguageCheckBox cbShowCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cbShowCompleted == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ll_project_option;
      LinearLayout llProjectOption = ViewBindings.findChildViewById(rootView, id);
      if (llProjectOption == null) {
        break missingId;
      }

      id = R.id.rb_default_project;
      CustomLanguageRadioButton rbDefaultProject = ViewBindings.findChildViewById(rootView, id);
      if (rbDefaultProject == null) {
        break missingId;
      }

      id = R.id.rb_project_selection;
      CustomLanguageRadioButton rbProjectSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbProjectSelection == null) {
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
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here even when all ids are present.
      return new ActivityCurrencySelectDialogBinding((RelativeLayout) rootView, SaveBtn,
          SearchProgerss, arList, cancel, cancelBtn, cbSelectAll, cbShowCompleted, editSearch,
          llProjectOption, rbDefaultProject, rbProjectSelection, relativeLayout, searchicon,
          textTitle, topLayout, txtDataNotFound, viewProgress);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // gives the full "package:type/entry" form, e.g. "com.torvenor:id/SaveBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which is why the method and both inflate overloads
    // can be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
