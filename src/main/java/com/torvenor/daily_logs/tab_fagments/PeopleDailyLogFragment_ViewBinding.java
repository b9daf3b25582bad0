/*
 * Looks up thirteen views of the people daily-log layout in a root view and assigns them to fields
 * of a PeopleDailyLogFragment. The views are one YesNoToggleButton, two MultiLineEditTextViews,
 * one LinearEditTextView, two ListViews, one RecyclerView, three LinearLayouts, a CardView, an
 * AppCompatImageView and a CustomTextView. unbind nulls each of the same fields once, and a second
 * call throws.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class PeopleDailyLogFragment_ViewBinding implements Unbinder {
    private PeopleDailyLogFragment target;

    public PeopleDailyLogFragment_ViewBinding(PeopleDailyLogFragment target, View source) {
        this.target = target;

        // Each required lookup throws with a message naming the field when the id is absent from
        // source or the view is not of the requested class. All thirteen views must therefore
        // exist in the inflated layout before the fragment is bound.
        target.toggleVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.toggle_visitor_onsite, "field 'toggleVisitorOnsite'", YesNoToggleButton.class);
        target.mleVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.mle_visitor_onsite, "field 'mleVisitorOnsite'", MultiLineEditTextView.class);
        target.llVisitorOnsite = Utils.findRequiredViewAsType(source, R.id.ll_visitor_onsite, "field 'llVisitorOnsite'", LinearLayout.class);
        target.mleEmployeeWorkNotes = Utils.findRequiredViewAsType(source, R.id.mle_employee_work_notes, "field 'mleEmployeeWorkNotes'", MultiLineEditTextView.class);
        target.timeCardList = Utils.findRequiredViewAsType(source, R.id.timeCardList, "field 'timeCardList'", ListView.class);
        target.ll_emp_clocked_in = Utils.findRequiredViewAsType(source, R.id.ll_emp_clocked_in, "field 'll_emp_clocked_in'", LinearLayout.class);
        target.iv_add_sub_on_jobsite = Utils.findRequiredViewAsType(source, R.id.iv_add_sub_on_jobsite, "field 'iv_add_sub_on_jobsite'", AppCompatImageView.class);
        // rv_sub_on_site is the only RecyclerView here, while timeCardList and corTimeCardList are
        // ListViews. Adapters set on them by the fragment must match those types.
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
        // The check runs before anything is cleared, so a repeat call leaves the fragment's fields
        // untouched and throws. The local copy keeps the fragment reachable for nulling after
        // this.target is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
