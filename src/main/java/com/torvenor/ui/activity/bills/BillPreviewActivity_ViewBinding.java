/*
 * Looks up the views of the bill preview screen by resource ID and stores each one in a field of a
 * BillPreviewActivity, then clears those fields again on request. Views are found either under the
 * activity window's decor view or under a caller-supplied root, and most lookups also check the
 * view's Java type. The instance keeps the activity in one field between construction and unbind,
 * and unbind uses that field as a one-shot flag. Construction must happen after the activity's
 * layout is in place, and unbind may be called only once.
 */
package com.torvenor.ui.activity.bills;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Implements ButterKnife's Unbinder so the owner can hold this object and call unbind when its
 * views should no longer be referenced.
 */
public class BillPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null, and a null value means
   * the bindings are already cleared.
   */
  private BillPreviewActivity target;

  /**
   * Searches the whole window by passing the activity's decor view as the root, so setContentView
   * must already have run or every required lookup throws.
   */
  public BillPreviewActivity_ViewBinding(BillPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root must contain every listed ID; it can be any view subtree that holds the bill
   * preview layout, not only the activity window.
   */
  public BillPreviewActivity_ViewBinding(BillPreviewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the ID under source and casts the result to the
    // given class, throwing if the view is absent or of another type; the quoted field name is
    // used only in that error message. Because the assignments run in order, a failure here or on
    // any later line leaves the earlier fields set and the rest untouched.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_bill_id = Utils.findRequiredViewAsType(source, R.id.tv_bill_id, "field 'tv_bill_id'", CustomTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomTextView.class);
    target.tv_vendor = Utils.findRequiredViewAsType(source, R.id.tv_vendor, "field 'tv_vendor'", CustomTextView.class);
    // Container rows such as this one must be LinearLayouts in the layout; a layout change to
    // another ViewGroup type makes this cast fail at construction time.
    target.ll_vendor = Utils.findRequiredViewAsType(source, R.id.ll_vendor, "field 'll_vendor'", LinearLayout.class);
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", CustomTextView.class);
    target.tv_due_date = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tv_due_date'", CustomTextView.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_ref_po = Utils.findRequiredViewAsType(source, R.id.tv_ref_po, "field 'tv_ref_po'", CustomTextView.class);
    // The two check boxes are bound as plain CheckBox, so any CheckBox subclass in the layout also
    // passes the type check.
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CheckBox.class);
    target.check_billable = Utils.findRequiredViewAsType(source, R.id.check_billable, "field 'check_billable'", CheckBox.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    // The RecyclerView and the ListView two lines below are only located here; adapters and layout
    // managers are not set by this class.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.ll_retainage = Utils.findRequiredViewAsType(source, R.id.ll_retainage, "field 'll_retainage'", LinearLayout.class);
    target.tv_retainage = Utils.findRequiredViewAsType(source, R.id.tv_retainage, "field 'tv_retainage'", CustomTextView.class);
    target.tv_paid_lable = Utils.findRequiredViewAsType(source, R.id.tv_paid_lable, "field 'tv_paid_lable'", CustomTextView.class);
    target.tv_bal_due = Utils.findRequiredViewAsType(source, R.id.tv_bal_due, "field 'tv_bal_due'", CustomTextView.class);
    target.lstPayment = Utils.findRequiredViewAsType(source, R.id.lstPayment, "field 'lstPayment'", ListView.class);
    target.ll_payment_history = Utils.findRequiredViewAsType(source, R.id.ll_payment_history, "field 'll_payment_history'", LinearLayout.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_created_by2 = Utils.findRequiredViewAsType(source, R.id.tv_created_by2, "field 'tv_created_by2'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ll_ref_po = Utils.findRequiredViewAsType(source, R.id.ll_ref_po, "field 'll_ref_po'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    // Two separate NestedScrollView IDs are bound, so the layout must define both.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ns_details_item = Utils.findRequiredViewAsType(source, R.id.ns_details_item, "field 'ns_details_item'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    target.tv_tax_rate_per_lable = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate_per_lable, "field 'tv_tax_rate_per_lable'", LanguageTextView.class);
    // findRequiredView skips the type check and returns a plain View, so anything with this ID is
    // accepted; the same holds for the dividers and payment views bound the same way below.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_tax_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_label, "field 'tv_tax_label'", CustomTextView.class);
    target.tv_tax_res_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_res_label, "field 'tv_tax_res_label'", CustomTextView.class);
    target.tv_bal_due_label = Utils.findRequiredViewAsType(source, R.id.tv_bal_due_label, "field 'tv_bal_due_label'", CustomTextView.class);
    target.tv_payment_label = Utils.findRequiredViewAsType(source, R.id.tv_payment_label, "field 'tv_payment_label'", CustomTextView.class);
    target.tv_sub_value = Utils.findRequiredViewAsType(source, R.id.tv_sub_value, "field 'tv_sub_value'", CustomTextView.class);
    target.tv_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_tax_value, "field 'tv_tax_value'", CustomTextView.class);
    target.tv_res_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_res_tax_value, "field 'tv_res_tax_value'", CustomTextView.class);
    target.tv_total_value = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tv_total_value'", CustomTextView.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.ivRedirectRef = Utils.findRequiredViewAsType(source, R.id.ivRedirectRef, "field 'ivRedirectRef'", AppCompatImageView.class);
    // These two divider IDs are required like every other lookup here, so they cannot be removed
    // from the layout without removing these lines as well.
    target.dividerTaxValue = Utils.findRequiredView(source, R.id.dividerTaxValue, "field 'dividerTaxValue'");
    target.dividerTaxLabel = Utils.findRequiredView(source, R.id.dividerTaxLabel, "field 'dividerTaxLabel'");
    target.tv_tax_ammount_value = Utils.findRequiredViewAsType(source, R.id.tv_tax_ammount_value, "field 'tv_tax_ammount_value'", CustomTextView.class);
    target.ll_tax_table = Utils.findRequiredViewAsType(source, R.id.ll_tax_table, "field 'll_tax_table'", LinearLayout.class);
    target.tv_bal_due_value = Utils.findRequiredViewAsType(source, R.id.tv_bal_due_value, "field 'tv_bal_due_value'", CustomTextView.class);
    target.tv_payment_value = Utils.findRequiredViewAsType(source, R.id.tv_payment_value, "field 'tv_payment_value'", CustomTextView.class);
    target.v_payment = Utils.findRequiredView(source, R.id.v_payment, "field 'v_payment'");
    target.v_payment_label = Utils.findRequiredView(source, R.id.v_payment_label, "field 'v_payment_label'");
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    // This is the last lookup, so once this line runs every field listed here is set; a new bound
    // field needs a line here and a matching line in unbind.
    target.iv_eye_vendor = Utils.findRequiredViewAsType(source, R.id.iv_eye_vendor, "field 'iv_eye_vendor'", AppCompatImageView.class);
  }

  /**
   * Releases the activity's view references; it does not detach or destroy the views themselves.
   */
  @Override
  public void unbind() {
    // Copies the field into a local variable so the field can be cleared before the per-view
    // fields are reset.
    BillPreviewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so the owner must
    // call unbind at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so even if a later statement failed, a repeated call would still
    // be rejected by the guard above.
    this.target = null;

    // Each bound field of the activity is set back to null in the same order as in the
    // constructor, so the activity keeps no view references after this call.
    target.customFieldsView = null;
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_bill_id = null;
    target.tv_amount = null;
    target.tv_vendor = null;
    target.ll_vendor = null;
    target.tv_bill_date = null;
    target.tv_due_date = null;
    target.tv_terms = null;
    target.tv_project = null;
    target.tv_total = null;
    target.tv_ref_po = null;
    target.checkShareWithClient = null;
    target.check_billable = null;
    target.ll_items = null;
    target.rv_items = null;
    target.tv_sub_total = null;
    target.ll_retainage = null;
    target.tv_retainage = null;
    target.tv_paid_lable = null;
    target.tv_bal_due = null;
    target.lstPayment = null;
    target.ll_payment_history = null;
    target.attachmentViewPreview = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.editCommonNotes = null;
    target.tv_created_by = null;
    target.tv_created_by2 = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ll_ref_po = null;
    target.ll_project = null;
    target.ns_scrollView = null;
    target.ns_details_item = null;
    target.tv_created_by_custom = null;
    target.tv_tax_rate = null;
    target.tv_tax_rate_per_lable = null;
    target.view = null;
    target.tv_tax_label = null;
    target.tv_tax_res_label = null;
    target.tv_bal_due_label = null;
    target.tv_payment_label = null;
    target.tv_sub_value = null;
    target.tv_tax_value = null;
    target.tv_res_tax_value = null;
    target.tv_total_value = null;
    target.ivRedirectProject = null;
    target.ivRedirectRef = null;
    target.dividerTaxValue = null;
    target.dividerTaxLabel = null;
    target.tv_tax_ammount_value = null;
    target.ll_tax_table = null;
    target.tv_bal_due_value = null;
    target.tv_payment_value = null;
    target.v_payment = null;
    target.v_payment_label = null;
    target.ll_notes_section = null;
    target.tv_section_notes = null;
    target.tv_section_header = null;
    // Covers the last field set in the constructor; a field missing from this list would keep
    // pointing at its view after unbind.
    target.iv_eye_vendor = null;
  }
}
