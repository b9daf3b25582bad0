/*
 * Connects the clock-out activity's fields and its send action to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, assigns it to the
 * activity field, and attaches a debounced click listener on the send view that calls the
 * activity's sendApproval. unbind() clears the fields and detaches that listener, and it can
 * succeed only once.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;

public class ClockOutEmployeeTimeCardActivity_ViewBinding implements Unbinder {
  private ClockOutEmployeeTimeCardActivity target;

  /**
   * Kept so unbind() can remove the click listener it installed, which the activity fields alone
   * would not allow.
   */
  private View sendApprovalView;

  public ClockOutEmployeeTimeCardActivity_ViewBinding(ClockOutEmployeeTimeCardActivity target) {
    // Searches the whole window through its decor view, which is what the activity's
    // ButterKnife.bind(this) relies on.
    this(target, target.getWindow().getDecorView());
  }

  public ClockOutEmployeeTimeCardActivity_ViewBinding(final ClockOutEmployeeTimeCardActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type makes the constructor throw, so the layout must contain
    // every one of these views.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.ll_injury = Utils.findRequiredViewAsType(source, R.id.ll_injury, "field 'll_injury'", LinearLayout.class);
    target.toggle_injury = Utils.findRequiredViewAsType(source, R.id.toggle_injury, "field 'toggle_injury'", YesNoToggleButton.class);
    target.mle_injury = Utils.findRequiredViewAsType(source, R.id.mle_injury, "field 'mle_injury'", ItemMultiLineEditTextView.class);
    target.ll_verify_time = Utils.findRequiredViewAsType(source, R.id.ll_verify_time, "field 'll_verify_time'", LinearLayout.class);
    target.toggle_verify = Utils.findRequiredViewAsType(source, R.id.toggle_verify, "field 'toggle_verify'", YesNoToggleButton.class);
    target.mle_verify_text = Utils.findRequiredViewAsType(source, R.id.mle_verify_text, "field 'mle_verify_text'", ItemMultiLineEditTextView.class);
    target.ll_create_daily_log = Utils.findRequiredViewAsType(source, R.id.ll_create_daily_log, "field 'll_create_daily_log'", LinearLayout.class);
    target.toggle_daily_log = Utils.findRequiredViewAsType(source, R.id.toggle_daily_log, "field 'toggle_daily_log'", YesNoToggleButton.class);
    target.ll_service_ticket = Utils.findRequiredViewAsType(source, R.id.ll_service_ticket, "field 'll_service_ticket'", LinearLayout.class);
    target.toggle_service_ticket = Utils.findRequiredViewAsType(source, R.id.toggle_service_ticket, "field 'toggle_service_ticket'", YesNoToggleButton.class);
    target.mle_task_note = Utils.findRequiredViewAsType(source, R.id.mle_task_note, "field 'mle_task_note'", ItemMultiLineEditTextView.class);
    // Only presence is checked here, because the send view is used just as a click target and is
    // not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendApproval'");
    sendApprovalView = view;
    // The debouncing listener ignores a rapid repeat click, so one tap leads to a single
    // sendApproval call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendApproval();
      }
    });
  }

  @Override
  public void unbind() {
    ClockOutEmployeeTimeCardActivity target = this.target;
    // A second call fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.ll_injury = null;
    target.toggle_injury = null;
    target.mle_injury = null;
    target.ll_verify_time = null;
    target.toggle_verify = null;
    target.mle_verify_text = null;
    target.ll_create_daily_log = null;
    target.toggle_daily_log = null;
    target.ll_service_ticket = null;
    target.toggle_service_ticket = null;
    target.mle_task_note = null;

    // The listener is detached before the reference is dropped, so later taps cannot reach the
    // unbound activity.
    sendApprovalView.setOnClickListener(null);
    sendApprovalView = null;
  }
}
