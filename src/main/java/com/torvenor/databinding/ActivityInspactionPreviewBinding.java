/*
 * Gives typed, final references to the views of the layout activity_inspaction_preview, found once
 * by id instead of on each use. inflate builds the tree, with or without a parent, and passes its
 * root to bind. bind checks 24 ids in a fixed order and wraps the seven included sub-layouts in
 * their own binding types. It calls the private constructor only when all of them are present. A
 * missing id ends binding with a NullPointerException naming that id, so no partial instance
 * escapes. The instance holds no mutable state, and getRoot returns the same LinearLayout every
 * time.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Only bind creates instances, and both inflate overloads route through it; one instance maps
 * exactly one inflated tree.
 */
public final class ActivityInspactionPreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it must be a LinearLayout, since bind casts the root to that type
   * once every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * Located by id like the text views; its checked state is neither read nor set anywhere in this
   * class.
   */
  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * First of seven include bindings; each is built by passing the view found at its inc_ id to
   * that type's bind.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final NotesSectionLayoutBinding incNoteSection;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearLayout llCheckList;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * Found but left unconfigured: no adapter or layout manager is set in this class, so the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final CustomTextView tvAgency;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvInspectedBy;

  @NonNull
  public final CustomTextView tvInspectionId;

  @NonNull
  public final CustomTextView tvPermitExpDate;

  @NonNull
  public final CustomTextView tvPermitNumber;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Stores the 25 references that bind passes in. Because many parameters share a type, the order
   * must match the call in bind exactly; a swapped pair of CustomTextView arguments would compile
   * and bind the wrong views.
   */
  private ActivityInspactionPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox checkShareWithClient,
      @NonNull LanguageTextView headerText, @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull NotesSectionLayoutBinding incNoteSection, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearLayout llCheckList, @NonNull LinearLayout llCustomTab,
      @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvCheckList,
      @NonNull CustomTextView tvAgency, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvInspectedBy,
      @NonNull CustomTextView tvInspectionId, @NonNull CustomTextView tvPermitExpDate,
      @NonNull CustomTextView tvPermitNumber, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.checkShareWithClient = checkShareWithClient;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incNoteSection = incNoteSection;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.llCheckList = llCheckList;
    this.llCustomTab = llCustomTab;
    this.nsScrollView = nsScrollView;
    this.rvCheckList = rvCheckList;
    this.tvAgency = tvAgency;
    this.tvAssignTo = tvAssignTo;
    this.tvDate = tvDate;
    this.tvInspectedBy = tvInspectedBy;
    this.tvInspectionId = tvInspectionId;
    this.tvPermitExpDate = tvPermitExpDate;
    this.tvPermitNumber = tvPermitNumber;
    this.tvProject = tvProject;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, covariant with the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left unattached and, with no parent given,
   * the inflater creates no LayoutParams for it.
   */
  @NonNull
  public static ActivityInspactionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true and parent is null, parent.addView throws NullPointerException, so
   * a parent must accompany attachToParent = true.
   */
  @NonNull
  public static ActivityInspactionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself, which bind needs; with true,
    // LayoutInflater would return parent instead, and the lookups would start from the wrong view.
    View root = inflater.inflate(R.layout.activity_inspaction_preview, parent, false);
    // Adding after inflation matches attaching during inflation while keeping root available for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has all 24 ids; each findViewById walks rootView and its
   * descendants and returns the first view carrying the id.
   */
  @NonNull
  public static ActivityInspactionPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step sets id before the lookup, so when a break leaves the block, id still holds the
      // id that failed. With inc_noteSection absent, the lookups up to inc_editHeaderToolbar
      // succeed, then id becomes inc_noteSection and that is the id reported.
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      // The result type is inferred from the local, so a view with this id of a class other than
      // CustomLanguageCheckBox throws ClassCastException instead of being reported as missing.
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // Fetched as a plain View; the null check comes before the bind call so the include binding
      // is built only from a view that was found.
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_editHeaderToolbar;
      View incEditHeaderToolbar = rootView.findViewById(id);
      if (incEditHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(incEditHeaderToolbar);

      id = R.id.inc_noteSection;
      View incNoteSection = rootView.findViewById(id);
      if (incNoteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(incNoteSection);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.ll_checkList;
      LinearLayout llCheckList = rootView.findViewById(id);
      if (llCheckList == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = rootView.findViewById(id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tv_agency;
      CustomTextView tvAgency = rootView.findViewById(id);
      if (tvAgency == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_inspected_by;
      CustomTextView tvInspectedBy = rootView.findViewById(id);
      if (tvInspectedBy == null) {
        break missingId;
      }

      id = R.id.tv_inspection_id;
      CustomTextView tvInspectionId = rootView.findViewById(id);
      if (tvInspectionId == null) {
        break missingId;
      }

      id = R.id.tv_permit_exp_date;
      CustomTextView tvPermitExpDate = rootView.findViewById(id);
      if (tvPermitExpDate == null) {
        break missingId;
      }

      id = R.id.tv_permit_number;
      CustomTextView tvPermitNumber = rootView.findViewById(id);
      if (tvPermitNumber == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup; passing it means all 24 views exist and none of the constructor arguments can
      // be null.
      id = R.id.tv_type;
      CustomTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only now, so a tree whose root has another type fails with
      // ClassCastException after the lookups, not with a missing-view message.
      return new ActivityInspactionPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          checkShareWithClient, headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog,
          binding_incEditCommonNote, binding_incEditHeaderToolbar, binding_incNoteSection,
          binding_incTablayout, binding_incTxtNoAccessMSG, llCheckList, llCustomTab, nsScrollView,
          rvCheckList, tvAgency, tvAssignTo, tvDate, tvInspectedBy, tvInspectionId, tvPermitExpDate,
          tvPermitNumber, tvProject, tvStatus, tvType);
    }
    // Turns the numeric id into package:type/entry form. For example, a missing tv_status gives
    // "Missing required view with ID: com.torvenor:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break. The exception carries the resolved name of id, and nothing built so
    // far, including include bindings already made, is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
