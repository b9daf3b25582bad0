/*
 * Binds the views of the SubContractsPreviewActivity layout into that activity's fields and clears
 * them again on unbind(). Construction resolves each listed id under one root view, casts the
 * result to the stated class and assigns it straight to the activity. The activity therefore needs
 * non-private fields with matching names and compatible types. The binding keeps the activity only
 * until unbind(), which nulls the same fields and rejects a second call.
 */
package com.torvenor.ui.activity.subconractor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SubContractsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() reads null here as proof that it has
   * already run.
   */
  private SubContractsPreviewActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set; otherwise the
   * first lookup throws.
   */
  public SubContractsPreviewActivity_ViewBinding(SubContractsPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source only has to contain every id listed below, and each result is written into target no
   * matter where target's own content is.
   */
  public SubContractsPreviewActivity_ViewBinding(SubContractsPreviewActivity target, View source) {
    // Stored first, so a lookup failure further down leaves the earlier fields set on the
    // activity. The exception then stops this object from ever reaching a caller who could unbind
    // it.
    this.target = target;

    // All 57 lookups follow one contract: an absent id, or a view that cannot be cast to the given
    // class, raises IllegalStateException naming the quoted field. A layout lacking any one of
    // these ids therefore cannot be bound.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    // The three iv_action_ icons are AppCompatImageView; the layout may declare that class or a
    // subclass, but nothing unrelated.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // bottom_tabs is a CustomLanguageTabLayout here but a NewCustomLanguageTabLayout in
    // EditSubContractActivity_ViewBinding, so each activity's field must match its own layout.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_sc_details_tab = Utils.findRequiredViewAsType(source, R.id.ll_sc_details_tab, "field 'll_sc_details_tab'", LinearLayout.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_issued_by = Utils.findRequiredViewAsType(source, R.id.tv_issued_by, "field 'tv_issued_by'", CustomTextView.class);
    target.tv_sub_contractor = Utils.findRequiredViewAsType(source, R.id.tv_sub_contractor, "field 'tv_sub_contractor'", CustomTextView.class);
    target.tv_work_retainage = Utils.findRequiredViewAsType(source, R.id.tv_work_retainage, "field 'tv_work_retainage'", CustomTextView.class);
    target.tv_response = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    // Bound as AttachmentViewPreview, a different class from the EditAttachmentView looked up by
    // the edit binding under another id.
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_sc_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_sc_item_tab, "field 'll_sc_item_tab'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    // ll_items, ll_issued_by and ll_project are containers bound only here.
    // rv_original_scope_items stands in for rv_original_scope from the edit binding, so the two
    // layouts' ids are not interchangeable.
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.ll_original_scope_item = Utils.findRequiredViewAsType(source, R.id.ll_original_scope_item, "field 'll_original_scope_item'", LinearLayout.class);
    target.ll_issued_by = Utils.findRequiredViewAsType(source, R.id.ll_issued_by, "field 'll_issued_by'", LinearLayout.class);
    target.ll_change_order = Utils.findRequiredViewAsType(source, R.id.ll_change_order, "field 'll_change_order'", LinearLayout.class);
    target.ll_work_order = Utils.findRequiredViewAsType(source, R.id.ll_work_order, "field 'll_work_order'", LinearLayout.class);
    target.rv_original_scope_items = Utils.findRequiredViewAsType(source, R.id.rv_original_scope_items, "field 'rv_original_scope_items'", RecyclerView.class);
    target.rv_estimate_section = Utils.findRequiredViewAsType(source, R.id.rv_estimate_section, "field 'rv_estimate_section'", RecyclerView.class);
    target.tv_SO_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_SO_sub_total, "field 'tv_SO_sub_total'", CustomTextView.class);
    // Both order lists are ListView, while the original scope, estimate section and linked bills
    // lists are RecyclerView; changing a widget type means changing the class argument on its
    // line.
    target.chnageOrderList = Utils.findRequiredViewAsType(source, R.id.chnageOrderList, "field 'chnageOrderList'", ListView.class);
    target.changeOrderTotal = Utils.findRequiredViewAsType(source, R.id.changeOrderTotal, "field 'changeOrderTotal'", CustomTextView.class);
    target.workOrderList = Utils.findRequiredViewAsType(source, R.id.workOrderList, "field 'workOrderList'", ListView.class);
    target.workOrderTotal = Utils.findRequiredViewAsType(source, R.id.workOrderTotal, "field 'workOrderTotal'", CustomTextView.class);
    target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    // Six CustomPreviewHTMLViewer fields use short ids such as ch_terms and ch_sow, unlike the
    // longer _terms ids of the edit binding, so the two layouts cannot share these ids.
    target.ch_terms = Utils.findRequiredViewAsType(source, R.id.ch_terms, "field 'ch_terms'", CustomPreviewHTMLViewer.class);
    target.ch_sow = Utils.findRequiredViewAsType(source, R.id.ch_sow, "field 'ch_sow'", CustomPreviewHTMLViewer.class);
    target.ch_inclusions = Utils.findRequiredViewAsType(source, R.id.ch_inclusions, "field 'ch_inclusions'", CustomPreviewHTMLViewer.class);
    target.ch_exclusions = Utils.findRequiredViewAsType(source, R.id.ch_exclusions, "field 'ch_exclusions'", CustomPreviewHTMLViewer.class);
    target.ch_clarifications = Utils.findRequiredViewAsType(source, R.id.ch_clarifications, "field 'ch_clarifications'", CustomPreviewHTMLViewer.class);
    target.ch_document_notes = Utils.findRequiredViewAsType(source, R.id.ch_document_notes, "field 'ch_document_notes'", CustomPreviewHTMLViewer.class);
    // ivRedirectProject and the iv_eye_ icons are only looked up and stored; no listener or state
    // is attached to them here.
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.iv_eye_issued_by = Utils.findRequiredViewAsType(source, R.id.iv_eye_issued_by, "field 'iv_eye_issued_by'", AppCompatImageView.class);
    target.iv_eye_sub_contractor = Utils.findRequiredViewAsType(source, R.id.iv_eye_sub_contractor, "field 'iv_eye_sub_contractor'", AppCompatImageView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    // ll_ref, tv_ref_hash and iv_eye_ref appear only in this binding and are required like every
    // other id.
    target.ll_ref = Utils.findRequiredViewAsType(source, R.id.ll_ref, "field 'll_ref'", LinearLayout.class);
    target.tv_ref_hash = Utils.findRequiredViewAsType(source, R.id.tv_ref_hash, "field 'tv_ref_hash'", CustomTextView.class);
    target.iv_eye_ref = Utils.findRequiredViewAsType(source, R.id.iv_eye_ref, "field 'iv_eye_ref'", AppCompatImageView.class);
    // tv_created_by and tv_bal_due come in reverse order compared with the edit binding; order
    // only affects which missing view is reported first.
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_bal_due = Utils.findRequiredViewAsType(source, R.id.tv_bal_due, "field 'tv_bal_due'", CustomTextView.class);
    target.rvLinkBills = Utils.findRequiredViewAsType(source, R.id.rvLinkBills, "field 'rvLinkBills'", RecyclerView.class);
    // Construction finishes only when all 57 lookups have succeeded.
    target.ll_payment_history = Utils.findRequiredViewAsType(source, R.id.ll_payment_history, "field 'll_payment_history'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity available for the nulling below once the field itself is
    // cleared.
    SubContractsPreviewActivity target = this.target;
    // After the first call target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 57 fields the constructor assigned, in the same order. The two lists must
    // change together, or a stale view reference stays in the activity.
    target.customFieldsView = null;
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.ll_sc_details_tab = null;
    target.tv_agreement = null;
    target.tv_date = null;
    target.tv_project = null;
    target.tv_subject = null;
    target.tv_issued_by = null;
    target.tv_sub_contractor = null;
    target.tv_work_retainage = null;
    target.tv_response = null;
    target.tv_status = null;
    target.attachmentViewPreview = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_sc_item_tab = null;
    target.tv_total = null;
    target.tv_profit = null;
    target.ll_items = null;
    target.ll_original_scope_item = null;
    target.ll_issued_by = null;
    target.ll_change_order = null;
    target.ll_work_order = null;
    target.rv_original_scope_items = null;
    target.rv_estimate_section = null;
    target.tv_SO_sub_total = null;
    target.chnageOrderList = null;
    target.changeOrderTotal = null;
    target.workOrderList = null;
    target.workOrderTotal = null;
    target.ll_terms_tab = null;
    target.ll_project = null;
    target.ch_terms = null;
    target.ch_sow = null;
    target.ch_inclusions = null;
    target.ch_exclusions = null;
    target.ch_clarifications = null;
    target.ch_document_notes = null;
    target.ivRedirectProject = null;
    target.iv_eye_issued_by = null;
    target.iv_eye_sub_contractor = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.ll_ref = null;
    target.tv_ref_hash = null;
    target.iv_eye_ref = null;
    target.tv_created_by = null;
    target.tv_bal_due = null;
    target.rvLinkBills = null;
    // Only the activity's fields are reset; the views themselves and any adapters or content they
    // hold are left untouched.
    target.ll_payment_history = null;
  }
}
