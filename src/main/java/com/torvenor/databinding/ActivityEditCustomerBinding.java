/*
 * Holds typed references to the views the edit-customer screen needs from the
 * activity_edit_customer layout, so callers reach them as fields instead of repeating lookups. A
 * caller gets an instance through inflate, which builds the view tree and passes its root to bind,
 * or calls bind directly on a tree it already has. bind resolves each required id once and wraps
 * each included sub-layout in its own binding object. It then either returns a fully populated
 * instance or throws, naming the first id it could not find. Every field is final, so an instance
 * stays tied to the one tree it was bound to.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Instances can only come from bind, because the constructor is private. Both inflate overloads
 * end in bind, so each route runs the same lookups. Each public field points into the tree
 * returned by getRoot. Binding the same tree twice gives two objects that share the same view
 * instances.
 */
public final class ActivityEditCustomerBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed only through getRoot. Its declared
   * type is LinearLayout because bind casts the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbTaxExempt;

  @NonNull
  public final CustomEditText editPhoneExt;

  /**
   * This and the other inc fields hold binding objects for included layouts rather than raw views.
   * Views inside an included layout are reached through the nested object's own fields, for
   * example incHeaderToolbar followed by one of its members.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final EditSaleActivityLayoutBinding incEditSaleActivityLayout;

  @NonNull
  public final EditTablayoutBinding incEditTablayout;

  @NonNull
  public final EmailBounceLayoutBinding incEmailBounceLayout;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final BtnImportFromPhoneBinding incImportFromPhone;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearEditTextView letAccessCode;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letBilledTo;

  /**
   * letCell, letFax and letPhone are declared as LinearMaskEditTextView, unlike most let fields.
   * Code that treats all let fields alike must allow for that subtype.
   */
  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCitySales;

  @NonNull
  public final LinearEditTextView letCompanyName;

  /**
   * The one field of type LinearEmailEditTextView. Assigning a plain LinearEditTextView to it
   * would not compile.
   */
  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letEstimatedSalesDate;

  @NonNull
  public final LinearMaskEditTextView letFax;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearEditTextView letLeadValue;

  @NonNull
  public final LinearEditTextView letPaymentTerms;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letProType;

  @NonNull
  public final LinearEditTextView letQuality;

  @NonNull
  public final LinearEditTextView letReferralSource;

  @NonNull
  public final LinearEditTextView letRefferedBy;

  @NonNull
  public final LinearEditTextView letStage;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearEditTextView letStateSales;

  /**
   * letStreet and letStreetSales use LinearAddressEditTextView, while letStreet2 and
   * letStreet2Sales use the plain LinearEditTextView.
   */
  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letStreet2Sales;

  @NonNull
  public final LinearAddressEditTextView letStreetSales;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letUrl;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearEditTextView letZipSales;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llContactTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llFileTab;

  /**
   * Declared as NestedScrollView, while the sibling tab fields llContactTab, llCustomTab,
   * llFileTab and llSalesTab are LinearLayout. The field type follows the view type in the layout,
   * not the ll prefix.
   */
  @NonNull
  public final NestedScrollView llHistoryTab;

  @NonNull
  public final LinearLayout llSalesTab;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Only the reference is held here. Nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  @NonNull
  public final CustomTextView tvBalanceAmount;

  @NonNull
  public final LanguageTextView tvCopyFromContactAdd;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvPaidAmount;

  @NonNull
  public final CustomTextView tvTotalAmount;

  /**
   * Copies each argument into its matching final field and does no checking of its own. The
   * non-null guarantee comes from bind, which never reaches the call with a null local.
   */
  private ActivityEditCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbTaxExempt, @NonNull CustomEditText editPhoneExt,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull EditSaleActivityLayoutBinding incEditSaleActivityLayout,
      @NonNull EditTablayoutBinding incEditTablayout,
      @NonNull EmailBounceLayoutBinding incEmailBounceLayout,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull BtnImportFromPhoneBinding incImportFromPhone,
      @NonNull AppCompatImageView ivProfilePlus, @NonNull LinearEditTextView letAccessCode,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letBilledTo,
      @NonNull LinearMaskEditTextView letCell, @NonNull LinearEditTextView letCity,
      @NonNull LinearEditTextView letCitySales, @NonNull LinearEditTextView letCompanyName,
      @NonNull LinearEmailEditTextView letEmail, @NonNull LinearEditTextView letEstimatedSalesDate,
      @NonNull LinearMaskEditTextView letFax, @NonNull LinearEditTextView letFirstName,
      @NonNull LinearEditTextView letLastName, @NonNull LinearEditTextView letLeadValue,
      @NonNull LinearEditTextView letPaymentTerms, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letProType, @NonNull LinearEditTextView letQuality,
      @NonNull LinearEditTextView letReferralSource, @NonNull LinearEditTextView letRefferedBy,
      @NonNull LinearEditTextView letStage, @NonNull LinearEditTextView letState,
      @NonNull LinearEditTextView letStateSales, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letStreet2Sales,
      @NonNull LinearAddressEditTextView letStreetSales, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letUrl, @NonNull LinearEditTextView letZip,
      @NonNull LinearEditTextView letZipSales, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llContactTab, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llFileTab, @NonNull NestedScrollView llHistoryTab,
      @NonNull LinearLayout llSalesTab, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull RecyclerView rvHistoryTableData,
      @NonNull CustomTextView tvBalanceAmount,
      @NonNull LanguageTextView tvCopyFromContactAdd,
      @NonNull CustomTextView tvCreatedByHistory,
      @NonNull CustomTextView tvPaidAmount,
      @NonNull CustomTextView tvTotalAmount) {
    // Because every field is final, each must be assigned exactly once here. Adding a field
    // without an assignment, or assigning one twice, fails to compile.
    this.rootView = rootView;
    this.cbTaxExempt = cbTaxExempt;
    this.editPhoneExt = editPhoneExt;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCreateByTextview = incCreateByTextview;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incEditSaleActivityLayout = incEditSaleActivityLayout;
    this.incEditTablayout = incEditTablayout;
    this.incEmailBounceLayout = incEmailBounceLayout;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incImportFromPhone = incImportFromPhone;
    this.ivProfilePlus = ivProfilePlus;
    this.letAccessCode = letAccessCode;
    this.letAssignedTo = letAssignedTo;
    this.letBilledTo = letBilledTo;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCitySales = letCitySales;
    this.letCompanyName = letCompanyName;
    this.letEmail = letEmail;
    this.letEstimatedSalesDate = letEstimatedSalesDate;
    this.letFax = letFax;
    this.letFirstName = letFirstName;
    this.letLastName = letLastName;
    this.letLeadValue = letLeadValue;
    this.letPaymentTerms = letPaymentTerms;
    this.letPhone = letPhone;
    this.letProType = letProType;
    this.letQuality = letQuality;
    this.letReferralSource = letReferralSource;
    this.letRefferedBy = letRefferedBy;
    this.letStage = letStage;
    this.letState = letState;
    this.letStateSales = letStateSales;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letStreet2Sales = letStreet2Sales;
    this.letStreetSales = letStreetSales;
    this.letTags = letTags;
    this.letTaxRate = letTaxRate;
    this.letTitle = letTitle;
    this.letUrl = letUrl;
    this.letZip = letZip;
    this.letZipSales = letZipSales;
    this.llBottomView = llBottomView;
    this.llContactTab = llContactTab;
    this.llCustomTab = llCustomTab;
    this.llFileTab = llFileTab;
    this.llHistoryTab = llHistoryTab;
    this.llSalesTab = llSalesTab;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvCopyFromContactAdd = tvCopyFromContactAdd;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvPaidAmount = tvPaidAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the same object bind received as rootView, cast to LinearLayout. It is not a copy or a
   * fresh inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflater has no parent from
   * which to build layout params. The layout_ attributes on the root element therefore do not
   * produce layout params on the returned root. This form suits setContentView, which supplies its
   * own.
   */
  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is non-null, the inflater uses it to build layout params for the root even when
   * attachToParent is false. Attaching is a separate step below.
   */
  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. LayoutInflater then returns the layout's own root rather
    // than the parent, which is what bind needs to find the ids and to cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_edit_customer, parent, false);
    // The parent is attached by hand after inflation. Passing true with a null parent reaches
    // parent.addView and throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds after any attaching, so the result is the same whether or not the root was added to
    // parent.
    return bind(root);
  }

  /**
   * The argument must be the root of an activity_edit_customer tree, or at least a view containing
   * every required id. Lookups use findViewById, which searches the view and its descendants. If
   * an id occurs more than once, whichever view findViewById returns is kept. A root that is not a
   * LinearLayout passes every lookup and then fails with ClassCastException at the construction
   * step.
   */
  @NonNull
  public static ActivityEditCustomerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // A labeled block lets any failed lookup jump straight past the return to the error path. id
    // still holds the value that failed, so the exception can report exactly which view was
    // absent.
    missingId: {
      // id is set before each lookup, not after, so a break always leaves the current id in it.
      id = R.id.cb_tax_exempt;
      // findViewById is generic, so assigning to a typed local inserts a cast. A view that exists
      // under this id but has a different class throws ClassCastException here, not the
      // missing-view exception.
      CustomLanguageCheckBox cbTaxExempt = rootView.findViewById(id);
      if (cbTaxExempt == null) {
        break missingId;
      }

      id = R.id.editPhoneExt;
      CustomEditText editPhoneExt = rootView.findViewById(id);
      if (editPhoneExt == null) {
        break missingId;
      }

      // Included layouts are found by the id given to the include tag. The raw view is checked
      // first so that a missing include is reported by its own id.
      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // Hands the included root to the nested binding's bind, which does its own lookups inside
      // that sub-tree. This happens before the next outer id is checked, so a problem inside an
      // include can stop binding before the remaining outer views are examined.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = rootView.findViewById(id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = rootView.findViewById(id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_edit_sale_activity_layout;
      View incEditSaleActivityLayout = rootView.findViewById(id);
      if (incEditSaleActivityLayout == null) {
        break missingId;
      }
      EditSaleActivityLayoutBinding binding_incEditSaleActivityLayout = EditSaleActivityLayoutBinding.bind(incEditSaleActivityLayout);

      // The nested binding for the tab row. The tab containers llContactTab through llSalesTab are
      // looked up separately further down as plain outer views.
      id = R.id.inc_editTablayout;
      View incEditTablayout = rootView.findViewById(id);
      if (incEditTablayout == null) {
        break missingId;
      }
      EditTablayoutBinding binding_incEditTablayout = EditTablayoutBinding.bind(incEditTablayout);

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

      // The header toolbar is handled like the other includes. Its views are only reachable
      // through the returned HeaderToolbarBinding, not as fields of this class.
      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_import_from_phone;
      View incImportFromPhone = rootView.findViewById(id);
      if (incImportFromPhone == null) {
        break missingId;
      }
      BtnImportFromPhoneBinding binding_incImportFromPhone = BtnImportFromPhoneBinding.bind(incImportFromPhone);

      // From here on every lookup is a direct view in the outer layout, and none of them creates a
      // nested binding.
      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = rootView.findViewById(id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      // The let lookups run in alphabetical order of id. The order only decides which missing id
      // is reported first when several are absent. For example, if both let_city and let_zip were
      // gone, the message would name let_city.
      id = R.id.let_access_code;
      LinearEditTextView letAccessCode = rootView.findViewById(id);
      if (letAccessCode == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = rootView.findViewById(id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_billed_to;
      LinearEditTextView letBilledTo = rootView.findViewById(id);
      if (letBilledTo == null) {
        break missingId;
      }

      // Typed as LinearMaskEditTextView, so the view with id let_cell in the layout must be that
      // class or a subclass, or the implicit cast fails.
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

      id = R.id.let_city_sales;
      LinearEditTextView letCitySales = rootView.findViewById(id);
      if (letCitySales == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = rootView.findViewById(id);
      if (letCompanyName == null) {
        break missingId;
      }

      // The email field must be a LinearEmailEditTextView in the layout for the cast to succeed.
      id = R.id.let_email;
      LinearEmailEditTextView letEmail = rootView.findViewById(id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_estimated_sales_date;
      LinearEditTextView letEstimatedSalesDate = rootView.findViewById(id);
      if (letEstimatedSalesDate == null) {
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

      id = R.id.let_lead_value;
      LinearEditTextView letLeadValue = rootView.findViewById(id);
      if (letLeadValue == null) {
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

      id = R.id.let_pro_type;
      LinearEditTextView letProType = rootView.findViewById(id);
      if (letProType == null) {
        break missingId;
      }

      id = R.id.let_quality;
      LinearEditTextView letQuality = rootView.findViewById(id);
      if (letQuality == null) {
        break missingId;
      }

      id = R.id.let_referral_source;
      LinearEditTextView letReferralSource = rootView.findViewById(id);
      if (letReferralSource == null) {
        break missingId;
      }

      id = R.id.let_reffered_by;
      LinearEditTextView letRefferedBy = rootView.findViewById(id);
      if (letRefferedBy == null) {
        break missingId;
      }

      id = R.id.let_stage;
      LinearEditTextView letStage = rootView.findViewById(id);
      if (letStage == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = rootView.findViewById(id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_state_sales;
      LinearEditTextView letStateSales = rootView.findViewById(id);
      if (letStateSales == null) {
        break missingId;
      }

      // let_street must be a LinearAddressEditTextView, while let_street2, looked up next but one,
      // only needs to be a LinearEditTextView.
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

      id = R.id.let_street2_sales;
      LinearEditTextView letStreet2Sales = rootView.findViewById(id);
      if (letStreet2Sales == null) {
        break missingId;
      }

      id = R.id.let_street_sales;
      LinearAddressEditTextView letStreetSales = rootView.findViewById(id);
      if (letStreetSales == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = rootView.findViewById(id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = rootView.findViewById(id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_url;
      LinearEditTextView letUrl = rootView.findViewById(id);
      if (letUrl == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = rootView.findViewById(id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.let_zip_sales;
      LinearEditTextView letZipSales = rootView.findViewById(id);
      if (letZipSales == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_contact_tab;
      LinearLayout llContactTab = rootView.findViewById(id);
      if (llContactTab == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_file_tab;
      LinearLayout llFileTab = rootView.findViewById(id);
      if (llFileTab == null) {
        break missingId;
      }

      // The history tab container is cast to NestedScrollView. Changing that view in the layout to
      // a LinearLayout would fail here with ClassCastException.
      id = R.id.ll_history_tab;
      NestedScrollView llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_sales_tab;
      LinearLayout llSalesTab = rootView.findViewById(id);
      if (llSalesTab == null) {
        break missingId;
      }

      // The id names mix underscore and camel-case styles, such as ns_scrollView and profilePic.
      // Each constant must match the layout's android:id exactly as written.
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

      // progressBar is a required view like the others, so a layout variant without it fails
      // binding even if the screen never shows progress.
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

      id = R.id.tv_copy_from_contact_add;
      LanguageTextView tvCopyFromContactAdd = rootView.findViewById(id);
      if (tvCopyFromContactAdd == null) {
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

      // The last check. Once it passes, every local assigned above is non-null and the block
      // proceeds to construction.
      id = R.id.tv_total_amount;
      CustomTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. Arguments must follow the
      // constructor's parameter order exactly. Many neighbouring parameters share the type
      // LinearEditTextView, so swapping two of them would still compile but would wire the wrong
      // view to a field.
      return new ActivityEditCustomerBinding((LinearLayout) rootView, cbTaxExempt, editPhoneExt,
          binding_incAdditionContactLayout,
          binding_incCreateByTextview,
          binding_incEditAttachmentViewLayout,
          binding_incEditCommonNoteLayout,
          binding_incEditSaleActivityLayout,
          binding_incEditTablayout,
          binding_incEmailBounceLayout,
          binding_incFieldChangeBtn,
          binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar,
          binding_incImportFromPhone,
          ivProfilePlus, letAccessCode, letAssignedTo, letBilledTo, letCell, letCity,
          letCitySales, letCompanyName, letEmail, letEstimatedSalesDate, letFax, letFirstName,
          letLastName, letLeadValue, letPaymentTerms, letPhone, letProType, letQuality,
          letReferralSource, letRefferedBy, letStage, letState, letStateSales, letStreet,
          letStreet2, letStreet2Sales, letStreetSales, letTags,
          letTaxRate, letTitle,
          letUrl, letZip, letZipSales,
          llBottomView, llContactTab, llCustomTab, llFileTab, llHistoryTab, llSalesTab,
          nsScrollView, profilePic, progressBar, rlProfilePic, rvHistoryTableData,
          tvBalanceAmount,
          tvCopyFromContactAdd, tvCreatedByHistory,
          tvPaidAmount,
          tvTotalAmount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the layout id rather than a raw integer. If
    // the id were unknown to these resources, this call would itself throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message carries the resolved id
    // name. Callers that catch exceptions from bind should expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
