/*
 * Looks up each view of the lead preview screen by resource id and stores it in the matching field
 * of a LeadPreviewActivity, then clears those fields again on unbind. All binding happens in the
 * two-argument constructor. Each Utils.findRequiredViewAsType call searches the source view,
 * checks the view's class and assigns it, so once construction returns every listed field holds a
 * non-null view. The only state the constructor and unbind share is the target reference: unbind
 * reads it, clears it and then nulls every field through it. The required order is construct, then
 * unbind once, because a second unbind throws.
 */
package com.torvenor.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release all its view
 * references with a single unbind call.
 */
public class LeadPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until the first
     * unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private LeadPreviewActivity target;

    /**
     * Form for an activity that binds against the whole window, so any view inside the activity's
     * content can be found.
     */
    public LeadPreviewActivity_ViewBinding(LeadPreviewActivity target) {
        // The decor view is the window's root, so the activity's layout must already be set before
        // this runs. Otherwise the first required lookup finds nothing and the constructor throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all the binding. The source is the view tree searched for each id, and it may be any
     * view that contains the lead preview layout.
     */
    public LeadPreviewActivity_ViewBinding(LeadPreviewActivity target, View source) {
        // Stored first, because unbind later needs this reference both to reach the fields and to
        // detect a repeated call.
        this.target = target;

        // Each lookup searches the source for the id and throws IllegalStateException naming the
        // quoted field if the view is absent or is not of the given class. Otherwise it assigns
        // the cast view, so the layout must hold every id listed here with a compatible view type.
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
        // The view must be the app's CircleImageView or a subclass of it; a plain ImageView under
        // this id fails the type check.
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
        target.tv_opportunity_name = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_name, "field 'tv_opportunity_name'", CustomTextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
        target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
        target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
        // The email row is bound three times: as its container, as its text and as its icon. The
        // activity can therefore change the row as a whole or each part on its own.
        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
        target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
        target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.tv_referred_by = Utils.findRequiredViewAsType(source, R.id.tv_referred_by, "field 'tv_referred_by'", CustomTextView.class);
        target.tv_access_gate_code = Utils.findRequiredViewAsType(source, R.id.tv_access_gate_code, "field 'tv_access_gate_code'", CustomTextView.class);
        target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
        // Notes editor and the additional-contact views use the app's own widget classes, so the
        // type check fails if the layout declares a different class under these ids.
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        // The contact action buttons are bound as plain image views. No click listeners are
        // attached in this class, so any tap handling has to be set up by the activity itself.
        target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
        target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
        target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
        target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
        target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
        target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
        target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tv_estimate'", CustomTextView.class);
        target.tv_opportunities = Utils.findRequiredViewAsType(source, R.id.tv_opportunities, "field 'tv_opportunities'", CustomTextView.class);
        target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
        // The rating bar and favourite checkbox must be the app's CustomRatingBar and
        // CustomLanguageCheckBox or subclasses; platform RatingBar or CheckBox views under these
        // ids fail the type check.
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
        target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        // Containers for the contact and sales tab content, bound alongside the tab layout that
        // follows, which must be a CustomLanguageTabLayout.
        target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
        target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.tv_project_type = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tv_project_type'", CustomTextView.class);
        target.tv_sales_date = Utils.findRequiredViewAsType(source, R.id.tv_sales_date, "field 'tv_sales_date'", CustomTextView.class);
        target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", CustomTextView.class);
        target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", CustomTextView.class);
        target.tv_lead_value = Utils.findRequiredViewAsType(source, R.id.tv_lead_value, "field 'tv_lead_value'", CustomTextView.class);
        target.tv_referral_source = Utils.findRequiredViewAsType(source, R.id.tv_referral_source, "field 'tv_referral_source'", CustomTextView.class);
        target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
        target.tv_last_contacted = Utils.findRequiredViewAsType(source, R.id.tv_last_contacted, "field 'tv_last_contacted'", CustomTextView.class);
        target.tv_project_address = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tv_project_address'", CustomTextView.class);
        target.ll_sales_details = Utils.findRequiredViewAsType(source, R.id.ll_sales_details, "field 'll_sales_details'", LinearLayout.class);
        target.ll_sale_activity = Utils.findRequiredViewAsType(source, R.id.ll_sale_activity, "field 'll_sale_activity'", LinearLayout.class);
        target.iv_add_new_act = Utils.findRequiredViewAsType(source, R.id.iv_add_new_act, "field 'iv_add_new_act'", AppCompatImageView.class);
        // Bound as a plain RecyclerView; no adapter or layout manager is set here, so the list
        // shows nothing until the activity supplies them.
        target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
        target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        // The scroll container is a NestedScrollView, so a layout using a plain ScrollView under
        // this id fails the type check.
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        target.tvActivityTitleLabel = Utils.findRequiredViewAsType(source, R.id.tvActivityTitleLabel, "field 'tvActivityTitleLabel'", CustomTextView.class);
        // Last lookup. The order of lookups matters only for which missing view is reported when
        // several are absent, since the first failure throws and stops the rest.
        target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    }

    /**
     * Releases the activity's view references. After this the binding can't be used again.
     */
    @Override
    public void unbind() {
        // Read into a local so the field can be cleared while the fields are still reachable
        // through the local.
        LeadPreviewActivity target = this.target;
        // A second call finds the target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled here, so the activity stops holding views
        // after unbind. A field added to the constructor needs a matching line below, or it keeps
        // its view after unbind.
        target.customFieldsView = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.rl_profile_pic = null;
        target.profilePic = null;
        target.progressBar = null;
        target.tv_company_name = null;
        target.tv_opportunity_name = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_ext = null;
        target.tv_cell = null;
        target.tv_title = null;
        target.tv_fax = null;
        target.ll_email = null;
        target.tv_email = null;
        target.iv_email = null;
        target.tv_hard_bounce = null;
        target.tv_address = null;
        target.tv_referred_by = null;
        target.tv_access_gate_code = null;
        target.tv_tags = null;
        target.editCommonNotes = null;
        target.PhoneBtn = null;
        target.cellBtn = null;
        target.mapBtn = null;
        target.emailBtn = null;
        target.textBtn = null;
        target.ll_bottom_button = null;
        target.tv_estimate = null;
        target.tv_opportunities = null;
        target.ll_additional_contact = null;
        target.simpleRatingBar = null;
        target.cb_favorite = null;
        target.tv_created_by = null;
        target.tv_no_access_msg = null;
        target.attachmentViewPreview = null;
        target.ll_contact_tab = null;
        target.ll_sales_tab = null;
        target.bottom_tabs = null;
        target.tv_project_type = null;
        target.tv_sales_date = null;
        target.tv_quality = null;
        target.tv_stage = null;
        target.tv_lead_value = null;
        target.tv_referral_source = null;
        target.tv_assign_to = null;
        target.tv_last_contacted = null;
        target.tv_project_address = null;
        target.ll_sales_details = null;
        target.ll_sale_activity = null;
        target.iv_add_new_act = null;
        target.rv_sales_avt = null;
        target.cv_sale_activity = null;
        target.ll_custom_tab = null;
        target.ns_scrollView = null;
        target.tv_created_by_custom = null;
        target.tvActivityTitleLabel = null;
        target.editAdditionContactView = null;
    }
}
