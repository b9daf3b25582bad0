/*
 * Maps the individual_safety_meeting layout onto a binding with a LinearLayout root and ten
 * required descendant views held in final fields. inflate builds the tree and passes the root to
 * bind. bind looks up the ten ids one after another and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first id that failed, and the binding is
 * not created. Callers use getRoot to insert the tree and the public fields to read or change the
 * individual views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class IndividualSafetyMeetingBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. The cast in bind means the layout's root must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final FrameLayout flDateTime;

  /**
   * Four fields share the LinearEditTextView type, and bind tells them apart only by id
   * (let_attendees, let_date, let_project, let_topic_name). If two of these ids were swapped in
   * the layout, the fields would swap with no error.
   */
  @NonNull
  public final LinearEditTextView letAttendees;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letTopicName;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final CustomTextView tvMarkComplete;

  @NonNull
  public final LanguageTextView txtViewTopic;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check.
   */
  private IndividualSafetyMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbTerms, @NonNull CustomEditText etTime, @NonNull FrameLayout flDateTime,
      @NonNull LinearEditTextView letAttendees, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letTopicName,
      @NonNull LinearLayout llTerm, @NonNull CustomTextView tvMarkComplete,
      @NonNull LanguageTextView txtViewTopic) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
    this.etTime = etTime;
    this.flDateTime = flDateTime;
    this.letAttendees = letAttendees;
    this.letDate = letDate;
    this.letProject = letProject;
    this.letTopicName = letTopicName;
    this.llTerm = llTerm;
    this.tvMarkComplete = tvMarkComplete;
    this.txtViewTopic = txtViewTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The caller must add getRoot to a container, and
   * the root gets no parent-derived layout params.
   */
  @NonNull
  public static IndividualSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualSafetyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only in the step below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.individual_safety_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualSafetyMeetingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order the fields are declared, and each one records its id first. For
    // example, if tv_mark_complete is missing, the eight earlier views were found, id holds
    // R.id.tv_mark_complete, and txtViewTopic is never looked up.
    missingId: {
      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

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

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_topic_name;
      LinearEditTextView letTopicName = ViewBindings.findChildViewById(rootView, id);
      if (letTopicName == null) {
        break missingId;
      }

      id = R.id.llTerm;
      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.tv_mark_complete;
      CustomTextView tvMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkComplete == null) {
        break missingId;
      }

      id = R.id.txtViewTopic;
      LanguageTextView txtViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTopic == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new IndividualSafetyMeetingBinding((LinearLayout) rootView, cbTerms, etTime,
          flDateTime, letAttendees, letDate, letProject, letTopicName, llTerm, tvMarkComplete,
          txtViewTopic);
    }
    // Reports the failed view by its full resource name, taken from the id left by the last lookup
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
