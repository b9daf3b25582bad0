/*
 * Binds the individual safety-meeting fragment's thirteen views from a given view tree into its
 * fields and releases them in unbind. Besides the date, time, project, attendee and topic fields
 * it binds a signature view, a terms checkbox and a LinearLayout held as llTerm, so the layout
 * must provide all of these ids. Every lookup runs in the constructor in order; if one fails, the
 * fields assigned before it stay set.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

public class IndividualSafetyMeetingFragment_ViewBinding implements Unbinder {
  private IndividualSafetyMeetingFragment target;

  public IndividualSafetyMeetingFragment_ViewBinding(IndividualSafetyMeetingFragment target,
      View source) {
    // If any lookup below throws, no binding object reaches the caller, so unbind cannot clear the
    // fields already assigned.
    this.target = target;

    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.letAttendees = Utils.findRequiredViewAsType(source, R.id.let_attendees, "field 'letAttendees'", LinearEditTextView.class);
    target.letTopicName = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'letTopicName'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.txtViewTopic = Utils.findRequiredViewAsType(source, R.id.txtViewTopic, "field 'txtViewTopic'", CustomTextView.class);
    // CheckBox is a framework type, so a subclass in the layout still passes the type check.
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    target.tv_mark_complete = Utils.findRequiredViewAsType(source, R.id.tv_mark_complete, "field 'tv_mark_complete'", CustomTextView.class);
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.llTerm, "field 'llTerm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndividualSafetyMeetingFragment target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letDate = null;
    target.et_time = null;
    target.letProject = null;
    target.letAttendees = null;
    target.letTopicName = null;
    target.editCommonNotes = null;
    target.editAttachmentView = null;
    target.editSignatureView = null;
    target.tvCreatedBy = null;
    target.txtViewTopic = null;
    target.cbTerms = null;
    target.tv_mark_complete = null;
    target.llTerm = null;
  }
}
