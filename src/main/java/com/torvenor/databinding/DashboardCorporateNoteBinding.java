/*
 * Binds the dashboard_corporate_note layout: a LinearLayout root holding a LanguageEditText, a
 * CustomTextView, three AppCompatImageView icons and two nested LinearLayout containers. Either
 * inflate overload loads the layout and hands the root to bind. bind casts the root first, then
 * resolves seven children by id and throws a NullPointerException naming the first one missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public final class DashboardCorporateNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind sets it to the root, so it is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final LanguageEditText editNote;

  @NonNull
  public final CustomTextView editNoteNotEdit;

  @NonNull
  public final AppCompatImageView ivNoteAction;

  @NonNull
  public final LinearLayout lable;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final AppCompatImageView promoteBtn;

  @NonNull
  public final AppCompatImageView saveBtn;

  private DashboardCorporateNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull LanguageEditText editNote,
      @NonNull CustomTextView editNoteNotEdit, @NonNull AppCompatImageView ivNoteAction,
      @NonNull LinearLayout lable, @NonNull LinearLayout llBtn,
      @NonNull AppCompatImageView promoteBtn, @NonNull AppCompatImageView saveBtn) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.editNote = editNote;
    this.editNoteNotEdit = editNoteNotEdit;
    this.ivNoteAction = ivNoteAction;
    this.lable = lable;
    this.llBtn = llBtn;
    this.promoteBtn = promoteBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCorporateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCorporateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dashboard_corporate_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCorporateNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This cast precedes the first assignment to id, so a root that is not a LinearLayout throws
      // ClassCastException at once, before any child is searched.
      LinearLayout descriptionLayout = (LinearLayout) rootView;

      // Lookups run in field order from editNote to saveBtn, and only the first failure is
      // reported.
      id = R.id.editNote;
      LanguageEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editNoteNotEdit;
      CustomTextView editNoteNotEdit = ViewBindings.findChildViewById(rootView, id);
      if (editNoteNotEdit == null) {
        break missingId;
      }

      id = R.id.iv_note_action;
      AppCompatImageView ivNoteAction = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteAction == null) {
        break missingId;
      }

      id = R.id.lable;
      LinearLayout lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // Example: with ll_btn present but promoteBtn absent, id is left at R.id.promoteBtn and the
      // message names it, even if saveBtn is also absent.
      id = R.id.promoteBtn;
      AppCompatImageView promoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoteBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as descriptionLayout.
      return new DashboardCorporateNoteBinding((LinearLayout) rootView, descriptionLayout, editNote,
          editNoteNotEdit, ivNoteAction, lable, llBtn, promoteBtn, saveBtn);
    }
    // Reached only by a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
