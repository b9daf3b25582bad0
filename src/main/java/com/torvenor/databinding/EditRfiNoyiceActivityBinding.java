/*
 * Holds typed references to the views of the edit_rfi_noyice_activity layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind can also be called directly on a view
 * tree that already exists. It looks up each required view by id under the root, wraps the four
 * included sub-layouts in their own binding classes, and hands everything to the private
 * constructor. Callers then read the public final fields and use getRoot() as the content or child
 * view. A lookup that finds nothing stops binding and throws a NullPointerException naming the
 * missing id, so a returned instance has every field set.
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

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * All references are set once in the constructor and never reassigned, so an instance stays tied
 * to the one view tree it was bound to.
 */
public final class EditRfiNoyiceActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final FrameLayout flDateTime;

  /**
   * The four inc fields are bindings, not views. Each wraps the root of an included layout found
   * by id and is built through that layout's own bind call, so that layout's views are reached
   * through the nested binding.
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
  public final LinearEditTextView letCc;

  @NonNull
  public final LinearEditTextView letChangeOrder;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letFrom;

  @NonNull
  public final LinearEditTextView letItemHash;

  @NonNull
  public final LinearEditTextView letPlanSheetNumber;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letResponseNeededBy;

  @NonNull
  public final LinearEditTextView letResponseReceived;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTo;

  @NonNull
  public final MultiLineEditTextView mleInformationRequired;

  @NonNull
  public final MultiLineEditTextView mleReferencedArea;

  @NonNull
  public final MultiLineEditTextView mleResponse;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has
   * succeeded; arguments map one to one onto the fields.
   */
  private EditRfiNoyiceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etTime, @NonNull FrameLayout flDateTime,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letCc, @NonNull LinearEditTextView letChangeOrder,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letFrom,
      @NonNull LinearEditTextView letItemHash, @NonNull LinearEditTextView letPlanSheetNumber,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letResponseNeededBy,
      @NonNull LinearEditTextView letResponseReceived, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTo, @NonNull MultiLineEditTextView mleInformationRequired,
      @NonNull MultiLineEditTextView mleReferencedArea,
      @NonNull MultiLineEditTextView mleResponse) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.flDateTime = flDateTime;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letCc = letCc;
    this.letChangeOrder = letChangeOrder;
    this.letDate = letDate;
    this.letFrom = letFrom;
    this.letItemHash = letItemHash;
    this.letPlanSheetNumber = letPlanSheetNumber;
    this.letProject = letProject;
    this.letResponseNeededBy = letResponseNeededBy;
    this.letResponseReceived = letResponseReceived;
    this.letStatus = letStatus;
    this.letTo = letTo;
    this.mleInformationRequired = mleInformationRequired;
    this.mleReferencedArea = mleReferencedArea;
    this.mleResponse = mleResponse;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRfiNoyiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
    // params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRfiNoyiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent still supplies layout params for
    // the root, but attaching is done below, so this call returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.edit_rfi_noyice_activity, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout that holds all required ids. findViewById
   * searches the root and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static EditRfiNoyiceActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when break leaves the block, id still holds the
    // one that failed. For example, if let_date is absent, the eight lookups before it succeed and
    // id equals R.id.let_date.
    missingId: {
      id = R.id.et_time;
      CustomEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.fl_date_time;
      FrameLayout flDateTime = rootView.findViewById(id);
      if (flDateTime == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so a view missing inside the
      // included layout throws from there before any later id in this method is checked.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editAttchView;
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = rootView.findViewById(id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.let_cc;
      LinearEditTextView letCc = rootView.findViewById(id);
      if (letCc == null) {
        break missingId;
      }

      id = R.id.let_change_order;
      LinearEditTextView letChangeOrder = rootView.findViewById(id);
      if (letChangeOrder == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_from;
      LinearEditTextView letFrom = rootView.findViewById(id);
      if (letFrom == null) {
        break missingId;
      }

      id = R.id.let_item_hash;
      LinearEditTextView letItemHash = rootView.findViewById(id);
      if (letItemHash == null) {
        break missingId;
      }

      id = R.id.let_plan_sheet_number;
      LinearEditTextView letPlanSheetNumber = rootView.findViewById(id);
      if (letPlanSheetNumber == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_response_needed_by;
      LinearEditTextView letResponseNeededBy = rootView.findViewById(id);
      if (letResponseNeededBy == null) {
        break missingId;
      }

      id = R.id.let_response_received;
      LinearEditTextView letResponseReceived = rootView.findViewById(id);
      if (letResponseReceived == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_to;
      LinearEditTextView letTo = rootView.findViewById(id);
      if (letTo == null) {
        break missingId;
      }

      id = R.id.mle_information_required;
      MultiLineEditTextView mleInformationRequired = rootView.findViewById(id);
      if (mleInformationRequired == null) {
        break missingId;
      }

      id = R.id.mle_referenced_area;
      MultiLineEditTextView mleReferencedArea = rootView.findViewById(id);
      if (mleReferencedArea == null) {
        break missingId;
      }

      id = R.id.mle_response;
      MultiLineEditTextView mleResponse = rootView.findViewById(id);
      if (mleResponse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; this is reached only
      // after all lookups succeeded.
      return new EditRfiNoyiceActivityBinding((LinearLayout) rootView, etTime, flDateTime,
          binding_incCreateBYTxt, binding_incEditAttchView, binding_incFieldChangeBtn,
          binding_incTxtNoAccessMSG, letCc, letChangeOrder, letDate, letFrom, letItemHash,
          letPlanSheetNumber, letProject, letResponseNeededBy, letResponseReceived, letStatus, letTo,
          mleInformationRequired, mleReferencedArea, mleResponse);
    }
    // Turns the numeric id into its full resource name, so the message shows which view is missing
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
