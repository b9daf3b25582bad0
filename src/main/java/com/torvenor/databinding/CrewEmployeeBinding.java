/*
 * Turns the crew_employee layout, a LinearLayout root with three CustomTextView children, into a
 * typed holder. inflate builds the tree and passes its root to bind, which resolves the children
 * by id and either returns a fully set binding or throws naming the first id it could not find.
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

public final class CrewEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtname;

  @NonNull
  public final CustomTextView txttime;

  private CrewEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtname,
      @NonNull CustomTextView txttime) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtname = txtname;
    this.txttime = txttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies LayoutParams here; the add is done in the next step so
    // bind receives root rather than parent.
    View root = inflater.inflate(R.layout.crew_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewEmployeeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.txtDescription;
      // The generic lookup casts to this variable's type, so a view with this id but another class
      // throws ClassCastException instead of the missing-view message.
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txttime;
      CustomTextView txttime = ViewBindings.findChildViewById(rootView, id);
      if (txttime == null) {
        break missingId;
      }

      return new CrewEmployeeBinding((LinearLayout) rootView, txtDescription, txtname, txttime);
    }
    // Example: with txtDescription and txtname present but txttime absent, id still holds
    // R.id.txttime and the message ends with package:id/txttime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
