/*
 * Wraps the edit-lead screen's layout so callers reach its 45 child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_edit_lead and pass its root to bind. bind resolves every child by id, stops at
 * the first one it cannot find, and otherwise passes them all to the private constructor. A
 * binding therefore exists only when every listed view was found, so no field ever holds null.
 * After construction the object only holds references and does no further work.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * The ViewBinding contract asks only for getRoot. Every other member is a static factory or a
 * final view reference set once in the constructor.
 */
public final class ActivityEditLeadBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed back by getRoot. bind casts the incoming view to
   * LinearLayout before storing it, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A single CustomEditText, unlike the let-prefixed fields. The declared type decides what bind's
   * lookup is assigned to, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final CustomEditText editPhoneExt;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearEditTextView letAccessCode;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letBestTimeToContact;

  /**
   * letCell, letFax and letPhone are the only LinearMaskEditTextView fields, letEmail the only
   * LinearEmailEditTextView, and letStreet and letStreetSales the only LinearAddressEditTextView
   * ones. The rest of the let-prefixed fields share LinearEditTextView.
   */
  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  /**
   * Bound to its own id, let_city_sales, separate from letCity's let_city. Each such pair with a
   * Sales suffix (city, state, street, street2, zip) points at two distinct views.
   */
  @NonNull
  public final LinearEditTextView letCitySales;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letEstimatedSalesDate;

  @NonNull
  public final LinearMaskEditTextView letFax;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastContacted;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearEditTextView letLeadValue;

  @NonNull
  public final LinearEditTextView letOpportunityName;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letPreferredContactMethod;

  @NonNull
  public final LinearEditTextView letProType;

  @NonNull
  public final LinearEditTextView letQuality;

  @NonNull
  public final LinearEditTextView letReferralSource;

  /**
   * The field name follows the resource id let_reffered_by as spelled. Renaming the id in the
   * layout without changing the lookup in bind makes every bind call throw.
   */
  @NonNull
  public final LinearEditTextView letRefferedBy;

  @NonNull
  public final LinearEditTextView letStage;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearEditTextView letStateSales;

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
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letUrl;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearEditTextView letZipSales;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * llContactTab, llCustomTab, llFileTab and llSalesTab are plain LinearLayout containers. Nothing
   * here shows or hides them; only references are held.
   */
  @NonNull
  public final LinearLayout llContactTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llFileTab;

  @NonNull
  public final LinearLayout llSalesTab;

  /**
   * The scrolling container of the screen. As a NestedScrollView it can take part in nested
   * scrolling with other nested-scroll views.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvCopyFromContactAdd;

  /**
   * Private, so bind is the only way to create an instance. That is what guarantees every field
   * below was checked against null before being stored.
   */
  private ActivityEditLeadBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editPhoneExt, @NonNull AppCompatImageView ivProfilePlus,
      @NonNull LinearEditTextView letAccessCode, @NonNull LinearEditTextView letAssignedTo,
      @NonNull LinearEditTextView letBestTimeToContact, @NonNull LinearMaskEditTextView letCell,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letCitySales,
      @NonNull LinearEditTextView letCompanyName, @NonNull LinearEmailEditTextView letEmail,
      @NonNull LinearEditTextView letEstimatedSalesDate, @NonNull LinearMaskEditTextView letFax,
      @NonNull LinearEditTextView letFirstName, @NonNull LinearEditTextView letLastContacted,
      @NonNull LinearEditTextView letLastName, @NonNull LinearEditTextView letLeadValue,
      @NonNull LinearEditTextView letOpportunityName, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letPreferredContactMethod,
      @NonNull LinearEditTextView letProType, @NonNull LinearEditTextView letQuality,
      @NonNull LinearEditTextView letReferralSource, @NonNull LinearEditTextView letRefferedBy,
      @NonNull LinearEditTextView letStage, @NonNull LinearEditTextView letState,
      @NonNull LinearEditTextView letStateSales,
      @NonNull LinearAddressEditTextView letStreet, @NonNull LinearEditTextView letStreet2,
      @NonNull LinearEditTextView letStreet2Sales,
      @NonNull LinearAddressEditTextView letStreetSales, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTitle, @NonNull LinearEditTextView letUrl,
      @NonNull LinearEditTextView letZip, @NonNull LinearEditTextView letZipSales,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llContactTab,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llFileTab,
      @NonNull LinearLayout llSalesTab, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull CustomTextView tvCopyFromContactAdd) {
    // Plain one-to-one assignments with no checks. The parameter order must match the argument
    // order in bind's final return, since many parameters share the same type and the compiler
    // cannot catch a swap.
    this.rootView = rootView;
    this.editPhoneExt = editPhoneExt;
    this.ivProfilePlus = ivProfilePlus;
    this.letAccessCode = letAccessCode;
    this.letAssignedTo = letAssignedTo;
    this.letBestTimeToContact = letBestTimeToContact;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCitySales = letCitySales;
    this.letCompanyName = letCompanyName;
    this.letEmail = letEmail;
    this.letEstimatedSalesDate = letEstimatedSalesDate;
    this.letFax = letFax;
    this.letFirstName = letFirstName;
    this.letLastContacted = letLastContacted;
    this.letLastName = letLastName;
    this.letLeadValue = letLeadValue;
    this.letOpportunityName = letOpportunityName;
    this.letPhone = letPhone;
    this.letPreferredContactMethod = letPreferredContactMethod;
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
    this.letTitle = letTitle;
    this.letUrl = letUrl;
    this.letZip = letZip;
    this.letZipSales = letZipSales;
    this.llBottomView = llBottomView;
    this.llContactTab = llContactTab;
    this.llCustomTab = llCustomTab;
    this.llFileTab = llFileTab;
    this.llSalesTab = llSalesTab;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.tvCopyFromContactAdd = tvCopyFromContactAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
    // concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. Without a parent, LayoutInflater
    // does not apply the root element's layout_* attributes, which suits a root that becomes an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. The parent is still passed so the root gets layout params
    // built from the parent's type.
    View root = inflater.inflate(R.layout.activity_edit_lead, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true flag with a null parent ends in a
      // NullPointerException here, so attaching needs a non-null parent.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookup as an externally inflated view, so
    // both paths share one set of checks.
    return bind(root);
  }

  @NonNull
  public static ActivityEditLeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the lookup.
    int id;
    // The labeled block is the only route to the throw below. Every failed check breaks out with
    // id still holding the id that was just tried, and the successful path returns from inside the
    // block, so the throw is never reached then.
    missingId: {
      id = R.id.editPhoneExt;
      // findChildViewById searches the views under rootView and returns null when no view carries
      // this id. The generic return is assigned to the declared type, so a view of an unrelated
      // class under this id raises ClassCastException rather than returning null.
      CustomEditText editPhoneExt = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneExt == null) {
        break missingId;
      }

      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.let_access_code;
      LinearEditTextView letAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (letAccessCode == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_best_time_to_contact;
      LinearEditTextView letBestTimeToContact = ViewBindings.findChildViewById(rootView, id);
      if (letBestTimeToContact == null) {
        break missingId;
      }

      id = R.id.let_cell;
      // Here the lookup is typed as the masking variant. A plain LinearEditTextView placed in the
      // layout under let_cell would fail the assignment even though its id matches.
      LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_city_sales;
      LinearEditTextView letCitySales = ViewBindings.findChildViewById(rootView, id);
      if (letCitySales == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_estimated_sales_date;
      LinearEditTextView letEstimatedSalesDate = ViewBindings.findChildViewById(rootView, id);
      if (letEstimatedSalesDate == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both let_fax and let_phone were absent, id would hold
      // R.id.let_fax when the break fires, and the exception names only that first one; let_phone
      // is reported only on a later run once let_fax exists.
      id = R.id.let_fax;
      LinearMaskEditTextView letFax = ViewBindings.findChildViewById(rootView, id);
      if (letFax == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_last_contacted;
      LinearEditTextView letLastContacted = ViewBindings.findChildViewById(rootView, id);
      if (letLastContacted == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_lead_value;
      LinearEditTextView letLeadValue = ViewBindings.findChildViewById(rootView, id);
      if (letLeadValue == null) {
        break missingId;
      }

      id = R.id.let_opportunity_name;
      LinearEditTextView letOpportunityName = ViewBindings.findChildViewById(rootView, id);
      if (letOpportunityName == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_preferred_contact_method;
      LinearEditTextView letPreferredContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (letPreferredContactMethod == null) {
        break missingId;
      }

      id = R.id.let_pro_type;
      LinearEditTextView letProType = ViewBindings.findChildViewById(rootView, id);
      if (letProType == null) {
        break missingId;
      }

      id = R.id.let_quality;
      LinearEditTextView letQuality = ViewBindings.findChildViewById(rootView, id);
      if (letQuality == null) {
        break missingId;
      }

      id = R.id.let_referral_source;
      LinearEditTextView letReferralSource = ViewBindings.findChildViewById(rootView, id);
      if (letReferralSource == null) {
        break missingId;
      }

      id = R.id.let_reffered_by;
      LinearEditTextView letRefferedBy = ViewBindings.findChildViewById(rootView, id);
      if (letRefferedBy == null) {
        break missingId;
      }

      id = R.id.let_stage;
      LinearEditTextView letStage = ViewBindings.findChildViewById(rootView, id);
      if (letStage == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_state_sales;
      LinearEditTextView letStateSales = ViewBindings.findChildViewById(rootView, id);
      if (letStateSales == null) {
        break missingId;
      }

      id = R.id.let_street;
      LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_street2_sales;
      LinearEditTextView letStreet2Sales = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2Sales == null) {
        break missingId;
      }

      // Fetched after the street2 lookups even though it is declared earlier among the fields.
      // Lookup order only affects which missing id gets reported first, not the fields the binding
      // ends up with.
      id = R.id.let_street_sales;
      LinearAddressEditTextView letStreetSales = ViewBindings.findChildViewById(rootView, id);
      if (letStreetSales == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_url;
      LinearEditTextView letUrl = ViewBindings.findChildViewById(rootView, id);
      if (letUrl == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.let_zip_sales;
      LinearEditTextView letZipSales = ViewBindings.findChildViewById(rootView, id);
      if (letZipSales == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_contact_tab;
      LinearLayout llContactTab = ViewBindings.findChildViewById(rootView, id);
      if (llContactTab == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_file_tab;
      LinearLayout llFileTab = ViewBindings.findChildViewById(rootView, id);
      if (llFileTab == null) {
        break missingId;
      }

      id = R.id.ll_sales_tab;
      LinearLayout llSalesTab = ViewBindings.findChildViewById(rootView, id);
      if (llSalesTab == null) {
        break missingId;
      }

      // The id ns_scrollView mixes underscore and camel case. The lookup uses the resource name
      // exactly as declared, so the layout must keep that spelling.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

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

      // Last of the 45 lookups. Passing this check means every required child was present and of
      // an assignable type.
      id = R.id.tv_copy_from_contact_add;
      CustomTextView tvCopyFromContactAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyFromContactAdd == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast of rootView happens here, after all
      // children are found, so a missing child is reported before a wrong root type would be.
      return new ActivityEditLeadBinding((LinearLayout) rootView, editPhoneExt, ivProfilePlus,
          letAccessCode, letAssignedTo, letBestTimeToContact, letCell, letCity, letCitySales,
          letCompanyName, letEmail, letEstimatedSalesDate, letFax, letFirstName, letLastContacted,
          letLastName, letLeadValue, letOpportunityName, letPhone, letPreferredContactMethod,
          letProType, letQuality, letReferralSource, letRefferedBy, letStage, letState,
          letStateSales, letStreet, letStreet2, letStreet2Sales, letStreetSales, letTags, letTitle,
          letUrl, letZip, letZipSales, llBottomView, llContactTab, llCustomTab, llFileTab,
          llSalesTab, nsScrollView, profilePic, progressBar, rlProfilePic, tvCopyFromContactAdd);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into a
    // full name of the form package:id/entry, for example ending in id/let_fax when that view is
    // absent, and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the raw integer id, so the
    // failure can be matched to the layout directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
