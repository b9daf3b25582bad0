/*
 * Binds the filter_incident layout, which has an apply/reset include and five text input fields
 * for directory, dates, project and type. Callers get an instance from inflate or bind, and
 * inflate always hands its root to bind. bind checks the ids in a fixed order, turns the inBtn
 * view into a BtnApplyResetBinding on the way, and throws on the first view that is absent. The
 * private constructor only stores what bind found, so a returned object never holds a null field.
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
import com.torvenor.ui.views.TextInputFieldView;

/**
 * Reachable only through bind; every field is final and non-null once construction finishes.
 */
public final class FilterIncidentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The apply/reset controls are reached through this nested binding rather than through the view
   * with id inBtn.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfDirectory;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfStartDate;

  @NonNull
  public final TextInputFieldView tfType;

  private FilterIncidentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BtnApplyResetBinding inBtn, @NonNull TextInputFieldView tfDirectory,
      @NonNull TextInputFieldView tfEndDate, @NonNull TextInputFieldView tfProject,
      @NonNull TextInputFieldView tfStartDate, @NonNull TextInputFieldView tfType) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfDirectory = tfDirectory;
    this.tfEndDate = tfEndDate;
    this.tfProject = tfProject;
    this.tfStartDate = tfStartDate;
    this.tfType = tfType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterIncidentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the caller to add
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterIncidentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives parent-matched layout params without adding the
    // view; addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_incident_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterIncidentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run inBtn, tfDirectory, tfEndDate, tfProject, tfStartDate, tfType; if tfDirectory
    // and tfType were both absent, the message would name only tfDirectory.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Built immediately after its view is found, before the five field lookups that follow.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfDirectory;
      TextInputFieldView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfEndDate;
      TextInputFieldView tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfProject;
      TextInputFieldView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      TextInputFieldView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      id = R.id.tfType;
      TextInputFieldView tfType = ViewBindings.findChildViewById(rootView, id);
      if (tfType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; another type would throw
      // ClassCastException here even though every child was found.
      return new FilterIncidentLayoutBinding((LinearLayout) rootView, binding_inBtn, tfDirectory,
          tfEndDate, tfProject, tfStartDate, tfType);
    }
    // Only a break reaches this line, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
