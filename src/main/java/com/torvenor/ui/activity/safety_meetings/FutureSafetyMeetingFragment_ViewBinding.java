/*
 * Binds the future-meeting fragment's nine views from the view passed in, including a meeting-type
 * radio group and its two radio buttons, and nulls them all in unbind. The group and both buttons
 * are looked up separately, so each must exist under source with the stated class. No
 * single-argument constructor exists, so the caller must supply the already inflated view tree.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class FutureSafetyMeetingFragment_ViewBinding implements Unbinder {
  private FutureSafetyMeetingFragment target;

  public FutureSafetyMeetingFragment_ViewBinding(FutureSafetyMeetingFragment target, View source) {
    this.target = target;

    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
    target.letAttendees = Utils.findRequiredViewAsType(source, R.id.let_attendees, "field 'letAttendees'", LinearEditTextView.class);
    target.let_leader = Utils.findRequiredViewAsType(source, R.id.let_leader, "field 'let_leader'", LinearEditTextView.class);
    target.letTopicName = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'letTopicName'", LinearEditTextView.class);
    target.txtViewTopic = Utils.findRequiredViewAsType(source, R.id.txtViewTopic, "field 'txtViewTopic'", CustomTextView.class);
    // RadioGroup and RadioButton are framework types, so a subclass used in the layout still
    // passes the type check.
    target.rgMeetingType = Utils.findRequiredViewAsType(source, R.id.rgMeetingType, "field 'rgMeetingType'", RadioGroup.class);
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioButton.class);
    target.rbIndividual = Utils.findRequiredViewAsType(source, R.id.rbIndividual, "field 'rbIndividual'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FutureSafetyMeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member first means a repeated unbind throws instead of clearing fields twice.
    this.target = null;

    target.letDate = null;
    target.et_time = null;
    target.letAttendees = null;
    target.let_leader = null;
    target.letTopicName = null;
    target.txtViewTopic = null;
    target.rgMeetingType = null;
    target.rbGroup = null;
    target.rbIndividual = null;
  }
}
