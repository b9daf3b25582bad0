/*
 * Binds AutoSchedulePopup's date, time and confirmation views and sends their taps to the popup's
 * handlers. Six views go into the popup's fields, and six clickable views each get a listener: the
 * date text and date icon both call onDateClick, the time text and time icon both call
 * onTimeClick, and proceed and cancel call their own handlers. The clickable views are also kept
 * here so unbind can detach every listener and clear every field.
 */
package com.torvenor.ui.popups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class AutoSchedulePopup_ViewBinding implements Unbinder {
  private AutoSchedulePopup target;

  /**
   * These are kept only so unbind can remove the listeners; the two icons, proceed and cancel have
   * no field on the popup.
   */
  private View viewTvDate;
  private View viewTvTime;
  private View viewIvDate;
  private View viewIvTime;
  private View viewTvProceed;
  private View viewTvCancel;

  @UiThread
  public AutoSchedulePopup_ViewBinding(AutoSchedulePopup target) {
    // With no root given, views are searched in the popup window's decor view, so the popup's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoSchedulePopup_ViewBinding(final AutoSchedulePopup target, View source) {
    this.target = target;

    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.rg_yes_no = Utils.findRequiredViewAsType(source, R.id.rg_yes_no, "field 'rg_yes_no'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", CustomLanguageRadioButton.class);
    View view;
    // findRequiredView and then castView split the lookup so one view can be both a field and a
    // click target; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onDateClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    viewTvDate = view;
    // DebouncingOnClickListener ignores further taps until a reset it posts to the main thread has
    // run, so a quick double tap calls onDateClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onTimeClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    target.cb_do_not_show = Utils.findRequiredViewAsType(source, R.id.cb_do_not_show, "field 'cb_do_not_show'", CustomLanguageCheckBox.class);
    // The date icon has no field and calls the same handler as the date text, so tapping either
    // one behaves alike.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onDateClick'");
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onTimeClick'");
    viewIvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    // proceed and cancel are bound only as click targets, each to its own handler.
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'onProceedClick'");
    viewTvProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSchedulePopup target = this.target;
    // A second call throws, because the views stored for clearing would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_date = null;
    target.rg_yes_no = null;
    target.rb_yes = null;
    target.tv_date = null;
    target.tv_time = null;
    target.cb_do_not_show = null;

    // Removing the listeners breaks the link from each view to the popup that the anonymous
    // listeners hold through target.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewIvTime.setOnClickListener(null);
    viewIvTime = null;
    viewTvProceed.setOnClickListener(null);
    viewTvProceed = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
