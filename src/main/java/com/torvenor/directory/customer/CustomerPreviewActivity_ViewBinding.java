/*
 * Binds each view field of CustomerPreviewActivity to its view in the inflated layout, and later
 * clears those fields. The constructor looks up every id with ButterKnife's required-view helper
 * and casts each view to the field's declared type, so construction either fills every field or
 * throws partway through. unbind() nulls the same fields and drops the target. It may be called
 * once per binding, and a second call throws. Lookups and clearing list the same fields, so adding
 * a view means adding a line in both places.
 */
package com.torvenor.directory.customer;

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
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

public class CustomerPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is also the
   * marker that the bindings were already cleared.
   */
  private CustomerPreviewActivity target;

  /**
   * Searches from the window's decor view, so this must run after the activity's content view is
   * set; otherwise the required lookups find nothing and throw.
   */
  public CustomerPreviewActivity_ViewBinding(CustomerPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is searched for under source, so a caller can bind against any root that contains
   * these ids, not only the window.
   */
  public CustomerPreviewActivity_ViewBinding(CustomerPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the requested class. The quoted text names the field in that message, so
    // it should keep matching the field name.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    // The class argument must fit the field's declared type: textTitle is read as CustomTextView,
    // so the layout must use that widget or a subclass for R.id.textTitle.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
    target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
    // ll_email, tv_email and iv_email are bound separately, so the activity can act on the row
    // container, its text and its icon independently.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_referred_by = Utils.findRequiredViewAsType(source, R.id.tv_referred_by, "field 'tv_referred_by'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(source, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_access_gate_code = Utils.findRequiredViewAsType(source, R.id.tv_access_gate_code, "field 'tv_access_gate_code'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    // PhoneBtn, cellBtn, mapBtn, emailBtn and textBtn are each bound by their own id. These are
    // direct field assignments, so the spelling and case, as in PhoneBtn, must match the
    // activity's fields exactly.
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", CustomTextView.class);
    target.tv_todos = Utils.findRequiredViewAsType(source, R.id.tv_todos, "field 'tv_todos'", CustomTextView.class);
    target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tv_estimate'", CustomTextView.class);
    target.tv_opportunities = Utils.findRequiredViewAsType(source, R.id.tv_opportunities, "field 'tv_opportunities'", CustomTextView.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    // editAdditionContactView, and editCommonNotes further down, are custom view classes, so the
    // cast succeeds only if the layout declares those classes or subclasses for these ids.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // The contact, sales and custom tab containers are bound here and further down, alongside
    // bottom_tabs, a CustomLanguageTabLayout. The binding only stores them and wires no listener.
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
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_sales_details = Utils.findRequiredViewAsType(source, R.id.ll_sales_details, "field 'll_sales_details'", LinearLayout.class);
    target.ll_sale_activity = Utils.findRequiredViewAsType(source, R.id.ll_sale_activity, "field 'll_sale_activity'", LinearLayout.class);
    target.iv_add_new_act = Utils.findRequiredViewAsType(source, R.id.iv_add_new_act, "field 'iv_add_new_act'", AppCompatImageView.class);
    // Both RecyclerView fields, rv_sales_avt here and rv_history_table_data below, are only
    // located here; this class sets no adapter or layout manager on them.
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.tv_tax_exempt = Utils.findRequiredViewAsType(source, R.id.tv_tax_exempt, "field 'tv_tax_exempt'", CustomTextView.class);
    // ll_history_tab is looked up as NestedScrollView rather than LinearLayout like most ll_
    // fields, so the activity field and the layout element for this id must both be of that type.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    // Assignments run in order, so if any earlier lookup threw, target is already stored but every
    // field after the failing one stays unset.
    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's own field can be cleared before the views are released,
    // which leaves the binding inert even while the target's fields are still being nulled.
    CustomerPreviewActivity target = this.target;
    // Guards against a second unbind(): after the first call this.target is null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order, so the activity keeps no
    // references to these views after unbinding; the views themselves are not detached or changed.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.rl_profile_pic = null;
    target.profilePic = null;
    target.progressBar = null;
    target.tv_company_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_ext = null;
    target.tv_cell = null;
    target.tv_title = null;
    target.tv_fax = null;
    target.tv_billed_to = null;
    target.ll_email = null;
    target.tv_email = null;
    target.iv_email = null;
    target.tv_hard_bounce = null;
    target.tv_address = null;
    target.tv_referred_by = null;
    target.tv_payment_terms = null;
    target.tv_access_gate_code = null;
    target.tv_tags = null;
    target.PhoneBtn = null;
    target.cellBtn = null;
    target.mapBtn = null;
    target.emailBtn = null;
    target.textBtn = null;
    target.ll_bottom_button = null;
    target.tv_project = null;
    target.tv_invoice = null;
    target.tv_todos = null;
    target.tv_estimate = null;
    target.tv_opportunities = null;
    target.ll_additional_contact = null;
    target.editAdditionContactView = null;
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
    target.editCommonNotes = null;
    target.ll_sales_details = null;
    target.ll_sale_activity = null;
    target.iv_add_new_act = null;
    target.rv_sales_avt = null;
    target.cv_sale_activity = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tv_created_by_history = null;
    target.tv_tax_exempt = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    // A field bound in the constructor but missing from this list would keep its view referenced
    // after unbind(), so the two lists must stay in step.
    target.ll_map = null;
  }
}
