/*
 * Wraps a layout whose only required child is an EditSignatureView, found under the root by id.
 * inflate creates the layout and hands the root to bind. bind either returns the binding or throws
 * when that child is absent. The root must be a LinearLayout.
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
import com.torvenor.ui.views.signature.EditSignatureView;

public final class EditSignatureViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditSignatureView editSignatureView;

  private EditSignatureViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditSignatureView editSignatureView) {
    this.rootView = rootView;
    this.editSignatureView = editSignatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSignatureViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSignatureViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_signature_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSignatureViewLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The single lookup; a break leaves id set to editSignatureView, which the error message
      // then names.
      id = R.id.editSignatureView;
      EditSignatureView editSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (editSignatureView == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new EditSignatureViewLayoutBinding((LinearLayout) rootView, editSignatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
