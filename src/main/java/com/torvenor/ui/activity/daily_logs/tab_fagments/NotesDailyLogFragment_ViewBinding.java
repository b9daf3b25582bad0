/*
 * Finds the fourteen child views that NotesDailyLogFragment uses for project notes, jobsite
 * inspections and safety meetings, and writes them straight into the fragment's fields under
 * ButterKnife's Unbinder contract. The constructor does every lookup against one root view, and
 * unbind later clears the same fields. Create the binding only after the fragment's layout is
 * inflated, and call unbind once when those views are torn down.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class NotesDailyLogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private NotesDailyLogFragment target;

  public NotesDailyLogFragment_ViewBinding(NotesDailyLogFragment target, View source) {
    this.target = target;

    // Each lookup searches the source tree by id and casts the view to the given class. The quoted
    // text names the field in the exception raised when the id is missing or the view has another
    // type, so a layout edit that drops or retypes one of these ids fails here, at bind time.
    target.projectnoteList = Utils.findRequiredViewAsType(source, R.id.projectnoteList, "field 'projectnoteList'", ListView.class);
    target.cardProjectNote = Utils.findRequiredViewAsType(source, R.id.card_project_note, "field 'cardProjectNote'", CardView.class);
    target.JobsiteInspectionsList = Utils.findRequiredViewAsType(source, R.id.JobsiteInspectionsList, "field 'JobsiteInspectionsList'", ListView.class);
    target.cardJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.card_jobsite_inspections, "field 'cardJobsiteInspections'", CardView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.llProjectNote = Utils.findRequiredViewAsType(source, R.id.ll_project_note, "field 'llProjectNote'", LinearLayout.class);
    target.llJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.ll_jobsite_inspections, "field 'llJobsiteInspections'", LinearLayout.class);
    target.llSafetyMeetings = Utils.findRequiredViewAsType(source, R.id.llSafetyMeetings, "field 'llSafetyMeetings'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.iv_add_project_note = Utils.findRequiredViewAsType(source, R.id.iv_add_project_note, "field 'iv_add_project_note'", AppCompatImageView.class);
    target.iv_add_inspection = Utils.findRequiredViewAsType(source, R.id.iv_add_inspection, "field 'iv_add_inspection'", AppCompatImageView.class);
    target.iv_add_sm = Utils.findRequiredViewAsType(source, R.id.iv_add_sm, "field 'iv_add_sm'", AppCompatImageView.class);
    target.safetyMeetingList = Utils.findRequiredViewAsType(source, R.id.safetyMeetingList, "field 'safetyMeetingList'", ListView.class);
    target.lblSM = Utils.findRequiredViewAsType(source, R.id.lblSM, "field 'lblSM'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotesDailyLogFragment target = this.target;
    // Reading and clearing the reference before anything else makes unbind one-shot: a second call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the fragment from keeping its old view hierarchy
    // reachable after that hierarchy is destroyed.
    target.projectnoteList = null;
    target.cardProjectNote = null;
    target.JobsiteInspectionsList = null;
    target.cardJobsiteInspections = null;
    target.tvCreatedBy = null;
    target.llProjectNote = null;
    target.llJobsiteInspections = null;
    target.llSafetyMeetings = null;
    target.editCommonNotes = null;
    target.iv_add_project_note = null;
    target.iv_add_inspection = null;
    target.iv_add_sm = null;
    target.safetyMeetingList = null;
    target.lblSM = null;
  }
}
