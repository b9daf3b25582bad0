/*
 * Binds the views of the modual_dialog layout, whose root is a RelativeLayout, to typed final
 * fields so callers can reach them without their own lookups. Either inflate overload reads the
 * layout and passes the new root to bind. bind looks up thirteen child views by ID in a fixed
 * order and builds the instance only when all of them are found. The first ID not found stops the
 * lookups and is reported in a NullPointerException, so a returned binding never holds a null
 * field.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public final class ModualDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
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
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final CustomTextView txtTip;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ModualDialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull CustomTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull RecyclerView contactList,
      @NonNull LanguageEditText editSearch, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatImageView searchicon, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView txtDataNotFound,
      @NonNull CustomTextView txtTip, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtDataNotFound = txtDataNotFound;
    this.txtTip = txtTip;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModualDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModualDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches, so this call returns the layout's own root,
    // which bind needs. A non-null parent still lets it build layout params that suit that parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.modual_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModualDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and leaves id
    // set to the missing ID. For example, if SaveBtn is found but SearchProgerss is not, id holds
    // R.id.SearchProgerss when the throw below runs.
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

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.txtTip;
      CustomTextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ModualDialogBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss, cancel,
          cancelBtn, contactList, editSearch, relativeLayout, searchicon, textTitle, topLayout,
          txtDataNotFound, txtTip, viewProgress);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the message
    // names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
