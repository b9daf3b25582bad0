/*
 * Copies views out of a contractor preview screen into the matching fields of a
 * ContractorPreviewActivity, and later clears them. A constructor looks up each view id under a
 * root view with Butterknife's Utils.findRequiredViewAsType, which fails at once if an id is
 * absent or the view has another type, and writes the result straight into the activity's fields.
 * The activity then reads those fields as plain view references. unbind() undoes this by nulling
 * the same fields and the stored target, and it may run only once per binding.
 */
package com.torvenor.directory;

import android.view.View;
import android.widget.CheckBox;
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
 * Implements Butterknife's Unbinder, so whoever holds the instance releases the views by calling
 * unbind(). One instance serves the single activity passed to its constructor.
 */
public class ContractorPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set in the constructor and set to null by
   * unbind(), and that null is how a second unbind() is detected.
   */
  private ContractorPreviewActivity target;

  /**
   * Binds against the activity's own window, so every id is looked up anywhere in the window's
   * view tree.
   */
  public ContractorPreviewActivity_ViewBinding(ContractorPreviewActivity target) {
    // getDecorView() returns the window's root, so the activity's layout must already be set;
    // otherwise the first lookup finds no view and throws before any later field is assigned.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the preview layout. Every lookup is required: a
   * missing id or a view of an incompatible class raises IllegalStateException naming the field
   * from the quoted description string, and fields assigned before the failure keep their values.
   */
  public ContractorPreviewActivity_ViewBinding(ContractorPreviewActivity target, View source) {
    // Stored first; unbind() reads it back to reach the same activity.
    this.target = target;

    // Each line searches source for one id, casts the found view to the listed class and assigns
    // it to the activity field of the same name. The listed class must be the layout's view class
    // or a superclass of it, so changing a widget type in the layout means changing it here and in
    // the activity's field declaration too.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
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
    // Rows such as the email one bind both the container and the views inside it as separate
    // fields. Hiding the container leaves the child fields bound.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_name_on_check = Utils.findRequiredViewAsType(source, R.id.tv_name_on_check, "field 'tv_name_on_check'", CustomTextView.class);
    target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    target.iv_website = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'iv_website'", AppCompatImageView.class);
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tv_website'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(source, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_tax_id = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tv_tax_id'", CustomTextView.class);
    target.tv_scope_of_service = Utils.findRequiredViewAsType(source, R.id.tv_scope_of_service, "field 'tv_scope_of_service'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // Insurance and licenses each bind the same four kinds of view, in the same order: an add
    // icon, a LinearLayout, a CardView and a RecyclerView. Code that handles one section can be
    // mirrored for the other.
    target.iv_add_insurance = Utils.findRequiredViewAsType(source, R.id.iv_add_insurance, "field 'iv_add_insurance'", AppCompatImageView.class);
    target.ll_insurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    target.cv_insurance_data = Utils.findRequiredViewAsType(source, R.id.cv_insurance_data, "field 'cv_insurance_data'", CardView.class);
    target.rv_insurance = Utils.findRequiredViewAsType(source, R.id.rv_insurance, "field 'rv_insurance'", RecyclerView.class);
    target.iv_add_licenses = Utils.findRequiredViewAsType(source, R.id.iv_add_licenses, "field 'iv_add_licenses'", AppCompatImageView.class);
    target.ll_licenses = Utils.findRequiredViewAsType(source, R.id.ll_licenses, "field 'll_licenses'", LinearLayout.class);
    target.cv_licenses_data = Utils.findRequiredViewAsType(source, R.id.cv_licenses_data, "field 'cv_licenses_data'", CardView.class);
    target.rv_licenses = Utils.findRequiredViewAsType(source, R.id.rv_licenses, "field 'rv_licenses'", RecyclerView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_sub_contractor = Utils.findRequiredViewAsType(source, R.id.tv_sub_contractor, "field 'tv_sub_contractor'", CustomTextView.class);
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    // Three fields are bound as NestedScrollView here and below: ns_scrollView, ll_history_tab and
    // ll_access_tab. The activity's declared types for these fields must accept a NestedScrollView
    // for the assignments to compile.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    target.ll_access_tab = Utils.findRequiredViewAsType(source, R.id.ll_access_tab, "field 'll_access_tab'", NestedScrollView.class);
    // The access options are bound as plain CheckBox, unlike cb_favorite above, which is bound as
    // CustomLanguageCheckBox.
    target.cb_app_access = Utils.findRequiredViewAsType(source, R.id.cb_app_access, "field 'cb_app_access'", CheckBox.class);
    target.cb_directly_time_card = Utils.findRequiredViewAsType(source, R.id.cb_directly_time_card, "field 'cb_directly_time_card'", CheckBox.class);
    target.imgToolTip = Utils.findRequiredViewAsType(source, R.id.imgToolTip, "field 'imgToolTip'", AppCompatImageView.class);
    target.cb_costCode = Utils.findRequiredViewAsType(source, R.id.cb_costCode, "field 'cb_costCode'", CheckBox.class);
    target.imgToolTipCostCode = Utils.findRequiredViewAsType(source, R.id.imgToolTipCostCode, "field 'imgToolTipCostCode'", AppCompatImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", CustomTextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", CustomTextView.class);
    target.iv_eye_password = Utils.findRequiredViewAsType(source, R.id.iv_eye_password, "field 'iv_eye_password'", AppCompatImageView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", CustomTextView.class);
    target.tv_company_roles = Utils.findRequiredViewAsType(source, R.id.tv_company_roles, "field 'tv_company_roles'", CustomTextView.class);
    target.tv_assign_projects = Utils.findRequiredViewAsType(source, R.id.tv_assign_projects, "field 'tv_assign_projects'", CustomTextView.class);
    target.tv_last_login = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tv_last_login'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    // Last lookup. Each field assigned in this constructor is cleared in unbind() in the same
    // order.
    target.tv_created_by_access = Utils.findRequiredViewAsType(source, R.id.tv_created_by_access, "field 'tv_created_by_access'", CustomTextView.class);
  }

  /**
   * Drops the activity's references to the bound views so they can be garbage collected once
   * nothing else holds them.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    ContractorPreviewActivity target = this.target;
    // A second call finds null here and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity.
    this.target = null;

    // Nulls every field the constructor set. A field added to the binding must be added here too,
    // or the activity keeps that view after unbind().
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
    target.ll_email = null;
    target.tv_email = null;
    target.iv_email = null;
    target.tv_hard_bounce = null;
    target.tv_address = null;
    target.tv_name_on_check = null;
    target.ll_website = null;
    target.iv_website = null;
    target.tv_website = null;
    target.tv_payment_terms = null;
    target.tv_tax_id = null;
    target.tv_scope_of_service = null;
    target.tv_tags = null;
    target.editCommonNotes = null;
    target.iv_add_insurance = null;
    target.ll_insurance = null;
    target.cv_insurance_data = null;
    target.rv_insurance = null;
    target.iv_add_licenses = null;
    target.ll_licenses = null;
    target.cv_licenses_data = null;
    target.rv_licenses = null;
    target.tv_project = null;
    target.tv_sub_contractor = null;
    target.PhoneBtn = null;
    target.cellBtn = null;
    target.mapBtn = null;
    target.emailBtn = null;
    target.textBtn = null;
    target.ll_bottom_button = null;
    target.ll_additional_contact = null;
    target.editAdditionContactView = null;
    target.simpleRatingBar = null;
    target.cb_favorite = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    target.ll_access_tab = null;
    target.cb_app_access = null;
    target.cb_directly_time_card = null;
    target.imgToolTip = null;
    target.cb_costCode = null;
    target.imgToolTipCostCode = null;
    target.tv_user_name = null;
    target.tv_password = null;
    target.iv_eye_password = null;
    target.tv_role = null;
    target.tv_company_roles = null;
    target.tv_assign_projects = null;
    target.tv_last_login = null;
    target.tv_cost_code = null;
    target.tv_created_by_history = null;
    // After this, any activity code that reads one of these fields gets null, so such code must
    // not run after unbind().
    target.tv_created_by_access = null;
  }
}
