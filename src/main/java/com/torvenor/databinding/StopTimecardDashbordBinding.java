/*
 * Binds the stop_timecard_dashbord layout to a RelativeLayout-rooted object with the same ten
 * child fields, ids and lookup order as StopTimecardBinding, so the layout must declare those ids
 * with matching view types. inflate turns the layout into a view and passes its root to bind. bind
 * resolves each child in turn and returns a fully populated instance, or throws at the first
 * missing view. The fields are final and public, so callers read the views directly after binding.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class StopTimecardDashbordBinding implements ViewBinding {
  /**
   * getRoot hands back this view; it is the same object given to bind and is not looked up
   * separately.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView ButtonYes;

  @NonNull
  public final CustomTextView buttonNo;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomEditText editdesc;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CustomTextView stopBtn;

  @NonNull
  public final Switch switchIsinjury;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Every argument is non-null here because bind checks each one before calling.
   */
  private StopTimecardDashbordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView ButtonYes, @NonNull CustomTextView buttonNo,
      @NonNull AppCompatImageView cancel, @NonNull LinearLayout descriptionLayout,
      @NonNull CustomEditText editdesc, @NonNull LinearLayout layout,
      @NonNull CustomTextView stopBtn, @NonNull Switch switchIsinjury,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.ButtonYes = ButtonYes;
    this.buttonNo = buttonNo;
    this.cancel = cancel;
    this.descriptionLayout = descriptionLayout;
    this.editdesc = editdesc;
    this.layout = layout;
    this.stopBtn = stopBtn;
    this.switchIsinjury = switchIsinjury;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopTimecardDashbordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopTimecardDashbordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A parent, when present, only lends layout parameters, and
    // the view returned is the layout's own root.
    View root = inflater.inflate(R.layout.stop_timecard_dashbord, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopTimecardDashbordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Button_yes;
      // Each lookup scans only the descendants of rootView, so rootView's own id never matches.
      CustomTextView ButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (ButtonYes == null) {
        break missingId;
      }

      id = R.id.button_No;
      CustomTextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      // stopBtn is checked after layout, so if both are missing the exception names layout.
      CustomTextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.switchIsinjury;
      Switch switchIsinjury = ViewBindings.findChildViewById(rootView, id);
      if (switchIsinjury == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // exception.
      return new StopTimecardDashbordBinding((RelativeLayout) rootView, ButtonYes, buttonNo, cancel,
          descriptionLayout, editdesc, layout, stopBtn, switchIsinjury, textTitle, topLayout);
    }
    // If only topLayout is missing, all nine earlier lookups succeed and id holds R.id.topLayout
    // when its resource name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
