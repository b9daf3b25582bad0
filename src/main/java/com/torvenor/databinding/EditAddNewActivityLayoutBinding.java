/*
 * Holds typed references to the views of edit_add_new_activity_layout, whose LinearLayout root is
 * itself exposed as llSaleActivity. inflate builds the tree and passes its root to bind, which
 * looks up the four child views by id and reuses the root for llSaleActivity. bind throws an
 * exception naming the first id not found, so an instance exists only when every child is present.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EditAddNewActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvActivityData;

  @NonNull
  public final AppCompatImageView ivAddActivity;

  /**
   * This is the same object that getRoot() returns, so changes made through either reference
   * affect the whole layout.
   */
  @NonNull
  public final LinearLayout llSaleActivity;

  @NonNull
  public final ListView lvActivities;

  @NonNull
  public final LanguageTextView tvActivtyHeader;

  private EditAddNewActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvActivityData, @NonNull AppCompatImageView ivAddActivity,
      @NonNull LinearLayout llSaleActivity, @NonNull ListView lvActivities,
      @NonNull LanguageTextView tvActivtyHeader) {
    this.rootView = rootView;
    this.cvActivityData = cvActivityData;
    this.ivAddActivity = ivAddActivity;
    this.llSaleActivity = llSaleActivity;
    this.lvActivities = lvActivities;
    this.tvActivtyHeader = tvActivtyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddNewActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddNewActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_add_new_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddNewActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cv_activity_data;
      CardView cvActivityData = ViewBindings.findChildViewById(rootView, id);
      if (cvActivityData == null) {
        break missingId;
      }

      id = R.id.iv_add_activity;
      AppCompatImageView ivAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivAddActivity == null) {
        break missingId;
      }

      // llSaleActivity is the root itself, not a searched child, so no id is set and nothing can
      // be missing for it; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llSaleActivity = (LinearLayout) rootView;

      id = R.id.lv_activities;
      // If lv_activities is missing, id was last set to R.id.lv_activities, so the message names
      // that id and not the root.
      ListView lvActivities = ViewBindings.findChildViewById(rootView, id);
      if (lvActivities == null) {
        break missingId;
      }

      id = R.id.tv_activty_header;
      LanguageTextView tvActivtyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivtyHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llSaleActivity.
      return new EditAddNewActivityLayoutBinding((LinearLayout) rootView, cvActivityData,
          ivAddActivity, llSaleActivity, lvActivities, tvActivtyHeader);
    }
    // Only ids from the four lookups can appear here, since the root step never changes id or
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
