/*
 * Resolves twenty-two widgets of the write-up preview screen by resource id into the activity's
 * fields, and nulls them again in unbind. They cover the header action icons, read-only detail
 * text views, signature, witness and notes sections, attachment preview, bottom tabs, scroll
 * container and custom field layout. Each lookup is a required one: if the layout lacks an id or
 * the view has a different class, construction fails with an exception naming the field. So the
 * layout and the activity's field types have to change together, and a binding can be released
 * only once.
 */
package com.torvenor.employee_writeups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class EmployeeWriteUpsPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private EmployeeWriteUpsPreviewActivity target;

    /**
     * Uses the decor view as the search root, so each id may sit anywhere in the activity's
     * window; setContentView must already have run.
     */
    public EmployeeWriteUpsPreviewActivity_ViewBinding(EmployeeWriteUpsPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmployeeWriteUpsPreviewActivity_ViewBinding(EmployeeWriteUpsPreviewActivity target, View source) {
        this.target = target;

        // The three header icons are cast to AppCompatImageView, so the layout must declare them
        // with that class or a subclass.
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        // The id and the field name are written separately here, so tv_displine_type must keep
        // exactly this spelling in both the layout and the activity.
        target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
        target.tv_displine_type = Utils.findRequiredViewAsType(source, R.id.tv_displine_type, "field 'tv_displine_type'", CustomTextView.class);
        target.tv_occurrence = Utils.findRequiredViewAsType(source, R.id.tv_occurrence, "field 'tv_occurrence'", CustomTextView.class);
        // The signature image and its surrounding LinearLayout are bound as two fields, so each
        // can be reached on its own.
        target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
        target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
        // Both witness containers are bound as LinearLayout, and both ids are required in the
        // layout.
        target.ll_witnesses = Utils.findRequiredViewAsType(source, R.id.ll_witnesses, "field 'll_witnesses'", LinearLayout.class);
        target.ll_witnesses_name = Utils.findRequiredViewAsType(source, R.id.ll_witnesses_name, "field 'll_witnesses_name'", LinearLayout.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.tv_incident = Utils.findRequiredViewAsType(source, R.id.tv_incident, "field 'tv_incident'", CustomTextView.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        // The attachment preview and the custom field layout are matched by their exact classes; a
        // layout declaring a plain base view for these ids fails the cast check.
        target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        // Bound as the androidx NestedScrollView, matching the import rather than the platform
        // ScrollView.
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        EmployeeWriteUpsPreviewActivity target = this.target;
        // A repeated unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same order. A field added above
        // must also be cleared here, or the activity keeps a view reference after unbinding.
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.tv_employee = null;
        target.tv_date = null;
        target.tv_displine_type = null;
        target.tv_occurrence = null;
        target.iv_signature = null;
        target.ll_signature = null;
        target.ll_witnesses = null;
        target.ll_witnesses_name = null;
        target.editCommonNotes = null;
        target.tv_incident = null;
        target.tv_created_by = null;
        target.tv_no_access_msg = null;
        target.attachmentViewPreview = null;
        target.bottom_tabs = null;
        target.ll_custom_tab = null;
        target.ns_scrollView = null;
        target.customFieldsView = null;
        target.tv_created_by_custom = null;
    }
}
