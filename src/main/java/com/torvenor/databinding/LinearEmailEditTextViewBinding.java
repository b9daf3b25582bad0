/*
 * Binds linear_email_edit_text_view: a LinearLayout root with six required children, namely an
 * edit field, an image view, a spinner, a label, a plain view and a RelativeLayout. inflate builds
 * the hierarchy and hands it to bind. bind looks up each child by id in a fixed order. It either
 * returns a binding with every field set or throws a NullPointerException naming the first child
 * not found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class LinearEmailEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etValue;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final CustomSpinner spinner;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final View view2;

  /**
   * Here view3 is a RelativeLayout, unlike the LinearLayout and FrameLayout typed as view3 in the
   * other bindings.
   */
  @NonNull
  public final RelativeLayout view3;

  private LinearEmailEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etValue, @NonNull AppCompatImageView phoneBtn,
      @NonNull CustomSpinner spinner, @NonNull CustomTextView tvLabel, @NonNull View view2,
      @NonNull RelativeLayout view3) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.phoneBtn = phoneBtn;
    this.spinner = spinner;
    this.tvLabel = tvLabel;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearEmailEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearEmailEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout parameters; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.linear_email_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearEmailEditTextViewBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.et_value;
      // A child found under this id but of a different class throws ClassCastException at this
      // assignment.
      CustomEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.spinner;
      CustomSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Check order decides which id is reported: with view2 and view3 both absent, view2 is
      // named.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      RelativeLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new LinearEmailEditTextViewBinding((LinearLayout) rootView, etValue, phoneBtn, spinner,
          tvLabel, view2, view3);
    }
    // The message uses the full name, for example "com.torvenor:id/spinner", rather than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails outright rather than returning a partial binding, so every field of a built binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
