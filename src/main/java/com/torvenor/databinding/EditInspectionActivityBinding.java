/*
 * Wraps the view tree of the edit_inspection_activity layout and exposes its checkbox, time field,
 * included sub-layouts and labelled edit fields as final typed fields. Callers get an instance
 * from either inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind directly on a tree that is already inflated. bind looks up every required child by
 * ID and wraps each included sub-layout in its own binding. It then either builds the binding or
 * throws, naming the first ID it could not find. Once built, the fields never change, so the
 * binding can be held as long as its view tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances exist only through bind, since the constructor is private; every field is set once
 * there and never reassigned.
 */
public final class EditInspectionActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; its declared type is why bind casts the
   * root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final CustomEditText etTime;

  /**
   * Fields prefixed inc hold bindings for included layouts rather than raw views, so the children
   * of those layouts are reached through these nested bindings.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  @NonNull
  public final EditCheckListViewLayoutBinding incEditCheckList;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letAgency;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letInspectedBy;

  @NonNull
  public final LinearEditTextView letItemHash;

  @NonNull
  public final LinearEditTextView letPermitExpireDate;

  @NonNull
  public final LinearEditTextView letPermitNumber;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letType;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  /**
   * Takes views that are already resolved; all null checks happen in bind before this is called.
   */
  private EditInspectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull CustomEditText etTime,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull EditCheckListViewLayoutBinding incEditCheckList,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letAgency, @NonNull LinearEditTextView letAssignedTo,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letInspectedBy,
      @NonNull LinearEditTextView letItemHash, @NonNull LinearEditTextView letPermitExpireDate,
      @NonNull LinearEditTextView letPermitNumber, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letType,
      @NonNull MultiLineEditTextView mleNotes) {
    this.rootView = rootView;
    this.checkShareWithClient = checkShareWithClient;
    this.etTime = etTime;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incEditCheckList = incEditCheckList;
    this.incEditCommonNote = incEditCommonNote;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letAgency = letAgency;
    this.letAssignedTo = letAssignedTo;
    this.letDate = letDate;
    this.letInspectedBy = letInspectedBy;
    this.letItemHash = letItemHash;
    this.letPermitExpireDate = letPermitExpireDate;
    this.letPermitNumber = letPermitNumber;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letType = letType;
    this.mleNotes = mleNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from any parent.
   */
  @NonNull
  public static EditInspectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static EditInspectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. Attachment is done separately below, so this call returns the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.edit_inspection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing ID throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static EditInspectionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so after a break the code below knows
    // exactly which view was missing. Lookups run in field order and stop at the first failure, so
    // only one missing ID is ever reported.
    missingId: {
      id = R.id.checkShareWithClient;
      // findViewById searches rootView and all of its descendants, so these IDs only need to be
      // found somewhere within this tree.
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.et_time;
      CustomEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The included root is passed to its own binding right after its null check, so any failure
      // from that bind occurs before later IDs are checked.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editAttchView;
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_editCheckList;
      View incEditCheckList = rootView.findViewById(id);
      if (incEditCheckList == null) {
        break missingId;
      }
      EditCheckListViewLayoutBinding binding_incEditCheckList = EditCheckListViewLayoutBinding.bind(incEditCheckList);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.let_agency;
      LinearEditTextView letAgency = rootView.findViewById(id);
      if (letAgency == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = rootView.findViewById(id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_inspected_by;
      LinearEditTextView letInspectedBy = rootView.findViewById(id);
      if (letInspectedBy == null) {
        break missingId;
      }

      id = R.id.let_item_hash;
      LinearEditTextView letItemHash = rootView.findViewById(id);
      if (letItemHash == null) {
        break missingId;
      }

      id = R.id.let_permit_expire_date;
      LinearEditTextView letPermitExpireDate = rootView.findViewById(id);
      if (letPermitExpireDate == null) {
        break missingId;
      }

      id = R.id.let_permit_number;
      LinearEditTextView letPermitNumber = rootView.findViewById(id);
      if (letPermitNumber == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = rootView.findViewById(id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new EditInspectionActivityBinding((LinearLayout) rootView, checkShareWithClient,
          etTime, binding_incCreateBYTxt, binding_incEditAttchView, binding_incEditCheckList,
          binding_incEditCommonNote, binding_incTxtNoAccessMSG, letAgency, letAssignedTo, letDate,
          letInspectedBy, letItemHash, letPermitExpireDate, letPermitNumber, letProject, letStatus,
          letType, mleNotes);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if let_status
    // were absent, the message would end with the package, the id type and let_status rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, and no partial
    // binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
