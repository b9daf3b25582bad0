/*
 * Binds the select_action_timecard layout into six final, non-null text references under a
 * LinearLayout root. inflate inflates the layout, attaches it only when asked, and passes the root
 * to bind. bind looks up btnCancle, btnOk, txtShareImage, txtdeletetimeCard, txtemailpdf and
 * txtviewpdf in that order, and throws a NullPointerException naming the first one that is absent.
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

public final class SelectActionTimecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancle;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final CustomTextView txtShareImage;

  @NonNull
  public final CustomTextView txtdeletetimeCard;

  @NonNull
  public final CustomTextView txtemailpdf;

  @NonNull
  public final CustomTextView txtviewpdf;

  /**
   * Private, so bind is the only way in. Each argument has already passed its null check.
   */
  private SelectActionTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnCancle, @NonNull CustomTextView btnOk,
      @NonNull CustomTextView txtShareImage, @NonNull CustomTextView txtdeletetimeCard,
      @NonNull CustomTextView txtemailpdf, @NonNull CustomTextView txtviewpdf) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtShareImage = txtShareImage;
    this.txtdeletetimeCard = txtdeletetimeCard;
    this.txtemailpdf = txtemailpdf;
    this.txtviewpdf = txtviewpdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectActionTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectActionTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the root of this layout is returned rather than the parent. The
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.select_action_timecard, parent, false);
    // A true attachToParent with a null parent calls addView on null. The attach runs before bind
    // can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectActionTimecardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id changes before every lookup. At a break it holds the id that was not found, for example
      // txtdeletetimeCard if the first three lookups succeeded.
      id = R.id.btnCancle;
      CustomTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtShareImage;
      CustomTextView txtShareImage = ViewBindings.findChildViewById(rootView, id);
      if (txtShareImage == null) {
        break missingId;
      }

      id = R.id.txtdeletetimeCard;
      CustomTextView txtdeletetimeCard = ViewBindings.findChildViewById(rootView, id);
      if (txtdeletetimeCard == null) {
        break missingId;
      }

      id = R.id.txtemailpdf;
      CustomTextView txtemailpdf = ViewBindings.findChildViewById(rootView, id);
      if (txtemailpdf == null) {
        break missingId;
      }

      id = R.id.txtviewpdf;
      CustomTextView txtviewpdf = ViewBindings.findChildViewById(rootView, id);
      if (txtviewpdf == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise ClassCastException is
      // thrown here instead of the missing-view error.
      return new SelectActionTimecardBinding((LinearLayout) rootView, btnCancle, btnOk,
          txtShareImage, txtdeletetimeCard, txtemailpdf, txtviewpdf);
    }
    // Runs only after a break. It reports the resource name of the first missing id only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
