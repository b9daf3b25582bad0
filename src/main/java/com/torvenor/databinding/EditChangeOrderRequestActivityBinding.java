/*
 * Binds the views of the edit_change_order_request_activity layout to typed final fields, so
 * callers can reach them without doing their own id lookups. A caller either calls inflate, which
 * builds the view tree from the layout resource and passes its root to bind, or calls bind
 * directly on a tree it already has. bind looks up every required id under the root in a fixed
 * order and wraps each included sub-layout in its own binding class. It calls the private
 * constructor only after every lookup has succeeded. If any view is absent, no instance is created
 * and a NullPointerException names the first id that was not found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and the
 * only way to get one is through bind, either directly or via inflate.
 */
public final class EditChangeOrderRequestActivityBinding implements ViewBinding {
  /**
   * This is the layout's root, kept private and returned by getRoot. bind casts the view it is
   * given to LinearLayout, so a root of any other type fails with a ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field keeps the exact spelling of the id R.id.ContactList that bind looks up, including
   * the capital first letter, unlike the other fields.
   */
  @NonNull
  public final RecyclerView ContactList;

  @NonNull
  public final CustomLanguageCheckBox cbSaveAsTemplate;

  @NonNull
  public final CardView cvWoItem;

  /**
   * The inc fields hold binding objects for included sub-layouts, not views. Reach the widgets
   * inside an include through the members of that binding.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final TablayoutBinding incEditTablayout;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeButton;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final EditSignatureViewLayoutBinding incSignatureViewLayout;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * The let fields are all LinearEditTextView instances, each found by an id of the form let_*;
   * for example, letAmount comes from R.id.let_amount. bind resolves them in the same order they
   * are declared here.
   */
  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letApprovedBy;

  @NonNull
  public final LinearEditTextView letAssociatedRif;

  @NonNull
  public final LinearEditTextView letChangeOrderHash;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDaysDelayed;

  @NonNull
  public final LinearEditTextView letIpAddress;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letOwnertCoHash;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letRequestedBy;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letSubject;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearEditTextView letTimeDelay;

  /**
   * The ll fields from llAddItem through llOnlineApproval are LinearLayout containers, found by
   * ids of the form ll_*.
   */
  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llFileTab;

  @NonNull
  public final LinearLayout llItemTab;

  @NonNull
  public final LinearLayout llOnlineApproval;

  /**
   * Despite the ll prefix, the llText fields are LanguageTextView instances, not layouts. bind
   * assigns them without an explicit cast and relies on the generic return type of findViewById.
   */
  @NonNull
  public final LanguageTextView llTextEstimateCode;

  @NonNull
  public final LanguageTextView llTextGrandTotal;

  @NonNull
  public final LanguageTextView llTextHours;

  @NonNull
  public final LanguageTextView llTextMarkup;

  @NonNull
  public final LanguageTextView llTextProfit;

  @NonNull
  public final LanguageTextView llTextSubTotal;

  @NonNull
  public final LanguageTextView llTextTax;

  /**
   * mainSubTotal and the text and tv fields below are CustomTextView instances. Each is resolved
   * either by an id with the same spelling, such as textFLname, or by its snake_case form, such as
   * tv_tax_detail for tvTaxDetail.
   */
  @NonNull
  public final CustomTextView mainSubTotal;

  @NonNull
  public final MultiLineEditTextView mleDesc;

