/*
 * Binds the filter_project_layout resource and gives typed access to a nested apply/reset button
 * binding and seven TextInputFieldView inputs for customer, contacts, type, record status, status,
 * and start and end dates. Control takes a fixed path: inflate creates the LinearLayout root, adds
 * it to a parent if asked, and then bind resolves every child by ID. A binding object exists only
 * when all eight children were found, because the private constructor is called only after every
 * null check passes.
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

public final class FilterProjectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfCustomer;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfProjectContacts;

  @NonNull
  public final TextInputFieldView tfProjectType;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfStartDate;

  @NonNull
  public final TextInputFieldView tfStatus;

  private FilterProjectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BtnApplyResetBinding inBtn, @NonNull TextInputFieldView tfCustomer,
      @NonNull TextInputFieldView tfEndDate, @NonNull TextInputFieldView tfProjectContacts,
      @NonNull TextInputFieldView tfProjectType, @NonNull TextInputFieldView tfRecordStatus,
      @NonNull TextInputFieldView tfStartDate, @NonNull TextInputFieldView tfStatus) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfCustomer = tfCustomer;
    this.tfEndDate = tfEndDate;
    this.tfProjectContacts = tfProjectContacts;
    this.tfProjectType = tfProjectType;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStartDate = tfStartDate;
    this.tfStatus = tfStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from the parent, while the check below decides attachment.
    View root = inflater.inflate(R.layout.filter_project_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterProjectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it searches, so a break leaves the failing ID in it.
    // Lookups run in a fixed order, and the first absent view stops the search even if later ones
    // are also absent.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfCustomer;
      TextInputFieldView tfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tfCustomer == null) {
        break missingId;
      }

      id = R.id.tfEndDate;
      TextInputFieldView tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfProjectContacts;
      TextInputFieldView tfProjectContacts = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectContacts == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      TextInputFieldView tfProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      TextInputFieldView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      TextInputFieldView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      TextInputFieldView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new FilterProjectLayoutBinding((LinearLayout) rootView, binding_inBtn, tfCustomer,
          tfEndDate, tfProjectContacts, tfProjectType, tfRecordStatus, tfStartDate, tfStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
