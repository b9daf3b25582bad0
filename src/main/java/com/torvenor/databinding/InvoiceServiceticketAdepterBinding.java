/*
 * Wraps the invoice_serviceticket_adepter layout, a LinearLayout root with three CustomTextView
 * children, in an object whose fields are typed and non-null. Both inflate overloads build the
 * view tree and end in bind, and bind can also be called on a tree inflated elsewhere. Each child
 * is found by id only once, so later code reads fields instead of searching the tree again.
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

public final class InvoiceServiceticketAdepterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtAmount;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtInvoiceNumber;

  private InvoiceServiceticketAdepterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtAmount,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtInvoiceNumber) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtInvoiceNumber = txtInvoiceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceServiceticketAdepterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceServiceticketAdepterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // is left to the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_serviceticket_adepter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceServiceticketAdepterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast needs no id, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup runs.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtAmount;
      CustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumber;
      CustomTextView txtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumber == null) {
        break missingId;
      }

      return new InvoiceServiceticketAdepterBinding((LinearLayout) rootView, mainlayout, txtAmount,
          txtDate, txtInvoiceNumber);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, for example one
    // ending in id/txtDate, and that text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
