/*
 * Binds the activity_employee_write_ups_preview layout, rooted in a LinearLayout, into typed
 * fields: plain views, custom views and the bindings of included layouts. inflate creates the view
 * tree and passes its root to bind. bind walks the required ids in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it. Each included layout is found
 * by its include id and handed to that layout's own binding class, so its children are checked as
 * part of this bind. Callers reach the views through the public fields and the root through
 * getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityEmployeeWriteUpsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Binding of an included layout, built from the view found under inc_create_by; the other inc
   * fields are set up the same way from their own include ids.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBy;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final PreviewSignatureBinding incPreviewSignature;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llWitnesses;

  @NonNull
  public final LinearLayout llWitnessesName;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDisplineType;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final CustomTextView tvIncident;

  @NonNull
  public final CustomTextView tvOccurrence;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityEmployeeWriteUpsPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBy,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull PreviewSignatureBinding incPreviewSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llWitnesses,
      @NonNull LinearLayout llWitnessesName, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvDisplineType,
      @NonNull CustomTextView tvEmployee, @NonNull CustomTextView tvIncident,
      @NonNull CustomTextView tvOccurrence) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incCreateBy = incCreateBy;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incPreviewSignature = incPreviewSignature;
    this.incTablayout = incTablayout;
    this.llCustomTab = llCustomTab;
    this.llWitnesses = llWitnesses;
    this.llWitnessesName = llWitnessesName;
    this.nsScrollView = nsScrollView;
    this.tvDate = tvDate;
    this.tvDisplineType = tvDisplineType;
    this.tvEmployee = tvEmployee;
    this.tvIncident = tvIncident;
    this.tvOccurrence = tvOccurrence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeWriteUpsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeWriteUpsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_employee_write_ups_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeWriteUpsPreviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it is the id that was not found.
    int id;
    // Any break out of this block skips the return and falls through to the throw. If all lookups
    // succeed, the return leaves the method before the throw is reached.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_create_by;
      // Found as a plain View because only the include's root is needed here; its typed children
      // are resolved by the nested bind call below.
      View incCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBy == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. So if the included layout lacks one of
      // its own views, that binding's error surfaces even when a later id of this layout is also
      // missing.
      CreatedByTextviewBinding binding_incCreateBy = CreatedByTextviewBinding.bind(incCreateBy);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_header_toolbar;
      View incHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_preview_signature;
      View incPreviewSignature = ViewBindings.findChildViewById(rootView, id);
      if (incPreviewSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

      id = R.id.inc_tablayout;
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_witnesses;
      LinearLayout llWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (llWitnesses == null) {
        break missingId;
      }

      id = R.id.ll_witnesses_name;
      LinearLayout llWitnessesName = ViewBindings.findChildViewById(rootView, id);
      if (llWitnessesName == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_displine_type;
      CustomTextView tvDisplineType = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplineType == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_incident;
      CustomTextView tvIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvIncident == null) {
        break missingId;
      }

      id = R.id.tv_occurrence;
      CustomTextView tvOccurrence = ViewBindings.findChildViewById(rootView, id);
      if (tvOccurrence == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type fails
      // with a ClassCastException.
      return new ActivityEmployeeWriteUpsPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_incCreateBy, binding_incEditCommonNoteLayout,
          binding_incFragmentCustomFieldsDailyLog, binding_incHeaderToolbar, binding_incNoAccessMessage,
          binding_incPreviewSignature, binding_incTablayout, llCustomTab, llWitnesses, llWitnessesName,
          nsScrollView, tvDate, tvDisplineType, tvEmployee, tvIncident, tvOccurrence);
    }
    // For example, if every view up to tv_occurrence is found but that one is absent, id holds
    // R.id.tv_occurrence. The message then ends with its name in the package:type/entry form that
    // getResourceName returns. If the id has no resource name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
