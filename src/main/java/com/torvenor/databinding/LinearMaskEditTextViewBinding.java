/*
 * Binds linear_mask_edit_text_view: a LinearLayout root with seven required children. They are a
 * MaskedEditText, a LanguageEditText, two image views, a label, a plain view and a LinearLayout.
 * inflate builds the hierarchy and passes it to bind. bind looks up each child by id in a fixed
 * order. It either returns a binding with all seven set or throws a NullPointerException naming
 * the first one missing.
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
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.github.lorrilin.maskededittext.MaskedEditText;

public final class LinearMaskEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etValue is a MaskedEditText here, not the CustomEditText used under the same field name in
   * other bindings, so code reading it must use that class.
   */
  @NonNull
  public final MaskedEditText etValue;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  /**
   * A second editable view, separate from etValue, typed as LanguageEditText.
   */
  @NonNull
  public final LanguageEditText linearEditExt;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout view3;

  private LinearMaskEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaskedEditText etValue, @NonNull AppCompatImageView ivRightArrow,
      @NonNull LanguageEditText linearEditExt, @NonNull AppCompatImageView phoneBtn,
      @NonNull CustomTextView tvLabel, @NonNull View view2, @NonNull LinearLayout view3) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivRightArrow = ivRightArrow;
    this.linearEditExt = linearEditExt;
    this.phoneBtn = phoneBtn;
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
  public static LinearMaskEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearMaskEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout parameters; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.linear_mask_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearMaskEditTextViewBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.et_value;
      // findChildViewById searches below rootView; a child of a class other than MaskedEditText
      // throws ClassCastException here.
      MaskedEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Checks run in field order, so with linear_edit_ext and phoneBtn both absent,
      // linear_edit_ext is the one reported.
      id = R.id.linear_edit_ext;
      LanguageEditText linearEditExt = ViewBindings.findChildViewById(rootView, id);
      if (linearEditExt == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      LinearLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all seven were found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LinearMaskEditTextViewBinding((LinearLayout) rootView, etValue, ivRightArrow,
          linearEditExt, phoneBtn, tvLabel, view2, view3);
    }
    // The error names the resource, for example "com.torvenor:id/linear_edit_ext", for
    // the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails outright rather than returning a partial binding, so no field of a built binding is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
