/*
 * Binds the activity_timcards layout, rooted in a ConstraintLayout, to eleven typed views: a
 * RecyclerView, two nested ConstraintLayouts, a LinearLayout, images and text views. inflate
 * always yields the layout root and delegates to bind. bind checks each id in turn, casts the root
 * and builds the binding, or throws a NullPointerException with the resource name of the first
 * missing id. The shared id local lets one throw site serve all eleven lookups.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityTimcardsBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind. clContainer and clSync are separate ConstraintLayouts
   * found among its descendants, not this root, because findChildViewById searches only beneath
   * the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddTimecard;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSync;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDivider;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final RecyclerView rvTimeCards;

  @NonNull
  public final TextView tvNoCard;

  @NonNull
  public final CustomTextView txtNote;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final AppCompatTextView txtToolbar;

  /**
   * Private; argument order must match bind's call. Several parameters share types (two
   * ImageViews, two ConstraintLayouts, two plain TextViews), so a swap would still compile.
   */
  private ActivityTimcardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddTimecard, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clSync, @NonNull ImageView ivBack, @NonNull AppCompatImageView ivDivider,
      @NonNull LinearLayout llSync, @NonNull RecyclerView rvTimeCards, @NonNull TextView tvNoCard,
      @NonNull CustomTextView txtNote, @NonNull TextView txtTime,
      @NonNull AppCompatTextView txtToolbar) {
    this.rootView = rootView;
    this.btnAddTimecard = btnAddTimecard;
    this.clContainer = clContainer;
    this.clSync = clSync;
    this.ivBack = ivBack;
    this.ivDivider = ivDivider;
    this.llSync = llSync;
    this.rvTimeCards = rvTimeCards;
    this.tvNoCard = tvNoCard;
    this.txtNote = txtNote;
    this.txtTime = txtTime;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimcardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created without layout params from any container
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root even when parent is given,
    // so bind receives the ConstraintLayout it casts. Parent serves only to build layout params
    // here.
    View root = inflater.inflate(R.layout.activity_timcards, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimcardsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run from btn_add_timecard to txt_toolbar. If rv_time_cards and tv_no_card were both
    // missing, id would hold rv_time_cards when the block is left.
    missingId: {
      id = R.id.btn_add_timecard;
      ImageView btnAddTimecard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTimecard == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_sync;
      ConstraintLayout clSync = ViewBindings.findChildViewById(rootView, id);
      if (clSync == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      AppCompatImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCards == null) {
        break missingId;
      }

      id = R.id.tv_no_card;
      TextView tvNoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCard == null) {
        break missingId;
      }

      id = R.id.txt_note;
      CustomTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Each binding searches only beneath the root it is given, so the same txt_toolbar id in the
      // sync timecard layout does not clash with this one.
      id = R.id.txt_toolbar;
      AppCompatTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityTimcardsBinding((ConstraintLayout) rootView, btnAddTimecard, clContainer,
          clSync, ivBack, ivDivider, llSync, rvTimeCards, tvNoCard, txtNote, txtTime, txtToolbar);
    }
    // getResourceName yields package:id/entry, for example ending in :id/rv_time_cards in the case
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
