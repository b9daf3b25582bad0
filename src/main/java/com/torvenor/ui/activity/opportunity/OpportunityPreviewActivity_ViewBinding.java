/*
 * Binds the opportunity preview activity's fields to the views in its window, mostly text views,
 * image icons and layout sections, and later clears them. The constructor resolves each required
 * view from a root view by resource id, checks its class, and assigns it straight to the matching
 * field on the activity. unbind() releases the activity and sets every one of those fields back to
 * null, and a second call is rejected. Construction must come after the layout is in place, and
 * unbind() after it, exactly once.
 */
package com.torvenor.ui.activity.opportunity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release its view
 * references through unbind().
 */
public class OpportunityPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(); being null is how a repeated unbind() is
   * detected.
   */
  private OpportunityPreviewActivity target;

  /**
   * Starts the search at the window's decor view, which covers the whole window, so every id below
   * must already be inflated there before this runs.
   */
  public OpportunityPreviewActivity_ViewBinding(OpportunityPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Passing a different source restricts the search to that subtree, and a view outside it counts
   * as missing and makes the lookup throw.
   */
  public OpportunityPreviewActivity_ViewBinding(OpportunityPreviewActivity target, View source) {
    this.target = target;

    // Each call throws if the id is not under source or if the view found is not of the requested
    // class, and the quoted text names the field in that error.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    // The three action icons are requested as AppCompatImageView, so a layout that uses a plain
    // ImageView for them fails this class check.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // The field name and the layout id differ here: the field bottomTabs is filled from
    // R.id.bottom_tabs, and any error message names 'bottomTabs'.
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
    target.ll_custom_fields = Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'll_custom_fields'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_assign_to = Utils.findRequiredViewAsType(source, R.id.ll_assign_to, "field 'll_assign_to'", LinearLayout.class);
    target.tv_opportunity_id = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_id, "field 'tv_opportunity_id'", CustomTextView.class);
    target.tv_lead_customer = Utils.findRequiredViewAsType(source, R.id.tv_lead_customer, "field 'tv_lead_customer'", CustomTextView.class);
    target.ll_custmer = Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
    target.tv_opportunity_name = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_name, "field 'tv_opportunity_name'", CustomTextView.class);
    target.tv_opportunity_type = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_type, "field 'tv_opportunity_type'", CustomTextView.class);
    target.tv_assign_to = Utils.findRequiredViewAsType(source, R.id.tv_assign_to, "field 'tv_assign_to'", CustomTextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    // The map and eye icons are bound as AppCompatImageView, next to the text views they sit
    // beside in this list.
    target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
    target.iv_eye_assign_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_assign_to, "field 'iv_eye_assign_to'", AppCompatImageView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_referral_source = Utils.findRequiredViewAsType(source, R.id.tv_referral_source, "field 'tv_referral_source'", CustomTextView.class);
    target.tv_sales_date = Utils.findRequiredViewAsType(source, R.id.tv_sales_date, "field 'tv_sales_date'", CustomTextView.class);
    target.tv_expected_start_date = Utils.findRequiredViewAsType(source, R.id.tv_expected_start_date, "field 'tv_expected_start_date'", CustomTextView.class);
    target.tv_expected_end_date = Utils.findRequiredViewAsType(source, R.id.tv_expected_end_date, "field 'tv_expected_end_date'", CustomTextView.class);
    target.tv_bid_date = Utils.findRequiredViewAsType(source, R.id.tv_bid_date, "field 'tv_bid_date'", CustomTextView.class);
    target.tv_estimated_value = Utils.findRequiredViewAsType(source, R.id.tv_estimated_value, "field 'tv_estimated_value'", CustomTextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CustomTextView.class);
    target.iv_original_estimate = Utils.findRequiredViewAsType(source, R.id.iv_original_estimate, "field 'iv_original_estimate'", AppCompatImageView.class);
    // llOrgEst keeps a camelCase name, unlike the snake_case fields around it, so references to it
    // must use this exact spelling.
    target.llOrgEst = Utils.findRequiredViewAsType(source, R.id.llOrgEst, "field 'llOrgEst'", LinearLayout.class);
    target.tv_associated_estimates = Utils.findRequiredViewAsType(source, R.id.tv_associated_estimates, "field 'tv_associated_estimates'", CustomTextView.class);
    target.iv_eye_customer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
    target.tv_original_estimate = Utils.findRequiredViewAsType(source, R.id.tv_original_estimate, "field 'tv_original_estimate'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    // The attachment preview widget and the notes view are the last lookups; a failure on an
    // earlier line leaves both of them unassigned.
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
  }

  /**
   * Intended for when the activity's views go away; it may succeed only once for each binding
   * instance.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, so the check and the clearing that follows use one
    // reference.
    OpportunityPreviewActivity target = this.target;
    // Rejects a repeated call with an exception instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's own reference to the activity before clearing the activity's fields.
    this.target = null;

    // Every field assigned in the constructor is cleared here in the same order, so a field added
    // there also needs a line in this block.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.bottomTabs = null;
    target.ll_custom_fields = null;
    target.ns_scrollView = null;
    target.ll_no_data = null;
    target.ll_assign_to = null;
    target.tv_opportunity_id = null;
    target.tv_lead_customer = null;
    target.ll_custmer = null;
    target.tv_opportunity_name = null;
    target.tv_opportunity_type = null;
    target.tv_assign_to = null;
    target.tv_stage = null;
    target.tv_address = null;
    target.iv_map_icon = null;
    target.iv_eye_assign_to = null;
    target.ll_address = null;
    target.tv_referral_source = null;
    target.tv_sales_date = null;
    target.tv_expected_start_date = null;
    target.tv_expected_end_date = null;
    target.tv_bid_date = null;
    target.tv_estimated_value = null;
    target.tv_score = null;
    target.iv_original_estimate = null;
    target.llOrgEst = null;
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
