/*
 * Turns the edit_equipmentlogs_activity layout into a typed object that holds every view of an
 * equipment-log edit screen. Callers get an instance from inflate, which builds the view tree and
 * then delegates to bind, or from bind directly on an existing tree. bind looks up each view by id
 * in a fixed order, stops at the first missing one and throws with that id's resource name, so a
 * constructed binding always has every field filled. The instance keeps no state beyond these
 * final references, and getRoot hands back the top LinearLayout.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Binds R.layout.edit_equipmentlogs_activity: five included layouts, each wrapped in its own
 * binding, and eighteen direct views. All are required and non-null.
 */
public final class EditEquipmentlogsActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each inc field wraps the root of an included layout in that layout's own binding, giving typed
   * access to the views inside it rather than to the bare include root.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letBeginningHours;

  @NonNull
  public final LinearEditTextView letEmployeeOperator;

  /**
   * letStartHours, letEndHours and letTotalHours are LinearMaskEditTextView, while the other let
   * fields, including letBeginningHours and letEndingHours, are LinearEditTextView; the layout
   * must declare the matching widget class for each id or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearMaskEditTextView letEndHours;

  @NonNull
  public final LinearEditTextView letEndingHours;

  @NonNull
  public final LinearEditTextView letEquipment;

  @NonNull
  public final LinearEditTextView letFuelGalAdded;

  @NonNull
  public final LinearEditTextView letLastOilChanges;

  @NonNull
  public final LinearEditTextView letLastTireRotation;

  @NonNull
  public final LinearEditTextView letLocationProject;

  @NonNull
  public final LinearEditTextView letLogDate;

  @NonNull
  public final LinearEditTextView letOilEngineHours;

  @NonNull
  public final LinearMaskEditTextView letStartHours;

  @NonNull
  public final LinearEditTextView letTireEngineHours;

  @NonNull
  public final LinearEditTextView letTotal;

  @NonNull
  public final LinearMaskEditTextView letTotalHours;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final CustomLanguageCheckBox rbLube;

  @NonNull
  public final CustomLanguageCheckBox rbWater;

  /**
   * Private, so the only way to build one is through bind, which passes these references only
   * after checking that none is null.
   */
  private EditEquipmentlogsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letBeginningHours,
      @NonNull LinearEditTextView letEmployeeOperator, @NonNull LinearMaskEditTextView letEndHours,
      @NonNull LinearEditTextView letEndingHours, @NonNull LinearEditTextView letEquipment,
      @NonNull LinearEditTextView letFuelGalAdded, @NonNull LinearEditTextView letLastOilChanges,
      @NonNull LinearEditTextView letLastTireRotation,
      @NonNull LinearEditTextView letLocationProject, @NonNull LinearEditTextView letLogDate,
      @NonNull LinearEditTextView letOilEngineHours, @NonNull LinearMaskEditTextView letStartHours,
      @NonNull LinearEditTextView letTireEngineHours, @NonNull LinearEditTextView letTotal,
      @NonNull LinearMaskEditTextView letTotalHours, @NonNull MultiLineEditTextView mleNotes,
      @NonNull CustomLanguageCheckBox rbLube, @NonNull CustomLanguageCheckBox rbWater) {
    this.rootView = rootView;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditAttchView = incEditAttchView;
    this.incEditCommonNote = incEditCommonNote;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letBeginningHours = letBeginningHours;
    this.letEmployeeOperator = letEmployeeOperator;
    this.letEndHours = letEndHours;
    this.letEndingHours = letEndingHours;
    this.letEquipment = letEquipment;
    this.letFuelGalAdded = letFuelGalAdded;
    this.letLastOilChanges = letLastOilChanges;
    this.letLastTireRotation = letLastTireRotation;
    this.letLocationProject = letLocationProject;
    this.letLogDate = letLogDate;
    this.letOilEngineHours = letOilEngineHours;
    this.letStartHours = letStartHours;
    this.letTireEngineHours = letTireEngineHours;
    this.letTotal = letTotal;
    this.letTotalHours = letTotalHours;
    this.mleNotes = mleNotes;
    this.rbLube = rbLube;
    this.rbWater = rbWater;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, with no lookup, so repeated calls yield
   * one object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static EditEquipmentlogsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is used by addView, so a non-null parent is required in
   * that case; with false, a null parent is accepted.
   */
  @NonNull
  public static EditEquipmentlogsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters for the root while leaving attachment to
    // the explicit addView below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.edit_equipmentlogs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids; findViewById searches rootView and
   * its descendants, so ids should be unique within that subtree, or the first match found is the
   * one bound.
   */
  @NonNull
  public static EditEquipmentlogsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup exit with a single break instead of nesting
    // twenty-three checks; only a complete pass reaches the return inside it, and any break falls
    // through to the throw.
    missingId: {
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The lookup uses the include tag's id, which stands for the included layout's root, and
      // that root is handed to the included layout's own bind.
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

      id = R.id.let_beginning_hours;
      // The explicit casts, and the inferred casts on the uncast lookups below, both convert to
      // the declared type, so a view of another class under this id throws ClassCastException here
      // rather than taking the null break.
      LinearEditTextView letBeginningHours = (LinearEditTextView) rootView.findViewById(id);
      if (letBeginningHours == null) {
        break missingId;
      }

      id = R.id.let_employee_operator;
      LinearEditTextView letEmployeeOperator = (LinearEditTextView) rootView.findViewById(id);
      if (letEmployeeOperator == null) {
        break missingId;
      }

      id = R.id.let_end_hours;
      LinearMaskEditTextView letEndHours = rootView.findViewById(id);
      if (letEndHours == null) {
        break missingId;
      }

      id = R.id.let_ending_hours;
      LinearEditTextView letEndingHours = (LinearEditTextView) rootView.findViewById(id);
      if (letEndingHours == null) {
        break missingId;
      }

      id = R.id.let_equipment;
      LinearEditTextView letEquipment = (LinearEditTextView) rootView.findViewById(id);
      if (letEquipment == null) {
        break missingId;
      }

      id = R.id.let_fuel_gal_added;
      LinearEditTextView letFuelGalAdded = (LinearEditTextView) rootView.findViewById(id);
      if (letFuelGalAdded == null) {
        break missingId;
      }

      id = R.id.let_last_oil_changes;
      LinearEditTextView letLastOilChanges = (LinearEditTextView) rootView.findViewById(id);
      if (letLastOilChanges == null) {
        break missingId;
      }

      id = R.id.let_last_tire_rotation;
      LinearEditTextView letLastTireRotation = (LinearEditTextView) rootView.findViewById(id);
      if (letLastTireRotation == null) {
        break missingId;
      }

      id = R.id.let_location_project;
      LinearEditTextView letLocationProject = (LinearEditTextView) rootView.findViewById(id);
      if (letLocationProject == null) {
        break missingId;
      }

      id = R.id.let_log_date;
      LinearEditTextView letLogDate = (LinearEditTextView) rootView.findViewById(id);
      if (letLogDate == null) {
        break missingId;
      }

      id = R.id.let_oil_engine_hours;
      LinearEditTextView letOilEngineHours = (LinearEditTextView) rootView.findViewById(id);
      if (letOilEngineHours == null) {
        break missingId;
      }

      id = R.id.let_start_hours;
      LinearMaskEditTextView letStartHours = rootView.findViewById(id);
      if (letStartHours == null) {
        break missingId;
      }

      id = R.id.let_tire_engine_hours;
      LinearEditTextView letTireEngineHours = (LinearEditTextView) rootView.findViewById(id);
      if (letTireEngineHours == null) {
        break missingId;
      }

      id = R.id.let_total;
      LinearEditTextView letTotal = (LinearEditTextView) rootView.findViewById(id);
      if (letTotal == null) {
        break missingId;
      }

      id = R.id.let_total_hours;
      LinearMaskEditTextView letTotalHours = rootView.findViewById(id);
      if (letTotalHours == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = (MultiLineEditTextView) rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.rbLube;
      CustomLanguageCheckBox rbLube = (CustomLanguageCheckBox) rootView.findViewById(id);
      if (rbLube == null) {
        break missingId;
      }

      id = R.id.rbWater;
      CustomLanguageCheckBox rbWater = (CustomLanguageCheckBox) rootView.findViewById(id);
      if (rbWater == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast of rootView to LinearLayout
      // throws ClassCastException if the given root is another view type.
      return new EditEquipmentlogsActivityBinding((LinearLayout) rootView, binding_incCreateBYTxt,
          binding_incEditAttchView, binding_incEditCommonNote, binding_incFieldChangeBtn,
          binding_incTxtNoAccessMSG, letBeginningHours, letEmployeeOperator, letEndHours,
          letEndingHours, letEquipment, letFuelGalAdded, letLastOilChanges, letLastTireRotation,
          letLocationProject, letLogDate, letOilEngineHours, letStartHours, letTireEngineHours,
          letTotal, letTotalHours, mleNotes, rbLube, rbWater);
    }
    // id still holds the identifier of the lookup that failed, so getResourceName gives its full
    // name, for example one ending in id/let_end_hours when that view is absent, which keeps the
    // error readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, signals the missing view; the message is the
    // fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
