/*
 * Builds or adopts the tree of the select_directory_row layout and exposes its LinearLayout root
 * and four named views as fields. The inflate overloads build the tree and pass it to bind, which
 * checks each required child by id and only then calls the private constructor; a missing child
 * ends in an exception naming its id.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class SelectDirectoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtcompanyName;

  @NonNull
  public final CustomLanguageCheckBox txtname;

  /**
   * Receives the root twice, as rootView and as mainlayout, because bind passes the same view for
   * both.
   */
  private SelectDirectoryRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivFav, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtcompanyName, @NonNull CustomLanguageCheckBox txtname) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivFav = ivFav;
    this.mainlayout = mainlayout;
    this.txtcompanyName = txtcompanyName;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDirectoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDirectoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row root rather than the parent,
    // while a non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.select_directory_row, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDirectoryRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any view class under this id passes, and callers get only View
      // methods.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      // mainlayout is the root view itself rather than a searched child, so it adds no failure
      // case and always refers to the same object as rootView.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtcompanyName;
      CustomTextView txtcompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtcompanyName == null) {
        break missingId;
      }

      id = R.id.txtname;
      // txtname is typed as CustomLanguageCheckBox, not as a text view class, so a view of any
      // other class under this id fails with ClassCastException on assignment.
      CustomLanguageCheckBox txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      return new SelectDirectoryRowBinding((LinearLayout) rootView, divider, ivFav, mainlayout,
          txtcompanyName, txtname);
    }
    // Reached only after a break, with id holding the first id that was not found among the four
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
