/*
 * Holds typed references to the edit-signature view's signature image and three text views.
 * inflate creates the layout from R.layout.edit_signature_view and passes its root to bind. bind
 * finds each child under the root in a fixed order and builds the instance only if all four are
 * present. The root must be a LinearLayout, and it is cast only when the instance is built.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class EditSignatureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSignature;

  @NonNull
  public final CustomTextView tvAddSignature;

  @NonNull
  public final CustomTextView tvSignatureHeader;

  @NonNull
  public final CustomTextView tvSignatureHeader2;

  private EditSignatureViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSignature, @NonNull CustomTextView tvAddSignature,
      @NonNull CustomTextView tvSignatureHeader, @NonNull CustomTextView tvSignatureHeader2) {
    this.rootView = rootView;
    this.ivSignature = ivSignature;
    this.tvAddSignature = tvAddSignature;
    this.tvSignatureHeader = tvSignatureHeader;
    this.tvSignatureHeader2 = tvSignatureHeader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSignatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is not attached anywhere, so the caller must add it to a
    // container, for example through addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSignatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; addView attaches it afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_signature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSignatureViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before each lookup so a break reports the view that failed; with
      // tv_signature_header missing, tv_signature_header2 is never searched.
      id = R.id.iv_signature;
      AppCompatImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.tv_add_signature;
      CustomTextView tvAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature_header;
      CustomTextView tvSignatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureHeader == null) {
        break missingId;
      }

      id = R.id.tv_signature_header2;
      CustomTextView tvSignatureHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureHeader2 == null) {
        break missingId;
      }

      return new EditSignatureViewBinding((LinearLayout) rootView, ivSignature, tvAddSignature,
          tvSignatureHeader, tvSignatureHeader2);
    }
    // Reached only by a break; the stored id appears in its package:type/name form in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
