/*
 * Binds the project detail layout, whose LinearLayout root holds thirty-six child views kept as
 * public final fields: six checkboxes, twenty-five let fields, three mlt fields, a nested
 * LinearLayout and a CustomTextView. Both inflate methods end in bind, which resolves every child
 * by id one after another and hands them to the private constructor in a fixed positional order.
 * The first id that cannot be found stops the whole bind with a NullPointerException naming it, so
 * no partly filled instance is ever produced.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class DetailProjectLayoutBinding implements ViewBinding {
  /**
   * Private, like the root in the other bindings; it is read through getRoot, and its LinearLayout
   * type is enforced only by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six checkbox fields come from ids in snake case, such as R.id.cb_allow_online_payment,
   * except checkboxClient, whose id R.id.checkboxClient is already camel case.
   */
  @NonNull
  public final CustomLanguageCheckBox cbAllowOnlinePayment;

  @NonNull
  public final CustomLanguageCheckBox cbCreateFile;

  @NonNull
  public final CustomLanguageCheckBox cbShowOnCal;

  @NonNull
  public final CustomLanguageCheckBox cbViewInSchedule;

  @NonNull
  public final CustomLanguageCheckBox cbViewInTimecard;

  @NonNull
  public final CustomLanguageCheckBox checkboxClient;

  /**
   * Each let field is bound to the id made of the same words in snake case, so letAccessCode comes
   * from R.id.let_access_code.
   */
  @NonNull
  public final LinearEditTextView letAccessCode;

  @NonNull
  public final LinearEditTextView letBilledTo;

  @NonNull
  public final LinearEditTextView letBudgetAmount;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompleted;

  @NonNull
  public final LinearEditTextView letCompletionDate;

  @NonNull
  public final LinearEditTextView letContact;

  @NonNull
  public final LinearEditTextView letContractAmount;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final LinearEditTextView letEndDate;

  @NonNull
  public final LinearEditTextView letHeld;

  @NonNull
  public final LinearEditTextView letNoticeToProceed;

  @NonNull
  public final LinearEditTextView letOriginalRetention;

  /**
   * Bound to R.id.let_Project_id, whose capital P differs from every other let id; the field name
   * hides this, so search for the id exactly as written.
   */
  @NonNull
  public final LinearEditTextView letProjectId;

  @NonNull
  public final LinearEditTextView letProjectName;

  @NonNull
  public final LinearEditTextView letProjectStatus;

  @NonNull
  public final LinearEditTextView letProjectType;

  @NonNull
  public final LinearEditTextView letRetention;

  @NonNull
  public final LinearEditTextView letStartDate;

  @NonNull
  public final LinearEditTextView letState;

  /**
   * The only let field of type LinearAddressEditTextView; the view under R.id.let_street must be
   * of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearEditTextView letWarrantyStartDate;

  @NonNull
  public final LinearEditTextView letZip;

  /**
   * A plain LinearLayout found under R.id.ll_additional_details, separate from the root.
   */
  @NonNull
  public final LinearLayout llAdditionalDetails;

  /**
   * The three mlt fields are MultiLineEditTextView instances looked up from ids that start with
   * mlt_.
   */
  @NonNull
  public final MultiLineEditTextView mltPermitDetails;

  @NonNull
  public final MultiLineEditTextView mltProjectDescription;

  @NonNull
  public final MultiLineEditTextView mltWipNote;

  /**
   * The last view looked up in bind, under R.id.tv_created_by_new.
   */
  @NonNull
  public final CustomTextView tvCreatedByNew;

  /**
   * The parameters are positional and most share the type LinearEditTextView, so swapping two of
   * them in the call from bind still compiles but wires the wrong views; keep this order and the
   * order of the call in step.
   */
  private DetailProjectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbAllowOnlinePayment,
      @NonNull CustomLanguageCheckBox cbCreateFile, @NonNull CustomLanguageCheckBox cbShowOnCal,
      @NonNull CustomLanguageCheckBox cbViewInSchedule,
      @NonNull CustomLanguageCheckBox cbViewInTimecard,
      @NonNull CustomLanguageCheckBox checkboxClient, @NonNull LinearEditTextView letAccessCode,
      @NonNull LinearEditTextView letBilledTo, @NonNull LinearEditTextView letBudgetAmount,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letCompleted,
      @NonNull LinearEditTextView letCompletionDate, @NonNull LinearEditTextView letContact,
      @NonNull LinearEditTextView letContractAmount, @NonNull LinearEditTextView letCustomer,
      @NonNull LinearEditTextView letEndDate, @NonNull LinearEditTextView letHeld,
      @NonNull LinearEditTextView letNoticeToProceed,
      @NonNull LinearEditTextView letOriginalRetention,
      @NonNull LinearEditTextView letProjectId, @NonNull LinearEditTextView letProjectName,
      @NonNull LinearEditTextView letProjectStatus, @NonNull LinearEditTextView letProjectType,
      @NonNull LinearEditTextView letRetention, @NonNull LinearEditTextView letStartDate,
      @NonNull LinearEditTextView letState, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearEditTextView letWarrantyStartDate, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llAdditionalDetails,
      @NonNull MultiLineEditTextView mltPermitDetails,
      @NonNull MultiLineEditTextView mltProjectDescription,
      @NonNull MultiLineEditTextView mltWipNote, @NonNull CustomTextView tvCreatedByNew) {
    this.rootView = rootView;
    this.cbAllowOnlinePayment = cbAllowOnlinePayment;
    this.cbCreateFile = cbCreateFile;
    this.cbShowOnCal = cbShowOnCal;
    this.cbViewInSchedule = cbViewInSchedule;
    this.cbViewInTimecard = cbViewInTimecard;
    this.checkboxClient = checkboxClient;
    this.letAccessCode = letAccessCode;
    this.letBilledTo = letBilledTo;
    this.letBudgetAmount = letBudgetAmount;
    this.letCity = letCity;
    this.letCompleted = letCompleted;
    this.letCompletionDate = letCompletionDate;
    this.letContact = letContact;
    this.letContractAmount = letContractAmount;
    this.letCustomer = letCustomer;
    this.letEndDate = letEndDate;
    this.letHeld = letHeld;
    this.letNoticeToProceed = letNoticeToProceed;
    this.letOriginalRetention = letOriginalRetention;
    this.letProjectId = letProjectId;
    this.letProjectName = letProjectName;
    this.letProjectStatus = letProjectStatus;
    this.letProjectType = letProjectType;
    this.letRetention = letRetention;
    this.letStartDate = letStartDate;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTaxRate = letTaxRate;
    this.letWarrantyStartDate = letWarrantyStartDate;
    this.letZip = letZip;
    this.llAdditionalDetails = llAdditionalDetails;
    this.mltPermitDetails = mltPermitDetails;
    this.mltProjectDescription = mltProjectDescription;
    this.mltWipNote = mltWipNote;
    this.tvCreatedByNew = tvCreatedByNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailProjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root to the parent afterwards, so it is added only
    // once; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.detail_project_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailProjectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is reassigned
    // before each lookup so that after a break it still holds the id that failed.
    missingId: {
      id = R.id.cb_allow_online_payment;
      // findChildViewById is generic, so the result is cast to the declared variable type on
      // assignment; a view of another class under this id throws ClassCastException instead of
      // breaking out.
      CustomLanguageCheckBox cbAllowOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowOnlinePayment == null) {
        break missingId;
      }

      id = R.id.cb_create_file;
      CustomLanguageCheckBox cbCreateFile = ViewBindings.findChildViewById(rootView, id);
      if (cbCreateFile == null) {
        break missingId;
      }

      id = R.id.cb_show_on_cal;
      CustomLanguageCheckBox cbShowOnCal = ViewBindings.findChildViewById(rootView, id);
      if (cbShowOnCal == null) {
        break missingId;
      }

      id = R.id.cb_view_in_schedule;
      CustomLanguageCheckBox cbViewInSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cbViewInSchedule == null) {
        break missingId;
      }

      id = R.id.cb_view_in_timecard;
      CustomLanguageCheckBox cbViewInTimecard = ViewBindings.findChildViewById(rootView, id);
      if (cbViewInTimecard == null) {
        break missingId;
      }

      id = R.id.checkboxClient;
      CustomLanguageCheckBox checkboxClient = ViewBindings.findChildViewById(rootView, id);
      if (checkboxClient == null) {
        break missingId;
      }

      id = R.id.let_access_code;
      LinearEditTextView letAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (letAccessCode == null) {
        break missingId;
      }

      id = R.id.let_billed_to;
      LinearEditTextView letBilledTo = ViewBindings.findChildViewById(rootView, id);
      if (letBilledTo == null) {
        break missingId;
      }

      id = R.id.let_budget_amount;
      LinearEditTextView letBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (letBudgetAmount == null) {
        break missingId;
      }

      // Example: if let_city is absent, findChildViewById returns null and the break fires with id
      // equal to R.id.let_city, so the message names only that id even when later views are also
      // absent.
      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_completed;
      LinearEditTextView letCompleted = ViewBindings.findChildViewById(rootView, id);
      if (letCompleted == null) {
        break missingId;
      }

      id = R.id.let_completion_date;
      LinearEditTextView letCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (letCompletionDate == null) {
        break missingId;
      }

      id = R.id.let_contact;
      LinearEditTextView letContact = ViewBindings.findChildViewById(rootView, id);
      if (letContact == null) {
        break missingId;
      }

      id = R.id.let_contract_amount;
      LinearEditTextView letContractAmount = ViewBindings.findChildViewById(rootView, id);
      if (letContractAmount == null) {
        break missingId;
      }

      id = R.id.let_customer;
      LinearEditTextView letCustomer = ViewBindings.findChildViewById(rootView, id);
      if (letCustomer == null) {
        break missingId;
      }

      id = R.id.let_end_date;
      LinearEditTextView letEndDate = ViewBindings.findChildViewById(rootView, id);
      if (letEndDate == null) {
        break missingId;
      }

      id = R.id.let_held;
      LinearEditTextView letHeld = ViewBindings.findChildViewById(rootView, id);
      if (letHeld == null) {
        break missingId;
      }

      id = R.id.let_notice_to_proceed;
      LinearEditTextView letNoticeToProceed = ViewBindings.findChildViewById(rootView, id);
      if (letNoticeToProceed == null) {
        break missingId;
      }

      id = R.id.let_original_retention;
      LinearEditTextView letOriginalRetention = ViewBindings.findChildViewById(rootView, id);
      if (letOriginalRetention == null) {
        break missingId;
      }

      // The id keeps its capital P; this reference must match the resource name exactly.
      id = R.id.let_Project_id;
      LinearEditTextView letProjectId = ViewBindings.findChildViewById(rootView, id);
      if (letProjectId == null) {
        break missingId;
      }

      id = R.id.let_project_name;
      LinearEditTextView letProjectName = ViewBindings.findChildViewById(rootView, id);
      if (letProjectName == null) {
        break missingId;
      }

      id = R.id.let_project_status;
      LinearEditTextView letProjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (letProjectStatus == null) {
        break missingId;
      }

      id = R.id.let_project_type;
      LinearEditTextView letProjectType = ViewBindings.findChildViewById(rootView, id);
      if (letProjectType == null) {
        break missingId;
      }

      id = R.id.let_retention;
      LinearEditTextView letRetention = ViewBindings.findChildViewById(rootView, id);
      if (letRetention == null) {
        break missingId;
      }

      id = R.id.let_start_date;
      LinearEditTextView letStartDate = ViewBindings.findChildViewById(rootView, id);
      if (letStartDate == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      // Declared as LinearAddressEditTextView so that the checked cast matches the type of the
      // letStreet field.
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

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.let_warranty_start_date;
      LinearEditTextView letWarrantyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (letWarrantyStartDate == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_additional_details;
      LinearLayout llAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.mlt_permit_details;
      MultiLineEditTextView mltPermitDetails = ViewBindings.findChildViewById(rootView, id);
      if (mltPermitDetails == null) {
        break missingId;
      }

      id = R.id.mlt_project_description;
      MultiLineEditTextView mltProjectDescription = ViewBindings.findChildViewById(rootView, id);
      if (mltProjectDescription == null) {
        break missingId;
      }

      id = R.id.mlt_wip_note;
      MultiLineEditTextView mltWipNote = ViewBindings.findChildViewById(rootView, id);
      if (mltWipNote == null) {
        break missingId;
      }

      // The last of thirty-six checks; passing it means every argument for the constructor is
      // non-null.
      id = R.id.tv_created_by_new;
      CustomTextView tvCreatedByNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByNew == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new DetailProjectLayoutBinding((LinearLayout) rootView, cbAllowOnlinePayment,
          cbCreateFile, cbShowOnCal, cbViewInSchedule, cbViewInTimecard, checkboxClient,
          letAccessCode, letBilledTo, letBudgetAmount, letCity, letCompleted, letCompletionDate,
          letContact, letContractAmount, letCustomer, letEndDate, letHeld, letNoticeToProceed,
          letOriginalRetention, letProjectId, letProjectName, letProjectStatus, letProjectType,
          letRetention, letStartDate, letState, letStreet, letStreet2, letTaxRate,
          letWarrantyStartDate, letZip, llAdditionalDetails, mltPermitDetails,
          mltProjectDescription, mltWipNote, tvCreatedByNew);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
