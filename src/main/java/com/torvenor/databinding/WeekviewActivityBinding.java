/*
 * Gives typed, non-null access to the weekview_activity layout's ten required views, including a
 * WeekView, a Spinner, a CustomEditText, a FloatingActionButton, text and image views and two
 * inner RelativeLayouts, under a RelativeLayout root. Both inflate overloads funnel into bind,
 * which is also the entry point for a root inflated elsewhere. bind checks the children in the
 * same order they are passed to the constructor, and a missing one aborts with an exception naming
 * it, so no partly filled instance is created.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alamkanak.weekview.WeekView;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WeekviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton arcmenuAndroidExampleLayout;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RelativeLayout relativeProjectId1;

  @NonNull
  public final Spinner spinnerview;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtview;

  @NonNull
  public final WeekView weekView;

  /**
   * Only stores references, since bind has already validated each one; rootView stays private and
   * is reached through getRoot.
   */
  private WeekviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton arcmenuAndroidExampleLayout, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView imageView2, @NonNull RelativeLayout relativeProjectId1,
      @NonNull Spinner spinnerview, @NonNull CustomTextView textDate,
      @NonNull CustomTextView timeCard, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtview, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.arcmenuAndroidExampleLayout = arcmenuAndroidExampleLayout;
    this.cancel = cancel;
    this.imageView2 = imageView2;
    this.relativeProjectId1 = relativeProjectId1;
    this.spinnerview = spinnerview;
    this.textDate = textDate;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.txtview = txtview;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attachment during inflation; addView
    // below attaches when requested, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.weekview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekviewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.arcmenu_android_example_layout;
      // Each lookup result is cast to the declared local type, so a view found under this ID but
      // of another class throws ClassCastException at this assignment instead of producing the
      // missing-view message.
      FloatingActionButton arcmenuAndroidExampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcmenuAndroidExampleLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.relativeProjectId1;
      RelativeLayout relativeProjectId1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeProjectId1 == null) {
        break missingId;
      }

      id = R.id.spinnerview;
      Spinner spinnerview = ViewBindings.findChildViewById(rootView, id);
      if (spinnerview == null) {
        break missingId;
      }

      id = R.id.textDate;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtview;
      CustomEditText txtview = ViewBindings.findChildViewById(rootView, id);
      if (txtview == null) {
        break missingId;
      }

      id = R.id.weekView;
      // weekView is the last check; reaching the constructor below means all ten lookups returned
      // a view.
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root itself is never looked up by ID; it is only cast, so a non-RelativeLayout root
      // throws ClassCastException here.
      return new WeekviewActivityBinding((RelativeLayout) rootView, arcmenuAndroidExampleLayout,
          cancel, imageView2, relativeProjectId1, spinnerview, textDate, timeCard, topLayout,
          txtview, weekView);
    }
    // For example, if spinnerview is absent, id holds that ID, and the message ends in a name of
    // the form package:id/spinnerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
