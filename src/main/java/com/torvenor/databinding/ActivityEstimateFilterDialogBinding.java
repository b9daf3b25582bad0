/*
 * Holds typed references to the views of the estimate filter layout, so callers never look views
 * up themselves. Both inflate methods end in bind, and a caller that already has an inflated root
 * can call bind directly. bind finds each required view in a fixed order and binds the two
 * included sub-layouts through their own binding classes. It constructs the instance only when
 * every lookup succeeds; otherwise it throws, naming the first ID that was absent. All references
 * are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Binding for R.layout.activity_estimate_filter_dialog, the estimate list filter: project, customer
 * (directory), project manager, project type, status and record status, the date range, the
 * template check box and the Apply and Reset buttons. Every view is required.
 */
public final class ActivityEstimateFilterDialogBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, so callers can reach the root view but never reassign
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbTemplate;

  /**
   * Holds the binding built from an included layout rather than a widget, so the button views
   * inside are reached through inBtn's own fields; inDate works the same way.
   */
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
  public final FilterOptionView tfProjectManager;

  @NonNull
  public final FilterOptionView tfProjectType;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityEstimateFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomLanguageCheckBox cbTemplate, @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate, @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfProjectManager, @NonNull FilterOptionView tfProjectType, @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cbTemplate = cbTemplate;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfProjectManager = tfProjectManager;
    this.tfProjectType = tfProjectType;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstimateFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, inflation applies no parent layout params to the root
    // and leaves it detached; the caller must add it to a window or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimateFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root rather than the parent, which is the
    // view bind needs; attachment is done below instead. attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_estimate_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstimateFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below and skips construction.
    // Because id is set just before each lookup, it still holds the failing ID when control leaves
    // the block.
    missingId: {
      id = R.id.cbTemplate;
      CustomLanguageCheckBox cbTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cbTemplate == null) {
        break missingId;
      }

      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The child bind runs its own checks before any later lookup here, and nothing in this
      // method catches what it throws.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = ViewBindings.findChildViewById(rootView, id);
      if (inDate == null) {
        break missingId;
      }
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfProjectManager;
      FilterOptionView tfProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectManager == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      FilterOptionView tfProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEstimateFilterDialogBinding((LinearLayout) rootView, cbTemplate, binding_inBtn, binding_inDate, ivClose, tfDirectory, tfProject, tfProjectManager, tfProjectType, tfRecordStatus, tfStatus, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message. For example, if tfProject is
    // missing, the lookups for cbTemplate through tfDirectory have passed, id holds
    // R.id.tfProject, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
