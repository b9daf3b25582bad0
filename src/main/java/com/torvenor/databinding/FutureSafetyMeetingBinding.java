/*
 * Holds typed references to the views of the future_safety_meeting layout, so callers can read and
 * set them without doing their own lookups. The inflate overloads build the view tree from
 * R.layout.future_safety_meeting and pass its root to bind. bind finds each of the eleven required
 * child views by ID in a fixed order and calls the private constructor only after all of them are
 * found. If any lookup fails, bind throws instead of returning a partly filled binding, so every
 * public field is set once construction succeeds.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class FutureSafetyMeetingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final FrameLayout flDateTime;

  @NonNull
  public final LinearEditTextView letAttendees;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letLeader;

  @NonNull
  public final LinearEditTextView letTopicName;

  @NonNull
  public final RadioButton rbGroup;

  @NonNull
  public final RadioButton rbIndividual;

  @NonNull
  public final RadioGroup rgMeetingType;

  @NonNull
  public final CustomTextView tvCreatedBy;

  @NonNull
  public final LanguageTextView txtViewTopic;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FutureSafetyMeetingBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etTime,
      @NonNull FrameLayout flDateTime, @NonNull LinearEditTextView letAttendees,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letLeader,
      @NonNull LinearEditTextView letTopicName, @NonNull RadioButton rbGroup,
      @NonNull RadioButton rbIndividual, @NonNull RadioGroup rgMeetingType,
      @NonNull CustomTextView tvCreatedBy, @NonNull LanguageTextView txtViewTopic) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.flDateTime = flDateTime;
    this.letAttendees = letAttendees;
    this.letDate = letDate;
    this.letLeader = letLeader;
    this.letTopicName = letTopicName;
    this.rbGroup = rbGroup;
    this.rbIndividual = rbIndividual;
    this.rgMeetingType = rgMeetingType;
    this.tvCreatedBy = tvCreatedBy;
    this.txtViewTopic = txtViewTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone tree with no parent and nothing attached; without a parent, the inflater
   * cannot resolve the root's own layout attributes against one.
   */
  @NonNull
  public static FutureSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false stops it from
    // attaching, so the view is added at most once, by the flag check below.
    View root = inflater.inflate(R.layout.future_safety_meeting, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureSafetyMeetingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that was
    // not found for the error message.
    int id;
    // Each lookup leaves this labeled block on the first null, skipping the remaining lookups and
    // the constructor. For example, if et_time and fl_date_time are found but let_attendees is
    // not, control jumps past the return with id equal to R.id.let_attendees, and let_date through
    // txtViewTopic are never searched.
    missingId: {
      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.fl_date_time;
      FrameLayout flDateTime = ViewBindings.findChildViewById(rootView, id);
      if (flDateTime == null) {
        break missingId;
      }

      id = R.id.let_attendees;
      LinearEditTextView letAttendees = ViewBindings.findChildViewById(rootView, id);
      if (letAttendees == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_leader;
      LinearEditTextView letLeader = ViewBindings.findChildViewById(rootView, id);
      if (letLeader == null) {
        break missingId;
      }

      id = R.id.let_topic_name;
      LinearEditTextView letTopicName = ViewBindings.findChildViewById(rootView, id);
      if (letTopicName == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioButton rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbIndividual;
      RadioButton rbIndividual = ViewBindings.findChildViewById(rootView, id);
      if (rbIndividual == null) {
        break missingId;
      }

      id = R.id.rgMeetingType;
      RadioGroup rgMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (rgMeetingType == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      CustomTextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtViewTopic;
      LanguageTextView txtViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTopic == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FutureSafetyMeetingBinding((LinearLayout) rootView, etTime, flDateTime,
          letAttendees, letDate, letLeader, letTopicName, rbGroup, rbIndividual, rgMeetingType,
          tvCreatedBy, txtViewTopic);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming only the first absent ID,
    // because later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
