/*
 * Binds the filter_safety_meetings_layout resource: an apply/reset button binding plus
 * TextInputFieldView inputs for employee, project, record status and topic name. Either inflate
 * overload produces the LinearLayout root and passes it to bind, which finds each child by ID in a
 * fixed order. The binding is created only when all five are present. The first absent one ends
 * the search with a NullPointerException carrying its resource name.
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

public final class FilterSafetyMeetingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfEmployee;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfTopicName;

  private FilterSafetyMeetingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BtnApplyResetBinding inBtn, @NonNull TextInputFieldView tfEmployee,
      @NonNull TextInputFieldView tfProject, @NonNull TextInputFieldView tfRecordStatus,
      @NonNull TextInputFieldView tfTopicName) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfEmployee = tfEmployee;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfTopicName = tfTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSafetyMeetingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSafetyMeetingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_safety_meetings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSafetyMeetingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inBtn;
      // The inBtn view is typed only as View because it goes straight to BtnApplyResetBinding.bind
      // and is not stored.
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfEmployee;
      // findChildViewById returns the view at the assigned type. If the view with this ID is of
      // another class, this fails with ClassCastException, not the missing-view error.
      TextInputFieldView tfEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tfEmployee == null) {
        break missingId;
      }

      id = R.id.tfProject;
      TextInputFieldView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      TextInputFieldView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfTopicName;
      TextInputFieldView tfTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tfTopicName == null) {
        break missingId;
      }

      return new FilterSafetyMeetingsLayoutBinding((LinearLayout) rootView, binding_inBtn,
          tfEmployee, tfProject, tfRecordStatus, tfTopicName);
    }
    // id holds the last ID tried, which is the missing one, because each successful lookup is
    // followed by the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
