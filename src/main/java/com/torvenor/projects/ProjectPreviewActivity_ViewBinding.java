/*
 * Binds the views of the project preview screen onto fields of a ProjectPreviewActivity and clears
 * those fields again on request, following the ButterKnife Unbinder pattern. Construction looks up
 * each resource id under a root view, checks the view's class and stores the view on the activity.
 * Unbind sets the same fields back to null and detaches this binder from the activity. The only
 * state is the target reference, which the constructor sets and unbind clears, so each instance
 * binds once and can be unbound at most once. The constructor must run after the activity's layout
 * is in place, because every lookup is required.
 */
package com.torvenor.ui.activity.projects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditContactsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditDetailsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectProcurementTabLayout;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds no views itself. Each lookup result is written straight into a field of the activity, so
 * the activity's field declarations must accept the classes named here. The compiler checks this,
 * because the lookup returns the requested type.
 */
public class ProjectPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind. A non-null value means the bindings are
     * live, and unbind relies on that to reject a second call.
     */
    private ProjectPreviewActivity target;

    /**
     * Convenience form that searches the activity's whole window. getDecorView returns the
     * window's root view, so any view inside the content layout can be reached from it, whichever
     * container holds it.
     */
    public ProjectPreviewActivity_ViewBinding(ProjectPreviewActivity target) {
        // Delegating keeps a single copy of the lookup list. If this runs before the activity has
        // set its content view, the first required lookup throws, because the decor view then
        // holds none of these ids.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so a caller can bind against a subtree or an inflated view instead of
     * the window, provided every id below occurs somewhere under source. Lookups happen only once,
     * here, so views that later replace these in the hierarchy are not picked up.
     */
    public ProjectPreviewActivity_ViewBinding(ProjectPreviewActivity target, View source) {
        // Stored before any lookup. If a lookup below throws, construction aborts and the caller
        // never receives this binder, so the activity fields already assigned stay set and the
        // rest keep their previous values.
        this.target = target;

        // Each call searches source for the id and takes the first match found in the view tree.
        // It throws IllegalStateException if no view has the id, or if the found view is not an
        // instance of the given class. The quoted text only feeds that exception message, so it
        // should be kept in step with the field name when a field is renamed. Visibility plays no
        // part, so views in hidden tabs must still be present in the layout.
        target.tv_revise_amount = Utils.findRequiredViewAsType(source, R.id.tv_revise_amount, "field 'tv_revise_amount'", CustomTextView.class);
        target.tv_budget_amount = Utils.findRequiredViewAsType(source, R.id.tv_budget_amount, "field 'tv_budget_amount'", CustomTextView.class);
        // cancel and SaveBtn are bound as CustomTextView, not as a button class. This binder
        // attaches no click listeners to them or to any other view, so any click handling for them
        // is set up outside this class.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        // The view at each AppCompatImageView id in this header group must be an
        // AppCompatImageView or a subclass of it, or the type check throws when the activity
        // binds.
        target.ivActionBlack = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'ivActionBlack'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.ivActionEdit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'ivActionEdit'", AppCompatImageView.class);
        target.ivActionAction = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'ivActionAction'", AppCompatImageView.class);
        target.llActionButton = Utils.findRequiredViewAsType(source, R.id.ll_action_button, "field 'llActionButton'", LinearLayout.class);
        // ns_data is typed as NestedScrollView, so replacing it in the layout with a different
        // scroll container means changing the field type and this class argument together.
        target.ns_data = Utils.findRequiredViewAsType(source, R.id.ns_data, "field 'ns_data'", NestedScrollView.class);
        // The sm-prefixed text views, and the tv_sm_ fields below, are found under the same root
        // as every detail-tab field. If an id appeared twice in the layout, only the first match
        // in the tree would be bound.
        target.smTodo = Utils.findRequiredViewAsType(source, R.id.smTodo, "field 'smTodo'", CustomTextView.class);
        target.smPunchlist = Utils.findRequiredViewAsType(source, R.id.smPunchlist, "field 'smPunchlist'", CustomTextView.class);
        target.smPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.smPurchaseOrder, "field 'smPurchaseOrder'", CustomTextView.class);
        target.smInvoices = Utils.findRequiredViewAsType(source, R.id.smInvoices, "field 'smInvoices'", CustomTextView.class);
        target.smBills = Utils.findRequiredViewAsType(source, R.id.smBills, "field 'smBills'", CustomTextView.class);
        target.layoutPullBudgeted = Utils.findRequiredViewAsType(source, R.id.layoutPullBudgeted, "field 'layoutPullBudgeted'", LinearLayout.class);
        // tvBtnEstimate is requested as LanguageTextView, not CustomTextView. The class argument
        // must name the view's actual class or one of its ancestors, and the field type must be
        // that class or a supertype of it.
        target.tvBtnEstimate = Utils.findRequiredViewAsType(source, R.id.tvBtnEstimate, "field 'tvBtnEstimate'", LanguageTextView.class);
        target.tv_sm_project_name = Utils.findRequiredViewAsType(source, R.id.tv_sm_project_name, "field 'tv_sm_project_name'", CustomTextView.class);
        target.ll_customer_summary = Utils.findRequiredViewAsType(source, R.id.ll_customer_summary, "field 'll_customer_summary'", LinearLayout.class);
        target.tv_sm_customer = Utils.findRequiredViewAsType(source, R.id.tv_sm_customer, "field 'tv_sm_customer'", CustomTextView.class);
        target.tv_sm_address = Utils.findRequiredViewAsType(source, R.id.tv_sm_address, "field 'tv_sm_address'", CustomTextView.class);
        target.ll_sm_address = Utils.findRequiredViewAsType(source, R.id.ll_sm_address, "field 'll_sm_address'", LinearLayout.class);
        target.iv_sm_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_sm_map_icon, "field 'iv_sm_map_icon'", AppCompatImageView.class);
        target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", CustomTextView.class);
        // rv_schedules is only located here. No adapter or layout manager is attached, so the
        // RecyclerView shows nothing until the activity configures it.
        target.rv_schedules = Utils.findRequiredViewAsType(source, R.id.rv_schedules, "field 'rv_schedules'", RecyclerView.class);
        target.tv_todos = Utils.findRequiredViewAsType(source, R.id.tv_todos, "field 'tv_todos'", CustomTextView.class);
        target.tv_punchlis = Utils.findRequiredViewAsType(source, R.id.tv_punchlis, "field 'tv_punchlis'", CustomTextView.class);
        // The amount and count text views from here down are only looked up. None of them receives
        // text in this class, so what they display depends entirely on code in the activity.
        target.tv_original_contract_amount = Utils.findRequiredViewAsType(source, R.id.tv_original_contract_amount, "field 'tv_original_contract_amount'", CustomTextView.class);
        target.tv_customer_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_customer_payment_amount, "field 'tv_customer_payment_amount'", CustomTextView.class);
        target.tv_change_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_change_order_amount, "field 'tv_change_order_amount'", CustomTextView.class);
        target.tv_customer_payment = Utils.findRequiredViewAsType(source, R.id.tv_customer_payment, "field 'tv_customer_payment'", CustomTextView.class);
        target.tv_change_order = Utils.findRequiredViewAsType(source, R.id.tv_change_order, "field 'tv_change_order'", CustomTextView.class);
        target.tv_unpaid_invoice = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_invoice, "field 'tv_unpaid_invoice'", CustomTextView.class);
        target.tv_remaining_invoice = Utils.findRequiredViewAsType(source, R.id.tv_remaining_invoice, "field 'tv_remaining_invoice'", CustomTextView.class);
        target.tv_service_tickets = Utils.findRequiredViewAsType(source, R.id.tv_service_tickets, "field 'tv_service_tickets'", CustomTextView.class);
        target.tv_work_order = Utils.findRequiredViewAsType(source, R.id.tv_work_order, "field 'tv_work_order'", CustomTextView.class);
        target.tv_work_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_work_order_amount, "field 'tv_work_order_amount'", CustomTextView.class);
        target.tv_service_tickets_amount = Utils.findRequiredViewAsType(source, R.id.tv_service_tickets_amount, "field 'tv_service_tickets_amount'", CustomTextView.class);
        target.tv_project_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_project_total_amount, "field 'tv_project_total_amount'", CustomTextView.class);
        target.tv_unpaid_invoice_amount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_invoice_amount, "field 'tv_unpaid_invoice_amount'", CustomTextView.class);
        target.tv_remaining_invoice_amount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_invoice_amount, "field 'tv_remaining_invoice_amount'", CustomTextView.class);
        target.tv_retention_held_amount = Utils.findRequiredViewAsType(source, R.id.tv_retention_held_amount, "field 'tv_retention_held_amount'", CustomTextView.class);
        target.tv_retention_held = Utils.findRequiredViewAsType(source, R.id.tv_retention_held, "field 'tv_retention_held'", CustomTextView.class);
        target.tv_purchase_order = Utils.findRequiredViewAsType(source, R.id.tv_purchase_order, "field 'tv_purchase_order'", CustomTextView.class);
        target.tv_invoices = Utils.findRequiredViewAsType(source, R.id.tv_invoices, "field 'tv_invoices'", CustomTextView.class);
        target.tv_bills = Utils.findRequiredViewAsType(source, R.id.tv_bills, "field 'tv_bills'", CustomTextView.class);
        target.tv_rfi = Utils.findRequiredViewAsType(source, R.id.tv_rfi, "field 'tv_rfi'", CustomTextView.class);
        target.tv_compliance = Utils.findRequiredViewAsType(source, R.id.tv_compliance, "field 'tv_compliance'", CustomTextView.class);
        // Lookups are independent of one another, so their order here has no effect on the bound
        // result. Order only decides which missing id is reported first when the layout is
        // incomplete.
        target.ll_open_close_items = Utils.findRequiredViewAsType(source, R.id.ll_open_close_items, "field 'll_open_close_items'", LinearLayout.class);
        target.menu_view = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menu_view'", RecyclerView.class);
        target.ll_summary_tab = Utils.findRequiredViewAsType(source, R.id.ll_summary_tab, "field 'll_summary_tab'", LinearLayout.class);
        // procurementTab and projectEditDetailsLayout are project-specific layout classes. The
        // binder only checks their type and stores them, and does none of the setup of their
        // contents.
        target.procurementTab = Utils.findRequiredViewAsType(source, R.id.procurementTab, "field 'procurementTab'", ProjectProcurementTabLayout.class);
        // The field name and the id differ. Renaming the field means updating this line, its
        // description string and its line in unbind. Changing the id touches only the R.id
        // reference.
        target.projectEditDetailsLayout= Utils.findRequiredViewAsType(source, R.id.prj_edit_details, "field 'projectEditDetailsLayout'", ProjectEditDetailsLayout.class);
        // tvNoAccessMsg is bound unconditionally, like every other view, so the layout must
        // include it whether or not it is ever shown.
        target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
        target.tvProjectId = Utils.findRequiredViewAsType(source, R.id.tv_project_id, "field 'tvProjectId'", CustomTextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", CustomTextView.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'llCustomer'", LinearLayout.class);
        target.ivEyeCustomer = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer, "field 'ivEyeCustomer'", AppCompatImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", CustomTextView.class);
        // tvaccesscode keeps its spelling exactly as the activity declares it. The description
        // string follows the field name, not the id tv_access_code.
        target.tvaccesscode = Utils.findRequiredViewAsType(source, R.id.tv_access_code, "field 'tvaccesscode'", CustomTextView.class);

        // Camel-case and underscore field names sit side by side from here onward. Each name must
        // match the activity's declaration exactly, because these are plain field assignments.
        target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", CustomTextView.class);
        target.tvProjectStatus = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tvProjectStatus'", CustomTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", CustomTextView.class);
        target.iv_map_icon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'iv_map_icon'", AppCompatImageView.class);
        target.iv_eye_billed_to = Utils.findRequiredViewAsType(source, R.id.iv_eye_billed_to, "field 'iv_eye_billed_to'", AppCompatImageView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.ll_billed_to = Utils.findRequiredViewAsType(source, R.id.ll_billed_to, "field 'll_billed_to'", LinearLayout.class);
        target.tvNoticeToProceed = Utils.findRequiredViewAsType(source, R.id.tv_notice_to_proceed, "field 'tvNoticeToProceed'", CustomTextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", CustomTextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", CustomTextView.class);


        // tvContractAmount is distinct from tv_original_contract_amount and tv_f_contract_amount,
        // which are bound elsewhere. Each id maps to its own field, so a value shown in several
        // places must be set on each view separately.
        target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", CustomTextView.class);

        target.tvBudget_amount = Utils.findRequiredViewAsType(source, R.id.tvBudget_amount, "field 'tvBudget_amount'", CustomTextView.class);
        target.tv_original_retention = Utils.findRequiredViewAsType(source, R.id.tv_original_retention, "field 'tv_original_retention'", CustomTextView.class);
        target. tvRetention = Utils.findRequiredViewAsType(source, R.id.tv_retention, "field 'tvRetention'", CustomTextView.class);
        target. tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", CustomTextView.class);
        target.tvHeld = Utils.findRequiredViewAsType(source, R.id.tv_held, "field 'tvHeld'", CustomTextView.class);
        target.tvCompletionDate = Utils.findRequiredViewAsType(source, R.id.tv_completion_date, "field 'tvCompletionDate'", CustomTextView.class);
        target.tvWarrantyStartDate = Utils.findRequiredViewAsType(source, R.id.tv_warranty_start_date, "field 'tvWarrantyStartDate'", CustomTextView.class);


        target. tvBilledTo = Utils.findRequiredViewAsType(source, R.id.tv_billed_to, "field 'tvBilledTo'", CustomTextView.class);
        target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CustomTextView.class);
        target.tv_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tv_tax_rate'", CustomTextView.class);
        // tv_tax_rate_per_lable is checked against LanguageTextView, while its neighbour
        // tv_tax_rate is checked against CustomTextView. Moving a view between these ids therefore
        // needs the class arguments reviewed.
        target.tv_tax_rate_per_lable = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate_per_lable, "field 'tv_tax_rate_per_lable'", LanguageTextView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        target.llProjectDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_project_detail_tab, "field 'llProjectDetailTab'", LinearLayout.class);
        target.tvProjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_project_description, "field 'tvProjectDescription'", CustomTextView.class);
        target. tvProjectWipNote = Utils.findRequiredViewAsType(source, R.id.tv_project_wip_note, "field 'tvProjectWipNote'", CustomTextView.class);
        target.llProjectDescriptionSection = Utils.findRequiredViewAsType(source, R.id.ll_project_description_section, "field 'llProjectDescriptionSection'", LinearLayout.class);
        target.llProjectWipNote = Utils.findRequiredViewAsType(source, R.id.ll_project_wip_note, "field 'llProjectWipNote'", LinearLayout.class);
        target.tvSiteManager = Utils.findRequiredViewAsType(source, R.id.tv_site_manager, "field 'tvSiteManager'", CustomTextView.class);
        target.tv_project_manager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'tv_project_manager'", CustomTextView.class);
        target.tv_sales_rep = Utils.findRequiredViewAsType(source, R.id.tv_sales_rep, "field 'tv_sales_rep'", CustomTextView.class);
        target.tvSafetyContact = Utils.findRequiredViewAsType(source, R.id.tv_safety_contact, "field 'tvSafetyContact'", CustomTextView.class);
        target.tv_estimator = Utils.findRequiredViewAsType(source, R.id.tv_estimator, "field 'tv_estimator'", CustomTextView.class);
        target.txtEmailProject = Utils.findRequiredViewAsType(source, R.id.txtEmailProject, "field 'txtEmailProject'", CustomTextView.class);
        target. ll_contacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
        target. internalContactNameValues = Utils.findRequiredViewAsType(source, R.id.internalContactNameValues, "field 'internalContactNameValues'", CustomTextView.class);
        // The three ListView fields are only looked up. Nothing here sets adapters for the
        // customer, internal or external lists, so they stay empty until the activity provides
        // them.
        target.customerListview = Utils.findRequiredViewAsType(source, R.id.customerListview, "field 'customerListview'", ListView.class);
        target.internalListview = Utils.findRequiredViewAsType(source, R.id.internalListview, "field 'internalListview'", ListView.class);
        target.externalListview = Utils.findRequiredViewAsType(source, R.id.externalListview, "field 'externalListview'", ListView.class);
        target. llProjectContactsTab = Utils.findRequiredViewAsType(source, R.id.ll_project_contacts_tab, "field 'llProjectContactsTab'", LinearLayout.class);
        target.llCustomerContacts = Utils.findRequiredViewAsType(source, R.id.ll_customer_contacts, "field 'llCustomerContacts'", LinearLayout.class);
        target.llProjectInternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_internal_contacts, "field 'llProjectInternalContacts'", LinearLayout.class);
        target.llProjectExternalContacts = Utils.findRequiredViewAsType(source, R.id.ll_project_external_contacts, "field 'llProjectExternalContacts'", LinearLayout.class);
        target.ll_prj_contacts = Utils.findRequiredViewAsType(source, R.id.ll_prj_contacts, "field 'll_prj_contacts'", LinearLayout.class);
        target.ll_prj_edit_contacts = Utils.findRequiredViewAsType(source, R.id.ll_prj_edit_contacts, "field 'll_prj_edit_contacts'", LinearLayout.class);
        // prj_edit_contacts is a ProjectEditContactsLayout. Because ll_prj_contacts and
        // ll_prj_edit_contacts are both bound as required views, the layout must contain both
        // containers at the same time, even if only one is shown.
        target.prj_edit_contacts  = Utils.findRequiredViewAsType(source, R.id.prj_edit_contacts, "field 'prj_edit_contacts'", ProjectEditContactsLayout.class);
        target. llProjectSovTab = Utils.findRequiredViewAsType(source, R.id.ll_project_sov_tab, "field 'llProjectSovTab'", LinearLayout.class);
        target.ll_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_notes_tab, "field 'll_notes_tab'", LinearLayout.class);
        target.ll_financial_tab = Utils.findRequiredViewAsType(source, R.id.ll_financial_tab, "field 'll_financial_tab'", LinearLayout.class);
        target.ll_messages_tab = Utils.findRequiredViewAsType(source, R.id.ll_messages_tab, "field 'll_messages_tab'", LinearLayout.class);
        target.iv_attach_file = Utils.findRequiredViewAsType(source, R.id.iv_attach_file, "field 'iv_attach_file'", AppCompatImageView.class);
        // edt_send_message is a CustomEditText. Binding neither reads nor writes its text, and
        // unbind leaves that text untouched.
        target.edt_send_message = Utils.findRequiredViewAsType(source, R.id.edt_send_message, "field 'edt_send_message'", CustomEditText.class);
        target.iv_send_message = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'iv_send_message'", AppCompatImageView.class);
        target.ll_dl_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_custom_tab, "field 'll_dl_custom_tab'", LinearLayout.class);
        // customFieldsView must be a CustomFieldLayout or a subclass of it. ll_no_data and the two
        // custom-tab text views below are separate lookups, and each can throw on its own.
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);

        target. tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        target. tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);


        // tv_field_swicher is typed as FieldChangeButton. The name is used exactly as the activity
        // declares it, and the description string repeats it for the error message.
        target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);

        // The preview and edit containers for details, and later those for financial data, are
        // bound as pairs. Both members of each pair must exist in the layout together, because
        // every lookup in this constructor is required.
        target. ll_details_preview = Utils.findRequiredViewAsType(source, R.id.ll_details_preview, "field 'll_details_preview'", LinearLayout.class);
        target.ll_details_edit = Utils.findRequiredViewAsType(source, R.id.ll_details_edit, "field 'll_details_edit'", LinearLayout.class);
        target. tvBtnSov = Utils.findRequiredViewAsType(source, R.id.tvBtnSov, "field 'tvBtnSov'", LanguageTextView.class);
        target.tv_f_contract_amount = Utils.findRequiredViewAsType(source, R.id.tv_f_contract_amount, "field 'tv_f_contract_amount'", CustomTextView.class);
        target.tv_amount_billed = Utils.findRequiredViewAsType(source, R.id.tv_amount_billed, "field 'tv_amount_billed'", CustomTextView.class);
        target. tv_amount_paid = Utils.findRequiredViewAsType(source, R.id.tv_amount_paid, "field 'tv_amount_paid'", CustomTextView.class);
        target.tv_bal_remaining = Utils.findRequiredViewAsType(source, R.id.tv_bal_remaining, "field 'tv_bal_remaining'", CustomTextView.class);
        target.tv_outstanding_bal = Utils.findRequiredViewAsType(source, R.id.tv_outstanding_bal, "field 'tv_outstanding_bal'", CustomTextView.class);
        // Like every field here, this view is matched by its id alone. Digits or words in the
        // field name play no part in the lookup.
        target.tv_due_on_30_day = Utils.findRequiredViewAsType(source, R.id.tv_due_on_30_day, "field 'tv_due_on_30_day'", CustomTextView.class);
        target.tv_past_due = Utils.findRequiredViewAsType(source, R.id.tv_past_due, "field 'tv_past_due'", CustomTextView.class);
        target. tv_gross_profit = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit, "field 'tv_gross_profit'", CustomTextView.class);
        target.tv_pull_budget_amount = Utils.findRequiredViewAsType(source, R.id.tv_pull_budget_amount, "field 'tv_pull_budget_amount'", CustomTextView.class);
        target.tv_billing_type = Utils.findRequiredViewAsType(source, R.id.tv_billing_type, "field 'tv_billing_type'", CustomTextView.class);
        target.tv_over_billing = Utils.findRequiredViewAsType(source, R.id.tv_over_billing, "field 'tv_over_billing'", CustomTextView.class);


        target.ll_financial_preview=  Utils.findRequiredViewAsType(source, R.id.ll_financial_preview, "field 'll_financial_preview'", LinearLayout.class);
        target.ll_financial_edit=  Utils.findRequiredViewAsType(source, R.id.ll_financial_edit, "field 'll_financial_edit'", LinearLayout.class);
        target.layoutOverBilling=  Utils.findRequiredViewAsType(source, R.id.layoutOverBilling, "field 'layoutOverBilling'", LinearLayout.class);
        target.layoutBillingType=  Utils.findRequiredViewAsType(source, R.id.layoutBillingType, "field 'layoutBillingType'", LinearLayout.class);
        // Both CustomToggleSwitch fields are located without reading or setting any of their
        // state. Their initial appearance comes from the layout until the activity changes it.
        target.ts_billing_type=  Utils.findRequiredViewAsType(source, R.id.ts_billing_type, "field 'ts_billing_type'", CustomToggleSwitch.class);
        target.ts_allow_overbilling=  Utils.findRequiredViewAsType(source, R.id.ts_allow_overbilling, "field 'ts_allow_overbilling'", CustomToggleSwitch.class);
        // editCommonNotes, attachmentView and associated_attachmentView are checked against three
        // different classes. attachmentView must be an EditAttachmentView and
        // associated_attachmentView an AttachmentView, so each id is tied to its own class
        // argument even though the names look alike.
        target.editCommonNotes=  Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.attachmentView=  Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", EditAttachmentView.class);
        target.associated_attachmentView=  Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
        // The CardView lookups here and further down use the androidx class imported above. A card
        // view at these ids that is not that class or a subclass of it fails the type check.
        target.cv_associated_files=  Utils.findRequiredViewAsType(source, R.id.cv_associated_files, "field 'cv_associated_files'", CardView.class);
        target.ll_attachments=  Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
        target.ll_associated_attachments=  Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
        target.cvNoDataAttachments=  Utils.findRequiredViewAsType(source, R.id.cvNoDataAttachments, "field 'cvNoDataAttachments'", CardView.class);


        // rl_file_tab is checked against LinearLayout. Only the class argument decides the check,
        // and the prefix of the name has no effect on the lookup.
        target. rl_file_tab = Utils.findRequiredViewAsType(source, R.id.rl_file_tab, "field 'rl_file_tab'", LinearLayout.class);
        target. ll_file_folder = Utils.findRequiredViewAsType(source, R.id.ll_file_folder, "field 'll_file_folder'", LinearLayout.class);
        // fl_container is the only FrameLayout binding. Fragments or child views placed in it
        // later do not change this reference.
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.iv_sw_file_folder = Utils.findRequiredViewAsType(source, R.id.iv_sw_file_folder, "field 'iv_sw_file_folder'", AppCompatImageView.class);
        target.txtSovTotel = Utils.findRequiredViewAsType(source, R.id.txtSovTotel, "field 'txtSovTotel'", CustomTextView.class);
        target.videoplayBtnSOV = Utils.findRequiredViewAsType(source, R.id.videoplayBtnSOV, "field 'videoplayBtnSOV'", AppCompatImageView.class);
        target.llSov = Utils.findRequiredViewAsType(source, R.id.ll_sov, "field 'llSov'", LinearLayout.class);
        target.cv_no_sov_items = Utils.findRequiredViewAsType(source, R.id.cv_no_sov_items, "field 'cv_no_sov_items'", CardView.class);
        // iv_eye_customer_summary is requested as ImageView rather than AppCompatImageView. Any
        // ImageView subclass passes the check at this id, which is a looser requirement than the
        // other icon bindings.
        target. iv_eye_customer_summary = Utils.findRequiredViewAsType(source, R.id.iv_eye_customer_summary, "field 'iv_eye_customer_summary'", ImageView.class);
        target. ll_sov_other_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_other_item, "field 'll_sov_other_item'", LinearLayout.class);
        target. tvWOItemLabel = Utils.findRequiredViewAsType(source, R.id.tvWOItemLabel, "field 'tvWOItemLabel'", CustomTextView.class);
        target.tvOtherItemLabel = Utils.findRequiredViewAsType(source, R.id.tvOtherItemLabel, "field 'tvOtherItemLabel'", CustomTextView.class);
        // The ll_sov_ containers and rv_sov_ lists are bound in pairs. No adapters are set, so
        // each list shows nothing until the activity supplies one.
        target.rv_sov_other_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_other_items, "field 'rv_sov_other_items'", RecyclerView.class);
        target.ll_sov_estimate_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_estimate_item, "field 'll_sov_estimate_item'", LinearLayout.class);
        target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", RecyclerView.class);
        target. ll_sov_co_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_co_item, "field 'll_sov_co_item'", LinearLayout.class);
        target. rv_sov_co_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_co_items, "field 'rv_sov_co_items'", RecyclerView.class);
        target.ll_sov_wo_item = Utils.findRequiredViewAsType(source, R.id.ll_sov_wo_item, "field 'll_sov_wo_item'", LinearLayout.class);
        target.rv_sov_wo_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_wo_items, "field 'rv_sov_wo_items'", RecyclerView.class);

        target. ll_messages = Utils.findRequiredViewAsType(source, R.id.ll_messages, "field 'll_messages'", LinearLayout.class);
        // recycler_open_channel_chat and txtNoMessages are both bound, so the list and its
        // empty-state text exist side by side. Choosing which one is visible is left outside this
        // class.
        target. recycler_open_channel_chat = Utils.findRequiredViewAsType(source, R.id.recycler_open_channel_chat, "field 'recycler_open_channel_chat'", RecyclerView.class);

        target.txtNoMessages = Utils.findRequiredViewAsType(source, R.id.txtNoMessages, "field 'txtNoMessages'", CustomTextView.class);

        // rv_financial_table_data and rv_notes_table_data are located here but receive no adapter
        // or layout manager in this class.
        target. rv_financial_table_data = Utils.findRequiredViewAsType(source, R.id.rv_financial_table_data, "field 'rv_financial_table_data'", RecyclerView.class);
        target. rv_notes_table_data = Utils.findRequiredViewAsType(source, R.id.rv_notes_table_data, "field 'rv_notes_table_data'", RecyclerView.class);

        target.tvEstimateItem = Utils.findRequiredViewAsType(source, R.id.tvEstimateItem, "field 'tvEstimateItem'", CustomTextView.class);
        target. tvCOItem = Utils.findRequiredViewAsType(source, R.id.tvCOItem, "field 'tvCOItem'", CustomTextView.class);
        target.cvNotesTable = Utils.findRequiredViewAsType(source, R.id.cvNotesTable, "field 'cvNotesTable'", CardView.class);
        // The tax-table text views from here to the end are looked up with no values written. The
        // subtotal, tax and total text therefore stay as the layout defines them until other code
        // sets them.
        target.tv_sub_value = Utils.findRequiredViewAsType(source, R.id.tv_sub_value, "field 'tv_sub_value'", CustomTextView.class);
        target.tv_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_tax_value, "field 'tv_tax_value'", CustomTextView.class);
        target. tv_tax_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_label, "field 'tv_tax_label'", CustomTextView.class);
        target.tv_tax_res_label = Utils.findRequiredViewAsType(source, R.id.tv_tax_res_label, "field 'tv_tax_res_label'", CustomTextView.class);
        target.tv_res_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_res_tax_value, "field 'tv_res_tax_value'", CustomTextView.class);
        target.tv_total_value = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tv_total_value'", CustomTextView.class);
        // This is the last binding. A new view field needs both a line in this constructor and a
        // matching null assignment in unbind. Without the first, the field stays unbound; without
        // the second, it keeps its view after unbinding.
        target.ll_tax_table = Utils.findRequiredViewAsType(source, R.id.ll_tax_table, "field 'll_tax_table'", LinearLayout.class);

    }

    /**
     * Clears every field the constructor assigned, so the activity stops referencing these views.
     * It removes nothing from the view hierarchy and detaches no listeners, since the constructor
     * attached none.
     */
    @Override
    public void unbind() {
        // Copying to a local lets the binder's field be cleared first while the null assignments
        // below still reach the activity.
        ProjectPreviewActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once per binder instance. A binder whose constructor threw was never returned, so unbind
        // cannot be called on it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this reference before the fields means the binder no longer holds the activity
        // once unbind returns. Any later call then throws at the check above.
        this.target = null;

        // Each line mirrors an assignment in the constructor, in the same order. After this point,
        // any activity code that reads one of these fields gets null, so such code must not run
        // after unbind.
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
        target.smTodo = null;
        target.smPunchlist = null;
        target.smPurchaseOrder = null;
        target.smInvoices = null;
        target.smBills = null;
        target.layoutPullBudgeted = null;
        target.tvBtnEstimate = null;
        target.tv_sm_project_name = null;
        target.ll_customer_summary = null;
        target.tv_sm_customer = null;
        target.tv_sm_address = null;
        target.ll_sm_address = null;
        target.iv_sm_map_icon = null;
        target.tv_schedule = null;
        target.rv_schedules = null;
        target.tv_todos = null;
        target.tv_punchlis = null;
        target.tv_original_contract_amount = null;
        target.tv_customer_payment_amount = null;
        target.tv_change_order_amount = null;
        target.tv_customer_payment = null;
        target.tv_change_order = null;
        target.tv_unpaid_invoice = null;
        target.tv_remaining_invoice = null;
        target.tv_service_tickets = null;
        target.tv_work_order = null;
        target.tv_work_order_amount = null;
        target.tv_service_tickets_amount = null;
        target.tv_project_total_amount = null;
        target.tv_unpaid_invoice_amount = null;
        target.tv_remaining_invoice_amount = null;
        target.tv_retention_held_amount = null;
        target.tv_retention_held = null;
        target.tv_purchase_order = null;
        target.tv_invoices = null;
        target.tv_bills = null;
        target.tv_rfi = null;
        target.tv_compliance = null;
        target.ll_open_close_items = null;
        target.menu_view = null;
        target.ll_summary_tab = null;
        // Nulling procurementTab and the other custom layouts drops only the activity's
        // references. The views keep whatever state they had and are neither detached nor reset.
        target.procurementTab = null;
        target.projectEditDetailsLayout = null;
        target.tvNoAccessMsg = null;
        target.tvProjectId = null;
        target.tvCustomer = null;
        target.llCustomer = null;
        target.ivEyeCustomer = null;
        target.tvProjectName = null;
        target.tvaccesscode = null;

        target.tvProjectType = null;
        target.tvProjectStatus = null;
        target.tvAddress = null;
        target.iv_map_icon = null;
        target.iv_eye_billed_to = null;
        target.ll_address = null;
        target.ll_billed_to = null;
        target.tvNoticeToProceed = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvContractAmount = null;
        target.tvBudget_amount = null;
        target.tv_original_retention = null;
        target.tvRetention = null;
        target.tvCompleted = null;
        target.tvHeld = null;
        target.tvCompletionDate = null;
        target.tvWarrantyStartDate = null;
        target.tvBilledTo = null;
        target.tv_contract = null;
        target.tv_tax_rate = null;
        target.tv_tax_rate_per_lable = null;
        target.tvCreatedBy = null;
        target. llProjectDetailTab = null;
        target.tvProjectDescription = null;
        target.tvProjectWipNote = null;
        target.llProjectDescriptionSection = null;
        target.llProjectWipNote = null;
        target.tvSiteManager = null;
        target.tv_project_manager = null;
        target.tv_sales_rep = null;
        target.tvSafetyContact = null;
        target.tv_estimator = null;
        target.txtEmailProject = null;
        target. ll_contacts = null;
        target. internalContactNameValues = null;
        target.customerListview = null;
        target.internalListview = null;
        target.externalListview = null;
        target. llProjectContactsTab = null;
        target.llCustomerContacts = null;
        target.llProjectInternalContacts = null;
        target.llProjectExternalContacts = null;
        target.ll_prj_contacts = null;
        target.ll_prj_edit_contacts = null;
        // prj_edit_contacts is cleared here as well. Any field left out of this list would keep
        // its view reachable from the activity after unbind.
        target.prj_edit_contacts = null;
        target. llProjectSovTab = null;
        target.ll_notes_tab = null;
        target.ll_financial_tab = null;
        target.ll_messages_tab = null;
        target.iv_attach_file = null;
        target.edt_send_message = null;
        target.iv_send_message = null;
        target.ll_dl_custom_tab = null;
        // customFieldsView and the neighbouring custom-tab fields are cleared in the same pass.
        // They need no particular order, because each line is an independent field write.
        target.customFieldsView = null;
        target.ll_no_data = null;

        target. tv_created_by_custom = null;
        target. tv_no_cutom_field = null;


        target.tv_field_swicher = null;

        target. ll_details_preview = null;
        target.ll_details_edit = null;
        target. tvBtnSov = null;
        target.tv_f_contract_amount = null;
        target.tv_amount_billed = null;
        target. tv_amount_paid = null;
        target.tv_bal_remaining = null;
        target.tv_outstanding_bal = null;
        target.tv_due_on_30_day = null;
        target.tv_past_due = null;
        target. tv_gross_profit = null;
        target.tv_pull_budget_amount = null;
        target.tv_billing_type = null;
        target.tv_over_billing = null;
        target.ll_financial_preview = null;
        target.ll_financial_edit = null;
        target. layoutOverBilling = null;
        target.layoutBillingType = null;
        target. ts_billing_type = null;
        target.ts_allow_overbilling = null;
        target.editCommonNotes = null;
        target.attachmentView = null;
        target.associated_attachmentView = null;
        target.cv_associated_files = null;
        target.ll_attachments = null;
        target.ll_associated_attachments = null;
        target.cvNoDataAttachments = null;
        target. rl_file_tab = null;
        target. ll_file_folder = null;
        // fl_container is reset like the other fields. Children that other code added to the
        // container are not affected by this assignment.
        target.fl_container = null;
        target.iv_sw_file_folder = null;
        target.txtSovTotel = null;
        target.videoplayBtnSOV = null;
        target.llSov = null;
        target.cv_no_sov_items = null;
        target. iv_eye_customer_summary = null;
        target. ll_sov_other_item = null;
        target. tvWOItemLabel = null;
        target.tvOtherItemLabel = null;
        target.rv_sov_other_items = null;
        target.ll_sov_estimate_item = null;
        target.rv_sov_estimate_items = null;
        target. ll_sov_co_item = null;
        target. rv_sov_co_items = null;
        target.ll_sov_wo_item = null;
        target.rv_sov_wo_items = null;
        target. ll_messages = null;
        // Nulling the chat list reference leaves its adapter and scroll position as they were. It
        // only removes the activity's pointer to the view.
        target. recycler_open_channel_chat = null;
        target.txtNoMessages = null;
        target. rv_financial_table_data = null;
        target. rv_notes_table_data = null;
        target.tvEstimateItem = null;
        target. tvCOItem = null;
        target. cvNotesTable = null;
        target.tv_sub_value = null;
        target.tv_tax_value = null;
        target. tv_tax_label = null;
        target.tv_tax_res_label = null;
        target.tv_res_tax_value = null;
        target.tv_total_value = null;
        // This final reset mirrors the last binding in the constructor. Once it completes, the
        // activity holds none of the views bound above, and this binder holds no reference to the
        // activity.
        target.ll_tax_table = null;
    }
}
