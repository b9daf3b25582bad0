/*
 * Finds each view of an employee row by its resource id inside the given root view and stores it
 * in the matching field of the adapter's ViewHolder. unbind later sets the same fields back to
 * null. The constructor fills all fifteen fields at once. unbind may run only once after that,
 * because a second call finds no target and throws.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.custom_widget.LinearMultiLineEditTextView;

public class CrewSheetEmployeeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CrewSheetEmployeeRvAdapter.ViewHolder target;

  /**
   * source is the row's root view, and every lookup searches inside it, so it must be the inflated
   * row layout.
   */
  public CrewSheetEmployeeRvAdapter$ViewHolder_ViewBinding(CrewSheetEmployeeRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing from the layout or the view is not of the named class.
    // The quoted text names the field in that error.
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
    target.let_employee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'let_employee'", LinearEditTextView.class);
    target.let_clock_in = Utils.findRequiredViewAsType(source, R.id.let_clock_in, "field 'let_clock_in'", LinearEditTextView.class);
    target.et_clock_out = Utils.findRequiredViewAsType(source, R.id.et_clock_out, "field 'et_clock_out'", CustomEditText.class);
    target.let_total_hour = Utils.findRequiredViewAsType(source, R.id.let_total_hour, "field 'let_total_hour'", LinearMaskEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.let_notes = Utils.findRequiredViewAsType(source, R.id.let_notes, "field 'let_notes'", LinearMultiLineEditTextView.class);
    target.iv_arrow_in = Utils.findRequiredViewAsType(source, R.id.iv_arrow_in, "field 'iv_arrow_in'", AppCompatImageView.class);
    target.iv_arrow_out = Utils.findRequiredViewAsType(source, R.id.iv_arrow_out, "field 'iv_arrow_out'", AppCompatImageView.class);
    target.ll_injury = Utils.findRequiredViewAsType(source, R.id.ll_injury, "field 'll_injury'", LinearLayout.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", CustomTextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", CustomTextView.class);
    target.tv_label_injured = Utils.findRequiredViewAsType(source, R.id.tv_label_injured, "field 'tv_label_injured'", CustomTextView.class);
  }

  /**
   * Clears the holder's view references so they are not kept after the binding is released.
   */
  @Override
  public void unbind() {
    // The holder is copied into a local before the field is nulled, so the method can mark the
    // binding as released and still clear that holder's views.
    CrewSheetEmployeeRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteItem = null;
    target.let_employee = null;
    target.let_clock_in = null;
    target.et_clock_out = null;
    target.let_total_hour = null;
    target.let_project = null;
    target.let_cost_code = null;
    target.let_tags = null;
    target.let_notes = null;
    target.iv_arrow_in = null;
    target.iv_arrow_out = null;
    target.ll_injury = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.tv_label_injured = null;
  }
}
