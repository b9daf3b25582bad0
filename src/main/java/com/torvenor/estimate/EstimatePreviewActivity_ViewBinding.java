/*
 * Connects the estimate preview screen's view fields to the views in its layout, and later
 * releases them. One constructor searches the activity's whole window; the other searches any root
 * view it is given. Each field is looked up by resource id and must be of the stated widget class.
 * unbind() then nulls every field set here and the stored target, so it can run only once per
 * binding.
 */
package com.torvenor.estimate;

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

public class EstimatePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It stays set until unbind() clears it, and a null value
     * afterwards marks this binding as spent.
     */
    private EstimatePreviewActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view. Otherwise the required lookups below find nothing and throw.
     */
    public EstimatePreviewActivity_ViewBinding(EstimatePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Works with any root view that holds the layout's ids, such as an inflated view passed in by
     * the caller.
     */
    public EstimatePreviewActivity_ViewBinding(EstimatePreviewActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent under source, or its view is not of the
        // named class, the call throws IllegalStateException, and the quoted text names the field
        // in that message. Assignments run in order, so a failure partway through leaves the
        // earlier fields already set on the activity.
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
        target.ns_scrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'ns_scrollview'", NestedScrollView.class);
        target.ll_estimate_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_estimate_detail_tab, "field 'll_estimate_detail_tab'", LinearLayout.class);
        target.tv_est_id = Utils.findRequiredViewAsType(source, R.id.tv_est_id, "field 'tv_est_id'", CustomTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", CustomTextView.class);
        // The id must match the layout's spelling exactly, ll_custmer as written; a differently
        // spelled id in the layout makes this line throw.
        target.ll_custmer = Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
        target.iv_eye_customer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
        target.tv_billing_type = Utils.findRequiredViewAsType(source, R.id.tv_billing_type, "field 'tv_billing_type'", CustomTextView.class);
        target.tv_estimate_date = Utils.findRequiredViewAsType(source, R.id.tv_estimate_date, "field 'tv_estimate_date'", CustomTextView.class);
        target.tv_exp_date = Utils.findRequiredViewAsType(source, R.id.tv_exp_date, "field 'tv_exp_date'", CustomTextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
        target.tv_project_manager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'tv_project_manager'", CustomTextView.class);
        target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
        target.tv_authorized_by = Utils.findRequiredViewAsType(source, R.id.tv_authorized_by, "field 'tv_authorized_by'", CustomTextView.class);
        target.tv_online_approval = Utils.findRequiredViewAsType(source, R.id.tv_online_approval, "field 'tv_online_approval'", CustomTextView.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
        target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
        // The class argument must match the widget in the layout or be a superclass of it. For
        // example, ch_summary needs a CustomPreviewHTMLViewer (or a subclass), while tv_summary
        // just below needs a CustomTextView.
        target.ch_summary = Utils.findRequiredViewAsType(source, R.id.ch_summary, "field 'ch_summary'", CustomPreviewHTMLViewer.class);
        target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", CustomTextView.class);
        target.ll_scope_of_work = Utils.findRequiredViewAsType(source, R.id.ll_scope_of_work, "field 'll_scope_of_work'", LinearLayout.class);
        target.ll_checkList = Utils.findRequiredViewAsType(source, R.id.ll_checkList, "field 'll_checkList'", LinearLayout.class);
        // Only the RecyclerView itself is bound here; setting its adapter and layout manager is
        // left to the activity.
        target.rv_section_items = Utils.findRequiredViewAsType(source, R.id.rv_section_items, "field 'rv_section_items'", RecyclerView.class);
        target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
        target.ll_terms = Utils.findRequiredViewAsType(source, R.id.ll_terms, "field 'll_terms'", LinearLayout.class);
        target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", CustomTextView.class);
        target.ll_terms_inclusions = Utils.findRequiredViewAsType(source, R.id.ll_terms_inclusions, "field 'll_terms_inclusions'", LinearLayout.class);
        target.tv_inclusions = Utils.findRequiredViewAsType(source, R.id.tv_inclusions, "field 'tv_inclusions'", CustomTextView.class);
        target.ll_terms_exclusions = Utils.findRequiredViewAsType(source, R.id.ll_terms_exclusions, "field 'll_terms_exclusions'", LinearLayout.class);
        target.tv_exclusions = Utils.findRequiredViewAsType(source, R.id.tv_exclusions, "field 'tv_exclusions'", CustomTextView.class);
        target.ch_terms = Utils.findRequiredViewAsType(source, R.id.ch_terms, "field 'ch_terms'", CustomPreviewHTMLViewer.class);
        target.ch_inclusions = Utils.findRequiredViewAsType(source, R.id.ch_inclusions, "field 'ch_inclusions'", CustomPreviewHTMLViewer.class);
        target.ch_exclusions = Utils.findRequiredViewAsType(source, R.id.ch_exclusions, "field 'ch_exclusions'", CustomPreviewHTMLViewer.class);
        target.ll_cust_address = Utils.findRequiredViewAsType(source, R.id.ll_cust_address, "field 'll_cust_address'", LinearLayout.class);
        target.tv_address_label = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tv_address_label'", CustomTextView.class);
        target.tv_customer_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tv_customer_address'", CustomTextView.class);
        target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
        target.ll_dl_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_custom_tab, "field 'll_dl_custom_tab'", LinearLayout.class);
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        // Any field added to this list needs a matching null assignment in unbind(), or the
        // activity keeps a reference to that view after unbinding.
        target.tvProjectLabel = Utils.findRequiredViewAsType(source, R.id.tvProjectLabel, "field 'tvProjectLabel'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first, while the nulling below still
        // reaches the activity.
        EstimatePreviewActivity target = this.target;
        // A second unbind() finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the view tree be garbage collected, even while
        // something still holds the activity object.
        target.tv_no_access_msg = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.bottom_tabs = null;
        target.tv_lock_msg = null;
        target.ns_scrollview = null;
        target.ll_estimate_detail_tab = null;
        target.tv_est_id = null;
        target.tv_title = null;
        target.tv_customer = null;
        target.ll_custmer = null;
        target.iv_eye_customer = null;
        target.tv_status = null;
        target.tv_type = null;
        target.tv_billing_type = null;
        target.tv_estimate_date = null;
        target.tv_exp_date = null;
        target.tv_project = null;
        target.tv_project_manager = null;
        target.tv_billed_to = null;
        target.tv_authorized_by = null;
        target.tv_online_approval = null;
        target.editCommonNotes = null;
        target.attachmentViewPreview = null;
        target.iv_signature = null;
        target.ll_signature = null;
        target.ch_summary = null;
        target.tv_summary = null;
        target.ll_scope_of_work = null;
        target.ll_checkList = null;
        target.rv_section_items = null;
        target.ll_terms_tab = null;
        target.ll_terms = null;
        target.tv_terms = null;
        target.ll_terms_inclusions = null;
        target.tv_inclusions = null;
        target.ll_terms_exclusions = null;
        target.tv_exclusions = null;
        target.ch_terms = null;
        target.ch_inclusions = null;
        target.ch_exclusions = null;
        target.ll_cust_address = null;
        target.tv_address_label = null;
        target.tv_customer_address = null;
        target.iv_map_icon = null;
        target.ll_dl_custom_tab = null;
        target.customFieldsView = null;
        target.tv_created_by = null;
        target.tv_created_by_custom = null;
        target.tvProjectLabel = null;
    }
}
