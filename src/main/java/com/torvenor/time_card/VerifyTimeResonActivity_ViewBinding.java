/*
 * Butter Knife binding for VerifyTimeResonActivity. The constructor finds the cancel label and the
 * message field in the view tree and assigns them to the activity. It also makes the send view
 * call sendApproval through a debouncing click listener. unbind clears those references and the
 * listener, and it may run only once.
 */
package com.torvenor.time_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;

public class VerifyTimeResonActivity_ViewBinding implements Unbinder {
  private VerifyTimeResonActivity target;

  /**
   * Kept so that unbind can detach the click listener from the send view.
   */
  private View view7f090f85;

  public VerifyTimeResonActivity_ViewBinding(VerifyTimeResonActivity target) {
    // The window's decor view is used as the root, so the lookups search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyTimeResonActivity_ViewBinding(final VerifyTimeResonActivity target, View source) {
    this.target = target;

    View view;
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.cb_message = Utils.findRequiredViewAsType(source, R.id.cb_message, "field 'cb_message'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendApproval'");
    view7f090f85 = view;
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
    // A second call finds target already null and throws, so views are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.cb_message = null;

    view7f090f85.setOnClickListener(null);
    view7f090f85 = null;
  }
}
