/*
 * Binds the views of a WorkOrderPreviewActivity: the constructor looks up a fixed set of views by
 * resource id and assigns them straight into the activity's fields, and unbind later sets those
 * same fields back to null. The single-argument constructor searches the activity's whole window,
 * and the two-argument one searches a supplied root. The activity holds the view references
 * itself; this object only remembers the activity so that unbind can reach it, and that also
 * limits unbind to a single call. Required lookups fail fast: a missing id or a wrong view type
 * stops binding with an exception.
 */
package com.torvenor.work_order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class WorkOrderPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks for null here to reject a second
     * call.
     */
    private WorkOrderPreviewActivity target;

    /**
     * Delegates with the decor view as the root, so the content view must already be set; calling
     * it earlier makes the first lookup throw.
     */
    public WorkOrderPreviewActivity_ViewBinding(WorkOrderPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source root must contain every id listed below with the matching type; ButterKnife's
     * findRequiredViewAsType throws IllegalStateException, naming the field from the description
     * string, when a view is absent or of another class.
     */
    public WorkOrderPreviewActivity_ViewBinding(WorkOrderPreviewActivity target, View source) {
        this.target = target;

        // Assignments run top to bottom with no rollback, so a failure partway leaves the earlier
        // fields bound on the activity and no binding object is returned to the caller.
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        // The view with this id must be a CustomLanguageTabLayout, because the cast is checked
        // against that exact class.
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.ll_work_order_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_work_order_detail_tab, "field 'll_work_order_detail_tab'", LinearLayout.class);
        target.tv_wo_id = Utils.findRequiredViewAsType(source, R.id.tv_wo_id, "field 'tv_wo_id'", CustomTextView.class);
        target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", CustomTextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", CustomTextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
        target.tv_drawing = Utils.findRequiredViewAsType(source, R.id.tv_drawing, "field 'tv_drawing'", CustomTextView.class);
        target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CustomTextView.class);
        target.tv_assigned_to = Utils.findRequiredViewAsType(source, R.id.tv_assigned_to, "field 'tv_assigned_to'", CustomTextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
        target.tv_response = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", CustomTextView.class);
        target.tv_issued_by = Utils.findRequiredViewAsType(source, R.id.tv_issued_by, "field 'tv_issued_by'", CustomTextView.class);
        target.tv_approved_by = Utils.findRequiredViewAsType(source, R.id.tv_approved_by, "field 'tv_approved_by'", CustomTextView.class);
        target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
        target.tv_online_approval = Utils.findRequiredViewAsType(source, R.id.tv_online_approval, "field 'tv_online_approval'", CustomTextView.class);
        // Ids such as ll_desc_section, tv_profit and tv_total are also used by the item dialog's
        // binding; each binding searches only its own root view, so the shared names are resolved
        // within separate layouts.
        target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
        target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
        target.ll_wo_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_wo_item_tab, "field 'll_wo_item_tab'", LinearLayout.class);
        target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
        target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
        target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
        // The RecyclerView is only located here; this binding sets no adapter or layout manager on
        // it.
        target.rv_workOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_workOrderItems, "field 'rv_workOrderItems'", RecyclerView.class);
        target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
        target.ch_terms = Utils.findRequiredViewAsType(source, R.id.ch_terms, "field 'ch_terms'", CustomPreviewHTMLViewer.class);
        target.tv_header_term = Utils.findRequiredViewAsType(source, R.id.tv_header_term, "field 'tv_header_term'", CustomTextView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", CustomTextView.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        // This is the last lookup; adding a view field means adding a line here and a matching
        // null assignment in unbind.
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the fields can still be cleared after this.target is
        // reset.
        WorkOrderPreviewActivity target = this.target;
        // A second unbind finds target null and throws, so a double unbind surfaces as an error
        // rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is reset before clearing, so even if the clearing below were interrupted, a later
        // call would still see the bindings as released.
        this.target = null;

        // Clears every field the constructor set, in the same order, releasing the activity's
        // references to these views; a field left out here would keep its view reachable after
        // unbind.
        target.tv_no_access_msg = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.ll_work_order_detail_tab = null;
        target.tv_wo_id = null;
        target.tv_service_date = null;
        target.tv_end_date = null;
        target.tv_project = null;
        target.tv_subject = null;
        target.tv_location = null;
        target.tv_type = null;
        target.tv_drawing = null;
        target.tv_contract = null;
        target.tv_assigned_to = null;
        target.tv_status = null;
        target.tv_response = null;
        target.tv_issued_by = null;
        target.tv_approved_by = null;
        target.tv_billed_to = null;
        target.tv_online_approval = null;
        target.ll_desc_section = null;
        target.tv_desc_section = null;
        target.tv_desc_section_header = null;
        target.attachmentViewPreview = null;
        target.iv_signature = null;
        target.ll_signature = null;
        target.ll_wo_item_tab = null;
        target.tv_profit = null;
        target.tv_total = null;
        target.tv_sub_total = null;
        target.ll_items = null;
        target.rv_workOrderItems = null;
        target.ll_terms_tab = null;
        target.ch_terms = null;
        target.tv_header_term = null;
        target.txtNoData = null;
        target.tv_created_by = null;
        target.tv_created_by_custom = null;
        target.editCommonNotes = null;
        target.ns_scrollView = null;
        target.ll_custom_tab = null;
        target.customFieldsView = null;
    }
}
