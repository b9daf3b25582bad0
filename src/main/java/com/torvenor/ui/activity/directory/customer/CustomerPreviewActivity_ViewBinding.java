/*
 * Connects the Java fields of a customer preview screen to the views in its inflated layout, and
 * later releases them. The two-argument constructor looks up each view by its resource id under a
 * source view and stores it straight into a field of the target activity. The activity must
 * therefore expose these fields with matching types, and its content must already be in place. The
 * one-argument constructor uses the activity window's decor view as the source. unbind sets the
 * stored target and every bound field back to null, and it may run only once per binding object.
 */
package com.torvenor.ui.activity.directory.customer;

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
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Holds the activity being bound so that unbind can reach the same fields later. One instance
 * serves a single bind-then-unbind cycle.
 */
public class CustomerPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null. That null is how a second unbind call is
   * detected.
   */
  private CustomerPreviewActivity target;

  /**
   * Binds against the whole window, so any id anywhere in the activity's view hierarchy can be
   * found. If the content view has not been set yet, the ids are absent and the first lookup
   * throws.
   */
  public CustomerPreviewActivity_ViewBinding(CustomerPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the source subtree for the id, casts the view to the given class and
   * assigns it to the named field. A missing id, or a view of another class, throws
   * IllegalStateException with a message built from the quoted field description. That stops
   * binding at that point: earlier fields stay set and later ones stay untouched.
   */
  public CustomerPreviewActivity_ViewBinding(CustomerPreviewActivity target, View source) {
    // Kept before any lookup so that unbind, called on a fully built binding, clears fields on
    // this same activity.
    this.target = target;

    // The lookups run in the same order in which unbind clears the fields. The order does not
    // change the result, only which missing view is reported first when several are absent.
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
    target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
    target.iv_eye_billed_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_billed_to, "field 'iv_eye_billed_to'", AppCompatImageView.class);
    target.iv_eye_assign_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_assign_to, "field 'iv_eye_assign_to'", AppCompatImageView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.ll_billed_to = Utils.findRequiredViewAsType(source, R.id.ll_billed_to, "field 'll_billed_to'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_referred_by = Utils.findRequiredViewAsType(source, R.id.tv_referred_by, "field 'tv_referred_by'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(source, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_access_gate_code = Utils.findRequiredViewAsType(source, R.id.tv_access_gate_code, "field 'tv_access_gate_code'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    // The field name and the resource id are used exactly as written. A rename on either side must
    // be matched in the layout, in the activity and in both lists of this class.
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
    // Project-specific view classes are bound the same way as platform widgets. The only
    // requirement is that the layout element with this id is an instance of the class given.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
    target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
    // The tab bar is bound as its concrete class, so the activity can call that class's own
    // methods on the field without a further cast.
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
    // Only the view reference is obtained here. This class attaches no adapter, layout manager or
    // data to the list.
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.ll_assign_to = Utils.findRequiredViewAsType(source, R.id.ll_assign_to, "field 'll_assign_to'", LinearLayout.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", CustomTextView.class);
    target.iv_url = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", AppCompatImageView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.tv_tax_exempt = Utils.findRequiredViewAsType(source, R.id.tv_tax_exempt, "field 'tv_tax_exempt'", CustomTextView.class);
    // This id is looked up as a NestedScrollView, so the layout element with it must be that class
    // or a subclass, and the activity field must accept it. Any other container type under this id
    // fails the cast at bind time.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    // Reaching past this lookup means every id was found with the expected class, and every field
    // listed above now holds a live view.
    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
  }

  /**
   * Drops the activity's references to its views so they can be collected once the screen is gone,
   * provided nothing else holds them.
   */
  @Override
  public void unbind() {
    // Copied into a local so the binding's own reference can be cleared before the activity's
    // fields are nulled through the local copy.
    CustomerPreviewActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing,
    // which exposes a duplicate unbind in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. None of the later assignments can fail, so from this point
    // the binding is fully released and cannot be unbound again.
    this.target = null;

    // Every field the constructor assigned is nulled here, one for one. A field added to or
    // removed from one list must be changed in the other too, or a view stays referenced after
    // unbind.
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
    target.iv_eye_billed_to = null;
    target.iv_eye_assign_to = null;
    target.ll_email = null;
    target.ll_billed_to = null;
    target.tv_email = null;
    target.iv_email = null;
    target.tv_hard_bounce = null;
    target.tv_address = null;
    target.tv_referred_by = null;
    target.tv_payment_terms = null;
    target.tv_access_gate_code = null;
    target.tv_tags = null;
    target.tv_tax_rate = null;
    // Clearing the button fields removes only the activity's references. Listeners already set on
    // those views by other code are not removed here.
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
    // The attachment preview and the notes editor are released like any other view. Their internal
    // state is not reset or disposed by this class.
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
    target.ll_url = null;
    target.ll_assign_to = null;
    target.tv_url = null;
    target.iv_url = null;
    target.ll_custom_tab = null;
    // The scroll container is cleared along with its children's fields, so no part of the bound
    // hierarchy stays reachable through the activity.
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tv_created_by_history = null;
    target.tv_tax_exempt = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    // After this line, any activity code that reads these fields sees null. View access, including
    // delayed callbacks, must therefore stop before unbind is called, or it will fail with a
    // NullPointerException.
    target.ll_map = null;
  }
}
