/*
 * Binds the thirteen views that PeopleDailyLogFragment uses for visitors on site, employee work
 * notes, time card lists and subcontractors on the jobsite, assigning each one directly to a
 * fragment field. Every lookup runs once, in the constructor, against the inflated root passed in
 * as source. unbind is the matching teardown: it nulls the same thirteen fields and can run only
 * once per binding instance.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class PeopleDailyLogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; this field is the only state the binding keeps.
   */
  private PeopleDailyLogFragment target;

  public PeopleDailyLogFragment_ViewBinding(PeopleDailyLogFragment target, View source) {
    this.target = target;

    // The ids are resolved in the order written. If one of them is absent or its view has the
    // wrong class, ButterKnife throws at that line, and the fields assigned before it keep their
    // values.
    target.toggleVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.toggle_visitor_onsite, "field 'toggleVisitorOnsite'", YesNoToggleButton.class);
    target.mleVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.mle_visitor_onsite, "field 'mleVisitorOnsite'", MultiLineEditTextView.class);
    target.llVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.ll_visitor_onsite, "field 'llVisitorOnsite'", LinearLayout.class);
    target.mleEmployeeWorkNotes = Utils.findRequiredViewAsType(source, R.id.mle_employee_work_notes, "field 'mleEmployeeWorkNotes'", MultiLineEditTextView.class);
    target.timeCardList = Utils.findRequiredViewAsType(source, R.id.timeCardList, "field 'timeCardList'", ListView.class);
    target.ll_emp_clocked_in = Utils.findRequiredViewAsType(source, R.id.ll_emp_clocked_in, "field 'll_emp_clocked_in'", LinearLayout.class);
    target.iv_add_sub_on_jobsite = Utils.findRequiredViewAsType(source, R.id.iv_add_sub_on_jobsite, "field 'iv_add_sub_on_jobsite'", AppCompatImageView.class);
    // Only this field is typed as a RecyclerView; the other lists here are plain ListViews, so a
    // maintainer swapping one for the other must change the class argument to match the layout.
    target.rv_sub_on_site = Utils.findRequiredViewAsType(source, R.id.rv_sub_on_site, "field 'rv_sub_on_site'", RecyclerView.class);
    target.letEmpOnSite = Utils.findRequiredViewAsType(source, R.id.let_emp_on_site, "field 'letEmpOnSite'", LinearEditTextView.class);
    target.cardSubsOnJobsite = Utils.findRequiredViewAsType(source, R.id.card_subs_on_Jobsite, "field 'cardSubsOnJobsite'", CardView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.ll_con_time_card = Utils.findRequiredViewAsType(source, R.id.ll_con_time_card, "field 'll_con_time_card'", LinearLayout.class);
    target.corTimeCardList = Utils.findRequiredViewAsType(source, R.id.corTimeCardList, "field 'corTimeCardList'", ListView.class);
  }

  @Override
  public void unbind() {
    PeopleDailyLogFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.toggleVisitorOnsite = null;
    target.mleVisitorOnsite = null;
    target.llVisitorOnsite = null;
    target.mleEmployeeWorkNotes = null;
    target.timeCardList = null;
    target.ll_emp_clocked_in = null;
    target.iv_add_sub_on_jobsite = null;
    target.rv_sub_on_site = null;
    target.letEmpOnSite = null;
    target.cardSubsOnJobsite = null;
    target.tvCreatedBy = null;
    target.ll_con_time_card = null;
    target.corTimeCardList = null;
  }
}
