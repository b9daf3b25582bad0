/*
 * Binds the dialog_share_link layout, a RelativeLayout root with a cancel image, copy and
 * email-link texts and a link text, to typed fields. Each inflate overload hands its root to bind,
 * which resolves the four children by id in field order. It builds the binding only when all are
 * found and otherwise throws with the missing id's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DialogShareLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LanguageTextView tvCopy;

  @NonNull
  public final LanguageTextView tvEmailLink;

  @NonNull
  public final CustomTextView tvLink;

  private DialogShareLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull LanguageTextView tvCopy,
      @NonNull LanguageTextView tvEmailLink, @NonNull CustomTextView tvLink) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvCopy = tvCopy;
    this.tvEmailLink = tvEmailLink;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the container without attaching
    // it, so inflate returns the layout root itself. addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      LanguageTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_email_link;
      LanguageTextView tvEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLink == null) {
        break missingId;
      }

      id = R.id.tv_link;
      CustomTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a RelativeLayout.
      return new DialogShareLinkBinding((RelativeLayout) rootView, ivCancel, tvCopy, tvEmailLink,
          tvLink);
    }
    // With three children found and tv_link missing, id holds R.id.tv_link here and the exception
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
