/*
 * Binds only the future-meeting screen's cancel, title and save views from the window, and nulls
 * them again in unbind; a missing id makes the constructor throw.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FutureSafetyMeetingActivity_ViewBinding implements Unbinder {
  private FutureSafetyMeetingActivity target;

  public FutureSafetyMeetingActivity_ViewBinding(FutureSafetyMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FutureSafetyMeetingActivity_ViewBinding(FutureSafetyMeetingActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FutureSafetyMeetingActivity target = this.target;
    // Unbind is allowed once per binding object; binding again needs a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
  }
}
