/*
 * Holds direct references to the child views of one inflated row layout so callers can fill them
 * without repeated lookups. The inflate overloads inflate the layout and pass its root to bind,
 * which finds each required child by id and builds the holder. A missing child stops binding with
 * an exception naming that id, and the root view itself serves as both rootView and mainlayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectPurcheshOrderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtId;

  @NonNull
  public final CustomTextView txtSubject;

  @NonNull
  public final CustomTextView txtSupplayer;

  private ProjectPurcheshOrderRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtId,
      @NonNull CustomTextView txtSubject, @NonNull CustomTextView txtSupplayer) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtDate = txtDate;
    this.txtId = txtId;
    this.txtSubject = txtSubject;
    this.txtSupplayer = txtSupplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPurcheshOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectPurcheshOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the row's own root is returned, then attaches by hand;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.project_purchesh_order_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPurcheshOrderRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one error path while id still holds the
    // id that was not found.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      // mainlayout is not looked up by id: the root is cast, so bind throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtId;
      CustomTextView txtId = rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      CustomTextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtSupplayer;
      CustomTextView txtSupplayer = rootView.findViewById(id);
      if (txtSupplayer == null) {
        break missingId;
      }

      return new ProjectPurcheshOrderRowBinding((LinearLayout) rootView, llItem, mainlayout,
          txtDate, txtId, txtSubject, txtSupplayer);
    }
    // Reached only through a break, so if txtId is missing the message names the resource for
    // R.id.txtId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
