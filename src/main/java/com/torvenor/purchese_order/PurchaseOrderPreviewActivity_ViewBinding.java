/*
 * Binds the views of a purchase order preview screen to fields of PurchaseOrderPreviewActivity and
 * later releases them. A constructor looks up each view by its resource id under a root view and
 * assigns it to the matching activity field. unbind sets every one of those fields back to null
 * and detaches this binder from the activity. The binder must be created after the activity's
 * layout is in place, because every lookup is required, and unbind may run only once per binder.
 */
package com.torvenor.purchese_order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

/**
 * One instance serves one activity, and the target reference also acts as the flag that tells
 * unbind whether the bindings are still live.
 */
public class PurchaseOrderPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the fields of the last
   * target have already been released.
   */
  private PurchaseOrderPreviewActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found. Calling this before the content view is set makes the first required lookup
   * fail.
   */
  @UiThread
  public PurchaseOrderPreviewActivity_ViewBinding(PurchaseOrderPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and checks the view against the
   * given type. When the view is missing or of another class, it throws an IllegalStateException
   * that names the field through the quoted description. One absent id therefore stops the binding
   * partway, with the earlier fields already assigned.
   */
  @UiThread
  public PurchaseOrderPreviewActivity_ViewBinding(PurchaseOrderPreviewActivity target,
      View source) {
    this.target = target;

    // The custom fields area is bound as a CustomFieldLayout. A view with this id that is some
    // other class fails the type check here instead of failing at a later cast.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_po_id = Utils.findRequiredViewAsType(source, R.id.tv_po_id, "field 'tv_po_id'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", CustomTextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", CustomTextView.class);
    target.tv_reference_id = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'tv_reference_id'", CustomTextView.class);
    target.tv_billing_status = Utils.findRequiredViewAsType(source, R.id.tv_billing_status, "field 'tv_billing_status'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", CustomTextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(source, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_ship_to = Utils.findRequiredViewAsType(source, R.id.tv_ship_to, "field 'tv_ship_to'", CustomTextView.class);
    target.tv_ship_to_contact = Utils.findRequiredViewAsType(source, R.id.tv_ship_to_contact, "field 'tv_ship_to_contact'", CustomTextView.class);
    target.tv_shipped_via = Utils.findRequiredViewAsType(source, R.id.tv_shipped_via, "field 'tv_shipped_via'", CustomTextView.class);
    target.tv_fob_point = Utils.findRequiredViewAsType(source, R.id.tv_fob_point, "field 'tv_fob_point'", CustomTextView.class);
    // LinearLayout containers such as this one are checked only against that class, so a
    // LinearLayout subclass in the layout also satisfies the lookup.
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.tv_online_approval = Utils.findRequiredViewAsType(source, R.id.tv_online_approval, "field 'tv_online_approval'", CustomTextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    // The item list here and the bill list below are bound as RecyclerView. The binding only
    // supplies the views; an adapter and layout manager must be attached elsewhere before any rows
    // show.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // The tab layout and three distinct NestedScrollView ids are bound to separate fields. Each of
    // them must exist in the inflated layout, whatever its visibility, because every lookup here
    // is required.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ns_details_item = Utils.findRequiredViewAsType(source, R.id.ns_details_item, "field 'ns_details_item'", NestedScrollView.class);
    target.ns_bill_history = Utils.findRequiredViewAsType(source, R.id.ns_bill_history, "field 'ns_bill_history'", NestedScrollView.class);
    // Three more created-by text views with their own ids are bound in addition to tv_created_by,
    // so text set on one is not mirrored to the others by this class.
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    // The tax and total views from here through ll_tax_table are looked up one by one. The binding
    // does no arithmetic and leaves their text as the layout defines it until the activity sets
    // it.
    target.tv_tax_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_label, "field 'tv_tax_label'", CustomTextView.class);
    target.tv_tax_res_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_res_label, "field 'tv_tax_res_label'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.tv_sub_value = Utils.findRequiredViewAsType(source, R.id.tv_sub_value, "field 'tv_sub_value'", CustomTextView.class);
    target.tv_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_tax_value, "field 'tv_tax_value'", CustomTextView.class);
    target.tv_res_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_res_tax_value, "field 'tv_res_tax_value'", CustomTextView.class);
    target.tv_total_value = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tv_total_value'", CustomTextView.class);
    target.ll_tax_table = Utils.findRequiredViewAsType(source, R.id.ll_tax_table, "field 'll_tax_table'", LinearLayout.class);
    // These are the last lookups; if all of them succeed, the constructor returns with every
    // listed field non-null.
    target.rv_bill_data = Utils.findRequiredViewAsType(source, R.id.rv_bill_data, "field 'rv_bill_data'", RecyclerView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_total_payment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tv_total_payment'", CustomTextView.class);
    target.tv_due_payment = Utils.findRequiredViewAsType(source, R.id.tv_due_payment, "field 'tv_due_payment'", CustomTextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds them after this call. A second
   * call on the same binder throws, because target is already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields of that same activity
    // are still reachable for nulling.
    PurchaseOrderPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here. A field added to one list must also be
    // added to the other, or unbind leaves that reference in place.
    target.customFieldsView = null;
    target.tv_no_access_msg = null;
    target.tv_created_by = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_po_id = null;
    target.tv_date = null;
    target.tv_order_date = null;
    target.tv_delivery_date = null;
    target.tv_reference_id = null;
    target.tv_billing_status = null;
    target.tv_project = null;
    target.tv_subject = null;
    target.tv_supplier = null;
    target.tv_from = null;
    target.tv_payment_terms = null;
    target.tv_ship_to = null;
    target.tv_ship_to_contact = null;
    target.tv_shipped_via = null;
    target.tv_fob_point = null;
    target.ll_notes_section = null;
    target.tv_section_notes = null;
    target.tv_online_approval = null;
    target.ll_items = null;
    target.rv_items = null;
    target.tv_total = null;
    target.tv_section_header = null;
    target.attachmentViewPreview = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.editCommonNotes = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.ns_details_item = null;
    target.ns_bill_history = null;
    target.tv_created_by_custom = null;
    target.tv_created_by2 = null;
    target.tv_created_by_history = null;
    target.tv_tax_label = null;
    target.tv_tax_res_label = null;
    target.tv_sub_total = null;
    target.tv_sub_value = null;
    target.tv_tax_value = null;
    target.tv_res_tax_value = null;
    target.tv_total_value = null;
    target.ll_tax_table = null;
    target.rv_bill_data = null;
    target.tv_bill_amount = null;
    target.tv_amount = null;
    target.tv_total_payment = null;
    target.tv_due_payment = null;
  }
}
