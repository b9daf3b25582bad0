/*
 * Binds the views of the fragment_details_estimate layout to typed final fields, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or passes an existing root straight to bind.
 * bind looks up each required child by resource ID in a fixed order. It builds the binding only
 * when every lookup returns a view. The first view that is not found stops the lookup with a
 * NullPointerException naming that ID. An instance holds nothing but the view references resolved
 * at bind time.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so each
 * instance refers to one fully resolved view tree.
 */
public final class FragmentDetailsEstimateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomLanguageCheckBox CheckSaveAsTemplet;

  @NonNull
  public final LinearLayout ClientFinancing;

  @NonNull
  public final LinearEditTextView letAuthorizedBy;

  @NonNull
  public final LinearEditTextView letBilledTo;

  @NonNull
  public final LinearEditTextView letBillingType;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final CustomLanguageRadioButton letDisable;

  @NonNull
  public final CustomLanguageRadioButton letEnable;

  @NonNull
  public final LinearEditTextView letEstDate;

  @NonNull
  public final LinearEditTextView letEstId;

  @NonNull
  public final LinearEditTextView letEstimator;

  @NonNull
  public final LinearEditTextView letExpDate;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letProjectManager;

  @NonNull
  public final LinearEditTextView letSector;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letType;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearLayout llOnlineApproval;

  @NonNull
  public final CustomLanguageRadioButton rbCustomer;

  @NonNull
  public final CustomLanguageRadioButton rbOther;

  @NonNull
  public final CustomLanguageRadioButton rbProject;

  @NonNull
  public final RadioGroup redioSector;

  @NonNull
  public final RadioGroup rgSelectedAddreshType;

  @NonNull
  public final CustomTextView tvLockEstimate;

  @NonNull
  public final LanguageTextView tvLockMsg;

  /**
   * Only stores references and checks nothing, because bind has already rejected any null view
   * before calling it. The argument order must match the call in bind exactly: 21 parameters share
   * the type LinearEditTextView, so a swapped pair would still compile and bind the wrong view to
   * a field.
   */
  private FragmentDetailsEstimateBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomLanguageCheckBox CheckSaveAsTemplet, @NonNull LinearLayout ClientFinancing,
      @NonNull LinearEditTextView letAuthorizedBy, @NonNull LinearEditTextView letBilledTo,
      @NonNull LinearEditTextView letBillingType, @NonNull LinearEditTextView letCity,
      @NonNull LinearEditTextView letCustomer, @NonNull CustomLanguageRadioButton letDisable,
      @NonNull CustomLanguageRadioButton letEnable, @NonNull LinearEditTextView letEstDate,
      @NonNull LinearEditTextView letEstId, @NonNull LinearEditTextView letEstimator,
      @NonNull LinearEditTextView letExpDate, @NonNull LinearEditTextView letOnlineApproval,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letProjectManager,
      @NonNull LinearEditTextView letSector, @NonNull LinearEditTextView letState,
      @NonNull LinearEditTextView letStatus, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letType, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llOnlineApproval, @NonNull CustomLanguageRadioButton rbCustomer,
      @NonNull CustomLanguageRadioButton rbOther, @NonNull CustomLanguageRadioButton rbProject,
      @NonNull RadioGroup redioSector, @NonNull RadioGroup rgSelectedAddreshType,
      @NonNull CustomTextView tvLockEstimate, @NonNull LanguageTextView tvLockMsg) {
    this.rootView = rootView;
    this.CheckSaveAsTemplet = CheckSaveAsTemplet;
    this.ClientFinancing = ClientFinancing;
    this.letAuthorizedBy = letAuthorizedBy;
    this.letBilledTo = letBilledTo;
    this.letBillingType = letBillingType;
    this.letCity = letCity;
    this.letCustomer = letCustomer;
    this.letDisable = letDisable;
    this.letEnable = letEnable;
    this.letEstDate = letEstDate;
    this.letEstId = letEstId;
    this.letEstimator = letEstimator;
    this.letExpDate = letExpDate;
    this.letOnlineApproval = letOnlineApproval;
    this.letProject = letProject;
    this.letProjectManager = letProjectManager;
    this.letSector = letSector;
    this.letState = letState;
    this.letStatus = letStatus;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTitle = letTitle;
    this.letType = letType;
    this.letZip = letZip;
    this.llOnlineApproval = llOnlineApproval;
    this.rbCustomer = rbCustomer;
    this.rbOther = rbOther;
    this.rbProject = rbProject;
    this.redioSector = redioSector;
    this.rgSelectedAddreshType = rgSelectedAddreshType;
    this.tvLockEstimate = tvLockEstimate;
    this.tvLockMsg = tvLockMsg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes then have no
    // container to build LayoutParams from, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so the inflater returns the layout root itself rather
    // than the parent, which is the view bind needs. Parent is still passed so the inflater can
    // build LayoutParams for the root that match that container.
    View root = inflater.inflate(R.layout.fragment_details_estimate, parent, false);
    // Attachment is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups start from the layout root in both cases, so attaching first does not change
    // which children bind finds.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsEstimateBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // This labeled block is the single success path. Any null result breaks out to the error code
    // after the block and skips construction. Reaching the return means all 32 children were
    // found.
    missingId: {
      id = R.id.CheckSaveAsTemplet;
      // findChildViewById searches beneath rootView and returns a result typed by the assignment
      // target. If the ID belongs to a view of an incompatible class, the assignment throws
      // ClassCastException instead of taking the break.
      CustomLanguageCheckBox CheckSaveAsTemplet = ViewBindings.findChildViewById(rootView, id);
      if (CheckSaveAsTemplet == null) {
        break missingId;
      }

      id = R.id.Client_Financing;
      LinearLayout ClientFinancing = ViewBindings.findChildViewById(rootView, id);
      if (ClientFinancing == null) {
        break missingId;
      }

      id = R.id.let_authorized_by;
      LinearEditTextView letAuthorizedBy = ViewBindings.findChildViewById(rootView, id);
      if (letAuthorizedBy == null) {
        break missingId;
      }

      id = R.id.let_billed_to;
      LinearEditTextView letBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (letBilledTo == null) {
        break missingId;
      }

      id = R.id.let_billing_type;
      LinearEditTextView letBillingType = ViewBindings.findChildViewById(rootView, id);
      if (letBillingType == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_customer;
      LinearEditTextView letCustomer = ViewBindings.findChildViewById(rootView, id);
      if (letCustomer == null) {
        break missingId;
      }

      // This field and the one after it are CustomLanguageRadioButton, not LinearEditTextView. The
      // views in the layout at these IDs must be compatible with that class.
      id = R.id.let_Disable;
      CustomLanguageRadioButton letDisable = ViewBindings.findChildViewById(rootView, id);
      if (letDisable == null) {
        break missingId;
      }

      id = R.id.let_Enable;
      CustomLanguageRadioButton letEnable = ViewBindings.findChildViewById(rootView, id);
      if (letEnable == null) {
        break missingId;
      }

      id = R.id.let_est_date;
      LinearEditTextView letEstDate = ViewBindings.findChildViewById(rootView, id);
      if (letEstDate == null) {
        break missingId;
      }

      id = R.id.let_est_id;
      LinearEditTextView letEstId = ViewBindings.findChildViewById(rootView, id);
      if (letEstId == null) {
        break missingId;
      }

      id = R.id.let_estimator;
      LinearEditTextView letEstimator = ViewBindings.findChildViewById(rootView, id);
      if (letEstimator == null) {
        break missingId;
      }

      id = R.id.let_exp_date;
      LinearEditTextView letExpDate = ViewBindings.findChildViewById(rootView, id);
      if (letExpDate == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = ViewBindings.findChildViewById(rootView, id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_project_manager;
      LinearEditTextView letProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (letProjectManager == null) {
        break missingId;
      }

      id = R.id.let_Sector;
      LinearEditTextView letSector = ViewBindings.findChildViewById(rootView, id);
      if (letSector == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_street;
      // This is the only lookup typed LinearAddressEditTextView, so the view at this ID must be
      // that class or a subclass.
      LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = ViewBindings.findChildViewById(rootView, id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_online_approval;
      LinearLayout llOnlineApproval = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineApproval == null) {
        break missingId;
      }

      id = R.id.rbCustomer;
      CustomLanguageRadioButton rbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.rbOther;
      CustomLanguageRadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbProject;
      CustomLanguageRadioButton rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      // The two RadioGroup lookups are independent of the radio button lookups above. Each group
      // is required on its own, whatever children it holds.
      id = R.id.redio_sector;
      RadioGroup redioSector = ViewBindings.findChildViewById(rootView, id);
      if (redioSector == null) {
        break missingId;
      }

      id = R.id.rgSelectedAddreshType;
      RadioGroup rgSelectedAddreshType = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectedAddreshType == null) {
        break missingId;
      }

      id = R.id.tv_lock_estimate;
      CustomTextView tvLockEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvLockEstimate == null) {
        break missingId;
      }

      id = R.id.tv_lock_msg;
      LanguageTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      // The root cast is not checked against the layout. If the passed view is not a
      // NestedScrollView, bind throws ClassCastException here, only after every child lookup has
      // succeeded.
      return new FragmentDetailsEstimateBinding((NestedScrollView) rootView, CheckSaveAsTemplet,
          ClientFinancing, letAuthorizedBy, letBilledTo, letBillingType, letCity, letCustomer,
          letDisable, letEnable, letEstDate, letEstId, letEstimator, letExpDate, letOnlineApproval,
          letProject, letProjectManager, letSector, letState, letStatus, letStreet, letStreet2,
          letTitle, letType, letZip, llOnlineApproval, rbCustomer, rbOther, rbProject, redioSector,
          rgSelectedAddreshType, tvLockEstimate, tvLockMsg);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name for the message. For example, a null result for tv_lock_msg reports
    // that entry's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when several views are absent.
    // Fixing one may therefore reveal the next on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
