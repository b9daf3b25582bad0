/*
 * Connects each view field of VehicleLogPreviewActivity to the view with the same-named id in its
 * layout, and later clears those fields. Construction performs every lookup at once and writes
 * straight into the activity's fields, so the activity's layout must already be set. unbind
 * reverses the binding field by field and may run only once per binding. Adding a bound field
 * needs both a lookup in the constructor and a matching null in unbind.
 */
package com.torvenor.vehicle_log;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class VehicleLogPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  private VehicleLogPreviewActivity target;

  /**
   * Uses the window's decor view as the lookup root, which covers the whole content view, so it
   * must run after setContentView.
   */
  public VehicleLogPreviewActivity_ViewBinding(VehicleLogPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent under source or the
   * view is not of the given class. A layout change that drops or retypes one of these views
   * therefore fails here at construction rather than later on first use.
   */
  public VehicleLogPreviewActivity_ViewBinding(VehicleLogPreviewActivity target, View source) {
    this.target = target;

    // Binds the custom-field layout and the three AppCompatImageView icons. The class argument is
    // the type the found view is checked against.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    // These text views are bound as CustomTextView, so a plain TextView with one of these ids in
    // the layout would fail the type check.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_log_date = Utils.findRequiredViewAsType(source, R.id.tv_log_date, "field 'tv_log_date'", CustomTextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", CustomTextView.class);
    target.tv_start_mileage = Utils.findRequiredViewAsType(source, R.id.tv_start_mileage, "field 'tv_start_mileage'", CustomTextView.class);
    target.tv_stop_mileage = Utils.findRequiredViewAsType(source, R.id.tv_stop_mileage, "field 'tv_stop_mileage'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_start_location = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", CustomTextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", CustomTextView.class);
    target.tv_tolls_label = Utils.findRequiredViewAsType(source, R.id.tv_tolls_label, "field 'tv_tolls_label'", CustomTextView.class);
    target.tv_tolls = Utils.findRequiredViewAsType(source, R.id.tv_tolls, "field 'tv_tolls'", CustomTextView.class);
    target.tv_hours_used = Utils.findRequiredViewAsType(source, R.id.tv_hours_used, "field 'tv_hours_used'", CustomTextView.class);
    // Bound as LinearLayout, like ll_maintenance and ll_custom_tab below, so each of these layout
    // elements must be a LinearLayout or a subclass.
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.tv_label_fuel_added = Utils.findRequiredViewAsType(source, R.id.tv_label_fuel_added, "field 'tv_label_fuel_added'", CustomTextView.class);
    target.tv_label_start = Utils.findRequiredViewAsType(source, R.id.tv_label_start, "field 'tv_label_start'", CustomTextView.class);
    target.tv_label_stop = Utils.findRequiredViewAsType(source, R.id.tv_label_stop, "field 'tv_label_stop'", CustomTextView.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_fuel_added = Utils.findRequiredViewAsType(source, R.id.tv_fuel_added, "field 'tv_fuel_added'", CustomTextView.class);
    target.tv_last_oil_changes = Utils.findRequiredViewAsType(source, R.id.tv_last_oil_changes, "field 'tv_last_oil_changes'", CustomTextView.class);
    target.tv_last_tire_changes = Utils.findRequiredViewAsType(source, R.id.tv_last_tire_changes, "field 'tv_last_tire_changes'", CustomTextView.class);
    target.tv_needs_maintenance = Utils.findRequiredViewAsType(source, R.id.tv_needs_maintenance, "field 'tv_needs_maintenance'", CustomTextView.class);
    // The notes editor, attachment preview and tab layout each use their own widget class as the
    // required type.
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.ll_maintenance = Utils.findRequiredViewAsType(source, R.id.ll_maintenance, "field 'll_maintenance'", LinearLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    // Uses the androidx.core NestedScrollView, matching the import. A scroll view of another class
    // under this id fails the check.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the rest of the method still
    // reaches the activity.
    VehicleLogPreviewActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException because the target is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing the view tree. The activity must
    // not use these fields after this point.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_log_date = null;
    target.tv_employee = null;
    target.tv_vehicle = null;
    target.tv_start_mileage = null;
    target.tv_stop_mileage = null;
    target.tv_total = null;
    target.tv_project = null;
    target.tv_start_location = null;
    target.tv_destination = null;
    target.tv_tolls_label = null;
    target.tv_tolls = null;
    target.tv_hours_used = null;
    target.ll_desc_section = null;
    target.tv_desc_section_header = null;
    target.tv_label_fuel_added = null;
    target.tv_label_start = null;
    target.tv_label_stop = null;
    target.tv_desc_section = null;
    target.tv_fuel_added = null;
    target.tv_last_oil_changes = null;
    target.tv_last_tire_changes = null;
    target.tv_needs_maintenance = null;
    target.editCommonNotes = null;
    target.tv_created_by = null;
    target.ll_maintenance = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
  }
}
