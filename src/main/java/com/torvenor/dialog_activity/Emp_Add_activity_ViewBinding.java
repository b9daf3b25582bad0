/*
 * Connects the view fields of Emp_Add_activity to the views in its layout and disconnects them
 * again. The two-argument constructor looks up each required id under a source view and stores the
 * result in the matching field of the target. unbind then clears the stored target and sets every
 * one of those fields to null. Binding must follow inflation of a layout that contains all these
 * ids, and unbind can run only once per binding object.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class Emp_Add_activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is null after unbind, which is how a second unbind call
     * is detected.
     */
    private Emp_Add_activity target;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * activity window. The target's content view has to be set before this runs.
     */
    public Emp_Add_activity_ViewBinding(Emp_Add_activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Emp_Add_activity_ViewBinding(Emp_Add_activity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view cannot be cast
        // to the given class. The quoted string names the field in that message, so a missing view
        // fails here rather than later as a null field.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", CustomTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.editTime = Utils.findRequiredViewAsType(source, R.id.editTime, "field 'editTime'", CustomEditText.class);
        target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
        target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
        target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
        target.let_end_date = Utils.findRequiredViewAsType(source, R.id.let_end_date, "field 'let_end_date'", LinearEditTextView.class);
        target.let_type = Utils.findRequiredViewAsType(source, R.id.let_type, "field 'let_type'", LinearEditTextView.class);
        target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
        target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
        target.cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.cb_show_on_calendar, "field 'cb_show_on_calendar'", CheckBox.class);
    }

    @Override
    public void unbind() {
        Emp_Add_activity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so code in the activity
        // must not touch these fields after unbind.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.ll_isPreview = null;
        target.tv_title = null;
        target.tv_status = null;
        target.tv_date = null;
        target.tv_time = null;
        target.tv_end_date = null;
        target.tv_type = null;
        target.ll_desc_section = null;
        target.tv_desc_section = null;
        target.tv_desc_section_header = null;
        target.editTime = null;
        target.ll_isEdit = null;
        target.let_title = null;
        target.let_status = null;
        target.let_end_date = null;
        target.let_type = null;
        target.let_date = null;
        target.et_section_notes = null;
        target.cb_show_on_calendar = null;
    }
}
