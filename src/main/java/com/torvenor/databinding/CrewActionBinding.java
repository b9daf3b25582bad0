/*
 * Turns the crew_action layout into a typed holder: a LinearLayout root plus six required
 * children, namely two CustomTextView buttons, a CustomLanguageCheckBox, two LinearLayout
 * containers and a CustomEditText. Both inflate overloads build the tree and end in bind, which
 * can also be called on a tree inflated elsewhere. bind either returns a binding with every field
 * set or throws, so code holding a binding needs no null checks on its views.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CrewActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView buttonNo;

  @NonNull
  public final CustomTextView buttonYes;

  @NonNull
  public final CustomLanguageCheckBox checkBox;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomEditText editdesc;

  @NonNull
  public final LinearLayout injuryLayout;

  /**
   * Private so that every instance comes from bind, after each argument has passed its null check;
   * references are stored as given.
   */
  private CrewActionBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView buttonNo,
      @NonNull CustomTextView buttonYes, @NonNull CustomLanguageCheckBox checkBox,
      @NonNull LinearLayout descriptionLayout, @NonNull CustomEditText editdesc,
      @NonNull LinearLayout injuryLayout) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.checkBox = checkBox;
    this.descriptionLayout = descriptionLayout;
    this.editdesc = editdesc;
    this.injuryLayout = injuryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root carries none
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: parent still supplies LayoutParams, and adding
    // by hand keeps root, not parent, as the view passed to bind. A true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.crew_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.button_No;
      CustomTextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      CustomTextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CustomLanguageCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.injuryLayout;
      LinearLayout injuryLayout = ViewBindings.findChildViewById(rootView, id);
      if (injuryLayout == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new CrewActionBinding((LinearLayout) rootView, buttonNo, buttonYes, checkBox,
          descriptionLayout, editdesc, injuryLayout);
    }
    // Example: if the first three views are found but editdesc is not, id holds R.id.editdesc,
    // injuryLayout is never searched, and the message ends in package:id/editdesc form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
