/*
 * Fills each view field of an EditSubContractActivity from the view with the matching id under a
 * source view, and sets those fields back to null in unbind. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which throws when the id is not found or the view is
 * not of the stated class. Because of this, a layout change that drops or retypes any of these
 * views breaks construction. The constructor list and the unbind list name the same fields, so
 * adding or removing a binding means editing both. unbind can succeed only once per binding
 * object.
 */
package com.torvenor.subconractor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.NewCustomLanguageTabLayout;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class EditSubContractActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private EditSubContractActivity target;

  /**
   * Searches the activity's whole window through its decor view. The lookups succeed only once a
   * layout holding all these ids is in the window, for example after setContentView.
   */
  @UiThread
  public EditSubContractActivity_ViewBinding(EditSubContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is stored before any lookup. If a lookup throws, the fields assigned before it stay set
   * and the later ones stay untouched.
   */
  @UiThread
  public EditSubContractActivity_ViewBinding(EditSubContractActivity target, View source) {
    this.target = target;

    // The quoted string is used only to name the field in the exception message when the id is
    // missing or has the wrong type.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", NewCustomLanguageTabLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'll_detail_tab'", LinearLayout.class);
    target.let_agreement = Utils.findRequiredViewAsType(source, R.id.let_agreement, "field 'let_agreement'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_subject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'let_subject'", LinearEditTextView.class);
    target.let_issue_by = Utils.findRequiredViewAsType(source, R.id.let_issue_by, "field 'let_issue_by'", LinearEditTextView.class);
    target.let_sub_contractor = Utils.findRequiredViewAsType(source, R.id.let_sub_contractor, "field 'let_sub_contractor'", LinearEditTextView.class);
    target.let_work_retainage = Utils.findRequiredViewAsType(source, R.id.let_work_retainage, "field 'let_work_retainage'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_pmt_status = Utils.findRequiredViewAsType(source, R.id.let_pmt_status, "field 'let_pmt_status'", LinearEditTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.ll_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_item_tab, "field 'll_item_tab'", LinearLayout.class);
    target.ll_add_item = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'll_add_item'", LinearLayout.class);
    target.ll_original_scope_item = Utils.findRequiredViewAsType(source, R.id.ll_original_scope_item, "field 'll_original_scope_item'", LinearLayout.class);
    target.rv_original_scope = Utils.findRequiredViewAsType(source, R.id.rv_original_scope, "field 'rv_original_scope'", RecyclerView.class);
    target.tv_SO_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_SO_sub_total, "field 'tv_SO_sub_total'", CustomTextView.class);
    target.ll_change_order = Utils.findRequiredViewAsType(source, R.id.ll_change_order, "field 'll_change_order'", LinearLayout.class);
    // The view class passed as the last argument must match the field's declared type. Here both
    // are ListView, the same as workOrderList below.
    target.chnageOrderList = Utils.findRequiredViewAsType(source, R.id.chnageOrderList, "field 'chnageOrderList'", ListView.class);
    target.changeOrderTotal = Utils.findRequiredViewAsType(source, R.id.changeOrderTotal, "field 'changeOrderTotal'", CustomTextView.class);
    target.ll_work_order = Utils.findRequiredViewAsType(source, R.id.ll_work_order, "field 'll_work_order'", LinearLayout.class);
    target.workOrderList = Utils.findRequiredViewAsType(source, R.id.workOrderList, "field 'workOrderList'", ListView.class);
    target.workOrderTotal = Utils.findRequiredViewAsType(source, R.id.workOrderTotal, "field 'workOrderTotal'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.rv_estimate_section = Utils.findRequiredViewAsType(source, R.id.rv_estimate_section, "field 'rv_estimate_section'", RecyclerView.class);
    target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
    // Lookups search the whole source tree, so rbDefault, rbCustom and rbBoth are found by id
    // without depending on how they are nested under rgSortMethod.
    target.rgSortMethod = Utils.findRequiredViewAsType(source, R.id.rgSortMethod, "field 'rgSortMethod'", RadioGroup.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", CustomLanguageRadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", CustomLanguageRadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", CustomLanguageRadioButton.class);
    // Seven separate HTML viewers are bound, one per kind of terms text. Each must exist in the
    // layout even if the activity later hides it.
    target.ch_default_terms = Utils.findRequiredViewAsType(source, R.id.ch_default_terms, "field 'ch_default_terms'", CustomHTMLViewer.class);
    target.ch_custom_terms = Utils.findRequiredViewAsType(source, R.id.ch_custom_terms, "field 'ch_custom_terms'", CustomHTMLViewer.class);
    target.ch_sow_terms = Utils.findRequiredViewAsType(source, R.id.ch_sow_terms, "field 'ch_sow_terms'", CustomHTMLViewer.class);
    target.ch_inclusions_terms = Utils.findRequiredViewAsType(source, R.id.ch_inclusions_terms, "field 'ch_inclusions_terms'", CustomHTMLViewer.class);
    target.ch_exclusions_terms = Utils.findRequiredViewAsType(source, R.id.ch_exclusions_terms, "field 'ch_exclusions_terms'", CustomHTMLViewer.class);
    target.ch_clarifications_terms = Utils.findRequiredViewAsType(source, R.id.ch_clarifications_terms, "field 'ch_clarifications_terms'", CustomHTMLViewer.class);
    target.ch_document_notes_terms = Utils.findRequiredViewAsType(source, R.id.ch_document_notes_terms, "field 'ch_document_notes_terms'", CustomHTMLViewer.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    // rvLinkBills is one of three RecyclerView bindings, together with rv_original_scope and
    // rv_estimate_section.
    target.rvLinkBills = Utils.findRequiredViewAsType(source, R.id.rvLinkBills, "field 'rvLinkBills'", RecyclerView.class);
    target.ll_payment_history = Utils.findRequiredViewAsType(source, R.id.ll_payment_history, "field 'll_payment_history'", LinearLayout.class);
    target.tv_bal_due = Utils.findRequiredViewAsType(source, R.id.tv_bal_due, "field 'tv_bal_due'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first. The activity can then still
    // be reached for the resets below while the binding itself no longer holds it.
    EditSubContractActivity target = this.target;
    // Precondition: the binding must still be bound. A second call finds this.target null and
    // throws instead of resetting fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null stops the activity object from keeping these views after
    // unbind. Any field added to the constructor must also be reset here.
    target.customFieldsView = null;
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.ns_scrollView = null;
    target.ll_detail_tab = null;
    target.let_agreement = null;
    target.let_date = null;
    target.let_project = null;
    target.let_subject = null;
    target.let_issue_by = null;
    target.let_sub_contractor = null;
    target.let_work_retainage = null;
    target.let_status = null;
    target.let_pmt_status = null;
    target.editAttachmentView = null;
    target.ll_item_tab = null;
    target.ll_add_item = null;
    target.ll_original_scope_item = null;
    target.rv_original_scope = null;
    target.tv_SO_sub_total = null;
    target.ll_change_order = null;
    target.chnageOrderList = null;
    target.changeOrderTotal = null;
    target.ll_work_order = null;
    target.workOrderList = null;
    target.workOrderTotal = null;
    target.tv_total = null;
    target.tv_profit = null;
    target.rv_estimate_section = null;
    target.ll_terms_tab = null;
    target.rgSortMethod = null;
    target.rbDefault = null;
    target.rbCustom = null;
    target.rbBoth = null;
    target.ch_default_terms = null;
    target.ch_custom_terms = null;
    target.ch_sow_terms = null;
    target.ch_inclusions_terms = null;
    target.ch_exclusions_terms = null;
    target.ch_clarifications_terms = null;
    target.ch_document_notes_terms = null;
    target.ll_no_data = null;
    target.ll_custom_tab = null;
    target.tv_created_by_custom = null;
    target.tv_no_cutom_field = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.rvLinkBills = null;
    target.ll_payment_history = null;
    target.tv_bal_due = null;
    target.tv_created_by = null;
  }
}
