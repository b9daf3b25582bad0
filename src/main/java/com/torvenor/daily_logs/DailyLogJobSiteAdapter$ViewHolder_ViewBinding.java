/*
 * Connects each widget field of a DailyLogJobSiteAdapter.ViewHolder to its view in a row layout,
 * and clears those references again. The constructor looks up the six views by resource id under
 * the given source view and stores them on the target holder. unbind() releases the holder's
 * references so the view tree is no longer held through the binding. unbind() works once per
 * binding.
 */
package com.torvenor.daily_logs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.custom_widget.LinearMultiLineEditTextView;

public class DailyLogJobSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyLogJobSiteAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent from the source layout or the view has
   * another type, so a layout lacking any of these six ids fails at construction.
   */
  @UiThread
  public DailyLogJobSiteAdapter$ViewHolder_ViewBinding(DailyLogJobSiteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
    target.tv_emp_name = Utils.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tv_emp_name'", CustomTextView.class);
    target.let_emp_id = Utils.findRequiredViewAsType(source, R.id.let_emp_id, "field 'let_emp_id'", LinearEditTextView.class);
    target.let_hour_on_site = Utils.findRequiredViewAsType(source, R.id.let_hour_on_site, "field 'let_hour_on_site'", LinearMaskEditTextView.class);
    target.let_total_hour = Utils.findRequiredViewAsType(source, R.id.let_total_hour, "field 'let_total_hour'", LinearEditTextView.class);
    target.let_work_notes = Utils.findRequiredViewAsType(source, R.id.let_work_notes, "field 'let_work_notes'", LinearMultiLineEditTextView.class);
  }

  /**
   * After this call the stored target is null, so a second call reaches the IllegalStateException;
   * each field set in the constructor is nulled here.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyLogJobSiteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteItem = null;
    target.tv_emp_name = null;
    target.let_emp_id = null;
    target.let_hour_on_site = null;
    target.let_total_hour = null;
    target.let_work_notes = null;
  }
}
