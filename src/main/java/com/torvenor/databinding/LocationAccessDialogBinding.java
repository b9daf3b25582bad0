/*
 * Binds a dialog layout rooted in a CardView with two LanguageTextView actions, cancel and
 * continue. bind resolves tv_cancel first and then tv_continue. It either wraps both with the root
 * or throws a NullPointerException naming the first absent id. Instances exist only through
 * inflate or bind, because the constructor is private.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class LocationAccessDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final LanguageTextView tvContinue;

  private LocationAccessDialogBinding(@NonNull CardView rootView,
      @NonNull LanguageTextView tvCancel, @NonNull LanguageTextView tvContinue) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout_ attributes have no container to generate
    // parameters from, so the caller that shows the card decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_access_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      LanguageTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root must be a CardView. Otherwise this cast throws ClassCastException even though
      // both text views were found.
      return new LocationAccessDialogBinding((CardView) rootView, tvCancel, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
