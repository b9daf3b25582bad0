/*
 * Gives typed access to the views of the lead filter dialog layout: a button row, a date range, a
 * close icon, a title and six filter option views. inflate creates the layout and forwards its
 * root to bind. bind finds each required view by ID in declaration order and wraps the two
 * included sections in their own bindings. Once all are present it returns one instance holding
 * them. The first ID that finds nothing is turned into a resource name and thrown in a
 * NullPointerException.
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

/**
 * bind is the only caller of the private constructor, and only after all eleven references are
 * known non-null.
 */
public final class ActivityLeadFilterDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot returns for attaching to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings for the included button and date sections, built from the views found under
   * R.id.inBtn and R.id.inDate.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Filter option views for project type, quality, record status, referral source, sales rep and
   * stage; each is looked up under the ID matching its field name.
   */
  @NonNull
  public final FilterOptionView tfProjectType;

  @NonNull
  public final FilterOptionView tfQuality;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfRefSource;

  @NonNull
  public final FilterOptionView tfSalesRep;

  @NonNull
  public final FilterOptionView tfStage;

  /**
   * Bound from R.id.tv_title, whose spelling differs from the field name.
   */
  @NonNull
  public final CustomTextView tvTitle;

  private ActivityLeadFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfProjectType,
      @NonNull FilterOptionView tfQuality, @NonNull FilterOptionView tfRecordStatus,
      @NonNull FilterOptionView tfRefSource, @NonNull FilterOptionView tfSalesRep,
      @NonNull FilterOptionView tfStage, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfProjectType = tfProjectType;
    this.tfQuality = tfQuality;
    this.tfRecordStatus = tfRecordStatus;
    this.tfRefSource = tfRefSource;
    this.tfSalesRep = tfSalesRep;
    this.tfStage = tfStage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the root below; the parent is
    // passed only to build suitable layout params.
    View root = inflater.inflate(R.layout.activity_lead_filter_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadFilterDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    // Lookups run in field order, so the order decides which ID is reported; if tfQuality and
    // tfStage are both missing, tfQuality is named.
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
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      // A view of another class under this ID throws ClassCastException here rather than being
      // reported as missing.
      FilterOptionView tfProjectType = (FilterOptionView) rootView.findViewById(id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfQuality;
      FilterOptionView tfQuality = (FilterOptionView) rootView.findViewById(id);
      if (tfQuality == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = (FilterOptionView) rootView.findViewById(id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfRefSource;
      FilterOptionView tfRefSource = (FilterOptionView) rootView.findViewById(id);
      if (tfRefSource == null) {
        break missingId;
      }

      id = R.id.tfSalesRep;
      FilterOptionView tfSalesRep = (FilterOptionView) rootView.findViewById(id);
      if (tfSalesRep == null) {
        break missingId;
      }

      id = R.id.tfStage;
      FilterOptionView tfStage = (FilterOptionView) rootView.findViewById(id);
      if (tfStage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the passed root view to be a LinearLayout; any other root type throws at this
      // cast.
      return new ActivityLeadFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfProjectType, tfQuality, tfRecordStatus, tfRefSource, tfSalesRep,
          tfStage, tvTitle);
    }
    // Reaching here means a break fired, so id holds the ID that failed. If only tfStage is
    // absent, id is R.id.tfStage, and its resource name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
