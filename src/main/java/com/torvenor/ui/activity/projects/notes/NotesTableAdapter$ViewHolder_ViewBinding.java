/*
 * Wires the eleven table-view fields of a NotesTableAdapter.ViewHolder to child views of an
 * inflated item layout, and clears them on unbind. The constructor finds each id under the source
 * view and casts it to the field's table view type. unbind may run only once: it nulls the stored
 * target before the fields, so a second call throws.
 */
package com.torvenor.ui.activity.projects.notes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CorrespondenceTableView;
import com.torvenor.ui.views.DailyLogsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.InspectionTableView;
import com.torvenor.ui.views.NotesTableView;
import com.torvenor.ui.views.PermitTableView;
import com.torvenor.ui.views.PunchListTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.SafetyTableView;
import com.torvenor.ui.views.TodosTableView;

public class NotesTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind so a repeated call can be detected.
   */
  private NotesTableAdapter.ViewHolder target;

  public NotesTableAdapter$ViewHolder_ViewBinding(NotesTableAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or has the wrong view class;
    // the quoted field name appears in that error.
    target.v_corr = Utils.findRequiredViewAsType(source, R.id.v_corr, "field 'v_corr'", CorrespondenceTableView.class);
    target.v_daily_logs = Utils.findRequiredViewAsType(source, R.id.v_daily_logs, "field 'v_daily_logs'", DailyLogsTableView.class);
    target.v_form = Utils.findRequiredViewAsType(source, R.id.v_form, "field 'v_form'", FormsTableView.class);
    target.v_inspections = Utils.findRequiredViewAsType(source, R.id.v_inspections, "field 'v_inspections'", InspectionTableView.class);
    target.v_notes = Utils.findRequiredViewAsType(source, R.id.v_notes, "field 'v_notes'", NotesTableView.class);
    target.v_permits = Utils.findRequiredViewAsType(source, R.id.v_permits, "field 'v_permits'", PermitTableView.class);
    target.v_punch_list = Utils.findRequiredViewAsType(source, R.id.v_punch_list, "field 'v_punch_list'", PunchListTableView.class);
    target.v_safety = Utils.findRequiredViewAsType(source, R.id.v_safety, "field 'v_safety'", SafetyTableView.class);
    target.v_service_ticket = Utils.findRequiredViewAsType(source, R.id.v_service_ticket, "field 'v_service_ticket'", STTableView.class);
    target.v_todo = Utils.findRequiredViewAsType(source, R.id.v_todo, "field 'v_todo'", TodosTableView.class);
    target.v_document = Utils.findRequiredViewAsType(source, R.id.v_document, "field 'v_document'", DocumentWriterTableView.class);
  }

  @Override
  public void unbind() {
    NotesTableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the check above instead of repeating the field
    // clearing.
    this.target = null;

    // Releasing every view reference keeps the holder from holding the row's views after
    // unbinding.
    target.v_corr = null;
    target.v_daily_logs = null;
    target.v_form = null;
    target.v_inspections = null;
    target.v_notes = null;
    target.v_permits = null;
    target.v_punch_list = null;
    target.v_safety = null;
    target.v_service_ticket = null;
    target.v_todo = null;
    target.v_document = null;
  }
}
