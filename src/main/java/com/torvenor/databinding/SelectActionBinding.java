/*
 * Binds the select_action layout: eight required children under a LinearLayout root, kept as
 * final, non-null fields. Both inflate overloads end in bind. bind checks the children in a fixed
 * order, from btnCancle through viewChnagestatus, and throws a NullPointerException with the
 * resource name of the first missing one. Callers read the fields directly after a successful bind
 * and use getRoot for the root view.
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

public final class SelectActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancle;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final CustomTextView txtChangeStatus;

  @NonNull
  public final CustomTextView txtDeleteItem;

  @NonNull
  public final CustomTextView txtShareImage;

  @NonNull
  public final CustomTextView txtemailpdf;

  @NonNull
  public final CustomTextView txtviewpdf;

  /**
   * Typed as a plain View, so bind only requires that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View viewChnagestatus;

  /**
   * Private, so bind is the only source of instances. It stores the eight checked references and
   * the root unchanged.
   */
  private SelectActionBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnCancle,
      @NonNull CustomTextView btnOk, @NonNull CustomTextView txtChangeStatus,
      @NonNull CustomTextView txtDeleteItem, @NonNull CustomTextView txtShareImage,
      @NonNull CustomTextView txtemailpdf, @NonNull CustomTextView txtviewpdf,
      @NonNull View viewChnagestatus) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.txtChangeStatus = txtChangeStatus;
    this.txtDeleteItem = txtDeleteItem;
    this.txtShareImage = txtShareImage;
    this.txtemailpdf = txtemailpdf;
    this.txtviewpdf = txtviewpdf;
    this.viewChnagestatus = viewChnagestatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root. The parent, if any,
    // still shapes its layout parameters.
    View root = inflater.inflate(R.layout.select_action, parent, false);
    // Needs a non-null parent whenever attachToParent is true. Attaching happens before bind, so a
    // bind failure leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectActionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first sets id, so a break carries the failing id. For example, if btnOk is
      // present but txtChangeStatus is not, the message names txtChangeStatus.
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

      id = R.id.txtChangeStatus;
      CustomTextView txtChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeStatus == null) {
        break missingId;
      }

      id = R.id.txtDeleteItem;
      CustomTextView txtDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteItem == null) {
        break missingId;
      }

      id = R.id.txtShareImage;
      CustomTextView txtShareImage = ViewBindings.findChildViewById(rootView, id);
      if (txtShareImage == null) {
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

      id = R.id.viewChnagestatus;
      View viewChnagestatus = ViewBindings.findChildViewById(rootView, id);
      if (viewChnagestatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast needs a LinearLayout root,
      // otherwise ClassCastException is thrown here.
      return new SelectActionBinding((LinearLayout) rootView, btnCancle, btnOk, txtChangeStatus,
          txtDeleteItem, txtShareImage, txtemailpdf, txtviewpdf, viewChnagestatus);
    }
    // Converts the integer id of the first missing view into its resource name. Later missing
    // views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
