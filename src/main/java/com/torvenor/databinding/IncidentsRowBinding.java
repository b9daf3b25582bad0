/*
 * Wraps one inflated incidents_row layout in a binding that exposes its LinearLayout root and six
 * required children through final fields. inflate creates the tree and delegates to bind. bind
 * resolves the children by id in a fixed order and throws a NullPointerException carrying the
 * resource name of the first one missing.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class IncidentsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching below the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView projetcName;

  @NonNull
  public final CustomTextView textdate;

  @NonNull
  public final CustomTextView textmileDriven;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView typeName;

  /**
   * Private, so the only way to obtain an instance is through bind, after all six lookups have
   * succeeded.
   */
  private IncidentsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull CustomTextView projetcName, @NonNull CustomTextView textdate,
      @NonNull CustomTextView textmileDriven, @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView typeName) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.projetcName = projetcName;
    this.textdate = textdate;
    this.textmileDriven = textmileDriven;
    this.tvDescription = tvDescription;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent only on request. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.incidents_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentsRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup and read only after a break. For example, if textdate
    // is missing, clickArea and projetcName were found, id holds R.id.textdate, and
    // textmileDriven, tv_description and typeName are never searched.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.projetcName;
      CustomTextView projetcName = ViewBindings.findChildViewById(rootView, id);
      if (projetcName == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      id = R.id.textmileDriven;
      CustomTextView textmileDriven = ViewBindings.findChildViewById(rootView, id);
      if (textmileDriven == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.typeName;
      CustomTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, since the cast throws ClassCastException for any
      // other root type.
      return new IncidentsRowBinding((LinearLayout) rootView, clickArea, projetcName, textdate,
          textmileDriven, tvDescription, typeName);
    }
    // Converts the failed id to its full resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
