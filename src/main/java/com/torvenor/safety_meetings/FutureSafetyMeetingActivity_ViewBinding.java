/*
 * Butter Knife binding that finds the cancel, title and Save views in a root view and assigns them
 * to a FutureSafetyMeetingActivity. unbind sets those fields back to null.
 */
package com.torvenor.safety_meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class FutureSafetyMeetingActivity_ViewBinding implements Unbinder {
  private FutureSafetyMeetingActivity target;

  public FutureSafetyMeetingActivity_ViewBinding(FutureSafetyMeetingActivity target) {
    // By default the lookup searches the activity window's decor view.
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
    // unbind may run only once; after target is cleared, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
  }
}
