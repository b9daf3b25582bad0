/*
 * Connects the views of the activity_edit_contractor layout to typed, final fields, so calling
 * code can reach each widget without its own lookups. Callers either inflate the layout through
 * one of the inflate overloads or hand an existing view tree to bind; both paths end in bind. bind
 * finds every required child by id in one fixed order, wraps each included sub-layout in its own
 * binding class, and passes the results to the private constructor. If any single id is missing,
 * the whole bind stops with a NullPointerException naming that id. So a binding that is returned
 * has every field filled in.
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
import androidx.viewbinding.ViewBindings;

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
 * Binding class for activity_edit_contractor.xml.
 */
public final class ActivityEditContractorBinding implements ViewBinding {
    /**
     * The top view of the layout, returned by getRoot. bind casts the view it was given to
     * LinearLayout before storing it here. A tree whose top element is some other class therefore
     * fails with ClassCastException instead of producing a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding object built from the child with id R.id.btnImportFromPhone, not that
     * child view itself. bind looks this view up first, before every other child, so when several
     * ids are missing this one is the first that can be reported.
     */
    @NonNull
    public final BtnImportFromPhoneBinding btnImportFromPhone;

    /**
     * Set from the descendant with id R.id.cb_app_access and declared as the app's
     * CustomLanguageCheckBox. The lookup is generic and its type is fixed by this declaration, so
     * a view of another class under that id makes bind throw ClassCastException.
     */
    @NonNull
    public final CustomLanguageCheckBox cbAppAccess;

    /**
     * Taken from the descendant under R.id.cb_associated_projects, the third lookup in bind. It is
     * separate from llAssociatedProjects and imgaAssociatedProjects, which are found under their
     * own ids and have different view classes.
     */
    @NonNull
    public final CustomLanguageCheckBox cbAssociatedProjects;

    /**
     * Taken from the descendant under R.id.cb_costCode, whose id mixes underscore and camel case.
     * Like every check-box field here it is never null once a binding exists, because bind reaches
     * the constructor only after each lookup has returned a view.
     */
    @NonNull
    public final CustomLanguageCheckBox cbCostCode;

    /**
     * Taken from R.id.cb_directly_time_card. The field refers to the same CustomLanguageCheckBox
     * object that sits in the view tree, so checking or unchecking through it changes the live
     * widget on screen. It is not a copy of that widget.
     */
    @NonNull
    public final CustomLanguageCheckBox cbDirectlyTimeCard;

    /**
     * Taken from R.id.cb_show_in_crew_schedule. bind checks it for null before going on, so
     * callers can use this field directly without a null check of their own.
     */
    @NonNull
    public final CustomLanguageCheckBox cbShowInCrewSchedule;

    /**
     * Taken from R.id.cb_tpar. It is the sixth CustomLanguageCheckBox lookup in the chain, after
     * cb_show_in_crew_schedule and before cbVendor1099.
     */
    @NonNull
    public final CustomLanguageCheckBox cbTpar;

    /**
     * Taken from R.id.cbVendor1099, an id written in camel case unlike the cb_ ids before it. The
     * field name matches the id exactly because that id has no underscores to convert.
     */
    @NonNull
    public final CustomLanguageCheckBox cbVendor1099;

    /**
     * Taken from R.id.check_billable, the last check box looked up. After it, bind moves on to the
     * included sub-layouts, starting with createdByTextview.
     */
    @NonNull
    public final CustomLanguageCheckBox checkBillable;

    /**
     * Holds a CreatedByTextviewBinding made from the view under R.id.createdByTextview. bind keeps
     * only this wrapper object; the raw view found under the id is not stored in any field of its
     * own.
     */
    @NonNull
    public final CreatedByTextviewBinding createdByTextview;

    @NonNull
    public final EditAddNewActivityLayoutBinding editAddNewActivityLayout;

    /**
     * Holds an EditAdditionContactLayoutBinding for the view under R.id.editAdditionContactLayout.
     * It is created right after editAddNewActivityLayout and before editAttatchmentViewLayout in
     * bind's chain.
     */
    @NonNull
    public final EditAdditionContactLayoutBinding editAdditionContactLayout;

    /**
     * Holds an EditAttachmentViewLayoutBinding for the view under R.id.editAttatchmentViewLayout.
     * The field and the id share one spelling and the type uses another, so a text search for one
     * spelling will not find the other.
     */
    @NonNull
    public final EditAttachmentViewLayoutBinding editAttatchmentViewLayout;

    /**
     * Holds an EditCommonNoteLayoutBinding, made by passing the view found under
     * R.id.editCommonNoteLayout to that class's bind method.
     */
    @NonNull
    public final EditCommonNoteLayoutBinding editCommonNoteLayout;

    /**
     * Holds an EditHeaderToolbarBinding for the view under R.id.editHeaderToolBar. The type writes
     * Toolbar with a lower-case b, while the field and the id write ToolBar.
     */
    @NonNull
    public final EditHeaderToolbarBinding editHeaderToolBar;

    /**
     * Holds an EditInsuranceCertificateLayoutBinding for the view under
     * R.id.editInsuranceCertiLayout. The field keeps the id's shorter spelling rather than the
     * type's longer one.
     */
    @NonNull
    public final EditInsuranceCertificateLayoutBinding editInsuranceCertiLayout;

    /**
     * Holds an EditLicensesCertificateLayoutBinding for the view under
     * R.id.editLincensesCertiLayout. The field and the id share that spelling as it stands, and
     * the type name is spelled differently.
     */
    @NonNull
    public final EditLicensesCertificateLayoutBinding editLincensesCertiLayout;

    /**
     * Taken from R.id.editPhoneExt and declared as the app's CustomEditText. It is the only field
     * of that type, and it is stored as a plain view even though the entries around it in bind are
     * included sub-layouts.
     */
    @NonNull
    public final CustomEditText editPhoneExt;

    /**
     * Holds an EditTablayoutBinding for the view under R.id.editTablayout. Like every nested
     * binding here, it is built only after all earlier lookups in the chain have succeeded.
     */
    @NonNull
    public final EditTablayoutBinding editTablayout;

    /**
     * Holds an EmailBounceLayoutBinding made from the view under R.id.emailBounceLayout. It is
     * created between editTablayout and fieldChangeButton in bind's order.
     */
    @NonNull
    public final EmailBounceLayoutBinding emailBounceLayout;

    /**
     * Although the name ends in Button, this field holds a FieldChangeButtonBinding object built
     * from the view under R.id.fieldChangeButton, not a button widget.
     */
    @NonNull
    public final FieldChangeButtonBinding fieldChangeButton;

