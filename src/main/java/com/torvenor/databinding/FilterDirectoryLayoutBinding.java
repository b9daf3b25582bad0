/*
 * Binds a filter form, rooted in a LinearLayout, to its two LinearLayout sections, eleven text
 * input fields and an included apply/reset button layout. inflate creates the form and hands its
 * root to bind; bind resolves the views by id in a fixed order, wrapping the included button
 * layout in its own binding as soon as its root is found. Only when every lookup succeeds is the
 * binding built; otherwise bind throws, naming the first absent id. The fields are final and set
 * once, so a caller can keep the instance for the life of the view.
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

public final class FilterDirectoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding over the included button layout rather than a plain view, so the
   * buttons are reached through this object.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final LinearLayout llForDir;

  @NonNull
  public final LinearLayout llForLead;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfProjectType;

  @NonNull
  public final TextInputFieldView tfQuality;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfRefSource;

  @NonNull
  public final TextInputFieldView tfSalesRep;

  @NonNull
  public final TextInputFieldView tfStage;

  @NonNull
  public final TextInputFieldView tfStartDate;

  @NonNull
  public final TextInputFieldView tfTags;

  @NonNull
  public final TextInputFieldView tfType;

  /**
   * Private and called only by bind after all thirteen lookups succeed, which keeps every field
   * non-null.
   */
  private FilterDirectoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BtnApplyResetBinding inBtn, @NonNull LinearLayout llForDir,
      @NonNull LinearLayout llForLead, @NonNull TextInputFieldView tfEndDate,
      @NonNull TextInputFieldView tfProjectType, @NonNull TextInputFieldView tfQuality,
      @NonNull TextInputFieldView tfRecordStatus, @NonNull TextInputFieldView tfRefSource,
      @NonNull TextInputFieldView tfSalesRep, @NonNull TextInputFieldView tfStage,
      @NonNull TextInputFieldView tfStartDate, @NonNull TextInputFieldView tfTags,
      @NonNull TextInputFieldView tfType) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.llForDir = llForDir;
    this.llForLead = llForLead;
    this.tfEndDate = tfEndDate;
    this.tfProjectType = tfProjectType;
    this.tfQuality = tfQuality;
    this.tfRecordStatus = tfRecordStatus;
    this.tfRefSource = tfRefSource;
    this.tfSalesRep = tfSalesRep;
    this.tfStage = tfStage;
    this.tfStartDate = tfStartDate;
    this.tfTags = tfTags;
    this.tfType = tfType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the form's own root instead of the parent;
    // the parent only provides layout params.
    View root = inflater.inflate(R.layout.filter_directory_layout, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDirectoryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming that view; construction is reached
    // only when none failed.
    missingId: {
      id = R.id.inBtn;
      // Looked up as a plain View because the id belongs to an included layout whose type is
      // handled by its own binding.
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Runs before the remaining lookups; any exception from BtnApplyResetBinding.bind leaves
      // this method directly, bypassing the missing-id report below.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.llForDir;
      LinearLayout llForDir = ViewBindings.findChildViewById(rootView, id);
      if (llForDir == null) {
        break missingId;
      }

      id = R.id.llForLead;
      LinearLayout llForLead = ViewBindings.findChildViewById(rootView, id);
      if (llForLead == null) {
        break missingId;
      }

      id = R.id.tfEndDate;
      TextInputFieldView tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      TextInputFieldView tfProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfQuality;
      TextInputFieldView tfQuality = ViewBindings.findChildViewById(rootView, id);
      if (tfQuality == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      TextInputFieldView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfRefSource;
      TextInputFieldView tfRefSource = ViewBindings.findChildViewById(rootView, id);
      if (tfRefSource == null) {
        break missingId;
      }

      id = R.id.tfSalesRep;
      TextInputFieldView tfSalesRep = ViewBindings.findChildViewById(rootView, id);
      if (tfSalesRep == null) {
        break missingId;
      }

      id = R.id.tfStage;
      TextInputFieldView tfStage = ViewBindings.findChildViewById(rootView, id);
      if (tfStage == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      TextInputFieldView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      id = R.id.tfTags;
      TextInputFieldView tfTags = ViewBindings.findChildViewById(rootView, id);
      if (tfTags == null) {
        break missingId;
      }

      // Order decides the reported id: with tfStage and tfType both missing, the block exits at
      // tfStage and only that id appears in the message.
      id = R.id.tfType;
      TextInputFieldView tfType = ViewBindings.findChildViewById(rootView, id);
      if (tfType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FilterDirectoryLayoutBinding((LinearLayout) rootView, binding_inBtn, llForDir,
          llForLead, tfEndDate, tfProjectType, tfQuality, tfRecordStatus, tfRefSource, tfSalesRep,
          tfStage, tfStartDate, tfTags, tfType);
    }
    // id holds the view whose lookup failed; getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
