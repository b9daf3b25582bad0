/*
 * Binds the filter_payments layout, which has an apply/reset include and text fields for
 * directory, project and record status, to typed final fields. Callers use inflate, which inflates
 * and then calls bind, or call bind on a root they already have. bind checks the four required ids
 * in order, builds a BtnApplyResetBinding for inBtn, and throws on the first view it cannot find.
 * A returned instance always has all its fields filled.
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
 * The private constructor means every instance passed through bind's checks.
 */
public final class FilterPaymentsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included apply/reset view, wrapped in its own binding instead of being exposed directly.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfDirectory;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  private FilterPaymentsLayoutBinding(@NonNull LinearLayout rootView, @NonNull BtnApplyResetBinding inBtn,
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
  public static FilterPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view to the parent while still using the parent for
    // layout params; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.filter_payments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPaymentsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is inBtn, tfDirectory, tfProject, tfRecordStatus; when several are absent, only
    // the first is reported.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Built before the three text fields are checked, so it is created even if one of them turns
      // out to be missing.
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

      // The root must be a LinearLayout, or this cast throws after all the children have been
      // found.
      return new FilterPaymentsLayoutBinding((LinearLayout) rootView, binding_inBtn, tfDirectory,
          tfProject, tfRecordStatus);
    }
    // The break leaves id at the failing lookup, which makes the exception name the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
