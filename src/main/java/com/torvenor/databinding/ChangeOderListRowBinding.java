/*
 * Holds typed references to the views of the change_oder_list_row layout, so callers need no
 * findViewById calls. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds each of the nine named children beneath the root and passes them, with
 * the root, to the private constructor. A binding exists only when every child was found;
 * otherwise bind throws a NullPointerException naming the first absent ID. bind casts the root to
 * FrameLayout, so the layout's top element must be one.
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

public final class ChangeOderListRowBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textCustomerName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textTotal;

  @NonNull
  public final CustomTextView textdate;

  private ChangeOderListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textCustomerName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textTotal, @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textCustomerName = textCustomerName;
    this.textPreparedBy = textPreparedBy;
    this.textTotal = textTotal;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeOderListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are not applied here; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeOderListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind needs that root. A given parent is still used to create the root's layout
    // params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.change_oder_list_row, parent, false);
    // Attaching this way requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeOderListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // The labelled block ends only by returning a binding or by break. Falling past it means a
    // lookup failed, and id still holds that lookup's ID; for example, if clickArea is found but
    // divider is not, id equals R.id.divider when the block is left.
    missingId: {
      id = R.id.clickArea;
      // The view's type is inferred from this assignment, so a view with this ID that is not a
      // LinearLayout throws ClassCastException here instead of being reported as missing.
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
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

      id = R.id.textCustomerName;
      CustomTextView textCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textTotal;
      CustomTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ChangeOderListRowBinding((FrameLayout) rootView, clickArea, divider, llStatusColor,
          projectName, subjectName, textCustomerName, textPreparedBy, textTotal, textdate);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
