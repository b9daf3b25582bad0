/*
 * Binds the views of VehicleLogPreviewActivity's layout to its fields through ButterKnife's
 * Unbinder contract, in the same way as the to-do preview binding but with a vehicle-log set of
 * views such as mileage, tolls, fuel and maintenance rows. The constructor resolves each id under
 * a root view with a type check and writes the result into the activity; unbind clears the same
 * forty fields. The constructor has to run once the content view is in place, and a binding can be
 * unbound only once.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class VehicleLogPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; unbind sets it to null and checks it to reject a second
   * call.
   */
  private VehicleLogPreviewActivity target;

  /**
   * Searches from the window's decor view, which covers every view the activity has put on screen,
   * so the two-argument constructor receives the window root.
   */
  public VehicleLogPreviewActivity_ViewBinding(VehicleLogPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view only has to contain all forty ids somewhere below it. findRequiredViewAsType
   * walks its hierarchy by id; if an id is absent or its view has another class, it throws with a
   * message built from the quoted field description, leaving the fields bound so far set.
   */
  public VehicleLogPreviewActivity_ViewBinding(VehicleLogPreviewActivity target, View source) {
    this.target = target;

    // customFieldsView is bound first here, unlike the to-do binding where it comes near the end.
    // The order matters only for which field a failure stops at, since each lookup is independent.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_log_date = Utils.findRequiredViewAsType(source, R.id.tv_log_date, "field 'tv_log_date'", CustomTextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    // Container layouts and the text views inside them are bound as separate fields, with one
    // lookup each.
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.llEmployee, "field 'llEmployee'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.iv_eye_employee = Utils.findRequiredViewAsType(source, R.id.iv_eye_employee, "field 'iv_eye_employee'", AppCompatImageView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", CustomTextView.class);
    target.tv_start_mileage = Utils.findRequiredViewAsType(source, R.id.tv_start_mileage, "field 'tv_start_mileage'", CustomTextView.class);
    target.tv_stop_mileage = Utils.findRequiredViewAsType(source, R.id.tv_stop_mileage, "field 'tv_stop_mileage'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_start_location = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", CustomTextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", CustomTextView.class);
    // Labels are bound as fields of their own next to the value views, each needing its id in the
    // layout.
    target.tv_tolls_label = Utils.findRequiredViewAsType(source, R.id.tv_tolls_label, "field 'tv_tolls_label'", CustomTextView.class);
    target.tv_tolls = Utils.findRequiredViewAsType(source, R.id.tv_tolls, "field 'tv_tolls'", CustomTextView.class);
    target.tv_hours_used = Utils.findRequiredViewAsType(source, R.id.tv_hours_used, "field 'tv_hours_used'", CustomTextView.class);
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
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    // ll_maintenance is a container bound like the rest; this binding does nothing about its
    // visibility.
    target.ll_maintenance = Utils.findRequiredViewAsType(source, R.id.ll_maintenance, "field 'll_maintenance'", LinearLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Last lookup; adding a field means adding a lookup here and a matching null in unbind, or the
    // two methods fall out of step.
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local so this.target can be cleared before the fields are nulled
    // through the local.
    VehicleLogPreviewActivity target = this.target;
    // Guards against a double unbind: the first call leaves target null, so the next one throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each of the forty fields to null in the order they were bound, so the activity no
    // longer holds its views after unbinding; the views are not removed from their parent.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_log_date = null;
    target.tv_employee = null;
    target.llEmployee = null;
    target.ll_project = null;
    target.iv_eye_employee = null;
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
    target.ivRedirectProject = null;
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
