/*
 * Connects ChangeProjectCrewCardActivity's fields to views in its layout and wires the modify
 * button. The one-argument constructor uses the window's decor view as the root to search. Each
 * required lookup fails if its id is absent or has a different view type. unbind reverses every
 * assignment and may run only once.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;

public class ChangeProjectCrewCardActivity_ViewBinding implements Unbinder {
  private ChangeProjectCrewCardActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f090ef8;

  public ChangeProjectCrewCardActivity_ViewBinding(ChangeProjectCrewCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeProjectCrewCardActivity_ViewBinding(final ChangeProjectCrewCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CustomEditText.class);
    target.et_code_cost = Utils.findRequiredViewAsType(source, R.id.et_code_cost, "field 'et_code_cost'", CustomEditText.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.ll_code_cost = Utils.findRequiredViewAsType(source, R.id.ll_code_cost, "field 'll_code_cost'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'modify'");
    view7f090ef8 = view;
    // The debouncing listener ignores rapid repeat taps, so modify is not triggered twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeProjectCrewCardActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.et_project = null;
    target.et_code_cost = null;
    target.ll_project = null;
    target.ll_code_cost = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view7f090ef8.setOnClickListener(null);
    view7f090ef8 = null;
  }
}
