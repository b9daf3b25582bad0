/*
 * Holds typed references to the views of the edit_header_toolbar layout, whose root is an
 * AppBarLayout. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing root to bind, and both paths end in bind. bind looks up each required child by ID and
 * builds the holder in one step. A missing child stops the lookup with a NullPointerException
 * naming the absent ID, so a returned binding has every field set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class EditHeaderToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * The root view itself, cast in bind rather than looked up, so topLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final AppBarLayout topLayout;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  private EditHeaderToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomTextView textTitle, @NonNull AppBarLayout topLayout,
      @NonNull CustomTextView tvTimeCardCounter) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvTimeCardCounter = tvTimeCardCounter;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. attachToRoot
    // stays false so the call returns the inflated root that bind needs, and the view is added to
    // the parent afterwards only when asked. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.edit_header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHeaderToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps the previous value. The cast throws
      // ClassCastException if the root is not an AppBarLayout.
      AppBarLayout topLayout = (AppBarLayout) rootView;

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      return new EditHeaderToolbarBinding((AppBarLayout) rootView, SaveBtn, cancel, textTitle,
          topLayout, tvTimeCardCounter);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
