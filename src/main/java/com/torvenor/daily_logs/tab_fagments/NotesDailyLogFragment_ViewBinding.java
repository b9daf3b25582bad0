/*
 * Looks up the ten views of the notes daily-log layout in a root view and assigns them to the
 * matching fields of a NotesDailyLogFragment. unbind sets the same ten fields back to null and may
 * run only once. The fragment's methods use these fields without null checks, so they may only run
 * between the construction of this binding and unbind.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;

public class NotesDailyLogFragment_ViewBinding implements Unbinder {
    private NotesDailyLogFragment target;

    public NotesDailyLogFragment_ViewBinding(NotesDailyLogFragment target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, throws an exception
        // naming the field, so binding fails as soon as the layout and the fields disagree.
        target.projectnoteList = Utils.findRequiredViewAsType(source, R.id.projectnoteList, "field 'projectnoteList'", ListView.class);
        target.cardProjectNote = Utils.findRequiredViewAsType(source, R.id.card_project_note, "field 'cardProjectNote'", CardView.class);
        target.JobsiteInspectionsList = Utils.findRequiredViewAsType(source, R.id.JobsiteInspectionsList, "field 'JobsiteInspectionsList'", ListView.class);
        target.cardJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.card_jobsite_inspections, "field 'cardJobsiteInspections'", CardView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        target.llProjectNote = Utils.findRequiredViewAsType(source, R.id.ll_project_note, "field 'llProjectNote'", LinearLayout.class);
        target.llJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.ll_jobsite_inspections, "field 'llJobsiteInspections'", LinearLayout.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.iv_add_project_note = Utils.findRequiredViewAsType(source, R.id.iv_add_project_note, "field 'iv_add_project_note'", AppCompatImageView.class);
        target.iv_add_inspection = Utils.findRequiredViewAsType(source, R.id.iv_add_inspection, "field 'iv_add_inspection'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        NotesDailyLogFragment target = this.target;
        // A second unbind finds target already null and throws, because the reference is cleared
        // before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectnoteList = null;
        target.cardProjectNote = null;
        target.JobsiteInspectionsList = null;
        target.cardJobsiteInspections = null;
        target.tvCreatedBy = null;
        target.llProjectNote = null;
        target.llJobsiteInspections = null;
        target.editCommonNotes = null;
        target.iv_add_project_note = null;
        target.iv_add_inspection = null;
    }
}
