/*
 * Assigns the views of DetailsSafetyMeetingFragment from a supplied root view and releases them on
 * unbind. There is no single-argument constructor, so the caller passes the fragment's inflated
 * view as source. Several fields use camel-case names while their layout ids use underscores; for
 * example, letDate is found by let_date. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.torvenor.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

/**
 * Unbinder class for {@link DetailsSafetyMeetingFragment}
 * Bind the views from layout file , Declaration is in layout file.
 */
public class DetailsSafetyMeetingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Afterwards it is null, which marks the bindings as cleared.
     */
    private DetailsSafetyMeetingFragment target;

    /**
     * Must run after the fragment's layout is inflated, since every id listed below has to exist
     * under source.
     */
    public DetailsSafetyMeetingFragment_ViewBinding(DetailsSafetyMeetingFragment target, View source) {
        this.target = target;

        // Lookups throw if an id is absent or belongs to a view of another class. A layout missing
        // any of these twelve views therefore fails here, rather than later with a null field.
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
        DetailsSafetyMeetingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the fields are cleared, so the check above rejects any later unbind.
        this.target = null;

        // Each field becomes null here, so the fragment must not touch these views after unbind.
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
