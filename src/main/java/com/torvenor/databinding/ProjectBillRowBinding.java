/*
 * Binds one project bill row layout, exposing its item container and four text views as final
 * fields. inflate builds the view tree and hands the root to bind, which looks up each required
 * child by id and throws as soon as one is absent. mainlayout is not looked up but is the root
 * itself, so the binding holds the same LinearLayout twice, as rootView and as mainlayout.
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

public final class ProjectBillRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtId;

  @NonNull
  public final CustomTextView txtSupplayer;

  @NonNull
  public final CustomTextView txtTotal;

  private ProjectBillRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtId, @NonNull CustomTextView txtSupplayer,
      @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtDate = txtDate;
    this.txtId = txtId;
    this.txtSupplayer = txtSupplayer;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectBillRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectBillRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately, so that bind
    // receives the row's root and not the parent.
    View root = inflater.inflate(R.layout.project_bill_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectBillRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById searches only the
      // root's descendants. It can therefore never be the missing view, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtId;
      CustomTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtSupplayer;
      CustomTextView txtSupplayer = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplayer == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ProjectBillRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate, txtId,
          txtSupplayer, txtTotal);
    }
    // If txtTotal is the first view not found, id equals R.id.txtTotal and the message names that
    // id's resource, ending in id/txtTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
