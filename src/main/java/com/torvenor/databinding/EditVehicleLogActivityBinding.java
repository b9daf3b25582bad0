/*
 * Binds the views of the edit_vehicle_log_activity layout to typed fields. Both inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind finds sixteen child
 * views by id and hands them, with the root, to the private constructor. Callers then read the
 * public final fields and getRoot, and nothing changes after construction. bind stops at the first
 * id it cannot find and throws an exception naming it, so a binding that is returned never holds a
 * null field.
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
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class EditVehicleLogActivityBinding implements ViewBinding {
  /**
   * The inflated layout's root, narrowed to LinearLayout by the cast in bind. getRoot hands back
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fifteen LinearEditTextView fields are declared in the same order that bind checks their
   * ids and passes them to the constructor.
   */
  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDescription;

  @NonNull
  public final LinearEditTextView letEmployee;

  @NonNull
  public final LinearEditTextView letFuelGalAdded;

  @NonNull
  public final LinearEditTextView letHourUsed;

  @NonNull
  public final LinearEditTextView letLastOilChanges;

  @NonNull
  public final LinearEditTextView letLastTireRotation;

  @NonNull
  public final LinearEditTextView letNeedsMaintenance;

  @NonNull
  public final LinearEditTextView letProjectUsed;

  @NonNull
  public final LinearEditTextView letStartLocation;

  @NonNull
  public final LinearEditTextView letStartMileage;

  @NonNull
  public final LinearEditTextView letStopMileage;

  @NonNull
  public final LinearEditTextView letTolls;

  @NonNull
  public final LinearEditTextView letTotal;

  @NonNull
  public final LinearEditTextView letVehical;

  /**
   * This is the only MultiLineEditTextView child, and bind looks it up last, after every
   * LinearEditTextView has been found.
   */
  @NonNull
  public final MultiLineEditTextView mlePurpose;

  /**
   * The constructor is private, so bind is the only way to create a binding. It stores the
   * references unchecked and relies on bind's null checks. All sixteen child arguments after the
   * root are positional and share a type apart from the last. Swapping two of them in bind's call
   * would still compile but would wire a field to the wrong view.
   */
  private EditVehicleLogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDescription,
      @NonNull LinearEditTextView letEmployee, @NonNull LinearEditTextView letFuelGalAdded,
      @NonNull LinearEditTextView letHourUsed, @NonNull LinearEditTextView letLastOilChanges,
      @NonNull LinearEditTextView letLastTireRotation,
      @NonNull LinearEditTextView letNeedsMaintenance, @NonNull LinearEditTextView letProjectUsed,
      @NonNull LinearEditTextView letStartLocation, @NonNull LinearEditTextView letStartMileage,
      @NonNull LinearEditTextView letStopMileage, @NonNull LinearEditTextView letTolls,
      @NonNull LinearEditTextView letTotal, @NonNull LinearEditTextView letVehical,
      @NonNull MultiLineEditTextView mlePurpose) {
    this.rootView = rootView;
    this.letDate = letDate;
    this.letDescription = letDescription;
    this.letEmployee = letEmployee;
    this.letFuelGalAdded = letFuelGalAdded;
    this.letHourUsed = letHourUsed;
    this.letLastOilChanges = letLastOilChanges;
    this.letLastTireRotation = letLastTireRotation;
    this.letNeedsMaintenance = letNeedsMaintenance;
    this.letProjectUsed = letProjectUsed;
    this.letStartLocation = letStartLocation;
    this.letStartMileage = letStartMileage;
    this.letStopMileage = letStopMileage;
    this.letTolls = letTolls;
    this.letTotal = letTotal;
    this.letVehical = letVehical;
    this.mlePurpose = mlePurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant override returns LinearLayout instead of View, so callers get the concrete
    // root type without a cast.
    return rootView;
  }

  @NonNull
  public static EditVehicleLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is not
    // attached. The caller has to place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVehicleLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so that the root's layout
    // parameters are generated from it. Attaching is done separately below, so the value returned
    // is the inflated root itself and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.edit_vehicle_log_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because a null parent makes this
    // addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The int id is assigned before each lookup. After a break it therefore still holds the id whose
   * lookup returned null, and the code after the block turns that id into the error message.
   */
  @NonNull
  public static EditVehicleLogActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below.
    int id;
    // Breaking out of this labeled block skips the return inside it. The code after the block runs
    // only when some lookup came back null.
    missingId: {
      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_description;
      LinearEditTextView letDescription = ViewBindings.findChildViewById(rootView, id);
      if (letDescription == null) {
        break missingId;
      }

      id = R.id.let_employee;
      LinearEditTextView letEmployee = ViewBindings.findChildViewById(rootView, id);
      if (letEmployee == null) {
        break missingId;
      }

      id = R.id.let_fuel_gal_added;
      LinearEditTextView letFuelGalAdded = ViewBindings.findChildViewById(rootView, id);
      if (letFuelGalAdded == null) {
        break missingId;
      }

      id = R.id.let_hour_used;
      LinearEditTextView letHourUsed = ViewBindings.findChildViewById(rootView, id);
      if (letHourUsed == null) {
        break missingId;
      }

      id = R.id.let_last_oil_changes;
      LinearEditTextView letLastOilChanges = ViewBindings.findChildViewById(rootView, id);
      if (letLastOilChanges == null) {
        break missingId;
      }

      id = R.id.let_last_tire_rotation;
      LinearEditTextView letLastTireRotation = ViewBindings.findChildViewById(rootView, id);
      if (letLastTireRotation == null) {
        break missingId;
      }

      id = R.id.let_needs_maintenance;
      LinearEditTextView letNeedsMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (letNeedsMaintenance == null) {
        break missingId;
      }

      id = R.id.let_project_used;
      LinearEditTextView letProjectUsed = ViewBindings.findChildViewById(rootView, id);
      if (letProjectUsed == null) {
        break missingId;
      }

      id = R.id.let_start_location;
      LinearEditTextView letStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (letStartLocation == null) {
        break missingId;
      }

      id = R.id.let_start_mileage;
      LinearEditTextView letStartMileage = ViewBindings.findChildViewById(rootView, id);
      if (letStartMileage == null) {
        break missingId;
      }

      id = R.id.let_stop_mileage;
      LinearEditTextView letStopMileage = ViewBindings.findChildViewById(rootView, id);
      if (letStopMileage == null) {
        break missingId;
      }

      id = R.id.let_tolls;
      LinearEditTextView letTolls = ViewBindings.findChildViewById(rootView, id);
      if (letTolls == null) {
        break missingId;
      }

      id = R.id.let_total;
      LinearEditTextView letTotal = ViewBindings.findChildViewById(rootView, id);
      if (letTotal == null) {
        break missingId;
      }

      id = R.id.let_vehical;
      LinearEditTextView letVehical = ViewBindings.findChildViewById(rootView, id);
      if (letVehical == null) {
        break missingId;
      }

      id = R.id.mle_purpose;
      MultiLineEditTextView mlePurpose = ViewBindings.findChildViewById(rootView, id);
      if (mlePurpose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all sixteen lookups have passed.
      return new EditVehicleLogActivityBinding((LinearLayout) rootView, letDate, letDescription,
          letEmployee, letFuelGalAdded, letHourUsed, letLastOilChanges, letLastTireRotation,
          letNeedsMaintenance, letProjectUsed, letStartLocation, letStartMileage, letStopMileage,
          letTolls, letTotal, letVehical, mlePurpose);
    }
    // Worked example: if let_tolls and let_total are both absent, let_tolls is checked first. id
    // then holds R.id.let_tolls, and the message names only that id, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a failed bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
