/*
 * Attaches the layout's views to the preview activity's fields and later detaches them, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id under one
 * root view, checks its type and writes it straight into a field of the activity. The two steps
 * must run in order: construct once the activity's content view is in place, then call unbind once
 * when the views are no longer needed. After binding, the activity's code can use its view fields
 * directly, and unbind sets every one of them back to null. The only state held here is the
 * reference to the bound activity.
 */
package com.torvenor.ui.activity.directory;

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
 * Pairs with one ContractorPreviewActivity instance; each field assigned in the constructor is
 * cleared in unbind, in the same order, so a field added to one method must also be added to the
 * other.
 */
public class ContractorPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; it is null only after unbind has run, and
   * unbind relies on that to detect a second call.
   */
  private ContractorPreviewActivity target;

  /**
   * Uses the activity's whole window as the search root, so it can only succeed after the activity
   * has set its content view; before that, the first lookup finds no view and throws.
   */
  public ContractorPreviewActivity_ViewBinding(ContractorPreviewActivity target) {
    // Delegates to the two-argument constructor, so both entry points share one list of lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets a caller search a subtree rather than the whole
   * window; every id below must exist under that root.
   */
  public ContractorPreviewActivity_ViewBinding(ContractorPreviewActivity target, View source) {
    // Stored first so that unbind can later reach the same activity whose fields are filled in
    // below.
    this.target = target;

    // Each lookup fails fast. findRequiredViewAsType throws IllegalStateException with the quoted
    // field description if the id has no view under source or the view is not of the given class.
    // The assignments run in sequence, so a failure leaves earlier fields set and later ones
    // unset, and the exception escapes the constructor, so no Unbinder is returned.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    // The three toolbar icons and the title text are separate ids; changing a view's type in the
    // layout requires changing the class argument here, or the cast check throws.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // The container and the round profile image inside it are bound separately, so the activity
    // can reach the container and the image on their own.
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
    // The email row container is bound alongside its text and icon, so the row as a whole is
    // reachable as well as its parts.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_name_on_check = Utils.findRequiredViewAsType(source, R.id.tv_name_on_check, "field 'tv_name_on_check'", CustomTextView.class);
    // The website row follows the same pattern as the email row: container, icon and text each get
    // their own field.
    target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    target.iv_website = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'iv_website'", AppCompatImageView.class);
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tv_website'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(source, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_tax_id = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tv_tax_id'", CustomTextView.class);
    target.tv_scope_of_service = Utils.findRequiredViewAsType(source, R.id.tv_scope_of_service, "field 'tv_scope_of_service'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // Insurance and licenses are bound as parallel groups of four: an add icon, a LinearLayout, a
    // CardView and a RecyclerView; the two groups mirror each other.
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
    // Five action icons share the bottom bar bound just below as ll_bottom_button; note that
    // PhoneBtn keeps its capitalised name, which must match the field in the activity exactly.
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    // The rating bar and favourite checkbox use the app's own widget classes, so the class
    // arguments here must change if the layout switches these views to standard widgets.
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // The tab layout and the custom tab container are bound together with the scroll view, so all
    // three are reachable through their own fields.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    // Although its id starts with ll_, this view is checked as a NestedScrollView, as is
    // ll_access_tab below; declaring either as a LinearLayout in the layout makes the cast check
    // throw here.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    target.ll_access_tab = Utils.findRequiredViewAsType(source, R.id.ll_access_tab, "field 'll_access_tab'", NestedScrollView.class);
    // The access section binds plain CheckBox views, not the app's language checkbox class used
    // for cb_favorite, so each needs its own class argument.
    target.cb_app_access = Utils.findRequiredViewAsType(source, R.id.cb_app_access, "field 'cb_app_access'", CheckBox.class);
    target.cb_directly_time_card = Utils.findRequiredViewAsType(source, R.id.cb_directly_time_card, "field 'cb_directly_time_card'", CheckBox.class);
    // Each tooltip icon is bound next to the checkbox it sits beside, which keeps the pairs easy
    // to find.
    target.imgToolTip = Utils.findRequiredViewAsType(source, R.id.imgToolTip, "field 'imgToolTip'", AppCompatImageView.class);
    target.cb_costCode = Utils.findRequiredViewAsType(source, R.id.cb_costCode, "field 'cb_costCode'", CheckBox.class);
    target.imgToolTipCostCode = Utils.findRequiredViewAsType(source, R.id.imgToolTipCostCode, "field 'imgToolTipCostCode'", AppCompatImageView.class);
    // Login details for the access section are bound as text views, together with the password
    // visibility icon that follows.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", CustomTextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", CustomTextView.class);
    target.iv_eye_password = Utils.findRequiredViewAsType(source, R.id.iv_eye_password, "field 'iv_eye_password'", AppCompatImageView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", CustomTextView.class);
    target.tv_company_roles = Utils.findRequiredViewAsType(source, R.id.tv_company_roles, "field 'tv_company_roles'", CustomTextView.class);
    target.tv_assign_projects = Utils.findRequiredViewAsType(source, R.id.tv_assign_projects, "field 'tv_assign_projects'", CustomTextView.class);
    target.tv_last_login = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tv_last_login'", CustomTextView.class);
    target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.tv_created_by_access = Utils.findRequiredViewAsType(source, R.id.tv_created_by_access, "field 'tv_created_by_access'", CustomTextView.class);
    // The billing and account fields are bound last, before the associated-projects group.
    target.tv_bill_rate = Utils.findRequiredViewAsType(source, R.id.tv_bill_rate, "field 'tv_bill_rate'", CustomTextView.class);
    target.tv_opening_balance = Utils.findRequiredViewAsType(source, R.id.tv_opening_balance, "field 'tv_opening_balance'", CustomTextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", CustomTextView.class);
    // The associated-projects group repeats the checkbox plus icon pattern; the icon's field name
    // is used as it is spelled, and it must match the activity's field.
    target.ll_associated_projects = Utils.findRequiredViewAsType(source, R.id.ll_associated_projects, "field 'll_associated_projects'", LinearLayout.class);
    target.cb_associated_projects = Utils.findRequiredViewAsType(source, R.id.cb_associated_projects, "field 'cb_associated_projects'", CheckBox.class);
    // The final lookup; only when it succeeds does construction complete, with all fields on the
    // activity set.
    target.imgaAssociatedProjects = Utils.findRequiredViewAsType(source, R.id.imgaAssociatedProjects, "field 'imgaAssociatedProjects'", AppCompatImageView.class);
  }

  /**
   * Sets the activity's view fields back to null and detaches this binder from the activity. It
   * may be called only once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the loop of assignments while they
    // still have an activity to write into.
    ContractorPreviewActivity target = this.target;
    // A second call finds the field already null and throws, instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so the binder no longer refers to the activity, whatever
    // happens below.
    this.target = null;

    // Nulling each field drops the activity's references to these views; any activity code that
    // runs after unbind and touches them will get a NullPointerException.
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
    // Names here must match the constructor's list field for field, capital letters included.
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
    // Clearing the tab containers and history list follows the same order used when they were
    // bound.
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
    target.tv_created_by_access = null;
    target.tv_bill_rate = null;
    target.tv_opening_balance = null;
    target.tv_account = null;
    target.ll_associated_projects = null;
    target.cb_associated_projects = null;
    // The last field cleared; after this line the activity holds none of the views bound by the
    // constructor.
    target.imgaAssociatedProjects = null;
  }
}
