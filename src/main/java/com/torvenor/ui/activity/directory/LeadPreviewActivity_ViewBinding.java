/*
 * Binds the views of a LeadPreviewActivity layout to the activity's fields and releases them
 * again, under Butter Knife's Unbinder contract. The constructor looks up each view by its
 * resource id inside a source view. It checks the view against the requested class and writes it
 * straight into the target activity's field, so those fields must be reachable from this package.
 * The one-argument constructor uses the window's decor view as the source. unbind() undoes the
 * work once: it drops the activity reference and nulls every field the constructor set, and a
 * second call throws.
 */
package com.torvenor.ui.activity.directory;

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
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomRatingBar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Holds the bound activity only between construction and unbind(); a null target marks that the
 * bindings were already cleared.
 */
public class LeadPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The only state this object keeps: set first in the constructor and cleared by unbind() before
   * it nulls any view field.
   */
  private LeadPreviewActivity target;

  /**
   * The decor view holds the layout's ids only after the content view has been set, so call this
   * after setContentView; before that, the first lookup throws.
   */
  public LeadPreviewActivity_ViewBinding(LeadPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view may be the source as long as every id below lies inside its hierarchy. Lookups run in
   * order, and each throws IllegalStateException if its id is absent or the view is not an
   * instance of the requested class. For example, if tv_phone were missing, the fields from
   * customFieldsView through tv_name would hold views and tv_phone and every field after it would
   * stay untouched.
   */
  public LeadPreviewActivity_ViewBinding(LeadPreviewActivity target, View source) {
    // Stored before any lookup so the activity reference is in place for unbind() once
    // construction finishes.
    this.target = target;

    // The quoted string only feeds the exception message naming the failed field; it plays no part
    // in the lookup, so keep it in step with the field name when renaming.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    // The layout view with this id must be a CircleImageView or a subclass of it; anything else
    // fails the type check here, at bind time, rather than later when the field is used.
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
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_referred_by = Utils.findRequiredViewAsType(source, R.id.tv_referred_by, "field 'tv_referred_by'", CustomTextView.class);
    target.tv_best_time_to_contact = Utils.findRequiredViewAsType(source, R.id.tv_best_time_to_contact, "field 'tv_best_time_to_contact'", CustomTextView.class);
    target.tv_preferred_contact_method = Utils.findRequiredViewAsType(source, R.id.tv_preferred_contact_method, "field 'tv_preferred_contact_method'", CustomTextView.class);
    target.tv_access_gate_code = Utils.findRequiredViewAsType(source, R.id.tv_access_gate_code, "field 'tv_access_gate_code'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    // Custom view classes such as EditCommonNotes are checked the same way, by instance type, so
    // the layout must declare this class or a subclass for the id.
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.tv_estimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tv_estimate'", CustomTextView.class);
    target.tv_opportunities = Utils.findRequiredViewAsType(source, R.id.tv_opportunities, "field 'tv_opportunities'", CustomTextView.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
    target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
    // The requested class also fixes the static type that the lookup returns. The activity field
    // must therefore be declared as this class or a supertype, or the assignment will not compile.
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
    target.iv_eye_assign_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_assign_to, "field 'iv_eye_assign_to'", AppCompatImageView.class);
    // Only the view itself is bound; no layout manager or adapter is attached to rv_sales_avt
    // here, so any such setup is left to the activity.
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", CustomTextView.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.ll_assign_to = Utils.findRequiredViewAsType(source, R.id.ll_assign_to, "field 'll_assign_to'", LinearLayout.class);
    target.iv_url = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", AppCompatImageView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tvActivityTitleLabel = Utils.findRequiredViewAsType(source, R.id.tvActivityTitleLabel, "field 'tvActivityTitleLabel'", CustomTextView.class);
    // Assigned only after every earlier lookup has succeeded, so a non-null value here shows the
    // whole binding completed.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
  }

  /**
   * Nulls every field the constructor assigned so the activity no longer refers to these views,
   * which lets the view hierarchy be collected even while the activity object lives on. Any
   * activity code that reads these fields afterwards gets null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the member can be cleared before the fields. A repeated call then
    // fails at the null check instead of running through the clears again.
    LeadPreviewActivity target = this.target;
    // On a second call this.target is already null, so the call fails at once with
    // IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor: a field bound there but left out here would
    // keep its view reachable after unbind.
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
    target.tv_best_time_to_contact = null;
    target.tv_preferred_contact_method = null;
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
    target.iv_eye_assign_to = null;
    target.rv_sales_avt = null;
    target.tv_url = null;
    target.ll_url = null;
    target.ll_assign_to = null;
    target.iv_url = null;
    target.cv_sale_activity = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tvActivityTitleLabel = null;
    // The last clear; after it the activity holds none of the views that this object bound.
    target.editAdditionContactView = null;
  }
}
