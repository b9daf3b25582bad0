/*
 * Binds the timecard_widget layout to final fields: a LinearLayout root holding an
 * AppCompatImageView, a nested LinearLayout, four LanguageTextView fields and a CustomTextView.
 * Both inflate methods end in bind, which checks each required child in order and throws, naming
 * the first one that is missing. Otherwise it builds the instance through the private constructor.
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

public final class TimecardWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivProject;

  /**
   * Always the same object as rootView: bind takes it from the root instead of searching for it by
   * id, so no missing-view check covers it.
   */
  @NonNull
  public final LinearLayout layoutTimeCard;

  @NonNull
  public final LinearLayout llTimecard;

  @NonNull
  public final LanguageTextView pauseBtn;

  @NonNull
  public final LanguageTextView resumeBtn;

  @NonNull
  public final LanguageTextView startBtn;

  @NonNull
  public final LanguageTextView stopBtn;

  @NonNull
  public final CustomTextView txtTimeCardProject;

  private TimecardWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivProject, @NonNull LinearLayout layoutTimeCard,
      @NonNull LinearLayout llTimecard, @NonNull LanguageTextView pauseBtn,
      @NonNull LanguageTextView resumeBtn, @NonNull LanguageTextView startBtn,
      @NonNull LanguageTextView stopBtn, @NonNull CustomTextView txtTimeCardProject) {
    this.rootView = rootView;
    this.ivProject = ivProject;
    this.layoutTimeCard = layoutTimeCard;
    this.llTimecard = llTimecard;
    this.pauseBtn = pauseBtn;
    this.resumeBtn = resumeBtn;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
    this.txtTimeCardProject = txtTimeCardProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timecard_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup throws while the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static TimecardWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_project;
      AppCompatImageView ivProject = ViewBindings.findChildViewById(rootView, id);
      if (ivProject == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if later children are also missing.
      LinearLayout layoutTimeCard = (LinearLayout) rootView;

      id = R.id.ll_timecard;
      LinearLayout llTimecard = ViewBindings.findChildViewById(rootView, id);
      if (llTimecard == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      LanguageTextView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.resumeBtn;
      LanguageTextView resumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeBtn == null) {
        break missingId;
      }

      id = R.id.startBtn;
      LanguageTextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      LanguageTextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.txtTimeCardProject;
      CustomTextView txtTimeCardProject = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCardProject == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutTimeCard, so getRoot() and
      // layoutTimeCard return one and the same view.
      return new TimecardWidgetBinding((LinearLayout) rootView, ivProject, layoutTimeCard,
          llTimecard, pauseBtn, resumeBtn, startBtn, stopBtn, txtTimeCardProject);
    }
    // Example: if pauseBtn is absent, ivProject and ll_timecard pass, id holds R.id.pauseBtn, and
    // its full resource name ends the message; resumeBtn, startBtn, stopBtn and txtTimeCardProject
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
