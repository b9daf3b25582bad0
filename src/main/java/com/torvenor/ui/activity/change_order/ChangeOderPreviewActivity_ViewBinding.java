/*
 * Finds the change-order preview screen's views by resource id and assigns them to
 * ChangeOderPreviewActivity's fields, then nulls those fields in unbind(). Every lookup happens in
 * the two-argument constructor. The one-argument form supplies the activity's window root as the
 * search root. The stored activity reference is shared by construction and teardown. After
 * unbind() empties it, the binding cannot be released again.
 */
package com.torvenor.ui.activity.change_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Unbinder for a single ChangeOderPreviewActivity. Its fields are assigned directly, so they must
 * be visible to this package.
 */
public class ChangeOderPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. A null value means unbind() has already run.
   */
  private ChangeOderPreviewActivity target;

  /**
   * Convenience form that searches the activity's entire window.
   */
  public ChangeOderPreviewActivity_ViewBinding(ChangeOderPreviewActivity target) {
    // getDecorView returns the window's root view. The content layout must already be set, or the
    // lookups that follow will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first. All ids below must resolve against source, or construction stops
   * at the first one that fails.
   */
  public ChangeOderPreviewActivity_ViewBinding(ChangeOderPreviewActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent or the view cannot be cast. A layout that drops any of these ids therefore breaks
    // this screen when it opens.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_change_order_id = Utils.findRequiredViewAsType(source, R.id.tv_change_order_id, "field 'tv_change_order_id'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_original_estimate = Utils.findRequiredViewAsType(source, R.id.tv_original_estimate, "field 'tv_original_estimate'", CustomTextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", CustomTextView.class);
    target.ll_custmer = Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
    target.iv_eye_customer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
    target.tv_customer_co = Utils.findRequiredViewAsType(source, R.id.tv_customer_co, "field 'tv_customer_co'", CustomTextView.class);
    target.tv_time_delay = Utils.findRequiredViewAsType(source, R.id.tv_time_delay, "field 'tv_time_delay'", CustomTextView.class);
    target.tv_days_delayed = Utils.findRequiredViewAsType(source, R.id.tv_days_delayed, "field 'tv_days_delayed'", CustomTextView.class);
    target.tv_billing_status = Utils.findRequiredViewAsType(source, R.id.tv_billing_status, "field 'tv_billing_status'", CustomTextView.class);
    target.tv_requested_by = Utils.findRequiredViewAsType(source, R.id.tv_requested_by, "field 'tv_requested_by'", CustomTextView.class);
    target.tv_approved_by = Utils.findRequiredViewAsType(source, R.id.tv_approved_by, "field 'tv_approved_by'", CustomTextView.class);
    target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_online_approval = Utils.findRequiredViewAsType(source, R.id.tv_online_approval, "field 'tv_online_approval'", CustomTextView.class);
    // Untyped lookup: any View subclass is accepted for this id, as long as the id exists.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_label_amount = Utils.findRequiredViewAsType(source, R.id.tv_label_amount, "field 'tv_label_amount'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_billed_to = Utils.findRequiredViewAsType(source, R.id.ll_billed_to, "field 'll_billed_to'", LinearLayout.class);
    target.ll_estimate = Utils.findRequiredViewAsType(source, R.id.ll_estimate, "field 'll_estimate'", LinearLayout.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    // bottom_tabs must be declared in the layout as CustomLanguageTabLayout for the cast to
    // succeed.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    // Two RecyclerViews are bound, this one and rv_estimate_section. Neither gets an adapter here.
    target.ContactList = Utils.findRequiredViewAsType(source, R.id.ContactList, "field 'ContactList'", RecyclerView.class);
    // The layout element must be a ViewFlipper. This class locates it but does not choose which
    // child it shows.
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.iv_eye_billed_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_billed_to, "field 'iv_eye_billed_to'", AppCompatImageView.class);
    target.ivRedirectEstimate = Utils.findRequiredViewAsType(source, R.id.ivRedirectEstimate, "field 'ivRedirectEstimate'", AppCompatImageView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // tv_no_access1 and tv_no_access2 are typed as plain TextView. The layout may therefore use
    // TextView or any subclass, including CustomTextView.
    target.tv_no_access1 = Utils.findRequiredViewAsType(source, R.id.tv_no_access1, "field 'tv_no_access1'", TextView.class);
    target.tv_no_access2 = Utils.findRequiredViewAsType(source, R.id.tv_no_access2, "field 'tv_no_access2'", TextView.class);
    // Both checkboxes are located only. Their checked state is left to whatever code uses these
    // fields.
    target.cb_count_con_amount = Utils.findRequiredViewAsType(source, R.id.cb_count_con_amount, "field 'cb_count_con_amount'", CheckBox.class);
    target.cb_save_as_template = Utils.findRequiredViewAsType(source, R.id.cb_save_as_template, "field 'cb_save_as_template'", CheckBox.class);
    // tv_created_by1, tv_created_by2 and tv_created_by_custom are separate ids, and each one must
    // exist in the layout.
    target.tv_created_by1 = Utils.findRequiredViewAsType(source, R.id.tv_created_by1, "field 'tv_created_by1'", CustomTextView.class);
    target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.rv_estimate_section = Utils.findRequiredViewAsType(source, R.id.rv_estimate_section, "field 'rv_estimate_section'", RecyclerView.class);
  }

  /**
   * Releases every view reference stored in the activity, so the views are not kept reachable
   * through its fields after teardown.
   */
  @Override
  public void unbind() {
    ChangeOderPreviewActivity target = this.target;
    // Guards against a second call. Because the target is already null by then, repeated unbinding
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the shared reference before resetting fields makes this binding give up the
    // activity at once.
    this.target = null;

    // Resets each field the constructor assigned, in the same order. Adding a binding above
    // without a matching null here would leave that view referenced after unbind().
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_change_order_id = null;
    target.tv_date = null;
    target.tv_subject = null;
    target.tv_project = null;
    target.tv_original_estimate = null;
    target.tv_customer = null;
    target.ll_custmer = null;
    target.iv_eye_customer = null;
    target.tv_customer_co = null;
    target.tv_time_delay = null;
    target.tv_days_delayed = null;
    target.tv_billing_status = null;
    target.tv_requested_by = null;
    target.tv_approved_by = null;
    target.tv_billed_to = null;
    target.tv_total = null;
    target.tv_sub_total = null;
    target.ll_desc_section = null;
    target.ll_project = null;
    target.tv_desc_section = null;
    target.tv_online_approval = null;
    target.view = null;
    target.tv_label_amount = null;
    target.tv_amount = null;
    target.tv_tax_rate = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_billed_to = null;
    target.ll_estimate = null;
    target.tv_profit = null;
    target.bottom_tabs = null;
    target.ll_items = null;
    target.ContactList = null;
    target.view_flipper = null;
    target.ivRedirectProject = null;
    target.iv_eye_billed_to = null;
    target.ivRedirectEstimate = null;
    target.attachmentViewPreview = null;
    target.tv_no_access1 = null;
    target.tv_no_access2 = null;
    target.cb_count_con_amount = null;
    target.cb_save_as_template = null;
    target.tv_created_by1 = null;
    target.tv_created_by2 = null;
    target.customFieldsView = null;
    target.tv_created_by_custom = null;
    target.rv_estimate_section = null;
  }
}
