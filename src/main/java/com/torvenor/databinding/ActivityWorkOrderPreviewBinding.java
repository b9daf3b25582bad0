/*
 * Wraps the activity_work_order_preview layout, a LinearLayout root, in one object whose public
 * final fields point at its views, so a screen reaches each view without its own lookups. Either
 * inflate overload inflates the layout and hands the root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind resolves every id in the order the fields are declared and
 * builds a nested binding for each of the eight included layouts as soon as its root is found. The
 * first id that resolves to nothing ends the lookups with a NullPointerException naming that id,
 * so a partly filled instance is never returned.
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
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityWorkOrderPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout; the
   * cast in bind is what guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view found at the attachmentViewPreview id; this class holds only the reference, and
   * whatever the view shows is set up by the code that uses it.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * Looked up from the ch_terms id, whose spelling differs from the field name. When renaming, the
   * layout id and the R.id reference in bind must change together.
   */
  @NonNull
  public final CustomPreviewHTMLViewer chTerms;

  /**
   * A LanguageTextView from the headerText id, the same widget type used for the let_ labels
   * below.
   */
  @NonNull
  public final LanguageTextView headerText;

  /**
   * First of eight fields that hold bindings of included layouts rather than views. Each comes
   * from calling that binding's bind on the include root found at its inc_ id, so the included
   * views are reached through these objects.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSection;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final PreviewSignatureBinding incSignature;

  @NonNull
  public final TablayoutBinding incTablayout;

  /**
   * This and the next three AppCompatImageView fields are bare references; nothing in this class
   * sets click listeners, images or visibility on them.
   */
  @NonNull
  public final AppCompatImageView ivEyeApprovedBy;

  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  @NonNull
  public final AppCompatImageView ivEyeIssuedby;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  /**
   * The seven let fields are all LanguageTextView and come from let_ ids, for example
   * letTaxGrandTotal from let_tax_grand_total.
   */
  @NonNull
  public final LanguageTextView letEstimatecost;

  @NonNull
  public final LanguageTextView letTaxGrandTotal;

  @NonNull
  public final LanguageTextView letTaxHours;

  @NonNull
  public final LanguageTextView letTaxMarkup;

  @NonNull
  public final LanguageTextView letTaxProjit;

  @NonNull
  public final LanguageTextView letTaxRateAmount;

  @NonNull
  public final LanguageTextView letTaxSubTotal;

  /**
   * The ll fields are LinearLayout references from ll_ ids, with llTaxLabel as the one exception.
   */
  @NonNull
  public final LinearLayout llApprovedBy;

  @NonNull
  public final LinearLayout llBilledTo;

  /**
   * llCustomTab, llTermsTab, llWoItemTab and llWorkOrderDetailTab are separate LinearLayout
   * references; this class does nothing to show one of them and hide the others.
   */
  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llIssuedBy;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  /**
   * Holds a LanguageTextView despite its ll prefix, so changing the widget at ll_tax_label means
   * changing this field's type as well.
   */
  @NonNull
  public final LanguageTextView llTaxLabel;

  @NonNull
  public final LinearLayout llTaxTable;

  @NonNull
  public final LinearLayout llTermsTab;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final LinearLayout llToName;

  @NonNull
  public final LinearLayout llWoItemTab;

  @NonNull
  public final LinearLayout llWorkOrderDetailTab;

  /**
   * Only the NestedScrollView reference is stored; scroll position and listeners are left to the
   * caller.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * Only the RecyclerView reference is stored; no adapter or layout manager is set here, so the
   * caller must attach both before any item rows appear.
   */
  @NonNull
  public final RecyclerView rvWorkOrderItems;

  @NonNull
  public final LanguageTextView textPhone;

  /**
   * The tv fields are CustomTextView except tvHeaderTerm and tvSubTotal, which are
   * LanguageTextView. Each field's declared type must match the widget in the layout for bind to
   * succeed.
   */
  @NonNull
  public final CustomTextView tvApprovedBy;

  @NonNull
  public final CustomTextView tvAssignedTo;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvContract;

  @NonNull
  public final CustomTextView tvDrawing;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final LanguageTextView tvHeaderTerm;

  @NonNull
  public final CustomTextView tvIssuedBy;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvOnlineApproval;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvResponse;

  @NonNull
  public final CustomTextView tvServiceDate;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final LanguageTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final CustomTextView tvSubject;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalValue;

  @NonNull
  public final CustomTextView tvType;

  @NonNull
  public final CustomTextView tvWoId;

  /**
   * txtNoData is looked up last, so it is reported missing only when every earlier id has
   * resolved.
   */
  @NonNull
  public final LanguageTextView txtNoData;

  /**
   * Private, so bind is the only way to create an instance. It copies each reference into its
   * field without checks and relies on bind having rejected every null first.
   */
  private ActivityWorkOrderPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomPreviewHTMLViewer chTerms, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSection,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull PreviewSignatureBinding incSignature, @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivEyeApprovedBy, @NonNull AppCompatImageView ivEyeBilledTo,
      @NonNull AppCompatImageView ivEyeIssuedby, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LanguageTextView letEstimatecost, @NonNull LanguageTextView letTaxGrandTotal,
      @NonNull LanguageTextView letTaxHours, @NonNull LanguageTextView letTaxMarkup,
      @NonNull LanguageTextView letTaxProjit, @NonNull LanguageTextView letTaxRateAmount,
      @NonNull LanguageTextView letTaxSubTotal, @NonNull LinearLayout llApprovedBy,
      @NonNull LinearLayout llBilledTo, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llIssuedBy, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llProject, @NonNull LanguageTextView llTaxLabel,
      @NonNull LinearLayout llTaxTable, @NonNull LinearLayout llTermsTab,
      @NonNull LinearLayout llTo, @NonNull LinearLayout llToName, @NonNull LinearLayout llWoItemTab,
      @NonNull LinearLayout llWorkOrderDetailTab, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvWorkOrderItems, @NonNull LanguageTextView textPhone,
      @NonNull CustomTextView tvApprovedBy, @NonNull CustomTextView tvAssignedTo,
      @NonNull CustomTextView tvBilledTo, @NonNull CustomTextView tvContract,
      @NonNull CustomTextView tvDrawing, @NonNull CustomTextView tvEndDate,
      @NonNull LanguageTextView tvHeaderTerm, @NonNull CustomTextView tvIssuedBy,
      @NonNull CustomTextView tvLocation, @NonNull CustomTextView tvOnlineApproval,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvResTaxValue, @NonNull CustomTextView tvResponse,
      @NonNull CustomTextView tvServiceDate, @NonNull CustomTextView tvStatus,
      @NonNull LanguageTextView tvSubTotal, @NonNull CustomTextView tvSubValue,
      @NonNull CustomTextView tvSubject, @NonNull CustomTextView tvTaxLabel,
      @NonNull CustomTextView tvTaxResLabel, @NonNull CustomTextView tvTaxValue,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvTotalValue,
      @NonNull CustomTextView tvType, @NonNull CustomTextView tvWoId,
      @NonNull LanguageTextView txtNoData) {
    // Adding a view means adding a field, a constructor parameter, this assignment, and a lookup
    // plus argument in bind, with all of these lists kept in the same order.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.chTerms = chTerms;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDescriptionSection = incDescriptionSection;
    this.incEditCommonNote = incEditCommonNote;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incSignature = incSignature;
    this.incTablayout = incTablayout;
    this.ivEyeApprovedBy = ivEyeApprovedBy;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.ivEyeIssuedby = ivEyeIssuedby;
    this.ivRedirectProject = ivRedirectProject;
    this.letEstimatecost = letEstimatecost;
    this.letTaxGrandTotal = letTaxGrandTotal;
    this.letTaxHours = letTaxHours;
    this.letTaxMarkup = letTaxMarkup;
    this.letTaxProjit = letTaxProjit;
    this.letTaxRateAmount = letTaxRateAmount;
    this.letTaxSubTotal = letTaxSubTotal;
    this.llApprovedBy = llApprovedBy;
    this.llBilledTo = llBilledTo;
    this.llCustomTab = llCustomTab;
    this.llIssuedBy = llIssuedBy;
    this.llItems = llItems;
    this.llProject = llProject;
    this.llTaxLabel = llTaxLabel;
    this.llTaxTable = llTaxTable;
    this.llTermsTab = llTermsTab;
    this.llTo = llTo;
    this.llToName = llToName;
    this.llWoItemTab = llWoItemTab;
    this.llWorkOrderDetailTab = llWorkOrderDetailTab;
    this.nsScrollView = nsScrollView;
    this.rvWorkOrderItems = rvWorkOrderItems;
    this.textPhone = textPhone;
    this.tvApprovedBy = tvApprovedBy;
    this.tvAssignedTo = tvAssignedTo;
    this.tvBilledTo = tvBilledTo;
    this.tvContract = tvContract;
    this.tvDrawing = tvDrawing;
    this.tvEndDate = tvEndDate;
    this.tvHeaderTerm = tvHeaderTerm;
    this.tvIssuedBy = tvIssuedBy;
    this.tvLocation = tvLocation;
    this.tvOnlineApproval = tvOnlineApproval;
    this.tvProfit = tvProfit;
    this.tvProject = tvProject;
    this.tvResTaxValue = tvResTaxValue;
    this.tvResponse = tvResponse;
    this.tvServiceDate = tvServiceDate;
    this.tvStatus = tvStatus;
    this.tvSubTotal = tvSubTotal;
    this.tvSubValue = tvSubValue;
    this.tvSubject = tvSubject;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
    this.tvType = tvType;
    this.tvWoId = tvWoId;
    this.txtNoData = txtNoData;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout parameters from a container and is not attached; the
   * caller adds it, for example with setContentView or addView.
   */
  @NonNull
  public static ActivityWorkOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null as long as attachToParent is false, since parent is then only used as the
   * inflation context for layout parameters.
   */
  @NonNull
  public static ActivityWorkOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent generate layout parameters
    // for the root without adding it. The explicit addView below then attaches it once, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout that lacks any required id throws here
    // just as a direct bind call would.
    return bind(root);
  }

  /**
   * Does not inflate anything. It works on any tree whose root is a LinearLayout, searching that
   * root and its descendants with findViewById, which returns the first match when an id occurs
   * more than once.
   */
  @NonNull
  public static ActivityWorkOrderPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so on a break the variable already holds the
    // failing id. The return at the end of the block is its only normal exit.
    missingId: {
      // First check: if attachmentViewPreview is absent, no other id is searched and the message
      // names this one.
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      // Example: if both ch_terms and tv_wo_id are missing, the lookups stop here at the second
      // check and the message names ch_terms, while tv_wo_id is never searched.
      id = R.id.ch_terms;
      CustomPreviewHTMLViewer chTerms = rootView.findViewById(id);
      if (chTerms == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Included layouts are found as plain Views by the id given on the include, then wrapped by
      // the child binding class rather than cast.
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The child binding is built before the next id is looked up, so anything thrown inside it
      // surfaces before the later views here are checked.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      // Like every nested binding here, this one sits in its own binding_ local, keeping the plain
      // View local apart from the object passed to the constructor.
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_description_section;
      View incDescriptionSection = rootView.findViewById(id);
      if (incDescriptionSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSection = DescriptionSectionLayoutBinding.bind(incDescriptionSection);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_HeaderToolbar;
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

      id = R.id.iv_eye_approved_by;
      AppCompatImageView ivEyeApprovedBy = rootView.findViewById(id);
      if (ivEyeApprovedBy == null) {
        break missingId;
      }

      id = R.id.iv_eye_billed_to;
      AppCompatImageView ivEyeBilledTo = rootView.findViewById(id);
      if (ivEyeBilledTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_issuedby;
      AppCompatImageView ivEyeIssuedby = rootView.findViewById(id);
      if (ivEyeIssuedby == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      // The let_ lookups assign to LanguageTextView locals, so a different widget at any of these
      // ids throws ClassCastException here rather than reaching the null check.
      id = R.id.let_estimatecost;
      LanguageTextView letEstimatecost = rootView.findViewById(id);
      if (letEstimatecost == null) {
        break missingId;
      }

      id = R.id.let_tax_grand_total;
      LanguageTextView letTaxGrandTotal = rootView.findViewById(id);
      if (letTaxGrandTotal == null) {
        break missingId;
      }

      id = R.id.let_tax_hours;
      LanguageTextView letTaxHours = rootView.findViewById(id);
      if (letTaxHours == null) {
        break missingId;
      }

      id = R.id.let_tax_markup;
      LanguageTextView letTaxMarkup = rootView.findViewById(id);
      if (letTaxMarkup == null) {
        break missingId;
      }

      id = R.id.let_tax_projit;
      LanguageTextView letTaxProjit = rootView.findViewById(id);
      if (letTaxProjit == null) {
        break missingId;
      }

      id = R.id.let_tax_rate_amount;
      LanguageTextView letTaxRateAmount = rootView.findViewById(id);
      if (letTaxRateAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_sub_total;
      LanguageTextView letTaxSubTotal = rootView.findViewById(id);
      if (letTaxSubTotal == null) {
        break missingId;
      }

      // First of the ll_ lookups. Each result goes into a LinearLayout local, so the layout must
      // place a LinearLayout or a subclass at these ids.
      id = R.id.ll_approved_by;
      LinearLayout llApprovedBy = rootView.findViewById(id);
      if (llApprovedBy == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = rootView.findViewById(id);
      if (llBilledTo == null) {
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

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      // The view at ll_tax_label goes into a LanguageTextView local, matching the field type
      // rather than the ll prefix.
      id = R.id.ll_tax_label;
      LanguageTextView llTaxLabel = rootView.findViewById(id);
      if (llTaxLabel == null) {
        break missingId;
      }

      id = R.id.ll_tax_table;
      LinearLayout llTaxTable = rootView.findViewById(id);
      if (llTaxTable == null) {
        break missingId;
      }

      id = R.id.ll_terms_tab;
      LinearLayout llTermsTab = rootView.findViewById(id);
      if (llTermsTab == null) {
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

      id = R.id.ll_wo_item_tab;
      LinearLayout llWoItemTab = rootView.findViewById(id);
      if (llWoItemTab == null) {
        break missingId;
      }

      id = R.id.ll_work_order_detail_tab;
      LinearLayout llWorkOrderDetailTab = rootView.findViewById(id);
      if (llWorkOrderDetailTab == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      // Found like any other view; bind checks only that the id exists with a matching type, not
      // what the RecyclerView contains.
      id = R.id.rv_workOrderItems;
      RecyclerView rvWorkOrderItems = rootView.findViewById(id);
      if (rvWorkOrderItems == null) {
        break missingId;
      }

      id = R.id.textPhone;
      LanguageTextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.tv_approved_by;
      CustomTextView tvApprovedBy = rootView.findViewById(id);
      if (tvApprovedBy == null) {
        break missingId;
      }

      id = R.id.tv_assigned_to;
      CustomTextView tvAssignedTo = rootView.findViewById(id);
      if (tvAssignedTo == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = rootView.findViewById(id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      CustomTextView tvContract = rootView.findViewById(id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_drawing;
      CustomTextView tvDrawing = rootView.findViewById(id);
      if (tvDrawing == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      CustomTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      // tv_header_term here and tv_sub_total further down are read into LanguageTextView locals,
      // unlike the neighbouring CustomTextView lookups. The local type must keep matching the
      // field type the constructor expects.
      id = R.id.tv_header_term;
      LanguageTextView tvHeaderTerm = rootView.findViewById(id);
      if (tvHeaderTerm == null) {
        break missingId;
      }

      id = R.id.tv_issued_by;
      CustomTextView tvIssuedBy = rootView.findViewById(id);
      if (tvIssuedBy == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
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

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = rootView.findViewById(id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_response;
      CustomTextView tvResponse = rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tv_service_date;
      CustomTextView tvServiceDate = rootView.findViewById(id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      LanguageTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = rootView.findViewById(id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_tax_label;
      CustomTextView tvTaxLabel = rootView.findViewById(id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_res_label;
      CustomTextView tvTaxResLabel = rootView.findViewById(id);
      if (tvTaxResLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_value;
      CustomTextView tvTaxValue = rootView.findViewById(id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      CustomTextView tvTotalValue = rootView.findViewById(id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_wo_id;
      CustomTextView tvWoId = rootView.findViewById(id);
      if (tvWoId == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means every id in the block resolved.
      id = R.id.txtNoData;
      LanguageTextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, such as the
      // run of CustomTextView parameters, so swapping two would still compile yet store each view
      // in the other's field.
      return new ActivityWorkOrderPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          chTerms, headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog,
          binding_incDescriptionSection, binding_incEditCommonNote, binding_incHeaderToolbar,
          binding_incNoAccessMessage, binding_incSignature, binding_incTablayout, ivEyeApprovedBy,
          ivEyeBilledTo, ivEyeIssuedby, ivRedirectProject, letEstimatecost, letTaxGrandTotal,
          letTaxHours, letTaxMarkup, letTaxProjit, letTaxRateAmount, letTaxSubTotal, llApprovedBy,
          llBilledTo, llCustomTab, llIssuedBy, llItems, llProject, llTaxLabel, llTaxTable,
          llTermsTab, llTo, llToName, llWoItemTab, llWorkOrderDetailTab, nsScrollView,
          rvWorkOrderItems, textPhone, tvApprovedBy, tvAssignedTo, tvBilledTo, tvContract,
          tvDrawing, tvEndDate, tvHeaderTerm, tvIssuedBy, tvLocation, tvOnlineApproval, tvProfit,
          tvProject, tvResTaxValue, tvResponse, tvServiceDate, tvStatus, tvSubTotal, tvSubValue,
          tvSubject, tvTaxLabel, tvTaxResLabel, tvTaxValue, tvTotal, tvTotalValue, tvType, tvWoId,
          txtNoData);
    }
    // getResourceName gives the name in package:type/entry form, so the message identifies the
    // missing view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // When reached through inflate with attachToParent true, the root has already been added to
    // parent by the time this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
