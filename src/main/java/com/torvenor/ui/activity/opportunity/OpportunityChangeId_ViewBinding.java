/*
 * Connects an OpportunityChangeId window to its views: the constructor finds the id edit text and
 * wires the submit and close views to the target's click handlers, and unbind reverses both steps.
 * The binding keeps the two clicked views so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.torvenor.ui.activity.opportunity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public class OpportunityChangeId_ViewBinding implements Unbinder {
  private OpportunityChangeId target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View tvSubmit;

  private View tvClose;

  public OpportunityChangeId_ViewBinding(OpportunityChangeId target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpportunityChangeId_ViewBinding(final OpportunityChangeId target, View source) {
    this.target = target;

    target.et_opportunity_id = Utils.findRequiredViewAsType(source, R.id.et_opportunity_id, "field 'et_opportunity_id'", CustomEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    tvSubmit = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    tvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    OpportunityChangeId target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_opportunity_id = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
    tvClose.setOnClickListener(null);
    tvClose = null;
  }
}
