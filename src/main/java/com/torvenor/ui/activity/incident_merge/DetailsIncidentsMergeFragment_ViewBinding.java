/*
 * Binds the views of an incident details form into the fields of DetailsIncidentsMergeFragment via
 * Butterknife, and releases them in unbind(). One constructor pass binds two groups of inputs
 * together. The first is incident fields such as dates, times, people, yes/no toggles with their
 * text areas and an OSHA log list. The second sits under ll_edit_write_ups with wu-prefixed and
 * employee, discipline and occurrence fields, alongside a radio group and a container for each
 * group. The caller supplies the root view, so there is only the two-argument constructor, and
 * unbind() nulls all forty-eight fields exactly once after construction.
 */
package com.torvenor.ui.activity.incident_merge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

public class DetailsIncidentsMergeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind() clears it and uses its null state to detect a
   * repeated call.
   */
  private DetailsIncidentsMergeFragment target;

  /**
   * Has no one-argument form because a fragment is not searched through a window. The caller
   * passes the root to search, and every id below must exist somewhere beneath it.
   */
  public DetailsIncidentsMergeFragment_ViewBinding(DetailsIncidentsMergeFragment target, View source) {
    this.target = target;

    // editSignatureView is the first lookup, so a missing signature view aborts binding before any
    // form field is set. After any failed lookup, the fields assigned before it remain set on the
    // fragment.
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.let_incident = Utils.findRequiredViewAsType(source, R.id.let_incident, "field 'let_incident'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    // Dates are LinearEditTextView fields, while times are separate CustomEditText fields. Each
    // date and its time, such as let_date with et_time, are therefore two views with their own ids
    // and their own lookups.
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.let_incident_type = Utils.findRequiredViewAsType(source, R.id.let_incident_type, "field 'let_incident_type'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_people_involved = Utils.findRequiredViewAsType(source, R.id.let_people_involved, "field 'let_people_involved'", LinearEditTextView.class);
    target.let_people_notified = Utils.findRequiredViewAsType(source, R.id.let_people_notified, "field 'let_people_notified'", LinearEditTextView.class);
    target.let_witnesses = Utils.findRequiredViewAsType(source, R.id.let_witnesses, "field 'let_witnesses'", LinearEditTextView.class);
    target.let_notified_date = Utils.findRequiredViewAsType(source, R.id.let_notified_date, "field 'let_notified_date'", LinearEditTextView.class);
    target.et_notified_time = Utils.findRequiredViewAsType(source, R.id.et_notified_time, "field 'et_notified_time'", CustomEditText.class);
    target.mle_incident_description = Utils.findRequiredViewAsType(source, R.id.mle_incident_description, "field 'mle_incident_description'", MultiLineEditTextView.class);
    // Each YesNoToggleButton is paired by name with a MultiLineEditTextView: injury,
    // acc_treatment/accepted_treatment, t_to_h, returned_to_work and osha_violation. The binding
    // only stores them and sets up no link between a toggle and its text area.
    target.toggle_injury = Utils.findRequiredViewAsType(source, R.id.toggle_injury, "field 'toggle_injury'", YesNoToggleButton.class);
    // ll_injury is bound as its own LinearLayout alongside mle_injury, so the layout must hold
    // both the container and the text area.
    target.ll_injury = Utils.findRequiredViewAsType(source, R.id.ll_injury, "field 'll_injury'", LinearLayout.class);
    target.mle_injury = Utils.findRequiredViewAsType(source, R.id.mle_injury, "field 'mle_injury'", MultiLineEditTextView.class);
    target.toggle_acc_treatment = Utils.findRequiredViewAsType(source, R.id.toggle_acc_treatment, "field 'toggle_acc_treatment'", YesNoToggleButton.class);
    target.mle_accepted_treatment = Utils.findRequiredViewAsType(source, R.id.mle_accepted_treatment, "field 'mle_accepted_treatment'", MultiLineEditTextView.class);
    target.toggle_t_to_h = Utils.findRequiredViewAsType(source, R.id.toggle_t_to_h, "field 'toggle_t_to_h'", YesNoToggleButton.class);
    target.mle_t_to_h = Utils.findRequiredViewAsType(source, R.id.mle_t_to_h, "field 'mle_t_to_h'", MultiLineEditTextView.class);
    target.toggle_returned_to_work = Utils.findRequiredViewAsType(source, R.id.toggle_returned_to_work, "field 'toggle_returned_to_work'", YesNoToggleButton.class);
    target.mle_returned_to_work = Utils.findRequiredViewAsType(source, R.id.mle_returned_to_work, "field 'mle_returned_to_work'", MultiLineEditTextView.class);
    // mle_step_taken has no toggle bound beside it, unlike the text areas just above.
    target.mle_step_taken = Utils.findRequiredViewAsType(source, R.id.mle_step_taken, "field 'mle_step_taken'", MultiLineEditTextView.class);
    target.toggle_osha_violation = Utils.findRequiredViewAsType(source, R.id.toggle_osha_violation, "field 'toggle_osha_violation'", YesNoToggleButton.class);
    target.mle_osha_violation = Utils.findRequiredViewAsType(source, R.id.mle_osha_violation, "field 'mle_osha_violation'", MultiLineEditTextView.class);
    target.tv_add_osha = Utils.findRequiredViewAsType(source, R.id.tv_add_osha, "field 'tv_add_osha'", CustomTextView.class);
    // cv_osha_log is checked as a LinearLayout despite its prefix, since the check uses only the
    // class argument. rv_osha_log is stored as a RecyclerView and gets no adapter or layout
    // manager here.
    target.cv_osha_log = Utils.findRequiredViewAsType(source, R.id.cv_osha_log, "field 'cv_osha_log'", LinearLayout.class);
    target.rv_osha_log = Utils.findRequiredViewAsType(source, R.id.rv_osha_log, "field 'rv_osha_log'", RecyclerView.class);
    // tv_created_by and the attachment and notes views belong to neither group by name, but like
    // all others they must be present.
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_note_section = Utils.findRequiredViewAsType(source, R.id.ll_note_section, "field 'll_note_section'", LinearLayout.class);
    // The radio group, both radio buttons and both containers, ll_edit_incident and
    // ll_edit_write_ups, are bound in one pass. Because every lookup is required, the views of
    // both groups must be in the layout whichever group is in use.
    target.rg_radio_btn = Utils.findRequiredViewAsType(source, R.id.rg_radio_btn, "field 'rg_radio_btn'", RadioGroup.class);
    target.rb_incident = Utils.findRequiredViewAsType(source, R.id.rb_incident, "field 'rb_incident'", CustomLanguageRadioButton.class);
    target.rb_emp = Utils.findRequiredViewAsType(source, R.id.rb_emp, "field 'rb_emp'", CustomLanguageRadioButton.class);
    target.ll_edit_incident = Utils.findRequiredViewAsType(source, R.id.ll_edit_incident, "field 'll_edit_incident'", LinearLayout.class);
    target.ll_edit_write_ups = Utils.findRequiredViewAsType(source, R.id.ll_edit_write_ups, "field 'll_edit_write_ups'", LinearLayout.class);
    // From here the bound views carry write_up or wu names. Several repeat an incident field with
    // a wu prefix, such as let_wu_project beside let_project and let_wu_witnesses beside
    // let_witnesses, so code that touches one must use the right field.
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
    // let_cost_code is the last lookup. Only when it succeeds have all forty-eight fields been
    // assigned.
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so a second call finds null and throws
    // IllegalStateException.
    DetailsIncidentsMergeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were bound. Adding a view to the constructor needs a
    // matching line here, or the fragment keeps that view after unbinding.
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
