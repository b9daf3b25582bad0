/*
 * Binds one inflated copy of the punchlist_checklist_row layout: a LinearLayout root holding a
 * CustomLanguageCheckBox, a CustomEditText and an AppCompatImageView. Either inflate overload
 * hands the new root to bind. Bind looks up the three views and builds the instance only if all
 * exist; otherwise it throws, naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

/**
 * ViewBinding for R.layout.punchlist_checklist_row
 */
public final class PunchlistChecklistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final CustomEditText editCheck;

  @NonNull
  public final AppCompatImageView imgEdit;

  /**
   * Private; bind reaches it only after the three lookups returned non-null, so the fields are
   * never null.
   */
  private PunchlistChecklistRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomEditText editCheck,
      @NonNull AppCompatImageView imgEdit) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editCheck = editCheck;
    this.imgEdit = imgEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchlistChecklistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchlistChecklistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own root; attaching, when asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.punchlist_checklist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchlistChecklistRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editCheck;
      CustomEditText editCheck = ViewBindings.findChildViewById(rootView, id);
      if (editCheck == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, ClassCastException is thrown here rather than the
      // missing-view exception.
      return new PunchlistChecklistRowBinding((LinearLayout) rootView, checkbox, editCheck,
          imgEdit);
    }
    // With editCheck absent, checkbox is found, id equals R.id.editCheck, and the message names
    // that id; imgEdit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
