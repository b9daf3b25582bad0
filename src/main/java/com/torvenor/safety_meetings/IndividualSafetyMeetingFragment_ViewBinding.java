/*
 * Binds the fragment's view fields to the views with matching ids under a root view, and later
 * clears those fields again. The constructor does all the lookups at once. After that, unbind must
 * be called exactly once; a second call throws.
 */
package com.torvenor.safety_meetings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.signature.EditSignatureView;

public class IndividualSafetyMeetingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private IndividualSafetyMeetingFragment target;

  /**
   * Each lookup uses Butter Knife's required variant, which throws IllegalStateException if the id
   * is absent under source or the view is not of the stated class, so a layout without one of
   * these ids fails here at bind time.
   */
  public IndividualSafetyMeetingFragment_ViewBinding(IndividualSafetyMeetingFragment target,
      View source) {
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
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    target.tv_mark_complete = Utils.findRequiredViewAsType(source, R.id.tv_mark_complete, "field 'tv_mark_complete'", CustomTextView.class);
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.llTerm, "field 'llTerm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndividualSafetyMeetingFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that may already
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment even while the fields are being nulled.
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
