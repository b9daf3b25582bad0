/*
 * Looks up every view the ServiceTicketPreviewActivity screen uses in one view tree and stores
 * each one in a same-named field on the activity, then clears those fields again on request. The
 * constructor does all the lookups eagerly, in one pass, through Butterknife's
 * Utils.findRequiredViewAsType, so a missing or wrongly typed view fails construction immediately
 * rather than later when the field is first used. The only state kept between the two phases is
 * the target reference, which unbind uses both to reach the fields and as a flag that the bindings
 * are still live. Binding must happen after the activity's layout is in place and before any code
 * reads the fields; unbind may run once.
 */
package com.torvenor.ui.activity.service_ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements Butterknife's Unbinder so callers can hold this object and later call unbind()
 * without knowing which fields it touched. Because it assigns the activity's fields directly from
 * outside the class, each bound field on ServiceTicketPreviewActivity must be non-private and
 * visible from this package.
 */
public class ServiceTicketPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() resets it to null and treats a
   * null value as "already cleared".
   */
  private ServiceTicketPreviewActivity target;

  /**
   * Convenience form that searches the activity's whole window starting from its decor view, so it
   * finds views from setContentView as well as anything else attached to the window. It only
   * succeeds if the content layout has already been set when this runs; called earlier, the first
   * required lookup fails.
   */
  public ServiceTicketPreviewActivity_ViewBinding(ServiceTicketPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only under source, so source must be the root that contains all of
   * these ids; passing a smaller subtree makes whichever id falls outside it throw.
   */
  public ServiceTicketPreviewActivity_ViewBinding(ServiceTicketPreviewActivity target,
      View source) {
    // Stored before any lookup so the reference exists for unbind(); if a lookup below throws, the
    // constructor never returns, so no Unbinder escapes for a half-bound activity.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; if the id is
    // absent or the view is not of that class, Butterknife throws IllegalStateException and
    // includes the quoted description, e.g. "field 'tv_no_access_msg'", in the message so the
    // failing field can be named from the crash alone.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    // The class argument only checks what kind of view is there, not that it is the intended one:
    // if two CustomTextView ids such as textTitle and tv_title were swapped in the layout, both
    // lookups would still pass and each field would silently point at the other view.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // CustomLanguageTabLayout is requested as its own class, so the layout must inflate exactly
    // that class or a subclass of it at this id; a plain tab layout there fails the cast check at
    // bind time.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_st_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_st_detail_tab, "field 'll_st_detail_tab'", LinearLayout.class);
    target.tv_ticket_id = Utils.findRequiredViewAsType(source, R.id.tv_ticket_id, "field 'tv_ticket_id'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CustomTextView.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.ll_technician = Utils.findRequiredViewAsType(source, R.id.ll_technician, "field 'll_technician'", LinearLayout.class);
    target.ll_technician_name = Utils.findRequiredViewAsType(source, R.id.ll_technician_name, "field 'll_technician_name'", LinearLayout.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", CustomTextView.class);
    target.tv_job_status = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'tv_job_status'", CustomTextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", CustomTextView.class);
    // The field name and its id share the spelling ll_custmer; the resource id, the field and the
    // description string must stay identical, or the code stops compiling or the error text names
    // the wrong field.
    target.ll_custmer = Utils.findRequiredViewAsType(source, R.id.ll_custmer, "field 'll_custmer'", LinearLayout.class);
    target.ll_billed_to = Utils.findRequiredViewAsType(source, R.id.ll_billed_to, "field 'll_billed_to'", LinearLayout.class);
    target.iv_eye_customer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'iv_eye_customer'", AppCompatImageView.class);
    target.iv_eye_billed_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_billed_to, "field 'iv_eye_billed_to'", AppCompatImageView.class);
    target.iv_project = Utils.findRequiredViewAsType(source, R.id.iv_project, "field 'iv_project'", AppCompatImageView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", CustomTextView.class);
    target.tv_billed_to = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tv_billed_to'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    // tv_section_header and tv_section_header2, like ll_notes_section and ll_notes_section2
    // further down, are separate ids bound to separate fields; each must exist once under source,
    // and renaming either in the layout breaks only its own lookup.
    target.tv_section_header2 = Utils.findRequiredViewAsType(source, R.id.tv_section_header2, "field 'tv_section_header2'", CustomTextView.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    // EditSignatureView and AttachmentViewPreview are app view classes; binding only stores the
    // references and performs no setup on them, so any initialisation is up to the activity after
    // this constructor returns.
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.txtJobTimer = Utils.findRequiredViewAsType(source, R.id.txtJobTimer, "field 'txtJobTimer'", CustomTextView.class);
    target.tv_check_in = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tv_check_in'", CustomTextView.class);
    target.tv_pause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tv_pause'", CustomTextView.class);
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", CustomTextView.class);
    target.tv_check_out = Utils.findRequiredViewAsType(source, R.id.tv_check_out, "field 'tv_check_out'", CustomTextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // Lookups run top to bottom, so when several ids are missing only the first one reached is
    // reported; a fix can reveal the next failure on the following run.
    target.tv_clock_in_st = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_st, "field 'tv_clock_in_st'", CustomTextView.class);
    target.ll_st_custmer_tab = Utils.findRequiredViewAsType(source, R.id.ll_st_custmer_tab, "field 'll_st_custmer_tab'", LinearLayout.class);
    target.tv_cust_customer = Utils.findRequiredViewAsType(source, R.id.tv_cust_customer, "field 'tv_cust_customer'", CustomTextView.class);
    target.ll_custmer_tab = Utils.findRequiredViewAsType(source, R.id.ll_custmer_tab, "field 'll_custmer_tab'", LinearLayout.class);
    target.iv_eye_customer_tab = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer_tab, "field 'iv_eye_customer_tab'", AppCompatImageView.class);
    target.tv_access_gate_code = Utils.findRequiredViewAsType(source, R.id.tv_access_gate_code, "field 'tv_access_gate_code'", CustomTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.ll_cell = Utils.findRequiredViewAsType(source, R.id.ll_cell, "field 'll_cell'", LinearLayout.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.tv_customer_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tv_customer_address'", CustomTextView.class);
    target.tv_cust_add_header = Utils.findRequiredViewAsType(source, R.id.tv_cust_add_header, "field 'tv_cust_add_header'", CustomTextView.class);
    target.iv_map_icon_customer = Utils.findRequiredViewAsType(source, R.id.iv_map_icon_customer, "field 'iv_map_icon_customer'", AppCompatImageView.class);
    target.iv_map_icon_project = Utils.findRequiredViewAsType(source, R.id.iv_map_icon_project, "field 'iv_map_icon_project'", AppCompatImageView.class);
    target.iv_map_icon_other = Utils.findRequiredViewAsType(source, R.id.iv_map_icon_other, "field 'iv_map_icon_other'", AppCompatImageView.class);
    target.tv_project_address = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tv_project_address'", CustomTextView.class);
    target.tv_other_address = Utils.findRequiredViewAsType(source, R.id.tv_other_address, "field 'tv_other_address'", CustomTextView.class);
    // ll_other_address and ll_project_address are bound after their text fields, but order is not
    // significant here: every lookup is independent and only reads source.
    target.ll_other_address = Utils.findRequiredViewAsType(source, R.id.ll_other_address, "field 'll_other_address'", LinearLayout.class);
    target.ll_project_address = Utils.findRequiredViewAsType(source, R.id.ll_project_address, "field 'll_project_address'", LinearLayout.class);
    target.ll_cust_address = Utils.findRequiredViewAsType(source, R.id.ll_cust_address, "field 'll_cust_address'", LinearLayout.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.tv_cust_title = Utils.findRequiredViewAsType(source, R.id.tv_cust_title, "field 'tv_cust_title'", CustomTextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
    target.ll_notes_section2 = Utils.findRequiredViewAsType(source, R.id.ll_notes_section2, "field 'll_notes_section2'", LinearLayout.class);
    target.tv_section_notes2 = Utils.findRequiredViewAsType(source, R.id.tv_section_notes2, "field 'tv_section_notes2'", CustomTextView.class);
    target.ll_st_service_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_st_service_item_tab, "field 'll_st_service_item_tab'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.tv_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tv_sub_total'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    // itemList is requested as a ListView while rv_invoice, rv_payment, rv_history and
    // rv_time_cards below are requested as RecyclerView; changing the view class in the layout for
    // any of these requires changing the class argument here too, or the cast check throws at bind
    // time.
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
    target.ll_billing_tab = Utils.findRequiredViewAsType(source, R.id.ll_billing_tab, "field 'll_billing_tab'", LinearLayout.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.tvInvoiceTotal = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTotal, "field 'tvInvoiceTotal'", CustomTextView.class);
    target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tvPaymentTotal, "field 'tvPaymentTotal'", CustomTextView.class);
    target.ll_payment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'll_payment'", LinearLayout.class);
    // Only the RecyclerView references are stored; no adapter or layout manager is attached here,
    // so the activity must set those before these lists can show anything.
    target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rv_invoice'", RecyclerView.class);
    target.rv_payment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rv_payment'", RecyclerView.class);
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", LinearLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_time_cards = Utils.findRequiredViewAsType(source, R.id.rv_time_cards, "field 'rv_time_cards'", RecyclerView.class);
    target.ll_time_card_data = Utils.findRequiredViewAsType(source, R.id.ll_time_card_data, "field 'll_time_card_data'", LinearLayout.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    // NestedScrollView comes from androidx.core; the layout must use that class, or a subclass of
    // it, at ns_scrollView for the check to pass.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    // CustomFieldLayout and EditCommonNotes are app views bound like any other; a null field after
    // binding is not possible, because a missing id throws instead of returning null.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.llMainHours = Utils.findRequiredViewAsType(source, R.id.llMainHours, "field 'llMainHours'", LinearLayout.class);
    // userImage1 and userImage2 use the app's CircleImageView from the utility package, so the
    // layout must inflate that exact class or a subclass, not a same-named class from another
    // package.
    target.userImage1 = Utils.findRequiredViewAsType(source, R.id.userImage1, "field 'userImage1'", CircleImageView.class);
    target.userImage2 = Utils.findRequiredViewAsType(source, R.id.userImage2, "field 'userImage2'", CircleImageView.class);
    // tvMoreUser is requested as AppCompatTextView rather than the CustomTextView used by its
    // neighbours, so the view at this id must be an AppCompatTextView or a subclass of it.
    target.tvMoreUser = Utils.findRequiredViewAsType(source, R.id.tvMoreUser, "field 'tvMoreUser'", AppCompatTextView.class);
    target.tvTotalMainHours = Utils.findRequiredViewAsType(source, R.id.tvTotalMainHours, "field 'tvTotalMainHours'", CustomTextView.class);
    // tcUser is requested as AppCompatSpinner; only the reference is stored, and no adapter or
    // selection listener is set here.
    target.tcUser = Utils.findRequiredViewAsType(source, R.id.tcUser, "field 'tcUser'", AppCompatSpinner.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", AppCompatImageView.class);
    target.iv_cell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'iv_cell'", AppCompatImageView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tvInvoiceLabel = Utils.findRequiredViewAsType(source, R.id.tvInvoiceLabel, "field 'tvInvoiceLabel'", CustomTextView.class);
    target.tvPaymentLabel = Utils.findRequiredViewAsType(source, R.id.tvPaymentLabel, "field 'tvPaymentLabel'", CustomTextView.class);
    target.tvLabelPreviousTicket = Utils.findRequiredViewAsType(source, R.id.tvLabelPreviousTicket, "field 'tvLabelPreviousTicket'", CustomTextView.class);
    // Last lookup; a new bound field needs a matching line here and a matching null assignment in
    // unbind(), or the field is either never set or kept after unbinding.
    target.tvLabeltimecard = Utils.findRequiredViewAsType(source, R.id.tvLabeltimecard, "field 'tvLabeltimecard'", CustomTextView.class);
  }

  /**
   * Releases the activity's references to every bound view; calling it a second time on the same
   * instance throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the fields are still reachable
    // through the local.
    ServiceTicketPreviewActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails here with
    // IllegalStateException and touches no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding no longer holds the activity at all, and so any
    // later call is rejected by the check above.
    this.target = null;

    // After this sequence every bound field on the activity reads null, so code that touches one
    // of them after unbinding gets a NullPointerException rather than working on a view it should
    // no longer use.
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.ll_st_detail_tab = null;
    target.tv_ticket_id = null;
    target.tv_title = null;
    target.tv_contract = null;
    target.tv_service_date = null;
    target.tv_time = null;
    target.ll_technician = null;
    target.ll_technician_name = null;
    target.tv_priority = null;
    target.tv_job_status = null;
    target.tv_customer = null;
    target.ll_custmer = null;
    target.ll_billed_to = null;
    target.iv_eye_customer = null;
    target.iv_eye_billed_to = null;
    target.iv_project = null;
    target.tv_project = null;
    target.ll_project = null;
    target.tv_duration = null;
    target.tv_billed_to = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_header2 = null;
    target.tv_section_notes = null;
    // Only the references are dropped; the views themselves are not detached, reset or otherwise
    // changed by unbind().
    target.editSignatureView = null;
    target.attachmentViewPreview = null;
    target.txtJobTimer = null;
    target.tv_check_in = null;
    target.tv_pause = null;
    target.tv_resume = null;
    target.tv_check_out = null;
    target.ll_btn = null;
    target.tv_clock_in_st = null;
    target.ll_st_custmer_tab = null;
    target.tv_cust_customer = null;
    target.ll_custmer_tab = null;
    target.iv_eye_customer_tab = null;
    target.tv_access_gate_code = null;
    target.tv_location = null;
    target.tv_company_name = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.ll_cell = null;
    target.tv_cell = null;
    target.tv_customer_address = null;
    target.tv_cust_add_header = null;
    target.iv_map_icon_customer = null;
    target.iv_map_icon_project = null;
    target.iv_map_icon_other = null;
    target.tv_project_address = null;
    target.tv_other_address = null;
    target.ll_other_address = null;
    target.ll_project_address = null;
    target.ll_cust_address = null;
    target.ll_email = null;
    target.tv_email = null;
    target.tv_cust_title = null;
    target.tv_fax = null;
    target.ll_notes_section2 = null;
    target.tv_section_notes2 = null;
    target.ll_st_service_item_tab = null;
    target.tv_total = null;
    target.tv_sub_total = null;
    target.tv_profit = null;
    // Lists such as itemList and the RecyclerView fields are cleared like any other field; their
    // adapters are left untouched by this method.
    target.itemList = null;
    target.ll_billing_tab = null;
    target.ll_invoice = null;
    target.tvInvoiceTotal = null;
    target.tvPaymentTotal = null;
    target.ll_payment = null;
    target.rv_invoice = null;
    target.rv_payment = null;
    target.ll_history_tab = null;
    target.ll_history = null;
    target.rv_history = null;
    target.rv_time_cards = null;
    target.ll_time_card_data = null;
    target.tv_created_by = null;
    target.tv_created_by_custom = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.editCommonNotes = null;
    target.llMainHours = null;
    target.userImage1 = null;
    target.userImage2 = null;
    target.tvMoreUser = null;
    target.tvTotalMainHours = null;
    target.tcUser = null;
    target.iv_phone = null;
    target.iv_cell = null;
    target.iv_email = null;
    target.tvInvoiceLabel = null;
    target.tvPaymentLabel = null;
    target.tvLabelPreviousTicket = null;
    // Mirrors the last binding in the constructor; the two lists must name the same fields so
    // every field set there is cleared here.
    target.tvLabeltimecard = null;
  }
}
