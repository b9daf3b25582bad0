/*
 * Binds the short_cut_item layout: a LinearLayout root with an image view and a text view, both
 * required. inflate builds the layout and hands its root to bind. bind finds imgModualOne and then
 * txtModualNameOne, throwing a NullPointerException with the resource name of the first one
 * missing.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ShortCutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgModualOne;

  @NonNull
  public final LanguageTextView txtModualNameOne;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private ShortCutItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgModualOne, @NonNull LanguageTextView txtModualNameOne) {
    this.rootView = rootView;
    this.imgModualOne = imgModualOne;
    this.txtModualNameOne = txtModualNameOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortCutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortCutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout root and not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.short_cut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortCutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If imgModualOne is missing, txtModualNameOne is never looked up, so the message names only
    // imgModualOne even when both are absent.
    missingId: {
      id = R.id.imgModualOne;
      AppCompatImageView imgModualOne = ViewBindings.findChildViewById(rootView, id);
      if (imgModualOne == null) {
        break missingId;
      }

      id = R.id.txtModualNameOne;
      LanguageTextView txtModualNameOne = ViewBindings.findChildViewById(rootView, id);
      if (txtModualNameOne == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after both lookups, so a different root type throws
      // ClassCastException only once both children exist.
      return new ShortCutItemBinding((LinearLayout) rootView, imgModualOne, txtModualNameOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
