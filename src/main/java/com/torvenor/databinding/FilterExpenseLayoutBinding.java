/*
 * Binds an expense filter form, rooted in a LinearLayout, to seven text input fields and an
 * included apply/reset button layout. inflate creates the form and hands its root to bind; bind
 * resolves each view by id in order, wrapping the included layout in its own binding when found,
 * and returns the binding only if all lookups succeed. Otherwise it throws, naming the first id
 * that was not found.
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

public final class FilterExpenseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included button layout, built by bind from that layout's root view.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfDirectory;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfExpenseBy;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfStartDate;

  @NonNull
  public final TextInputFieldView tfVendor;

  /**
   * Private; bind invokes it only after all eight lookups return non-null, so no field is null.
   */
  private FilterExpenseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BtnApplyResetBinding inBtn, @NonNull TextInputFieldView tfDirectory,
      @NonNull TextInputFieldView tfEndDate, @NonNull TextInputFieldView tfExpenseBy,
      @NonNull TextInputFieldView tfProject, @NonNull TextInputFieldView tfRecordStatus,
      @NonNull TextInputFieldView tfStartDate, @NonNull TextInputFieldView tfVendor) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfDirectory = tfDirectory;
    this.tfEndDate = tfEndDate;
    this.tfExpenseBy = tfExpenseBy;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStartDate = tfStartDate;
    this.tfVendor = tfVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterExpenseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterExpenseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the form's root, which bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.filter_expense_layout, parent, false);
    // attachToParent true with a null parent causes addView to throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterExpenseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming that view, skipping construction.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Any exception from BtnApplyResetBinding.bind exits this method directly, bypassing the
      // missing-id message.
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

      id = R.id.tfExpenseBy;
      TextInputFieldView tfExpenseBy = ViewBindings.findChildViewById(rootView, id);
      if (tfExpenseBy == null) {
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

      id = R.id.tfStartDate;
      TextInputFieldView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so with tfDirectory and tfVendor both missing only
      // tfDirectory is named.
      id = R.id.tfVendor;
      TextInputFieldView tfVendor = ViewBindings.findChildViewById(rootView, id);
      if (tfVendor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterExpenseLayoutBinding((LinearLayout) rootView, binding_inBtn, tfDirectory,
          tfEndDate, tfExpenseBy, tfProject, tfRecordStatus, tfStartDate, tfVendor);
    }
    // id is the view whose lookup failed; getResourceName yields its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
