/*
 * Finds the views of the activity_sub_contracts_preview layout once and keeps them in typed final
 * fields, so screen code reads fields instead of searching the tree each time. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind is the only place that calls
 * the constructor. bind can also be called directly on a root view that was inflated elsewhere.
 * bind tries the ids in a fixed order inside a labeled block and keeps the last tried id in a
 * local, so the first id that is not found can be named in the thrown exception. Seven of the ids
 * point at included layouts, which are wrapped in their own binding classes rather than stored as
 * raw views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds direct references to the 55 views in the activity_sub_contracts_preview layout that bind
 * looks up, so callers avoid repeated findViewById calls. An instance exists only after bind has
 * found every one of them, so none of the public fields is ever null.
 */
public final class ActivitySubContractsPreviewBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a LinearLayout because bind casts it. It is private and
   * reached only through getRoot, so callers cannot replace it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain reference to the view with id attachmentViewPreview; bind attaches nothing to it and
   * sets no state on it.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * The six CustomPreviewHTMLViewer fields starting here come from the ids ch_clarifications,
   * ch_document_notes, ch_exclusions, ch_inclusions, ch_sow and ch_terms, and bind looks them up
   * in that order.
   */
  @NonNull
  public final CustomPreviewHTMLViewer chClarifications;

  @NonNull
  public final CustomPreviewHTMLViewer chDocumentNotes;

  @NonNull
  public final CustomPreviewHTMLViewer chExclusions;

  @NonNull
  public final CustomPreviewHTMLViewer chInclusions;

  @NonNull
  public final CustomPreviewHTMLViewer chSow;

  @NonNull
  public final CustomPreviewHTMLViewer chTerms;

  @NonNull
  public final CustomTextView changeOrderTotal;

  /**
   * Its id in bind is R.id.chnageOrderList, spelled exactly like the field; the field name and the
   * resource id must stay in step for the lookup to keep matching the intended view.
   */
  @NonNull
  public final ListView chnageOrderList;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Not a view but a nested binding. bind finds the included root with id inc_created_by_textview
   * and passes it to CreatedByTextviewBinding.bind, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  /**
   * Nested binding built from the view with id inc_custom_fields_daily_log. Its type is
   * FragmentCustomFieldsDailyLogBinding, so the included root must satisfy that class's bind.
   */
  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  /**
   * Nested binding for the view with id inc_HeaderToolbar; the mixed case in that id is exactly
   * what bind looks up.
   */
  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final PreviewSignatureBinding incSignature;

  /**
   * Last of the seven nested bindings. Like the others, it is created in bind right after its root
   * view is found, before the next id is tried.
   */
  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final AppCompatImageView ivEyeIssuedBy;

  @NonNull
  public final AppCompatImageView ivEyeRef;

  @NonNull
  public final AppCompatImageView ivEyeSubContractor;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llChangeOrder;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llIssuedBy;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llOriginalScopeItem;

  @NonNull
  public final LinearLayout llPaymentHistory;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRef;

  @NonNull
  public final LinearLayout llScDetailsTab;

  @NonNull
  public final LinearLayout llScItemTab;

  @NonNull
  public final LinearLayout llSubContractor;

  @NonNull
  public final LinearLayout llTermsTab;

  @NonNull
  public final LinearLayout llWorkOrder;

  /**
   * Reference to the NestedScrollView with id ns_scrollView; bind only finds it and does not
   * change its scroll position or its children.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * The three RecyclerView fields are bare references. bind sets no adapter or layout manager on
   * them, so the screen code must do that before they show rows.
   */
  @NonNull
  public final RecyclerView rvEstimateSection;

  @NonNull
  public final RecyclerView rvLinkBills;

  @NonNull
  public final RecyclerView rvOriginalScopeItems;

  @NonNull
  public final CustomTextView tvAgreement;

  @NonNull
  public final CustomTextView tvBalDue;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvIssuedBy;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRefHash;

  @NonNull
  public final CustomTextView tvResponse;

  @NonNull
  public final CustomTextView tvSOSubTotal;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSubContractor;

  @NonNull
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvWorkRetainage;

  /**
   * Like chnageOrderList, this is a ListView held only by reference, with no adapter set by this
   * class.
   */
  @NonNull
  public final ListView workOrderList;

  @NonNull
  public final CustomTextView workOrderTotal;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, such as
   * twenty-two CustomTextView, LinearLayout or RecyclerView slots in a row. Swapping two positions
   * in bind's call would still compile but would quietly wire a field to the wrong view.
   */
  private ActivitySubContractsPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomPreviewHTMLViewer chClarifications,
      @NonNull CustomPreviewHTMLViewer chDocumentNotes,
      @NonNull CustomPreviewHTMLViewer chExclusions, @NonNull CustomPreviewHTMLViewer chInclusions,
      @NonNull CustomPreviewHTMLViewer chSow, @NonNull CustomPreviewHTMLViewer chTerms,
      @NonNull CustomTextView changeOrderTotal, @NonNull ListView chnageOrderList,
      @NonNull LanguageTextView headerText, @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull PreviewSignatureBinding incSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivEyeIssuedBy, @NonNull AppCompatImageView ivEyeRef,
      @NonNull AppCompatImageView ivEyeSubContractor, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LinearLayout llChangeOrder, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llIssuedBy, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llOriginalScopeItem, @NonNull LinearLayout llPaymentHistory,
      @NonNull LinearLayout llProject, @NonNull LinearLayout llRef,
      @NonNull LinearLayout llScDetailsTab, @NonNull LinearLayout llScItemTab,
      @NonNull LinearLayout llSubContractor, @NonNull LinearLayout llTermsTab,
      @NonNull LinearLayout llWorkOrder, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvEstimateSection, @NonNull RecyclerView rvLinkBills,
      @NonNull RecyclerView rvOriginalScopeItems, @NonNull CustomTextView tvAgreement,
      @NonNull CustomTextView tvBalDue, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvIssuedBy, @NonNull CustomTextView tvOnlineApproval,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvRefHash, @NonNull CustomTextView tvResponse,
      @NonNull CustomTextView tvSOSubTotal, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvSubContractor, @NonNull CustomTextView tvSubject,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvWorkRetainage,
      @NonNull ListView workOrderList, @NonNull CustomTextView workOrderTotal) {
    // Each assignment stores the reference bind found, so a field and the view tree point at the
    // same object and changes made through either show in both.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.chClarifications = chClarifications;
    this.chDocumentNotes = chDocumentNotes;
    this.chExclusions = chExclusions;
    this.chInclusions = chInclusions;
    this.chSow = chSow;
    this.chTerms = chTerms;
    this.changeOrderTotal = changeOrderTotal;
    this.chnageOrderList = chnageOrderList;
    this.headerText = headerText;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incCustomFieldsDailyLog = incCustomFieldsDailyLog;
    this.incEditCommonNote = incEditCommonNote;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incSignature = incSignature;
    this.incTablayout = incTablayout;
    this.ivEyeIssuedBy = ivEyeIssuedBy;
    this.ivEyeRef = ivEyeRef;
    this.ivEyeSubContractor = ivEyeSubContractor;
    this.ivRedirectProject = ivRedirectProject;
    this.llChangeOrder = llChangeOrder;
    this.llCustomTab = llCustomTab;
    this.llIssuedBy = llIssuedBy;
    this.llItems = llItems;
    this.llOriginalScopeItem = llOriginalScopeItem;
    this.llPaymentHistory = llPaymentHistory;
    this.llProject = llProject;
    this.llRef = llRef;
    this.llScDetailsTab = llScDetailsTab;
    this.llScItemTab = llScItemTab;
    this.llSubContractor = llSubContractor;
    this.llTermsTab = llTermsTab;
    this.llWorkOrder = llWorkOrder;
    this.nsScrollView = nsScrollView;
    this.rvEstimateSection = rvEstimateSection;
    this.rvLinkBills = rvLinkBills;
    this.rvOriginalScopeItems = rvOriginalScopeItems;
    this.tvAgreement = tvAgreement;
    this.tvBalDue = tvBalDue;
    this.tvDate = tvDate;
    this.tvIssuedBy = tvIssuedBy;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvProfit = tvProfit;
    this.tvProject = tvProject;
    this.tvRefHash = tvRefHash;
    this.tvResponse = tvResponse;
    this.tvSOSubTotal = tvSOSubTotal;
    this.tvStatus = tvStatus;
    this.tvSubContractor = tvSubContractor;
    this.tvSubject = tvSubject;
    this.tvTotal = tvTotal;
    this.tvWorkRetainage = tvWorkRetainage;
    this.workOrderList = workOrderList;
    this.workOrderTotal = workOrderTotal;
  }

  /**
   * Returns the root handed to bind. For the inflate overloads that is the freshly inflated layout
   * root, never the parent ViewGroup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller must add the returned root
   * to a window or container itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySubContractsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySubContractsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. Passing true
    // to the inflater would make it return the parent rather than the layout root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sub_contracts_preview, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the value given to bind while still
      // honouring the caller's request.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills every field by calling findViewById on rootView for each id in turn, returning a binding
   * only if all succeed and otherwise throwing. The search covers rootView and all its
   * descendants, so a root inflated from a different layout that happens to contain the same ids
   * would also pass.
   */
  @NonNull
  public static ActivitySubContractsPreviewBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so at a failed check it holds the id that was not found,
    // which is what the code after the block reports.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. The only
    // successful exit is the return at the end of the block, so reaching the code after it always
    // means a view was missing.
    missingId: {
      // Lookups run in the same order as the fields. For example, if only ch_sow is absent, the
      // first five lookups succeed, id is set to R.id.ch_sow, the sixth check breaks, and the
      // exception names ch_sow; views found earlier are simply dropped.
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.ch_clarifications;
      CustomPreviewHTMLViewer chClarifications = rootView.findViewById(id);
      if (chClarifications == null) {
        break missingId;
      }

      id = R.id.ch_document_notes;
      CustomPreviewHTMLViewer chDocumentNotes = rootView.findViewById(id);
      if (chDocumentNotes == null) {
        break missingId;
      }

      id = R.id.ch_exclusions;
      CustomPreviewHTMLViewer chExclusions = rootView.findViewById(id);
      if (chExclusions == null) {
        break missingId;
      }

      id = R.id.ch_inclusions;
      CustomPreviewHTMLViewer chInclusions = rootView.findViewById(id);
      if (chInclusions == null) {
        break missingId;
      }

      id = R.id.ch_sow;
      CustomPreviewHTMLViewer chSow = rootView.findViewById(id);
      if (chSow == null) {
        break missingId;
      }

      id = R.id.ch_terms;
      CustomPreviewHTMLViewer chTerms = rootView.findViewById(id);
      if (chTerms == null) {
        break missingId;
      }

      id = R.id.changeOrderTotal;
      CustomTextView changeOrderTotal = rootView.findViewById(id);
      if (changeOrderTotal == null) {
        break missingId;
      }

      id = R.id.chnageOrderList;
      ListView chnageOrderList = rootView.findViewById(id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_created_by_textview;
      // Found as a plain View, because its concrete type belongs to the included layout. The null
      // check must come before the nested bind call so that a missing include is reported by this
      // id.
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      // The nested binding is made immediately after its root is found. If a later id is missing,
      // this object is discarded along with the partly found views.
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_custom_fields_daily_log;
      View incCustomFieldsDailyLog = rootView.findViewById(id);
      if (incCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldsDailyLog);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_HeaderToolbar;
      // Same pattern as the other includes: find the included root, check it, then wrap it. If
      // this check fails, the error names inc_HeaderToolbar rather than any view inside it.
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_signature;
      View incSignature = rootView.findViewById(id);
      if (incSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incSignature = PreviewSignatureBinding.bind(incSignature);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      // The typed local infers the cast from findViewById's generic return. A view with this id
      // but an incompatible class would fail with a ClassCastException here, not with the
      // missing-view exception.
      id = R.id.iv_eye_issued_by;
      AppCompatImageView ivEyeIssuedBy = rootView.findViewById(id);
      if (ivEyeIssuedBy == null) {
        break missingId;
      }

      id = R.id.iv_eye_ref;
      AppCompatImageView ivEyeRef = rootView.findViewById(id);
      if (ivEyeRef == null) {
        break missingId;
      }

      id = R.id.iv_eye_sub_contractor;
      AppCompatImageView ivEyeSubContractor = rootView.findViewById(id);
      if (ivEyeSubContractor == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_change_order;
      LinearLayout llChangeOrder = rootView.findViewById(id);
      if (llChangeOrder == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_issued_by;
      LinearLayout llIssuedBy = rootView.findViewById(id);
      if (llIssuedBy == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_original_scope_item;
      LinearLayout llOriginalScopeItem = rootView.findViewById(id);
      if (llOriginalScopeItem == null) {
        break missingId;
      }

      id = R.id.ll_payment_history;
      LinearLayout llPaymentHistory = rootView.findViewById(id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_ref;
      LinearLayout llRef = rootView.findViewById(id);
      if (llRef == null) {
        break missingId;
      }

      id = R.id.ll_sc_details_tab;
      LinearLayout llScDetailsTab = rootView.findViewById(id);
      if (llScDetailsTab == null) {
        break missingId;
      }

      id = R.id.ll_sc_item_tab;
      LinearLayout llScItemTab = rootView.findViewById(id);
      if (llScItemTab == null) {
        break missingId;
      }

      id = R.id.ll_sub_contractor;
      LinearLayout llSubContractor = rootView.findViewById(id);
      if (llSubContractor == null) {
        break missingId;
      }

      id = R.id.ll_terms_tab;
      LinearLayout llTermsTab = rootView.findViewById(id);
      if (llTermsTab == null) {
        break missingId;
      }

      id = R.id.ll_work_order;
      LinearLayout llWorkOrder = rootView.findViewById(id);
      if (llWorkOrder == null) {
        break missingId;
      }

      // The scroll container is checked like any other id, so a layout without ns_scrollView
      // cannot produce a binding at all.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      // Start of the three RecyclerView lookups; only presence and type are checked, and nothing
      // about their contents.
      id = R.id.rv_estimate_section;
      RecyclerView rvEstimateSection = rootView.findViewById(id);
      if (rvEstimateSection == null) {
        break missingId;
      }

      id = R.id.rvLinkBills;
      RecyclerView rvLinkBills = rootView.findViewById(id);
      if (rvLinkBills == null) {
        break missingId;
      }

      id = R.id.rv_original_scope_items;
      RecyclerView rvOriginalScopeItems = rootView.findViewById(id);
      if (rvOriginalScopeItems == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      CustomTextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_bal_due;
      CustomTextView tvBalDue = rootView.findViewById(id);
      if (tvBalDue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_issued_by;
      CustomTextView tvIssuedBy = rootView.findViewById(id);
      if (tvIssuedBy == null) {
        break missingId;
      }

      id = R.id.tv_online_approval;
      CustomTextView tvOnlineApproval = rootView.findViewById(id);
      if (tvOnlineApproval == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_ref_hash;
      CustomTextView tvRefHash = rootView.findViewById(id);
      if (tvRefHash == null) {
        break missingId;
      }

      id = R.id.tv_response;
      CustomTextView tvResponse = rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      // The id has upper-case letters (tv_SO_sub_total), and this lookup needs that exact spelling
      // in the layout.
      id = R.id.tv_SO_sub_total;
      CustomTextView tvSOSubTotal = rootView.findViewById(id);
      if (tvSOSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_contractor;
      CustomTextView tvSubContractor = rootView.findViewById(id);
      if (tvSubContractor == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_work_retainage;
      CustomTextView tvWorkRetainage = rootView.findViewById(id);
      if (tvWorkRetainage == null) {
        break missingId;
      }

      id = R.id.workOrderList;
      ListView workOrderList = rootView.findViewById(id);
      if (workOrderList == null) {
        break missingId;
      }

      // Last lookup; passing this check is what lets control reach the constructor call.
      id = R.id.workOrderTotal;
      CustomTextView workOrderTotal = rootView.findViewById(id);
      if (workOrderTotal == null) {
        break missingId;
      }

      // Reached only when all 55 lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivitySubContractsPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          chClarifications, chDocumentNotes, chExclusions, chInclusions, chSow, chTerms,
          changeOrderTotal, chnageOrderList, headerText, binding_incCreatedByTextview,
          binding_incCustomFieldsDailyLog, binding_incEditCommonNote, binding_incHeaderToolbar,
          binding_incNoAccessMessage, binding_incSignature, binding_incTablayout, ivEyeIssuedBy,
          ivEyeRef, ivEyeSubContractor, ivRedirectProject, llChangeOrder, llCustomTab, llIssuedBy,
          llItems, llOriginalScopeItem, llPaymentHistory, llProject, llRef, llScDetailsTab,
          llScItemTab, llSubContractor, llTermsTab, llWorkOrder, nsScrollView, rvEstimateSection,
          rvLinkBills, rvOriginalScopeItems, tvAgreement, tvBalDue, tvDate, tvIssuedBy,
          tvOnlineApproval, tvProfit, tvProject, tvRefHash, tvResponse, tvSOSubTotal, tvStatus,
          tvSubContractor, tvSubject, tvTotal, tvWorkRetainage, workOrderList, workOrderTotal);
    }
    // Turns the numeric id left in id into its full resource name, in the form package:type/entry,
    // for example com.torvenor:id/ch_sow, so the message is readable. It uses rootView's own
    // resources, the same ones the layout came from.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The caller gets this exception instead of an instance with
    // null fields, which is what allows the @NonNull fields to be relied on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