    /**
     * Holds a FragmentCustomFieldsDailyLogBinding for the view under
     * R.id.fragmentCustomFieldDailyLog. The type says Fields in the plural, while the field and
     * the id say Field.
     */
    @NonNull
    public final FragmentCustomFieldsDailyLogBinding fragmentCustomFieldDailyLog;

    /**
     * Taken from R.id.imgToolTip1 and declared as AppCompatImageView. It is the first of four
     * image-view lookups in a row that come straight after the nested bindings.
     */
    @NonNull
    public final AppCompatImageView imgToolTip1;

    /**
     * Taken from R.id.imgToolTipCostCode, the second AppCompatImageView lookup. It is separate
     * from cbCostCode and letCostCode, which are found under their own ids.
     */
    @NonNull
    public final AppCompatImageView imgToolTipCostCode;

    /**
     * Taken from R.id.imgaAssociatedProjects and declared as AppCompatImageView. The field keeps
     * the id's spelling as it stands.
     */
    @NonNull
    public final AppCompatImageView imgaAssociatedProjects;

    /**
     * Taken from R.id.iv_profile_plus. Snake-case ids become camel-case fields here, so
     * iv_profile_plus becomes ivProfilePlus. It is the last of the four AppCompatImageView fields.
     */
    @NonNull
    public final AppCompatImageView ivProfilePlus;

    /**
     * Taken from R.id.let_acount and declared as LinearEditTextView. It opens the long run of let_
     * lookups, each of which must succeed for bind to return.
     */
    @NonNull
    public final LinearEditTextView letAcount;

    /**
     * Taken from R.id.let_assigned_projects and declared as LinearEditTextView. It is the second
     * let_ lookup, right after let_acount.
     */
    @NonNull
    public final LinearEditTextView letAssignedProjects;

    /**
     * Taken from R.id.let_billing_rate and declared as LinearEditTextView, like most let_ fields.
     */
    @NonNull
    public final LinearEditTextView letBillingRate;

    /**
     * Taken from R.id.let_cell and declared as LinearMaskEditTextView. That class is shared only
     * with letFax and letPhone; the other let_ fields use LinearEditTextView,
     * LinearEmailEditTextView or LinearAddressEditTextView.
     */
    @NonNull
    public final LinearMaskEditTextView letCell;

    /**
     * Taken from R.id.let_city and declared as LinearEditTextView. It comes between let_cell and
     * let_company_name in bind's order.
     */
    @NonNull
    public final LinearEditTextView letCity;

    /**
     * Taken from R.id.let_company_name and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letCompanyName;

    /**
     * Taken from R.id.let_company_role and declared as LinearEditTextView. It is separate from
     * letRole, which bind finds under R.id.let_role.
     */
    @NonNull
    public final LinearEditTextView letCompanyRole;

    /**
     * Taken from R.id.let_cost_code and declared as LinearEditTextView. It is one of three
     * cost-code fields, along with the check box cbCostCode and the image view imgToolTipCostCode,
     * each with its own id.
     */
    @NonNull
    public final LinearEditTextView letCostCode;

    /**
     * Taken from R.id.let_email. It is the only field declared as LinearEmailEditTextView, so code
     * that needs that class's own methods must use this field.
     */
    @NonNull
    public final LinearEmailEditTextView letEmail;

    /**
     * Taken from R.id.let_fax and declared as LinearMaskEditTextView, the same class as letCell
     * and letPhone.
     */
    @NonNull
    public final LinearMaskEditTextView letFax;

    /**
     * Taken from R.id.let_first_name and declared as LinearEditTextView. It is looked up just
     * before let_last_name.
     */
    @NonNull
    public final LinearEditTextView letFirstName;

    /**
     * Taken from R.id.let_last_name and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letLastName;

    /**
     * Taken from R.id.let_name_on_check and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letNameOnCheck;

    /**
     * Taken from R.id.let_opening_bal and declared as LinearEditTextView. Its declared class is
     * the same as that of the plain text fields around it.
     */
    @NonNull
    public final LinearEditTextView letOpeningBal;

    /**
     * Taken from R.id.let_password and declared with the same LinearEditTextView class as
     * letUserName. Nothing in this class treats it differently from the other let_ fields.
     */
    @NonNull
    public final LinearEditTextView letPassword;

    /**
     * Taken from R.id.let_payment_terms and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letPaymentTerms;

    /**
     * Taken from R.id.let_phone and declared as LinearMaskEditTextView, the third field of that
     * class after letCell and letFax.
     */
    @NonNull
    public final LinearMaskEditTextView letPhone;

    /**
     * Taken from R.id.let_role and declared as LinearEditTextView. It is separate from
     * letCompanyRole.
     */
    @NonNull
    public final LinearEditTextView letRole;

    /**
     * Taken from R.id.let_scope_of_work and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letScopeOfWork;

    /**
     * Taken from R.id.let_state and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letState;

    /**
     * Taken from R.id.let_street. It is the only field declared as LinearAddressEditTextView,
     * while letStreet2, found right after it, is a plain LinearEditTextView.
     */
    @NonNull
    public final LinearAddressEditTextView letStreet;

    /**
     * Taken from R.id.let_street2 and declared as LinearEditTextView. It does not share
     * letStreet's LinearAddressEditTextView class.
     */
    @NonNull
    public final LinearEditTextView letStreet2;

    /**
     * Taken from R.id.let_tags and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letTags;

    /**
     * Taken from R.id.let_title and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letTitle;

    /**
     * Taken from R.id.let_txt_id and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letTxtId;

    /**
     * Taken from R.id.let_user_name and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letUserName;

    /**
     * Taken from R.id.let_website and declared as LinearEditTextView.
     */
    @NonNull
    public final LinearEditTextView letWebsite;

    /**
     * Taken from R.id.let_zip, the last let_ lookup. After it, bind moves on to the LinearLayout
     * containers.
     */
    @NonNull
    public final LinearEditTextView letZip;

    /**
     * Taken from R.id.ll_associated_projects and declared as LinearLayout. It is the first of the
     * layout-container lookups that follow the let_ fields.
     */
    @NonNull
    public final LinearLayout llAssociatedProjects;

    /**
     * Taken from R.id.ll_bottom_view and declared as LinearLayout.
     */
    @NonNull
    public final LinearLayout llBottomView;

    /**
     * Taken from R.id.ll_custom_tab and declared as LinearLayout.
     */
    @NonNull
    public final LinearLayout llCustomTab;

