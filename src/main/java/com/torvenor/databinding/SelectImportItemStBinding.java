/*
 * Binds the select_import_item_st layout, a LinearLayout root with three LanguageTextView
 * children, to public final fields. inflate creates the view tree and passes it to bind, or a
 * caller can bind an existing tree. bind builds the object only after all three ids are found, and
 * otherwise throws for the first missing one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class SelectImportItemStBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btnCancle;

  @NonNull
  public final LanguageTextView txtAddItem;

  @NonNull
  public final LanguageTextView txtFromDatabase;

  private SelectImportItemStBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btnCancle, @NonNull LanguageTextView txtAddItem,
      @NonNull LanguageTextView txtFromDatabase) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.txtAddItem = txtAddItem;
    this.txtFromDatabase = txtFromDatabase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImportItemStBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImportItemStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root view, which bind searches and
    // casts. When attachToParent is true, a non-null parent is required for the addView call
    // below.
    View root = inflater.inflate(R.layout.select_import_item_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImportItemStBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // A break skips the return and reaches the throw, with id set to the id that was not found. If
    // txtAddItem is missing, the message names txtAddItem even though btnCancle was found.
    missingId: {
      id = R.id.btnCancle;
      LanguageTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.txtAddItem;
      LanguageTextView txtAddItem = ViewBindings.findChildViewById(rootView, id);
      if (txtAddItem == null) {
        break missingId;
      }

      id = R.id.txtFromDatabase;
      LanguageTextView txtFromDatabase = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDatabase == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, and only after all
      // three lookups pass.
      return new SelectImportItemStBinding((LinearLayout) rootView, btnCancle, txtAddItem,
          txtFromDatabase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
