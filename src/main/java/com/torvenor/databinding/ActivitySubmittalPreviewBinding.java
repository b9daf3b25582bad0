/*
 * Binds the views of the activity_submittal_preview layout to typed fields so calling code can
 * reach them without repeated lookups. Either inflate overload inflates that layout and passes its
 * root to bind. bind looks up each required id in a fixed order and wraps every included
 * sub-layout in its own binding object. It builds an instance only when all 45 views are found.
 * The first absent id stops the walk and becomes a NullPointerException that names that resource,
 * so a partly filled binding cannot be created, and because the fields are final each instance
 * stays tied to one view tree.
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
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds references only and adds no listeners or state of its own, so each inflated or bound tree
 * needs its own instance.
 */
public final class ActivitySubmittalPreviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, the one member ViewBinding requires; it is the same
   * object bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCommonNotes editCommonNotes;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * The inc-prefixed fields hold binding objects for included sub-layouts rather than views, so
   * the children of those sub-layouts are reached through these objects' own fields.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final NotesSectionLayoutBinding incNoteSection;

  @NonNull
  public final NotesSectionLayout2Binding incNoteSection2;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  /**
   * Like every view field below, this is a plain reference found by id. Its declared type must
   * match the view class in the layout, or the assignment inside bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivEyeCoordinator;

  @NonNull
  public final AppCompatImageView ivEyeExternal;

  @NonNull
  public final AppCompatImageView ivEyeInternal;

  @NonNull
  public final AppCompatImageView ivEyeSubmittedBy;

  @NonNull
  public final AppCompatImageView ivMail;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llAssingedContractor;

  @NonNull
  public final LinearLayout llCoordinator;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llExternal;

  @NonNull
  public final LinearLayout llInternalApprover;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final LinearLayout llToName;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CustomTextView tvAssingedContractor;

  @NonNull
  public final CustomTextView tvComment;

  @NonNull
  public final CustomTextView tvCoordinator;

  @NonNull
  public final CustomTextView tvDateReceived;

  @NonNull
  public final CustomTextView tvDueDate;

  @NonNull
  public final CustomTextView tvExternal;

  @NonNull
  public final CustomTextView tvId;

  @NonNull
  public final CustomTextView tvInternal;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvPlanSheetNumber;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvResponse;

  @NonNull
  public final CustomTextView tvSendTo;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSubmittedBy;

  @NonNull
  public final CustomTextView tvSubmittedDate;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWebsite;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must stay in step with the argument list at the end of bind: many
   * parameters share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private ActivitySubmittalPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull EditCommonNotes editCommonNotes, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull NotesSectionLayoutBinding incNoteSection,
      @NonNull NotesSectionLayout2Binding incNoteSection2, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull AppCompatImageView ivEyeCoordinator, @NonNull AppCompatImageView ivEyeExternal,
      @NonNull AppCompatImageView ivEyeInternal, @NonNull AppCompatImageView ivEyeSubmittedBy,
      @NonNull AppCompatImageView ivMail, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LinearLayout llAssingedContractor, @NonNull LinearLayout llCoordinator,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llExternal,
      @NonNull LinearLayout llInternalApprover, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llProject, @NonNull LinearLayout llTo, @NonNull LinearLayout llToName,
      @NonNull LinearLayout llWebsite, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvItems, @NonNull CustomTextView tvAssingedContractor,
      @NonNull CustomTextView tvComment, @NonNull CustomTextView tvCoordinator,
      @NonNull CustomTextView tvDateReceived, @NonNull CustomTextView tvDueDate,
      @NonNull CustomTextView tvExternal, @NonNull CustomTextView tvId,
      @NonNull CustomTextView tvInternal, @NonNull CustomTextView tvOnlineApproval,
      @NonNull CustomTextView tvPlanSheetNumber, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvResponse, @NonNull CustomTextView tvSendTo,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvSubmittedBy,
      @NonNull CustomTextView tvSubmittedDate, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWebsite) {
    // Assignments only: every argument has already passed bind's null checks, so no validation is
    // repeated here.
    this.rootView = rootView;
    this.editCommonNotes = editCommonNotes;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoteSection = incNoteSection;
    this.incNoteSection2 = incNoteSection2;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.ivEyeCoordinator = ivEyeCoordinator;
    this.ivEyeExternal = ivEyeExternal;
    this.ivEyeInternal = ivEyeInternal;
    this.ivEyeSubmittedBy = ivEyeSubmittedBy;
    this.ivMail = ivMail;
    this.ivRedirectProject = ivRedirectProject;
    this.llAssingedContractor = llAssingedContractor;
    this.llCoordinator = llCoordinator;
    this.llCustomTab = llCustomTab;
    this.llExternal = llExternal;
    this.llInternalApprover = llInternalApprover;
    this.llItems = llItems;
    this.llProject = llProject;
    this.llTo = llTo;
    this.llToName = llToName;
    this.llWebsite = llWebsite;
    this.nsScrollView = nsScrollView;
    this.rvItems = rvItems;
    this.tvAssingedContractor = tvAssingedContractor;
    this.tvComment = tvComment;
    this.tvCoordinator = tvCoordinator;
    this.tvDateReceived = tvDateReceived;
    this.tvDueDate = tvDueDate;
    this.tvExternal = tvExternal;
    this.tvId = tvId;
    this.tvInternal = tvInternal;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvPlanSheetNumber = tvPlanSheetNumber;
    this.tvProject = tvProject;
    this.tvResponse = tvResponse;
    this.tvSendTo = tvSendTo;
    this.tvStatus = tvStatus;
    this.tvSubmittedBy = tvSubmittedBy;
    this.tvSubmittedDate = tvSubmittedDate;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params until it is added
   * to a container.
   */
  @NonNull
  public static ActivitySubmittalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater, but attach is always passed as false. This lets the
   * root's layout params be generated from the parent's type while attaching, if requested, is
   * done separately by addView. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivitySubmittalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every id referenced in bind must exist in this layout; removing or renaming one there makes
    // every call to bind throw.
    View root = inflater.inflate(R.layout.activity_submittal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView
   * itself must be a LinearLayout, because it is cast only in the final constructor call.
   */
  @NonNull
  public static ActivitySubmittalPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so the error names only one id even
    // if several are absent. For example, if tv_status and tv_title were both gone, only tv_status
    // would be reported.
    missingId: {
      id = R.id.editCommonNotes;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // a duplicate id elsewhere in the tree can be returned instead of the intended view.
      EditCommonNotes editCommonNotes = rootView.findViewById(id);
      if (editCommonNotes == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // Only the nested layout's root is looked up here, as a plain View; its children are
      // resolved by the nested binding's own bind.
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before any later id in this method
      // is checked.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_noteSection;
      View incNoteSection = rootView.findViewById(id);
      if (incNoteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(incNoteSection);

      id = R.id.inc_noteSection2;
      View incNoteSection2 = rootView.findViewById(id);
      if (incNoteSection2 == null) {
        break missingId;
      }
      NotesSectionLayout2Binding binding_incNoteSection2 = NotesSectionLayout2Binding.bind(incNoteSection2);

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

      id = R.id.iv_eye_coordinator;
      AppCompatImageView ivEyeCoordinator = rootView.findViewById(id);
      if (ivEyeCoordinator == null) {
        break missingId;
      }

      id = R.id.iv_eye_external;
      AppCompatImageView ivEyeExternal = rootView.findViewById(id);
      if (ivEyeExternal == null) {
        break missingId;
      }

      id = R.id.iv_eye_internal;
      AppCompatImageView ivEyeInternal = rootView.findViewById(id);
      if (ivEyeInternal == null) {
        break missingId;
      }

      id = R.id.iv_eye_submitted_by;
      AppCompatImageView ivEyeSubmittedBy = rootView.findViewById(id);
      if (ivEyeSubmittedBy == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      AppCompatImageView ivMail = rootView.findViewById(id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_assinged_contractor;
      LinearLayout llAssingedContractor = rootView.findViewById(id);
      if (llAssingedContractor == null) {
        break missingId;
      }

      id = R.id.ll_coordinator;
      LinearLayout llCoordinator = rootView.findViewById(id);
      if (llCoordinator == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_external;
      LinearLayout llExternal = rootView.findViewById(id);
      if (llExternal == null) {
        break missingId;
      }

      id = R.id.ll_internal_approver;
      LinearLayout llInternalApprover = rootView.findViewById(id);
      if (llInternalApprover == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_to;
      LinearLayout llTo = rootView.findViewById(id);
      if (llTo == null) {
        break missingId;
      }

      id = R.id.ll_to_name;
      LinearLayout llToName = rootView.findViewById(id);
      if (llToName == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayout llWebsite = rootView.findViewById(id);
      if (llWebsite == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_assinged_contractor;
      CustomTextView tvAssingedContractor = rootView.findViewById(id);
      if (tvAssingedContractor == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      CustomTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_coordinator;
      CustomTextView tvCoordinator = rootView.findViewById(id);
      if (tvCoordinator == null) {
        break missingId;
      }

      id = R.id.tv_date_received;
      CustomTextView tvDateReceived = rootView.findViewById(id);
      if (tvDateReceived == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_external;
      CustomTextView tvExternal = rootView.findViewById(id);
      if (tvExternal == null) {
        break missingId;
      }

      id = R.id.tv_id;
      CustomTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_internal;
      CustomTextView tvInternal = rootView.findViewById(id);
      if (tvInternal == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = rootView.findViewById(id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_plan_sheet_number;
      CustomTextView tvPlanSheetNumber = rootView.findViewById(id);
      if (tvPlanSheetNumber == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_response;
      CustomTextView tvResponse = rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      CustomTextView tvSendTo = rootView.findViewById(id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_submitted_by;
      CustomTextView tvSubmittedBy = rootView.findViewById(id);
      if (tvSubmittedBy == null) {
        break missingId;
      }

      id = R.id.tv_submitted_date;
      CustomTextView tvSubmittedDate = rootView.findViewById(id);
      if (tvSubmittedDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_website;
      CustomTextView tvWebsite = rootView.findViewById(id);
      // Last lookup. Adding a view means adding a new check before the constructor call, a field,
      // and a constructor parameter, all in the same relative position.
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only after all 45 lookups succeeded, which is what lets every field be @NonNull.
      return new ActivitySubmittalPreviewBinding((LinearLayout) rootView, editCommonNotes,
          headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog,
          binding_incHeaderToolbar, binding_incNoteSection, binding_incNoteSection2,
          binding_incTablayout, binding_incTxtNoAccessMSG, ivEyeCoordinator, ivEyeExternal,
          ivEyeInternal, ivEyeSubmittedBy, ivMail, ivRedirectProject, llAssingedContractor,
          llCoordinator, llCustomTab, llExternal, llInternalApprover, llItems, llProject, llTo,
          llToName, llWebsite, nsScrollView, rvItems, tvAssingedContractor, tvComment,
          tvCoordinator, tvDateReceived, tvDueDate, tvExternal, tvId, tvInternal, tvOnlineApproval,
          tvPlanSheetNumber, tvProject, tvResponse, tvSendTo, tvStatus, tvSubmittedBy,
          tvSubmittedDate, tvTitle, tvWebsite);
    }
    // Turns the int id kept from the failed lookup into its full resource name, such as
    // <package>:id/tv_title, so the message points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, because the method's result is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
