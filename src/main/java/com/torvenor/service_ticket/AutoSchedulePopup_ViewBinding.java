/*
 * Binds AutoSchedulePopup's views and click handlers in ButterKnife's generated style. The
 * constructor looks up each required view by id, sets the popup's fields and attaches debounced
 * listeners that forward date, time, proceed and cancel clicks. It keeps every clickable view so
 * unbind can detach the listeners and clear all references once.
 */
package com.torvenor.service_ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;

public class AutoSchedulePopup_ViewBinding implements Unbinder {
  private AutoSchedulePopup target;

  /**
   * Held only so unbind can remove their listeners; iv_date, iv_time, tv_proceed and tv_cancel
   * have no matching field on the popup.
   */
  private View tvDateView;
  private View tvTimeView;
  private View ivDateView;
  private View ivTimeView;
  private View tvProceedView;
  private View tvCancelView;

  public AutoSchedulePopup_ViewBinding( AutoSchedulePopup autoSchedulePopup) {
    // Binds against the dialog window's decor view, so it must run after setContentView; otherwise
    // the required lookups fail and throw.
    this(autoSchedulePopup,autoSchedulePopup.getWindow().getDecorView());
  }

  public AutoSchedulePopup_ViewBinding(final AutoSchedulePopup target,View source) {
    this.target = target;
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", CustomLanguageRadioButton.class);
    // tv_date is both a field and a click source, so it is found once, cast for the field and kept
    // as the same View for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onDateClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    this.tvDateView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still being handled, so one tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onTimeClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    this.tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    target.cb_do_not_show = Utils.findRequiredViewAsType(source, R.id.cb_do_not_show, "field 'cb_do_not_show'", CustomLanguageCheckBox.class);
    // The date icon shares onDateClick with tv_date, and iv_time below shares onTimeClick with
    // tv_time.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onDateClick'");
    this.ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onTimeClick'");
    this.ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'onProceedClick'");
    this.tvProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    this.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoSchedulePopup target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_date = null;
    target.rg_yes_no = null;
    target.rb_yes = null;
    target.tv_date = null;
    target.tv_time = null;
    target.cb_do_not_show = null;

    // Each listener is removed before its reference is dropped, so a bound view no longer calls
    // into the popup after unbinding.
    this.tvDateView.setOnClickListener(null);
    this.tvDateView = null;
    this.tvTimeView.setOnClickListener(null);
    this.tvTimeView = null;
    this.ivDateView.setOnClickListener(null);
    this.ivDateView = null;
    this.ivTimeView.setOnClickListener(null);
    this.ivTimeView = null;
    this.tvProceedView.setOnClickListener(null);
    this.tvProceedView = null;
    this.tvCancelView.setOnClickListener(null);
    this.tvCancelView = null;
  }
}
