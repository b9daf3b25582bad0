/*
 * Binds the stop_timecard layout, whose RelativeLayout root holds yes and no buttons, a cancel
 * image, a description area with an edit text, a stop button, an injury switch, a title and nested
 * layouts. Callers create it through inflate or bind. bind resolves ten child views in a fixed
 * order and builds the binding only if each one exists. A failed lookup stops the sequence at once
 * and raises a NullPointerException carrying that view's resource name, so later views are not
 * searched.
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

public final class StopTimecardBinding implements ViewBinding {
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
   * Private; bind is the only path that constructs it, after each of the ten views has been
   * checked for null.
   */
  private StopTimecardBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView ButtonYes,
      @NonNull CustomTextView buttonNo, @NonNull AppCompatImageView cancel,
      @NonNull LinearLayout descriptionLayout, @NonNull CustomEditText editdesc,
      @NonNull LinearLayout layout, @NonNull CustomTextView stopBtn,
      @NonNull Switch switchIsinjury, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout) {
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
  public static StopTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; attaching happens separately
    // below when asked for.
    View root = inflater.inflate(R.layout.stop_timecard, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers who ask to attach
      // must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopTimecardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Button_yes;
      // The order of the lookups below decides which id is reported when several views are
      // missing: the earliest one in this sequence is reported.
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
      CustomTextView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.switchIsinjury;
      // The lookup's result is cast to the platform Switch on assignment, so a view of another
      // type at this id fails with ClassCastException.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new StopTimecardBinding((RelativeLayout) rootView, ButtonYes, buttonNo, cancel,
          descriptionLayout, editdesc, layout, stopBtn, switchIsinjury, textTitle, topLayout);
    }
    // For example, if Button_yes and button_No exist but cancel does not, id holds R.id.cancel and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
