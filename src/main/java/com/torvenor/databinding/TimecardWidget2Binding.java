/*
 * Holds typed references to the fifteen views of the timecard_widget2 layout under a LinearLayout
 * root, so callers reach them as fields instead of through repeated findViewById calls. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * hand an existing view tree to bind directly. bind looks up each required child in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name. Only when
 * every lookup succeeds does it build the instance through the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class TimecardWidget2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as LinearLayout; bind
   * casts the passed view to this type, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llActionButton;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llResume;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llUpdateWidget;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoginMessage;

  @NonNull
  public final TextView tvTimerLabel;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvUserCompanyName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null;
   * each field is final and assigned exactly once here.
   */
  private TimecardWidget2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llActionButton, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llPause, @NonNull LinearLayout llResume, @NonNull LinearLayout llStart,
      @NonNull LinearLayout llStop, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llUpdateWidget, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoginMessage, @NonNull TextView tvTimerLabel,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvUserCompanyName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llActionButton = llActionButton;
    this.llHeader = llHeader;
    this.llPause = llPause;
    this.llResume = llResume;
    this.llStart = llStart;
    this.llStop = llStop;
    this.llTimer = llTimer;
    this.llUpdateWidget = llUpdateWidget;
    this.progressBar = progressBar;
    this.tvLoginMessage = tvLoginMessage;
    this.tvTimerLabel = tvTimerLabel;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUserCompanyName = tvUserCompanyName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static TimecardWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, but attachToRoot is always false here; attaching is left to the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.timecard_widget2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static TimecardWidget2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the only path to a successful return; any break skips the constructor
    // call and falls through to the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.iv_refresh;
      // A null result means no view with this id was found under rootView; a view with the id but
      // of another class fails instead with ClassCastException on this assignment. The order of
      // these lookups decides which id is reported when several are absent.
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_action_button;
      LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_pause;
      LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.ll_resume;
      LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_update_widget;
      LinearLayout llUpdateWidget = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateWidget == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_login_message;
      TextView tvLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMessage == null) {
        break missingId;
      }

      id = R.id.tv_timer_label;
      TextView tvTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerLabel == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_user_company_name;
      TextView tvUserCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with a missing-view message.
      return new TimecardWidget2Binding((LinearLayout) rootView, ivRefresh, llActionButton,
          llHeader, llPause, llResume, llStart, llStop, llTimer, llUpdateWidget, progressBar,
          tvLoginMessage, tvTimerLabel, tvUpdateTime, tvUserCompanyName, tvUserName);
    }
    // Example: if tv_update_time is absent, the first twelve lookups pass, id holds
    // R.id.tv_update_time, and getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks any of the bound ids fails only at
    // runtime, on the first bind call against it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
