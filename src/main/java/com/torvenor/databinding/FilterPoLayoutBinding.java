/*
 * Wraps the view tree of the filter_po_layout resource, whose root must be a LinearLayout, and
 * gives typed references to its apply/reset button group and four TextInputFieldView inputs. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up each required child by
 * ID and constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID not found.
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

public final class FilterPoLayoutBinding implements ViewBinding {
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

  @NonNull
  public final TextInputFieldView tfStatus;

  private FilterPoLayoutBinding(@NonNull LinearLayout rootView, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfDirectory, @NonNull TextInputFieldView tfProject,
      @NonNull TextInputFieldView tfRecordStatus, @NonNull TextInputFieldView tfStatus) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStatus = tfStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand below, so parent only supplies
    // layout parameters. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.filter_po_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that failed.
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

      id = R.id.tfStatus;
      TextInputFieldView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      return new FilterPoLayoutBinding((LinearLayout) rootView, binding_inBtn, tfDirectory,
          tfProject, tfRecordStatus, tfStatus);
    }
    // Example: if tfStatus is missing, id still holds R.id.tfStatus and the message ends with that
    // resource name, in package:id/tfStatus form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
