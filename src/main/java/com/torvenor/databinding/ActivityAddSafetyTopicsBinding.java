/*
 * Binds the activity_add_safety_topics layout: a LinearLayout root holding one CustomHTMLViewer
 * and four LinearEditTextView fields. The inflate overloads and bind follow the same path. Both
 * inflate overloads end in bind, which checks the five IDs in field order and either returns a
 * complete binding or throws a NullPointerException naming the first missing ID.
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
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Its constructor is private, so bind is the only way to get an instance, and all five view fields
 * are then non-null.
 */
public final class ActivityAddSafetyTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHTMLViewer chTopicText;

  @NonNull
  public final LinearEditTextView letLanguage;

  @NonNull
  public final LinearEditTextView letService;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTopicName;

  private ActivityAddSafetyTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHTMLViewer chTopicText, @NonNull LinearEditTextView letLanguage,
      @NonNull LinearEditTextView letService, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTopicName) {
    this.rootView = rootView;
    this.chTopicText = chTopicText;
    this.letLanguage = letLanguage;
    this.letService = letService;
    this.letStatus = letStatus;
    this.letTopicName = letTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSafetyTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSafetyTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToRoot to false still lets LayoutInflater build layout params from the parent.
    // Attaching happens below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_safety_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSafetyTopicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Trace: if ch_topic_text and let_language are found but let_service is not, the block exits
    // holding R.id.let_service. The status and topic-name lookups are then skipped.
    missingId: {
      id = R.id.ch_topic_text;
      CustomHTMLViewer chTopicText = ViewBindings.findChildViewById(rootView, id);
      if (chTopicText == null) {
        break missingId;
      }

      id = R.id.let_language;
      LinearEditTextView letLanguage = ViewBindings.findChildViewById(rootView, id);
      if (letLanguage == null) {
        break missingId;
      }

      id = R.id.let_service;
      LinearEditTextView letService = ViewBindings.findChildViewById(rootView, id);
      if (letService == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_topic_name;
      LinearEditTextView letTopicName = ViewBindings.findChildViewById(rootView, id);
      if (letTopicName == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ActivityAddSafetyTopicsBinding((LinearLayout) rootView, chTopicText, letLanguage,
          letService, letStatus, letTopicName);
    }
    // The resource name turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
