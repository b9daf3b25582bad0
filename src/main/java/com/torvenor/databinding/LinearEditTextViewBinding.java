/*
 * Binds linear_edit_text_view, a LinearLayout root with thirteen required children: an edit field,
 * a second text view, a spinner, a label, three nested layouts, one plain view and five image
 * views. inflate builds the hierarchy and passes it to bind. bind checks each id in a fixed order.
 * It either returns a binding holding all thirteen or throws a NullPointerException naming the
 * first one missing. Beyond getRoot, the binding adds no behaviour; callers use the public fields
 * directly.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class LinearEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etValue;

  /**
   * etValue2 is a CustomTextView, not an edit field like etValue.
   */
  @NonNull
  public final CustomTextView etValue2;

  @NonNull
  public final AppCompatImageView imgToolTip;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  /**
   * A LinearLayout found below the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final CustomSpinner spinner;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final LinearLayoutCompat view1;

  /**
   * Typed only as View, so layout-specific calls on it need a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final FrameLayout view3;

  private LinearEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etValue, @NonNull CustomTextView etValue2,
      @NonNull AppCompatImageView imgToolTip, @NonNull AppCompatImageView ivCross,
      @NonNull AppCompatImageView ivEye, @NonNull AppCompatImageView ivRightArrow,
      @NonNull LinearLayout llMainView, @NonNull AppCompatImageView phoneBtn,
      @NonNull CustomSpinner spinner, @NonNull CustomTextView tvLabel,
      @NonNull LinearLayoutCompat view1, @NonNull View view2, @NonNull FrameLayout view3) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.etValue2 = etValue2;
    this.imgToolTip = imgToolTip;
    this.ivCross = ivCross;
    this.ivEye = ivEye;
    this.ivRightArrow = ivRightArrow;
    this.llMainView = llMainView;
    this.phoneBtn = phoneBtn;
    this.spinner = spinner;
    this.tvLabel = tvLabel;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout parameters; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.linear_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearEditTextViewBinding bind(@NonNull View rootView) {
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

      id = R.id.et_value2;
      CustomTextView etValue2 = ViewBindings.findChildViewById(rootView, id);
      if (etValue2 == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip == null) {
        break missingId;
      }

      id = R.id.ivCross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Checks run in field order, so when several are missing only the earliest in this sequence
      // is reported, for example llMainView before phoneBtn.
      id = R.id.llMainView;
      LinearLayout llMainView = ViewBindings.findChildViewById(rootView, id);
      if (llMainView == null) {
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

      id = R.id.view1;
      LinearLayoutCompat view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      FrameLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all thirteen were found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LinearEditTextViewBinding((LinearLayout) rootView, etValue, etValue2, imgToolTip,
          ivCross, ivEye, ivRightArrow, llMainView, phoneBtn, spinner, tvLabel, view1, view2, view3);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails outright rather than returning a partial binding, so no field of a built binding is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
