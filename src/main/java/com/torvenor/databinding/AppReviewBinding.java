/*
 * Binds the app_review layout to typed fields: a description LinearLayout, four CustomTextViews
 * and a top RelativeLayout under a RelativeLayout root. Both inflate methods produce the view tree
 * and delegate to bind. bind resolves all six children in a fixed order before constructing the
 * binding. The first missing child aborts with a NullPointerException that names its ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class AppReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomTextView rateAppBtn;

  @NonNull
  public final CustomTextView remindMeBtn;

  @NonNull
  public final CustomTextView remindMeBtnNotNow;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The constructor is private and only stores views that bind has already found, so no field is
   * ever null.
   */
  private AppReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull CustomTextView rateAppBtn,
      @NonNull CustomTextView remindMeBtn, @NonNull CustomTextView remindMeBtnNotNow,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.rateAppBtn = rateAppBtn;
    this.remindMeBtn = remindMeBtn;
    this.remindMeBtnNotNow = remindMeBtnNotNow;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added with addView
    // afterwards.
    View root = inflater.inflate(R.layout.app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup jumps past the return to the error code below. Falling through is only
    // possible when all six views exist.
    missingId: {
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.rateAppBtn;
      CustomTextView rateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtn == null) {
        break missingId;
      }

      // remindMeBtn is looked up before remindMeBtnNotNow. If both were missing, the error would
      // name remindMeBtn.
      id = R.id.remindMeBtn;
      CustomTextView remindMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtn == null) {
        break missingId;
      }

      id = R.id.remindMeBtnNotNow;
      CustomTextView remindMeBtnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtnNotNow == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Otherwise a ClassCastException
      // is thrown.
      return new AppReviewBinding((RelativeLayout) rootView, descriptionLayout, rateAppBtn,
          remindMeBtn, remindMeBtnNotNow, textTitle, topLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names the right
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
