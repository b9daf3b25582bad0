/*
 * Turns the activity_vendor_preview layout into one object that holds a typed reference to each of
 * its 52 required views. inflate always builds the tree and hands it to bind, and a caller that
 * already has an inflated tree can call bind directly. bind looks up every ID in a fixed order and
 * wraps the roots of ten included sub-layouts in their own binding classes. It then gives
 * everything to the private constructor, which only stores the references. A missing ID ends the
 * search at once with a NullPointerException naming it, so an instance exists only when fully
 * populated, and nothing changes after construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Its fields mix framework widgets, AndroidX widgets, project widgets and nested binding objects.
 * For each view field, the layout element must be the declared class or a subclass of it. bind
 * assigns findViewById's generic result directly, so a mismatch surfaces as a ClassCastException
 * thrown from bind.
 */
public final class ActivityVendorPreviewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reached only through getRoot. bind casts it to LinearLayout only
   * after all 52 lookups succeed, so a missing child is reported before a root of the wrong class
   * is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * Looked up under check_billable. The element in the layout must be CustomLanguageCheckBox or a
   * subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final CustomLanguageCheckBox checkBillable;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * This field and the nine inc fields after it hold binding objects, not views. bind finds the
   * root of each included layout by its inc_ ID, hands that root to the matching binding class's
   * bind, and keeps the object it returns.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreateBy;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  /**
   * The field, its ID inc_directoy_contact_bottom_option and its binding class all share this
   * spelling. Renaming any one of them means updating the references in bind together.
   */
  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOption;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout;

  @NonNull
  public final EditLicensesCertificateLayoutBinding incLicensesCertificateLayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final RattingFavLayoutBinding incRattingFavLayout;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivWebsite;

  @NonNull
  public final LinearLayout llAdditionalContact;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmail;

  /**
   * Typed NestedScrollView even though it shares the ll prefix with the LinearLayout fields,
   * because that is the type bind assigns from ll_history_tab. Changing the element in the layout
   * to a LinearLayout would mean changing this type, the constructor parameter and the local in
   * bind.
   */
  @NonNull
  public final NestedScrollView llHistoryTab;

  @NonNull
  public final LinearLayout llWebsite;

  /**
   * A second NestedScrollView, separate from llHistoryTab. The two are different elements, found
   * under ns_scrollView and ll_history_tab.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * This CircleImageView is the one imported from com.torvenor.utility, so the profilePic element
   * in the layout must be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView profilePic;

  /**
   * findViewById finds a view whatever its visibility, so a ProgressBar set to GONE in the layout
   * still satisfies bind. It only has to exist.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Only the RecyclerView reference is bound here. bind sets no adapter or layout manager, so the
   * list shows nothing until other code supplies them.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  @NonNull
  public final CustomTextView tvAccount;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvBalanceAmount;

  /**
   * One of five LanguageTextView fields, together with headerText, tvBillRateLabel, tvExpenses and
   * tvPurchaseOrder. The other text fields are CustomTextView, and each must match the class of
   * its element in the layout.
   */
  @NonNull
  public final LanguageTextView tvBill;

  @NonNull
  public final CustomTextView tvBillRate;

  @NonNull
  public final LanguageTextView tvBillRateLabel;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final LanguageTextView tvExpenses;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvFax;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNameOnCheck;

  @NonNull
  public final CustomTextView tvOpeningBalance;

  @NonNull
  public final CustomTextView tvPaidAmount;

  @NonNull
  public final CustomTextView tvPaymentTerms;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final LanguageTextView tvPurchaseOrder;

  @NonNull
  public final CustomTextView tvScopeOfService;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTaxId;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalAmount;

  @NonNull
  public final CustomTextView tvWebsite;

  /**
   * Takes 53 parameters: the root plus the 52 bound references. It only stores them, because bind
   * has already ruled out nulls. The compiler catches a swap between parameters of different
   * types, such as tvBillRate (CustomTextView) and tvBillRateLabel (LanguageTextView). It does not
   * catch a swap between same-typed neighbours such as tvPaidAmount and tvPaymentTerms, which
   * would quietly cross the two fields.
   */
  private ActivityVendorPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox checkBillable, @NonNull LanguageTextView headerText,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreateBy,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOption,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout,
      @NonNull EditLicensesCertificateLayoutBinding incLicensesCertificateLayout,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull RattingFavLayoutBinding incRattingFavLayout,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivWebsite,
      @NonNull LinearLayout llAdditionalContact, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmail, @NonNull NestedScrollView llHistoryTab,
      @NonNull LinearLayout llWebsite, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull RecyclerView rvHistoryTableData,
      @NonNull CustomTextView tvAccount, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvBalanceAmount,
      @NonNull LanguageTextView tvBill, @NonNull CustomTextView tvBillRate,
      @NonNull LanguageTextView tvBillRateLabel, @NonNull CustomTextView tvCell,
      @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvCreatedByHistory,
      @NonNull CustomTextView tvEmail, @NonNull LanguageTextView tvExpenses,
      @NonNull CustomTextView tvExt, @NonNull CustomTextView tvFax,
      @NonNull CustomTextView tvHardBounce, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNameOnCheck, @NonNull CustomTextView tvOpeningBalance,
      @NonNull CustomTextView tvPaidAmount,
      @NonNull CustomTextView tvPaymentTerms, @NonNull CustomTextView tvPhone,
      @NonNull LanguageTextView tvPurchaseOrder, @NonNull CustomTextView tvScopeOfService,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTaxId,
      @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotalAmount, @NonNull CustomTextView tvWebsite) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.checkBillable = checkBillable;
    this.headerText = headerText;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreateBy = incCreateBy;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDirectoyContactBottomOption = incDirectoyContactBottomOption;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incInsuranceCertificateLayout = incInsuranceCertificateLayout;
    this.incLicensesCertificateLayout = incLicensesCertificateLayout;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incRattingFavLayout = incRattingFavLayout;
    this.ivEmail = ivEmail;
    this.ivWebsite = ivWebsite;
    this.llAdditionalContact = llAdditionalContact;
    this.llCustomTab = llCustomTab;
    this.llEmail = llEmail;
    this.llHistoryTab = llHistoryTab;
    this.llWebsite = llWebsite;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvAccount = tvAccount;
    this.tvAddress = tvAddress;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBill = tvBill;
    this.tvBillRate = tvBillRate;
    this.tvBillRateLabel = tvBillRateLabel;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvEmail = tvEmail;
    this.tvExpenses = tvExpenses;
    this.tvExt = tvExt;
    this.tvFax = tvFax;
    this.tvHardBounce = tvHardBounce;
    this.tvName = tvName;
    this.tvNameOnCheck = tvNameOnCheck;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvPaidAmount = tvPaidAmount;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvPhone = tvPhone;
    this.tvPurchaseOrder = tvPurchaseOrder;
    this.tvScopeOfService = tvScopeOfService;
    this.tvTags = tvTags;
    this.tvTaxId = tvTaxId;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvWebsite = tvWebsite;
  }

  /**
   * Returns the very View that bind was given, narrowed to LinearLayout. After inflate with
   * attachToParent true, this is also the child that was added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
   * attributes on the layout's outer element are ignored. Use the three-argument form with a
   * parent when they matter.
   */
  @NonNull
  public static ActivityVendorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * When a parent is given but not attached through inflate, it still supplies the LayoutParams
   * built from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityVendorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout's own root. With true, LayoutInflater
    // returns the parent instead, which would fail bind's cast or lookups.
    View root = inflater.inflate(R.layout.activity_vendor_preview, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if any lookup then fails, the inflated tree is
      // already a child of the parent when the exception leaves this method.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from activity_vendor_preview, not only one from inflate. Each
   * findViewById checks rootView and then its descendants and returns the first match, so a
   * repeated ID resolves to whichever copy the search meets first.
   */
  @NonNull
  public static ActivityVendorPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is rewritten before each of the 52 lookups and is the only value that survives a break,
    // so after the block it names exactly the failed ID. The locals declared inside go out of
    // scope when the block ends, so the constructor call has to sit inside it. For example, if
    // only tv_website is absent, all earlier lookups succeed, the last breaks, and id is
    // R.id.tv_website.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.check_billable;
      CustomLanguageCheckBox checkBillable = rootView.findViewById(id);
      if (checkBillable == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // For an include, this step checks only that the include's root view exists. The views
      // inside it are left to the nested bind call on the next step, and anything that call throws
      // passes out of this method unchanged.
      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its include is found, before any later ID is searched. An
      // error inside this sub-layout is therefore raised ahead of a missing plain view further
      // down the list.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_create_by;
      View incCreateBy = rootView.findViewById(id);
      if (incCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBy = CreatedByTextviewBinding.bind(incCreateBy);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_directoy_contact_bottom_option;
      View incDirectoyContactBottomOption = rootView.findViewById(id);
      if (incDirectoyContactBottomOption == null) {
        break missingId;
      }
      DirectoyContactBottomOptionBinding binding_incDirectoyContactBottomOption = DirectoyContactBottomOptionBinding.bind(incDirectoyContactBottomOption);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_insurance_certificate_layout;
      View incInsuranceCertificateLayout = rootView.findViewById(id);
      if (incInsuranceCertificateLayout == null) {
        break missingId;
      }
      EditInsuranceCertificateLayoutBinding binding_incInsuranceCertificateLayout = EditInsuranceCertificateLayoutBinding.bind(incInsuranceCertificateLayout);

      id = R.id.inc_licenses_certificate_layout;
      View incLicensesCertificateLayout = rootView.findViewById(id);
      if (incLicensesCertificateLayout == null) {
        break missingId;
      }
      EditLicensesCertificateLayoutBinding binding_incLicensesCertificateLayout = EditLicensesCertificateLayoutBinding.bind(incLicensesCertificateLayout);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      // The last of the ten includes. By the time it is bound, all nested binds have run, and only
      // plain views remain to be looked up.
      id = R.id.inc_ratting_fav_layout;
      View incRattingFavLayout = rootView.findViewById(id);
      if (incRattingFavLayout == null) {
        break missingId;
      }
      RattingFavLayoutBinding binding_incRattingFavLayout = RattingFavLayoutBinding.bind(incRattingFavLayout);

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_website;
      AppCompatImageView ivWebsite = rootView.findViewById(id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.ll_additional_contact;
      LinearLayout llAdditionalContact = rootView.findViewById(id);
      if (llAdditionalContact == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      NestedScrollView llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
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

      id = R.id.profilePic;
      CircleImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      // The ID rv_history_table_data is found by the same tree search as the ll_history_tab
      // container above. The result is stored independently, and nothing here checks whether one
      // is inside the other.
      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = rootView.findViewById(id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_account;
      CustomTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      CustomTextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      LanguageTextView tvBill = rootView.findViewById(id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_bill_rate;
      CustomTextView tvBillRate = rootView.findViewById(id);
      if (tvBillRate == null) {
        break missingId;
      }

      id = R.id.tv_bill_rate_label;
      LanguageTextView tvBillRateLabel = rootView.findViewById(id);
      if (tvBillRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = rootView.findViewById(id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_expenses;
      LanguageTextView tvExpenses = rootView.findViewById(id);
      if (tvExpenses == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_fax;
      CustomTextView tvFax = rootView.findViewById(id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = rootView.findViewById(id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_on_check;
      CustomTextView tvNameOnCheck = rootView.findViewById(id);
      if (tvNameOnCheck == null) {
        break missingId;
      }

      id = R.id.tv_opening_balance;
      CustomTextView tvOpeningBalance = rootView.findViewById(id);
      if (tvOpeningBalance == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      CustomTextView tvPaidAmount = rootView.findViewById(id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_terms;
      CustomTextView tvPaymentTerms = rootView.findViewById(id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_purchase_order;
      LanguageTextView tvPurchaseOrder = rootView.findViewById(id);
      if (tvPurchaseOrder == null) {
        break missingId;
      }

      id = R.id.tv_scope_of_service;
      CustomTextView tvScopeOfService = rootView.findViewById(id);
      if (tvScopeOfService == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_tax_id;
      CustomTextView tvTaxId = rootView.findViewById(id);
      if (tvTaxId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      CustomTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The final lookup. Getting past it means all 52 references were found with compatible
      // types.
      id = R.id.tv_website;
      CustomTextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast to LinearLayout is the only
      // check on the root itself, and the arguments must follow the constructor's parameters one
      // for one.
      return new ActivityVendorPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          checkBillable,
          headerText,
          binding_incAdditionContactLayout,
          binding_incCommonNoteLayout,
          binding_incCreateBy,
          binding_incCustomFieldDailylog,
          binding_incDirectoyContactBottomOption,
          binding_incHeaderToolbar,
          binding_incInsuranceCertificateLayout,
          binding_incLicensesCertificateLayout,
          binding_incNoAccessMessage,
          binding_incRattingFavLayout, ivEmail, ivWebsite, llAdditionalContact, llCustomTab, llEmail, llHistoryTab,
          llWebsite, nsScrollView, profilePic, progressBar, rlProfilePic, rvHistoryTableData,
          tvAccount, tvAddress,
          tvBalanceAmount, tvBill, tvBillRate, tvBillRateLabel, tvCell, tvCompanyName,
          tvCreatedByHistory, tvEmail, tvExpenses, tvExt, tvFax, tvHardBounce, tvName,
          tvNameOnCheck, tvOpeningBalance,
          tvPaidAmount, tvPaymentTerms, tvPhone, tvPurchaseOrder,
          tvScopeOfService, tvTags, tvTaxId, tvTitle,
          tvTotalAmount, tvWebsite);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, for example one
    // ending in id/tv_website. The message can then show the ID from the layout instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the views after it are never checked. Fixing
    // one absent view can therefore surface the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
