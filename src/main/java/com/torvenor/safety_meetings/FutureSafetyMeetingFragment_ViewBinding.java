/*
 * Wires the views of the future safety meeting layout into FutureSafetyMeetingFragment and
 * releases them again. The constructor looks up each view by id in the given root and casts it to
 * the field's type; ButterKnife's required lookup throws if a view is missing or has another type.
 * unbind reverses this, so it must follow a constructor call and may run only once per binding.
 */
package com.torvenor.safety_meetings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class FutureSafetyMeetingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private FutureSafetyMeetingFragment target;

    @UiThread
    public FutureSafetyMeetingFragment_ViewBinding(FutureSafetyMeetingFragment target, View source) {
        this.target = target;

        // Each string names the field in the error ButterKnife raises when the id is absent from
        // the inflated layout or the view is not of the requested class.
        target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
        target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
        target.letAttendees = Utils.findRequiredViewAsType(source, R.id.let_attendees, "field 'letAttendees'", LinearEditTextView.class);
        target.let_leader = Utils.findRequiredViewAsType(source, R.id.let_leader, "field 'let_leader'", LinearEditTextView.class);
        target.letTopicName = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'letTopicName'", LinearEditTextView.class);
        target.txtViewTopic = Utils.findRequiredViewAsType(source, R.id.txtViewTopic, "field 'txtViewTopic'", CustomTextView.class);
        target.rgMeetingType = Utils.findRequiredViewAsType(source, R.id.rgMeetingType, "field 'rgMeetingType'", RadioGroup.class);
        target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioButton.class);
        target.rbIndividual = Utils.findRequiredViewAsType(source, R.id.rbIndividual, "field 'rbIndividual'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FutureSafetyMeetingFragment target = this.target;
        // The reference is cleared before the fields so a repeated call fails fast with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the views be collected after the fragment's view is
        // destroyed.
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
