/*
 * Binds the work_oder_list_row layout, a FrameLayout root with ten required children: a click
 * area, a divider, two LinearLayout containers and six CustomTextViews. The inflate overload that
 * takes a parent lets the root take layout params from that container and attaches it only when
 * asked; both overloads return through bind. bind looks up each child in order and throws on the
 * first missing one, and it also exposes the root a second time under its own field.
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

public final class WorkOderListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutChatCount;

  @NonNull
  public final LinearLayout llStatusColor;

  /**
   * Refers to the same object as rootView; both fields point at the root FrameLayout.
   */
  @NonNull
  public final FrameLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textProjetcId;

  @NonNull
  public final CustomTextView textProjetcName;

  @NonNull
  public final CustomTextView textStatus;

  @NonNull
  public final CustomTextView textamount;

  @NonNull
  public final CustomTextView textunreadCount;

  /**
   * Private, so bind is the only way to build an instance, and it supplies the root cast once for
   * each of the two root fields.
   */
  private WorkOderListRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull View divider, @NonNull LinearLayout layoutChatCount,
      @NonNull LinearLayout llStatusColor, @NonNull FrameLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textDate, @NonNull CustomTextView textProjetcId,
      @NonNull CustomTextView textProjetcName, @NonNull CustomTextView textStatus,
      @NonNull CustomTextView textamount, @NonNull CustomTextView textunreadCount) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.layoutChatCount = layoutChatCount;
    this.llStatusColor = llStatusColor;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textDate = textDate;
    this.textProjetcId = textProjetcId;
    this.textProjetcName = textProjetcName;
    this.textStatus = textStatus;
    this.textamount = textamount;
    this.textunreadCount = textunreadCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the same object held in rowTabHomePlansSwipeLayout.
    return rootView;
  }

  @NonNull
  public static WorkOderListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOderListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the row's own root; the parent only
    // supplies layout params, and addView below attaches when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.work_oder_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOderListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the error path below, with id left at the ID
    // that was not found.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutChatCount;
      LinearLayout layoutChatCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatCount == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      // The root itself fills this field, so it is taken by a cast rather than a child lookup;
      // findChildViewById searches only the root's children and would not match the root. This
      // step cannot fail except by ClassCastException, so it neither sets id nor breaks out.
      FrameLayout rowTabHomePlansSwipeLayout = (FrameLayout) rootView;

      id = R.id.textDate;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textProjetcId;
      CustomTextView textProjetcId = ViewBindings.findChildViewById(rootView, id);
      if (textProjetcId == null) {
        break missingId;
      }

      id = R.id.textProjetcName;
      CustomTextView textProjetcName = ViewBindings.findChildViewById(rootView, id);
      if (textProjetcName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      CustomTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textamount;
      CustomTextView textamount = ViewBindings.findChildViewById(rootView, id);
      if (textamount == null) {
        break missingId;
      }

      id = R.id.textunreadCount;
      CustomTextView textunreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textunreadCount == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout a second time for the private rootView field; both casts
      // produce the same object.
      return new WorkOderListRowBinding((FrameLayout) rootView, clickArea, divider, layoutChatCount,
          llStatusColor, rowTabHomePlansSwipeLayout, textDate, textProjetcId, textProjetcName,
          textStatus, textamount, textunreadCount);
    }
    // For example, if textStatus is absent, id holds that ID, and the message ends in a name of
    // the form package:id/textStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
