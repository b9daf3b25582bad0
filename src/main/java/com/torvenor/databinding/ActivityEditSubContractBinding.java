/*
 * Binds the activity_edit_sub_contract layout to one object. inflate builds the view tree and
 * hands its root to bind; bind resolves every child by id before calling the private constructor,
 * which only stores references. Plain views are stored as found. Seven ids name the roots of
 * included layouts: for those, bind passes the found view to the nested binding type's own bind
 * and stores what it returns. Lookups run in a fixed order inside a labeled block, and the first
 * id that resolves to nothing ends the block and is reported by name in a NullPointerException.
 * Each instance holds references into the single tree it was bound to and shares no state with
 * other instances.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Holds the root and the 50 views of the sub contract edit layout. Every view is required: bind
 * fails when any one is absent rather than leaving a field null, so callers can use every field
 * without a null check.
 */
public final class ActivityEditSubContractBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, and every other view field was found
   * somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven CustomHTMLViewer fields each come from a distinct ch_ id. findViewById searches the
   * whole subtree, so these need not be direct children of the root.
   */
  @NonNull
  public final CustomHTMLViewer chClarificationsTerms;

  @NonNull
  public final CustomHTMLViewer chCustomTerms;

  @NonNull
  public final CustomHTMLViewer chDefaultTerms;

  @NonNull
  public final CustomHTMLViewer chDocumentNotesTerms;

  @NonNull
  public final CustomHTMLViewer chExclusionsTerms;

  @NonNull
  public final CustomHTMLViewer chInclusionsTerms;

  @NonNull
  public final CustomHTMLViewer chSowTerms;

  @NonNull
  public final CustomTextView changeOrderTotal;

  @NonNull
  public final ListView chnageOrderList;

  /**
   * Unlike the fields around them, these seven hold binding objects rather than views. Each is
   * what the nested type's bind returned for the view found under its inc_ id, so the included
   * layout's children are reached through that object.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final TablayoutBinding incEditTablayout;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final PreviewSignatureBinding incPreviewSignature;

  /**
   * The ten LinearEditTextView fields share one type. They are told apart only by the id each was
   * looked up with, so the id paired with each field in bind is what decides which view it holds.
   */
  @NonNull
  public final LinearEditTextView letAgreement;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letIssueBy;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letPmtStatus;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letSubContractor;

  @NonNull
  public final LinearEditTextView letSubject;

  @NonNull
  public final LinearEditTextView letWorkRetainage;

  /**
   * These ten LinearLayout fields are separate from rootView even though rootView is also a
   * LinearLayout; each comes from its own ll_ id.
   */
  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llChangeOrder;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llItemTab;

  @NonNull
  public final LinearLayout llOnlineApproval;

  @NonNull
  public final LinearLayout llOriginalScopeItem;

  @NonNull
  public final LinearLayout llPaymentHistory;

  @NonNull
  public final LinearLayout llTermsTab;

  @NonNull
  public final LinearLayout llWorkOrder;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * rbBoth, rbCustom and rbDefault are stored apart from rgSortMethod, so code can read or change
   * one button directly without going through the group.
   */
  @NonNull
  public final CustomLanguageRadioButton rbBoth;

  @NonNull
  public final CustomLanguageRadioButton rbCustom;

  @NonNull
  public final CustomLanguageRadioButton rbDefault;

  @NonNull
  public final RadioGroup rgSortMethod;

  /**
   * Only the RecyclerView references are held here; nothing in this class attaches an adapter or
   * layout manager, so that setup has to happen after bind returns.
   */
  @NonNull
  public final RecyclerView rvEstimateSection;

  @NonNull
  public final RecyclerView rvLinkBills;

  @NonNull
  public final RecyclerView rvOriginalScope;

  @NonNull
  public final CustomTextView tvBalDue;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvSOSubTotal;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Paired the same way as chnageOrderList and changeOrderTotal: a ListView and a CustomTextView,
   * each looked up from its own id.
   */
  @NonNull
  public final ListView workOrderList;

  @NonNull
  public final CustomTextView workOrderTotal;

  /**
   * Private, so instances come only from bind, which passes the constructor only references it has
   * already checked for null. The constructor stores each reference with no checks of its own.
   */
  private ActivityEditSubContractBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHTMLViewer chClarificationsTerms, @NonNull CustomHTMLViewer chCustomTerms,
      @NonNull CustomHTMLViewer chDefaultTerms, @NonNull CustomHTMLViewer chDocumentNotesTerms,
      @NonNull CustomHTMLViewer chExclusionsTerms, @NonNull CustomHTMLViewer chInclusionsTerms,
      @NonNull CustomHTMLViewer chSowTerms, @NonNull CustomTextView changeOrderTotal,
      @NonNull ListView chnageOrderList, @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull TablayoutBinding incEditTablayout,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull PreviewSignatureBinding incPreviewSignature,
      @NonNull LinearEditTextView letAgreement, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letIssueBy, @NonNull LinearEditTextView letOnlineApproval,
      @NonNull LinearEditTextView letPmtStatus, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letSubContractor,
      @NonNull LinearEditTextView letSubject, @NonNull LinearEditTextView letWorkRetainage,
      @NonNull LinearLayout llAddItem, @NonNull LinearLayout llChangeOrder,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llDetailTab,
      @NonNull LinearLayout llItemTab, @NonNull LinearLayout llOnlineApproval,
      @NonNull LinearLayout llOriginalScopeItem, @NonNull LinearLayout llPaymentHistory,
      @NonNull LinearLayout llTermsTab, @NonNull LinearLayout llWorkOrder,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomLanguageRadioButton rbBoth,
      @NonNull CustomLanguageRadioButton rbCustom, @NonNull CustomLanguageRadioButton rbDefault,
      @NonNull RadioGroup rgSortMethod, @NonNull RecyclerView rvEstimateSection,
      @NonNull RecyclerView rvLinkBills, @NonNull RecyclerView rvOriginalScope,
      @NonNull CustomTextView tvBalDue, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvSOSubTotal, @NonNull CustomTextView tvTotal,
      @NonNull ListView workOrderList, @NonNull CustomTextView workOrderTotal) {
    this.rootView = rootView;
    this.chClarificationsTerms = chClarificationsTerms;
    this.chCustomTerms = chCustomTerms;
    this.chDefaultTerms = chDefaultTerms;
    this.chDocumentNotesTerms = chDocumentNotesTerms;
    this.chExclusionsTerms = chExclusionsTerms;
    this.chInclusionsTerms = chInclusionsTerms;
    this.chSowTerms = chSowTerms;
    this.changeOrderTotal = changeOrderTotal;
    this.chnageOrderList = chnageOrderList;
    this.incCreateByTextview = incCreateByTextview;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incEditTablayout = incEditTablayout;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incPreviewSignature = incPreviewSignature;
    this.letAgreement = letAgreement;
    this.letDate = letDate;
    this.letIssueBy = letIssueBy;
    this.letOnlineApproval = letOnlineApproval;
    this.letPmtStatus = letPmtStatus;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letSubContractor = letSubContractor;
    this.letSubject = letSubject;
    this.letWorkRetainage = letWorkRetainage;
    this.llAddItem = llAddItem;
    this.llChangeOrder = llChangeOrder;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llItemTab = llItemTab;
    this.llOnlineApproval = llOnlineApproval;
    this.llOriginalScopeItem = llOriginalScopeItem;
    this.llPaymentHistory = llPaymentHistory;
    this.llTermsTab = llTermsTab;
    this.llWorkOrder = llWorkOrder;
    this.nsScrollView = nsScrollView;
    this.rbBoth = rbBoth;
    this.rbCustom = rbCustom;
    this.rbDefault = rbDefault;
    this.rgSortMethod = rgSortMethod;
    this.rvEstimateSection = rvEstimateSection;
    this.rvLinkBills = rvLinkBills;
    this.rvOriginalScope = rvOriginalScope;
    this.tvBalDue = tvBalDue;
    this.tvProfit = tvProfit;
    this.tvSOSubTotal = tvSOSubTotal;
    this.tvTotal = tvTotal;
    this.workOrderList = workOrderList;
    this.workOrderTotal = workOrderTotal;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, with the return type narrowed from
   * the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSubContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root then gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSubContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for parent without
    // adding it. Attaching is done separately below so that bind always receives the layout's own
    // root view.
    View root = inflater.inflate(R.layout.activity_edit_sub_contract, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // When bind throws, a root already added to parent above stays attached, because addView ran
    // first.
    return bind(root);
  }

  @NonNull
  public static ActivityEditSubContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The only successful exit is the return at the end of this block. Control falls out of the
    // block only through a break, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.ch_clarifications_terms;
      CustomHTMLViewer chClarificationsTerms = rootView.findViewById(id);
      if (chClarificationsTerms == null) {
        break missingId;
      }

      id = R.id.ch_custom_terms;
      CustomHTMLViewer chCustomTerms = rootView.findViewById(id);
      if (chCustomTerms == null) {
        break missingId;
      }

      id = R.id.ch_default_terms;
      CustomHTMLViewer chDefaultTerms = rootView.findViewById(id);
      if (chDefaultTerms == null) {
        break missingId;
      }

      id = R.id.ch_document_notes_terms;
      CustomHTMLViewer chDocumentNotesTerms = rootView.findViewById(id);
      if (chDocumentNotesTerms == null) {
        break missingId;
      }

      id = R.id.ch_exclusions_terms;
      CustomHTMLViewer chExclusionsTerms = rootView.findViewById(id);
      if (chExclusionsTerms == null) {
        break missingId;
      }

      id = R.id.ch_inclusions_terms;
      CustomHTMLViewer chInclusionsTerms = rootView.findViewById(id);
      if (chInclusionsTerms == null) {
        break missingId;
      }

      id = R.id.ch_sow_terms;
      CustomHTMLViewer chSowTerms = rootView.findViewById(id);
      if (chSowTerms == null) {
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

      id = R.id.inc_create_by_textview;
      // Typed as plain View because only its presence is checked here. The included layout's own
      // children are resolved by the nested bind on the next line.
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      // The nested bind runs here, in sequence, so any exception it throws leaves this method
      // before the ids after it are checked.
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = rootView.findViewById(id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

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

      id = R.id.inc_editTablayout;
      View incEditTablayout = rootView.findViewById(id);
      if (incEditTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incEditTablayout = TablayoutBinding.bind(incEditTablayout);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_preview_signature;
      View incPreviewSignature = rootView.findViewById(id);
      if (incPreviewSignature == null) {
        break missingId;
      }
      PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

      // findViewById is generic and its result is cast to the declared local type. A view with the
      // right id but an unexpected class fails with ClassCastException rather than being treated
      // as missing.
      id = R.id.let_agreement;
      LinearEditTextView letAgreement = rootView.findViewById(id);
      if (letAgreement == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_issue_by;
      LinearEditTextView letIssueBy = rootView.findViewById(id);
      if (letIssueBy == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = rootView.findViewById(id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_pmt_status;
      LinearEditTextView letPmtStatus = rootView.findViewById(id);
      if (letPmtStatus == null) {
        break missingId;
      }

      // let_project is also used by the punch list layout. The lookup searches only beneath this
      // rootView, so it resolves to this layout's view even when both layouts are on screen.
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

      id = R.id.let_sub_contractor;
      LinearEditTextView letSubContractor = rootView.findViewById(id);
      if (letSubContractor == null) {
        break missingId;
      }

      id = R.id.let_subject;
      LinearEditTextView letSubject = rootView.findViewById(id);
      if (letSubject == null) {
        break missingId;
      }

      id = R.id.let_work_retainage;
      LinearEditTextView letWorkRetainage = rootView.findViewById(id);
      if (letWorkRetainage == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = rootView.findViewById(id);
      if (llAddItem == null) {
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

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = rootView.findViewById(id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_item_tab;
      LinearLayout llItemTab = rootView.findViewById(id);
      if (llItemTab == null) {
        break missingId;
      }

      id = R.id.ll_online_approval;
      LinearLayout llOnlineApproval = rootView.findViewById(id);
      if (llOnlineApproval == null) {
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

      // When several views in the tree share an id, findViewById returns the first match it
      // reaches. A duplicate id in the layout would bind silently to one of them instead of
      // failing.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      // These ids are referenced exactly as declared in R.id. Renaming an id in the layout makes
      // this line fail to compile until it is changed here too.
      id = R.id.rbBoth;
      CustomLanguageRadioButton rbBoth = rootView.findViewById(id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      CustomLanguageRadioButton rbCustom = rootView.findViewById(id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      CustomLanguageRadioButton rbDefault = rootView.findViewById(id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = rootView.findViewById(id);
      if (rgSortMethod == null) {
        break missingId;
      }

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

      // Each RecyclerView id is required like every other. A layout variant that drops one of them
      // makes bind throw instead of returning a partial binding.
      id = R.id.rv_original_scope;
      RecyclerView rvOriginalScope = rootView.findViewById(id);
      if (rvOriginalScope == null) {
        break missingId;
      }

      id = R.id.tv_bal_due;
      CustomTextView tvBalDue = rootView.findViewById(id);
      if (tvBalDue == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_SO_sub_total;
      CustomTextView tvSOSubTotal = rootView.findViewById(id);
      if (tvSOSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.workOrderList;
      ListView workOrderList = rootView.findViewById(id);
      if (workOrderList == null) {
        break missingId;
      }

      // This is the final lookup; passing this check means all 50 required ids resolved, counting
      // the seven include roots.
      id = R.id.workOrderTotal;
      CustomTextView workOrderTotal = rootView.findViewById(id);
      if (workOrderTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. Arguments
      // must follow the constructor's parameter order exactly. Ten are LinearEditTextView and
      // ten are LinearLayout, so swapping two of the same type still compiles but wires each
      // field to the wrong view.
      return new ActivityEditSubContractBinding((LinearLayout) rootView, chClarificationsTerms,
          chCustomTerms, chDefaultTerms, chDocumentNotesTerms, chExclusionsTerms, chInclusionsTerms,
          chSowTerms, changeOrderTotal, chnageOrderList, binding_incCreateByTextview,
          binding_incEditAttachmentViewLayout, binding_incEditCommonNote,
          binding_incEditHeaderToolbar, binding_incEditTablayout,
          binding_incFragmentCustomFieldsDailyLog, binding_incPreviewSignature, letAgreement,
          letDate, letIssueBy, letOnlineApproval, letPmtStatus, letProject, letStatus,
          letSubContractor, letSubject, letWorkRetainage, llAddItem, llChangeOrder, llCustomTab,
          llDetailTab, llItemTab, llOnlineApproval, llOriginalScopeItem, llPaymentHistory,
          llTermsTab, llWorkOrder, nsScrollView, rbBoth, rbCustom, rbDefault, rgSortMethod,
          rvEstimateSection, rvLinkBills, rvOriginalScope, tvBalDue, tvProfit, tvSOSubTotal,
          tvTotal, workOrderList, workOrderTotal);
    }
    // id still holds the value assigned just before the failed lookup, because every break
    // directly follows its own assignment and findViewById call. For example, if ll_terms_tab is
    // absent, the ll_work_order lookup never runs and the ll_terms_tab name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the @NonNull contract on bind. Callers therefore
    // never see a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
