/*
 * Binds the dialog_text layout, a LinearLayout root, to right and left button texts, an image view
 * with the color id, a CustomEditText and a title text. Either inflate overload inflates the
 * layout and passes the root to bind. bind checks five ids in order and constructs the binding
 * only once all resolve, so no public field is null.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnRight;

  @NonNull
  public final CustomTextView btnleft;

  @NonNull
  public final AppCompatImageView color;

  /**
   * Typed CustomEditText, an editable field, whereas the title is a CustomTextView.
   */
  @NonNull
  public final CustomEditText tvMiddleText;

  @NonNull
  public final CustomTextView tvTitleText;

  private DialogTextBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnRight,
      @NonNull CustomTextView btnleft, @NonNull AppCompatImageView color,
      @NonNull CustomEditText tvMiddleText, @NonNull CustomTextView tvTitleText) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.btnleft = btnleft;
    this.color = color;
    this.tvMiddleText = tvMiddleText;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root even when a parent is given. The parent
    // then only provides layout params, and addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnRight;
      CustomTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnleft;
      CustomTextView btnleft = ViewBindings.findChildViewById(rootView, id);
      if (btnleft == null) {
        break missingId;
      }

      id = R.id.color;
      AppCompatImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.tvMiddleText;
      // A view under tvMiddleText that is not a CustomEditText throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      CustomEditText tvMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      CustomTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws ClassCastException.
      return new DialogTextBinding((LinearLayout) rootView, btnRight, btnleft, color, tvMiddleText,
          tvTitleText);
    }
    // Here id is the first unresolved child: with btnRight present but btnleft absent, the message
    // names btnleft and the remaining three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
