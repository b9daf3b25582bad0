/*
 * Binds the row_chat_left_text layout. bind looks up a CircleImageView, a nested LinearLayout and
 * three CustomTextViews under the root in order, and the private constructor stores them with the
 * LinearLayout root. Construction happens only after all five lookups succeed, so no field of an
 * instance is null. The first missing view ends binding with a NullPointerException that names it.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

public final class RowChatLeftTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgLftProfile;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final CustomTextView tvLeft;

  @NonNull
  public final CustomTextView tvLeftUserName;

  @NonNull
  public final CustomTextView tvLefttym;

  /**
   * Private; instances come only from bind, after each argument has been found.
   */
  private RowChatLeftTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgLftProfile, @NonNull LinearLayout layoutmain,
      @NonNull CustomTextView tvLeft, @NonNull CustomTextView tvLeftUserName,
      @NonNull CustomTextView tvLefttym) {
    this.rootView = rootView;
    this.imgLftProfile = imgLftProfile;
    this.layoutmain = layoutmain;
    this.tvLeft = tvLeft;
    this.tvLeftUserName = tvLeftUserName;
    this.tvLefttym = tvLefttym;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_chat_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatLeftTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that entry. If
    // imgLftProfile is missing, the very first check breaks, the message names imgLftProfile, and
    // no other id is searched.
    missingId: {
      id = R.id.imgLftProfile;
      CircleImageView imgLftProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgLftProfile == null) {
        break missingId;
      }

      id = R.id.layoutmain;
      LinearLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
      if (layoutmain == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      CustomTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftUserName;
      CustomTextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserName == null) {
        break missingId;
      }

      id = R.id.tvLefttym;
      CustomTextView tvLefttym = ViewBindings.findChildViewById(rootView, id);
      if (tvLefttym == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new RowChatLeftTextBinding((LinearLayout) rootView, imgLftProfile, layoutmain, tvLeft,
          tvLeftUserName, tvLefttym);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
