/*
 * Binds the filter_form layout, which has a nested apply/reset binding and three text fields, to
 * typed final fields. Callers go through inflate, which inflates and then delegates, or call bind
 * directly on a root they already hold. bind resolves the children one at a time in declaration
 * order and throws on the first one it cannot find. Either way, the caller gets an object whose
 * fields all refer to views inside the same root.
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
 * Created only by bind; the fields never change after construction.
 */
public final class FilterFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view with id inBtn in BtnApplyResetBinding, so its buttons are reached through that
   * object.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfStartDate;

  private FilterFormLayoutBinding(@NonNull LinearLayout rootView, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfEndDate, @NonNull TextInputFieldView tfProject,
      @NonNull TextInputFieldView tfStartDate) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfEndDate = tfEndDate;
    this.tfProject = tfProject;
    this.tfStartDate = tfStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; whether the view joins the parent is
    // decided by attachToParent.
    View root = inflater.inflate(R.layout.filter_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFormLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is fixed: inBtn, then the end date, project and start date fields. The first one
    // absent ends the search.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // This runs before the date and project fields are checked, so the nested binding exists
      // even when a later lookup fails.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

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

      // Requires the root to be a LinearLayout; the cast is not checked earlier.
      return new FilterFormLayoutBinding((LinearLayout) rootView, binding_inBtn, tfEndDate,
          tfProject, tfStartDate);
    }
    // id keeps the value of the lookup that broke out, which makes the message point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
