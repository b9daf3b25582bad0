/*
 * Looks up the clock-out screen's views by resource id under one root view and assigns each one to
 * the matching activity field. It also wires the send control so that a tap calls the activity's
 * sendApproval method. All binding happens in the constructor. unbind later sets every field back
 * to null and detaches the listener, so the activity's fields are non-null only between the two
 * calls, and unbind may run only once.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;

public class ClockOutEmployeeTimeCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private ClockOutEmployeeTimeCardActivity target;

  /**
   * The activity has no field for the send view, so it is kept here only so unbind can remove the
   * click listener registered on it.
   */
  private View tvSend;

  /**
   * Searches from the window's decor view, so the content view must already be set; otherwise
   * every required lookup below fails.
   */
  public ClockOutEmployeeTimeCardActivity_ViewBinding(ClockOutEmployeeTimeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockOutEmployeeTimeCardActivity_ViewBinding(final ClockOutEmployeeTimeCardActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting its description string, when the
    // id is missing under source or the view is not of the requested class. A layout change that
    // drops or retypes one of these views therefore fails here. Fields assigned before the failing
    // line stay set, because nothing is rolled back.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.ll_injury = Utils.findRequiredViewAsType(source, R.id.ll_injury, "field 'll_injury'", LinearLayout.class);
    target.toggle_injury = Utils.findRequiredViewAsType(source, R.id.toggle_injury, "field 'toggle_injury'", YesNoToggleButton.class);
    target.imgToolTip1 = Utils.findRequiredViewAsType(source, R.id.imgToolTip1, "field 'imgToolTip1'", AppCompatImageView.class);
    target.mle_injury = Utils.findRequiredViewAsType(source, R.id.mle_injury, "field 'mle_injury'", ItemMultiLineEditTextView.class);
    target.ll_verify_time = Utils.findRequiredViewAsType(source, R.id.ll_verify_time, "field 'll_verify_time'", LinearLayout.class);
    target.toggle_verify = Utils.findRequiredViewAsType(source, R.id.toggle_verify, "field 'toggle_verify'", YesNoToggleButton.class);
    target.mle_verify_text = Utils.findRequiredViewAsType(source, R.id.mle_verify_text, "field 'mle_verify_text'", ItemMultiLineEditTextView.class);
    target.ll_create_daily_log = Utils.findRequiredViewAsType(source, R.id.ll_create_daily_log, "field 'll_create_daily_log'", LinearLayout.class);
    target.toggle_daily_log = Utils.findRequiredViewAsType(source, R.id.toggle_daily_log, "field 'toggle_daily_log'", YesNoToggleButton.class);
    target.ll_service_ticket = Utils.findRequiredViewAsType(source, R.id.ll_service_ticket, "field 'll_service_ticket'", LinearLayout.class);
    target.toggle_service_ticket = Utils.findRequiredViewAsType(source, R.id.toggle_service_ticket, "field 'toggle_service_ticket'", YesNoToggleButton.class);
    target.ll_notify_custome = Utils.findRequiredViewAsType(source, R.id.ll_notify_custome, "field 'll_notify_custome'", LinearLayout.class);
    target.toggle_notify_customer = Utils.findRequiredViewAsType(source, R.id.toggle_notify_customer, "field 'toggle_notify_customer'", YesNoToggleButton.class);
    target.mle_task_note = Utils.findRequiredViewAsType(source, R.id.mle_task_note, "field 'mle_task_note'", ItemMultiLineEditTextView.class);
    // llClockedOut is requested as LinearLayoutCompat while the other containers are LinearLayout,
    // so the layout must use that exact widget type for this id.
    target.llClockedOut = Utils.findRequiredViewAsType(source, R.id.llClockedOut, "field 'llClockedOut'", LinearLayoutCompat.class);
    target.customFieldsViewClockedOut = Utils.findRequiredViewAsType(source, R.id.customFieldsViewClockedOut, "field 'customFieldsViewClockedOut'", CustomFieldLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendApproval'");
    tvSend = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls sendApproval once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendApproval();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is cleared before anything else. A second call
    // then fails with the exception instead of silently nulling fields again.
    ClockOutEmployeeTimeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.ll_injury = null;
    target.toggle_injury = null;
    target.imgToolTip1 = null;
    target.mle_injury = null;
    target.ll_verify_time = null;
    target.toggle_verify = null;
    target.mle_verify_text = null;
    target.ll_create_daily_log = null;
    target.toggle_daily_log = null;
    target.ll_service_ticket = null;
    target.toggle_service_ticket = null;
    target.ll_notify_custome = null;
    target.toggle_notify_customer = null;
    target.mle_task_note = null;
    target.llClockedOut = null;
    target.customFieldsViewClockedOut = null;

    // Removing the listener lets the send view drop the anonymous listener, which holds the
    // activity through its captured target.
    tvSend.setOnClickListener(null);
    tvSend = null;
  }
}
