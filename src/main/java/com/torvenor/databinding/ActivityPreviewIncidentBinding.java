/*
 * Binds the incident preview layout's views to typed final fields so screen code can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind finds each required view by id in a fixed order, wraps the seven included
 * sub-layouts in their own binding classes, and then calls the private constructor, which only
 * stores the references. A missing id stops the lookups at that point and becomes an exception
 * naming the resource, so a returned instance never holds a partial set of views. Once built, the
 * binding keeps no other state and needs no particular order of calls.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds the views of the incident preview layout, whose root must be a LinearLayout. All 38 view
 * fields are non-null. The private constructor is called only from bind, after every lookup has
 * succeeded, so callers need no null checks.
 */
public final class ActivityPreviewIncidentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * after the cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * Holds a child binding rather than a view, and the included layout's views are reached through
   * that binding's own fields; the other in-prefixed fields below work the same way.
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
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llAnijuries;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llOshaLog;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomLanguageRadioButton rbEmp;

  @NonNull
  public final CustomLanguageRadioButton rbIncident;

  @NonNull
  public final RecyclerView rvOshaLog;

  @NonNull
  public final CustomTextView tvAtDescription;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final LanguageTextView tvIdHashLabel;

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
  public final CustomTextView tvOccurrence;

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
  public final CustomTextView tvType;

  @NonNull
  public final LanguageTextView tvTypeLabel;

  @NonNull
  public final CustomTextView tvWitnesses;

  /**
   * Only assigns references and does no lookup or null check, so the non-null annotations hold
   * only because bind passes values it has already tested.
   */
  private ActivityPreviewIncidentBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CreatedByTextviewBinding inCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding inCustom,
      @NonNull TextviewNoAccessMessageBinding inNoAccess,
      @NonNull EditCommonNoteLayoutBinding inNote, @NonNull PreviewSignatureBinding inSignature,
      @NonNull TablayoutBinding inTab, @NonNull HeaderToolbarBinding inToolbar,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llAnijuries,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llOshaLog,
      @NonNull LinearLayout llProject, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomLanguageRadioButton rbEmp, @NonNull CustomLanguageRadioButton rbIncident,
      @NonNull RecyclerView rvOshaLog, @NonNull CustomTextView tvAtDescription,
      @NonNull CustomTextView tvCostCode, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvEmployee, @NonNull LanguageTextView tvIdHashLabel,
      @NonNull CustomTextView tvIncidentDescription, @NonNull CustomTextView tvIncidentId,
      @NonNull CustomTextView tvIncidentType, @NonNull CustomTextView tvInjuryDescription,
      @NonNull CustomTextView tvNotifiedDate, @NonNull CustomTextView tvOccurrence,
      @NonNull CustomTextView tvOshaViolation, @NonNull CustomTextView tvPeopleInvolved,
      @NonNull CustomTextView tvPeopleNotified, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvReturnToWorkDesc, @NonNull CustomTextView tvStepTaken,
      @NonNull CustomTextView tvThDescription, @NonNull CustomTextView tvType,
      @NonNull LanguageTextView tvTypeLabel, @NonNull CustomTextView tvWitnesses) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.inCreateBy = inCreateBy;
    this.inCustom = inCustom;
    this.inNoAccess = inNoAccess;
    this.inNote = inNote;
    this.inSignature = inSignature;
    this.inTab = inTab;
    this.inToolbar = inToolbar;
    this.ivRedirectProject = ivRedirectProject;
    this.llAnijuries = llAnijuries;
    this.llCustomTab = llCustomTab;
    this.llOshaLog = llOshaLog;
    this.llProject = llProject;
    this.nsScrollView = nsScrollView;
    this.rbEmp = rbEmp;
    this.rbIncident = rbIncident;
    this.rvOshaLog = rvOshaLog;
    this.tvAtDescription = tvAtDescription;
    this.tvCostCode = tvCostCode;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvIdHashLabel = tvIdHashLabel;
    this.tvIncidentDescription = tvIncidentDescription;
    this.tvIncidentId = tvIncidentId;
    this.tvIncidentType = tvIncidentType;
    this.tvInjuryDescription = tvInjuryDescription;
    this.tvNotifiedDate = tvNotifiedDate;
    this.tvOccurrence = tvOccurrence;
    this.tvOshaViolation = tvOshaViolation;
    this.tvPeopleInvolved = tvPeopleInvolved;
    this.tvPeopleNotified = tvPeopleNotified;
    this.tvProject = tvProject;
    this.tvReturnToWorkDesc = tvReturnToWorkDesc;
    this.tvStepTaken = tvStepTaken;
    this.tvThDescription = tvThDescription;
    this.tvType = tvType;
    this.tvTypeLabel = tvTypeLabel;
    this.tvWitnesses = tvWitnesses;
  }

  /**
   * The covariant return type narrows the View declared by ViewBinding, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to turn the root's layout attributes into
   * LayoutParams, so whoever adds the root to a container supplies them.
   */
  @NonNull
  public static ActivityPreviewIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which bind
    // needs as its starting point, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_preview_incident, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it before bind
    // runs; the view is added with the LayoutParams produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, not from the parent, so lookups stay inside this
    // layout even when the parent holds views with the same ids.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is this layout's LinearLayout
   * and all 38 ids are present beneath it.
   */
  @NonNull
  public static ActivityPreviewIncidentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its resource name.
    int id;
    // The labeled block lets any failed lookup skip straight past the return to the throw below;
    // the label and the later local variable may share a name because Java keeps labels in a
    // separate namespace.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id of the view
      // that was not found.
      id = R.id.attachmentViewPreview;
      // findViewById checks the root and its descendants and returns the first match; because its
      // generic result is cast to the declared type here, a view with this id but an unrelated
      // class throws ClassCastException instead of reaching the null check.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.in_create_by;
      // An include's id identifies the included layout's root, so it is fetched as a plain View
      // and then given to the matching binding class.
      View inCreateBy = rootView.findViewById(id);
      if (inCreateBy == null) {
        break missingId;
      }
      // The child binding is created at once, in lookup order, so if a later id is missing this
      // object is simply discarded along with the others.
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

      // Same pattern for each plain view: assign the id, look it up, break on null; the order of
      // these blocks decides which missing view is reported when several are absent.
      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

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

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      // The scroll container is found by id like any other view, so being the parent of other
      // views here does not change its lookup.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rb_emp;
      CustomLanguageRadioButton rbEmp = rootView.findViewById(id);
      if (rbEmp == null) {
        break missingId;
      }

      id = R.id.rb_incident;
      CustomLanguageRadioButton rbIncident = rootView.findViewById(id);
      if (rbIncident == null) {
        break missingId;
      }

      // Only the RecyclerView is checked here; an adapter or layout manager has to be attached by
      // the code that uses the binding.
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

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = rootView.findViewById(id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = rootView.findViewById(id);
      if (tvEmployee == null) {
        break missingId;
      }

      // The lookup type is LanguageTextView rather than CustomTextView, so the view in the layout
      // must be of that class or a subclass of it.
      id = R.id.tv_id_hash_label;
      LanguageTextView tvIdHashLabel = rootView.findViewById(id);
      if (tvIdHashLabel == null) {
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

      id = R.id.tv_occurrence;
      CustomTextView tvOccurrence = rootView.findViewById(id);
      if (tvOccurrence == null) {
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

      id = R.id.tv_type;
      CustomTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      LanguageTextView tvTypeLabel = rootView.findViewById(id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // Getting past this last check means all 38 lookups returned a non-null view.
      id = R.id.tv_witnesses;
      CustomTextView tvWitnesses = rootView.findViewById(id);
      if (tvWitnesses == null) {
        break missingId;
      }

      // The cast is reached only after all 38 lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityPreviewIncidentBinding((LinearLayout) rootView, attachmentViewPreview,
          binding_inCreateBy, binding_inCustom, binding_inNoAccess, binding_inNote,
          binding_inSignature, binding_inTab, binding_inToolbar, ivRedirectProject, llAnijuries,
          llCustomTab, llOshaLog, llProject, nsScrollView, rbEmp, rbIncident, rvOshaLog,
          tvAtDescription, tvCostCode, tvDate, tvEmployee, tvIdHashLabel, tvIncidentDescription,
          tvIncidentId, tvIncidentType, tvInjuryDescription, tvNotifiedDate, tvOccurrence,
          tvOshaViolation, tvPeopleInvolved, tvPeopleNotified, tvProject, tvReturnToWorkDesc,
          tvStepTaken, tvThDescription, tvType, tvTypeLabel, tvWitnesses);
    }
    // getResourceName yields package:id/entry, for example com.torvenor:id/tv_witnesses.
    // The resulting NullPointerException is the only failure bind raises for an absent view, so
    // callers expecting a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ll_project is absent, the lookups up to ll_osha_log succeed, id is left as
    // R.id.ll_project, and the message ends with com.torvenor:id/ll_project.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
