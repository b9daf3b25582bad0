/*
 * Looks up the views of the WorkOrderPreviewActivity layout by resource id, stores each one in a
 * field of that activity, and clears those fields again on unbind. The constructor does every
 * lookup in one pass over a single view hierarchy: either the window's decor view or a root the
 * caller supplies. The first missing or wrongly typed view aborts it with an exception. The only
 * state held here is the target reference, which unbind sets to null before clearing the fields,
 * so the expected order is to construct once after the layout is in place and then unbind at most
 * once.
 */
package com.torvenor.ui.activity.work_order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Writes straight into the activity's fields from another class. The language allows this only
 * because both classes share this package, so those fields cannot be made private without breaking
 * every assignment below.
 */
public class WorkOrderPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; a null value is what marks the
   * bindings as already cleared.
   */
  private WorkOrderPreviewActivity target;

  /**
   * Searches from the window's decor view, which contains whatever content the activity has set.
   * This must therefore run after the activity sets its content view: before that, none of the ids
   * below exist in the hierarchy and the first lookup throws.
   */
  public WorkOrderPreviewActivity_ViewBinding(WorkOrderPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and a view outside its hierarchy counts as missing
   * even if it is on screen elsewhere.
   */
  public WorkOrderPreviewActivity_ViewBinding(WorkOrderPreviewActivity target, View source) {
    // target is recorded before any lookup, but if a lookup throws, this half-built object is
    // never returned, so unbind cannot be called on it.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result to the
    // given class. A missing id, or a view of another class, throws IllegalStateException with a
    // message quoting the description string, such as field 'tv_no_access_msg'. Lookups run top to
    // bottom: if R.id.tv_wo_id were absent, the seven fields above it would already be set when
    // the exception is raised and none below it would be.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_work_order_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_work_order_detail_tab, "field 'll_work_order_detail_tab'", LinearLayout.class);
    target.tv_wo_id = Utils.findRequiredViewAsType(source, R.id.tv_wo_id, "field 'tv_wo_id'", CustomTextView.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", CustomTextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", CustomTextView.class);
    target.tv_drawing = Utils.findRequiredViewAsType(source, R.id.tv_drawing, "field 'tv_drawing'", CustomTextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CustomTextView.class);
    target.tv_assigned_to = Utils.findRequiredViewAsType(source, R.id.tv_assigned_to, "field 'tv_assigned_to'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_response = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", CustomTextView.class);
    target.tv_issued_by = Utils.findRequiredViewAsType(source, R.id.tv_issued_by, "field 'tv_issued_by'", CustomTextView.class);
    target.tv_approved_by = Utils.findRequiredViewAsType(source, R.id.tv_approved_by, "field 'tv_approved_by'", CustomTextView.class);
    target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
    target.tv_online_approval = Utils.findRequiredViewAsType(source, R.id.tv_online_approval, "field 'tv_online_approval'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    // The class argument must match the layout: the view at this id has to be an
    // AttachmentViewPreview, and a view of an unrelated class there fails the cast check instead
    // of binding.
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_wo_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_wo_item_tab, "field 'll_wo_item_tab'", LinearLayout.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    // Only the reference is stored; this constructor gives the RecyclerView no adapter or layout
    // manager, so any setup of it happens elsewhere through this field.
    target.rv_workOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_workOrderItems, "field 'rv_workOrderItems'", RecyclerView.class);
    target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
    target.ch_terms = Utils.findRequiredViewAsType(source, R.id.ch_terms, "field 'ch_terms'", CustomPreviewHTMLViewer.class);
    target.tv_header_term = Utils.findRequiredViewAsType(source, R.id.tv_header_term, "field 'tv_header_term'", CustomTextView.class);
    target.iv_eye_issuedby = Utils.findRequiredViewAsType(source, R.id.iv_eye_issuedby, "field 'iv_eye_issuedby'", AppCompatImageView.class);
    target.iv_eye_approved_by = Utils.findRequiredViewAsType(source, R.id.iv_eye_approved_by, "field 'iv_eye_approved_by'", AppCompatImageView.class);
    target.iv_eye_billed_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_billed_to, "field 'iv_eye_billed_to'", AppCompatImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
  }

  /**
   * Clears the activity's view fields and detaches this object from the activity. It is valid once
   * per instance: the first call nulls target, and a second call sees that null and throws.
   */
  @Override
  public void unbind() {
    WorkOrderPreviewActivity target = this.target;
    // A repeated unbind reaches this line because the first call already nulled this.target, so
    // the mistake fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above rejects any later call; the local copy
    // still lets the rest of this method reach the activity.
    this.target = null;

    // Each field assigned in the constructor is reset to null in the same order. After this the
    // activity holds no references to these views, and any later dereference through these fields
    // throws NullPointerException.
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.ll_work_order_detail_tab = null;
    target.tv_wo_id = null;
    target.tv_service_date = null;
    target.tv_end_date = null;
    target.tv_project = null;
    target.ivRedirectProject = null;
    target.llProject = null;
    target.tv_subject = null;
    target.tv_location = null;
    target.tv_type = null;
    target.tv_drawing = null;
    target.tv_contract = null;
    target.tv_assigned_to = null;
    target.tv_status = null;
    target.tv_response = null;
    target.tv_issued_by = null;
    target.tv_approved_by = null;
    target.tv_billed_to = null;
    target.tv_online_approval = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.attachmentViewPreview = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_wo_item_tab = null;
    target.tv_profit = null;
    target.tv_total = null;
    target.tv_sub_total = null;
    target.ll_items = null;
    target.rv_workOrderItems = null;
    target.ll_terms_tab = null;
    target.ch_terms = null;
    target.tv_header_term = null;
    target.iv_eye_issuedby = null;
    target.iv_eye_approved_by = null;
    target.iv_eye_billed_to = null;
    target.txtNoData = null;
    target.tv_created_by = null;
    target.tv_created_by_custom = null;
    target.editCommonNotes = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
  }
}
