/*
 * Binds the project_form_row layout: the root LinearLayout, also exposed as mainlayout, a nested
 * ll_item LinearLayout and CustomTextViews for date, status and type. The two inflate overloads
 * inflate the row detached, attach it only when asked, and defer to bind. bind looks up each child
 * in turn and throws a NullPointerException naming the first missing id, so a returned binding
 * always has all fields set.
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

public final class ProjectFormRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtStatus;

  @NonNull
  public final CustomTextView txtType;

  private ProjectFormRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtStatus, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtDate = txtDate;
    this.txtStatus = txtStatus;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFormRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFormRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row root and not the parent.
    // addView then runs only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.project_form_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFormRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ll_item, txtDate, txtStatus, txtType. Setting id before each one means a break
    // leaves it at the id that failed. For example, a row lacking txtStatus reports R.id.txtStatus
    // even if txtType is also absent.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root is reused as mainlayout because findChildViewById never matches the root view.
      // mainlayout and getRoot() are therefore one object, and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new ProjectFormRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate,
          txtStatus, txtType);
    }
    // getResourceName gives package:type/name form, for example com.torvenor:id/txtType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
