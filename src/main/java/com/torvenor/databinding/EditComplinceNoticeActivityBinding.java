/*
 * Holds typed references to the views of the edit_complince_notice_activity layout, so callers can
 * reach them without their own findViewById calls. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each required id in a fixed order and wraps the
 * four included sub-layouts in their own binding objects. It then either returns a fully populated
 * instance or throws an exception that names the first id it could not find. Every field is final
 * and is set once in the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class EditComplinceNoticeActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts the root
   * view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final FrameLayout flDateTime;

  /**
   * Unlike the plain view fields, the four inc fields hold binding objects built from included
   * sub-layouts, so the views inside them are reached through that binding object rather than
   * directly.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letComplianceType;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letFrom;

  @NonNull
  public final LinearEditTextView letItemHash;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letResolutionDate;

  @NonNull
  public final LinearEditTextView letResolutionDeadline;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTo;

  @NonNull
  public final MultiLineEditTextView mleDescOfIssue;

  @NonNull
  public final MultiLineEditTextView mleResolutionResponse;

  /**
   * Private so that bind is the only way to build an instance; it stores the already checked
   * references and performs no lookups of its own.
   */
  private EditComplinceNoticeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etTime, @NonNull FrameLayout flDateTime,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letComplianceType, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letFrom, @NonNull LinearEditTextView letItemHash,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letResolutionDate,
      @NonNull LinearEditTextView letResolutionDeadline, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTo, @NonNull MultiLineEditTextView mleDescOfIssue,
      @NonNull MultiLineEditTextView mleResolutionResponse) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.flDateTime = flDateTime;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letComplianceType = letComplianceType;
    this.letDate = letDate;
    this.letFrom = letFrom;
    this.letItemHash = letItemHash;
    this.letProject = letProject;
    this.letResolutionDate = letResolutionDate;
    this.letResolutionDeadline = letResolutionDeadline;
    this.letStatus = letStatus;
    this.letTo = letTo;
    this.mleDescOfIssue = mleDescOfIssue;
    this.mleResolutionResponse = mleResolutionResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditComplinceNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot to a view hierarchy itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditComplinceNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root receives layout parameters suited to
    // that container; attachToRoot is always false here and attaching is done separately below, so
    // the inflater returns the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.edit_complince_notice_activity, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditComplinceNoticeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Each break leaves this block early, skips the constructor call and falls through to the
    // throw below; lookups after the first missing view are never attempted.
    missingId: {
      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.fl_date_time;
      FrameLayout flDateTime = ViewBindings.findChildViewById(rootView, id);
      if (flDateTime == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // Included layouts are fetched as plain View and then wrapped by the matching binding's
      // bind, so the nested binding is created only after its container is known to exist.
      View incCreateBYTxt = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editAttchView;
      View incEditAttchView = ViewBindings.findChildViewById(rootView, id);
      if (incEditAttchView == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = ViewBindings.findChildViewById(rootView, id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.let_compliance_type;
      LinearEditTextView letComplianceType = ViewBindings.findChildViewById(rootView, id);
      if (letComplianceType == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_from;
      LinearEditTextView letFrom = ViewBindings.findChildViewById(rootView, id);
      if (letFrom == null) {
        break missingId;
      }

      id = R.id.let_item_hash;
      LinearEditTextView letItemHash = ViewBindings.findChildViewById(rootView, id);
      if (letItemHash == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_resolution_date;
      LinearEditTextView letResolutionDate = ViewBindings.findChildViewById(rootView, id);
      if (letResolutionDate == null) {
        break missingId;
      }

      id = R.id.let_resolution_deadline;
      LinearEditTextView letResolutionDeadline = ViewBindings.findChildViewById(rootView, id);
      if (letResolutionDeadline == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_to;
      LinearEditTextView letTo = ViewBindings.findChildViewById(rootView, id);
      if (letTo == null) {
        break missingId;
      }

      id = R.id.mle_desc_of_issue;
      MultiLineEditTextView mleDescOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (mleDescOfIssue == null) {
        break missingId;
      }

      id = R.id.mle_resolution_response;
      MultiLineEditTextView mleResolutionResponse = ViewBindings.findChildViewById(rootView, id);
      if (mleResolutionResponse == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the root passed to
      // bind is a LinearLayout and fails with ClassCastException otherwise.
      return new EditComplinceNoticeActivityBinding((LinearLayout) rootView, etTime, flDateTime,
          binding_incCreateBYTxt, binding_incEditAttchView, binding_incFieldChangeBtn,
          binding_incTxtNoAccessMSG, letComplianceType, letDate, letFrom, letItemHash, letProject,
          letResolutionDate, letResolutionDeadline, letStatus, letTo, mleDescOfIssue,
          mleResolutionResponse);
    }
    // Turns the numeric id of the first missing view into its resource name for the message; for
    // example, if fl_date_time is absent, id still holds R.id.fl_date_time from its last
    // assignment and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