  /**
   * This field is looked up by the mixed-case id ns_scrollView, so search for that exact spelling
   * when tracing it in the layout.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * Like the llText fields, taxLabel is a LanguageTextView obtained without an explicit cast in
   * bind.
   */
  @NonNull
  public final LanguageTextView taxLabel;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null. The constructor stores the references as given and does no checks of
   * its own.
   */
  private EditChangeOrderRequestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ContactList, @NonNull CustomLanguageCheckBox cbSaveAsTemplate,
      @NonNull CardView cvWoItem, @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull TablayoutBinding incEditTablayout,
      @NonNull FieldChangeButtonBinding incFieldChangeButton,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull EditSignatureViewLayoutBinding incSignatureViewLayout,
      @NonNull LinearLayout layoutHeader, @NonNull LinearEditTextView letAmount,
      @NonNull LinearEditTextView letApprovedBy, @NonNull LinearEditTextView letAssociatedRif,
      @NonNull LinearEditTextView letChangeOrderHash, @NonNull LinearEditTextView letCustomer,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDaysDelayed,
      @NonNull LinearEditTextView letIpAddress, @NonNull LinearEditTextView letOnlineApproval,
      @NonNull LinearEditTextView letOwnertCoHash, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letRequestedBy, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letSubject, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearEditTextView letTimeDelay, @NonNull LinearLayout llAddItem,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llFileTab,
      @NonNull LinearLayout llItemTab, @NonNull LinearLayout llOnlineApproval,
      @NonNull LanguageTextView llTextEstimateCode, @NonNull LanguageTextView llTextGrandTotal,
      @NonNull LanguageTextView llTextHours, @NonNull LanguageTextView llTextMarkup,
      @NonNull LanguageTextView llTextProfit, @NonNull LanguageTextView llTextSubTotal,
      @NonNull LanguageTextView llTextTax, @NonNull CustomTextView mainSubTotal,
      @NonNull MultiLineEditTextView mleDesc, @NonNull NestedScrollView nsScrollView,
      @NonNull LanguageTextView taxLabel, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView textcost,
      @NonNull CustomTextView texttotal, @NonNull CustomTextView tvProfit,
      @NonNull CustomTextView tvTaxDetail, @NonNull CustomTextView tvTotal) {
    this.rootView = rootView;
    this.ContactList = ContactList;
    this.cbSaveAsTemplate = cbSaveAsTemplate;
    this.cvWoItem = cvWoItem;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incEditTablayout = incEditTablayout;
    this.incFieldChangeButton = incFieldChangeButton;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incSignatureViewLayout = incSignatureViewLayout;
    this.layoutHeader = layoutHeader;
    this.letAmount = letAmount;
    this.letApprovedBy = letApprovedBy;
    this.letAssociatedRif = letAssociatedRif;
    this.letChangeOrderHash = letChangeOrderHash;
    this.letCustomer = letCustomer;
    this.letDate = letDate;
    this.letDaysDelayed = letDaysDelayed;
    this.letIpAddress = letIpAddress;
    this.letOnlineApproval = letOnlineApproval;
    this.letOwnertCoHash = letOwnertCoHash;
    this.letProject = letProject;
    this.letRequestedBy = letRequestedBy;
    this.letStatus = letStatus;
    this.letSubject = letSubject;
    this.letTaxRate = letTaxRate;
    this.letTimeDelay = letTimeDelay;
    this.llAddItem = llAddItem;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llFileTab = llFileTab;
    this.llItemTab = llItemTab;
    this.llOnlineApproval = llOnlineApproval;
    this.llTextEstimateCode = llTextEstimateCode;
    this.llTextGrandTotal = llTextGrandTotal;
    this.llTextHours = llTextHours;
    this.llTextMarkup = llTextMarkup;
    this.llTextProfit = llTextProfit;
    this.llTextSubTotal = llTextSubTotal;
    this.llTextTax = llTextTax;
    this.mainSubTotal = mainSubTotal;
    this.mleDesc = mleDesc;
    this.nsScrollView = nsScrollView;
    this.taxLabel = taxLabel;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.texttotal = texttotal;
    this.tvProfit = tvProfit;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditChangeOrderRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere. The caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditChangeOrderRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_change_order_request_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if binding then throws, the inflated view is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static EditChangeOrderRequestActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with one break,
    // while success returns from inside the block. The code after the block is reached only
    // through a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first absence, so only one missing id is
      // ever reported. For example, if both let_amount and let_status were absent, the message
      // names let_amount because it is checked first.
      id = R.id.ContactList;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of the missing-view exception.
      RecyclerView ContactList = (RecyclerView) rootView.findViewById(id);
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.cb_save_as_template;
      CustomLanguageCheckBox cbSaveAsTemplate = (CustomLanguageCheckBox) rootView.findViewById(id);
      if (cbSaveAsTemplate == null) {
        break missingId;
      }

      id = R.id.cv_wo_item;
      CardView cvWoItem = (CardView) rootView.findViewById(id);
      if (cvWoItem == null) {
        break missingId;
      }

      id = R.id.inc_created_by_textview;
      // Included layouts are found as plain View, because only their presence is checked here. The
      // typed binding for the include is built on the next step.
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      // Building the child binding calls that class's bind on the included view. If it throws, the
      // exception propagates and none of the later lookups in this method run.
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = rootView.findViewById(id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      // Each include is bound right after it is found, so a failure inside an earlier include
      // stops the method before later includes are even looked up.
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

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

      id = R.id.inc_field_change_button;
      View incFieldChangeButton = rootView.findViewById(id);
      if (incFieldChangeButton == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeButton = FieldChangeButtonBinding.bind(incFieldChangeButton);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_signature_view_layout;
      View incSignatureViewLayout = rootView.findViewById(id);
      if (incSignatureViewLayout == null) {
        break missingId;
      }
      EditSignatureViewLayoutBinding binding_incSignatureViewLayout = EditSignatureViewLayoutBinding.bind(incSignatureViewLayout);

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = (LinearLayout) rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Every lookup reassigns id before calling findViewById, so a break always leaves id holding
      // the view that was not found, which is the value the error path reports.
      id = R.id.let_amount;
      LinearEditTextView letAmount = (LinearEditTextView) rootView.findViewById(id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_approved_by;
      LinearEditTextView letApprovedBy = (LinearEditTextView) rootView.findViewById(id);
      if (letApprovedBy == null) {
        break missingId;
      }

      id = R.id.let_associated_rif;
      LinearEditTextView letAssociatedRif = (LinearEditTextView) rootView.findViewById(id);
      if (letAssociatedRif == null) {
        break missingId;
      }

      id = R.id.let_change_order_hash;
      LinearEditTextView letChangeOrderHash = (LinearEditTextView) rootView.findViewById(id);
      if (letChangeOrderHash == null) {
        break missingId;
      }

      id = R.id.let_customer;
      LinearEditTextView letCustomer = (LinearEditTextView) rootView.findViewById(id);
      if (letCustomer == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = (LinearEditTextView) rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_days_delayed;
      LinearEditTextView letDaysDelayed = (LinearEditTextView) rootView.findViewById(id);
      if (letDaysDelayed == null) {
        break missingId;
      }

      id = R.id.let_ip_address;
      LinearEditTextView letIpAddress = (LinearEditTextView) rootView.findViewById(id);
      if (letIpAddress == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = (LinearEditTextView) rootView.findViewById(id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_ownert_co_hash;
      LinearEditTextView letOwnertCoHash = (LinearEditTextView) rootView.findViewById(id);
      if (letOwnertCoHash == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = (LinearEditTextView) rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_requested_by;
      LinearEditTextView letRequestedBy = (LinearEditTextView) rootView.findViewById(id);
      if (letRequestedBy == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = (LinearEditTextView) rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_subject;
      LinearEditTextView letSubject = (LinearEditTextView) rootView.findViewById(id);
      if (letSubject == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = (LinearEditTextView) rootView.findViewById(id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_time_delay;
      LinearEditTextView letTimeDelay = (LinearEditTextView) rootView.findViewById(id);
      if (letTimeDelay == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = (LinearLayout) rootView.findViewById(id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = (LinearLayout) rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = (LinearLayout) rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = (LinearLayout) rootView.findViewById(id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_file_tab;
      LinearLayout llFileTab = (LinearLayout) rootView.findViewById(id);
      if (llFileTab == null) {
        break missingId;
      }

      id = R.id.ll_item_tab;
      LinearLayout llItemTab = (LinearLayout) rootView.findViewById(id);
      if (llItemTab == null) {
        break missingId;
      }

      id = R.id.ll_online_approval;
      LinearLayout llOnlineApproval = (LinearLayout) rootView.findViewById(id);
      if (llOnlineApproval == null) {
        break missingId;
      }

      id = R.id.ll_text_estimate_code;
      // There is no cast here: findViewById is generic, so LanguageTextView is inferred from the
      // variable. A view of another type under this id still fails with ClassCastException at the
      // assignment.
      LanguageTextView llTextEstimateCode = rootView.findViewById(id);
      if (llTextEstimateCode == null) {
        break missingId;
      }

      id = R.id.ll_text_grand_total;
      LanguageTextView llTextGrandTotal = rootView.findViewById(id);
      if (llTextGrandTotal == null) {
        break missingId;
      }

      id = R.id.ll_text_hours;
      LanguageTextView llTextHours = rootView.findViewById(id);
      if (llTextHours == null) {
        break missingId;
      }

      id = R.id.ll_text_markup;
      LanguageTextView llTextMarkup = rootView.findViewById(id);
      if (llTextMarkup == null) {
        break missingId;
      }

      id = R.id.ll_text_profit;
      LanguageTextView llTextProfit = rootView.findViewById(id);
      if (llTextProfit == null) {
        break missingId;
      }

      id = R.id.ll_text_sub_total;
      LanguageTextView llTextSubTotal = rootView.findViewById(id);
      if (llTextSubTotal == null) {
        break missingId;
      }

      id = R.id.ll_text_tax;
      LanguageTextView llTextTax = rootView.findViewById(id);
      if (llTextTax == null) {
        break missingId;
      }

      id = R.id.mainSubTotal;
      CustomTextView mainSubTotal = (CustomTextView) rootView.findViewById(id);
      if (mainSubTotal == null) {
        break missingId;
      }

      id = R.id.mle_desc;
      MultiLineEditTextView mleDesc = (MultiLineEditTextView) rootView.findViewById(id);
      if (mleDesc == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tax_label;
      // The type is again inferred from the variable rather than cast explicitly, so a mismatch
      // surfaces the same way as for the llText lookups.
      LanguageTextView taxLabel = rootView.findViewById(id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.textFLname;
      CustomTextView textFLname = (CustomTextView) rootView.findViewById(id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = (CustomTextView) rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = (CustomTextView) rootView.findViewById(id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = (CustomTextView) rootView.findViewById(id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = (CustomTextView) rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      CustomTextView tvTaxDetail = (CustomTextView) rootView.findViewById(id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      // tv_total is the last check. Reaching the return below means every required view and
      // included binding exists.
      id = R.id.tv_total;
      CustomTextView tvTotal = (CustomTextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups pass. A root of the wrong type
      // therefore shows up here as a ClassCastException, even when every id was found.
      return new EditChangeOrderRequestActivityBinding((LinearLayout) rootView, ContactList,
          cbSaveAsTemplate, cvWoItem, binding_incCreatedByTextview,
          binding_incEditAttachmentViewLayout, binding_incEditHeaderToolbar,
          binding_incEditTablayout, binding_incFieldChangeButton,
          binding_incFragmentCustomFieldsDailyLog, binding_incSignatureViewLayout, layoutHeader,
          letAmount, letApprovedBy, letAssociatedRif, letChangeOrderHash, letCustomer, letDate,
          letDaysDelayed, letIpAddress, letOnlineApproval, letOwnertCoHash, letProject,
          letRequestedBy, letStatus, letSubject, letTaxRate, letTimeDelay, llAddItem, llBottomView,
          llCustomTab, llDetailTab, llFileTab, llItemTab, llOnlineApproval, llTextEstimateCode,
          llTextGrandTotal, llTextHours, llTextMarkup, llTextProfit, llTextSubTotal, llTextTax,
          mainSubTotal, mleDesc, nsScrollView, taxLabel, textFLname, textPhone, textcost, texttotal,
          tvProfit, tvTaxDetail, tvTotal);
    }
    // This point is reached only via a break. getResourceName turns the int id into its full
    // resource name, of the form package:type/entry, so the message is readable. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled with NullPointerException, so a caller that wants to
    // recover from a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
