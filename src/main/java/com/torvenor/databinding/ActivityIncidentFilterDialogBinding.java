/*
 * Binds the views of the incident filter dialog layout into typed public fields so callers need no
 * findViewById calls. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child by id and wraps the two included sub-layouts in their own bindings.
 * It throws at once if any view is absent, so a returned binding always has every field set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityIncidentFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfType;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityIncidentFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfType,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfType = tfType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top-level view, which is what a dialog or parent should display or add.
    return rootView;
  }

  @NonNull
  public static ActivityIncidentFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned hierarchy is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidentFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and the view is
    // added below only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_incident_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidentFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break out of this labeled block skips the return and reaches the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      // The included button layout is bound through its own binding, which applies its own
      // required-view checks.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = rootView.findViewById(id);
      if (inDate == null) {
        break missingId;
      }
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = rootView.findViewById(id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = rootView.findViewById(id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfType;
      FilterOptionView tfType = rootView.findViewById(id);
      if (tfType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityIncidentFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfDirectory, tfProject, tfType, tvTitle);
    }
    // If, for example, tfProject is missing, id is R.id.tfProject here and the exception message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
