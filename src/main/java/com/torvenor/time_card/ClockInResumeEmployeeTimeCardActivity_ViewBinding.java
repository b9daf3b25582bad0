/*
 * Binds the clock-in/resume time card screen's views to its activity fields and releases them
 * again. The constructor looks up each required view by id in the source view, casts it to the
 * declared widget type and assigns it to the matching field. unbind() nulls those same fields and
 * may run only once per binding, so the constructor must run before it.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

/**
 * Holds the activity only between construction and the first unbind(), and never sets the target
 * again, so one instance serves one bind cycle.
 */
public class ClockInResumeEmployeeTimeCardActivity_ViewBinding implements Unbinder {
    private ClockInResumeEmployeeTimeCardActivity target;

    public ClockInResumeEmployeeTimeCardActivity_ViewBinding(ClockInResumeEmployeeTimeCardActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ClockInResumeEmployeeTimeCardActivity_ViewBinding(ClockInResumeEmployeeTimeCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a CustomTextView; the quoted
        // field name only labels that error.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CustomTextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CustomTextView.class);
        target.txtModifyST = Utils.findRequiredViewAsType(source, R.id.txtModifyST, "field 'txtModifyST'", CustomTextView.class);
        target.txtModifyProject = Utils.findRequiredViewAsType(source, R.id.txtModifyProject, "field 'txtModifyProject'", CustomTextView.class);
        target.txtModifyCostCode = Utils.findRequiredViewAsType(source, R.id.txtModifyCostCode, "field 'txtModifyCostCode'", CustomTextView.class);
        target.ll_modify_st = Utils.findRequiredViewAsType(source, R.id.ll_modify_st, "field 'll_modify_st'", LinearLayout.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClockInResumeEmployeeTimeCardActivity target = this.target;
        // A second unbind() on the same binding fails here instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding stops
        // referring to the activity.
        this.target = null;

        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.btn1 = null;
        target.btn2 = null;
        target.txtModifyST = null;
        target.txtModifyProject = null;
        target.txtModifyCostCode = null;
        target.ll_modify_st = null;
        target.ll_project = null;
    }
}
