/*
 * Binds the search_main_row layout into four final, non-null view references plus its LinearLayout
 * root. inflate inflates the layout and optionally attaches the root to a parent, then calls bind.
 * bind finds headerText, ivViewAll, listview and viewButton in that order, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class SearchMainRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final AppCompatImageView ivViewAll;

  /**
   * Only located here. Any adapter or layout manager for this RecyclerView has to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LanguageTextView viewButton;

  private SearchMainRowBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView headerText, @NonNull AppCompatImageView ivViewAll,
      @NonNull RecyclerView listview, @NonNull LanguageTextView viewButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.ivViewAll = ivViewAll;
    this.listview = listview;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is this layout's root. The parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.search_main_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMainRowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ivViewAll;
      AppCompatImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.viewButton;
      LanguageTextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new SearchMainRowBinding((LinearLayout) rootView, headerText, ivViewAll, listview,
          viewButton);
    }
    // Runs only after a break. It turns the missing integer id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
