/*
 * Binds layout invoice_marge_row to seven typed child fields plus its FrameLayout root. inflate
 * inflates the layout and forwards it to bind, which finds each child by id and builds the binding
 * through the private constructor. If a child is missing, bind throws an exception naming the
 * first id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Holds only final references set once in the constructor, so one instance serves exactly one
 * inflated row view.
 */
public final class InvoiceMargeRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView custmerName;

  /**
   * Typed as a plain View, so any view class carrying the divider id satisfies the lookup; the
   * other children must match their declared widget types.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  private InvoiceMargeRowBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView custmerName, @NonNull View divider,
      @NonNull LinearLayout llStatusColor, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.custmerName = custmerName;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceMargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceMargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row's own FrameLayout. When
    // attachToParent is true, the caller must supply a non-null parent, which receives the row via
    // addView.
    View root = inflater.inflate(R.layout.invoice_marge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceMargeRowBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    // Reaching the return below means all seven lookups found their view; any null jumps to the
    // throw with id set to the one that failed.
    missingId: {
      id = R.id.custmerName;
      CustomTextView custmerName = ViewBindings.findChildViewById(rootView, id);
      if (custmerName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.projectName;
      CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.subjectName;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root is one; a different root type throws
      // ClassCastException here, after the lookups.
      return new InvoiceMargeRowBinding((FrameLayout) rootView, custmerName, divider, llStatusColor,
          projectName, subjectName, textPreparedBy, textdate);
    }
    // getResourceName gives the readable package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
