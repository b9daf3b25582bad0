/*
 * Finds each view the project preview activity uses by resource id and stores it in the activity
 * field of the same role, then clears those fields again on request. The short constructor passes
 * the window's decor view as the search root to the long constructor, which performs every lookup
 * in one fixed sequence. The activity reference in target is the only state shared between binding
 * and clearing. A binding is meant to be built once the activity's layout is inflated, and unbind
 * to be called at most once after that; a second call throws.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditContactsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditDetailsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectProcurementTabLayout;

/**
 * Implements ButterKnife's Unbinder, so the holder can release all view references through that
 * interface without knowing this class; one instance binds exactly one activity.
 */
public class ProjectPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set before any lookup in the two-argument
   * constructor and reset to null by unbind, which uses null to detect a repeated call.
   */
  private ProjectPreviewActivity target;

  /**
   * Uses the activity window's decor view as the search root, so ids are found anywhere in the
   * window, including the content set through setContentView. It has to run after the content view
   * is set: if the layout is not yet inflated, the first lookup, tv_revise_amount, fails and
   * throws.
   */
  public ProjectPreviewActivity_ViewBinding(ProjectPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, not only the activity's window. target is stored first, so if a
   * later lookup throws, fields assigned by earlier lines keep their views while the remaining
   * fields are left as they were.
   */
  public ProjectPreviewActivity_ViewBinding(ProjectPreviewActivity target, View source) {
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the given class. If
    // the id is absent, the ButterKnife helper throws IllegalStateException whose message includes
    // the quoted description, here field 'tv_revise_amount', and a view of an incompatible type
    // also throws. The whole bind therefore fails fast rather than leaving a null field, and each
    // class argument must fit the type the activity declares for that field.
    target.tv_revise_amount = Utils.findRequiredViewAsType(source, R.id.tv_revise_amount, "field 'tv_revise_amount'", CustomTextView.class);
    target.tv_budget_amount = Utils.findRequiredViewAsType(source, R.id.tv_budget_amount, "field 'tv_budget_amount'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    // Field and id names need not match: ivActionBlack is filled from iv_action_black. The
    // description string carries the field name, which is what an error message reports.
    target.ivActionBlack = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'ivActionBlack'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ivActionEdit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'ivActionEdit'", AppCompatImageView.class);
    target.ivActionAction = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'ivActionAction'", AppCompatImageView.class);
    target.llActionButton = Utils.findRequiredViewAsType(source, R.id.ll_action_button, "field 'llActionButton'", LinearLayout.class);
    // The scroll container is bound by its concrete type, so the view with id ns_data must be a
    // NestedScrollView or a subclass of it.
    target.ns_data = Utils.findRequiredViewAsType(source, R.id.ns_data, "field 'ns_data'", NestedScrollView.class);
    target.tv_sm_project_name = Utils.findRequiredViewAsType(source, R.id.tv_sm_project_name, "field 'tv_sm_project_name'", CustomTextView.class);
    target.tv_sm_customer = Utils.findRequiredViewAsType(source, R.id.tv_sm_customer, "field 'tv_sm_customer'", CustomTextView.class);
    target.tv_sm_address = Utils.findRequiredViewAsType(source, R.id.tv_sm_address, "field 'tv_sm_address'", CustomTextView.class);
    target.ll_sm_address = Utils.findRequiredViewAsType(source, R.id.ll_sm_address, "field 'll_sm_address'", LinearLayout.class);
    // Image fields are typed AppCompatImageView. A plain ImageView tag in XML becomes an
    // AppCompatImageView only when AppCompat's view inflation is in use; otherwise this cast, and
    // each later AppCompatImageView cast, would throw.
    target.iv_sm_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_sm_map_icon, "field 'iv_sm_map_icon'", AppCompatImageView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", CustomTextView.class);
    // RecyclerView fields only receive the view here. No adapter or layout manager is set in this
    // class, so the activity must attach those after binding.
    target.rv_schedules = Utils.findRequiredViewAsType(source, R.id.rv_schedules, "field 'rv_schedules'", RecyclerView.class);
    target.tv_todos = Utils.findRequiredViewAsType(source, R.id.tv_todos, "field 'tv_todos'", CustomTextView.class);
    target.tv_punchlis = Utils.findRequiredViewAsType(source, R.id.tv_punchlis, "field 'tv_punchlis'", CustomTextView.class);
    target.tv_purchase_order = Utils.findRequiredViewAsType(source, R.id.tv_purchase_order, "field 'tv_purchase_order'", CustomTextView.class);
    target.tv_invoices = Utils.findRequiredViewAsType(source, R.id.tv_invoices, "field 'tv_invoices'", CustomTextView.class);
    target.tv_bills = Utils.findRequiredViewAsType(source, R.id.tv_bills, "field 'tv_bills'", CustomTextView.class);
    target.tv_rfi = Utils.findRequiredViewAsType(source, R.id.tv_rfi, "field 'tv_rfi'", CustomTextView.class);
    target.tv_compliance = Utils.findRequiredViewAsType(source, R.id.tv_compliance, "field 'tv_compliance'", CustomTextView.class);
    target.ll_open_close_items = Utils.findRequiredViewAsType(source, R.id.ll_open_close_items, "field 'll_open_close_items'", LinearLayout.class);
    target.menu_view = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menu_view'", RecyclerView.class);
    // Tab containers such as ll_summary_tab, and further down the detail, contacts, notes,
    // financial and messages tabs, are all bound in this one pass. Every tab's views must
    // therefore be present in the single inflated layout, not inflated later on demand.
    target.ll_summary_tab = Utils.findRequiredViewAsType(source, R.id.ll_summary_tab, "field 'll_summary_tab'", LinearLayout.class);
    // procurementTab and projectEditDetailsLayout are custom layout classes from the
    // tab_edit_fragment package. The layout XML has to declare that class, or a subclass, under
    // each id. The edit-details field is read from id prj_edit_details, which differs from its
    // field name.
    target.procurementTab = Utils.findRequiredViewAsType(source, R.id.procurementTab, "field 'procurementTab'", ProjectProcurementTabLayout.class);
    target.projectEditDetailsLayout = Utils.findRequiredViewAsType(source, R.id.prj_edit_details, "field 'projectEditDetailsLayout'", ProjectEditDetailsLayout.class);
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.tvProjectId = Utils.findRequiredViewAsType(source, R.id.tv_project_id, "field 'tvProjectId'", CustomTextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", CustomTextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
    target.ivEyeCustomer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'ivEyeCustomer'", AppCompatImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", CustomTextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", CustomTextView.class);
    target.tvProjectStatus = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tvProjectStatus'", CustomTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", CustomTextView.class);
    target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tvNoticeToProceed = Utils.findRequiredViewAsType(source, R.id.tv_notice_to_proceed, "field 'tvNoticeToProceed'", CustomTextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", CustomTextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", CustomTextView.class);
    target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", CustomTextView.class);
    // tvBudget_amount and the earlier tv_budget_amount are separate fields read from separate ids,
    // R.id.tvBudget_amount and R.id.tv_budget_amount. Renaming one id leaves the other binding
    // untouched.
    target.tvBudget_amount = Utils.findRequiredViewAsType(source, R.id.tvBudget_amount, "field 'tvBudget_amount'", CustomTextView.class);
    target.tv_original_retention = Utils.findRequiredViewAsType(source, R.id.tv_original_retention, "field 'tv_original_retention'", CustomTextView.class);
    target.tvRetention = Utils.findRequiredViewAsType(source, R.id.tv_retention, "field 'tvRetention'", CustomTextView.class);
    target.tvHeld = Utils.findRequiredViewAsType(source, R.id.tv_held, "field 'tvHeld'", CustomTextView.class);
    target.tvCompletionDate = Utils.findRequiredViewAsType(source, R.id.tv_completion_date, "field 'tvCompletionDate'", CustomTextView.class);
    target.tvWarrantyStartDate = Utils.findRequiredViewAsType(source, R.id.tv_warranty_start_date, "field 'tvWarrantyStartDate'", CustomTextView.class);
    target.tvBilledTo = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tvBilledTo'", CustomTextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CustomTextView.class);
    target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.llProjectDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_project_detail_tab, "field 'llProjectDetailTab'", LinearLayout.class);
    target.tvProjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_project_description, "field 'tvProjectDescription'", CustomTextView.class);
    target.llProjectDescriptionSection = Utils.findRequiredViewAsType(source, R.id.ll_project_description_section, "field 'llProjectDescriptionSection'", LinearLayout.class);
    target.tvSiteManager = Utils.findRequiredViewAsType(source, R.id.tv_site_manager, "field 'tvSiteManager'", CustomTextView.class);
    target.tv_project_manager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'tv_project_manager'", CustomTextView.class);
    target.tvSafetyContact = Utils.findRequiredViewAsType(source, R.id.tv_safety_contact, "field 'tvSafetyContact'", CustomTextView.class);
    target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
    target.ll_contacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
    target.internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
    // Two ListView fields are bound here. Like the RecyclerViews, they receive no adapter in this
    // class.
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
    target.llProjectContactsTab = Utils.findRequiredViewAsType(source, R.id.ll_project_contacts_tab, "field 'llProjectContactsTab'", LinearLayout.class);
    target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
    target.llProjectContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_contacts, "field 'llProjectContacts'", LinearLayout.class);
    target.ll_prj_contacts = Utils.findRequiredViewAsType(source, R.id.ll_prj_contacts, "field 'll_prj_contacts'", LinearLayout.class);
    target.ll_prj_edit_contacts = Utils.findRequiredViewAsType(source, R.id.ll_prj_edit_contacts, "field 'll_prj_edit_contacts'", LinearLayout.class);
    // prj_edit_contacts is cast to ProjectEditContactsLayout, so the view under this id must be
    // that custom layout; its wrapper ll_prj_edit_contacts is bound separately on the line above.
    target.prj_edit_contacts = Utils.findRequiredViewAsType(source, R.id.prj_edit_contacts, "field 'prj_edit_contacts'", ProjectEditContactsLayout.class);
    target.llProjectSovTab = Utils.findRequiredViewAsType(source, R.id.ll_project_sov_tab, "field 'llProjectSovTab'", LinearLayout.class);
    target.ll_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_notes_tab, "field 'll_notes_tab'", LinearLayout.class);
    target.ll_financial_tab = Utils.findRequiredViewAsType(source, R.id.ll_financial_tab, "field 'll_financial_tab'", LinearLayout.class);
    target.ll_messages_tab = Utils.findRequiredViewAsType(source, R.id.ll_messages_tab, "field 'll_messages_tab'", LinearLayout.class);
    target.iv_attach_file = Utils.findRequiredViewAsType(source, R.id.iv_attach_file, "field 'iv_attach_file'", AppCompatImageView.class);
    // edt_send_message is typed CustomEditText, so a plain EditText under this id would fail the
    // cast and throw.
    target.edt_send_message = Utils.findRequiredViewAsType(source, R.id.edt_send_message, "field 'edt_send_message'", CustomEditText.class);
    target.iv_send_message = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'iv_send_message'", AppCompatImageView.class);
    target.ll_dl_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_custom_tab, "field 'll_dl_custom_tab'", LinearLayout.class);
    // customFieldsView is bound as CustomFieldLayout. Only the reference is stored; populating its
    // fields is left to the activity.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    // tv_field_swicher is bound as FieldChangeButton, a custom widget type, so the layout must
    // declare that widget at this id whatever the field's prefix suggests.
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_details_preview = Utils.findRequiredViewAsType(source, R.id.ll_details_preview, "field 'll_details_preview'", LinearLayout.class);
    // The preview and edit containers are both looked up and stored, and the same holds for the
    // financial pair further down. Nothing here decides which one is shown, so both ids must exist
    // in the layout even when one stays hidden.
    target.ll_details_edit = Utils.findRequiredViewAsType(source, R.id.ll_details_edit, "field 'll_details_edit'", LinearLayout.class);
    target.layoutPullBudgeted = Utils.findRequiredViewAsType(source, R.id.layoutPullBudgeted, "field 'layoutPullBudgeted'", LinearLayout.class);
    target.tv_f_contract_amount = Utils.findRequiredViewAsType(source, R.id.tv_f_contract_amount, "field 'tv_f_contract_amount'", CustomTextView.class);
    target.tv_amount_billed = Utils.findRequiredViewAsType(source, R.id.tv_amount_billed, "field 'tv_amount_billed'", CustomTextView.class);
    target.tv_amount_paid = Utils.findRequiredViewAsType(source, R.id.tv_amount_paid, "field 'tv_amount_paid'", CustomTextView.class);
    target.tv_bal_remaining = Utils.findRequiredViewAsType(source, R.id.tv_bal_remaining, "field 'tv_bal_remaining'", CustomTextView.class);
    target.tv_outstanding_bal = Utils.findRequiredViewAsType(source, R.id.tv_outstanding_bal, "field 'tv_outstanding_bal'", CustomTextView.class);
    target.tv_due_on_30_day = Utils.findRequiredViewAsType(source, R.id.tv_due_on_30_day, "field 'tv_due_on_30_day'", CustomTextView.class);
    target.tv_past_due = Utils.findRequiredViewAsType(source, R.id.tv_past_due, "field 'tv_past_due'", CustomTextView.class);
    target.tv_gross_profit = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit, "field 'tv_gross_profit'", CustomTextView.class);
    target.tv_pull_budget_amount = Utils.findRequiredViewAsType(source, R.id.tv_pull_budget_amount, "field 'tv_pull_budget_amount'", CustomTextView.class);
    target.tv_billing_type = Utils.findRequiredViewAsType(source, R.id.tv_billing_type, "field 'tv_billing_type'", CustomTextView.class);
    target.tv_over_billing = Utils.findRequiredViewAsType(source, R.id.tv_over_billing, "field 'tv_over_billing'", CustomTextView.class);
    target.ll_financial_preview = Utils.findRequiredViewAsType(source, R.id.ll_financial_preview, "field 'll_financial_preview'", LinearLayout.class);
    target.ll_financial_edit = Utils.findRequiredViewAsType(source, R.id.ll_financial_edit, "field 'll_financial_edit'", LinearLayout.class);
    target.layoutOverBilling = Utils.findRequiredViewAsType(source, R.id.layoutOverBilling, "field 'layoutOverBilling'", LinearLayout.class);
    target.layoutBillingType = Utils.findRequiredViewAsType(source, R.id.layoutBillingType, "field 'layoutBillingType'", LinearLayout.class);
    // The three toggles are typed CustomToggleSwitch. Only the references are stored: no listener
    // or checked state is set here.
    target.ts_pull_budget = Utils.findRequiredViewAsType(source, R.id.ts_pull_budget, "field 'ts_pull_budget'", CustomToggleSwitch.class);
    target.ts_billing_type = Utils.findRequiredViewAsType(source, R.id.ts_billing_type, "field 'ts_billing_type'", CustomToggleSwitch.class);
    target.ts_allow_overbilling = Utils.findRequiredViewAsType(source, R.id.ts_allow_overbilling, "field 'ts_allow_overbilling'", CustomToggleSwitch.class);
    // Notes and attachment areas use three custom classes: EditCommonNotes, EditAttachmentView for
    // attachmentView and AttachmentView for associated_attachmentView. Declaring the two
    // attachment classes under each other's ids in XML would make both casts throw.
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", EditAttachmentView.class);
    target.associated_attachmentView = Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
    // CardView fields, here and at cvNoDataAttachments, cv_no_sov_items and cvNotesTable, are
    // bound by that concrete class, so each of those ids must be a CardView or subclass.
    target.cv_associated_files = Utils.findRequiredViewAsType(source, R.id.cv_associated_files, "field 'cv_associated_files'", CardView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.ll_associated_attachments = Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
    target.cvNoDataAttachments = Utils.findRequiredViewAsType(source, R.id.cvNoDataAttachments, "field 'cvNoDataAttachments'", CardView.class);
    // rl_file_tab is declared with LinearLayout as its class argument. The view under this id must
    // be a LinearLayout or a subclass, because the cast follows the class argument and not the
    // field's prefix.
    target.rl_file_tab = Utils.findRequiredViewAsType(source, R.id.rl_file_tab, "field 'rl_file_tab'", LinearLayout.class);
    target.ll_file_folder = Utils.findRequiredViewAsType(source, R.id.ll_file_folder, "field 'll_file_folder'", LinearLayout.class);
    // fl_container is the only FrameLayout binding. Only the reference is stored here; what is
    // placed inside it is left to the activity.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.iv_sw_file_folder = Utils.findRequiredViewAsType(source, R.id.iv_sw_file_folder, "field 'iv_sw_file_folder'", AppCompatImageView.class);
    target.txtSovTotel = Utils.findRequiredViewAsType(source, R.id.txtSovTotel, "field 'txtSovTotel'", CustomTextView.class);
    target.videoplayBtnSOV = Utils.findRequiredViewAsType(source, R.id.videoplayBtnSOV, "field 'videoplayBtnSOV'", AppCompatImageView.class);
    target.llSov = Utils.findRequiredViewAsType(source, R.id.ll_sov, "field 'llSov'", LinearLayout.class);
    target.cv_no_sov_items = Utils.findRequiredViewAsType(source, R.id.cv_no_sov_items, "field 'cv_no_sov_items'", CardView.class);
    target.ll_sov_other_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_other_item, "field 'll_sov_other_item'", LinearLayout.class);
    target.tvWOItemLabel = Utils.findRequiredViewAsType(source, R.id.tvWOItemLabel, "field 'tvWOItemLabel'", CustomTextView.class);
    target.tvOtherItemLabel = Utils.findRequiredViewAsType(source, R.id.tvOtherItemLabel, "field 'tvOtherItemLabel'", CustomTextView.class);
    target.rv_sov_other_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_other_items, "field 'rv_sov_other_items'", RecyclerView.class);
    target.ll_sov_estimate_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_estimate_item, "field 'll_sov_estimate_item'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", RecyclerView.class);
    target.ll_sov_co_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_co_item, "field 'll_sov_co_item'", LinearLayout.class);
    target.rv_sov_co_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_co_items, "field 'rv_sov_co_items'", RecyclerView.class);
    target.ll_sov_wo_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_wo_item, "field 'll_sov_wo_item'", LinearLayout.class);
    target.rv_sov_wo_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_wo_items, "field 'rv_sov_wo_items'", RecyclerView.class);
    target.ll_messages = Utils.findRequiredViewAsType(source, R.id.ll_messages, "field 'll_messages'", LinearLayout.class);
    // The chat list is a RecyclerView like the others and gets no adapter here. txtNoMessages,
    // bound next, is a separate view, and nothing in this class switches between the two.
    target.recycler_open_channel_chat = Utils.findRequiredViewAsType(source, R.id.recycler_open_channel_chat, "field 'recycler_open_channel_chat'", RecyclerView.class);
    target.txtNoMessages = Utils.findRequiredViewAsType(source, R.id.txtNoMessages, "field 'txtNoMessages'", CustomTextView.class);
    target.rv_financial_table_data = Utils.findRequiredViewAsType(source, R.id.rv_financial_table_data, "field 'rv_financial_table_data'", RecyclerView.class);
    target.rv_notes_table_data = Utils.findRequiredViewAsType(source, R.id.rv_notes_table_data, "field 'rv_notes_table_data'", RecyclerView.class);
    target.tvEstimateItem = Utils.findRequiredViewAsType(source, R.id.tvEstimateItem, "field 'tvEstimateItem'", CustomTextView.class);
    target.tvCOItem = Utils.findRequiredViewAsType(source, R.id.tvCOItem, "field 'tvCOItem'", CustomTextView.class);
    // Last lookup. Reaching the end of the constructor means every id was found with a compatible
    // type, so from here on each listed field on the activity is non-null until unbind runs.
    target.cvNotesTable = Utils.findRequiredViewAsType(source, R.id.cvNotesTable, "field 'cvNotesTable'", CardView.class);
  }

  /**
   * Releases the activity's view references by resetting each bound field to null, in the same
   * order the constructor assigned them. A field added to the constructor needs a matching line
   * here, or the activity keeps referencing its view after unbinding.
   */
  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared before the view fields are reset,
    // while the local still reaches the activity.
    ProjectPreviewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // call unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target also drops this object's own reference to the activity, so the binding no
    // longer keeps the activity reachable.
    this.target = null;

    // From here on the activity must not use these fields without binding again: calling a method
    // on any of them would throw NullPointerException.
    target.tv_revise_amount = null;
    target.tv_budget_amount = null;
    target.cancel = null;
    target.ivActionBlack = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.ivActionEdit = null;
    target.ivActionAction = null;
    target.llActionButton = null;
    target.ns_data = null;
    target.tv_sm_project_name = null;
    target.tv_sm_customer = null;
    target.tv_sm_address = null;
    target.ll_sm_address = null;
    target.iv_sm_map_icon = null;
    target.tv_schedule = null;
    target.rv_schedules = null;
    target.tv_todos = null;
    target.tv_punchlis = null;
    target.tv_purchase_order = null;
    target.tv_invoices = null;
    target.tv_bills = null;
    target.tv_rfi = null;
    target.tv_compliance = null;
    target.ll_open_close_items = null;
    target.menu_view = null;
    target.ll_summary_tab = null;
    target.procurementTab = null;
    target.projectEditDetailsLayout = null;
    target.tvNoAccessMsg = null;
    target.tvProjectId = null;
    target.tvCustomer = null;
    target.llCustomer = null;
    target.ivEyeCustomer = null;
    target.tvProjectName = null;
    target.tvProjectType = null;
    target.tvProjectStatus = null;
    target.tvAddress = null;
    target.iv_map_icon = null;
    target.ll_address = null;
    target.tvNoticeToProceed = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvContractAmount = null;
    target.tvBudget_amount = null;
    target.tv_original_retention = null;
    target.tvRetention = null;
    target.tvHeld = null;
    target.tvCompletionDate = null;
    target.tvWarrantyStartDate = null;
    target.tvBilledTo = null;
    target.tv_contract = null;
    target.tv_tax_rate = null;
    target.tvCreatedBy = null;
    target.llProjectDetailTab = null;
    target.tvProjectDescription = null;
    target.llProjectDescriptionSection = null;
    target.tvSiteManager = null;
    target.tv_project_manager = null;
    target.tvSafetyContact = null;
    target.txtEmailProject = null;
    target.ll_contacts = null;
    target.internalContactNameValues = null;
    target.customerListview = null;
    target.internalListview = null;
    target.llProjectContactsTab = null;
    target.llCustomerContacts = null;
    target.llProjectContacts = null;
    target.ll_prj_contacts = null;
    target.ll_prj_edit_contacts = null;
    target.prj_edit_contacts = null;
    target.llProjectSovTab = null;
    target.ll_notes_tab = null;
    target.ll_financial_tab = null;
    target.ll_messages_tab = null;
    target.iv_attach_file = null;
    // The message input and its icons are cleared with the rest, so a listener that outlives the
    // binding and reads these fields will find null.
    target.edt_send_message = null;
    target.iv_send_message = null;
    target.ll_dl_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.tv_no_cutom_field = null;
    target.tv_field_swicher = null;
    target.ll_details_preview = null;
    target.ll_details_edit = null;
    target.layoutPullBudgeted = null;
    target.tv_f_contract_amount = null;
    target.tv_amount_billed = null;
    target.tv_amount_paid = null;
    target.tv_bal_remaining = null;
    target.tv_outstanding_bal = null;
    target.tv_due_on_30_day = null;
    target.tv_past_due = null;
    target.tv_gross_profit = null;
    target.tv_pull_budget_amount = null;
    target.tv_billing_type = null;
    target.tv_over_billing = null;
    target.ll_financial_preview = null;
    target.ll_financial_edit = null;
    target.layoutOverBilling = null;
    target.layoutBillingType = null;
    target.ts_pull_budget = null;
    target.ts_billing_type = null;
    target.ts_allow_overbilling = null;
    target.editCommonNotes = null;
    target.attachmentView = null;
    target.associated_attachmentView = null;
    target.cv_associated_files = null;
    target.ll_attachments = null;
    target.ll_associated_attachments = null;
    target.cvNoDataAttachments = null;
    target.rl_file_tab = null;
    target.ll_file_folder = null;
    target.fl_container = null;
    target.iv_sw_file_folder = null;
    target.txtSovTotel = null;
    target.videoplayBtnSOV = null;
    target.llSov = null;
    target.cv_no_sov_items = null;
    target.ll_sov_other_item = null;
    target.tvWOItemLabel = null;
    target.tvOtherItemLabel = null;
    target.rv_sov_other_items = null;
    target.ll_sov_estimate_item = null;
    target.rv_sov_estimate_items = null;
    target.ll_sov_co_item = null;
    target.rv_sov_co_items = null;
    target.ll_sov_wo_item = null;
    target.rv_sov_wo_items = null;
    target.ll_messages = null;
    target.recycler_open_channel_chat = null;
    target.txtNoMessages = null;
    target.rv_financial_table_data = null;
    target.rv_notes_table_data = null;
    target.tvEstimateItem = null;
    target.tvCOItem = null;
    // Last reset, matching the last lookup, cvNotesTable. After this line no field assigned by the
    // constructor still points at a view.
    target.cvNotesTable = null;
  }
}
