/*
 * Binds the dialog_signature_po_view layout, a RelativeLayout root, to eight typed fields: clear
 * and save buttons, a close image, hint and title texts, a SignaturePad from the silkysignature
 * library and two nested RelativeLayouts. Inflation and binding are split, so a root inflated
 * elsewhere can be passed straight to bind. bind searches the children one id at a time and
 * constructs the binding only once every lookup has returned a view, so all eight fields are
 * non-null on any instance.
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

public final class DialogSignaturePoViewBinding implements ViewBinding {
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
   * Typed as the silkysignature SignaturePad, the view that captures the drawn signature.
   */
  @NonNull
  public final SignaturePad signaturePad2;

  /**
   * A RelativeLayout found under the root by the signatureView id, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout signatureView;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  private DialogSignaturePoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button clearButton, @NonNull AppCompatImageView closeButton,
      @NonNull CustomTextView hintText, @NonNull Button saveButton,
      @NonNull SignaturePad signaturePad2, @NonNull RelativeLayout signatureView,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout) {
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
  public static DialogSignaturePoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignaturePoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root, not the parent. Attachment follows
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_signature_po_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignaturePoViewBinding bind(@NonNull View rootView) {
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
      SignaturePad signaturePad2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad2 == null) {
        break missingId;
      }

      id = R.id.signatureView;
      // If the signatureView id resolves to a view that is not a RelativeLayout, this assignment
      // throws ClassCastException instead of reporting a missing view.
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

      // All eight lookups succeeded; the cast to RelativeLayout throws ClassCastException for any
      // other root type.
      return new DialogSignaturePoViewBinding((RelativeLayout) rootView, clearButton, closeButton,
          hintText, saveButton, signaturePad2, signatureView, textTitle, topLayout);
    }
    // Reached only through a break, with id set to the first missing child in lookup order from
    // clear_button through topLayout; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
