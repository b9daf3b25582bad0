/*
 * Holds typed references to every view the contractor preview screen needs, so screen code can
 * reach them without its own id lookups. Either inflate method builds the view tree from
 * R.layout.activity_contractor_preview and hands its root to bind. bind looks up each required
 * child by id in a fixed order and wraps each included sub-layout in that sub-layout's own
 * binding. It then passes everything to the private constructor, which stores each reference once
 * in a final field. If any required child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so no instance ever exists with a missing reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each field therefore points into the single view tree whose root getRoot returns.
 */
public final class ActivityContractorPreviewBinding implements ViewBinding {
  /**
   * This is the same view object bind received, cast to LinearLayout. A layout whose root is some
   * other type would pass every lookup and then fail with a ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, this is set once, never reassigned, and non-null for the life of the
   * binding.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * The four cb-prefixed boxes and checkBillable share one type, so the compiler cannot catch a
   * mix-up between them; the constructor's argument order is what keeps each one tied to its own
   * id.
   */
  @NonNull
  public final CustomLanguageCheckBox cbAppAccess;

  @NonNull
  public final CustomLanguageCheckBox cbAssociatedProjects;

  @NonNull
  public final CustomLanguageCheckBox cbCostCode;

  @NonNull
  public final CustomLanguageCheckBox cbDirectlyTimeCard;

  @NonNull
  public final CustomLanguageCheckBox checkBillable;

  /**
   * This is a LanguageTextView, unlike most text fields here, which are CustomTextView. Code that
   * treats all labels alike must allow for the two types.
   */
  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final AppCompatImageView imgToolTip;

  @NonNull
  public final AppCompatImageView imgToolTipCostCode;

  @NonNull
  public final AppCompatImageView imgaAssociatedProjects;

  /**
   * Each inc-prefixed field holds a nested binding rather than a view. Reach the included
   * sub-layout's children through that binding; its getRoot gives the include's own root view.
   */
  @NonNull
  public final EditAddNewActivityLayoutBinding incAddNewActivityLayout;

  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  /**
   * The field name follows the include id inc_directoy_contact_bottom_optio exactly as spelled.
   * Renaming the id in the layout means renaming this field and every caller.
   */
  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOptio;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout;

  @NonNull
  public final EditLicensesCertificateLayoutBinding incLicensesCertificateLayout;

  @NonNull
  public final RattingFavLayoutBinding incRattingFavLayout;

  /**
   * Like the other nested bindings, this one is built from a view bind has already checked is
   * non-null.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding incTextviewNoAccessMessage;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEyePassword;

  /**
   * The ll-prefixed containers are plain LinearLayouts found by id. Their visibility and children
   * are whatever the layout declares until screen code changes them.
   */
  @NonNull
  public final LinearLayout llAccessTab;

  @NonNull
  public final LinearLayout llAdditionalContact;

  @NonNull
  public final LinearLayout llAssociatedProjects;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llHistoryTab;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llWebsite;

  /**
   * This is the only CircleImageView, a type from com.torvenor.utility. It sits under rlProfilePic
   * in the layout file, though this class does not depend on that nesting.
   */
  @NonNull
  public final CircleImageView profilePic;

  /**
   * bind only finds this view and never changes its visibility. Whether it shows at first depends
   * on the layout file.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * bind sets no adapter and no layout manager on this list. A RecyclerView without a layout
   * manager draws no rows, so screen code must attach both before data appears.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  @NonNull
  public final CustomTextView tvAccount;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAssignProjects;

  @NonNull
  public final CustomTextView tvBillRate;

  /**
   * This label is a LanguageTextView, while the value beside it, tvBillRate, is a CustomTextView.
   */
  @NonNull
  public final LanguageTextView tvBillRateLabel;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvCompanyRoles;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvFax;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvLastLogin;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNameOnCheck;

  @NonNull
  public final CustomTextView tvOpeningBalance;

  /**
   * Like the other tv fields, this simply holds the view. What it shows is set elsewhere.
   */
  @NonNull
  public final CustomTextView tvPassword;

  @NonNull
  public final CustomTextView tvPaymentTerms;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRole;

  @NonNull
  public final CustomTextView tvScopeOfService;

  @NonNull
  public final CustomTextView tvSubContractor;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTaxId;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvWebsite;

