/*
 * Gives typed, non-null references to the views of the activity_edit_vandor layout, so callers
 * avoid repeated id lookups and casts. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind, and both paths end in bind. bind
 * looks up each required view by id in a fixed order and, for each included sub-layout, hands the
 * found root to that layout's own binding class. Only when every lookup succeeds does it call the
 * private constructor, which stores the results in final fields, so a returned instance never
 * holds a null view. The first missing id aborts binding with a NullPointerException that names
 * the id's resource name.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Instances cannot change: every field is final and assigned once in the private constructor, and
 * the only way to obtain one is through inflate or bind. Implementing ViewBinding lets generic
 * code call getRoot without knowing this concrete type.
 */
public final class ActivityEditVandorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three check boxes share the CustomLanguageCheckBox type and are found under the ids
   * cb_tpar, cbVendor1099 and check_billable, whose spellings follow different styles, so any
   * rename in the layout must be matched exactly in bind.
   */
  @NonNull
  public final CustomLanguageCheckBox cbTpar;

  @NonNull
  public final CustomLanguageCheckBox cbVendor1099;

  @NonNull
  public final CustomLanguageCheckBox checkBillable;

  /**
   * Unlike the let fields, this is a plain CustomEditText rather than one of the Linear wrapper
   * widgets, looked up under the id editPhoneExt.
   */
  @NonNull
  public final CustomEditText editPhoneExt;

  /**
   * The fields from here through incTablayout hold binding objects of included layouts, not views:
   * bind finds the include's root by id and passes it to that layout's own bind, so nested views
   * are reached through the child binding's fields.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final EditAttachmentViewLayoutBinding incAttachmentViewLayout;

  @NonNull
  public final BtnImportFromPhoneBinding incBtnImportFromPhone;

  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final EmailBounceLayoutBinding incEmailBounceLayout;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  /**
   * Reached as a nested binding, so toolbar views are read through incHeaderToolbar's own fields
   * rather than directly from this class.
   */
  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout;

  @NonNull
  public final EditLicensesCertificateLayoutBinding incLicensesCertificateLayout;

  @NonNull
  public final RattingFavLayoutBinding incRattingFavLayout;

  @NonNull
  public final TablayoutBinding incTablayout;

  /**
   * Sits with profilePic inside the layout checked as rlProfilePic; all three are required, so
   * removing any one from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivProfilePlus;

  /**
   * The let fields use four widget types: LinearEditTextView for most, LinearMaskEditTextView for
   * letCell, letFax and letPhone, LinearEmailEditTextView for letEmail and
   * LinearAddressEditTextView for letStreet. The type declared here must match the class used in
   * the layout, because the generic result of findViewById is assigned without any check.
   */
  @NonNull
  public final LinearEditTextView letAcount;

  @NonNull
  public final LinearEditTextView letBillingRate;

  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearMaskEditTextView letFax;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearEditTextView letNameOnCheck;

  @NonNull
  public final LinearEditTextView letOpeningBal;

  @NonNull
  public final LinearEditTextView letPaymentTerms;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letScopeOfService;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letTxtId;

  @NonNull
  public final LinearEditTextView letWebsite;

  @NonNull
  public final LinearEditTextView letZip;

  /**
   * The three LinearLayout fields are containers rather than inputs; they are bound like every
   * other view and must exist even if the screen never shows them.
   */
  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llHistoryTab;

  /**
   * Requires the NestedScrollView type from androidx.core; a plain ScrollView under the same id
   * would fail the assignment in bind.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * CircleImageView comes from the app's utility package, not from the custom_widget package the
   * other custom views use.
   */
  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  /**
   * The four CustomTextView fields are display-only text views, found by bind at the end of the
   * lookup sequence, so a missing one is reported only after every earlier id was found.
   */
  @NonNull
  public final CustomTextView tvBalanceAmount;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvPaidAmount;

  @NonNull
  public final CustomTextView tvTotalAmount;

  private ActivityEditVandorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbTpar,
      @NonNull CustomLanguageCheckBox cbVendor1099,
      @NonNull CustomLanguageCheckBox checkBillable, @NonNull CustomEditText editPhoneExt,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditAttachmentViewLayoutBinding incAttachmentViewLayout,
      @NonNull BtnImportFromPhoneBinding incBtnImportFromPhone,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull EmailBounceLayoutBinding incEmailBounceLayout,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull EditInsuranceCertificateLayoutBinding incInsuranceCertificateLayout,
      @NonNull EditLicensesCertificateLayoutBinding incLicensesCertificateLayout,
      @NonNull RattingFavLayoutBinding incRattingFavLayout,
      @NonNull TablayoutBinding incTablayout,
      @NonNull AppCompatImageView ivProfilePlus, @NonNull LinearEditTextView letAcount,
      @NonNull LinearEditTextView letBillingRate, @NonNull LinearMaskEditTextView letCell,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letCompanyName,
      @NonNull LinearEmailEditTextView letEmail, @NonNull LinearMaskEditTextView letFax,
      @NonNull LinearEditTextView letFirstName, @NonNull LinearEditTextView letLastName,
      @NonNull LinearEditTextView letNameOnCheck, @NonNull LinearEditTextView letOpeningBal,
      @NonNull LinearEditTextView letPaymentTerms, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letScopeOfService, @NonNull LinearEditTextView letState,
      @NonNull LinearAddressEditTextView letStreet, @NonNull LinearEditTextView letStreet2,
      @NonNull LinearEditTextView letTags, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letTxtId, @NonNull LinearEditTextView letWebsite,
      @NonNull LinearEditTextView letZip, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llHistoryTab,
      @NonNull NestedScrollView nsScrollView, @NonNull CircleImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic,
      @NonNull RecyclerView rvHistoryTableData,
      @NonNull CustomTextView tvBalanceAmount, @NonNull CustomTextView tvCreatedByHistory,
      @NonNull CustomTextView tvPaidAmount,
      @NonNull CustomTextView tvTotalAmount) {
    // Assignments follow the parameter order, which matches the argument order in bind; since many
    // parameters share a type such as LinearEditTextView, swapping two would still compile but
    // would link fields to the wrong views.
    this.rootView = rootView;
    this.cbTpar = cbTpar;
    this.cbVendor1099 = cbVendor1099;
    this.checkBillable = checkBillable;
    this.editPhoneExt = editPhoneExt;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incAttachmentViewLayout = incAttachmentViewLayout;
    this.incBtnImportFromPhone = incBtnImportFromPhone;
    this.incCreateByTextview = incCreateByTextview;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incEmailBounceLayout = incEmailBounceLayout;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incInsuranceCertificateLayout = incInsuranceCertificateLayout;
    this.incLicensesCertificateLayout = incLicensesCertificateLayout;
    this.incRattingFavLayout = incRattingFavLayout;
    this.incTablayout = incTablayout;
    this.ivProfilePlus = ivProfilePlus;
    this.letAcount = letAcount;
    this.letBillingRate = letBillingRate;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCompanyName = letCompanyName;
    this.letEmail = letEmail;
    this.letFax = letFax;
    this.letFirstName = letFirstName;
    this.letLastName = letLastName;
    this.letNameOnCheck = letNameOnCheck;
    this.letOpeningBal = letOpeningBal;
    this.letPaymentTerms = letPaymentTerms;
    this.letPhone = letPhone;
    this.letScopeOfService = letScopeOfService;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTags = letTags;
    this.letTitle = letTitle;
    this.letTxtId = letTxtId;
    this.letWebsite = letWebsite;
    this.letZip = letZip;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.llHistoryTab = llHistoryTab;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvPaidAmount = tvPaidAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, typed more narrowly than
    // ViewBinding's View return, so an activity can hand it straight to setContentView.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no parent-based LayoutParams at this point; they
   * come from whatever container the view is later added to.
   */
  @NonNull
  public static ActivityEditVandorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVandorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent because with true, inflate would return the
    // parent instead of the inflated root, and bind needs the layout's own root. Passing parent
    // still lets the inflater build LayoutParams for the root from its XML attributes.
    View root = inflater.inflate(R.layout.activity_edit_vandor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // while the inflated root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including one inflated elsewhere;
   * findViewById also checks the view it is called on. Lookups run one after another, each storing
   * its id, searching, and leaving the block on null.
   */
  @NonNull
  public static ActivityEditVandorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block lets any failed lookup jump straight to the error code after it with break,
    // while the return at the end of the block is reached only if no break happened, so the error
    // code runs solely on failure.
    missingId: {
      // Setting id before each search is what makes the error message correct: when a check
      // breaks, id still holds the id that was just searched, not a later one.
      id = R.id.cb_tpar;
      CustomLanguageCheckBox cbTpar = rootView.findViewById(id);
      if (cbTpar == null) {
        break missingId;
      }

      id = R.id.cbVendor1099;
      CustomLanguageCheckBox cbVendor1099 = rootView.findViewById(id);
      if (cbVendor1099 == null) {
        break missingId;
      }

      id = R.id.check_billable;
      CustomLanguageCheckBox checkBillable = rootView.findViewById(id);
      if (checkBillable == null) {
        break missingId;
      }

      id = R.id.editPhoneExt;
      CustomEditText editPhoneExt = rootView.findViewById(id);
      if (editPhoneExt == null) {
        break missingId;
      }

      // For an include, the id found is the one on the include tag, which replaces the id of the
      // included layout's root in the inflated tree.
      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // The child binding is created right after its root is found, so a view missing inside this
      // included layout makes the child's bind throw its own exception before any later id here is
      // checked.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_attachment_view_layout;
      View incAttachmentViewLayout = rootView.findViewById(id);
      if (incAttachmentViewLayout == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incAttachmentViewLayout);

      id = R.id.inc_btn_import_from_phone;
      View incBtnImportFromPhone = rootView.findViewById(id);
      if (incBtnImportFromPhone == null) {
        break missingId;
      }
      BtnImportFromPhoneBinding binding_incBtnImportFromPhone = BtnImportFromPhoneBinding.bind(incBtnImportFromPhone);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = rootView.findViewById(id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_email_bounce_layout;
      View incEmailBounceLayout = rootView.findViewById(id);
      if (incEmailBounceLayout == null) {
        break missingId;
      }
      EmailBounceLayoutBinding binding_incEmailBounceLayout = EmailBounceLayoutBinding.bind(incEmailBounceLayout);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = rootView.findViewById(id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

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

      id = R.id.inc_ratting_fav_layout;
      View incRattingFavLayout = rootView.findViewById(id);
      if (incRattingFavLayout == null) {
        break missingId;
      }
      RattingFavLayoutBinding binding_incRattingFavLayout = RattingFavLayoutBinding.bind(incRattingFavLayout);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      // Plain view lookups resume here; findViewById returns the first matching view in the
      // subtree, so an id also used inside an included layout may resolve to a view other than the
      // one intended.
      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = rootView.findViewById(id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.let_acount;
      LinearEditTextView letAcount = rootView.findViewById(id);
      if (letAcount == null) {
        break missingId;
      }

      id = R.id.let_billing_rate;
      LinearEditTextView letBillingRate = rootView.findViewById(id);
      if (letBillingRate == null) {
        break missingId;
      }

      // Example: if the layout declared let_cell as a plain LinearEditTextView, this assignment
      // would throw ClassCastException instead of taking the missing-id path, since the view
      // exists and only its type differs.
      id = R.id.let_cell;
      LinearMaskEditTextView letCell = rootView.findViewById(id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = rootView.findViewById(id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = rootView.findViewById(id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = rootView.findViewById(id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_fax;
      LinearMaskEditTextView letFax = rootView.findViewById(id);
      if (letFax == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = rootView.findViewById(id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = rootView.findViewById(id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_name_on_check;
      LinearEditTextView letNameOnCheck = rootView.findViewById(id);
      if (letNameOnCheck == null) {
        break missingId;
      }

      id = R.id.let_opening_bal;
      LinearEditTextView letOpeningBal = rootView.findViewById(id);
      if (letOpeningBal == null) {
        break missingId;
      }

      id = R.id.let_payment_terms;
      LinearEditTextView letPaymentTerms = rootView.findViewById(id);
      if (letPaymentTerms == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = rootView.findViewById(id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_scope_of_service;
      LinearEditTextView letScopeOfService = rootView.findViewById(id);
      if (letScopeOfService == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = rootView.findViewById(id);
      if (letState == null) {
        break missingId;
      }

      // letStreet is the only field of type LinearAddressEditTextView; letStreet2 beside it uses
      // the plain LinearEditTextView type.
      id = R.id.let_street;
      LinearAddressEditTextView letStreet = rootView.findViewById(id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = rootView.findViewById(id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = rootView.findViewById(id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_txt_id;
      LinearEditTextView letTxtId = rootView.findViewById(id);
      if (letTxtId == null) {
        break missingId;
      }

      id = R.id.let_website;
      LinearEditTextView letWebsite = rootView.findViewById(id);
      if (letWebsite == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = rootView.findViewById(id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      LinearLayout llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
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

      // Resource id fields keep the exact spelling of the layout ids, so camel-case ids such as
      // progressBar and profilePic appear unchanged beside snake-case ones.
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

      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = rootView.findViewById(id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      CustomTextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = rootView.findViewById(id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      CustomTextView tvPaidAmount = rootView.findViewById(id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      CustomTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only here, after all lookups, so a root of another type
      // passes every null check and then fails with ClassCastException. The argument order must
      // match the constructor's parameter list exactly.
      return new ActivityEditVandorBinding((LinearLayout) rootView, cbTpar,
          cbVendor1099,
          checkBillable, editPhoneExt,
          binding_incAdditionContactLayout,
          binding_incAttachmentViewLayout,
          binding_incBtnImportFromPhone,
          binding_incCreateByTextview,
          binding_incEditCommonNoteLayout,
          binding_incEmailBounceLayout,
          binding_incFieldChangeBtn,
          binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar,
          binding_incInsuranceCertificateLayout,
          binding_incLicensesCertificateLayout,
          binding_incRattingFavLayout,
          binding_incTablayout,
          ivProfilePlus, letAcount, letBillingRate, letCell, letCity, letCompanyName, letEmail,
          letFax, letFirstName, letLastName, letNameOnCheck, letOpeningBal, letPaymentTerms,
          letPhone, letScopeOfService, letState, letStreet, letStreet2, letTags, letTitle,
          letTxtId, letWebsite, letZip, llBottomView, llCustomTab, llHistoryTab, nsScrollView,
          profilePic, progressBar, rlProfilePic, rvHistoryTableData,
          tvBalanceAmount, tvCreatedByHistory,
          tvPaidAmount,
          tvTotalAmount);
    }
    // getResourceName returns the full package:type/entry form of the id, so a failure on the last
    // lookup yields a name ending in id/tv_total_amount; it throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, which keeps the @NonNull contract of bind
    // and of both inflate methods; a caller that must survive a layout missing views has to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
