/*
 * Attaches fifteen views of ClockInResumeEmployeeTimeCardActivity's layout to that activity's
 * fields and detaches them again. Construction looks up each id under a root view, checks the
 * view's class and assigns it into the target; unbind forgets the target and nulls each of those
 * fields. No click listeners are set here, so unbind has nothing else to release. The layout must
 * be in place before construction, and unbind may be called only once.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ClockInResumeEmployeeTimeCardActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; its null value is how a repeated unbind is detected.
     */
    private ClockInResumeEmployeeTimeCardActivity target;

    public ClockInResumeEmployeeTimeCardActivity_ViewBinding(ClockInResumeEmployeeTimeCardActivity target) {
        // Uses the decor view as search root, which contains the layout's views only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ClockInResumeEmployeeTimeCardActivity_ViewBinding(ClockInResumeEmployeeTimeCardActivity target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has a different class, so all
        // fifteen views are required in the layout.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CustomTextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CustomTextView.class);
        target.txtModifyST = Utils.findRequiredViewAsType(source, R.id.txtModifyST, "field 'txtModifyST'", CustomTextView.class);
        target.imgToolTip1 = Utils.findRequiredViewAsType(source, R.id.imgToolTip1, "field 'imgToolTip1'", AppCompatImageView.class);
        target.txtModifyProject = Utils.findRequiredViewAsType(source, R.id.txtModifyProject, "field 'txtModifyProject'", CustomTextView.class);
        target.txtModifyCostCode = Utils.findRequiredViewAsType(source, R.id.txtModifyCostCode, "field 'txtModifyCostCode'", CustomTextView.class);
        target.ll_modify_st = Utils.findRequiredViewAsType(source, R.id.ll_modify_st, "field 'll_modify_st'", LinearLayout.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
        // Bound as LinearLayoutCompat, and the next one as CustomFieldLayout; the layout must
        // declare these ids with those classes or their subclasses.
        target.llClockedIn = Utils.findRequiredViewAsType(source, R.id.llClockedIn, "field 'llClockedIn'", LinearLayoutCompat.class);
        target.customFieldsViewClockedIn = Utils.findRequiredViewAsType(source, R.id.customFieldsViewClockedIn, "field 'customFieldsViewClockedIn'", CustomFieldLayout.class);
        target.btnMap = Utils.findRequiredViewAsType(source, R.id.btnMap, "field 'btnMap'", AppCompatImageView.class);
        target.btnMapST = Utils.findRequiredViewAsType(source, R.id.btnMapST, "field 'btnMapST'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ClockInResumeEmployeeTimeCardActivity target = this.target;
        // Throws on a second call, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field the constructor set, in the same order, so the activity holds no views
        // after unbind; add a matching line here when binding a new view.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.btn1 = null;
        target.btn2 = null;
        target.txtModifyST = null;
        target.imgToolTip1 = null;
        target.txtModifyProject = null;
        target.txtModifyCostCode = null;
        target.ll_modify_st = null;
        target.ll_project = null;
        target.llClockedIn = null;
        target.customFieldsViewClockedIn = null;
        target.btnMap = null;
        target.btnMapST = null;
    }
}
