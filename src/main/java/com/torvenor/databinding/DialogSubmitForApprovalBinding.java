/*
 * Binds the dialog_submit_for_approval layout, a CardView root, to a cancel text, a rich-text
 * editor, message and subject edit fields and a send text. bind resolves the five children in
 * field order and builds the binding only when all of them exist, and each inflate overload
 * inflates the layout and defers to bind. The fields are public and final, so callers wire
 * listeners and read input through them but cannot swap the views.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DialogSubmitForApprovalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LanguageTextView cancel;

  /**
   * The rich-text view sits alongside etMessage, and both are required, so the layout must contain
   * each id.
   */
  @NonNull
  public final CustomRichEditor editor;

  @NonNull
  public final LanguageEditText etMessage;

  @NonNull
  public final CustomEditText etSubject;

  @NonNull
  public final LanguageTextView tvSend;

  private DialogSubmitForApprovalBinding(@NonNull CardView rootView,
      @NonNull LanguageTextView cancel, @NonNull CustomRichEditor editor,
      @NonNull LanguageEditText etMessage, @NonNull CustomEditText etSubject,
      @NonNull LanguageTextView tvSend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editor = editor;
    this.etMessage = etMessage;
    this.etSubject = etSubject;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitForApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitForApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the root, not the parent, comes back. Attaching happens separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_submit_for_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitForApprovalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editor;
      CustomRichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.et_message;
      LanguageEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_subject;
      CustomEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.tv_send;
      LanguageTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new DialogSubmitForApprovalBinding((CardView) rootView, cancel, editor, etMessage,
          etSubject, tvSend);
    }
    // If cancel and editor resolve but et_message does not, id is R.id.et_message here and
    // et_subject and tv_send are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
