/*
 * Binds group_signater_row, a LinearLayout root holding a signature image, a nested layout, a
 * progress bar and four text views, to typed fields. The inflate overloads create the tree and
 * hand the root to bind. bind fills the fields in a fixed order and throws on the first absent
 * child; layoutMain is the root itself, so it and getRoot return the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class GroupSignaterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSignature;

  /**
   * Not a child lookup: bind assigns the root here, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutSingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtClear;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtSave;

  @NonNull
  public final CustomTextView txtSign;

  private GroupSignaterRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSignature, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutSingLayout, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtClear, @NonNull CustomTextView txtName,
      @NonNull CustomTextView txtSave, @NonNull CustomTextView txtSign) {
    this.rootView = rootView;
    this.ivSignature = ivSignature;
    this.layoutMain = layoutMain;
    this.layoutSingLayout = layoutSingLayout;
    this.progressBar = progressBar;
    this.txtClear = txtClear;
    this.txtName = txtName;
    this.txtSave = txtSave;
    this.txtSign = txtSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSignaterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSignaterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent for layout params only; the view is added by hand when
    // attachToParent is true, so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.group_signater_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSignaterRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // id is set before each lookup, so a break reports the first child not found. If iv_signature,
    // layoutSingLayout and progressBar are found but txtClear is not, the exception names txtClear
    // and txtName, txtSave and txtSign are never searched.
    missingId: {
      id = R.id.iv_signature;
      AppCompatImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      // This step cannot break out of the block; it throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.layoutSingLayout;
      LinearLayout layoutSingLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtClear;
      CustomTextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSave;
      CustomTextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtSign;
      CustomTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and both the first argument and
      // layoutMain are the root.
      return new GroupSignaterRowBinding((LinearLayout) rootView, ivSignature, layoutMain,
          layoutSingLayout, progressBar, txtClear, txtName, txtSave, txtSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
