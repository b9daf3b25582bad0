/*
 * Wires PreviewIncidentActivity to the views of its preview layout in the same two steps as the
 * edit screen's binding. The constructor finds every view by id under a root view and writes it
 * into the activity's field, and unbind() nulls all of those fields and forgets the activity.
 * Every field set in the constructor is cleared again in unbind(), so a view added to one list has
 * to be added to the other. The activity's view fields hold views only between construction and
 * unbind().
 */
package com.torvenor.incident_merge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class PreviewIncidentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  private PreviewIncidentActivity target;

  /**
   * Uses the decor view of the activity's window as the search root, so the activity's content
   * view has to be set before this runs.
   */
  public PreviewIncidentActivity_ViewBinding(PreviewIncidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An explicit source lets the views be looked up under any root view instead of the whole
   * window.
   */
  public PreviewIncidentActivity_ViewBinding(PreviewIncidentActivity target, View source) {
    this.target = target;

    // Each call throws if the id is not found under source or the view found is not of the given
    // class, and the quoted field text goes into that error. One missing id therefore stops the
    // binding, and the fields after it stay unset.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_incident_type = Utils.findRequiredViewAsType(source, R.id.tv_incident_type, "field 'tv_incident_type'", CustomTextView.class);
    target.tv_type_label = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tv_type_label'", CustomTextView.class);
    target.tv_incident_id = Utils.findRequiredViewAsType(source, R.id.tv_incident_id, "field 'tv_incident_id'", CustomTextView.class);
    target.tv_id_hash_label = Utils.findRequiredViewAsType(source, R.id.tv_id_hash_label, "field 'tv_id_hash_label'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_incident_description = Utils.findRequiredViewAsType(source, R.id.tv_incident_description, "field 'tv_incident_description'", CustomTextView.class);
    target.tv_people_involved = Utils.findRequiredViewAsType(source, R.id.tv_people_involved, "field 'tv_people_involved'", CustomTextView.class);
    target.tv_people_notified = Utils.findRequiredViewAsType(source, R.id.tv_people_notified, "field 'tv_people_notified'", CustomTextView.class);
    target.tv_occurrence = Utils.findRequiredViewAsType(source, R.id.tv_occurrence, "field 'tv_occurrence'", CustomTextView.class);
    target.tv_witnesses = Utils.findRequiredViewAsType(source, R.id.tv_witnesses, "field 'tv_witnesses'", CustomTextView.class);
    target.tv_notified_date = Utils.findRequiredViewAsType(source, R.id.tv_notified_date, "field 'tv_notified_date'", CustomTextView.class);
    target.tv_step_taken = Utils.findRequiredViewAsType(source, R.id.tv_step_taken, "field 'tv_step_taken'", CustomTextView.class);
    target.tv_osha_violation = Utils.findRequiredViewAsType(source, R.id.tv_osha_violation, "field 'tv_osha_violation'", CustomTextView.class);
    // The field keeps the spelling ll_anijuries, and the id and the error text match it, so
    // renaming the field means renaming all three.
    target.ll_anijuries = Utils.findRequiredViewAsType(source, R.id.ll_anijuries, "field 'll_anijuries'", LinearLayout.class);
    target.tv_at_description = Utils.findRequiredViewAsType(source, R.id.tv_at_description, "field 'tv_at_description'", CustomTextView.class);
    target.tv_th_description = Utils.findRequiredViewAsType(source, R.id.tv_th_description, "field 'tv_th_description'", CustomTextView.class);
    target.tv_return_to_work_desc = Utils.findRequiredViewAsType(source, R.id.tv_return_to_work_desc, "field 'tv_return_to_work_desc'", CustomTextView.class);
    target.tv_injury_description = Utils.findRequiredViewAsType(source, R.id.tv_injury_description, "field 'tv_injury_description'", CustomTextView.class);
    target.ll_osha_log = Utils.findRequiredViewAsType(source, R.id.ll_osha_log, "field 'll_osha_log'", LinearLayout.class);
    target.rv_osha_log = Utils.findRequiredViewAsType(source, R.id.rv_osha_log, "field 'rv_osha_log'", RecyclerView.class);
    // EditCommonNotes, AttachmentViewPreview and CustomFieldLayout are project widgets, so the
    // layout must declare them with these exact classes or the type check fails.
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // bottom_tabs and textTitle use the same ids as the edit screen's binding, and each activity
    // finds them under its own root.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    // The two radio buttons are bound as separate fields, and nothing here groups them or sets
    // which one is checked.
    target.rb_incident = Utils.findRequiredViewAsType(source, R.id.rb_incident, "field 'rb_incident'", CustomLanguageRadioButton.class);
    target.rb_emp = Utils.findRequiredViewAsType(source, R.id.rb_emp, "field 'rb_emp'", CustomLanguageRadioButton.class);
  }

  /**
   * Releases the views so the activity no longer holds them, and afterwards the fields read as
   * null.
   */
  @Override
  public void unbind() {
    PreviewIncidentActivity target = this.target;
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, one for each of the 40 views found in
    // the constructor.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_date = null;
    target.tv_incident_type = null;
    target.tv_type_label = null;
    target.tv_incident_id = null;
    target.tv_id_hash_label = null;
    target.tv_project = null;
    target.tv_incident_description = null;
    target.tv_people_involved = null;
    target.tv_people_notified = null;
    target.tv_occurrence = null;
    target.tv_witnesses = null;
    target.tv_notified_date = null;
    target.tv_step_taken = null;
    target.tv_osha_violation = null;
    target.ll_anijuries = null;
    target.tv_at_description = null;
    target.tv_th_description = null;
    target.tv_return_to_work_desc = null;
    target.tv_injury_description = null;
    target.ll_osha_log = null;
    target.rv_osha_log = null;
    target.editCommonNotes = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.tv_cost_code = null;
    target.tv_employee = null;
    target.rb_incident = null;
    target.rb_emp = null;
  }
}
