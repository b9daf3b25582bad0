/*
 * Connects the views of the incident-merge detail fragment's layout to the fragment's fields and
 * later disconnects them, in ButterKnife's generated-binding form. The constructor looks up each
 * view by id under the given root view, checks its type and stores it in the matching fragment
 * field. unbind() then sets every one of those fields to null. The fields cover an incident form,
 * a write-up form, and shared signature, attachment, notes and radio-button views. The constructor
 * must run before the fragment touches any of these fields, and unbind() may run only once per
 * instance.
 */
package com.torvenor.incident_merge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.signature.EditSignatureView;

/**
 * One instance serves one fragment binding and keeps a reference to that fragment until unbind()
 * releases it.
 */
public class DetailsIncidentsMergeFragment_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind() has already run, and that is how a second call is detected.
   */
  private DetailsIncidentsMergeFragment target;

  /**
   * The source must be the root view holding all 48 ids below. Each lookup throws
   * IllegalStateException if its id is missing or the view is not of the requested class or a
   * subclass. A layout lacking any one of these views therefore fails here, not later with a
   * NullPointerException in the fragment.
   */
  public DetailsIncidentsMergeFragment_ViewBinding(DetailsIncidentsMergeFragment target,
      View source) {
    this.target = target;

    // The quoted "field '...'" text is used only in the exception message when this lookup fails.
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.let_incident = Utils.findRequiredViewAsType(source, R.id.let_incident, "field 'let_incident'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    // The time entries (et_time, et_notified_time, et_write_up_time, et_wu_notified_time) are
    // typed CustomEditText, not LinearEditTextView, so the layout must declare that class or a
    // subclass for these ids.
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.let_incident_type = Utils.findRequiredViewAsType(source, R.id.let_incident_type, "field 'let_incident_type'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_people_involved = Utils.findRequiredViewAsType(source, R.id.let_people_involved, "field 'let_people_involved'", LinearEditTextView.class);
    target.let_people_notified = Utils.findRequiredViewAsType(source, R.id.let_people_notified, "field 'let_people_notified'", LinearEditTextView.class);
    target.let_witnesses = Utils.findRequiredViewAsType(source, R.id.let_witnesses, "field 'let_witnesses'", LinearEditTextView.class);
    target.let_notified_date = Utils.findRequiredViewAsType(source, R.id.let_notified_date, "field 'let_notified_date'", LinearEditTextView.class);
    target.et_notified_time = Utils.findRequiredViewAsType(source, R.id.et_notified_time, "field 'et_notified_time'", CustomEditText.class);
    target.mle_incident_description = Utils.findRequiredViewAsType(source, R.id.mle_incident_description, "field 'mle_incident_description'", MultiLineEditTextView.class);
    // Each YesNoToggleButton from here on is bound next to one or more MultiLineEditTextView
    // fields. The type check applies to every one of them.
    target.toggle_injury = Utils.findRequiredViewAsType(source, R.id.toggle_injury, "field 'toggle_injury'", YesNoToggleButton.class);
    // This plain container is bound as LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass.
    target.ll_injury = Utils.findRequiredViewAsType(source, R.id.ll_injury, "field 'll_injury'", LinearLayout.class);
    target.mle_injury = Utils.findRequiredViewAsType(source, R.id.mle_injury, "field 'mle_injury'", MultiLineEditTextView.class);
    target.toggle_acc_treatment = Utils.findRequiredViewAsType(source, R.id.toggle_acc_treatment, "field 'toggle_acc_treatment'", YesNoToggleButton.class);
    target.mle_accepted_treatment = Utils.findRequiredViewAsType(source, R.id.mle_accepted_treatment, "field 'mle_accepted_treatment'", MultiLineEditTextView.class);
    target.toggle_t_to_h = Utils.findRequiredViewAsType(source, R.id.toggle_t_to_h, "field 'toggle_t_to_h'", YesNoToggleButton.class);
    target.mle_t_to_h = Utils.findRequiredViewAsType(source, R.id.mle_t_to_h, "field 'mle_t_to_h'", MultiLineEditTextView.class);
    target.toggle_returned_to_work = Utils.findRequiredViewAsType(source, R.id.toggle_returned_to_work, "field 'toggle_returned_to_work'", YesNoToggleButton.class);
    target.mle_returned_to_work = Utils.findRequiredViewAsType(source, R.id.mle_returned_to_work, "field 'mle_returned_to_work'", MultiLineEditTextView.class);
    target.mle_step_taken = Utils.findRequiredViewAsType(source, R.id.mle_step_taken, "field 'mle_step_taken'", MultiLineEditTextView.class);
    target.toggle_osha_violation = Utils.findRequiredViewAsType(source, R.id.toggle_osha_violation, "field 'toggle_osha_violation'", YesNoToggleButton.class);
    target.mle_osha_violation = Utils.findRequiredViewAsType(source, R.id.mle_osha_violation, "field 'mle_osha_violation'", MultiLineEditTextView.class);
    target.tv_add_osha = Utils.findRequiredViewAsType(source, R.id.tv_add_osha, "field 'tv_add_osha'", CustomTextView.class);
    // Despite its prefix, cv_osha_log is requested as a LinearLayout, so a view of another type
    // under this id makes the constructor throw.
    target.cv_osha_log = Utils.findRequiredViewAsType(source, R.id.cv_osha_log, "field 'cv_osha_log'", LinearLayout.class);
    // The lookup asks for the androidx RecyclerView class, so a RecyclerView from a different
    // package under this id fails the type check.
    target.rv_osha_log = Utils.findRequiredViewAsType(source, R.id.rv_osha_log, "field 'rv_osha_log'", RecyclerView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_note_section = Utils.findRequiredViewAsType(source, R.id.ll_note_section, "field 'll_note_section'", LinearLayout.class);
    // The group and its two buttons are bound separately. rb_incident and rb_emp must both be
    // CustomLanguageRadioButton instances.
    target.rg_radio_btn = Utils.findRequiredViewAsType(source, R.id.rg_radio_btn, "field 'rg_radio_btn'", RadioGroup.class);
    target.rb_incident = Utils.findRequiredViewAsType(source, R.id.rb_incident, "field 'rb_incident'", CustomLanguageRadioButton.class);
    target.rb_emp = Utils.findRequiredViewAsType(source, R.id.rb_emp, "field 'rb_emp'", CustomLanguageRadioButton.class);
    // Both section containers are looked up, so the incident section and the write-up section must
    // both exist in the inflated layout.
    target.ll_edit_incident = Utils.findRequiredViewAsType(source, R.id.ll_edit_incident, "field 'll_edit_incident'", LinearLayout.class);
    target.ll_edit_write_ups = Utils.findRequiredViewAsType(source, R.id.ll_edit_write_ups, "field 'll_edit_write_ups'", LinearLayout.class);
    // From here to let_cost_code the write-up fields repeat several incident fields (date, time,
    // project, people notified, witnesses, notified date and time, description) under their own
    // ids. The two groups are therefore bound to separate views.
    target.let_write_up_date = Utils.findRequiredViewAsType(source, R.id.let_write_up_date, "field 'let_write_up_date'", LinearEditTextView.class);
    target.et_write_up_time = Utils.findRequiredViewAsType(source, R.id.et_write_up_time, "field 'et_write_up_time'", CustomEditText.class);
    target.let_discipline_type = Utils.findRequiredViewAsType(source, R.id.let_discipline_type, "field 'let_discipline_type'", LinearEditTextView.class);
    target.let_occurrence = Utils.findRequiredViewAsType(source, R.id.let_occurrence, "field 'let_occurrence'", LinearEditTextView.class);
    target.let_wu_project = Utils.findRequiredViewAsType(source, R.id.let_wu_project, "field 'let_wu_project'", LinearEditTextView.class);
    target.let_employee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'let_employee'", LinearEditTextView.class);
    target.let_wu_people_notified = Utils.findRequiredViewAsType(source, R.id.let_wu_people_notified, "field 'let_wu_people_notified'", LinearEditTextView.class);
    target.let_wu_witnesses = Utils.findRequiredViewAsType(source, R.id.let_wu_witnesses, "field 'let_wu_witnesses'", LinearEditTextView.class);
    target.let_wu_notified_date = Utils.findRequiredViewAsType(source, R.id.let_wu_notified_date, "field 'let_wu_notified_date'", LinearEditTextView.class);
    target.et_wu_notified_time = Utils.findRequiredViewAsType(source, R.id.et_wu_notified_time, "field 'et_wu_notified_time'", CustomEditText.class);
    target.mle_wu_description = Utils.findRequiredViewAsType(source, R.id.mle_wu_description, "field 'mle_wu_description'", MultiLineEditTextView.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
  }

  /**
   * Releases every view reference the constructor set, so the fragment stops holding views once
   * this is called.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local first so the instance field can be cleared before the view
    // fields are nulled.
    DetailsIncidentsMergeFragment target = this.target;
    // A repeated call throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 48 assignments mirror the constructor one for one. A field added to the constructor
    // without a matching null here would keep its view referenced after unbind.
    target.editSignatureView = null;
    target.let_incident = null;
    target.let_date = null;
    target.et_time = null;
    target.let_incident_type = null;
    target.let_project = null;
    target.let_people_involved = null;
    target.let_people_notified = null;
    target.let_witnesses = null;
    target.let_notified_date = null;
    target.et_notified_time = null;
    target.mle_incident_description = null;
    target.toggle_injury = null;
    target.ll_injury = null;
    target.mle_injury = null;
    target.toggle_acc_treatment = null;
    target.mle_accepted_treatment = null;
    target.toggle_t_to_h = null;
    target.mle_t_to_h = null;
    target.toggle_returned_to_work = null;
    target.mle_returned_to_work = null;
    target.mle_step_taken = null;
    target.toggle_osha_violation = null;
    target.mle_osha_violation = null;
    target.tv_add_osha = null;
    target.cv_osha_log = null;
    target.rv_osha_log = null;
    target.tv_created_by = null;
    target.editAttachmentView = null;
    target.editCommonNotes = null;
    target.ll_note_section = null;
    target.rg_radio_btn = null;
    target.rb_incident = null;
    target.rb_emp = null;
    target.ll_edit_incident = null;
    target.ll_edit_write_ups = null;
    target.let_write_up_date = null;
    target.et_write_up_time = null;
    target.let_discipline_type = null;
    target.let_occurrence = null;
    target.let_wu_project = null;
    target.let_employee = null;
    target.let_wu_people_notified = null;
    target.let_wu_witnesses = null;
    target.let_wu_notified_date = null;
    target.et_wu_notified_time = null;
    target.mle_wu_description = null;
    target.let_cost_code = null;
  }
}
