/*
 * Binds the dialog_verify_time_reason layout, a CardView root, to a cancel text, one message
 * checkbox and a send text. Inflation always goes through bind, which resolves the three children
 * in order and only then constructs the binding, so all fields are set on every instance.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogVerifyTimeReasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbMessage;

  @NonNull
  public final CustomTextView tvSend;

  /**
   * Private; bind is the only caller, after confirming every view is non-null.
   */
  private DialogVerifyTimeReasonBinding(@NonNull CardView rootView, @NonNull CustomTextView cancel,
      @NonNull CustomLanguageCheckBox cbMessage, @NonNull CustomTextView tvSend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cbMessage = cbMessage;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyTimeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyTimeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_time_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyTimeReasonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_message;
      CustomLanguageCheckBox cbMessage = ViewBindings.findChildViewById(rootView, id);
      if (cbMessage == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CustomTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new DialogVerifyTimeReasonBinding((CardView) rootView, cancel, cbMessage, tvSend);
    }
    // With cancel present and cb_message missing, id is R.id.cb_message and tv_send is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
