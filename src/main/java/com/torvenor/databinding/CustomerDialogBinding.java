/*
 * Holds typed references to the required views of the customer_dialog layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which resolves each child by id
 * in a fixed order and hands them all to the private constructor. If any child is absent, bind
 * stops at the first one and throws a NullPointerException naming that id, so a returned instance
 * has every field set. projectSelectMain is not looked up, because it is the root itself, the same
 * object getRoot returns.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Fields are assigned once in the constructor and never change, so an instance stays tied to the
 * one view tree it was built from.
 */
public final class CustomerDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes this same object again as
   * projectSelectMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  @NonNull
  public final CustomLanguageCheckBox cbShowCompleted;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final LinearLayout llProjectOption;

  /**
   * Same object as rootView, not a separate child; bind fills it with a cast of the root rather
   * than a lookup.
   */
  @NonNull
  public final RelativeLayout projectSelectMain;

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
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private CustomerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
      @NonNull LanguageTextView cancel, @NonNull AppCompatImageView cancelBtn,
      @NonNull CustomLanguageCheckBox cbSelectAll, @NonNull CustomLanguageCheckBox cbShowCompleted,
      @NonNull ListView contactList, @NonNull LanguageEditText editSearch,
      @NonNull LinearLayout llProjectOption, @NonNull RelativeLayout projectSelectMain,
      @NonNull CustomLanguageRadioButton rbDefaultProject,
      @NonNull CustomLanguageRadioButton rbProjectSelection,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView searchicon,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull LanguageTextView txtDataNotFound, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbSelectAll = cbSelectAll;
    this.cbShowCompleted = cbShowCompleted;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.llProjectOption = llProjectOption;
    this.projectSelectMain = projectSelectMain;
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
  public static CustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent.
    // The parent is still passed so the root's layout params are made for that parent type.
    // Attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.customer_dialog, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // still holds the id that failed and the code after the block uses it for the message. Lookups
    // run in the order written: if SaveBtn and textTitle are both absent, only SaveBtn is
    // reported.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing has the id. The result is cast to the declared type, so a view with the right
      // id but the wrong class fails here with ClassCastException instead of the missing-view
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

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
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

      // The root cannot be found by findChildViewById, since only descendants are searched, so it
      // is cast directly. A root that is not a RelativeLayout throws ClassCastException here, but
      // only after the nine lookups above have succeeded; a missing SaveBtn is still reported
      // first.
      RelativeLayout projectSelectMain = (RelativeLayout) rootView;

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

      // Reached only when all seventeen lookups succeeded; the root is passed twice, as rootView
      // and as projectSelectMain.
      return new CustomerDialogBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss, cancel,
          cancelBtn, cbSelectAll, cbShowCompleted, contactList, editSearch, llProjectOption,
          projectSelectMain, rbDefaultProject, rbProjectSelection, relativeLayout, searchicon,
          textTitle, topLayout, txtDataNotFound, viewProgress);
    }
    // getResourceName returns the full name, for example "com.torvenor:id/SaveBtn", which
    // lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing was constructed before the break, so a failed bind leaves no partly filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
