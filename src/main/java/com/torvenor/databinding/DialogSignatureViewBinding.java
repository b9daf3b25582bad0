/*
 * Binds the dialog_signature_view layout, a RelativeLayout root, to eight typed fields: clear and
 * save buttons, a close image, hint and title texts, a silkysignature SignaturePad and two inner
 * RelativeLayouts. Callers inflate through either overload or call bind on a root they already
 * have. Both routes go through bind's ordered lookups, and the private constructor is reached only
 * when none of them came back null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.williamww.silkysignature.views.SignaturePad;

public final class DialogSignatureViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CustomTextView hintText;

  @NonNull
  public final Button saveButton;

  /**
   * The signature-capture view from the silkysignature library, found by the signature_pad2 id.
   */
  @NonNull
  public final SignaturePad signaturePad2;

  @NonNull
  public final RelativeLayout signatureView;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so bind's null checks are the only way to obtain an instance.
   */
  private DialogSignatureViewBinding(@NonNull RelativeLayout rootView, @NonNull Button clearButton,
      @NonNull AppCompatImageView closeButton, @NonNull CustomTextView hintText,
      @NonNull Button saveButton, @NonNull SignaturePad signaturePad2,
      @NonNull RelativeLayout signatureView, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.saveButton = saveButton;
    this.signaturePad2 = signaturePad2;
    this.signatureView = signatureView;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, while passing parent still lets the
    // inflater build layout params for it. addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_signature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      CustomTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.signature_pad2;
      // The SignaturePad lookup relies on the assignment's type, so a view of another type under
      // this id throws ClassCastException rather than breaking out.
      SignaturePad signaturePad2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad2 == null) {
        break missingId;
      }

      id = R.id.signatureView;
      RelativeLayout signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or the cast throws ClassCastException.
      return new DialogSignatureViewBinding((RelativeLayout) rootView, clearButton, closeButton,
          hintText, saveButton, signaturePad2, signatureView, textTitle, topLayout);
    }
    // For example, if the first six children resolve but textTitle is absent, id equals
    // R.id.textTitle here and topLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
