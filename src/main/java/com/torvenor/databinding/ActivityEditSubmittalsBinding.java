/*
 * Binds the edit-submittals screen layout to typed, final fields so callers reach each view
 * without their own lookups. The inflate overloads expand R.layout.activity_edit_submittals and
 * hand the root to bind. bind finds each required view by id, wraps the four included sub-layouts
 * in their own binding classes, and passes everything to the private constructor. The layout root
 * must be a LinearLayout, because bind casts it. If any required view is absent, binding stops
 * with an exception that names the missing resource, so no partly filled binding is ever returned.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Each instance holds one inflated view tree, and its fields stay fixed for the life of that tree;
 * binding a second tree means calling bind or inflate again.
 */
public final class ActivityEditSubmittalsBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItems;

  /**
   * Included sub-layout exposed as its own binding rather than as a bare View, so its child views
   * are reached through this object's fields.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivSubmittalItem;

  /**
   * Typed as CustomTextView, not as an image view like the two fields above it; bind looks it up
   * with that type.
   */
  @NonNull
  public final CustomTextView ivSubmittalItemTitle;

  @NonNull
  public final LinearEditTextView letAssignCont;

  @NonNull
  public final LinearEditTextView letCodinator;

  @NonNull
  public final LinearEditTextView letComment;

  @NonNull
  public final LinearEditTextView letDateReceived;

  @NonNull
  public final LinearEditTextView letDueDate;

  @NonNull
  public final LinearEditTextView letExternal;

  @NonNull
  public final LinearEditTextView letExternalLink;

  @NonNull
  public final LinearEditTextView letInternal;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letPlanSheetNumber;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letResponse;

  @NonNull
  public final LinearEditTextView letSentTo;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letSubmittedBy;

  @NonNull
  public final LinearEditTextView letSubmittedDate;

  @NonNull
  public final LinearEditTextView letSumittalsId;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearLayout llSubmittalItem;

  /**
   * The RecyclerView starts with no adapter or layout manager set here; whatever code uses this
   * binding supplies both before rows can appear.
   */
  @NonNull
  public final RecyclerView lstSubmittals;

  /**
   * Both a LinearEditTextView and a MultiLineEditTextView exist for the response, with separate
   * ids, so code that updates one does not update the other.
   */
  @NonNull
  public final MultiLineEditTextView mleResponse;

  @NonNull
  public final MultiLineEditTextView mleSpecSection;

  /**
   * Private, so bind is the only way to build an instance; it does no null checks of its own and
   * relies on bind having resolved every argument first.
   */
  private ActivityEditSubmittalsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvItems,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivSubmittalItem, @NonNull CustomTextView ivSubmittalItemTitle,
      @NonNull LinearEditTextView letAssignCont, @NonNull LinearEditTextView letCodinator,
      @NonNull LinearEditTextView letComment, @NonNull LinearEditTextView letDateReceived,
      @NonNull LinearEditTextView letDueDate, @NonNull LinearEditTextView letExternal,
      @NonNull LinearEditTextView letExternalLink, @NonNull LinearEditTextView letInternal,
      @NonNull LinearEditTextView letOnlineApproval, @NonNull LinearEditTextView letPlanSheetNumber,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letResponse,
      @NonNull LinearEditTextView letSentTo, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letSubmittedBy, @NonNull LinearEditTextView letSubmittedDate,
      @NonNull LinearEditTextView letSumittalsId, @NonNull LinearEditTextView letTitle,
      @NonNull LinearLayout llSubmittalItem, @NonNull RecyclerView lstSubmittals,
      @NonNull MultiLineEditTextView mleResponse, @NonNull MultiLineEditTextView mleSpecSection) {
    this.rootView = rootView;
    this.cvItems = cvItems;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditCommonNote = incEditCommonNote;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.ivCopy = ivCopy;
    this.ivSubmittalItem = ivSubmittalItem;
    this.ivSubmittalItemTitle = ivSubmittalItemTitle;
    this.letAssignCont = letAssignCont;
    this.letCodinator = letCodinator;
    this.letComment = letComment;
    this.letDateReceived = letDateReceived;
    this.letDueDate = letDueDate;
    this.letExternal = letExternal;
    this.letExternalLink = letExternalLink;
    this.letInternal = letInternal;
    this.letOnlineApproval = letOnlineApproval;
    this.letPlanSheetNumber = letPlanSheetNumber;
    this.letProject = letProject;
    this.letResponse = letResponse;
    this.letSentTo = letSentTo;
    this.letStatus = letStatus;
    this.letSubmittedBy = letSubmittedBy;
    this.letSubmittedDate = letSubmittedDate;
    this.letSumittalsId = letSumittalsId;
    this.letTitle = letTitle;
    this.llSubmittalItem = llSubmittalItem;
    this.lstSubmittals = lstSubmittals;
    this.mleResponse = mleResponse;
    this.mleSpecSection = mleSpecSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy, so adding it to a container
    // attaches the views behind every field.
    return rootView;
  }

  @NonNull
  public static ActivityEditSubmittalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root
    // element, so the caller sets params when it later adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSubmittalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself. A non-null parent is
    // still used to build the root's layout params, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_submittals, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, and bind then runs on the detached-or-attached
      // root the same way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds the required ids, for example a layout set
   * with setContentView; it does not inflate anything itself.
   */
  @NonNull
  public static ActivityEditSubmittalsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its findViewById call, so a break leaves id holding exactly the
    // failing lookup. If cv_items and every view up to let_due_date exist but let_due_date does
    // not, control leaves here with id equal to R.id.let_due_date, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.cv_items;
      CardView cvItems = rootView.findViewById(id);
      if (cvItems == null) {
        break missingId;
      }

      // Included layouts are fetched as plain Views first, because the id belongs to the include
      // tag's root; the null check must come before wrapping it.
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws the same kind of
      // exception if one is missing, so a failure can come from inside this call as well as from
      // this method.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = rootView.findViewById(id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      // Lookups search the whole subtree under rootView, so these ids must be unique within the
      // layout or the first match found is bound.
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_submittal_item;
      AppCompatImageView ivSubmittalItem = rootView.findViewById(id);
      if (ivSubmittalItem == null) {
        break missingId;
      }

      id = R.id.iv_submittal_item_title;
      CustomTextView ivSubmittalItemTitle = rootView.findViewById(id);
      if (ivSubmittalItemTitle == null) {
        break missingId;
      }

      id = R.id.let_assign_cont;
      LinearEditTextView letAssignCont = rootView.findViewById(id);
      if (letAssignCont == null) {
        break missingId;
      }

      id = R.id.let_codinator;
      LinearEditTextView letCodinator = rootView.findViewById(id);
      if (letCodinator == null) {
        break missingId;
      }

      id = R.id.let_comment;
      LinearEditTextView letComment = rootView.findViewById(id);
      if (letComment == null) {
        break missingId;
      }

      id = R.id.let_date_received;
      LinearEditTextView letDateReceived = rootView.findViewById(id);
      if (letDateReceived == null) {
        break missingId;
      }

      id = R.id.let_due_date;
      LinearEditTextView letDueDate = rootView.findViewById(id);
      if (letDueDate == null) {
        break missingId;
      }

      id = R.id.let_external;
      LinearEditTextView letExternal = rootView.findViewById(id);
      if (letExternal == null) {
        break missingId;
      }

      id = R.id.let_external_link;
      LinearEditTextView letExternalLink = rootView.findViewById(id);
      if (letExternalLink == null) {
        break missingId;
      }

      id = R.id.let_internal;
      LinearEditTextView letInternal = rootView.findViewById(id);
      if (letInternal == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = rootView.findViewById(id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_plan_sheet_number;
      LinearEditTextView letPlanSheetNumber = rootView.findViewById(id);
      if (letPlanSheetNumber == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_response;
      LinearEditTextView letResponse = rootView.findViewById(id);
      if (letResponse == null) {
        break missingId;
      }

      id = R.id.let_sent_to;
      LinearEditTextView letSentTo = rootView.findViewById(id);
      if (letSentTo == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_submitted_by;
      LinearEditTextView letSubmittedBy = rootView.findViewById(id);
      if (letSubmittedBy == null) {
        break missingId;
      }

      id = R.id.let_submitted_date;
      LinearEditTextView letSubmittedDate = rootView.findViewById(id);
      if (letSubmittedDate == null) {
        break missingId;
      }

      id = R.id.let_sumittals_id;
      LinearEditTextView letSumittalsId = rootView.findViewById(id);
      if (letSumittalsId == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.ll_submittal_item;
      LinearLayout llSubmittalItem = rootView.findViewById(id);
      if (llSubmittalItem == null) {
        break missingId;
      }

      // This id is written without underscores, unlike its neighbours; renaming it in the layout
      // must be matched here and in the constructor call.
      id = R.id.lstSubmittals;
      RecyclerView lstSubmittals = rootView.findViewById(id);
      if (lstSubmittals == null) {
        break missingId;
      }

      id = R.id.mle_response;
      MultiLineEditTextView mleResponse = rootView.findViewById(id);
      if (mleResponse == null) {
        break missingId;
      }

      id = R.id.mle_spec_section;
      MultiLineEditTextView mleSpecSection = rootView.findViewById(id);
      if (mleSpecSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the passed view to be a
      // LinearLayout; any other root type throws ClassCastException here instead of the
      // missing-view exception.
      return new ActivityEditSubmittalsBinding((LinearLayout) rootView, cvItems,
          binding_incCreateBYTxt, binding_incEditCommonNote, binding_incFieldChangeBtn,
          binding_incTxtNoAccessMSG, ivCopy, ivSubmittalItem, ivSubmittalItemTitle, letAssignCont,
          letCodinator, letComment, letDateReceived, letDueDate, letExternal, letExternalLink,
          letInternal, letOnlineApproval, letPlanSheetNumber, letProject, letResponse, letSentTo,
          letStatus, letSubmittedBy, letSubmittedDate, letSumittalsId, letTitle, llSubmittalItem,
          lstSubmittals, mleResponse, mleSpecSection);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // says which view was missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate either get a binding in
    // which every field is set or get no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
