/*
 * Holds typed references to the views of the event_details_popup layout, so callers reach them
 * without repeated id lookups. A caller either passes an existing view tree to bind, or lets an
 * inflate overload build the tree and then bind it. Both paths end in the single private
 * constructor, which only bind calls, and only after its null checks pass. The fields are final
 * and set once there. bind stops at the first required id it cannot find and throws a
 * NullPointerException naming that id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EventDetailsPopupBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to LinearLayout before construction, and
   * getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  /**
   * Nested binding for an included section rather than a raw view. bind wraps the looked-up view
   * with ItemDescriptionSectionLayoutBinding.bind before storing it here.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final LanguageTextView tvDetails;

  @NonNull
  public final CustomTextView tvEndLabel;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvStartLabel;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances only come from bind after each required view has been found. The
   * argument order must match the call at the end of bind.
   */
  private EventDetailsPopupBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull CustomTextView cancel,
      @NonNull ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivMapIcon,
      @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llLocation,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView tvAssignTo,
      @NonNull LanguageTextView tvDetails, @NonNull CustomTextView tvEndLabel,
      @NonNull CustomTextView tvEndTime, @NonNull CustomTextView tvLocation,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvStartLabel,
      @NonNull CustomTextView tvStartTime, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.itemDescriptionSectionLayout = itemDescriptionSectionLayout;
    this.ivCancel = ivCancel;
    this.ivMapIcon = ivMapIcon;
    this.llIsEdit = llIsEdit;
    this.llLocation = llLocation;
    this.textTitle = textTitle;
    this.tvAssignTo = tvAssignTo;
    this.tvDetails = tvDetails;
    this.tvEndLabel = tvEndLabel;
    this.tvEndTime = tvEndTime;
    this.tvLocation = tvLocation;
    this.tvProject = tvProject;
    this.tvStartLabel = tvStartLabel;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static EventDetailsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater can still use parent to
    // build layout params, while this method does the addView step itself. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.event_details_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds root rather than parent, so getRoot returns the inflated layout whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static EventDetailsPopupBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break out of the labelled block it holds the id that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call. The method
    // returns from inside the block only when all lookups succeed.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.itemDescriptionSectionLayout;
      // Looked up as a plain View because the included layout is bound separately on the next
      // step.
      View itemDescriptionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionSectionLayout == null) {
        break missingId;
      }
      ItemDescriptionSectionLayoutBinding binditemDescriptionSectionLayout = ItemDescriptionSectionLayoutBinding.bind(itemDescriptionSectionLayout);

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_details;
      LanguageTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_end_label;
      CustomTextView tvEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_start_label;
      CustomTextView tvStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child id was found.
      return new EventDetailsPopupBinding((LinearLayout) rootView, SaveBtn, cancel,
          binditemDescriptionSectionLayout, ivCancel, ivMapIcon, llIsEdit, llLocation, textTitle,
          tvAssignTo, tvDetails, tvEndLabel, tvEndTime, tvLocation, tvProject, tvStartLabel,
          tvStartTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view. Lookups run top to bottom, so if both tv_details and tv_title were absent, only
    // tv_details would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
