/*
 * Binds a filter dialog layout into a single object: five filter option rows, a close icon, a
 * title and two included sections, one for buttons and one for a start and end date. Callers get
 * the object from inflate, which always ends in bind, or from bind on a view they already hold.
 * bind searches nine IDs in a fixed order and wraps each included section in its own binding as
 * soon as its view is found. It then either returns the full object or throws naming the first
 * absent ID.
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

public final class ActivityStfilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewFilterBtnBinding inBtn;

  /**
   * Child binding for the included date section. Its own views are reached through this object
   * rather than through this class.
   */
  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfPriority;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all ten references non-null. It stores them
   * and does nothing else.
   */
  private ActivityStfilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfPriority, @NonNull FilterOptionView tfProject,
      @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfPriority = tfPriority;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received. The views in the public fields all sit beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStfilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStfilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent supplies layout params
    // while the add is done separately below.
    View root = inflater.inflate(R.layout.activity_stfilter_dialog, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStfilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so a break leaves id pointing at the missing view. For
    // example, if inBtn is present but inDate is absent, inBtn is already bound, the inDate lookup
    // breaks out, and none of the seven later IDs are searched.
    missingId: {
      id = R.id.inBtn;
      View inBtn = rootView.findViewById(id);
      if (inBtn == null) {
        break missingId;
      }
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = rootView.findViewById(id);
      if (inDate == null) {
        break missingId;
      }
      // The found view is handed to the date section's own bind, and that wrapper, not the raw
      // view, goes into the constructor.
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

      id = R.id.tfPriority;
      FilterOptionView tfPriority = rootView.findViewById(id);
      if (tfPriority == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = rootView.findViewById(id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = rootView.findViewById(id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = rootView.findViewById(id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityStfilterDialogBinding((LinearLayout) rootView, binding_inBtn, binding_inDate,
          ivClose, tfDirectory, tfPriority, tfProject, tfRecordStatus, tfStatus, tvTitle);
    }
    // Converts the stored ID to its resource name, so the exception text reads "Missing required
    // view with ID: " followed by a name ending in id/ and the missing view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
