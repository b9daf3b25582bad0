/*
 * Fills twenty fields of DetailsVehicleLogFragment with the widgets of a vehicle-log details form,
 * found under the fragment's inflated root, and sets them back to null on unbind. Every lookup is
 * required, so construction throws on the first id that is missing or holds a view of another
 * class. Any field assigned before that point is left set on the fragment. The binding holds the
 * fragment from construction until unbind, and unbind may run only once.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class DetailsVehicleLogFragment_ViewBinding implements Unbinder {
  private DetailsVehicleLogFragment target;

  /**
   * Callers pass the fragment's own root view. Lookups only see views beneath source, so a widget
   * placed in an enclosing activity layout is not found and causes an exception.
   */
  public DetailsVehicleLogFragment_ViewBinding(DetailsVehicleLogFragment target, View source) {
    this.target = target;

    // Most fields here are camelCase while their ids are snake_case. The field name in quotes must
    // match the Java field, and the id must match the layout, so renaming one side needs a
    // matching change only on that side.
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.letEmployee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'letEmployee'", LinearEditTextView.class);
    target.letVehical = Utils.findRequiredViewAsType(source, R.id.let_vehical, "field 'letVehical'", LinearEditTextView.class);
    target.letStartMileage = Utils.findRequiredViewAsType(source, R.id.let_start_mileage, "field 'letStartMileage'", LinearEditTextView.class);
    target.letStopMileage = Utils.findRequiredViewAsType(source, R.id.let_stop_mileage, "field 'letStopMileage'", LinearEditTextView.class);
    target.letTotal = Utils.findRequiredViewAsType(source, R.id.let_total, "field 'letTotal'", LinearEditTextView.class);
    target.letProjectUsed = Utils.findRequiredViewAsType(source, R.id.let_project_used, "field 'letProjectUsed'", LinearEditTextView.class);
    target.letStartLocation = Utils.findRequiredViewAsType(source, R.id.let_start_location, "field 'letStartLocation'", LinearEditTextView.class);
    target.letDescription = Utils.findRequiredViewAsType(source, R.id.let_description, "field 'letDescription'", LinearEditTextView.class);
    target.letTolls = Utils.findRequiredViewAsType(source, R.id.let_tolls, "field 'letTolls'", LinearEditTextView.class);
    target.letHourUsed = Utils.findRequiredViewAsType(source, R.id.let_hour_used, "field 'letHourUsed'", LinearEditTextView.class);
    target.letFuelGalAdded = Utils.findRequiredViewAsType(source, R.id.let_fuel_gal_added, "field 'letFuelGalAdded'", LinearEditTextView.class);
    target.letLastOilChanges = Utils.findRequiredViewAsType(source, R.id.let_last_oil_changes, "field 'letLastOilChanges'", LinearEditTextView.class);
    target.letLastTireRotation = Utils.findRequiredViewAsType(source, R.id.let_last_tire_rotation, "field 'letLastTireRotation'", LinearEditTextView.class);
    target.letNeedsMaintenance = Utils.findRequiredViewAsType(source, R.id.let_needs_maintenance, "field 'letNeedsMaintenance'", LinearEditTextView.class);
    target.mle_purpose = Utils.findRequiredViewAsType(source, R.id.mle_purpose, "field 'mle_purpose'", MultiLineEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    // tvCreatedBy uses the same id, tv_created_by, as the to-do details fragment. Lookups are
    // scoped to source, so each fragment gets the view from its own layout.
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    // This view must be a FieldChangeButton, not a CustomTextView. Changing its type in the layout
    // makes this required lookup throw.
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
  }

  @Override
  public void unbind() {
    DetailsVehicleLogFragment target = this.target;
    // A repeated unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all twenty fields in the order they were bound. Reads after this point return null.
    target.letDate = null;
    target.letEmployee = null;
    target.letVehical = null;
    target.letStartMileage = null;
    target.letStopMileage = null;
    target.letTotal = null;
    target.letProjectUsed = null;
    target.letStartLocation = null;
    target.letDescription = null;
    target.letTolls = null;
    target.letHourUsed = null;
    target.letFuelGalAdded = null;
    target.letLastOilChanges = null;
    target.letLastTireRotation = null;
    target.letNeedsMaintenance = null;
    target.mle_purpose = null;
    target.editCommonNotes = null;
    target.editAttachmentView = null;
    target.tvCreatedBy = null;
    target.tv_field_swicher = null;
  }
}