  /**
   * All parameters are positional and many share a type: there are 35 CustomTextView parameters
   * alone. Swapping two in the call from bind would still compile but wire the wrong view to a
   * field, so this parameter list and that call must change together.
   */
  private ActivityContractorPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbAppAccess,
      @NonNull CustomLanguageCheckBox cbAssociatedProjects,
      @NonNull CustomLanguageCheckBox cbCostCode,
      @NonNull CustomLanguageCheckBox cbDirectlyTimeCard,
      @NonNull CustomLanguageCheckBox checkBillable, @NonNull LanguageTextView headerText,
      @NonNull AppCompatImageView imgToolTip, @NonNull AppCompatImageView imgToolTipCostCode,
      @NonNull AppCompatImageView imgaAssociatedProjects,
      @NonNull EditAddNewActivityLayoutBinding incAddNewActivityLayout,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOptio,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout,
      @NonNull EditLicensesCertificateLayoutBinding incLicensesCertificateLayout,
      @NonNull RattingFavLayoutBinding incRattingFavLayout,
      @NonNull TextviewNoAccessMessageBinding incTextviewNoAccessMessage,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivEyePassword,
      @NonNull LinearLayout llAccessTab, @NonNull LinearLayout llAdditionalContact,
      @NonNull LinearLayout llAssociatedProjects, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llHistoryTab, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llWebsite, @NonNull CircleImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic,
      @NonNull RecyclerView rvHistoryTableData, @NonNull CustomTextView tvAccount,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAssignProjects,
      @NonNull CustomTextView tvBillRate, @NonNull LanguageTextView tvBillRateLabel,
      @NonNull CustomTextView tvCell, @NonNull CustomTextView tvCompanyName,
      @NonNull CustomTextView tvCompanyRoles, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvExt,
      @NonNull CustomTextView tvFax, @NonNull CustomTextView tvHardBounce,
      @NonNull CustomTextView tvLastLogin, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNameOnCheck, @NonNull CustomTextView tvOpeningBalance,
      @NonNull CustomTextView tvPassword, @NonNull CustomTextView tvPaymentTerms,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvRole, @NonNull CustomTextView tvScopeOfService,
      @NonNull CustomTextView tvSubContractor, @NonNull CustomTextView tvTags,
      @NonNull CustomTextView tvTaxId, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUserName, @NonNull CustomTextView tvWebsite) {
    // These are plain reference copies with no checks. The non-null guarantee comes entirely from
    // bind's lookups before this runs.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbAppAccess = cbAppAccess;
    this.cbAssociatedProjects = cbAssociatedProjects;
    this.cbCostCode = cbCostCode;
    this.cbDirectlyTimeCard = cbDirectlyTimeCard;
    this.checkBillable = checkBillable;
    this.headerText = headerText;
    this.imgToolTip = imgToolTip;
    this.imgToolTipCostCode = imgToolTipCostCode;
    this.imgaAssociatedProjects = imgaAssociatedProjects;
    this.incAddNewActivityLayout = incAddNewActivityLayout;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incDirectoyContactBottomOptio = incDirectoyContactBottomOptio;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incInsuranceCertificateLayout = incInsuranceCertificateLayout;
    this.incLicensesCertificateLayout = incLicensesCertificateLayout;
    this.incRattingFavLayout = incRattingFavLayout;
    this.incTextviewNoAccessMessage = incTextviewNoAccessMessage;
    this.ivEmail = ivEmail;
    this.ivEyePassword = ivEyePassword;
    this.llAccessTab = llAccessTab;
    this.llAdditionalContact = llAdditionalContact;
    this.llAssociatedProjects = llAssociatedProjects;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llEmail = llEmail;
    this.llHistoryTab = llHistoryTab;
    this.llPassword = llPassword;
    this.llWebsite = llWebsite;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvAccount = tvAccount;
    this.tvAddress = tvAddress;
    this.tvAssignProjects = tvAssignProjects;
    this.tvBillRate = tvBillRate;
    this.tvBillRateLabel = tvBillRateLabel;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyRoles = tvCompanyRoles;
    this.tvCostCode = tvCostCode;
    this.tvEmail = tvEmail;
    this.tvExt = tvExt;
    this.tvFax = tvFax;
    this.tvHardBounce = tvHardBounce;
    this.tvLastLogin = tvLastLogin;
    this.tvName = tvName;
    this.tvNameOnCheck = tvNameOnCheck;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvPassword = tvPassword;
    this.tvPaymentTerms = tvPaymentTerms;
    this.tvPhone = tvPhone;
    this.tvProject = tvProject;
    this.tvRole = tvRole;
    this.tvScopeOfService = tvScopeOfService;
    this.tvSubContractor = tvSubContractor;
    this.tvTags = tvTags;
    this.tvTaxId = tvTaxId;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    // This is the last assignment. After this the object is immutable, because every field is
    // final.
    this.tvWebsite = tvWebsite;
  }

  /**
   * The root this returns is the value an activity passes to setContentView. It is the same object
   * every time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false. LayoutInflater then has no parent from which to build
   * layout params, so the root's layout_width and layout_height in the XML are not applied until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityContractorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from the parent's type even
   * when attachToParent is false. If attachToParent is true, parent must not be null, or the
   * addView call throws.
   */
  @NonNull
  public static ActivityContractorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false, so the returned view is the layout's own root
    // rather than the parent. bind relies on that, since it expects the LinearLayout root.
    View root = inflater.inflate(R.layout.activity_contractor_preview, parent, false);
    // Attaching here, after inflation, gives the same end state as letting the inflater attach,
    // while still keeping the root view in hand for bind.
    if (attachToParent) {
      // The view is added as the parent's last child, using the layout params generated from the
      // parent during inflation.
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent stays attached even though no binding is
    // returned.
    return bind(root);
  }

  /**
   * This makes one lookup per required id: 59 in all, 11 of them include roots. Any view the
   * caller passes works as long as it is a LinearLayout holding every listed id. The lookup method
   * searches rootView's children and their descendants.
   */
  @NonNull
  public static ActivityContractorPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // with its id so the error below can name it.
    int id;
    // The return statement sits inside this block, so control reaches the code after the block
    // only through a break. A successful bind never touches getResourceName.
    missingId: {
      // id is assigned before each lookup, not after. When a break happens it still holds the id
      // that just failed, and the error message depends on that.
      id = R.id.attachmentViewPreview;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. If the layout gives this id to a different view class, a ClassCastException is
      // thrown here, not the missing-view NullPointerException.
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_app_access;
      CustomLanguageCheckBox cbAppAccess = ViewBindings.findChildViewById(rootView, id);
      if (cbAppAccess == null) {
        break missingId;
      }

      id = R.id.cb_associated_projects;
      CustomLanguageCheckBox cbAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (cbAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.cb_costCode;
      CustomLanguageCheckBox cbCostCode = ViewBindings.findChildViewById(rootView, id);
      if (cbCostCode == null) {
        break missingId;
      }

      id = R.id.cb_directly_time_card;
      CustomLanguageCheckBox cbDirectlyTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (cbDirectlyTimeCard == null) {
        break missingId;
      }

      id = R.id.check_billable;
      CustomLanguageCheckBox checkBillable = ViewBindings.findChildViewById(rootView, id);
      if (checkBillable == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip == null) {
        break missingId;
      }

      id = R.id.imgToolTipCostCode;
      AppCompatImageView imgToolTipCostCode = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTipCostCode == null) {
        break missingId;
      }

      id = R.id.imgaAssociatedProjects;
      AppCompatImageView imgaAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (imgaAssociatedProjects == null) {
        break missingId;
      }

      // An include is found as a plain View first, with no cast. The null check comes before the
      // nested bind, so that bind never receives null.
      id = R.id.inc_add_new_activity_layout;
      View incAddNewActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (incAddNewActivityLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its include is found, before later ids are
      // checked. So when a later lookup fails, nested bindings may already have been built and are
      // discarded.
      EditAddNewActivityLayoutBinding binding_incAddNewActivityLayout = EditAddNewActivityLayoutBinding.bind(incAddNewActivityLayout);

      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = ViewBindings.findChildViewById(rootView, id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_directoy_contact_bottom_optio;
      View incDirectoyContactBottomOptio = ViewBindings.findChildViewById(rootView, id);
      if (incDirectoyContactBottomOptio == null) {
        break missingId;
      }
      DirectoyContactBottomOptionBinding binding_incDirectoyContactBottomOptio = DirectoyContactBottomOptionBinding.bind(incDirectoyContactBottomOptio);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_insurance_certificate_layout;
      View incInsuranceCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (incInsuranceCertificateLayout == null) {
        break missingId;
      }
      EditInsuranceCertificateLayoutBinding binding_incInsuranceCertificateLayout = EditInsuranceCertificateLayoutBinding.bind(incInsuranceCertificateLayout);

      id = R.id.inc_licenses_certificate_layout;
      View incLicensesCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (incLicensesCertificateLayout == null) {
        break missingId;
      }
      EditLicensesCertificateLayoutBinding binding_incLicensesCertificateLayout = EditLicensesCertificateLayoutBinding.bind(incLicensesCertificateLayout);

      id = R.id.inc_ratting_fav_layout;
      View incRattingFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRattingFavLayout == null) {
        break missingId;
      }
      RattingFavLayoutBinding binding_incRattingFavLayout = RattingFavLayoutBinding.bind(incRattingFavLayout);

      id = R.id.inc_textview_no_access_message;
      View incTextviewNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incTextviewNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTextviewNoAccessMessage = TextviewNoAccessMessageBinding.bind(incTextviewNoAccessMessage);

      // From here the lookups return to single views. The order of these blocks only decides which
      // id the message names when several are missing at once.
      id = R.id.iv_email;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_eye_password;
      AppCompatImageView ivEyePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePassword == null) {
        break missingId;
      }

      id = R.id.ll_access_tab;
      LinearLayout llAccessTab = ViewBindings.findChildViewById(rootView, id);
      if (llAccessTab == null) {
        break missingId;
      }

      id = R.id.ll_additional_contact;
      LinearLayout llAdditionalContact = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalContact == null) {
        break missingId;
      }

      id = R.id.ll_associated_projects;
      LinearLayout llAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      LinearLayout llHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayout llWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llWebsite == null) {
        break missingId;
      }

      // If both profilePic and progressBar were missing, the message would name profilePic,
      // because it is checked first.
      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePic == null) {
        break missingId;
      }

      // This is found like any other view. Its adapter state is left untouched.
      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_account;
      CustomTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_assign_projects;
      CustomTextView tvAssignProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignProjects == null) {
        break missingId;
      }

      id = R.id.tv_bill_rate;
      CustomTextView tvBillRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillRate == null) {
        break missingId;
      }

      // The local is declared as LanguageTextView. A layout that declares tv_bill_rate_label with
      // another class fails the cast at this assignment.
      id = R.id.tv_bill_rate_label;
      LanguageTextView tvBillRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_roles;
      CustomTextView tvCompanyRoles = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRoles == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_fax;
      CustomTextView tvFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      CustomTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_on_check;
      CustomTextView tvNameOnCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOnCheck == null) {
        break missingId;
      }

      id = R.id.tv_opening_balance;
      CustomTextView tvOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningBalance == null) {
        break missingId;
      }

      id = R.id.tv_password;
      CustomTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_payment_terms;
      CustomTextView tvPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_role;
      CustomTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_scope_of_service;
      CustomTextView tvScopeOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvScopeOfService == null) {
        break missingId;
      }

      id = R.id.tv_sub_contractor;
      CustomTextView tvSubContractor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContractor == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_tax_id;
      CustomTextView tvTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last required id. Passing it means all 59 lookups succeeded.
      id = R.id.tv_website;
      CustomTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // The root is cast here and the 63 references are passed in the constructor's positional
      // order. The nested bindings are passed in place of their raw include views.
      return new ActivityContractorPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          cbAppAccess, cbAssociatedProjects, cbCostCode, cbDirectlyTimeCard, checkBillable,
          headerText, imgToolTip, imgToolTipCostCode, imgaAssociatedProjects,
          binding_incAddNewActivityLayout, binding_incAdditionContactLayout,
          binding_incCommonNoteLayout, binding_incCreatedByTextview,
          binding_incDirectoyContactBottomOptio, binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar, binding_incInsuranceCertificateLayout,
          binding_incLicensesCertificateLayout, binding_incRattingFavLayout,
          binding_incTextviewNoAccessMessage, ivEmail, ivEyePassword, llAccessTab,
          llAdditionalContact, llAssociatedProjects, llCustomTab, llDetailTab, llEmail,
          llHistoryTab, llPassword, llWebsite, profilePic, progressBar, rlProfilePic,
          rvHistoryTableData, tvAccount, tvAddress, tvAssignProjects, tvBillRate, tvBillRateLabel,
          tvCell, tvCompanyName, tvCompanyRoles, tvCostCode, tvEmail, tvExt, tvFax, tvHardBounce,
          tvLastLogin, tvName, tvNameOnCheck, tvOpeningBalance, tvPassword, tvPaymentTerms, tvPhone,
          tvProject, tvRole, tvScopeOfService, tvSubContractor, tvTags, tvTaxId, tvTitle,
          tvUserName, tvWebsite);
    }
    // getResourceName gives the full package:type/entry name. For example, if tv_tax_id were
    // missing, the loop breaks with id set to R.id.tv_tax_id, and the message ends with that
    // package's id/tv_tax_id. An id with no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception.
    // Callers of bind and inflate get no compile-time reminder to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
