/*
 * Binds an upload row layout, rooted in a LinearLayout, to its three text views. inflate creates
 * the layout and passes its root to bind, which resolves each text view by id in order and either
 * returns the binding or throws, naming the first missing id.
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

public final class FileUploadRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView submitUlr;

  @NonNull
  public final CustomTextView submitUlrButton;

  @NonNull
  public final CustomTextView txtname;

  /**
   * Private; bind constructs the object only once all three views are found, so none of the fields
   * is ever null.
   */
  private FileUploadRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView submitUlr,
      @NonNull CustomTextView submitUlrButton, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.submitUlr = submitUlr;
    this.submitUlrButton = submitUlrButton;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileUploadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileUploadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.file_upload_row, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileUploadRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here with id set to that view, skipping construction.
    missingId: {
      id = R.id.submitUlr;
      CustomTextView submitUlr = ViewBindings.findChildViewById(rootView, id);
      if (submitUlr == null) {
        break missingId;
      }

      id = R.id.submitUlrButton;
      CustomTextView submitUlrButton = ViewBindings.findChildViewById(rootView, id);
      if (submitUlrButton == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; otherwise a ClassCastException is thrown.
      return new FileUploadRowBinding((LinearLayout) rootView, submitUlr, submitUlrButton, txtname);
    }
    // getResourceName gives the readable package:type/entry name of the failed id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
