/*
 * Looks up the ScheduleDetail activity's views by id and stores each in the matching field, then
 * clears those fields on unbind. Construction must come after the activity's content view is set,
 * because every lookup is required and throws if the id is absent or the view has another type.
 * unbind may run once; a repeat throws because the stored activity is already null.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class ScheduleDetail_ViewBinding implements Unbinder {
    private ScheduleDetail target;

    /**
     * Searches from the window's decor view, so these views may sit anywhere in the activity's
     * content hierarchy.
     */
    public ScheduleDetail_ViewBinding(ScheduleDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each quoted string only names the field in the exception raised when a lookup fails; the
     * lookups do not depend on each other, so their order is free.
     */
    public ScheduleDetail_ViewBinding(ScheduleDetail target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.let_schedule_date = Utils.findRequiredViewAsType(source, R.id.let_schedule_date, "field 'let_schedule_date'", LinearEditTextView.class);
        target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
        target.let_duration = Utils.findRequiredViewAsType(source, R.id.let_duration, "field 'let_duration'", LinearEditTextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", CustomTextView.class);
        target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
        target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScheduleDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.SaveBtn = null;
        target.tv_type = null;
        target.tv_name = null;
        target.ll_detail = null;
        target.let_schedule_date = null;
        target.let_status = null;
        target.let_duration = null;
        target.tv_end_date = null;
        target.tv_employee = null;
        target.tv_assign_to = null;
        target.tv_desc_section_header = null;
        target.tv_desc_section = null;
        target.ll_desc_section = null;
    }
}
