/*
 * Looks up the views of the ticket-editing screen by resource id and stores each one in a matching
 * field of the activity, then clears those fields again on request. The one-argument constructor
 * passes the activity's window decor view to the two-argument constructor, which searches under
 * that root and casts each view to the type its field declares. The binder keeps a reference to
 * the activity from construction until unbind, which nulls that reference and every bound field.
 * The layout must already be in the window when the binder is built, and unbind may run only once.
 */
package com.torvenor.ui.activity.service_ticket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements the Butter Knife Unbinder contract: the constructor fills the activity's view fields
 * and unbind empties them. The activity fields must be at least package-visible, because they are
 * written directly from this class in the same package.
 */
public class EditServiceTicketActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind sets it to null, and a second unbind
     * call checks for that null to detect that the bindings are already cleared.
     */
    private EditServiceTicketActivity target;

    /**
     * Uses the decor view, the top-level view of the activity's window, as the search root, so
     * every id below must be inflated somewhere in that window. If the content view has not been
     * set yet, the first lookup fails with an exception.
     */
    public EditServiceTicketActivity_ViewBinding(EditServiceTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view whose subtree holds all the listed ids, which lets the same bindings
     * work against a view other than the window. Lookups run in the order written and stop at the
     * first failure, so fields assigned before a failing id stay set on the activity.
     */
    public EditServiceTicketActivity_ViewBinding(EditServiceTicketActivity target, View source) {
        // Stored before any lookup so that unbind can reach the activity later.
        this.target = target;

        // findRequiredViewAsType finds the id under source, then casts the view to the given
        // class. It throws IllegalStateException if the id is absent or the view has another type.
        // The quoted field description is only used in that message, so keep it in step with the
        // field name when renaming.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
        // These fields take LinearEditTextView, but et_time below takes CustomEditText. Each
        // requested class must match the class the layout declares for that id, or a superclass of
        // it, or the cast fails at startup.
        target.letTicketHash = Utils.findRequiredViewAsType(source, R.id.let_ticket_hash, "field 'letTicketHash'", LinearEditTextView.class);
        target.letTitle = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'letTitle'", LinearEditTextView.class);
        target.letServiceDate = Utils.findRequiredViewAsType(source, R.id.let_service_date, "field 'letServiceDate'", LinearEditTextView.class);
        // A plain edit text, unlike the labelled LinearEditTextView rows around it, so it is bound
        // with its own widget class.
        target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", CustomEditText.class);
        target.letServiceTechnician = Utils.findRequiredViewAsType(source, R.id.let_service_technician, "field 'letServiceTechnician'", LinearEditTextView.class);
        target.letPriority = Utils.findRequiredViewAsType(source, R.id.let_priority, "field 'letPriority'", LinearEditTextView.class);
        target.letJobStatus = Utils.findRequiredViewAsType(source, R.id.let_job_status, "field 'letJobStatus'", LinearEditTextView.class);
        target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
        target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
        target.letDuration = Utils.findRequiredViewAsType(source, R.id.let_duration, "field 'letDuration'", LinearEditTextView.class);
        target.letBilledTo = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'letBilledTo'", LinearEditTextView.class);
        target.let_contract = Utils.findRequiredViewAsType(source, R.id.let_contract, "field 'let_contract'", LinearEditTextView.class);
        // The timer container and the check-in, pause, resume and check-out labels below are bound
        // as separate fields, so the activity can show or hide each control on its own.
        target.ll_timer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'll_timer'", LinearLayout.class);
        target.txtJobTimer = Utils.findRequiredViewAsType(source, R.id.txtJobTimer, "field 'txtJobTimer'", CustomTextView.class);
        target.iv_edit_time = Utils.findRequiredViewAsType(source, R.id.iv_edit_time, "field 'iv_edit_time'", AppCompatImageView.class);
        target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", CustomTextView.class);
        target.tvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tvPause'", CustomTextView.class);
        target.tvResume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tvResume'", CustomTextView.class);
        target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out, "field 'tvCheckOut'", CustomTextView.class);
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
        target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
        target.letCustomerCustomerTab = Utils.findRequiredViewAsType(source, R.id.let_customer_customer_tab, "field 'letCustomerCustomerTab'", LinearEditTextView.class);
        target.letAccessGateCode = Utils.findRequiredViewAsType(source, R.id.let_access_gate_code, "field 'letAccessGateCode'", LinearEditTextView.class);
        target.letLocation = Utils.findRequiredViewAsType(source, R.id.let_location, "field 'letLocation'", LinearEditTextView.class);
        target.letCompanyName = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'letCompanyName'", LinearEditTextView.class);
        // Phone, cell and fax use LinearMaskEditTextView, while street uses
        // LinearAddressEditTextView and email uses LinearEmailEditTextView. Changing one of these
        // widgets in the layout requires changing the class here too.
        target.letPhone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'letPhone'", LinearMaskEditTextView.class);
        target.letCell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'letCell'", LinearMaskEditTextView.class);
        // The three radio buttons and their RadioGroup are bound separately. The activity can then
        // read the checked id from the group and also change each button directly.
        target.rbCustomer = Utils.findRequiredViewAsType(source, R.id.rbCustomer, "field 'rbCustomer'", CustomLanguageRadioButton.class);
        target.rbProject = Utils.findRequiredViewAsType(source, R.id.rbProject, "field 'rbProject'", CustomLanguageRadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", CustomLanguageRadioButton.class);
        target.rgSelectedAddreshType = Utils.findRequiredViewAsType(source, R.id.rgSelectedAddreshType, "field 'rgSelectedAddreshType'", RadioGroup.class);
        target.letStreet = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'letStreet'", LinearAddressEditTextView.class);
        target.letStreet2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'letStreet2'", LinearEditTextView.class);
        target.letCity = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'letCity'", LinearEditTextView.class);
        target.letState = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'letState'", LinearEditTextView.class);
        target.letZip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'letZip'", LinearEditTextView.class);
        target.letEmail = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'letEmail'", LinearEmailEditTextView.class);
        target.fl_email = Utils.findRequiredViewAsType(source, R.id.fl_email, "field 'fl_email'", FrameLayout.class);
        target.letTitleCustomerTab = Utils.findRequiredViewAsType(source, R.id.let_title_customer_tab, "field 'letTitleCustomerTab'", LinearEditTextView.class);
        target.letFax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'letFax'", LinearMaskEditTextView.class);
        // The layout ids for this field and for rgSelectedAddreshType, recyclePaymet, lstHistry
        // and tv_no_cutom_field are spelled exactly as in R.id. Renaming an id in the layout
        // requires the same change here, or the build fails on the missing constant.
        target.llCustmerTab = Utils.findRequiredViewAsType(source, R.id.ll_custmer_tab, "field 'llCustmerTab'", LinearLayout.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", CustomTextView.class);
        target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
        target.textFLname = Utils.findRequiredViewAsType(source, R.id.textFLname, "field 'textFLname'", CustomTextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", CustomTextView.class);
        target.texttotal = Utils.findRequiredViewAsType(source, R.id.texttotal, "field 'texttotal'", CustomTextView.class);
        target.mainSubTotal = Utils.findRequiredViewAsType(source, R.id.mainSubTotal, "field 'mainSubTotal'", CustomTextView.class);
        // Items use a ListView, while invoices, payments, history and time cards below use
        // RecyclerView. Each list therefore needs the adapter type its widget class accepts.
        target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
        target.llServiceTab = Utils.findRequiredViewAsType(source, R.id.ll_service_tab, "field 'llServiceTab'", LinearLayout.class);
        target.tvLabeltimecard = Utils.findRequiredViewAsType(source, R.id.tvLabeltimecard, "field 'tvLabeltimecard'", CustomTextView.class);
        target.recycleInvoice = Utils.findRequiredViewAsType(source, R.id.recycleInvoice, "field 'recycleInvoice'", RecyclerView.class);
        target.recyclePaymet = Utils.findRequiredViewAsType(source, R.id.recyclePaymet, "field 'recyclePaymet'", RecyclerView.class);
        target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tvPaymentTotal, "field 'tvPaymentTotal'", CustomTextView.class);
        target.tvInvoiceTotal = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTotal, "field 'tvInvoiceTotal'", CustomTextView.class);
        target.llBillingTab = Utils.findRequiredViewAsType(source, R.id.ll_billing_tab, "field 'llBillingTab'", LinearLayout.class);
        target.lstHistry = Utils.findRequiredViewAsType(source, R.id.lstHistry, "field 'lstHistry'", RecyclerView.class);
        target.cv_previous_st = Utils.findRequiredViewAsType(source, R.id.cv_previous_st, "field 'cv_previous_st'", CardView.class);
        target.llHistoryTab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'llHistoryTab'", LinearLayout.class);
        target.rv_time_cards = Utils.findRequiredViewAsType(source, R.id.rv_time_cards, "field 'rv_time_cards'", RecyclerView.class);
        target.ll_time_card_data = Utils.findRequiredViewAsType(source, R.id.ll_time_card_data, "field 'll_time_card_data'", LinearLayout.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        // The tab layout that the ll_*_tab containers bound above sit beside. Those containers are
        // separate fields, so switching tabs can be done by changing their visibility.
        target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
        target.mleDescription = Utils.findRequiredViewAsType(source, R.id.mle_description, "field 'mleDescription'", MultiLineEditTextView.class);
        target.mleNotes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mleNotes'", MultiLineEditTextView.class);
        target.mleInternalNote = Utils.findRequiredViewAsType(source, R.id.mle_internal_note, "field 'mleInternalNote'", MultiLineEditTextView.class);
        target.mailBtn = Utils.findRequiredViewAsType(source, R.id.mailBtn, "field 'mailBtn'", AppCompatImageView.class);
        target.cv_items = Utils.findRequiredViewAsType(source, R.id.cv_items, "field 'cv_items'", CardView.class);
        target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.tv_clock_in_st = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_st, "field 'tv_clock_in_st'", CustomTextView.class);
        target.ll_add_item = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'll_add_item'", LinearLayout.class);
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
        target.tvInvoiceLabel = Utils.findRequiredViewAsType(source, R.id.tvInvoiceLabel, "field 'tvInvoiceLabel'", CustomTextView.class);
        target.tvPaymentLabel = Utils.findRequiredViewAsType(source, R.id.tvPaymentLabel, "field 'tvPaymentLabel'", CustomTextView.class);
        target.tvLabelPreviousTicket = Utils.findRequiredViewAsType(source, R.id.tvLabelPreviousTicket, "field 'tvLabelPreviousTicket'", CustomTextView.class);
        target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.llMainHours = Utils.findRequiredViewAsType(source, R.id.llMainHours, "field 'llMainHours'", LinearLayout.class);
        target.userImage1 = Utils.findRequiredViewAsType(source, R.id.userImage1, "field 'userImage1'", CircleImageView.class);
        target.userImage2 = Utils.findRequiredViewAsType(source, R.id.userImage2, "field 'userImage2'", CircleImageView.class);
        target.tvMoreUser = Utils.findRequiredViewAsType(source, R.id.tvMoreUser, "field 'tvMoreUser'", AppCompatTextView.class);
        target.tvTotalMainHours = Utils.findRequiredViewAsType(source, R.id.tvTotalMainHours, "field 'tvTotalMainHours'", CustomTextView.class);
        // Last binding. Every field added to the constructor needs a matching null assignment in
        // unbind, or the activity keeps that view after unbinding.
        target.tcUser = Utils.findRequiredViewAsType(source, R.id.tcUser, "field 'tcUser'", AppCompatSpinner.class);
    }

    /**
     * Should run when the activity's views are no longer needed. After it returns, every field
     * listed below reads as null, so activity code that runs later must not use them without a
     * check.
     */
    @Override
    public void unbind() {
        // Copied to a local first because this.target is cleared on the next lines, yet the
        // activity is still needed to reset its fields.
        EditServiceTicketActivity target = this.target;
        // A second call finds target already null and throws. The method is therefore one-shot,
        // and callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the binder's own reference to the activity before clearing its fields, so the
        // binder no longer holds the activity once this method returns.
        this.target = null;

        // The fields are cleared in the same order they were bound, which makes it easy to check
        // that each constructor line has a partner here. Nulling them releases the activity's
        // references to the views.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.tvNoAccessMsg = null;
        target.letTicketHash = null;
        target.letTitle = null;
        target.letServiceDate = null;
        target.et_time = null;
        target.letServiceTechnician = null;
        target.letPriority = null;
        target.letJobStatus = null;
        target.letCustomer = null;
        target.letProject = null;
        target.letDuration = null;
        target.letBilledTo = null;
        target.let_contract = null;
        target.ll_timer = null;
        target.txtJobTimer = null;
        target.iv_edit_time = null;
        target.tvCheckIn = null;
        target.tvPause = null;
        target.tvResume = null;
        target.tvCheckOut = null;
        target.editAttachmentView = null;
        target.editSignatureView = null;
        target.llDetailTab = null;
        target.letCustomerCustomerTab = null;
        target.letAccessGateCode = null;
        target.letLocation = null;
        target.letCompanyName = null;
        target.letPhone = null;
        target.letCell = null;
        target.rbCustomer = null;
        target.rbProject = null;
        target.rbOther = null;
        target.rgSelectedAddreshType = null;
        target.letStreet = null;
        target.letStreet2 = null;
        target.letCity = null;
        target.letState = null;
        target.letZip = null;
        target.letEmail = null;
        target.fl_email = null;
        target.letTitleCustomerTab = null;
        target.letFax = null;
        target.llCustmerTab = null;
        target.txtTotal = null;
        target.tv_profit = null;
        target.textFLname = null;
        target.textPhone = null;
        target.texttotal = null;
        target.mainSubTotal = null;
        target.itemList = null;
        target.llServiceTab = null;
        target.tvLabeltimecard = null;
        target.recycleInvoice = null;
        target.recyclePaymet = null;
        target.tvPaymentTotal = null;
        target.tvInvoiceTotal = null;
        target.llBillingTab = null;
        target.lstHistry = null;
        target.cv_previous_st = null;
        target.llHistoryTab = null;
        target.rv_time_cards = null;
        target.ll_time_card_data = null;
        target.tvCreatedBy = null;
        target.tv_created_by_custom = null;
        target.bottomTabs = null;
        target.mleDescription = null;
        target.mleNotes = null;
        target.mleInternalNote = null;
        target.mailBtn = null;
        target.cv_items = null;
        target.ll_bottom_view = null;
        target.ll_btn = null;
        target.tv_clock_in_st = null;
        target.ll_add_item = null;
        target.ns_scrollView = null;
        target.ll_custom_tab = null;
        target.customFieldsView = null;
        target.ll_no_data = null;
        target.tv_no_cutom_field = null;
        target.tvInvoiceLabel = null;
        target.tvPaymentLabel = null;
        target.tvLabelPreviousTicket = null;
        target.tv_field_swicher = null;
        target.editCommonNotes = null;
        target.llMainHours = null;
        target.userImage1 = null;
        target.userImage2 = null;
        target.tvMoreUser = null;
        target.tvTotalMainHours = null;
        // Mirrors the last binding. Together with the null check above, this keeps the activity's
        // view fields either all set or all null after a full bind and unbind.
        target.tcUser = null;
    }
}
