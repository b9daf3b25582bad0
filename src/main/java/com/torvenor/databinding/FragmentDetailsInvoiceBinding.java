/*
 * Binds the required child views of the fragment_details_invoice layout to typed final fields,
 * rooted at a LinearLayout. The inflate overloads inflate the layout detached, optionally add it
 * to a parent, and pass the root to bind. bind looks up 18 children by ID in a fixed order and
 * builds the binding only when all of them are found. A child that is not found stops the lookup
 * and throws a NullPointerException carrying that view's resource name.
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
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Only bind creates an instance, and only after every lookup has returned non-null, so no field is
 * ever null.
 */
public final class FragmentDetailsInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbAllowOnlinePayment;

  @NonNull
  public final CustomHTMLViewer chDescription;

  @NonNull
  public final LinearEditTextView letAppHash;

  @NonNull
  public final LinearEditTextView letAuthorizedBy;

  @NonNull
  public final LinearEditTextView letBilledTo;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final LinearEditTextView letDueDate;

  @NonNull
  public final LinearEditTextView letInvoiceDate;

  @NonNull
  public final LinearEditTextView letInvoiceHash;

  @NonNull
  public final LinearEditTextView letPeriodEnd;

  @NonNull
  public final LinearEditTextView letPeriodStart;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTerms;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llOnlinePayment;

  @NonNull
  public final LinearLayout llViewEnabledPayment;

  @NonNull
  public final MultiLineEditTextView mltDescription;

  /**
   * Stores references only. Of its 19 parameters, 12 share the type LinearEditTextView, so a
   * reordered argument in bind would compile and silently bind the wrong view.
   */
  private FragmentDetailsInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbAllowOnlinePayment,
      @NonNull CustomHTMLViewer chDescription, @NonNull LinearEditTextView letAppHash,
      @NonNull LinearEditTextView letAuthorizedBy, @NonNull LinearEditTextView letBilledTo,
      @NonNull LinearEditTextView letCustomer, @NonNull LinearEditTextView letDueDate,
      @NonNull LinearEditTextView letInvoiceDate, @NonNull LinearEditTextView letInvoiceHash,
      @NonNull LinearEditTextView letPeriodEnd, @NonNull LinearEditTextView letPeriodStart,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTerms, @NonNull LinearLayout llDetailTab,
      @NonNull LinearLayout llOnlinePayment, @NonNull LinearLayout llViewEnabledPayment,
      @NonNull MultiLineEditTextView mltDescription) {
    this.rootView = rootView;
    this.cbAllowOnlinePayment = cbAllowOnlinePayment;
    this.chDescription = chDescription;
    this.letAppHash = letAppHash;
    this.letAuthorizedBy = letAuthorizedBy;
    this.letBilledTo = letBilledTo;
    this.letCustomer = letCustomer;
    this.letDueDate = letDueDate;
    this.letInvoiceDate = letInvoiceDate;
    this.letInvoiceHash = letInvoiceHash;
    this.letPeriodEnd = letPeriodEnd;
    this.letPeriodStart = letPeriodStart;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letTerms = letTerms;
    this.llDetailTab = llDetailTab;
    this.llOnlinePayment = llOnlinePayment;
    this.llViewEnabledPayment = llViewEnabledPayment;
    this.mltDescription = mltDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The caller must add the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from it while
    // still returning the layout root that bind requires.
    View root = inflater.inflate(R.layout.fragment_details_invoice, parent, false);
    // When this is true, parent must be non-null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsInvoiceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path after the block can name it.
    int id;
    // Every break lands after this block at the throw. The block cannot fall through normally
    // because it ends in a return.
    missingId: {
      id = R.id.cb_allow_online_payment;
      // The generic lookup takes its result type from the target variable. A view with this ID but
      // an incompatible class raises ClassCastException rather than taking the break.
      CustomLanguageCheckBox cbAllowOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowOnlinePayment == null) {
        break missingId;
      }

      id = R.id.ch_description;
      // CustomHTMLViewer and, further down, MultiLineEditTextView are each looked up once. Each ID
      // must resolve to a compatible class in the layout.
      CustomHTMLViewer chDescription = ViewBindings.findChildViewById(rootView, id);
      if (chDescription == null) {
        break missingId;
      }

      id = R.id.let_app_hash;
      LinearEditTextView letAppHash = ViewBindings.findChildViewById(rootView, id);
      if (letAppHash == null) {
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

      id = R.id.let_customer;
      LinearEditTextView letCustomer = ViewBindings.findChildViewById(rootView, id);
      if (letCustomer == null) {
        break missingId;
      }

      id = R.id.let_due_date;
      LinearEditTextView letDueDate = ViewBindings.findChildViewById(rootView, id);
      if (letDueDate == null) {
        break missingId;
      }

      id = R.id.let_invoice_date;
      LinearEditTextView letInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (letInvoiceDate == null) {
        break missingId;
      }

      id = R.id.let_invoice_hash;
      LinearEditTextView letInvoiceHash = ViewBindings.findChildViewById(rootView, id);
      if (letInvoiceHash == null) {
        break missingId;
      }

      id = R.id.let_period_end;
      LinearEditTextView letPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (letPeriodEnd == null) {
        break missingId;
      }

      id = R.id.let_period_start;
      LinearEditTextView letPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (letPeriodStart == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_terms;
      LinearEditTextView letTerms = ViewBindings.findChildViewById(rootView, id);
      if (letTerms == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_online_payment;
      LinearLayout llOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (llOnlinePayment == null) {
        break missingId;
      }

      id = R.id.ll_view_enabled_payment;
      LinearLayout llViewEnabledPayment = ViewBindings.findChildViewById(rootView, id);
      if (llViewEnabledPayment == null) {
        break missingId;
      }

      id = R.id.mlt_description;
      MultiLineEditTextView mltDescription = ViewBindings.findChildViewById(rootView, id);
      if (mltDescription == null) {
        break missingId;
      }

      // The root cast runs after all 18 lookups, so a wrong root type is detected only once every
      // child has been found.
      return new FragmentDetailsInvoiceBinding((LinearLayout) rootView, cbAllowOnlinePayment,
          chDescription, letAppHash, letAuthorizedBy, letBilledTo, letCustomer, letDueDate,
          letInvoiceDate, letInvoiceHash, letPeriodEnd, letPeriodStart, letProject, letStatus,
          letTerms, llDetailTab, llOnlinePayment, llViewEnabledPayment, mltDescription);
    }
    // Converts the failed ID to its full resource name for a readable message. For example, a null
    // result for ll_detail_tab reports that entry's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order appears in the message. Later lookups never run
    // once a break occurs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