    /**
     * Taken from R.id.ll_disable_content and declared as LinearLayout. It is looked up just before
     * ll_disable_view.
     */
    @NonNull
    public final LinearLayout llDisableContent;

    /**
     * Taken from R.id.ll_disable_view and declared as LinearLayout.
     */
    @NonNull
    public final LinearLayout llDisableView;

    /**
     * Taken from R.id.ll_history_tab. Despite the ll prefix it shares with the LinearLayout
     * fields, it is declared and looked up as a NestedScrollView. LinearLayout-only methods are
     * therefore not available on it without a cast.
     */
    @NonNull
    public final NestedScrollView llHistoryTab;

    /**
     * Taken from R.id.ll_last_login and declared as LinearLayout. It is separate from tvLastLogin,
     * a CustomTextView under R.id.tv_last_login.
     */
    @NonNull
    public final LinearLayout llLastLogin;

    /**
     * Taken from R.id.ns_access_tab and declared as NestedScrollView, one of three fields of that
     * class along with llHistoryTab and nsScrollView.
     */
    @NonNull
    public final NestedScrollView nsAccessTab;

    /**
     * Taken from R.id.ns_scrollView and declared as NestedScrollView. It is the last scroll
     * container looked up before profilePic.
     */
    @NonNull
    public final NestedScrollView nsScrollView;

    /**
     * The type is the app's own CircleImageView from com.torvenor.utility, not an
     * androidx widget.
     */
    @NonNull
    public final CircleImageView profilePic;

    /**
     * Taken from R.id.progressBar and declared as the platform's android.widget.ProgressBar. This
     * class only stores it and never changes its visibility or progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds a RattingFavLayoutBinding built from the view under R.id.rattingFavLayout. It is the
     * last nested binding but one, before txtNoAccessMessage.
     */
    @NonNull
    public final RattingFavLayoutBinding rattingFavLayout;

    /**
     * Taken from R.id.rl_profile_pic. It is the only field declared as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlProfilePic;

    /**
     * Taken from R.id.rv_history_table_data and declared as RecyclerView. bind only finds it;
     * nothing in this class sets an adapter or layout manager, so it shows no rows until callers
     * supply them.
     */
    @NonNull
    public final RecyclerView rvHistoryTableData;

    /**
     * Taken from R.id.tv_created_by_access and declared as the app's CustomTextView. It is looked
     * up just before tv_created_by_history.
     */
    @NonNull
    public final CustomTextView tvCreatedByAccess;

    /**
     * Taken from R.id.tv_created_by_history and declared as CustomTextView. It is separate from
     * the nested createdByTextview binding.
     */
    @NonNull
    public final CustomTextView tvCreatedByHistory;

    /**
     * Taken from R.id.tv_last_login and declared as CustomTextView. It is the last plain view
     * before the final nested binding.
     */
    @NonNull
    public final CustomTextView tvLastLogin;

    /**
     * Holds a TextviewNoAccessMessageBinding for the view under R.id.txtNoAccessMessage. This is
     * the final lookup in bind, so when it succeeds every other view has already been found.
     */
    @NonNull
    public final TextviewNoAccessMessageBinding txtNoAccessMessage;

