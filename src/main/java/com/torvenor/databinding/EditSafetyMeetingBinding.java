/*
 * Holds typed references to ten views of the edit_safety_meeting layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called directly on an
 * existing tree. bind finds each view by id in a fixed order and hands them all to the private
 * constructor. If any lookup fails, binding stops and a NullPointerException names the missing id,
 * so a returned instance has every field set. Every field is a plain view; no included layout is
 * wrapped in a nested binding.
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

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class EditSafetyMeetingBinding implements ViewBinding {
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
  public final LinearEditTextView letMeetingLeader;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letTopicName;

  @NonNull
  public final CustomTextView tvAddSignatures;

  @NonNull
  public final CustomTextView tvMarkComplete;

  @NonNull
  public final LanguageTextView txtViewTopic;

  /**
   * Private; reached only from bind after all ten lookups succeed, so no argument is null.
   */
  private EditSafetyMeetingBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etTime,
      @NonNull FrameLayout flDateTime, @NonNull LinearEditTextView letAttendees,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letMeetingLeader,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letTopicName,
      @NonNull CustomTextView tvAddSignatures, @NonNull CustomTextView tvMarkComplete,
      @NonNull LanguageTextView txtViewTopic) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.flDateTime = flDateTime;
    this.letAttendees = letAttendees;
    this.letDate = letDate;
    this.letMeetingLeader = letMeetingLeader;
    this.letProject = letProject;
    this.letTopicName = letTopicName;
    this.tvAddSignatures = tvAddSignatures;
    this.tvMarkComplete = tvMarkComplete;
    this.txtViewTopic = txtViewTopic;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so this call returns the layout's own root rather than
    // the parent. When a parent is given, it still provides layout params.
    View root = inflater.inflate(R.layout.edit_safety_meeting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSafetyMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the view that failed. For
    // example, a layout lacking tv_mark_complete passes the first eight checks and reports
    // R.id.tv_mark_complete.
    missingId: {
      id = R.id.et_time;
      CustomEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.fl_date_time;
      FrameLayout flDateTime = rootView.findViewById(id);
      if (flDateTime == null) {
        break missingId;
      }

      id = R.id.let_attendees;
      LinearEditTextView letAttendees = rootView.findViewById(id);
      if (letAttendees == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_meeting_leader;
      LinearEditTextView letMeetingLeader = rootView.findViewById(id);
      if (letMeetingLeader == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_topic_name;
      LinearEditTextView letTopicName = rootView.findViewById(id);
      if (letTopicName == null) {
        break missingId;
      }

      id = R.id.tv_add_signatures;
      CustomTextView tvAddSignatures = rootView.findViewById(id);
      if (tvAddSignatures == null) {
        break missingId;
      }

      id = R.id.tv_mark_complete;
      CustomTextView tvMarkComplete = rootView.findViewById(id);
      if (tvMarkComplete == null) {
        break missingId;
      }

      id = R.id.txtViewTopic;
      LanguageTextView txtViewTopic = rootView.findViewById(id);
      if (txtViewTopic == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a tree whose root is another type,
      // after all lookups have passed.
      return new EditSafetyMeetingBinding((LinearLayout) rootView, etTime, flDateTime, letAttendees,
          letDate, letMeetingLeader, letProject, letTopicName, tvAddSignatures, tvMarkComplete,
          txtViewTopic);
    }
    // Resolves the failed id to its full resource name, so the message shows which view is missing
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
