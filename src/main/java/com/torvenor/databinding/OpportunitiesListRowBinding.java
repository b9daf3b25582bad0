/*
 * Binds the opportunities_list_row layout, whose root is a FrameLayout, to typed references to its
 * row views. Both inflate overloads and a direct bind call on an already inflated row end in bind.
 * bind finds eight children by id and also stores the root itself in a second field. It builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class OpportunitiesListRowBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. The same object is also stored in
   * rowTabHomePlansSwipeLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llStatusColor;

  /**
   * This is the root view itself, not a child. It is set from the cast root in bind, never from an
   * id lookup.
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
  public final CustomTextView textcontact;

  private OpportunitiesListRowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull View divider, @NonNull LinearLayout llStatusColor,
      @NonNull FrameLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textDate,
      @NonNull CustomTextView textProjetcId, @NonNull CustomTextView textProjetcName,
      @NonNull CustomTextView textStatus, @NonNull CustomTextView textcontact) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.divider = divider;
    this.llStatusColor = llStatusColor;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textDate = textDate;
    this.textProjetcId = textProjetcId;
    this.textProjetcName = textProjetcName;
    this.textStatus = textStatus;
    this.textcontact = textcontact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpportunitiesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpportunitiesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added below. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.opportunities_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpportunitiesListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The checks run clickArea, divider, ll_status_color, then the five text views. The first null
    // breaks out with id holding that lookup's value. Example: a missing textDate leaves id as
    // R.id.textDate, and that is the name reported.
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

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      // The root is assigned here instead of looked up, because findChildViewById searches only
      // below rootView and could never return the root. The cast throws ClassCastException if the
      // root is not a FrameLayout.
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

      id = R.id.textcontact;
      CustomTextView textcontact = ViewBindings.findChildViewById(rootView, id);
      if (textcontact == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView is passed twice, once as the root
      // and once as rowTabHomePlansSwipeLayout.
      return new OpportunitiesListRowBinding((FrameLayout) rootView, clickArea, divider,
          llStatusColor, rowTabHomePlansSwipeLayout, textDate, textProjetcId, textProjetcName,
          textStatus, textcontact);
    }
    // getResourceName turns the stored id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
