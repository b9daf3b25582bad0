/*
 * Looks up the change-order preview screen's views by resource id and stores them in
 * CORPreviewActivity's fields, then clears those fields again on teardown. The activity creates
 * this object, usually after its layout is in place, and every lookup happens at once inside the
 * two-argument constructor. The same CORPreviewActivity reference is shared by the constructor and
 * unbind(). unbind() may run only once per binding, because it checks and then empties that
 * reference.
 */
package com.torvenor.ui.activity.change_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Acts as the Unbinder for one CORPreviewActivity. It writes straight into the activity's fields,
 * so each bound field must be reachable from this package and not private.
 */
public class CORPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind() sets it to null, and that null is what marks the
   * bindings as already released.
   */
  private CORPreviewActivity target;

  /**
   * Binds against the activity's own window, so callers need not pass a root view.
   */
  public CORPreviewActivity_ViewBinding(CORPreviewActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // beneath it. setContentView must have run first, or none of the lookups below will match.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Sets the target before any lookup. If a later lookup throws, the target is still recorded, but
   * the fields after the failing id stay unset.
   */
  public CORPreviewActivity_ViewBinding(CORPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // If the id is missing or the view has another type, it throws an IllegalStateException. The
    // quoted text names the field in that message, so the layout must contain every id listed
    // here.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_change_order_id = Utils.findRequiredViewAsType(source, R.id.tv_change_order_id, "field 'tv_change_order_id'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_associated_rif = Utils.findRequiredViewAsType(source, R.id.tv_associated_rif, "field 'tv_associated_rif'", CustomTextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", CustomTextView.class);
    // Container lookups work the same way, so the layout element for each ll_ id must be a
    // LinearLayout or a subclass of it.
    target.ll_custmer = Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.iv_eye_customer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
    target.iv_Redirect_associated_rif = Utils.findRequiredViewAsType(source, R.id.iv_Redirect_associated_rif, "field 'iv_Redirect_associated_rif'", AppCompatImageView.class);
    target.tv_customer_co = Utils.findRequiredViewAsType(source, R.id.tv_customer_co, "field 'tv_customer_co'", CustomTextView.class);
    target.tv_time_delay = Utils.findRequiredViewAsType(source, R.id.tv_time_delay, "field 'tv_time_delay'", CustomTextView.class);
    target.tv_days_delayed = Utils.findRequiredViewAsType(source, R.id.tv_days_delayed, "field 'tv_days_delayed'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_requested_by = Utils.findRequiredViewAsType(source, R.id.tv_requested_by, "field 'tv_requested_by'", CustomTextView.class);
    target.tv_approved_by = Utils.findRequiredViewAsType(source, R.id.tv_approved_by, "field 'tv_approved_by'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    // The cast means bottom_tabs must be declared in the layout as a CustomLanguageTabLayout, not
    // as a plain tab layout.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.tv_label_amount = Utils.findRequiredViewAsType(source, R.id.tv_label_amount, "field 'tv_label_amount'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    // findRequiredView does no cast, so this id may belong to a view of any type, but it must
    // still be present.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.ll_associated_rif = Utils.findRequiredViewAsType(source, R.id.ll_associated_rif, "field 'll_associated_rif'", LinearLayout.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // The RecyclerView is only located here. No adapter or layout manager is attached in this
    // class.
    target.ContactListCOR = Utils.findRequiredViewAsType(source, R.id.ContactListCOR, "field 'ContactListCOR'", RecyclerView.class);
    target.details_tab = Utils.findRequiredViewAsType(source, R.id.details_tab, "field 'details_tab'", LinearLayout.class);
    target.ll_co_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_co_item_tab, "field 'll_co_item_tab'", LinearLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Only the CheckBox is bound. Its checked state is neither read nor changed here.
    target.cb_save_as_template = Utils.findRequiredViewAsType(source, R.id.cb_save_as_template, "field 'cb_save_as_template'", CheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  /**
   * Releases the view references so the activity no longer points at its views once it is torn
   * down.
   */
  @Override
  public void unbind() {
    CORPreviewActivity target = this.target;
    // A second call finds the target already null and throws, so callers must call unbind()
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding stops holding the activity even
    // while the field resets below run.
    this.target = null;

    // Each field the constructor assigns is set back to null here, in the same order. A field
    // added to the constructor needs a matching line here, or that view reference will outlive
    // unbind().
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.ivRedirectProject = null;
    target.textTitle = null;
    target.tv_change_order_id = null;
    target.tv_date = null;
    target.tv_subject = null;
    target.tv_project = null;
    target.tv_associated_rif = null;
    target.tv_customer = null;
    target.ll_custmer = null;
    target.ll_project = null;
    target.iv_eye_customer = null;
    target.iv_Redirect_associated_rif = null;
    target.tv_customer_co = null;
    target.tv_time_delay = null;
    target.tv_days_delayed = null;
    target.tv_status = null;
    target.tv_requested_by = null;
    target.tv_approved_by = null;
    target.tv_total = null;
    target.tv_sub_total = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.bottom_tabs = null;
    target.tv_label_amount = null;
    target.tv_amount = null;
    target.tv_profit = null;
    target.tv_tax_rate = null;
    target.view = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_items = null;
    target.ll_associated_rif = null;
    target.attachmentViewPreview = null;
    target.ContactListCOR = null;
    target.details_tab = null;
    target.ll_co_item_tab = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.tv_created_by_custom = null;
    target.ns_scrollView = null;
    target.cb_save_as_template = null;
    target.tv_created_by = null;
  }
}
