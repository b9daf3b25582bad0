/*
 * Turns the rv_customer_dialog layout into one holder of typed view references. Both inflate
 * overloads load the layout and pass its root to bind. bind is public too, so a root inflated
 * elsewhere goes through the same thirteen lookups. The lookups run in a fixed order and stop at
 * the first absent id, which is reported in a NullPointerException. Only when all thirteen are
 * found is the root cast to LinearLayout and the holder built, and nothing in it changes after
 * that.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
 * One instance belongs to one inflated view tree; because every field is final, binding another
 * tree needs another call to bind.
 */
public final class RvCustomerDialogBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView contactList;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned a
   * view, which keeps the NonNull promise on each field.
   */
  private RvCustomerDialogBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomLanguageCheckBox cbSelectAll,
      @NonNull RecyclerView contactList, @NonNull LanguageEditText editSearch,
      @NonNull LinearLayout relativeLayout, @NonNull AppCompatImageView searchicon,
      @NonNull CustomTextView textTitle, @NonNull LinearLayout topLayout,
      @NonNull LanguageTextView txtDataNotFound, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbSelectAll = cbSelectAll;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout parameters, and
   * the root is left unattached.
   */
  @NonNull
  public static RvCustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the call returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.rv_customer_dialog, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCustomerDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable still names the view
      // that was not found.
      id = R.id.SaveBtn;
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

      // Example: if cb_select_all is absent, the four lookups above have succeeded, id holds
      // cb_select_all, and the message ends in id/cb_select_all; later ids are never checked.
      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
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
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The cast comes last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all thirteen children were found.
      return new RvCustomerDialogBinding((LinearLayout) rootView, SaveBtn, SearchProgerss,
          cancel, cancelBtn, cbSelectAll, contactList, editSearch, relativeLayout, searchicon,
          textTitle, topLayout, txtDataNotFound, viewProgress);
    }
    // getResourceName renders the int id as package:type/entry text, so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
