/*
 * Looks up the views of the layout activity_incident_preview once and keeps a typed, final
 * reference to each, so callers use fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds every required view by id in a fixed
 * order and wraps each included sub-layout by passing the found view to that binding type's bind.
 * Only then does it call the private constructor. If any lookup returns null, no instance is
 * created and a NullPointerException names the first missing id. After construction nothing
 * changes: every field is final and set exactly once.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each one belongs to a single inflated tree.
 */
public final class ActivityIncidentPreviewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the tree root to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Holds a binding for an included sub-layout rather than a view, built by passing the view found
   * at its include id to that binding type's bind.
   */
  @NonNull
  public final CreatedByTextviewBinding inCreateBy;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding inCustom;

  @NonNull
  public final TextviewNoAccessMessageBinding inNoAccess;

  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  @NonNull
  public final PreviewSignatureBinding inSignature;

  @NonNull
  public final TablayoutBinding inTab;

  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final LinearLayout llAnijuries;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llOshaLog;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * Only located here: this class sets no adapter or layout manager on it, so the caller must
   * supply both before it can show rows.
   */
  @NonNull
  public final RecyclerView rvOshaLog;

  @NonNull
  public final CustomTextView tvAtDescription;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvIncidentDescription;

  @NonNull
  public final CustomTextView tvIncidentId;

  @NonNull
  public final CustomTextView tvIncidentType;

  @NonNull
  public final CustomTextView tvInjuryDescription;

  @NonNull
  public final CustomTextView tvNotifiedDate;

  @NonNull
  public final CustomTextView tvOshaViolation;

  @NonNull
  public final CustomTextView tvPeopleInvolved;

  @NonNull
  public final CustomTextView tvPeopleNotified;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvReturnToWorkDesc;

  @NonNull
  public final CustomTextView tvStepTaken;

  @NonNull
  public final CustomTextView tvThDescription;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvWitnesses;

  /**
   * Stores unchanged every reference that bind has already checked for null. The argument order
   * must match the call in bind, where many parameters share the type CustomTextView and a swapped
   * pair would still compile.
   */
  private ActivityIncidentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull LanguageTextView headerText, @NonNull CreatedByTextviewBinding inCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding inCustom,
      @NonNull TextviewNoAccessMessageBinding inNoAccess, @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull PreviewSignatureBinding inSignature, @NonNull TablayoutBinding inTab,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull LinearLayout llAnijuries,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llOshaLog,
      @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvOshaLog,
      @NonNull CustomTextView tvAtDescription, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvIncidentDescription, @NonNull CustomTextView tvIncidentId,
      @NonNull CustomTextView tvIncidentType, @NonNull CustomTextView tvInjuryDescription,
      @NonNull CustomTextView tvNotifiedDate, @NonNull CustomTextView tvOshaViolation,
      @NonNull CustomTextView tvPeopleInvolved, @NonNull CustomTextView tvPeopleNotified,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvReturnToWorkDesc,
      @NonNull CustomTextView tvStepTaken, @NonNull CustomTextView tvThDescription,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvWitnesses) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.inCreateBy = inCreateBy;
    this.inCustom = inCustom;
    this.inNoAccess = inNoAccess;
    this.inNote = inNote;
    this.inSignature = inSignature;
    this.inTab = inTab;
    this.inToolbar = inToolbar;
    this.llAnijuries = llAnijuries;
    this.llCustomTab = llCustomTab;
    this.llOshaLog = llOshaLog;
    this.nsScrollView = nsScrollView;
    this.rvOshaLog = rvOshaLog;
    this.tvAtDescription = tvAtDescription;
    this.tvDate = tvDate;
    this.tvIncidentDescription = tvIncidentDescription;
    this.tvIncidentId = tvIncidentId;
    this.tvIncidentType = tvIncidentType;
    this.tvInjuryDescription = tvInjuryDescription;
    this.tvNotifiedDate = tvNotifiedDate;
    this.tvOshaViolation = tvOshaViolation;
    this.tvPeopleInvolved = tvPeopleInvolved;
    this.tvPeopleNotified = tvPeopleNotified;
    this.tvProject = tvProject;
    this.tvReturnToWorkDesc = tvReturnToWorkDesc;
    this.tvStepTaken = tvStepTaken;
    this.tvThDescription = tvThDescription;
    this.tvTime = tvTime;
    this.tvWitnesses = tvWitnesses;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned unattached; as LayoutInflater does with a
   * null root, its XML layout_ attributes produce no LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ActivityIncidentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it directly.
   */
  @NonNull
  public static ActivityIncidentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than
    // parent, which is the view bind needs; parent still decides the LayoutParams created for it.
    View root = inflater.inflate(R.layout.activity_incident_preview, parent, false);
    // Attaching by hand after inflating gives the same tree as inflating with attachToRoot true,
    // while keeping root, not parent, as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing a view for every id below; findViewById searches
   * rootView and all its descendants and returns the first match when an id appears more than
   * once.
   */
  @NonNull
  public static ActivityIncidentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first failure. If tv_date and tv_time were
      // both absent, id would hold tv_date when the block is left, so only tv_date is reported.
      id = R.id.attachmentViewPreview;
      // findViewById takes its result type from the variable, so a view under this id of another
      // class throws ClassCastException here rather than taking the missing-view path.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.in_create_by;
      // Included layouts are looked up as plain View; typed access to their contents comes from
      // the binding built two lines down, which is given only a view that passed the null check.
      View inCreateBy = rootView.findViewById(id);
      if (inCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_inCreateBy = CreatedByTextviewBinding.bind(inCreateBy);

      id = R.id.in_custom;
      View inCustom = rootView.findViewById(id);
      if (inCustom == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_inCustom = FragmentCustomFieldsDailyLogBinding.bind(inCustom);

      id = R.id.in_no_access;
      View inNoAccess = rootView.findViewById(id);
      if (inNoAccess == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_inNoAccess = TextviewNoAccessMessageBinding.bind(inNoAccess);

      id = R.id.in_note;
      View inNote = rootView.findViewById(id);
      if (inNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_signature;
      View inSignature = rootView.findViewById(id);
      if (inSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_inSignature = PreviewSignatureBinding.bind(inSignature);

      id = R.id.in_tab;
      View inTab = rootView.findViewById(id);
      if (inTab == null) {
        break missingId;
      }
      TablayoutBinding binding_inTab = TablayoutBinding.bind(inTab);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.ll_anijuries;
      LinearLayout llAnijuries = rootView.findViewById(id);
      if (llAnijuries == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_osha_log;
      LinearLayout llOshaLog = rootView.findViewById(id);
      if (llOshaLog == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_osha_log;
      RecyclerView rvOshaLog = rootView.findViewById(id);
      if (rvOshaLog == null) {
        break missingId;
      }

      id = R.id.tv_at_description;
      CustomTextView tvAtDescription = rootView.findViewById(id);
      if (tvAtDescription == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_incident_description;
      CustomTextView tvIncidentDescription = rootView.findViewById(id);
      if (tvIncidentDescription == null) {
        break missingId;
      }

      id = R.id.tv_incident_id;
      CustomTextView tvIncidentId = rootView.findViewById(id);
      if (tvIncidentId == null) {
        break missingId;
      }

      id = R.id.tv_incident_type;
      CustomTextView tvIncidentType = rootView.findViewById(id);
      if (tvIncidentType == null) {
        break missingId;
      }

      id = R.id.tv_injury_description;
      CustomTextView tvInjuryDescription = rootView.findViewById(id);
      if (tvInjuryDescription == null) {
        break missingId;
      }

      id = R.id.tv_notified_date;
      CustomTextView tvNotifiedDate = rootView.findViewById(id);
      if (tvNotifiedDate == null) {
        break missingId;
      }

      id = R.id.tv_osha_violation;
      CustomTextView tvOshaViolation = rootView.findViewById(id);
      if (tvOshaViolation == null) {
        break missingId;
      }

      id = R.id.tv_people_involved;
      CustomTextView tvPeopleInvolved = rootView.findViewById(id);
      if (tvPeopleInvolved == null) {
        break missingId;
      }

      id = R.id.tv_people_notified;
      CustomTextView tvPeopleNotified = rootView.findViewById(id);
      if (tvPeopleNotified == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_return_to_work_desc;
      CustomTextView tvReturnToWorkDesc = rootView.findViewById(id);
      if (tvReturnToWorkDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_taken;
      CustomTextView tvStepTaken = rootView.findViewById(id);
      if (tvStepTaken == null) {
        break missingId;
      }

      id = R.id.tv_th_description;
      CustomTextView tvThDescription = rootView.findViewById(id);
      if (tvThDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Last of the 30 lookups; getting past it means every reference handed to the constructor is
      // non-null.
      id = R.id.tv_witnesses;
      CustomTextView tvWitnesses = rootView.findViewById(id);
      if (tvWitnesses == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view message.
      return new ActivityIncidentPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_inCreateBy, binding_inCustom, binding_inNoAccess, binding_inNote,
          binding_inSignature, binding_inTab, binding_inToolbar, llAnijuries, llCustomTab, llOshaLog,
          nsScrollView, rvOshaLog, tvAtDescription, tvDate, tvIncidentDescription, tvIncidentId,
          tvIncidentType, tvInjuryDescription, tvNotifiedDate, tvOshaViolation, tvPeopleInvolved,
          tvPeopleNotified, tvProject, tvReturnToWorkDesc, tvStepTaken, tvThDescription, tvTime,
          tvWitnesses);
    }
    // The full resource name has package:type/entry form. For example, if tv_date is the first
    // view missing, the message reads "Missing required view with ID:
    // com.torvenor:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first id whose lookup returned null; the
    // exception aborts binding, so a caller never gets a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
