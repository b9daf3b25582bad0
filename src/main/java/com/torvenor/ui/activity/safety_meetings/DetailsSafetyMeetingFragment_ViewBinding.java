/*
 * Fills the meeting-details fragment's twelve view fields from a view tree passed in, and nulls
 * the same twelve fields in unbind. There is no single-argument constructor, so the caller must
 * supply a view that already contains every one of these ids. Binding must come after that view is
 * inflated, and unbind before it is dropped, or the fragment would read views that are missing or
 * no longer shown.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class DetailsSafetyMeetingFragment_ViewBinding implements Unbinder {
  private DetailsSafetyMeetingFragment target;

  public DetailsSafetyMeetingFragment_ViewBinding(DetailsSafetyMeetingFragment target,
      View source) {
    this.target = target;

    // Ids and field names differ here, e.g. R.id.let_date fills letDate; the quoted name is what
    // the error reports, so it should follow the field when renaming.
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.let_meeting_leader = Utils.findRequiredViewAsType(source, R.id.let_meeting_leader, "field 'let_meeting_leader'", LinearEditTextView.class);
    target.letAttendees = Utils.findRequiredViewAsType(source, R.id.let_attendees, "field 'letAttendees'", LinearEditTextView.class);
    target.letTopicName = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'letTopicName'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.tvAddSignatures = Utils.findRequiredViewAsType(source, R.id.tv_add_signatures, "field 'tvAddSignatures'", CustomTextView.class);
    target.tv_mark_complete = Utils.findRequiredViewAsType(source, R.id.tv_mark_complete, "field 'tv_mark_complete'", CustomTextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.txtViewTopic = Utils.findRequiredViewAsType(source, R.id.txtViewTopic, "field 'txtViewTopic'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The member is copied to a local and nulled before the fields are cleared, so a second unbind
    // hits the null check and throws rather than silently repeating.
    DetailsSafetyMeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letDate = null;
    target.et_time = null;
    target.letProject = null;
    target.let_meeting_leader = null;
    target.letAttendees = null;
    target.letTopicName = null;
    target.editCommonNotes = null;
    target.editAttachmentView = null;
    target.tvAddSignatures = null;
    target.tv_mark_complete = null;
    target.tvCreatedBy = null;
    target.txtViewTopic = null;
  }
}
