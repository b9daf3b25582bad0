/*
 * Finds the seven history table views inside one adapter row's item view and stores them in that
 * row's ViewHolder fields, then clears them again on unbind.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.EmployeeTimeCardsTableView;
import com.torvenor.ui.views.IncidentsTableView;
import com.torvenor.ui.views.SafetyMeetingTableView;
import com.torvenor.ui.views.WriteUpsTableView;

public class EmployeeHistoryTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployeeHistoryTableAdapter.ViewHolder target;

  /**
   * Each lookup casts the found view to its table class and throws if the id is absent from source
   * or belongs to another class, so the item layout must contain all seven tables.
   */
  @UiThread
  public EmployeeHistoryTableAdapter$ViewHolder_ViewBinding(
      EmployeeHistoryTableAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, so a failure stops at that line and leaves the later fields
    // unset.
    target.v_incident = Utils.findRequiredViewAsType(source, R.id.v_incident, "field 'v_incident'", IncidentsTableView.class);
    target.v_write_ups = Utils.findRequiredViewAsType(source, R.id.v_write_ups, "field 'v_write_ups'", WriteUpsTableView.class);
    target.v_safety = Utils.findRequiredViewAsType(source, R.id.v_safety, "field 'v_safety'", SafetyMeetingTableView.class);
    target.v_project = Utils.findRequiredViewAsType(source, R.id.v_project, "field 'v_project'", ProjectTableView.class);
    target.v_timecard = Utils.findRequiredViewAsType(source, R.id.v_timecard, "field 'v_timecard'", EmployeeTimeCardsTableView.class);
    target.v_document = Utils.findRequiredViewAsType(source, R.id.v_document, "field 'v_document'", DocumentWriterTableView.class);
    target.v_email = Utils.findRequiredViewAsType(source, R.id.v_email, "field 'v_email'", EmailsTableView.class);
  }

  /**
   * Calling unbind twice on one binder throws, because target is nulled before the fields are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmployeeHistoryTableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seven fields that the constructor set.
    target.v_incident = null;
    target.v_write_ups = null;
    target.v_safety = null;
    target.v_project = null;
    target.v_timecard = null;
    target.v_document = null;
    target.v_email = null;
  }
}
