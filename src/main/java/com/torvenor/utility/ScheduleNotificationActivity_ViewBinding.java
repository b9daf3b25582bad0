/*
 * Binds the schedule-notification screen's views and click handler to its target. The constructor
 * fills three fields and attaches a listener to the send view that calls the target's
 * sendApproval(). unbind() nulls the fields and detaches that listener. It can run only once per
 * binding.
 */
package com.torvenor.utility;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ScheduleNotificationActivity_ViewBinding implements Unbinder {
  private ScheduleNotificationActivity target;

  /**
   * The send view is kept here only so unbind() can detach its listener, since no field on the
   * target holds it.
   */
  private View tvSendView;

  public ScheduleNotificationActivity_ViewBinding(ScheduleNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleNotificationActivity_ViewBinding(final ScheduleNotificationActivity target,
      View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.cb_employee = Utils.findRequiredViewAsType(source, R.id.cb_employee, "field 'cb_employee'", CheckBox.class);
    target.cb_contractor = Utils.findRequiredViewAsType(source, R.id.cb_contractor, "field 'cb_contractor'", CheckBox.class);
    // This view is required only for its click handler, so it is looked up without a type check.
    View view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendApproval'");
    tvSendView = view;
    // A debouncing listener drops extra clicks that arrive before the next frame, so rapid taps do
    // not call sendApproval() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendApproval();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.cb_employee = null;
    target.cb_contractor = null;

    // Removing the listener breaks its hold on the target, which the anonymous class captured as a
    // final parameter.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
