/*
 * Gives typed access to the 22 views of the fragment_company_detail form, which are mostly
 * LinearEditTextView fields plus a masked phone field, an address field, a logo image with its
 * container, a scroll view and a progress bar. inflate builds the tree from
 * R.layout.fragment_company_detail, optionally adds it to a parent, and delegates to bind. bind
 * resolves each view by id in declaration order and throws a NullPointerException naming the first
 * missing one. Only a fully resolved set reaches the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A caller gets an instance only through inflate or bind, and its fields never change after
 * construction.
 */
public final class FragmentCompanyDetailBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's outer element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUploadLogo;

  @NonNull
  public final LinearEditTextView letAccSoftware;

  @NonNull
  public final LinearEditTextView letAnnualRevenue;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEditTextView letCompanyType;

  @NonNull
  public final LinearEditTextView letInvoiceInstalledDelivered;

  @NonNull
  public final LinearEditTextView letInvoicingMostlyProvide;

  @NonNull
  public final LinearEditTextView letLevelOfExperience;

  @NonNull
  public final LinearEditTextView letMeetingWithYou;

  @NonNull
  public final LinearEditTextView letPaidEmployee;

  /**
   * Unlike most neighbouring fields this is a LinearMaskEditTextView, so the view carrying
   * R.id.let_phone in the layout must be of that class.
   */
  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letPrimaryIndustry;

  @NonNull
  public final LinearEditTextView letState;

  /**
   * Likewise the view with R.id.let_street must be a LinearAddressEditTextView, while letStreet2
   * beside it is a plain LinearEditTextView.
   */
  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letZip;

  /**
   * Held together with progressBar, so code can address the scrolling content and the progress
   * indicator separately.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView sivUploadLogo;

  @NonNull
  public final LinearEditTextView txtDoMostInCf;

  @NonNull
  public final LinearEditTextView txtPrimaryIndustryOther;

  /**
   * Sixteen of these parameters share the LinearEditTextView type, so swapping two arguments in
   * the call from bind would still compile but would wire fields to the wrong views; argument
   * order must match parameter order exactly.
   */
  private FragmentCompanyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUploadLogo, @NonNull LinearEditTextView letAccSoftware,
      @NonNull LinearEditTextView letAnnualRevenue, @NonNull LinearEditTextView letCity,
      @NonNull LinearEditTextView letCompanyName, @NonNull LinearEditTextView letCompanyType,
      @NonNull LinearEditTextView letInvoiceInstalledDelivered,
      @NonNull LinearEditTextView letInvoicingMostlyProvide,
      @NonNull LinearEditTextView letLevelOfExperience,
      @NonNull LinearEditTextView letMeetingWithYou, @NonNull LinearEditTextView letPaidEmployee,
      @NonNull LinearMaskEditTextView letPhone, @NonNull LinearEditTextView letPrimaryIndustry,
      @NonNull LinearEditTextView letState, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letZip,
      @NonNull NestedScrollView nsScrollView, @NonNull ProgressBar progressBar,
      @NonNull ShapeableImageView sivUploadLogo, @NonNull LinearEditTextView txtDoMostInCf,
      @NonNull LinearEditTextView txtPrimaryIndustryOther) {
    this.rootView = rootView;
    this.clUploadLogo = clUploadLogo;
    this.letAccSoftware = letAccSoftware;
    this.letAnnualRevenue = letAnnualRevenue;
    this.letCity = letCity;
    this.letCompanyName = letCompanyName;
    this.letCompanyType = letCompanyType;
    this.letInvoiceInstalledDelivered = letInvoiceInstalledDelivered;
    this.letInvoicingMostlyProvide = letInvoicingMostlyProvide;
    this.letLevelOfExperience = letLevelOfExperience;
    this.letMeetingWithYou = letMeetingWithYou;
    this.letPaidEmployee = letPaidEmployee;
    this.letPhone = letPhone;
    this.letPrimaryIndustry = letPrimaryIndustry;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letZip = letZip;
    this.nsScrollView = nsScrollView;
    this.progressBar = progressBar;
    this.sivUploadLogo = sivUploadLogo;
    this.txtDoMostInCf = txtDoMostInCf;
    this.txtPrimaryIndustryOther = txtPrimaryIndustryOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used here only to build layout params; passing false keeps the
    // returned view the form's root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_company_detail, parent, false);
    if (attachToParent) {
      // Only done when attachToParent is true, in which case parent must be supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Control leaves this block either through the final return or through a break with id set to
    // the lookup that failed. The order of lookups decides the error: with let_city and let_zip
    // both absent, let_city is checked first, so the message names let_city.
    missingId: {
      id = R.id.cl_upload_logo;
      ConstraintLayout clUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (clUploadLogo == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and snake_case spellings, so each lookup must use the id
      // exactly as spelled in the layout, not one derived from the field name.
      id = R.id.letAccSoftware;
      LinearEditTextView letAccSoftware = ViewBindings.findChildViewById(rootView, id);
      if (letAccSoftware == null) {
        break missingId;
      }

      id = R.id.let_annual_revenue;
      LinearEditTextView letAnnualRevenue = ViewBindings.findChildViewById(rootView, id);
      if (letAnnualRevenue == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_company_type;
      LinearEditTextView letCompanyType = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyType == null) {
        break missingId;
      }

      id = R.id.letInvoiceInstalledDelivered;
      LinearEditTextView letInvoiceInstalledDelivered = ViewBindings.findChildViewById(rootView, id);
      if (letInvoiceInstalledDelivered == null) {
        break missingId;
      }

      id = R.id.letInvoicingMostlyProvide;
      LinearEditTextView letInvoicingMostlyProvide = ViewBindings.findChildViewById(rootView, id);
      if (letInvoicingMostlyProvide == null) {
        break missingId;
      }

      id = R.id.letLevelOfExperience;
      LinearEditTextView letLevelOfExperience = ViewBindings.findChildViewById(rootView, id);
      if (letLevelOfExperience == null) {
        break missingId;
      }

      id = R.id.letMeetingWithYou;
      LinearEditTextView letMeetingWithYou = ViewBindings.findChildViewById(rootView, id);
      if (letMeetingWithYou == null) {
        break missingId;
      }

      id = R.id.let_paid_employee;
      LinearEditTextView letPaidEmployee = ViewBindings.findChildViewById(rootView, id);
      if (letPaidEmployee == null) {
        break missingId;
      }

      id = R.id.let_phone;
      // findChildViewById is generic, so the result is cast to LinearMaskEditTextView on
      // assignment, and a view of another class under this id would throw ClassCastException here
      // rather than return null.
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_primary_industry;
      LinearEditTextView letPrimaryIndustry = ViewBindings.findChildViewById(rootView, id);
      if (letPrimaryIndustry == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
      // The same assignment cast applies, here to LinearAddressEditTextView.
      LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sivUploadLogo;
      ShapeableImageView sivUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivUploadLogo == null) {
        break missingId;
      }

      id = R.id.txtDoMostInCf;
      LinearEditTextView txtDoMostInCf = ViewBindings.findChildViewById(rootView, id);
      if (txtDoMostInCf == null) {
        break missingId;
      }

      id = R.id.txt_primary_industry_other;
      LinearEditTextView txtPrimaryIndustryOther = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryIndustryOther == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views; the root cast happens here, after the
      // child checks.
      return new FragmentCompanyDetailBinding((LinearLayout) rootView, clUploadLogo, letAccSoftware,
          letAnnualRevenue, letCity, letCompanyName, letCompanyType, letInvoiceInstalledDelivered,
          letInvoicingMostlyProvide, letLevelOfExperience, letMeetingWithYou, letPaidEmployee,
          letPhone, letPrimaryIndustry, letState, letStreet, letStreet2, letZip, nsScrollView,
          progressBar, sivUploadLogo, txtDoMostInCf, txtPrimaryIndustryOther);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
