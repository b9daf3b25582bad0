/*
 * Binds the project_todo_row layout to typed view fields so callers can reach its parts without
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass it to
 * bind, and a caller holding an already inflated row can call bind directly. bind throws on the
 * first required view it cannot find, so a constructed binding has every field set.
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

public final class ProjectTodoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * This is not a separate child: bind assigns the root itself here, so this field and getRoot
   * always return the same view.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDuaDate;

  @NonNull
  public final CustomTextView txtPriority;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtsStatus;

  private ProjectTodoRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDuaDate,
      @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView txtsStatus) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtDuaDate = txtDuaDate;
    this.txtPriority = txtPriority;
    this.txtTitle = txtTitle;
    this.txtsStatus = txtsStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectTodoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectTodoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can supply layout params, and addView below attaches
    // the row only when the caller asks, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.project_todo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectTodoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the throw below while id still holds the view
    // just searched; if txtPriority is absent, id equals R.id.txtPriority and the message names
    // that resource.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The lookups search only below the root, so the root is cast rather than found by id; the
      // cast throws ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDuaDate;
      CustomTextView txtDuaDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDuaDate == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      CustomTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtsStatus;
      CustomTextView txtsStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtsStatus == null) {
        break missingId;
      }

      return new ProjectTodoRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDuaDate,
          txtPriority, txtTitle, txtsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
