/*
 * Binds the filter_sc_layout resource and exposes an apply/reset button binding plus
 * TextInputFieldView inputs for directory, project and record status. inflate creates the
 * LinearLayout tree and calls bind, which resolves the four children by ID. bind either returns a
 * fully populated binding or throws a NullPointerException naming the first ID it could not find.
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

public final class FilterScLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfDirectory;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FilterScLayoutBinding(@NonNull LinearLayout rootView, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfDirectory, @NonNull TextInputFieldView tfProject,
      @NonNull TextInputFieldView tfRecordStatus) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but the view is attached only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.filter_sc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is inBtn, tfDirectory, tfProject, tfRecordStatus. Only the first absent view is
    // reported, even when several are missing.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfDirectory;
      TextInputFieldView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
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

      return new FilterScLayoutBinding((LinearLayout) rootView, binding_inBtn, tfDirectory,
          tfProject, tfRecordStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
