/*
 * Binds the ratting_fav_layout view tree, a LinearLayout root holding a CustomLanguageCheckBox and
 * a CustomRatingBar, to two typed fields. inflate builds the tree and hands it to bind. bind finds
 * cb_favorite and then simpleRatingBar, throws an exception naming the first one missing, and
 * otherwise builds the binding.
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
import com.torvenor.ui.views.custom_widget.CustomRatingBar;

public final class RattingFavLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both child fields are non-null in any built binding, because bind rejects null lookups.
   */
  @NonNull
  public final CustomLanguageCheckBox cbFavorite;

  @NonNull
  public final CustomRatingBar simpleRatingBar;

  private RattingFavLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbFavorite, @NonNull CustomRatingBar simpleRatingBar) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.simpleRatingBar = simpleRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RattingFavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and attaching by hand means bind always receives the LinearLayout root,
   * not the parent. An attachToParent of true requires a non-null parent.
   */
  @NonNull
  public static RattingFavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ratting_fav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RattingFavLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If cb_favorite is missing, the break leaves id at R.id.cb_favorite and simpleRatingBar is
    // never looked up.
    missingId: {
      id = R.id.cb_favorite;
      CustomLanguageCheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      CustomRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RattingFavLayoutBinding((LinearLayout) rootView, cbFavorite, simpleRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