    /**
     * Private, so instances come only from bind, either called directly or through inflate. The
     * constructor does no checks of its own; it relies on bind having rejected every null before
     * calling it.
     */
    private ActivityEditContractorBinding(
            @NonNull LinearLayout rootView,
            @NonNull BtnImportFromPhoneBinding btnImportFromPhone,
            @NonNull CustomLanguageCheckBox cbAppAccess,
            @NonNull CustomLanguageCheckBox cbAssociatedProjects,
            @NonNull CustomLanguageCheckBox cbCostCode,
            @NonNull CustomLanguageCheckBox cbDirectlyTimeCard,
            @NonNull CustomLanguageCheckBox cbShowInCrewSchedule,
            @NonNull CustomLanguageCheckBox cbTpar,
            @NonNull CustomLanguageCheckBox cbVendor1099,
            @NonNull CustomLanguageCheckBox checkBillable,
            @NonNull CreatedByTextviewBinding createdByTextview,
            @NonNull EditAddNewActivityLayoutBinding editAddNewActivityLayout,
            @NonNull EditAdditionContactLayoutBinding editAdditionContactLayout,
            @NonNull EditAttachmentViewLayoutBinding editAttatchmentViewLayout,
            @NonNull EditCommonNoteLayoutBinding editCommonNoteLayout,
            @NonNull EditHeaderToolbarBinding editHeaderToolBar,
            @NonNull EditInsuranceCertificateLayoutBinding editInsuranceCertiLayout,
            @NonNull EditLicensesCertificateLayoutBinding editLincensesCertiLayout,
            @NonNull CustomEditText editPhoneExt,
            @NonNull EditTablayoutBinding editTablayout,
            @NonNull EmailBounceLayoutBinding emailBounceLayout,
            @NonNull FieldChangeButtonBinding fieldChangeButton,
            @NonNull FragmentCustomFieldsDailyLogBinding fragmentCustomFieldDailyLog,
            @NonNull AppCompatImageView imgToolTip1,
            @NonNull AppCompatImageView imgToolTipCostCode,
            @NonNull AppCompatImageView imgaAssociatedProjects,
            @NonNull AppCompatImageView ivProfilePlus,
            @NonNull LinearEditTextView letAcount,
            @NonNull LinearEditTextView letAssignedProjects,
            @NonNull LinearEditTextView letBillingRate,
            @NonNull LinearMaskEditTextView letCell,
            @NonNull LinearEditTextView letCity,
            @NonNull LinearEditTextView letCompanyName,
            @NonNull LinearEditTextView letCompanyRole,
            @NonNull LinearEditTextView letCostCode,
            @NonNull LinearEmailEditTextView letEmail,
            @NonNull LinearMaskEditTextView letFax,
            @NonNull LinearEditTextView letFirstName,
            @NonNull LinearEditTextView letLastName,
            @NonNull LinearEditTextView letNameOnCheck,
            @NonNull LinearEditTextView letOpeningBal,
            @NonNull LinearEditTextView letPassword,
            @NonNull LinearEditTextView letPaymentTerms,
            @NonNull LinearMaskEditTextView letPhone,
            @NonNull LinearEditTextView letRole,
            @NonNull LinearEditTextView letScopeOfWork,
            @NonNull LinearEditTextView letState,
            @NonNull LinearAddressEditTextView letStreet,
            @NonNull LinearEditTextView letStreet2,
            @NonNull LinearEditTextView letTags,
            @NonNull LinearEditTextView letTitle,
            @NonNull LinearEditTextView letTxtId,
            @NonNull LinearEditTextView letUserName,
            @NonNull LinearEditTextView letWebsite,
            @NonNull LinearEditTextView letZip,
            @NonNull LinearLayout llAssociatedProjects,
            @NonNull LinearLayout llBottomView,
            @NonNull LinearLayout llCustomTab,
            @NonNull LinearLayout llDisableContent,
            @NonNull LinearLayout llDisableView,
            @NonNull NestedScrollView llHistoryTab,
            @NonNull LinearLayout llLastLogin,
            @NonNull NestedScrollView nsAccessTab,
            @NonNull NestedScrollView nsScrollView,
            @NonNull CircleImageView profilePic,
            @NonNull ProgressBar progressBar,
            @NonNull RattingFavLayoutBinding rattingFavLayout,
            @NonNull RelativeLayout rlProfilePic,
            @NonNull RecyclerView rvHistoryTableData,
            @NonNull CustomTextView tvCreatedByAccess,
            @NonNull CustomTextView tvCreatedByHistory,
            @NonNull CustomTextView tvLastLogin,
            @NonNull TextviewNoAccessMessageBinding txtNoAccessMessage) {
        // Each line copies one reference into a final field. The binding holds the same view
        // objects that sit in the tree and is never updated afterwards, so a view replaced later
        // in the tree is not reflected here.
        this.rootView = rootView;
        // For included layouts such as this one, the value stored is the nested binding object
        // built in bind, not the view found under the id.
        this.btnImportFromPhone = btnImportFromPhone;
        this.cbAppAccess = cbAppAccess;
        this.cbAssociatedProjects = cbAssociatedProjects;
        this.cbCostCode = cbCostCode;
        this.cbDirectlyTimeCard = cbDirectlyTimeCard;
        this.cbShowInCrewSchedule = cbShowInCrewSchedule;
        this.cbTpar = cbTpar;
        this.cbVendor1099 = cbVendor1099;
        this.checkBillable = checkBillable;
        this.createdByTextview = createdByTextview;
        this.editAddNewActivityLayout = editAddNewActivityLayout;
        this.editAdditionContactLayout = editAdditionContactLayout;
        this.editAttatchmentViewLayout = editAttatchmentViewLayout;
        this.editCommonNoteLayout = editCommonNoteLayout;
        this.editHeaderToolBar = editHeaderToolBar;
        this.editInsuranceCertiLayout = editInsuranceCertiLayout;
        this.editLincensesCertiLayout = editLincensesCertiLayout;
        // editPhoneExt sits among the nested bindings in the parameter order but is stored as a
        // plain CustomEditText.
        this.editPhoneExt = editPhoneExt;
        this.editTablayout = editTablayout;
        this.emailBounceLayout = emailBounceLayout;
        this.fieldChangeButton = fieldChangeButton;
        this.fragmentCustomFieldDailyLog = fragmentCustomFieldDailyLog;
        this.imgToolTip1 = imgToolTip1;
        this.imgToolTipCostCode = imgToolTipCostCode;
        this.imgaAssociatedProjects = imgaAssociatedProjects;
        this.ivProfilePlus = ivProfilePlus;
        // The let_ assignments follow the same order as the lookups in bind.
        this.letAcount = letAcount;
        this.letAssignedProjects = letAssignedProjects;
        this.letBillingRate = letBillingRate;
        this.letCell = letCell;
        this.letCity = letCity;
        this.letCompanyName = letCompanyName;
        this.letCompanyRole = letCompanyRole;
        this.letCostCode = letCostCode;
        this.letEmail = letEmail;
        this.letFax = letFax;
        this.letFirstName = letFirstName;
        this.letLastName = letLastName;
        this.letNameOnCheck = letNameOnCheck;
        this.letOpeningBal = letOpeningBal;
        this.letPassword = letPassword;
        this.letPaymentTerms = letPaymentTerms;
        this.letPhone = letPhone;
        this.letRole = letRole;
        this.letScopeOfWork = letScopeOfWork;
        this.letState = letState;
        this.letStreet = letStreet;
        this.letStreet2 = letStreet2;
        this.letTags = letTags;
        this.letTitle = letTitle;
        this.letTxtId = letTxtId;
        this.letUserName = letUserName;
        this.letWebsite = letWebsite;
        this.letZip = letZip;
        this.llAssociatedProjects = llAssociatedProjects;
        this.llBottomView = llBottomView;
        this.llCustomTab = llCustomTab;
        this.llDisableContent = llDisableContent;
        this.llDisableView = llDisableView;
        // Stored as a NestedScrollView, matching its declared type, even though the field name
        // starts with ll.
        this.llHistoryTab = llHistoryTab;
        this.llLastLogin = llLastLogin;
        this.nsAccessTab = nsAccessTab;
        this.nsScrollView = nsScrollView;
        this.profilePic = profilePic;
        this.progressBar = progressBar;
        this.rattingFavLayout = rattingFavLayout;
        this.rlProfilePic = rlProfilePic;
        this.rvHistoryTableData = rvHistoryTableData;
        this.tvCreatedByAccess = tvCreatedByAccess;
        this.tvCreatedByHistory = tvCreatedByHistory;
        this.tvLastLogin = tvLastLogin;
        // The last assignment. After it the object is complete and all fields stay fixed for its
        // lifetime.
        this.txtNoAccessMessage = txtNoAccessMessage;
    }

