/*
 * Wraps the directory_list_row layout and exposes its checkbox, divider, inner mainlayout
 * container and txtType label, all of them required. Both inflate overloads end in bind, which
 * looks up the four children in a fixed order. bind then either builds the binding through the
 * private constructor or throws with the resource name of the first missing ID.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DirectoryListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkBox;

  /**
   * Typed as plain View, so a view of any class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Found among the root's children, so it is a different object from the private rootView
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtType;

  private DirectoryListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkBox, @NonNull View divider,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.mainlayout = mainlayout;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the row's own root; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.directory_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // When a lookup returns null, break leaves this labeled block with id still holding that
    // lookup's ID, which skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.checkBox;
      CustomLanguageCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout; it runs only
      // after all four lookups succeed.
      return new DirectoryListRowBinding((LinearLayout) rootView, checkBox, divider, mainlayout,
          txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
