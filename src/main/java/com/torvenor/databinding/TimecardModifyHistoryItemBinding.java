/*
 * Gives typed access to the views of the timecard_modify_history_item layout: two image views,
 * editHistory and iv_delete, and two text views under a LinearLayout root. Both inflate methods
 * load the layout and pass it to bind. bind looks up each child by ID in a fixed order and builds
 * the instance only when all four exist.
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

public final class TimecardModifyHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView editHistory;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtname;

  private TimecardModifyHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView editHistory, @NonNull AppCompatImageView ivDelete,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.editHistory = editHistory;
    this.ivDelete = ivDelete;
    this.txtDate = txtDate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardModifyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardModifyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView call below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.timecard_modify_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardModifyHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.editHistory;
      AppCompatImageView editHistory = ViewBindings.findChildViewById(rootView, id);
      if (editHistory == null) {
        break missingId;
      }

      // Checked after editHistory. If both image views are missing, the error names editHistory,
      // not iv_delete.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of another
      // type throws ClassCastException here.
      return new TimecardModifyHistoryItemBinding((LinearLayout) rootView, editHistory, ivDelete,
          txtDate, txtname);
    }
    // id holds the ID of the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
