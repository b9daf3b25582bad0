/*
 * Connects one row holder of the previous-tickets list to the views of its row layout. The
 * constructor looks up five text views and a divider under the given row view, and unbind clears
 * them. A second unbind throws because the target is nulled on the first call.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class PreviousServiceTicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviousServiceTicketsAdapter.ViewHolder target;

  public PreviousServiceTicketsAdapter$ViewHolder_ViewBinding(
      PreviousServiceTicketsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSummary = Utils.findRequiredViewAsType(source, R.id.txtSummary, "field 'txtSummary'", CustomTextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'txtDateTime'", CustomTextView.class);
    target.txtServiceTechnician = Utils.findRequiredViewAsType(source, R.id.txtServiceTechnician, "field 'txtServiceTechnician'", CustomTextView.class);
    target.txtTimeOfJob = Utils.findRequiredViewAsType(source, R.id.txtTimeOfJob, "field 'txtTimeOfJob'", CustomTextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", CustomTextView.class);
    // The divider is looked up as a plain View with no type cast, since the holder only changes
    // its visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PreviousServiceTicketsAdapter.ViewHolder target = this.target;
    // Guards against clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSummary = null;
    target.txtDateTime = null;
    target.txtServiceTechnician = null;
    target.txtTimeOfJob = null;
    target.txtNote = null;
    target.divider = null;
  }
}