    /**
     * Implements the one method of the ViewBinding interface. The return type is narrowed to
     * LinearLayout, so callers get that class without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object bind received and cast, which can be passed directly, for
        // example, to an Activity's setContentView.
        return rootView;
    }

    /**
     * Convenience overload for inflating without a parent. Because LayoutInflater then has no
     * parent to build LayoutParams from, any layout_ attributes on the XML root are not applied to
     * the returned root.
     */
    @NonNull
    public static ActivityEditContractorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch in the
        // three-argument overload is never reached on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then binds it. When attachToParent is
     * true, the caller must pass a non-null parent.
     */
    @NonNull
    public static ActivityEditContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is always false. The parent lets LayoutInflater
        // build LayoutParams for the root from its layout_ attributes, and attaching is left to
        // the explicit addView below. That way the returned View is the layout's own root, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_edit_contractor, parent, false);
        // Attaching happens only on request. With attachToParent false, root stays detached and
        // the caller decides where to add it.
        if (attachToParent) {
            // addView appends root as the last child of parent, using the LayoutParams built
            // during inflation.
            parent.addView(root);
        }
        // bind runs after any attaching. If bind throws because a view is missing, root has
        // already been added to parent by then.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, including one inflated elsewhere. It creates
     * no views; it only finds them by id, wraps included sub-layouts, and hands everything to the
     * constructor.
     */
    @NonNull
    public static ActivityEditContractorBinding bind(@NonNull View rootView) {
        // id always holds the constant for the lookup in progress. It is written before each
        // search, so when a search fails and control drops out of the nested ifs, the exception at
        // the end can name exactly the view that was missing.
        int id = R.id.btnImportFromPhone;
        // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself. It
        // returns null if rootView is not a ViewGroup or if no descendant has the id. With
        // duplicate ids, the first child subtree that contains a match wins.
        View btnImportFromPhone = ViewBindings.findChildViewById(rootView, R.id.btnImportFromPhone);
        // Each if guards one required view. When any check fails, every enclosing block is skipped
        // and execution reaches the exception at the end instead of the constructor call.
        if (btnImportFromPhone != null) {
            // Included sub-layout: the found view is passed to its own binding class, and only the
            // resulting object is kept for the constructor.
            BtnImportFromPhoneBinding btnImportFromPhoneBinding = BtnImportFromPhoneBinding.bind(btnImportFromPhone);
            // From here the plain widgets are searched with id itself, which was just set, so the
            // constant appears only once per lookup.
            id = R.id.cb_app_access;
            // findChildViewById is generic, so the declared type CustomLanguageCheckBox fixes what
            // it returns. A view of another class under this id throws ClassCastException here
            // instead of reaching the null branch.
            CustomLanguageCheckBox cbAppAccess = ViewBindings.findChildViewById(rootView, id);
            if (cbAppAccess != null) {
                id = R.id.cb_associated_projects;
                CustomLanguageCheckBox cbAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
                if (cbAssociatedProjects != null) {
                    id = R.id.cb_costCode;
                    CustomLanguageCheckBox cbCostCode = ViewBindings.findChildViewById(rootView, id);
                    if (cbCostCode != null) {
                        id = R.id.cb_directly_time_card;
                        CustomLanguageCheckBox cbDirectlyTimeCard = ViewBindings.findChildViewById(rootView, id);
                        if (cbDirectlyTimeCard != null) {
                            id = R.id.cb_show_in_crew_schedule;
                            CustomLanguageCheckBox cbShowInCrewSchedule = ViewBindings.findChildViewById(rootView, id);
                            if (cbShowInCrewSchedule != null) {
                                id = R.id.cb_tpar;
                                CustomLanguageCheckBox cbTpar = ViewBindings.findChildViewById(rootView, id);
                                if (cbTpar != null) {
                                    id = R.id.cbVendor1099;
                                    CustomLanguageCheckBox cbVendor1099 = ViewBindings.findChildViewById(rootView, id);
                                    if (cbVendor1099 != null) {
                                        id = R.id.check_billable;
                                        CustomLanguageCheckBox checkBillable = ViewBindings.findChildViewById(rootView, id);
                                        if (checkBillable != null) {
                                            // Included layouts are searched with the R.id constant
                                            // written out rather than with id. Both hold the same
                                            // value, since id was set from that constant on this
                                            // line.
                                            id = R.id.createdByTextview;
                                            View createdByTextview = ViewBindings.findChildViewById(rootView, R.id.createdByTextview);
                                            if (createdByTextview != null) {
                                                // The view under R.id.createdByTextview is wrapped
                                                // by CreatedByTextviewBinding.bind, and only that
                                                // wrapper is passed on.
                                                CreatedByTextviewBinding createdByTextviewBinding = CreatedByTextviewBinding.bind(createdByTextview);
                                                id = R.id.editAddNewActivityLayout;
                                                View editAddNewActivityLayout = ViewBindings.findChildViewById(rootView, R.id.editAddNewActivityLayout);
                                                if (editAddNewActivityLayout != null) {
                                                    EditAddNewActivityLayoutBinding editAddNewActivityLayoutBinding = EditAddNewActivityLayoutBinding.bind(editAddNewActivityLayout);
                                                    id = R.id.editAdditionContactLayout;
                                                    View editAdditionContactLayout = ViewBindings.findChildViewById(rootView, R.id.editAdditionContactLayout);
                                                    if (editAdditionContactLayout != null) {
                                                        EditAdditionContactLayoutBinding editAdditionContactLayoutBinding = EditAdditionContactLayoutBinding.bind(editAdditionContactLayout);
                                                        id = R.id.editAttatchmentViewLayout;
                                                        View editAttatchmentViewLayout = ViewBindings.findChildViewById(rootView, R.id.editAttatchmentViewLayout);
                                                        if (editAttatchmentViewLayout != null) {
                                                            // The local keeps the type's spelling while the
                                                            // found view keeps the id's; the constructor call
                                                            // later passes the local.
                                                            EditAttachmentViewLayoutBinding editAttachmentViewLayoutBinding = EditAttachmentViewLayoutBinding.bind(editAttatchmentViewLayout);
                                                            id = R.id.editCommonNoteLayout;
                                                            View editCommonNoteLayout = ViewBindings.findChildViewById(rootView, R.id.editCommonNoteLayout);
                                                            if (editCommonNoteLayout != null) {
                                                                EditCommonNoteLayoutBinding editCommonNoteLayoutBinding = EditCommonNoteLayoutBinding.bind(editCommonNoteLayout);
                                                                id = R.id.editHeaderToolBar;
                                                                View editHeaderToolBar = ViewBindings.findChildViewById(rootView, R.id.editHeaderToolBar);
                                                                if (editHeaderToolBar != null) {
                                                                    EditHeaderToolbarBinding editHeaderToolbarBinding = EditHeaderToolbarBinding.bind(editHeaderToolBar);
                                                                    id = R.id.editInsuranceCertiLayout;
                                                                    View editInsuranceCertiLayout = ViewBindings.findChildViewById(rootView, R.id.editInsuranceCertiLayout);
                                                                    if (editInsuranceCertiLayout != null) {
                                                                        EditInsuranceCertificateLayoutBinding editInsuranceCertificateLayoutBinding = EditInsuranceCertificateLayoutBinding.bind(editInsuranceCertiLayout);
                                                                        id = R.id.editLincensesCertiLayout;
                                                                        View editLincensesCertiLayout = ViewBindings.findChildViewById(rootView, R.id.editLincensesCertiLayout);
                                                                        if (editLincensesCertiLayout != null) {
                                                                            EditLicensesCertificateLayoutBinding editLicensesCertificateLayoutBinding = EditLicensesCertificateLayoutBinding.bind(editLincensesCertiLayout);
                                                                            // editPhoneExt breaks the run of included
                                                                            // sub-layouts. It is looked up as a CustomEditText
                                                                            // and passed on unwrapped.
                                                                            id = R.id.editPhoneExt;
                                                                            CustomEditText editPhoneExt = ViewBindings.findChildViewById(rootView, id);
                                                                            if (editPhoneExt != null) {
                                                                                id = R.id.editTablayout;
                                                                                View editTablayout = ViewBindings.findChildViewById(rootView, R.id.editTablayout);
                                                                                if (editTablayout != null) {
                                                                                    EditTablayoutBinding editTablayoutBinding = EditTablayoutBinding.bind(editTablayout);
                                                                                    id = R.id.emailBounceLayout;
                                                                                    View emailBounceLayout = ViewBindings.findChildViewById(rootView, R.id.emailBounceLayout);
                                                                                    if (emailBounceLayout != null) {
                                                                                        EmailBounceLayoutBinding emailBounceLayoutBinding = EmailBounceLayoutBinding.bind(emailBounceLayout);
                                                                                        id = R.id.fieldChangeButton;
                                                                                        View fieldChangeButton = ViewBindings.findChildViewById(rootView, R.id.fieldChangeButton);
                                                                                        if (fieldChangeButton != null) {
                                                                                            FieldChangeButtonBinding fieldChangeButtonBinding = FieldChangeButtonBinding.bind(fieldChangeButton);
                                                                                            id = R.id.fragmentCustomFieldDailyLog;
                                                                                            View fragmentCustomFieldDailyLog = ViewBindings.findChildViewById(rootView, R.id.fragmentCustomFieldDailyLog);
                                                                                            if (fragmentCustomFieldDailyLog != null) {
                                                                                                FragmentCustomFieldsDailyLogBinding fragmentCustomFieldsDailyLogBinding = FragmentCustomFieldsDailyLogBinding.bind(fragmentCustomFieldDailyLog);
                                                                                                // The four image views follow the nested bindings.
                                                                                                // Each is looked up as AppCompatImageView and passed
                                                                                                // on as is.
                                                                                                id = R.id.imgToolTip1;
                                                                                                AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgToolTip1 != null) {
                                                                                                    id = R.id.imgToolTipCostCode;
                                                                                                    AppCompatImageView imgToolTipCostCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (imgToolTipCostCode != null) {
                                                                                                        id = R.id.imgaAssociatedProjects;
                                                                                                        AppCompatImageView imgaAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (imgaAssociatedProjects != null) {
                                                                                                            id = R.id.iv_profile_plus;
                                                                                                            AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (ivProfilePlus != null) {
                                                                                                                // Start of the let_ block. The order of lookups
                                                                                                                // decides which id is reported when several are
                                                                                                                // missing: the first one in this sequence wins, so
                                                                                                                // if let_acount and let_zip are both absent, the
                                                                                                                // message names let_acount.
                                                                                                                id = R.id.let_acount;
                                                                                                                LinearEditTextView letAcount = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (letAcount != null) {
                                                                                                                    id = R.id.let_assigned_projects;
                                                                                                                    LinearEditTextView letAssignedProjects = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (letAssignedProjects != null) {
                                                                                                                        id = R.id.let_billing_rate;
                                                                                                                        LinearEditTextView letBillingRate = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (letBillingRate != null) {
                                                                                                                            id = R.id.let_cell;
                                                                                                                            // Declared as LinearMaskEditTextView here, matching
                                                                                                                            // the letCell field. A view of a different class
                                                                                                                            // under let_cell fails with ClassCastException.
                                                                                                                            LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (letCell != null) {
                                                                                                                                id = R.id.let_city;
                                                                                                                                LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (letCity != null) {
                                                                                                                                    id = R.id.let_company_name;
                                                                                                                                    LinearEditTextView letCompanyName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (letCompanyName != null) {
                                                                                                                                        id = R.id.let_company_role;
                                                                                                                                        LinearEditTextView letCompanyRole = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (letCompanyRole != null) {
                                                                                                                                            id = R.id.let_cost_code;
                                                                                                                                            LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (letCostCode != null) {
                                                                                                                                                id = R.id.let_email;
                                                                                                                                                // The only lookup typed as LinearEmailEditTextView.
                                                                                                                                                LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (letEmail != null) {
                                                                                                                                                    id = R.id.let_fax;
                                                                                                                                                    LinearMaskEditTextView letFax = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (letFax != null) {
                                                                                                                                                        id = R.id.let_first_name;
                                                                                                                                                        LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (letFirstName != null) {
                                                                                                                                                            id = R.id.let_last_name;
                                                                                                                                                            LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (letLastName != null) {
                                                                                                                                                                id = R.id.let_name_on_check;
                                                                                                                                                                LinearEditTextView letNameOnCheck = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (letNameOnCheck != null) {
                                                                                                                                                                    id = R.id.let_opening_bal;
                                                                                                                                                                    LinearEditTextView letOpeningBal = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (letOpeningBal != null) {
                                                                                                                                                                        id = R.id.let_password;
                                                                                                                                                                        LinearEditTextView letPassword = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (letPassword != null) {
                                                                                                                                                                            id = R.id.let_payment_terms;
                                                                                                                                                                            LinearEditTextView letPaymentTerms = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (letPaymentTerms != null) {
                                                                                                                                                                                id = R.id.let_phone;
                                                                                                                                                                                LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (letPhone != null) {
                                                                                                                                                                                    id = R.id.let_role;
                                                                                                                                                                                    LinearEditTextView letRole = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (letRole != null) {
                                                                                                                                                                                        id = R.id.let_scope_of_work;
                                                                                                                                                                                        LinearEditTextView letScopeOfWork = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (letScopeOfWork != null) {
                                                                                                                                                                                            id = R.id.let_state;
                                                                                                                                                                                            LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (letState != null) {
                                                                                                                                                                                                id = R.id.let_street;
                                                                                                                                                                                                // The only lookup typed as
                                                                                                                                                                                                // LinearAddressEditTextView. let_street2, just after
                                                                                                                                                                                                // it, is looked up as a plain LinearEditTextView.
                                                                                                                                                                                                LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (letStreet != null) {
                                                                                                                                                                                                    id = R.id.let_street2;
                                                                                                                                                                                                    LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (letStreet2 != null) {
                                                                                                                                                                                                        id = R.id.let_tags;
                                                                                                                                                                                                        LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (letTags != null) {
                                                                                                                                                                                                            id = R.id.let_title;
                                                                                                                                                                                                            LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (letTitle != null) {
                                                                                                                                                                                                                id = R.id.let_txt_id;
                                                                                                                                                                                                                LinearEditTextView letTxtId = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (letTxtId != null) {
                                                                                                                                                                                                                    id = R.id.let_user_name;
                                                                                                                                                                                                                    LinearEditTextView letUserName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (letUserName != null) {
                                                                                                                                                                                                                        id = R.id.let_website;
                                                                                                                                                                                                                        LinearEditTextView letWebsite = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (letWebsite != null) {
                                                                                                                                                                                                                            id = R.id.let_zip;
                                                                                                                                                                                                                            // Worked case: if only let_zip is absent, every
                                                                                                                                                                                                                            // earlier check passes. id is set to R.id.let_zip
                                                                                                                                                                                                                            // here, this search returns null, the if below is
                                                                                                                                                                                                                            // skipped, and the final exception names let_zip.
                                                                                                                                                                                                                            LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (letZip != null) {
                                                                                                                                                                                                                                id = R.id.ll_associated_projects;
                                                                                                                                                                                                                                // From here the containers are searched. Each must
                                                                                                                                                                                                                                // be a LinearLayout except ll_history_tab, which is
                                                                                                                                                                                                                                // typed NestedScrollView.
                                                                                                                                                                                                                                LinearLayout llAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (llAssociatedProjects != null) {
                                                                                                                                                                                                                                    id = R.id.ll_bottom_view;
                                                                                                                                                                                                                                    LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (llBottomView != null) {
                                                                                                                                                                                                                                        id = R.id.ll_custom_tab;
                                                                                                                                                                                                                                        LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (llCustomTab != null) {
                                                                                                                                                                                                                                            id = R.id.ll_disable_content;
                                                                                                                                                                                                                                            LinearLayout llDisableContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (llDisableContent != null) {
                                                                                                                                                                                                                                                id = R.id.ll_disable_view;
                                                                                                                                                                                                                                                LinearLayout llDisableView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (llDisableView != null) {
                                                                                                                                                                                                                                                    id = R.id.ll_history_tab;
                                                                                                                                                                                                                                                    // Typed NestedScrollView despite the ll_ id,
                                                                                                                                                                                                                                                    // matching the llHistoryTab field declaration.
                                                                                                                                                                                                                                                    NestedScrollView llHistoryTab = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (llHistoryTab != null) {
                                                                                                                                                                                                                                                        id = R.id.ll_last_login;
                                                                                                                                                                                                                                                        LinearLayout llLastLogin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (llLastLogin != null) {
                                                                                                                                                                                                                                                            id = R.id.ns_access_tab;
                                                                                                                                                                                                                                                            NestedScrollView nsAccessTab = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (nsAccessTab != null) {
                                                                                                                                                                                                                                                                id = R.id.ns_scrollView;
                                                                                                                                                                                                                                                                NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (nsScrollView != null) {
                                                                                                                                                                                                                                                                    id = R.id.profilePic;
                                                                                                                                                                                                                                                                    // Typed as CircleImageView from
                                                                                                                                                                                                                                                                    // com.torvenor.utility. A view of any other class
                                                                                                                                                                                                                                                                    // under R.id.profilePic fails the generic cast.
                                                                                                                                                                                                                                                                    CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (profilePic != null) {
                                                                                                                                                                                                                                                                        id = R.id.progressBar;
                                                                                                                                                                                                                                                                        // Typed as the platform ProgressBar, matching the
                                                                                                                                                                                                                                                                        // progressBar field.
                                                                                                                                                                                                                                                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                                                                                                                            id = R.id.rattingFavLayout;
                                                                                                                                                                                                                                                                            // The second-to-last included sub-layout. Its view
                                                                                                                                                                                                                                                                            // is searched with the constant written out, like
                                                                                                                                                                                                                                                                            // the other included layouts.
                                                                                                                                                                                                                                                                            View rattingFavLayout = ViewBindings.findChildViewById(rootView, R.id.rattingFavLayout);
                                                                                                                                                                                                                                                                            if (rattingFavLayout != null) {
                                                                                                                                                                                                                                                                                RattingFavLayoutBinding rattingFavLayoutBinding = RattingFavLayoutBinding.bind(rattingFavLayout);
                                                                                                                                                                                                                                                                                id = R.id.rl_profile_pic;
                                                                                                                                                                                                                                                                                // The only lookup typed as RelativeLayout.
                                                                                                                                                                                                                                                                                RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                if (rlProfilePic != null) {
                                                                                                                                                                                                                                                                                    id = R.id.rv_history_table_data;
                                                                                                                                                                                                                                                                                    // The RecyclerView is only located here; no adapter
                                                                                                                                                                                                                                                                                    // is attached during binding.
                                                                                                                                                                                                                                                                                    RecyclerView rvHistoryTableData = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                    if (rvHistoryTableData != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_created_by_access;
                                                                                                                                                                                                                                                                                        // The three CustomTextView lookups run in a row
                                                                                                                                                                                                                                                                                        // here: tv_created_by_access, tv_created_by_history,
                                                                                                                                                                                                                                                                                        // then tv_last_login.
                                                                                                                                                                                                                                                                                        CustomTextView tvCreatedByAccess = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                        if (tvCreatedByAccess != null) {
                                                                                                                                                                                                                                                                                            id = R.id.tv_created_by_history;
                                                                                                                                                                                                                                                                                            CustomTextView tvCreatedByHistory = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                            if (tvCreatedByHistory != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tv_last_login;
                                                                                                                                                                                                                                                                                                CustomTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                if (tvLastLogin != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.txtNoAccessMessage;
                                                                                                                                                                                                                                                                                                    // The last lookup. When it succeeds, control reaches
                                                                                                                                                                                                                                                                                                    // the constructor.
                                                                                                                                                                                                                                                                                                    View txtNoAccessMessage = ViewBindings.findChildViewById(rootView, R.id.txtNoAccessMessage);
                                                                                                                                                                                                                                                                                                    if (txtNoAccessMessage != null) {
                                                                                                                                                                                                                                                                                                        // Wraps the final included view; with this binding
                                                                                                                                                                                                                                                                                                        // built, every argument the constructor needs is
                                                                                                                                                                                                                                                                                                        // available.
                                                                                                                                                                                                                                                                                                        TextviewNoAccessMessageBinding textviewNoAccessMessageBinding = TextviewNoAccessMessageBinding.bind(txtNoAccessMessage);
                                                                                                                                                                                                                                                                                                        // Reached only after every search has returned a
                                                                                                                                                                                                                                                                                                        // view. The cast on rootView requires the layout's
                                                                                                                                                                                                                                                                                                        // top element to be a LinearLayout. Arguments are
                                                                                                                                                                                                                                                                                                        // positional and many share a type, so their order
                                                                                                                                                                                                                                                                                                        // must track the constructor's parameters, because
                                                                                                                                                                                                                                                                                                        // swapping two LinearEditTextView arguments would
                                                                                                                                                                                                                                                                                                        // still compile.
                                                                                                                                                                                                                                                                                                        return new ActivityEditContractorBinding(
                                                                                                                                                                                                                                                                                                                (LinearLayout) rootView,
                                                                                                                                                                                                                                                                                                                btnImportFromPhoneBinding,
                                                                                                                                                                                                                                                                                                                cbAppAccess,
                                                                                                                                                                                                                                                                                                                cbAssociatedProjects,
                                                                                                                                                                                                                                                                                                                cbCostCode,
                                                                                                                                                                                                                                                                                                                cbDirectlyTimeCard,
                                                                                                                                                                                                                                                                                                                cbShowInCrewSchedule,
                                                                                                                                                                                                                                                                                                                cbTpar,
                                                                                                                                                                                                                                                                                                                cbVendor1099,
                                                                                                                                                                                                                                                                                                                checkBillable,
                                                                                                                                                                                                                                                                                                                createdByTextviewBinding,
                                                                                                                                                                                                                                                                                                                editAddNewActivityLayoutBinding,
                                                                                                                                                                                                                                                                                                                editAdditionContactLayoutBinding,
                                                                                                                                                                                                                                                                                                                editAttachmentViewLayoutBinding,
                                                                                                                                                                                                                                                                                                                editCommonNoteLayoutBinding,
                                                                                                                                                                                                                                                                                                                editHeaderToolbarBinding,
                                                                                                                                                                                                                                                                                                                editInsuranceCertificateLayoutBinding,
                                                                                                                                                                                                                                                                                                                editLicensesCertificateLayoutBinding,
                                                                                                                                                                                                                                                                                                                editPhoneExt,
                                                                                                                                                                                                                                                                                                                editTablayoutBinding,
                                                                                                                                                                                                                                                                                                                emailBounceLayoutBinding,
                                                                                                                                                                                                                                                                                                                fieldChangeButtonBinding,
                                                                                                                                                                                                                                                                                                                fragmentCustomFieldsDailyLogBinding,
                                                                                                                                                                                                                                                                                                                imgToolTip1,
                                                                                                                                                                                                                                                                                                                imgToolTipCostCode,
                                                                                                                                                                                                                                                                                                                imgaAssociatedProjects,
                                                                                                                                                                                                                                                                                                                ivProfilePlus,
                                                                                                                                                                                                                                                                                                                letAcount,
                                                                                                                                                                                                                                                                                                                letAssignedProjects,
                                                                                                                                                                                                                                                                                                                letBillingRate,
                                                                                                                                                                                                                                                                                                                letCell,
                                                                                                                                                                                                                                                                                                                letCity,
                                                                                                                                                                                                                                                                                                                letCompanyName,
                                                                                                                                                                                                                                                                                                                letCompanyRole,
                                                                                                                                                                                                                                                                                                                letCostCode,
                                                                                                                                                                                                                                                                                                                letEmail,
                                                                                                                                                                                                                                                                                                                letFax,
                                                                                                                                                                                                                                                                                                                letFirstName,
                                                                                                                                                                                                                                                                                                                letLastName,
                                                                                                                                                                                                                                                                                                                letNameOnCheck,
                                                                                                                                                                                                                                                                                                                letOpeningBal,
                                                                                                                                                                                                                                                                                                                letPassword,
                                                                                                                                                                                                                                                                                                                letPaymentTerms,
                                                                                                                                                                                                                                                                                                                letPhone,
                                                                                                                                                                                                                                                                                                                letRole,
                                                                                                                                                                                                                                                                                                                letScopeOfWork,
                                                                                                                                                                                                                                                                                                                letState,
                                                                                                                                                                                                                                                                                                                letStreet,
                                                                                                                                                                                                                                                                                                                letStreet2,
                                                                                                                                                                                                                                                                                                                letTags,
                                                                                                                                                                                                                                                                                                                letTitle,
                                                                                                                                                                                                                                                                                                                letTxtId,
                                                                                                                                                                                                                                                                                                                letUserName,
                                                                                                                                                                                                                                                                                                                letWebsite,
                                                                                                                                                                                                                                                                                                                letZip,
                                                                                                                                                                                                                                                                                                                llAssociatedProjects,
                                                                                                                                                                                                                                                                                                                llBottomView,
                                                                                                                                                                                                                                                                                                                llCustomTab,
                                                                                                                                                                                                                                                                                                                llDisableContent,
                                                                                                                                                                                                                                                                                                                llDisableView,
                                                                                                                                                                                                                                                                                                                llHistoryTab,
                                                                                                                                                                                                                                                                                                                llLastLogin,
                                                                                                                                                                                                                                                                                                                nsAccessTab,
                                                                                                                                                                                                                                                                                                                nsScrollView,
                                                                                                                                                                                                                                                                                                                profilePic,
                                                                                                                                                                                                                                                                                                                progressBar,
                                                                                                                                                                                                                                                                                                                rattingFavLayoutBinding,
                                                                                                                                                                                                                                                                                                                rlProfilePic,
                                                                                                                                                                                                                                                                                                                rvHistoryTableData,
                                                                                                                                                                                                                                                                                                                tvCreatedByAccess,
                                                                                                                                                                                                                                                                                                                tvCreatedByHistory,
                                                                                                                                                                                                                                                                                                                tvLastLogin,
                                                                                                                                                                                                                                                                                                                textviewNoAccessMessageBinding);
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some search returned null. getResourceName turns the id recorded last
        // into a string of the form package:type/entry, for example something ending in
        // :id/let_zip.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a tree that lacks a required view fails at bind time, before any
        // caller can touch a null field. concat appends the resource name to the fixed prefix of
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
