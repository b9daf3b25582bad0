/*
 * Looks up every view the opportunity preview screen uses and stores it in the matching field of
 * the activity, then clears those fields again on unbind. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one searches any given root, so the
 * layout must already be in place before either runs. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if an id is missing or the view has another type, and names
 * the field in its message. After unbind the instance holds no target, and a second unbind throws.
 */
package com.torvenor.opportunity;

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

public class OpportunityPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
     * uses that null to detect a repeated call.
     */
    private OpportunityPreviewActivity target;

    public OpportunityPreviewActivity_ViewBinding(OpportunityPreviewActivity target) {
        // Uses the decor view as the search root, so it finds views only after the activity's
        // content view has been set. Called earlier, the first required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public OpportunityPreviewActivity_ViewBinding(OpportunityPreviewActivity target, View source) {
        // Stored first so that unbind can later reach the activity, even though all the lookups
        // below read from source rather than from target.
        this.target = target;
        // Every lookup below follows one pattern: the id from R, a description used only in the
        // error message, and the expected class for the cast check. A new bound view needs a line
        // here and a matching null in unbind.
        target.customFieldsView = (CustomFieldLayout) Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.iv_action_black = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        // The field name and the resource id differ here (bottomTabs versus bottom_tabs), so a
        // rename on either side must keep this pairing by hand.
        target.bottomTabs = (CustomLanguageTabLayout) Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
        target.ll_custom_fields = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'll_custom_fields'", LinearLayout.class);
        target.ns_scrollView = (NestedScrollView) Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.ll_no_data = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_opportunity_id = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_opportunity_id, "field 'tv_opportunity_id'", CustomTextView.class);
        target.tv_lead_customer = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_lead_customer, "field 'tv_lead_customer'", CustomTextView.class);
        target.ll_custmer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
        target.tv_opportunity_name = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_opportunity_name, "field 'tv_opportunity_name'", CustomTextView.class);
        target.tv_opportunity_type = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_opportunity_type, "field 'tv_opportunity_type'", CustomTextView.class);
        target.tv_assign_to = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
        target.tv_stage = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", CustomTextView.class);
        target.tv_address = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.iv_map_icon = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
        target.ll_address = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.tv_referral_source = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_referral_source, "field 'tv_referral_source'", CustomTextView.class);
        target.tv_sales_date = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_sales_date, "field 'tv_sales_date'", CustomTextView.class);
        target.tv_expected_start_date = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_expected_start_date, "field 'tv_expected_start_date'", CustomTextView.class);
        target.tv_expected_end_date = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_expected_end_date, "field 'tv_expected_end_date'", CustomTextView.class);
        target.tv_bid_date = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_bid_date, "field 'tv_bid_date'", CustomTextView.class);
        target.tv_estimated_value = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_estimated_value, "field 'tv_estimated_value'", CustomTextView.class);
        target.tv_score = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CustomTextView.class);
        target.tv_associated_estimates = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_associated_estimates, "field 'tv_associated_estimates'", CustomTextView.class);
        target.iv_eye_customer = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
        target.tv_original_estimate = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_original_estimate, "field 'tv_original_estimate'", CustomTextView.class);
        target.ll_desc_section = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
        target.tv_desc_section = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
        target.tv_desc_section_header = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
        target.tv_created_by = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_no_access_msg = (CustomTextView) Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        // These two custom views are bound like the plain widgets. A layout that lacks either id
        // makes the whole constructor throw, and the fields above have already been assigned by
        // then.
        target.attachmentViewPreview = (AttachmentViewPreview) Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        target.editCommonNotes = (EditCommonNotes) Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the copy is still used to
        // release the view fields.
        OpportunityPreviewActivity target = this.target;
        // A null target means unbind already ran on this instance, so a second call throws
        // IllegalStateException instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first means this binding no longer holds the activity, and it
        // marks the binding as spent for the check above.
        this.target = null;
        // Each bound field is set back to null so the activity stops referring to its views after
        // teardown. This list must mirror the constructor one for one, or a field keeps its view.
        target.customFieldsView = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.bottomTabs = null;
        target.ll_custom_fields = null;
        target.ns_scrollView = null;
        target.ll_no_data = null;
        target.tv_opportunity_id = null;
        target.tv_lead_customer = null;
        target.ll_custmer = null;
        target.tv_opportunity_name = null;
        target.tv_opportunity_type = null;
        target.tv_assign_to = null;
        target.tv_stage = null;
        target.tv_address = null;
        target.iv_map_icon = null;
        target.ll_address = null;
        target.tv_referral_source = null;
        target.tv_sales_date = null;
        target.tv_expected_start_date = null;
        target.tv_expected_end_date = null;
        target.tv_bid_date = null;
        target.tv_estimated_value = null;
        target.tv_score = null;
        target.tv_associated_estimates = null;
        target.iv_eye_customer = null;
        target.tv_original_estimate = null;
        target.ll_desc_section = null;
        target.tv_desc_section = null;
        target.tv_desc_section_header = null;
        target.tv_created_by = null;
        target.tv_no_access_msg = null;
        target.attachmentViewPreview = null;
        target.editCommonNotes = null;
    }
}
