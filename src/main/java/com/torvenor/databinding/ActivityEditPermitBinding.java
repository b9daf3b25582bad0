/*
 * Gives typed, final access to the required views of the activity_edit_permit layout. Either
 * inflate overload inflates the layout and ends in bind. bind looks up seventeen ids in a fixed
 * order, five of them includes wrapped in their own bindings. Only when all are found does bind
 * call the private constructor. The first absent view ends the lookups with a NullPointerException
 * carrying its resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Holds the views of the activity_edit_permit layout. Five included layouts are exposed as their
 * own bindings. Every field is final and non-null once an instance exists.
 */
public final class ActivityEditPermitBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to LinearLayout, and getRoot returns this same object
   * each time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  /**
   * The include at inc_HeaderToolbar is bound as EditHeaderToolbarBinding here, while
   * ActivityEditOpportunityBinding binds the same id as HeaderToolbarBinding. The child type
   * depends on which layout this include points to in each parent.
   */
  @NonNull
  public final EditHeaderToolbarBinding incHeaderToolbar;

  /**
   * This child binding comes from TextviewNoAccessMessageBinding.bind on the inc_txtNoAccessMSG
   * include. It is required like the others, so a layout without it cannot be bound.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letAgency;

  @NonNull
  public final LinearEditTextView letApproved;

  @NonNull
  public final LinearEditTextView letExpires;

  @NonNull
  public final LinearEditTextView letFee;

  @NonNull
  public final LinearEditTextView letPermit;

  @NonNull
  public final LinearEditTextView letPermitType;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letPulled;

  @NonNull
  public final LinearEditTextView letPulledBy;

  @NonNull
  public final LinearEditTextView letRefInspection;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  /**
   * Private, so bind is the only caller and every argument it passes has already passed a null
   * check.
   */
  private ActivityEditPermitBinding(@NonNull LinearLayout rootView,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull EditHeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letAgency, @NonNull LinearEditTextView letApproved,
      @NonNull LinearEditTextView letExpires, @NonNull LinearEditTextView letFee,
      @NonNull LinearEditTextView letPermit, @NonNull LinearEditTextView letPermitType,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letPulled,
      @NonNull LinearEditTextView letPulledBy, @NonNull LinearEditTextView letRefInspection,
      @NonNull MultiLineEditTextView mleNotes) {
    this.rootView = rootView;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incEditCommonNote = incEditCommonNote;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letAgency = letAgency;
    this.letApproved = letApproved;
    this.letExpires = letExpires;
    this.letFee = letFee;
    this.letPermit = letPermit;
    this.letPermitType = letPermitType;
    this.letProject = letProject;
    this.letPulled = letPulled;
    this.letPulledBy = letPulledBy;
    this.letRefInspection = letRefInspection;
    this.mleNotes = mleNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPermitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPermitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater. The parent, when present, only resolves layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_permit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      // The attach happens before bind, so a later missing view leaves the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPermitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed check breaks out of this block with id still set to the absent view's id. Only a
    // full pass reaches the return inside it.
    missingId: {
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editAttchView;
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      // A child bind runs right after its include is found. Any exception it raises for its own
      // missing views stops binding before let_agency and later ids are checked.
      EditHeaderToolbarBinding binding_incHeaderToolbar = EditHeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = rootView.findViewById(id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.let_agency;
      LinearEditTextView letAgency = rootView.findViewById(id);
      if (letAgency == null) {
        break missingId;
      }

      id = R.id.let_approved;
      LinearEditTextView letApproved = rootView.findViewById(id);
      if (letApproved == null) {
        break missingId;
      }

      id = R.id.let_expires;
      LinearEditTextView letExpires = rootView.findViewById(id);
      if (letExpires == null) {
        break missingId;
      }

      id = R.id.let_fee;
      LinearEditTextView letFee = rootView.findViewById(id);
      if (letFee == null) {
        break missingId;
      }

      id = R.id.let_permit;
      LinearEditTextView letPermit = rootView.findViewById(id);
      if (letPermit == null) {
        break missingId;
      }

      id = R.id.let_permit_type;
      LinearEditTextView letPermitType = rootView.findViewById(id);
      if (letPermitType == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_pulled;
      LinearEditTextView letPulled = rootView.findViewById(id);
      if (letPulled == null) {
        break missingId;
      }

      id = R.id.let_pulled_by;
      LinearEditTextView letPulledBy = rootView.findViewById(id);
      if (letPulledBy == null) {
        break missingId;
      }

      id = R.id.let_ref_inspection;
      LinearEditTextView letRefInspection = rootView.findViewById(id);
      if (letRefInspection == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      // MultiLineEditTextView is the declared type, so the generic lookup casts to it. A view of
      // another class at mle_notes throws ClassCastException, not the missing-view error.
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is also cast to LinearLayout,
      // which fails if the inflated or supplied root is another view class.
      return new ActivityEditPermitBinding((LinearLayout) rootView, binding_incCreateBYTxt,
          binding_incEditAttchView, binding_incEditCommonNote, binding_incHeaderToolbar,
          binding_incTxtNoAccessMSG, letAgency, letApproved, letExpires, letFee, letPermit,
          letPermitType, letProject, letPulled, letPulledBy, letRefInspection, mleNotes);
    }
    // Builds the error text from the id where the checks stopped. If let_fee and mle_notes were
    // both absent, the message would name let_fee, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
