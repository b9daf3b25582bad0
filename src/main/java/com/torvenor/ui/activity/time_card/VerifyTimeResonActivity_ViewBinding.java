/*
 * Binds the cancel control and the message field of the verify-time reason screen, and sends taps
 * on tv_send to the activity's sendApproval. unbind clears both fields and the listener, and
 * throws if called twice.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class VerifyTimeResonActivity_ViewBinding implements Unbinder {
  private VerifyTimeResonActivity target;

  /**
   * The send view is kept only so unbind can detach its listener.
   */
  private View tvSend;

  public VerifyTimeResonActivity_ViewBinding(VerifyTimeResonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyTimeResonActivity_ViewBinding(final VerifyTimeResonActivity target, View source) {
    this.target = target;

    View view;
    // cancel is only assigned here; any click handling for it must be set by the activity.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.cb_message = Utils.findRequiredViewAsType(source, R.id.cb_message, "field 'cb_message'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendApproval'");
    tvSend = view;
    // Rapid repeat taps are debounced, so sendApproval runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendApproval();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyTimeResonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.cb_message = null;

    // Removing the listener releases the listener's captured reference to the activity.
    tvSend.setOnClickListener(null);
    tvSend = null;
  }
}
