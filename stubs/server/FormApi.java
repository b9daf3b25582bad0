// Stand-in for the app maker's service.php (the chat scripts global_chats.php, chat_service.php go to ChatApi):
// not rebuilt; answers the form posts by their "op" from the in-memory records (add_, update_,
// get_ lists and details, delete_, archive_, copy_; an update or delete of a record not stored
// answers "0"), keeps each user's view settings, logs users of the seed file in, keeps the
// mails and notifications of send_ ops as sent (get_sent_emails), and answers other ops with
// success and what they were sent. Envelope: {"success":"1","message":..,"data":..}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.Records.Action;
import server.Records.Module;
import server.Records.Op;
import server.StandInServer.Reply;
import server.StandInServer.Request;

final class FormApi {

    /** Fields of the transport, not of a record. */
    private static final Set<String> TRANSPORT = new HashSet<>(Arrays.asList("op", "opp", "from"));
    /** *_id fields that name the caller or the screen, never a list filter. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "company_id", "user_id", "module_id", "parent_module_id", "token_id", "device_token_id", "hardware_id"));
    /**
     * The record fields a list's filter key names where a module keeps it under another name: the
     * modules, the filter key, the field (a key of several rows names any of them).
     */
    private static final String[][] FILTERED_AS = {
            {"todo", "assignee", "assigned_to"},
            {"todo", "is_my_todo", "assigned_to"},
            {"todo", "status", "status"},
            {"service_ticket", "employee", "service_tech"},
            {"service_ticket", "is_own_data", "service_tech"},
            {"project", "customer", "customer_id"},
            {"expense", "vendor", "directory_id"},
            {"bill purchase_order", "directory", "supplier_id"},
            {"sub_contract", "directory", "contractor_id"},
            {"daily_log timecard", "directory", "user_id"},
            {"incident", "directory", "employee_id"},
            {"incident", "directory", "emp_involved"},
            {"vehicle_log", "employee", "directory_id"},
            {"equipment_log", "equipments", "equipment_id"},
            {"safety_meeting", "employee", "leader_id"},
            {"safety_meeting", "employee", "attendees"},
            {"directory", "directory_type", "type"},
            {"estimate", "estimate_template_only", "is_template"},
            {"work_order", "status", "work_order_status"},
            {"submittal", "submittal_status", "status"},
            {"checklist_form", "checklist_status", "status"},
            {"project_note", "status", "status"},
            {"invoice", "billing_status", "approval_type"},
            {"correspondence", "tab_status", "rfi_status"},
            {"incident", "list_for", "incident_type"}};
    /** Filter keys that narrow nothing by that rule: the caller and the screen, the project and record type (read on their own), the date ranges. */
    private static final Set<String> NOT_NARROWING = new HashSet<>(Arrays.asList("op", "module_id", "company_id", "user_id",
            "project", "record_type", "start_date", "end_date", "expire_start_date", "expire_end_date", "created_start_date", "created_end_date"));
    /** The type groups of a correspondence's status (rfi_status), which its tabs (tab_status) narrow by. */
    private static final Set<String> CORRESPONDENCE_STATUSES = new HashSet<>(Arrays.asList(
            "correspondence_rfi", "correspondence_schedule_status", "correspondence_compliance_status"));
    /** The switches that keep the caller's own records when "1". */
    private static final Set<String> OWN_SWITCHES = new HashSet<>(Arrays.asList("is_own_data", "is_my_todo"));
    /** Other fields a list is filtered by when both the request and the record have them. */
    private static final List<String> FILTER_FIELDS = Arrays.asList("record_type", "module_key", "primary_key", "is_favorite");

    /** The modules the app reads by a get_<module>_detail (get_company_checklist_detail, get_project_expense_detail, get_file_details): their adds and updates answer the record so. */
    private static final Set<String> DETAILED = new HashSet<>(Arrays.asList("project", "daily_log", "todo", "directory", "estimate",
            "invoice", "timecard", "service_ticket", "change_order", "work_order", "purchase_order", "bill", "payment", "expense",
            "inspection", "incident", "employee_writeup", "punchlist", "project_note", "safety_meeting", "safety_topic", "correspondence",
            "submittal", "sub_contract", "project_permit", "vehicle_log", "equipment_log", "checklist_form", "material", "equipment",
            "other_item", "labor", "sub_contractor", "mleso_group", "file", "schedule_task"));

    /** The actions that start, pause, resume and stop a time card. */
    private static final List<String> CLOCK_ACTIONS = Arrays.asList("start", "break", "resume", "stop");
    /** The actions a card's history keeps, each as a detail: the clock actions and changes of project, cost code or service ticket. */
    private static final List<String> HISTORY_ACTIONS = Arrays.asList("start", "break", "resume", "stop",
            "project", "cost_code", "project_cost_code", "service_ticket", "service_cost_code");

    /** The texts of a crew schedule entry. */
    private static final List<String> SHIFT_FIELDS = Arrays.asList("emp_id", "title", "full_day", "project_name",
            "start_time_only", "end_date", "end_date_only", "end_time_only", "empColor", "assignee_name", "assignee_initial",
            "prj_address1", "prj_address2", "prj_city", "prj_state", "prj_zip", "is_time_off_requests", "note",
            "emp_act_status", "emp_act_status_name");

    /** The field each module's previews read as who added a record ("Created: ... by ..."), beside employee. */
    private static final Map<String, String> AUTHORS = new java.util.HashMap<>();

    static {
        String[][] authors = {{"todo", "fullname"}, {"incident", "fullname"}, {"equipment_log", "fullname"},
                {"bill", "emp_username"}, {"purchase_order", "emp_username"}, {"sub_contract", "emp_username"},
                {"project_permit", "added_by"}, {"safety_meeting", "added_by"}, {"submittal", "added_by"}, {"project_note", "added_by"},
                {"directory", "added_by_username"}, {"vehicle_log", "added_by_username"}, {"project", "added_by_name"},
                {"employee_writeup", "user_fullname"}, {"inspection", "generated_by"}, {"work_order", "modify_by_user"},
                {"service_ticket", "scheduled_by_name"}, {"common_note", "added_by"}};
        for (String[] author : authors) {
            AUTHORS.put(author[0], author[1]);
        }
    }

    /** The cost item modules by the item_type their items carry (the app's company_items types). */
    private static final Map<String, String> COST_ITEMS = Map.of("161", "material", "162", "equipment", "163", "labor",
            "164", "sub_contractor", "165", "other_item");

    /**
     * The names the lists, previews and edit screens read beside an id the add and edit screens send:
     * the modules, the id field (one id, or "id|contact_id,..."), the field of its additional contact's
     * id ("-": none; "field=value": the id is a contact's own when field holds value), what it names,
     * then each name field with what it takes. A directory entry ("contact") gives its display name
     * (display), first and last name (name), company (company) or a field of its own; a type ("type")
     * is a seed type by id or key or a custom data entry; "get_<list> id_field" a record of that list;
     * "value=label;..." a list fixed in the app.
     */
    private static final String[][] NAMED = {
            {"estimate invoice", "customer_id", "customer_contact_id", "contact", "customer_name=display", "customer_name_only=name", "customer_company=company", "customer_email=email"},
            {"estimate invoice", "billed_to", "billed_to_contact", "contact", "billed_to_name=display", "billed_to_name_w_o_company=name", "billed_to_company_name=company", "billed_to_email=email"},
            {"estimate invoice", "authorized_by", "authorized_type=contact", "contact", "authorized_by_name=display", "authorized_by_name_only=name", "authorized_by_company_name=company"},
            {"estimate project", "project_manager_id", "-", "contact", "project_manager_name=display", "project_manager_name_only=name", "project_manager_company_name=company"},
            {"estimate", "estimator_id", "-", "contact", "estimator_display_name=display"},
            {"estimate", "approval_type", "-", "type", "approval_type_name=name"},
            {"estimate", "estimate_project_type", "-", "type", "estimate_project_type_name=name", "estimate_project_type_key=key"},
            {"invoice", "approval_type", "-", "type", "approval_type_name=name", "approval_type_key=key"},
            {"project", "customer_id", "customer_contact_id", "contact", "customer_name=display", "customer_name_only=name", "customer_company=company", "cust_email=email"},
            {"project", "billed_to", "billed_to_contact", "contact", "billed_to_name=display", "billed_to_name_only=name", "billed_to_company_name=company"},
            {"project", "project_status", "-", "type", "project_status_name=name", "project_status_key=key"},
            {"project", "project_type", "-", "type", "project_type_name=name", "project_type_key=key"},
            {"project", "site_manager_id", "site_manager_contact_id", "contact", "site_manager_name=display", "site_manager_name_only=name", "site_manager_company_name=company"},
            {"project", "safety_contact_id", "safety_additional_contact_id", "contact", "safety_contact_name=display", "safety_contact_name_only=name", "safety_contact_company_name=company"},
            {"project", "stage", "-", "type", "stage_name=name", "stage_key=key"},
            {"project", "referral_source", "-", "type", "referral_source_name=name", "referral_source_key=key"},
            {"project", "assigned_to", "-", "contact", "assignee_name=display", "assignee_name_only=name", "assignee_company_name=company"},
            {"service_ticket", "customer_id", "contact_id", "contact", "customer_name=display"},
            {"service_ticket", "billed_to", "billed_to_contact", "contact", "billed_to_name=display", "billed_to_name_w_o_company=name", "billed_to_company=company", "billed_to_email=email"},
            {"service_ticket", "service_tech", "-", "contact", "service_tech_name=display"},
            {"service_ticket", "job_status", "-", "type", "job_status_name=name", "job_status_key=key"},
            {"service_ticket", "priority", "-", "type", "priority_name=name"},
            {"change_order", "billed_to", "billed_to_contact", "contact", "billed_to_name=display", "billed_to_name_w_o_company=name", "billed_to_company_name=company", "billed_to_email=email"},
            {"change_order purchase_order", "billing_status", "-", "type", "billing_status_name=name", "billing_status_key=key"},
            {"change_order", "requested_by", "requested_type=contact", "contact", "requested_by_name_only=name", "requested_by_company_name=company"},
            {"change_order", "approved_by", "approved_type=contact", "contact", "approved_by_name_only=name", "approved_by_company_name=company"},
            {"work_order", "billed_to", "billed_to_contact", "contact", "billed_to_name=display", "billed_to_first_name=first_name", "billed_to_last_name=last_name", "billed_to_company_name=company", "billed_to_email=email"},
            {"work_order", "work_order_status", "-", "type", "work_order_status_name=name", "work_order_status_key=key"},
            {"work_order", "issued_by", "-", "contact", "issued_by_name=display"},
            {"work_order", "approved_by", "approved_by_contact_id", "contact", "approved_by_name=display", "approved_by_name_only=name", "approved_by_company_name=company"},
            {"bill", "supplier_id", "supplier_contact_id", "contact", "supplier_company_name=company"},
            {"purchase_order", "supplier_id", "supplier_contact_id", "contact", "supplier_company_name=company", "supplier_name=display", "supplier_email=email"},
            {"purchase_order", "ship_to", "-", "company=Company Address;project=Project Address;hold=Hold;customer_address=Customer Address;po_pick_up=Pick Up;directory_contact=Directory Contact", "ship_to_name=label"},
            {"purchase_order", "ship_to_contact", "-", "contact", "ship_to_contact_name=display"},
            {"sub_contract", "contractor_id", "contractor_contact_id", "contact", "contractor_company_name=company", "contractor_name=display", "contractor_email=email"},
            {"sub_contract", "issued_by", "-", "contact", "issued_by_username=display"},
            {"expense", "directory_id", "-", "contact", "vendor_name=display", "vendor_company_name=company"},
            {"expense", "expense_by", "-", "contact", "expense_by_name=display"},
            {"expense incident", "cost_code_id", "-", "get_cost_codes code_id", "cost_code_name=csi_name", "cost_code_csi_code=csi_code"},
            {"expense", "account_id", "-", "type", "category_name=name"},
            {"directory", "timezone_id", "-", "get_timezone timezone_id", "timezone_full_text=timezone_full_text"},
            {"expense", "item_type", "-", "type", "item_type_name=name"},
            {"expense", "tax_id", "-", "get_tax_details tax_id", "tax_name=tax_name", "total_tax_rate=tax_rate"},
            {"todo", "assigned_to", "-", "contact", "assignee=display"},
            {"todo", "status", "-", "type", "status_name=name", "status_key=key"},
            {"todo", "priority", "-", "type", "priority_name=name", "priority_key=key"},
            {"daily_log", "job_status", "-", "type", "job_status_name=name"},
            {"incident", "incident_type", "-", "type", "incident_type_name=name", "type_key=key"},
            {"incident employee_writeup", "occurrence_type", "-", "type", "occurrence_type_name=name"},
            {"inspection", "inspection_status", "-", "type", "inspection_status_name=name"},
            {"inspection", "assigned_to", "contact_id", "contact", "assigned_to_name=display", "assigned_to_name_only=name", "assigned_to_company_name=company"},
            {"project_permit", "agency", "agency_contact_id", "contact", "agency_name=display"},
            {"safety_meeting", "leader_id", "-", "contact", "leader_name=display"},
            {"submittal", "status", "-", "type", "status_name=name", "status_key=key"},
            {"submittal", "external_approved_by", "external_approved_by_contact_id", "contact", "external_approved_by_name=display"},
            {"submittal", "internal_approved_by", "-", "contact", "internal_approved_by_name=display"},
            {"submittal", "assigned_to", "assigned_contact_id", "contact", "assignee_name=display", "assignee_name_only=name", "assignee_company_name=company"},
            {"submittal", "co_ordinator", "co_ordinator_contact_id", "contact", "co_ordinator_name=display", "co_ordinator_name_only=name", "co_ordinator_company_name=company"},
            {"correspondence", "rfi_status", "-", "type", "rfi_status_name=name"},
            {"correspondence", "user_to", "-", "contact", "user_to_names=display"},
            {"equipment_log", "operator_id", "-", "contact", "operator_name=display"},
            {"vehicle_log", "vehicle_id", "-", "get_vehicles vehicle_id", "vehicle_name=name"},
            {"vehicle_log", "directory_id", "-", "contact", "fullname=display"},
            {"employee_writeup", "discipline_type", "-", "type", "discipline_type_name=name"},
            {"project_note", "status", "-", "1=Open;0=Closed", "status_name=label"},
            {"checklist_form", "status", "-", "type", "status_name=name"}};

    private final Seed seed;
    private final Tokens tokens;
    private final Records records;
    private final ChatApi chat;
    private final Figures figures;
    /** company|user|module_id -> the module filter saved by update_module_filter. */
    private final Map<String, JsonObject> moduleFilters = new ConcurrentHashMap<>();
    /** company|user -> the dashboard shortcuts saved by update_dashboard_shortcuts. */
    private final Map<String, String> shortcuts = new ConcurrentHashMap<>();
    /** company|user -> the id of the project chosen by update_global_project. */
    private final Map<String, String> globalProjects = new ConcurrentHashMap<>();
    /** company -> the corporate note saved by update_company_note. */
    private final Map<String, String> companyNotes = new ConcurrentHashMap<>();
    /** company|user -> the user's view settings (time card and daily log views, calendar, file sort orders, schedule projects). */
    private final Map<String, JsonObject> userSettings = new ConcurrentHashMap<>();
    /** company|user -> the ids of the dashboard widgets the user shows, in their order (saved with update_dashboard_widget_order or My Settings). */
    private final Map<String, List<String>> widgetOrders = new ConcurrentHashMap<>();

    /** The server's files by path (/uploads/...), where generated reports are kept for download. */
    private final Map<String, byte[]> files;

    FormApi(Seed seed, Tokens tokens, Records records, Map<String, byte[]> files) {
        this.seed = seed;
        this.tokens = tokens;
        this.records = records;
        this.chat = new ChatApi(seed, records);
        this.figures = new Figures(seed, records);
        figures.names = (company, module, record) -> shownNames(company, module, names(module, records.copyOf(record)));
        this.files = files;
    }

    void clear() {
        moduleFilters.clear();
        globalProjects.clear();
        companyNotes.clear();
        shortcuts.clear();
        userSettings.clear();
        widgetOrders.clear();
    }

    Reply handle(Request request) {
        Reply reply = answer(request);
        // The maker's billing names an unpaid company's cancelled subscription in every reply to it.
        if (!company(request).isEmpty() && !seed.isPaid(company(request)) && reply.body.isJsonObject()) {
            reply.body.getAsJsonObject().addProperty("subscription_status", "Cancelled");
        }
        return reply;
    }

    private Reply answer(Request request) {
        if (ChatApi.handles(request)) {
            return Reply.ok(chat.answer(request));
        }
        String op = request.first("op", "opp");
        List<String> ops = request.form.get("op");
        if (ops != null && ops.size() > 1) {
            // a field sent twice keeps its last value, as the maker's PHP reads it
            op = ops.get(ops.size() - 1);
        }
        if (op == null) {
            return Reply.ok(envelope("1", "", fields(request)));
        }
        if (isLoginOp(op, request)) {
            return Reply.ok(login(request));
        }
        switch (op) {
            case "get_identification":
                return Reply.ok(identification(request));
            case "get_identification_selection":
                return Reply.ok(identificationSelection(request));
            case "get_verify_auth":
                return Reply.ok(verifyCode(request));
            case "login_user_using_email":
                return Reply.ok(loginLink(request));
            case "logout_user":
                return Reply.ok(envelope("1", "Logged out.", null));
            case "get_dashboard_data":
                return Reply.ok(dashboard(request));
            case "get_module_dashboard":
                return Reply.ok(moduleDashboard(request));
            case "get_module_filter":
                return Reply.ok(moduleFilter(request));
            case "do_global_search":
                return Reply.ok(globalSearch(request));
            case "update_module_filter":
                return Reply.ok(saveModuleFilter(request));
            case "get_company_unread_msg_count": {
                JsonObject reply = envelope("1", "", null);
                reply.addProperty("total_unread_msg_count", "0");
                return Reply.ok(reply);
            }
            case "update_global_project": {
                String project = request.get("project_id");
                String key = company(request) + "|" + userId(request);
                if (project == null || project.trim().isEmpty() || project.trim().equals("0")) {
                    globalProjects.remove(key);
                } else {
                    globalProjects.put(key, project.trim());
                }
                JsonObject reply = envelope("1", "Global project updated.", null);
                reply.add("global_project", globalProject(request));
                return Reply.ok(reply);
            }
            case "update_company_note":
                companyNotes.put(company(request), request.get("company_note") == null ? "" : request.get("company_note"));
                return Reply.ok(envelope("1", "Corporate note updated.", null));
            case "update_dashboard_shortcuts":
                shortcuts.put(company(request) + "|" + userId(request), request.get("dashboard_shortcuts") == null ? "" : request.get("dashboard_shortcuts"));
                return Reply.ok(envelope("1", "", null));
            case "get_procurement_tab_detail":
                return Reply.ok(envelope("1", "", figures.procurement(company(request), request.get("project_id"))));
            case "get_dashboard_module_orders":
                return Reply.ok(envelope("1", "", widgets(request)));
            case "update_dashboard_widget_order":
                saveWidgets(request);
                return Reply.ok(envelope("1", "Dashboard widgets saved.", null));
            case "update_directory":
                // My Settings sends the widgets the user shows with the user's own details
                if ("1".equals(request.get("user_settings")) && fields(request).has("modules[]")) {
                    saveWidgets(request);
                }
                return Reply.ok(records(op, request));
            case "add_common_note": {
                // the record's notes come back with the one saved, as its preview lists them
                JsonObject reply = records(op, request);
                if (reply.get("data").isJsonObject()) {
                    reply.getAsJsonObject("data").add("notes_data", notes(company(request), Collections.singletonList(Seed.text(reply.getAsJsonObject("data"), "module_key")),
                            Seed.text(reply.getAsJsonObject("data"), "record_id")));
                }
                return Reply.ok(reply);
            }
            case "get_associated_emails":
                return Reply.ok(associatedAccounts(request));
            case "get_user_subscription_url": {
                JsonObject reply = envelope("1", "", null);
                reply.addProperty("user_subscription_url", "");
                return Reply.ok(reply);
            }
            case "convert_opportunity_to_project":
                return Reply.ok(convertOpportunity(request));
            case "generate_estimate_from_opportunity":
                return Reply.ok(estimateOfOpportunity(request));
            case "convert_lead_to_customer": {
                // The lead becomes a customer (type 3).
                JsonObject type = new JsonObject();
                type.addProperty("type", "3");
                Module directory = Records.modules().get("directory");
                JsonObject lead = records.find(company(request), directory, Collections.singletonList(String.valueOf(request.get("directory_id"))));
                return Reply.ok(lead == null ? envelope("0", "Lead not found.", null)
                        : envelope("1", "Lead converted to a customer.", records.update(lead, directory, type)));
            }
            case "get_role": {
                // The company's roles, as its users name them (role_id, role), and the modules a role may reach.
                JsonObject reply = envelope("1", "", null);
                JsonArray modules = new JsonArray();
                for (JsonElement e : seed.enabledModuleKeys()) {
                    JsonObject module = caller(request) == null ? null : seed.module(caller(request), e.getAsString());
                    if (module != null) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("module_id", Seed.text(module, "module_id"));
                        entry.addProperty("module_name", Seed.text(module, "module_name"));
                        entry.addProperty("display_name", Seed.text(module, "module_name"));
                        modules.add(entry);
                    }
                }
                JsonArray roles = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonObject user : seed.users()) {
                    if (Seed.text(user, "company_id").equals(company(request)) && seen.add(Seed.text(user, "role_id"))) {
                        JsonObject role = new JsonObject();
                        for (String key : new String[]{"role_note", "admin_id", "user_id", "date_added", "date_modified", "demo_parent_role_id",
                                "demo_data", "primary_role_access", "allow_delete_items", "assigned_role"}) {
                            role.addProperty(key, "");
                        }
                        role.addProperty("role_id", Seed.text(user, "role_id"));
                        role.addProperty("role_name", Seed.text(user, "role"));
                        role.addProperty("role_parent_id", Seed.text(user, "role_parent_id"));
                        role.addProperty("company_id", company(request));
                        role.addProperty("is_deleted", "0");
                        role.addProperty("status", "1");
                        role.add("access_modules", new JsonObject());
                        roles.add(role);
                    }
                }
                reply.add("modules", modules);
                reply.add("data", roles);
                return Reply.ok(reply);
            }
            case "enable_project_procurement_tab":
            case "get_project_client_access_settings": {
                // A project's procurement tab turned on; or its client access (enable_client_access) as the records sharing with the client read it.
                Module projects = Records.modules().get("project");
                JsonObject project = records.find(company(request), projects, Collections.singletonList(String.valueOf(request.get("project_id"))));
                if (project == null) {
                    return Reply.ok(envelope("0", "Project not found.", null));
                }
                JsonObject data = new JsonObject();
                if (op.startsWith("enable")) {
                    data.addProperty("enable_procurement_tab", "1");
                    return Reply.ok(envelope("1", "Procurement enabled.", records.update(project, projects, data)));
                }
                data.addProperty("is_access", "1".equals(Seed.text(project, "enable_client_access")) ? "1" : "0");
                data.addProperty("show_client_access", Seed.text(data, "is_access"));
                return Reply.ok(envelope("1", "", data));
            }
            case "send_notification_pricing_vendor": {
                // The pricing request goes to the suppliers named (po_supplier_contacts): kept as a sent e-mail; the order then awaits their pricing.
                Module orders = Records.modules().get("purchase_order");
                JsonObject order = records.find(company(request), orders, Collections.singletonList(String.valueOf(request.get("purchase_order_id"))));
                if (order == null) {
                    return Reply.ok(envelope("0", "Purchase order not found.", null));
                }
                JsonObject sent = fields(request);
                sent.addProperty("pdf", op);
                records.add(company(request), Records.modules().get("sent_email"), sent);
                JsonObject requested = new JsonObject();
                requested.addProperty("billing_status_key", "po_pricing_requested");
                requested.addProperty("billing_status_name", "Pricing Requested");
                records.update(order, orders, requested);
                return Reply.ok(envelope("1", "Pricing request sent.", null));
            }
            case "apply_bulk_markup":
                return Reply.ok(bulkMarkup(request));
            case "get_time_materials":
                return Reply.ok(timeMaterials(request));
            case "add_time_materials_items":
                return Reply.ok(timeMaterialItems(request));
            case "generate_purchase_order_from_change_order":
                return Reply.ok(purchaseOrderOfChangeOrder(request));
            case "generate_estimate_from_lead":
                return Reply.ok(estimateOfLead(request));
            case "convert_vendor_contractor_directory": {
                // A vendor becomes a contractor or a contractor a vendor: the entry takes the target type.
                Module directory = Records.modules().get("directory");
                JsonObject entry = records.find(company(request), directory, Collections.singletonList(String.valueOf(request.get("directory_id"))));
                if (entry == null || !Seed.text(entry, "type").equals(request.get("source_type"))) {
                    return Reply.ok(envelope("0", "Contact not found.", null));
                }
                JsonObject type = new JsonObject();
                type.addProperty("type", String.valueOf(request.get("target_type")));
                return Reply.ok(envelope("1", "Contact converted.", records.update(entry, directory, type)));
            }
            case "add_multiple_directory": {
                // Each contact sent (directory_data[]) joins the directory; none fails, so error_list is empty.
                JsonObject sent = fields(request);
                JsonArray added = new JsonArray();
                for (JsonElement row : sent.has("directory_data[]") ? sent.getAsJsonArray("directory_data[]") : new JsonArray()) {
                    if (row.isJsonObject()) {
                        JsonObject contact = row.getAsJsonObject().deepCopy();
                        contact.remove("index_id");
                        added.add(records.add(company(request), Records.modules().get("directory"), contact));
                    }
                }
                JsonObject reply = envelope("1", added.size() + " contacts imported.", added);
                reply.add("error_list", new JsonObject());
                return Reply.ok(reply);
            }
            case "delete_module_record":
                return Reply.ok(deleteModuleRecord(request));
            case "update_module_item_status": {
                // The record's archived state: status "1" archives it, "0" makes it active again.
                Module module = Records.byModuleKey(request.get("module_key"));
                JsonObject record = module == null ? null : records.find(company(request), module, Collections.singletonList(String.valueOf(request.get("primary_key"))));
                if (record == null) {
                    return Reply.ok(envelope("0", "Record not found.", null));
                }
                JsonObject status = new JsonObject();
                status.addProperty("is_deleted", String.valueOf(request.get("status")));
                return Reply.ok(envelope("1", "Status updated.", records.update(record, module, status)));
            }
            case "update_purchase_order_delivered_item": {
                // Each item named gets the delivered quantity sent for it.
                Module items = Records.modules().get("purchase_order_item");
                for (int i = 0; request.get("purchase_order_items[" + i + "][item_id]") != null; i++) {
                    JsonObject item = records.find(company(request), items, Collections.singletonList(request.get("purchase_order_items[" + i + "][item_id]")));
                    if (item == null) {
                        return Reply.ok(envelope("0", "Item not found.", null));
                    }
                    JsonObject delivered = new JsonObject();
                    delivered.addProperty("delivered_quantity", request.get("purchase_order_items[" + i + "][delivered_quantity]"));
                    records.update(item, items, delivered);
                }
                return Reply.ok(envelope("1", "Delivered items updated.", null));
            }
            case "generate_bill_from_purchase_order":
            case "copy_purchase_order_to_bill":
            case "copy_sub_contract_to_bill":
                return Reply.ok(convert(request, op.contains("purchase_order") ? "purchase_order" : "sub_contract", "bill"));
            case "copy_bill_to_invoice": {
                JsonObject reply = convert(request, "bill", "invoice");
                figures.invoiced(company(request), reply);
                return Reply.ok(reply);
            }
            case "copy_work_order_to_invoice":
            case "copy_service_ticket_to_invoice": {
                // A new invoice of the order's (ticket's) fields and items, kept linked to it; its id stands beside the data too.
                String of = op.contains("work_order") ? "work_order" : "service_ticket";
                JsonObject reply = convert(request, of, "invoice");
                if ("1".equals(Seed.text(reply, "success"))) {
                    Module invoices = Records.modules().get("invoice");
                    JsonObject invoice = records.find(company(request), invoices, Collections.singletonList(Seed.text(reply, "invoice_id")));
                    JsonObject source = records.find(company(request), Records.modules().get(of), requestIds(Records.modules().get(of), request));
                    JsonObject link = new JsonObject();
                    link.addProperty(of + "_id", Seed.text(source, of + "_id"));
                    if (Seed.text(invoice, "subject").isEmpty()) {
                        link.addProperty("subject", Seed.text(source, "title"));
                    }
                    JsonObject data = records.update(invoice, invoices, link);
                    children(company(request), invoices, data);
                    reply.add("data", data);
                    figures.invoiced(company(request), reply);
                }
                return Reply.ok(reply);
            }
            case "update_todo_item_status":
                return Reply.ok(todoItemStatus(request));
            case "add_lead_activity":
                if ("todo".equals(request.get("item_type")) || "calendar".equals(request.get("item_type"))) {
                    return Reply.ok(quickTask(request));
                }
                return Reply.ok(records(op, request));
            case "update_schedule_task_node": {
                // A task's progress (a fraction), duration (days) and start day (MM/dd/yyyy, the
                // company's format), its end day following from them.
                Module tasks = Records.modules().get("schedule_task");
                JsonObject task = records.find(company(request), tasks, requestIds(tasks, request));
                if (task == null) {
                    return Reply.ok(envelope("0", "Task not found.", null));
                }
                JsonObject changed = new JsonObject();
                changed.addProperty("progress", String.valueOf(request.get("progress")));
                changed.addProperty("duration", String.valueOf(request.get("duration")));
                changed.addProperty("start_date_only", String.valueOf(request.get("start_date")));
                try {
                    java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM/dd/yyyy");
                    java.util.Calendar end = java.util.Calendar.getInstance();
                    end.setTime(day.parse(String.valueOf(request.get("start_date"))));
                    end.add(java.util.Calendar.DATE, Math.max(1, number(request.get("duration"))) - 1);
                    changed.addProperty("end_date_only", day.format(end.getTime()));
                } catch (java.text.ParseException notADay) {
                    // the end day stays
                }
                return Reply.ok(envelope("1", "Task updated.", records.update(task, tasks, changed)));
            }
            case "delete_daily_log_item": {
                // An item of the log (a material or equipment used, a delivery, a sub on site) taken out of it.
                Module logs = Records.modules().get("daily_log");
                JsonObject log = records.find(company(request), logs, requestIds(logs, request));
                boolean removed = false;
                JsonObject left = new JsonObject();
                for (String list : new String[]{"materials", "equipments", "delivered_items"}) {
                    JsonArray kept = new JsonArray();
                    for (JsonElement item : log != null && log.has(list) && log.get(list).isJsonArray() ? records.copyOf(log).getAsJsonArray(list) : new JsonArray()) {
                        boolean named = Seed.text(item.getAsJsonObject(), "item_id").equals(String.valueOf(request.get("item_id")));
                        removed |= named;
                        if (!named) {
                            kept.add(item);
                        }
                    }
                    left.add(list, kept);
                }
                if (!removed) {
                    return Reply.ok(envelope("0", log == null ? "Daily log not found." : "Item not found.", null));
                }
                records.update(log, logs, left);
                return Reply.ok(envelope("1", "Item deleted.", null));
            }
            case "get_equipment_timecards_detail":
                return Reply.ok(envelope("1", "", projectEquipment(request)));
            case "get_daily_project_reference_detail":
                return Reply.ok(envelope("1", "", deliveredEquipment(request)));
            case "get_po_items_delivered": {
                // The items of this type ordered on the project's purchase orders, with their order and supplier.
                JsonArray items = new JsonArray();
                for (JsonObject order : records.snapshot(company(request), Records.modules().get("purchase_order"))) {
                    if (!Seed.text(order, "project_id").equals(String.valueOf(request.get("project_id")))) {
                        continue;
                    }
                    for (JsonObject item : records.snapshot(company(request), Records.modules().get("purchase_order_item"))) {
                        if (Seed.text(item, "purchase_order_id").equals(Seed.text(order, "purchase_order_id"))
                                && Seed.text(item, "item_type").equals(String.valueOf(request.get("item_type")))) {
                            item.addProperty("supplier_company_name", Seed.text(order, "supplier_company_name"));
                            item.addProperty("prefix_company_purchase_order_id", Seed.text(order, "company_purchase_order_id"));
                            items.add(item);
                        }
                    }
                }
                return Reply.ok(envelope("1", "", items));
            }
            case "get_item_variations": {
                // The variations of the cost item the item_type names (161 material, ... 165 other item), one row each.
                String kind = COST_ITEMS.get(String.valueOf(request.get("item_type")));
                JsonObject item = kind == null ? null
                        : records.find(company(request), Records.modules().get(kind), Collections.singletonList(String.valueOf(request.get("item_id"))));
                JsonArray variations = new JsonArray();
                for (String name : item == null ? new String[0] : Seed.text(item, "item_variations").split(",")) {
                    if (!name.trim().isEmpty()) {
                        JsonObject variation = new JsonObject();
                        variation.addProperty("variation_id", String.valueOf(variations.size() + 1));
                        variation.addProperty("name", name.trim());
                        variations.add(variation);
                    }
                }
                return Reply.ok(envelope("1", "", variations));
            }
            case "check_in_service_ticket":
                return Reply.ok(checkIn(request));
            case "revise_service_hours": {
                // The ticket's time on the job becomes the hours sent (HH:MM:SS), kept as its counter_seconds.
                Module tickets = Records.modules().get("service_ticket");
                JsonObject ticket = records.find(company(request), tickets, requestIds(tickets, request));
                String[] hours = String.valueOf(request.get("service_hours")).split(":");
                if (ticket == null || hours.length != 3) {
                    return Reply.ok(envelope("0", ticket == null ? "Service ticket not found." : "Enter the hours as HH:MM:SS.", null));
                }
                JsonObject revised = new JsonObject();
                revised.addProperty("counter_seconds", String.valueOf(number(hours[0]) * 3600 + number(hours[1]) * 60 + number(hours[2])));
                records.update(ticket, tickets, revised);
                JsonObject reply = envelope("1", "Service hours revised.", null);
                reply.addProperty("updatedSeconds", Seed.text(revised, "counter_seconds"));
                return Reply.ok(reply);
            }
            case "get_project_retainage":
            case "get_invoice_retainage_held_info": {
                // The project's retention, as its "retention" and as "project_retainage", and the retainage it holds.
                JsonObject project = records.find(company(request), Records.modules().get("project"),
                        Collections.singletonList(String.valueOf(request.get("project_id"))));
                JsonObject data = new JsonObject();
                data.addProperty("retention", project == null ? "" : Seed.text(project, "retention"));
                data.addProperty("total_retainage", project == null ? "" : String.valueOf(figures.retainageHeld(company(request), Seed.text(project, "id"))));
                JsonObject reply = envelope("1", "", data);
                reply.addProperty("project_retainage", Seed.text(data, "retention"));
                return Reply.ok(reply);
            }
            case "revise_invoice_retainage": {
                // The invoice keeps the retainage (%) sent as its invoice_retainage.
                Module invoices = Records.modules().get("invoice");
                JsonObject invoice = records.find(company(request), invoices, Collections.singletonList(String.valueOf(request.get("invoice_id"))));
                if (invoice == null) {
                    return Reply.ok(envelope("0", "Invoice not found.", null));
                }
                JsonObject revised = new JsonObject();
                revised.addProperty("invoice_retainage", String.valueOf(request.get("retainage")));
                return Reply.ok(envelope("1", "Retainage revised.", records.update(invoice, invoices, revised)));
            }
            case "copy_estimate":
                return Reply.ok(copyEstimate(request));
            case "copy_estimate_section": {
                // the section copied within its estimate with its items, answered as the estimate lists it
                String estimate = String.valueOf(request.get("estimate_id"));
                String made = copySections(company(request), estimate, estimate, Collections.singleton(String.valueOf(request.get("section_id"))));
                for (JsonElement section : sections(company(request), estimate)) {
                    if (Seed.text(section.getAsJsonObject(), "section_id").equals(made)) {
                        return Reply.ok(envelope("1", "Section copied.", section));
                    }
                }
                return Reply.ok(envelope("0", "Section not found.", null));
            }
            case "copy_estimate_items_from_template":
                return Reply.ok(copyFromTemplate(request));
            case "copy_co_items_from_template":
                return Reply.ok(copyOrderItems(request));
            case "copy_form_template":
                return Reply.ok(copyFormTemplate(request));
            case "copy_submittal_items":
                return Reply.ok(copySubmittalItem(request));
            case "process_estimate":
                return Reply.ok(processEstimate(request));
            case "get_directory_licenses": {
                JsonObject data = new JsonObject();
                licences(company(request), String.valueOf(request.get("directory_id")), data);
                return Reply.ok(envelope("1", "", data));
            }
            case "get_directories": {
                // with additional_contact_details "1" each entry listed is followed by its additional contacts, rows of their own
                JsonObject reply = records(op, request);
                if ("1".equals(request.get("additional_contact_details"))) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement entry : reply.getAsJsonArray("data")) {
                        rows.add(entry);
                        rows.addAll(additionalContacts(company(request), entry.getAsJsonObject()));
                    }
                    reply.add("data", rows);
                }
                return Reply.ok(reply);
            }
            case "get_project_contacts":
                return Reply.ok(projectContacts(request));
            case "get_global_project_contacts": {
                // the contact picker's project view: the project's contacts as get_project_contacts gathers them, as directory
                // rows of the types sent (directory[] "3,4"); additional contacts by their parent's type; orig_type the type shown
                JsonObject gathered = projectContacts(request);
                if (!"1".equals(Seed.text(gathered, "success"))) {
                    return Reply.ok(gathered);
                }
                JsonObject project = gathered.getAsJsonObject("data");
                List<String> types = Arrays.asList(String.valueOf(request.get("directory[]")).split(","));
                Module directory = Records.modules().get("directory");
                Set<String> ids = new java.util.LinkedHashSet<>(Collections.singleton(Seed.text(project, "customer_id")));
                project.getAsJsonArray("contacts").forEach(contact -> ids.add(Seed.text(contact.getAsJsonObject(), "directory_id")));
                JsonArray rows = new JsonArray();
                for (String id : ids) {
                    JsonObject entry = records.find(company(request), directory, Collections.singletonList(id));
                    if (entry != null && types.contains(Seed.text(entry, "type"))) {
                        JsonObject row = names(directory, records.copyOf(entry));
                        row.addProperty("orig_type", Seed.text(row, "type"));
                        rows.add(row);
                    }
                }
                for (JsonElement contact : "1".equals(request.get("additional_contact_details")) ? project.getAsJsonArray("customer_contacts") : new JsonArray()) {
                    if (types.contains(Seed.text(contact.getAsJsonObject(), "parent_type"))) {
                        contact.getAsJsonObject().addProperty("orig_type", Seed.text(contact.getAsJsonObject(), "parent_type"));
                        rows.add(contact);
                    }
                }
                return Reply.ok(envelope("1", "", rows));
            }
            case "get_project_weather_detail": {
                // No weather service here: a project with a zip code has the seed's plain day
                // ("weather"); one without has the reply the app reads as "no weather for that day".
                JsonObject project = records.find(company(request), Records.modules().get("project"),
                        Collections.singletonList(String.valueOf(request.get("project_id"))));
                if (project == null || Seed.text(project, "zip").isEmpty() || seed.weather().size() == 0) {
                    return Reply.ok(envelope("2", "", null));
                }
                return Reply.ok(envelope("1", "", seed.weather()));
            }
            case "get_master_pdf_template": {
                // one standard PDF template per module, its default; no customized ones here
                JsonObject standard = new JsonObject();
                standard.addProperty("template_id", "1");
                standard.addProperty("template_name", "Standard");
                standard.addProperty("default_tpl", "1");
                // the kind of PDF the module's standard template makes, as the PDF screens read it
                JsonObject module = caller(request) == null ? null : seed.module(caller(request), request.get("module_id"));
                String kind = module == null ? "" : Seed.text(module, "module_key");
                standard.addProperty("pdf_value", "estimates".equals(kind) ? "view_customer_pdf" : "invoice_merge".equals(kind) ? "pdf_invoice" : "");
                JsonArray defaults = new JsonArray();
                defaults.add(standard);
                JsonObject templates = envelope("1", "", null);
                templates.add("default_tpl", defaults);
                templates.add("customize_tpl", new JsonArray());
                return Reply.ok(templates);
            }
            case "login_user_auth": {
                // The login by the code sent to the phone: only the code sent logs in; login_url carries the session's token.
                JsonObject user = userOfCode(tokens.tokenOfCode(request.get("otp_code")), request.get("otp_code"));
                if (user == null) {
                    return Reply.ok(envelope("0", "The code you entered is not valid.", null));
                }
                JsonObject reply = envelope("1", "Verified.", null);
                reply.addProperty("login_url", "http://" + request.header("Host") + "/?token="
                        + java.net.URLEncoder.encode(tokens.newAuthToken(Seed.email(user)), java.nio.charset.StandardCharsets.UTF_8));
                return Reply.ok(reply);
            }
            case "update_user_password_forcefully": {
                // The password change a login asked for: its one-time token names the user; the next login takes the new password.
                JsonObject user = seed.user(tokens.userOfOneTimeToken(request.get("otp_token")));
                if (user == null) {
                    return Reply.ok(envelope("0", "Your session has expired. Please log in again.", null));
                }
                String next = request.get("new_pw");
                if (next == null || next.isEmpty() || !next.equals(request.get("conf_pw"))) {
                    return Reply.ok(envelope("0", "The passwords do not match.", null));
                }
                seed.setPassword(user, next);
                user.addProperty("is_password_change_needed", "0");
                JsonObject reply = envelope("1", "Your password has been changed.", null);
                reply.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
                return Reply.ok(reply);
            }
            case "update_file_notes": {
                // A file's note and tags, the file named by its file_id.
                Module files = Records.modules().get("file");
                JsonObject file = records.find(company(request), files, Collections.singletonList(String.valueOf(request.get("file_id"))));
                if (file == null) {
                    return Reply.ok(envelope("0", "File not found.", null));
                }
                records.update(file, files, picked(request, "notes", "file_tags"));
                return Reply.ok(envelope("1", "File updated.", null));
            }
            case "update_project_start_end_date": {
                // Each project sent (projects: [{id, start_date, end_date}]) takes its new dates.
                Module projects = Records.modules().get("project");
                JsonElement sent = jsonOrText(String.valueOf(request.get("projects")));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement dates : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                    JsonObject project = records.find(company(request), projects, Collections.singletonList(Seed.text(dates.getAsJsonObject(), "id")));
                    if (project == null) {
                        return Reply.ok(envelope("0", "Project not found.", null));
                    }
                    found.add(project);
                }
                if (found.isEmpty()) {
                    return Reply.ok(envelope("0", "Project not found.", null));
                }
                for (int i = 0; i < found.size(); i++) {
                    JsonObject dates = sent.getAsJsonArray().get(i).getAsJsonObject();
                    JsonObject change = new JsonObject();
                    change.addProperty("start_date", Seed.text(dates, "start_date"));
                    change.addProperty("end_date", Seed.text(dates, "end_date"));
                    records.update(found.get(i), projects, change);
                }
                return Reply.ok(envelope("1", "Project dates updated.", null));
            }
            case "update_punchlist_sub_item_status":
                // A checklist entry of a punch list item's entries takes the status sent.
                return Reply.ok(checklistStatus(request, "punchlist_item", "punchlist_item_id", "items", "checklist"));
            case "update_project_chat_msg_status": {
                // The project's chat read: its unread counts go to 0.
                Module projects = Records.modules().get("project");
                JsonObject project = records.find(company(request), projects, Collections.singletonList(String.valueOf(request.get("project_id"))));
                if (project == null) {
                    return Reply.ok(envelope("0", "Project not found.", null));
                }
                JsonObject read = new JsonObject();
                read.addProperty("unread_msg_tbl1", "0");
                read.addProperty("unread_msg_tbl2", "0");
                records.update(project, projects, read);
                return Reply.ok(envelope("1", "", null));
            }
            case "update_estimate_item_assignee":
            case "update_work_order_item_assignee":
                // the item named by its item_id takes the assignee (and cost code) sent
                return Reply.ok(records(op.replace("_assignee", ""), request));
            case "update_mleso_favorite": {
                // A cost item (action: material, labor, equipment, ...) named by its item_id is marked a favorite or not.
                Module items = Records.modules().get(String.valueOf(request.get("action")).replace('-', '_'));
                JsonObject item = items == null ? null : records.find(company(request), items, Collections.singletonList(String.valueOf(request.get("item_id"))));
                if (item == null) {
                    return Reply.ok(envelope("0", "Item not found.", null));
                }
                return Reply.ok(envelope("1", "Favorite updated.", records.update(item, items, picked(request, "is_favorite"))));
            }
            case "update_custom_field":
                return Reply.ok(customFields(request));
            case "update_device_token": {
                // The device's push token, kept under its token_id (a new one when the device has none stored).
                Module devices = Records.modules().get("device_token");
                JsonObject device = records.find(company(request), devices, requestIds(devices, request));
                JsonObject saved = device == null ? records.add(company(request), devices, fields(request)) : records.update(device, devices, fields(request));
                JsonObject reply = envelope("1", "", null);
                reply.addProperty("token_id", Seed.text(saved, "token_id"));
                return Reply.ok(reply);
            }
            case "update_dailylog_settings":
                return Reply.ok(saveSetting(request, "dailylog_view", request.get("view")));
            case "update_files_sort_order":
                return Reply.ok(saveSetting(request, "file_sortorder|" + request.get("module_key"), request.get("sort_order")));
            case "update_schedule_projects":
                return Reply.ok(saveSetting(request, "schedule_projects", request.get("projects")));
            case "update_calendar_settings": {
                // The calendar's settings: its unassigned events ("assignee"), its employees ("employee_filter"), or the modules it shows (settings[]).
                JsonObject calendar = calendarSettings(request);
                String option = String.valueOf(request.get("setting_option"));
                if ("assignee".equals(option) || "employee_filter".equals(option)) {
                    String name = "assignee".equals(option) ? "show_unassigned" : "employee_filter";
                    calendar.addProperty(name, String.valueOf(request.get(name)));
                } else {
                    Set<String> shown = valuesOf(request, "settings[]");
                    for (String key : new ArrayList<>(calendar.keySet())) {
                        if ("1".equals(Seed.text(calendar, key)) && !key.equals("show_unassigned")) {
                            calendar.addProperty(key, "0");
                        }
                    }
                    for (String key : shown) {
                        calendar.addProperty(key, "1");
                    }
                }
                userSettings.computeIfAbsent(company(request) + "|" + userId(request), k -> new JsonObject()).add("calendar", calendar);
                return Reply.ok(envelope("1", "Calendar settings updated.", null));
            }
            case "load_calendar_settings":
                return Reply.ok(envelope("1", "", calendarSettings(request)));
            case "update_project_selection_setting": {
                // How the user picks a project (default_project, detail_project), kept on the user and given back at login.
                JsonObject user = seed.userById(userId(request));
                if (user == null) {
                    return Reply.ok(envelope("0", "User not found.", null));
                }
                user.addProperty("project_selection", String.valueOf(request.get("project_selection")));
                return Reply.ok(envelope("1", "Project selection updated.", null));
            }
            case "get_current_timecard":
                return Reply.ok(currentTimecard(request));
            case "update_timecard_settings": {
                // The company's time card settings its admin sends; the list's own "view" choice is the user's.
                if (request.get("view") != null) {
                    saveSetting(request, "timecard_view", request.get("view"));
                }
                JsonObject changes = fields(request);
                for (String own : new String[]{"company_id", "user_id", "view", "device_token_id"}) {
                    changes.remove(own);
                }
                seed.changeSettings(company(request), changes);
                return Reply.ok(envelope("1", "Settings updated.", null));
            }
            case "add_timecard_track": {
                // A GPS fix of a running card joins its location tracks.
                Module cards = Records.modules().get("timecard");
                JsonObject card = records.find(company(request), cards, requestIds(cards, request));
                if (card == null) {
                    return Reply.ok(envelope("0", "Time card not found.", null));
                }
                JsonArray tracks = card.has("location_tracks") && card.get("location_tracks").isJsonArray() ? records.copyOf(card).getAsJsonArray("location_tracks") : new JsonArray();
                JsonObject track = new JsonObject();
                track.addProperty("latitude", String.valueOf(request.get("latitude")));
                track.addProperty("longitude", String.valueOf(request.get("longitude")));
                track.addProperty("orig_date_added", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                tracks.add(track);
                JsonObject change = new JsonObject();
                change.add("location_tracks", tracks);
                records.update(card, cards, change);
                return Reply.ok(envelope("1", "Location added.", null));
            }
            case "modify_crew_timecard_info": {
                // A running crew card moved to another project and cost code.
                Module cards = Records.modules().get("timecard");
                JsonObject card = records.find(company(request), cards, requestIds(cards, request));
                if (card == null) {
                    return Reply.ok(envelope("0", "Time card not found.", null));
                }
                JsonObject moved = new JsonObject();
                moved.addProperty("project_id", String.valueOf(request.get("project_id")));
                moved.addProperty("cost_code_id", String.valueOf(request.get("cost_code_id")));
                return Reply.ok(envelope("1", "Crew card updated.", shownNames(company(request), cards, records.update(card, cards, moved))));
            }
            case "add_offline_timecard":
                return Reply.ok(offlineTimecards(request));
            case "report_timecard_spreadsheet":
                return Reply.ok(timecardReport(request));
            case "modify_crew_timecard_detail":
            case "copy_timecard_history":
            case "modify_timecard_detail":
            case "add_custom_employee_timecard_detail":
            case "remove_auto_break_detail":
            case "verify_timecard_details":
                return Reply.ok(timecardCorrection(op, request));
            case "update_module_sort_order": {
                // The user's own drawer order: the modules sent, in their new order, come first from now on.
                JsonArray order = new JsonArray();
                JsonObject sent = fields(request);
                if (sent.has("modules[]")) {
                    for (JsonElement row : sent.getAsJsonArray("modules[]")) {
                        order.add(Seed.text(row.getAsJsonObject(), "module_id"));
                    }
                }
                for (JsonObject user : seed.users()) {
                    if (Seed.text(user, "user_id").equals(userId(request))) {
                        user.add("module_order", order);
                    }
                }
                return Reply.ok(envelope("1", "Menu order saved.", null));
            }
            case "get_files_photo_foldername":
                return Reply.ok(folders(request));
            case "update_project_file_folder_access": {
                // Each project named in project_ids (comma-separated) gets its files folder (create_file_folder).
                Module projects = Records.modules().get("project");
                List<JsonObject> found = new ArrayList<>();
                for (String id : split(request.get("project_ids"))) {
                    JsonObject project = records.find(company(request), projects, Collections.singletonList(id));
                    if (project == null) {
                        return Reply.ok(envelope("0", "Project not found.", null));
                    }
                    found.add(project);
                }
                if (found.isEmpty()) {
                    return Reply.ok(envelope("0", "Select a project.", null));
                }
                JsonObject given = new JsonObject();
                given.addProperty("create_file_folder", "1");
                for (JsonObject project : found) {
                    records.update(project, projects, given);
                }
                return Reply.ok(envelope("1", "Project folder created.", null));
            }
            case "get_project_to_add_files": {
                // The company's projects a files folder can be made for: not completed, none yet.
                JsonObject reply = records(op, request);
                JsonArray open = new JsonArray();
                for (JsonElement row : reply.getAsJsonArray("data")) {
                    JsonObject project = row.getAsJsonObject();
                    if (!"project_status_completed".equals(Seed.text(project, "project_status_key")) && !hasFolder(company(request), project)) {
                        open.add(project);
                    }
                }
                reply.add("data", open);
                return Reply.ok(reply);
            }
            case "get_company_files_extension_list": {
                // the extensions of the company's files, each once
                Set<String> extensions = new java.util.TreeSet<>();
                for (JsonObject file : records.snapshot(company(request), Records.modules().get("file"))) {
                    extensions.add(Seed.text(file, "file_ext"));
                }
                extensions.remove("");
                JsonArray data = new JsonArray();
                extensions.forEach(data::add);
                return Reply.ok(envelope("1", "", data));
            }
            case "update_file_shared_with_client":
                return Reply.ok(records("update_file", request));
            case "update_popup_status": {
                // The first-run setup: the contacts it names join the directory; once completed it no longer opens at login.
                JsonObject sent = fields(request);
                if (sent.has("directories[]")) {
                    for (JsonElement row : sent.getAsJsonArray("directories[]")) {
                        JsonObject contact = row.getAsJsonObject();
                        JsonObject entry = new JsonObject();
                        entry.addProperty("first_name", Seed.text(contact, "first_name"));
                        entry.addProperty("last_name", Seed.text(contact, "last_name"));
                        entry.addProperty("display_name", (Seed.text(contact, "first_name") + " " + Seed.text(contact, "last_name")).trim());
                        entry.addProperty("type", Seed.text(contact, "dir_type"));
                        entry.addProperty("email", Seed.text(contact, "dir_email"));
                        entry.addProperty("is_deleted", "0");
                        records.add(company(request), Records.modules().get("directory"), entry);
                    }
                }
                for (JsonObject user : seed.users()) {
                    if ("1".equals(request.get("is_startup_completed")) && Seed.text(user, "user_id").equals(userId(request))) {
                        user.addProperty("popup_schedule_training", "0");
                    }
                }
                return Reply.ok(envelope("1", "", null));
            }
            case "update_signature": {
                // An attendee's signature (attendee_id "user_id|contact_id") is kept on the meeting and read back in its attendees_details.
                Module meetings = Records.modules().get("safety_meeting");
                JsonObject meeting = records.find(company(request), meetings, Collections.singletonList(String.valueOf(request.get("record_id"))));
                if (meeting == null) {
                    return Reply.ok(envelope("0", "Meeting not found.", null));
                }
                JsonObject signatures = meeting.has("attendee_signatures") ? meeting.getAsJsonObject("attendee_signatures").deepCopy() : new JsonObject();
                signatures.addProperty(String.valueOf(request.get("attendee_id")), request.get("signature") == null ? "" : request.get("signature"));
                JsonObject signed = new JsonObject();
                signed.add("attendee_signatures", signatures);
                records.update(meeting, meetings, signed);
                return Reply.ok(envelope("1", "Signature updated.", null));
            }
            case "submittal_submit_for_online_approval": {
                // The submittal is sent to its external approver's e-mail: it is then pending, sent to that approver.
                Module submittals = Records.modules().get("submittal");
                JsonObject submittal = records.find(company(request), submittals, Collections.singletonList(String.valueOf(request.get("submittal_id"))));
                if (submittal == null) {
                    return Reply.ok(envelope("0", "Submittal not found.", null));
                }
                JsonObject sent = new JsonObject();
                sent.addProperty("status", "1035");
                sent.addProperty("status_key", "submittal_pending");
                sent.addProperty("status_name", "Pending");
                sent.addProperty("approval_sent_to", Seed.text(submittal, "external_approved_by_email"));
                return Reply.ok(envelope("1", "Submittal sent for approval to " + Seed.text(submittal, "external_approved_by_email") + ".",
                        shownNames(company(request), submittals, names(submittals, records.update(submittal, submittals, sent)))));
            }
            case "get_pdf_module_and_language_list": {
                JsonObject reply = envelope("1", "", null);
                reply.add("language_list", seed.languages());
                return Reply.ok(reply);
            }
            case "submit_bug":
                // a bug report is kept as sent (listed by get_bug_reports)
                return Reply.ok(envelope("1", "Thank you, your bug report was sent.",
                        records.add(company(request), Records.modules().get("bug_report"), fields(request))));
            case "add_schedule_safety_meeting":
                return Reply.ok(scheduledMeetings(request));
            case "send_rfi_request":
            case "send_notification_inspection":
            case "send_notification_incident":
                return Reply.ok(notify(op, request));
            case "generate_share_link": {
                // A link to the record that the app opens itself: an http link naming its id and module key.
                Module module = Records.byModuleKey(request.get("module_key"));
                if (module == null || records.find(company(request), module, Collections.singletonList(String.valueOf(request.get("record_id")))) == null) {
                    return Reply.ok(envelope("0", "Record not found.", null));
                }
                JsonObject reply = envelope("1", "", null);
                reply.addProperty("short_link", "http://" + request.header("Host") + "/share?module_key=" + request.get("module_key") + "&id=" + request.get("record_id"));
                return Reply.ok(reply);
            }
            case "get_module_dbid_setting":
            case "get_module_auto_number": {
                // a module's number mode and its last number (Numbers); other modules as before
                JsonObject named = caller(request) == null || request.get("module_id") == null ? null : seed.module(caller(request), request.get("module_id"));
                String key = request.get("module_key") != null ? request.get("module_key") : Seed.text(named, "module_key");
                JsonObject numbering = Numbers.setting(records, settings(request), company(request), key, request.get("module_sub_type"));
                return Reply.ok(numbering != null ? numbering : records(op, request));
            }
            default:
                return Reply.ok(records(op, request));
        }
    }

    /**
     * Meetings scheduled ahead: one meeting for each person named in leader_id, an individual
     * meeting of that attendee ("user_id|contact_id") or a group meeting that person leads.
     */
    private JsonObject scheduledMeetings(Request request) {
        Module meetings = Records.modules().get("safety_meeting");
        JsonArray made = new JsonArray();
        boolean group = "1".equals(request.get("group_safety_meeting"));
        for (String person : String.valueOf(request.get("leader_id")).split(",")) {
            if (person.trim().isEmpty() || person.trim().equals("null")) {
                continue;
            }
            JsonObject meeting = fields(request);
            JsonArray attendees = new JsonArray();
            attendees.add(person.trim());
            meeting.addProperty("leader_id", person.trim().split("\\|")[0]);
            meeting.add("attendees", group ? new JsonArray() : attendees);
            authored(company(request), meetings, meeting);
            made.add(records.add(company(request), meetings, meeting));
        }
        return made.size() == 0 ? envelope("0", "Select the attendees or leaders.", null) : envelope("1", "Meetings scheduled.", made.get(0));
    }

    /**
     * A notice sent about a record (an inspection's or incident's notification, an RFI sent for an
     * online response), kept as sent (listed by get_sent_notifications); an RFI sent is then pending.
     */
    private JsonObject notify(String op, Request request) {
        Module module = Records.modules().get(op.endsWith("rfi_request") ? "correspondence" : op.substring("send_notification_".length()));
        JsonObject record = records.find(company(request), module, requestIds(module, request));
        if (record == null) {
            return envelope("0", module.label() + " not found.", null);
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("op", op);
        sent.addProperty(module.idKeys[0], Seed.text(record, module.idKeys[0]));
        sent.addProperty("sent_by", userId(request));
        records.add(company(request), Records.modules().get("sent_notification"), sent);
        if (module.name.equals("correspondence")) {
            JsonObject pending = new JsonObject();
            for (JsonElement type : seed.types()) {
                if ("correspondence_rfi_pending".equals(Seed.text(type.getAsJsonObject(), "key"))) {
                    pending.addProperty("rfi_status", Seed.text(type.getAsJsonObject(), "type_id"));
                }
            }
            record = records.update(record, module, pending);
        }
        return envelope("1", "Notification sent.", shownNames(company(request), module, names(module, records.copyOf(record))));
    }

    /** The fields of the request with these names, those it has. */
    private static JsonObject picked(Request request, String... names) {
        JsonObject picked = new JsonObject();
        for (String name : names) {
            if (request.get(name) != null) {
                picked.addProperty(name, request.get(name));
            }
        }
        return picked;
    }

    /** The caller's view setting of that name, or the default when none was saved. */
    private String setting(Request request, String name, String otherwise) {
        JsonObject saved = userSettings.get(company(request) + "|" + userId(request));
        return saved == null || !saved.has(name) ? otherwise : Seed.text(saved, name);
    }

    private JsonObject saveSetting(Request request, String name, String value) {
        userSettings.computeIfAbsent(company(request) + "|" + userId(request), k -> new JsonObject()).addProperty(name, value == null ? "" : value);
        return envelope("1", "Settings updated.", null);
    }

    /** A copy of the caller's calendar settings (DefaultSettingData), empty until some are saved. */
    private JsonObject calendarSettings(Request request) {
        JsonObject saved = userSettings.get(company(request) + "|" + userId(request));
        return saved != null && saved.has("calendar") ? saved.getAsJsonObject("calendar").deepCopy() : new JsonObject();
    }

    /** Checklist entries sent as JSON texts (or objects), kept as objects, each with an item_id of its own. */
    private JsonArray checklist(JsonElement sent) {
        JsonArray entries = new JsonArray();
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonElement entry = e.isJsonPrimitive() ? jsonOrText(e.getAsString()) : e;
            if (entry.isJsonObject()) {
                JsonObject kept = entry.getAsJsonObject().deepCopy();
                if (number(Seed.text(kept, "item_id")) == 0) {
                    kept.addProperty("item_id", records.newId());
                }
                entries.add(kept);
            }
        }
        return entries;
    }

    /** The record (named by idField) of which an entry of its groups' lists is the item_id sent takes the status sent. */
    private JsonObject checklistStatus(Request request, String of, String idField, String groupsKey, String listKey) {
        Module module = Records.modules().get(of);
        JsonObject record = records.find(company(request), module, Collections.singletonList(String.valueOf(request.get(idField))));
        JsonArray groups = record != null && record.has(groupsKey) && record.get(groupsKey).isJsonArray()
                ? records.copyOf(record).getAsJsonArray(groupsKey) : new JsonArray();
        for (JsonElement group : groups) {
            JsonElement list = group.isJsonObject() ? group.getAsJsonObject().get(listKey) : null;
            for (JsonElement entry : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                if (entry.isJsonObject() && Seed.text(entry.getAsJsonObject(), "item_id").equals(request.get("item_id"))) {
                    entry.getAsJsonObject().addProperty("status", String.valueOf(request.get("status")));
                    JsonObject change = new JsonObject();
                    change.add(groupsKey, groups);
                    JsonObject saved = records.update(record, module, change);
                    JsonObject reply = envelope("1", "Status updated.", null);
                    reply.addProperty("status", Seed.text(saved, "status"));
                    reply.addProperty("completed_date", Seed.text(saved, "completed_date"));
                    reply.addProperty("has_status_updated", "0");
                    return reply;
                }
            }
        }
        return envelope("0", "Item not found.", null);
    }

    /** A record's custom field answers (module_id, record_id): each answer sent under a field's name goes into its form_array. */
    private JsonObject customFields(Request request) {
        JsonObject named = caller(request) == null ? null : seed.module(caller(request), request.get("module_id"));
        Module module = named == null ? null : Records.byModuleKey(Seed.text(named, "module_key"));
        JsonObject record = module == null ? null : records.find(company(request), module, Collections.singletonList(String.valueOf(request.get("record_id"))));
        if (record == null) {
            return envelope("0", "Record not found.", null);
        }
        JsonObject stored = records.copyOf(record);
        JsonObject answers = stored.has("form_array") && stored.get("form_array").isJsonObject() ? stored.getAsJsonObject("form_array") : new JsonObject();
        JsonElement questions = stored.get("custom_field_form_json_decode");
        for (JsonElement question : questions != null && questions.isJsonArray() ? questions.getAsJsonArray() : new JsonArray()) {
            String name = question.isJsonObject() ? Seed.text(question.getAsJsonObject(), "name") : "";
            if (!name.isEmpty() && request.get(name) != null) {
                answers.addProperty(name, request.get(name));
            }
        }
        JsonObject change = new JsonObject();
        change.add("form_array", answers);
        JsonObject saved = records.update(record, module, change);
        JsonObject reply = envelope("1", "Custom fields saved.", null);
        reply.addProperty("custom_field_id", Seed.text(saved, "custom_field_id"));
        reply.add("form_array", answers);
        reply.add("custom_field_form_json_decode", questions == null ? new JsonArray() : questions);
        return reply;
    }

    /** The billed amount of a sub-contract: what the bills made from it billed of its items. */
    private String billed(String company, String subContract) {
        return String.valueOf(figures.scBilled(company, subContract));
    }

    /** The comma-separated ids under the key, in their order. */
    private static Set<String> members(JsonObject record, String key) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (String id : Seed.text(record, key).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ---- records ----

    private JsonObject records(String op, Request request) {
        Op what = Records.classify(op);
        Module module = what.module;
        String company = company(request);
        JsonObject fields = fields(request);
        if (module != null && "timecard".equals(module.name) && CLOCK_ACTIONS.contains(Seed.text(fields, "action"))) {
            // A card's state is the last action sent on it (start, break, resume, stop).
            fields.addProperty("timecard_status", Seed.text(fields, "action"));
            fields.addProperty("action_taken", Seed.text(fields, "action"));
        }
        if (module != null && "timecard".equals(module.name) && fields.has("emp_detail[]")) {
            crewSheetRows(company, fields);
        }
        if (module != null && "timecard".equals(module.name) && (what.action == Action.ADD || what.action == Action.UPDATE)) {
            timecardHistory(company, records.find(company, module, requestIds(module, request)), fields);
        }
        if (module != null && "timecard".equals(module.name) && fields.has("employees") && fields.get("employees").isJsonPrimitive()) {
            // A crew card keeps a card per crew member sent (comma-separated ids), read back as its crew log.
            JsonArray crew = new JsonArray();
            for (String member : Seed.text(fields, "employees").split(",")) {
                if (!member.trim().isEmpty()) {
                    JsonObject found = records.find(company, Records.modules().get("directory"), Collections.singletonList(member.trim()));
                    for (JsonObject user : seed.users()) {
                        if (found == null && Seed.text(user, "user_id").equals(member.trim())) {
                            found = user;
                        }
                    }
                    JsonObject log = new JsonObject();
                    log.addProperty("user_id", member.trim());
                    log.addProperty("employee", found == null ? member.trim() : Seed.text(found, "display_name"));
                    log.addProperty("action_taken", Seed.text(fields, "action"));
                    log.addProperty("clock_in_time", Seed.text(fields, "clockin_time"));
                    log.addProperty("counter_seconds", "0");
                    crew.add(log);
                }
            }
            fields.add("crewEmpLog", crew);
        }
        if (module != null && "timecard".equals(module.name) && "crew".equals(Seed.text(fields, "type")) && fields.has("action")) {
            // A crew card's members at work, on break and on site (comma-separated ids) follow the members each action names.
            JsonObject stored = fields.has("timecard_id") ? records.find(company, module, Collections.singletonList(Seed.text(fields, "timecard_id"))) : null;
            Set<String> work = members(stored, "emp_on_work");
            Set<String> onBreak = members(stored, "emp_on_break");
            String action = Seed.text(fields, "action");
            Set<String> named = members(fields, "start".equals(action) ? "employees" : "add_employee".equals(action) ? "crew_emp" : action + "_emp");
            work.removeAll(named);
            onBreak.removeAll(named);
            ("break".equals(action) ? onBreak : "stop".equals(action) ? new HashSet<String>() : work).addAll(named);
            fields.addProperty("emp_on_work", String.join(",", work));
            fields.addProperty("emp_on_break", String.join(",", onBreak));
            work.addAll(onBreak);
            fields.addProperty("emp_on_site", String.join(",", work));
        }
        if (module != null && "safety_meeting".equals(module.name) && fields.has("attendees") && fields.get("attendees").isJsonPrimitive()) {
            // A meeting's attendees are sent comma-separated and read back as a list.
            JsonArray attendees = new JsonArray();
            for (String attendee : Seed.text(fields, "attendees").split(",")) {
                if (!attendee.trim().isEmpty()) {
                    attendees.add(attendee.trim());
                }
            }
            fields.add("attendees", attendees);
        }
        if (module != null && "todo".equals(module.name) && fields.has("sections[]")) {
            todoSections(fields);
        }
        if (module != null && "directory".equals(module.name) && fields.has("timezone_id")) {
            // a user's zone (timezone_id) is kept with its zone id (timezone_utc_tz_id), as the user's clock reads it
            JsonObject zone = records.find(company, Records.classify("get_timezone").module, Collections.singletonList(Seed.text(fields, "timezone_id")));
            if (zone != null) {
                fields.addProperty("timezone_utc_tz_id", Seed.text(zone, "timezone_utc_tz_id"));
            }
        }
        if (module != null && "daily_log".equals(module.name) && (what.action == Action.ADD || what.action == Action.UPDATE)) {
            dailyLogItems(company, records.find(company, module, requestIds(module, request)), fields);
        }
        // a record's custom form and its answers are JSON, read back as an array and an object
        for (String json : new String[]{"custom_field_form_json_decode", "form_array"}) {
            if (fields.has(json) && fields.get(json).isJsonPrimitive()) {
                fields.add(json, jsonOrText(Seed.text(fields, json)));
            }
        }
        if (module != null && "checklist_form".equals(module.name)) {
            // a form's questions and answers are JSON, read back as arrays
            for (String json : new String[]{"form_json_android", "form_data"}) {
                if (fields.has(json) && fields.get(json).isJsonPrimitive()) {
                    fields.add(json, jsonOrText(Seed.text(fields, json)));
                }
            }
            if (what.action == Action.UPDATE) {
                formAnswers(records.find(company, module, requestIds(module, request)), fields);
            }
            // one started from a company form takes its questions and editor, and keeps its answers
            JsonObject template = what.action == Action.ADD && !fields.has("form_json_android")
                    ? records.find(company, Records.modules().get("company_form"), Collections.singletonList(Seed.text(fields, "form_id"))) : null;
            if (template != null && template.has("form_json_android")) {
                fields.add("form_json_android", template.get("form_json_android"));
                fields.addProperty("checklist_editor_type", Seed.text(template, "editor_type"));
                formAnswers(template, fields);
            }
        }
        if (module != null && "submittal_item".equals(module.name) && (what.action == Action.ADD || what.action == Action.UPDATE)) {
            // the submittal's item screen reads the item saved as a one-element list
            JsonObject existing = records.find(company, module, requestIds(module, request));
            JsonArray saved = new JsonArray();
            saved.add(existing != null ? records.update(existing, module, fields) : records.add(company, module, fields));
            return envelope("1", module.label() + " saved.", saved);
        }
        if (module != null && "mleso_group".equals(module.name) && fields.has("items[]")) {
            // a group's cost items, read back as its "items"
            fields.add("items", fields.remove("items[]"));
        }
        if (module != null && "punchlist_item".equals(module.name) && fields.has("items[]")) {
            punchlistEntries(company, fields);
        }
        if (module != null && "file".equals(module.name) && what.action == Action.ADD && fields.has("aws_files_url[]")) {
            return uploadedFiles(company, module, fields);
        }
        if (module != null && "calendar_event".equals(module.name) && what.action == Action.ADD && fields.has("ids")) {
            return calendarRows(company, module, fields);
        }
        // an invoice's items come from the lists its save sends, once the invoice is stored
        JsonObject invoiceLists = module != null && "invoice".equals(module.name) && (what.action == Action.ADD || what.action == Action.UPDATE) ? invoiceLists(fields) : null;
        switch (what.action) {
            case ADD: {
                if (module.name.endsWith("_item") && fields.has("items[]")) {
                    return items(company, module, request, fields);
                }
                // An add naming a record by its own id key edits it (calendar events are saved so).
                JsonObject existing = records.find(company, module, ownIds(module, request));
                if (existing != null && "inspection".equals(module.name)) {
                    // "Copy Inspection" adds naming its source: a new inspection of the source's fields and those sent
                    Numbers.give(records, settings(request), company, module, fields);
                    JsonObject copy = records.copy(company, module, anew(request, module, records.copyOf(existing)));
                    JsonObject made = records.find(company, module, Collections.singletonList(Seed.text(copy, module.idKeys[0])));
                    return saved(request, module, envelope("1", module.label() + " added.", records.update(made, module, fields)));
                }
                if (existing != null) {
                    JsonObject updated = records.update(existing, module, fields);
                    if (invoiceLists != null) {
                        invoiceItems(request, Seed.text(updated, "invoice_id"), invoiceLists);
                    }
                    return saved(request, module, envelope("1", module.label() + " updated.", updated));
                }
                authored(company, module, fields);
                if ("project".equals(module.name) && !fields.has("record_type")) {
                    // The opportunity screen adds its records as projects of type "opportunity".
                    fields.addProperty("record_type", "opportunity".equals(request.get("type")) ? "opportunity" : "project");
                }
                Numbers.give(records, settings(request), company, module, fields);
                JsonObject added = records.add(company, module, fields);
                if (invoiceLists != null) {
                    invoiceItems(request, Seed.text(added, "invoice_id"), invoiceLists);
                }
                return saved(request, module, envelope("1", module.label() + " added.", shownNames(company, module, names(module, added))));
            }
            case UPDATE:
            case ARCHIVE: {
                if (module.name.endsWith("_item") && fields.has("items[]")) {
                    return items(company, module, request, fields);
                }
                JsonObject record = records.find(company, module, requestIds(module, request));
                if (record == null) {
                    return envelope("0", module.label() + " not found.", null);
                }
                if (what.action == Action.ARCHIVE && !fields.has("is_deleted") && !fields.has("status")) {
                    fields.addProperty("is_deleted", "1");
                }
                if (invoiceLists != null) {
                    invoiceItems(request, Seed.text(record, "invoice_id"), invoiceLists);
                }
                JsonObject reply = envelope("1", module.label() + " updated.", shownNames(company, module, names(module, records.update(record, module, fields))));
                return what.action == Action.UPDATE ? saved(request, module, reply) : reply;
            }
            case DELETE: {
                JsonObject record = records.find(company, module, requestIds(module, request));
                if (record == null) {
                    return envelope("0", module.label() + " not found.", null);
                }
                records.remove(company, module, record);
                return envelope("1", module.label() + " deleted.", null);
            }
            case COPY: {
                JsonObject source = records.find(company, module, requestIds(module, request));
                if (source == null) {
                    return envelope("1", "", fields);
                }
                return envelope("1", module.label() + " copied.", records.copy(company, module, anew(request, module, records.copyOf(source))));
            }
            case DETAIL: {
                JsonObject record = records.find(company, module, requestIds(module, request));
                if (record == null) {
                    return Records.inTable(module) ? envelope("0", module.label() + " not found.", null) : envelope("1", "", fields);
                }
                return detail(request, module, record, "");
            }
            case LIST: {
                JsonArray list = new JsonArray();
                // the schedule shows the projects the user chose (update_schedule_projects), else all
                Set<String> scheduled = "schedule_task".equals(module.name) ? split(setting(request, "schedule_projects", "")) : Collections.emptySet();
                for (JsonObject record : page(filter(records.snapshot(company, module), module, request), request)) {
                    if (!scheduled.isEmpty() && !scheduled.contains(Seed.text(record, "project_id"))) {
                        continue;
                    }
                    if ("project".equals(module.name) && !record.has("is_assigned_project")) {
                        // The seeded users see all data, so every project counts as assigned to them.
                        record.addProperty("is_assigned_project", "1");
                    }
                    JsonObject row = shownNames(company, module, names(module, record));
                    if ("timecard".equals(module.name)) {
                        row.addProperty("note_count", String.valueOf(notes(company, Arrays.asList(module.moduleKeys), Seed.text(record, module.idKeys[0])).size()));
                    } else if ("punchlist".equals(module.name)) {
                        punchlistCounts(company, row);
                    }
                    figures.row(company, module, row);
                    list.add(row);
                }
                JsonObject reply = envelope("1", "", list);
                reply.addProperty("company_date_format", seed.dateFormat());
                Numbers.modes(module, settings(request), reply);
                // the views and sort order the user saved for these lists
                if ("timecard".equals(module.name)) {
                    reply.addProperty("timecard_view", setting(request, "timecard_view", ""));
                } else if ("daily_log".equals(module.name)) {
                    reply.addProperty("dailylog_view", setting(request, "dailylog_view", ""));
                } else if ("file".equals(module.name)) {
                    reply.addProperty("file_sortorder", setting(request, "file_sortorder|files", ""));
                }
                if ("timecard".equals(module.name) && caller(request) != null) {
                    // the time card list carries the company's time card settings
                    JsonObject settings = seed.settings(caller(request));
                    for (String name : new String[]{"verify_time_by_employee", "verify_time_by_supervisor", "allow_timecard_tags"}) {
                        reply.addProperty(name, Seed.text(settings, name));
                    }
                }
                if ("crew_group".equals(module.name)) {
                    // A crew schedule entry (an employee's shift) has these texts, blank when not sent.
                    for (JsonElement shift : list) {
                        for (String name : SHIFT_FIELDS) {
                            if (!shift.getAsJsonObject().has(name)) {
                                shift.getAsJsonObject().addProperty(name, "");
                            }
                        }
                    }
                }
                if ("calendar_event".equals(module.name) || "crew_group".equals(module.name)) {
                    // The calendar and the crew schedule read their events grouped by day.
                    reply.add("groupby_date", byDay(list, module.idKeys[0]));
                    // the choices the event screen offers, none here
                    JsonObject collections = new JsonObject();
                    for (String name : Arrays.asList("projects", "time_off", "reminder_time", "event_types", "employees", "calendar_email")) {
                        collections.add(name, new JsonArray());
                    }
                    reply.add("collections", collections);
                } else if ("schedule_task".equals(module.name)) {
                    schedule(list, reply);
                } else if ("estimate_item".equals(module.name) && request.get("estimate_id") != null) {
                    // the estimate's items by section, as the import screens read them
                    reply.add("sections", sections(company, request.get("estimate_id")));
                } else if ("invoice_item".equals(module.name)) {
                    // the items imported from an estimate's sections, by section (not also in data)
                    reply.add("import_from_estimate_section", estimateSections(company, list));
                } else if ("invoice".equals(module.name)) {
                    // the company's setting: rows show their balance due rather than their total
                    reply.addProperty("inv_total_balance_due", Seed.text(settings(request), "inv_total_balance_due"));
                } else if ("invoice_term".equals(module.name)) {
                    reply.addProperty("default_term", Seed.text(settings(request), "default_term"));
                } else if ("payment".equals(module.name) && request.get("invoice_id") != null) {
                    // an invoice's payments come with its total
                    JsonObject invoice = records.find(company, Records.modules().get("invoice"), Collections.singletonList(request.get("invoice_id")));
                    reply.addProperty("invoice_total", invoice == null ? "" : String.valueOf(figures.total(company, Records.modules().get("invoice"), invoice)));
                }
                return reply;
            }
            default:
                if (op.startsWith("pdf_") && request.form.isEmpty()) {
                    // a PDF fetched by its address (a download to share) echoes the query that names it
                    for (Map.Entry<String, List<String>> field : request.query.entrySet()) {
                        if (!TRANSPORT.contains(field.getKey()) && !field.getValue().isEmpty()) {
                            fields.addProperty(field.getKey(), field.getValue().get(field.getValue().size() - 1));
                        }
                    }
                }
                if ((op.startsWith("pdf_") || "send_custom_email".equals(op)) && "send".equals(request.get("action"))) {
                    // an e-mailed PDF or message is kept as a sent e-mail (listed by get_sent_emails)
                    JsonObject sent = fields.deepCopy();
                    sent.addProperty("pdf", op);
                    records.add(company, Records.modules().get("sent_email"), sent);
                }
                if (op.startsWith("send_")) {
                    // a mail or notification sent is kept as sent (listed by get_sent_emails), under the op that sent it
                    JsonObject sent = fields.deepCopy();
                    sent.addProperty("sent_op", op);
                    records.add(company, Records.modules().get("sent_email"), sent);
                    return envelope("1", "Sent.", fields);
                }
                return envelope("1", "", fields);
        }
    }

    /**
     * The calendar saves its events as rows: "ids" names each row, whose fields come as
     * "<id>_<field>" with its "<id>_!nativeeditor_status" (inserted, updated, deleted). Replies
     * with the last row stored.
     */
    private JsonObject calendarRows(String company, Module module, JsonObject fields) {
        JsonObject saved = null;
        for (String id : Seed.text(fields, "ids").split(",")) {
            String prefix = id.trim() + "_";
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (field.getKey().startsWith(prefix)) {
                    row.add(field.getKey().substring(prefix.length()), field.getValue().deepCopy());
                }
            }
            String status = Seed.text(row, "!nativeeditor_status");
            row.remove("!nativeeditor_status");
            JsonObject existing = records.find(company, module, Collections.singletonList(id.trim()));
            if ("deleted".equals(status)) {
                if (existing != null) {
                    records.remove(company, module, existing);
                }
            } else if (existing != null) {
                saved = records.update(existing, module, row);
            } else {
                saved = records.add(company, module, row);
            }
        }
        if (saved != null) {
            // the day the calendar then shows, as the list gives it
            for (Map.Entry<String, JsonElement> day : byDay(one(saved), "event_id").entrySet()) {
                saved.addProperty("start_date_only", day.getKey());
            }
        }
        return envelope("1", saved == null ? "Event deleted." : "Event saved.", saved == null ? new JsonArray() : saved);
    }

    /**
     * A daily log's items as its edit screen sends them: the materials and equipment used
     * (materials[], equipments[], each naming its cost item as item_primary_id) kept as "materials"
     * and "equipments" with the item's name; the deliveries of material and equipment and the subs
     * on site (material_delivery[], equipment_delivery[], sub_on_site[]) kept together as
     * "delivered_items", each of its item_type. An item sent with item_id "0" is new; a list sent
     * replaces the stored one.
     */
    private void dailyLogItems(String company, JsonObject log, JsonObject fields) {
        String[][] used = {{"materials[]", "materials", "material", "material_id"}, {"equipments[]", "equipments", "equipment", "equipment_id"}};
        for (String[] list : used) {
            if (!fields.has(list[0])) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement sent : fields.remove(list[0]).getAsJsonArray()) {
                if (sent.isJsonObject()) {
                    JsonObject item = newItem(sent.getAsJsonObject());
                    List<String> ids = Collections.singletonList(Seed.text(item, "item_primary_id"));
                    JsonObject source = records.find(company, Records.modules().get(list[2]), ids);
                    String name = source == null ? "" : Seed.text(source, "name");
                    for (String of : new String[]{"estimate_item", "change_order_item"}) {
                        // equipment picked from an estimate's or change order's items is named by that item's subject
                        JsonObject taken = source == null && "equipment".equals(list[2]) ? records.find(company, Records.modules().get(of), ids) : null;
                        name = taken == null ? name : Seed.text(taken, "subject");
                    }
                    item.addProperty(list[3], Seed.text(item, "item_primary_id"));
                    item.addProperty("name", name);
                    items.add(item);
                }
            }
            fields.add(list[1], items);
        }
        String[][] delivered = {{"material_delivery[]", "daily_log_material_delivery"}, {"equipment_delivery[]", "daily_log_equipment_delivery"},
                {"sub_on_site[]", "daily_log_subs_on_jobsite"}};
        JsonArray items = log != null && log.has("delivered_items") && log.get("delivered_items").isJsonArray()
                ? records.copyOf(log).getAsJsonArray("delivered_items") : new JsonArray();
        for (String[] kind : delivered) {
            String type = "";
            for (JsonElement t : seed.types()) {
                if (kind[1].equals(Seed.text(t.getAsJsonObject(), "key"))) {
                    type = Seed.text(t.getAsJsonObject(), "type_id");
                }
            }
            if (!fields.has(kind[0])) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement item : items) {
                if (!Seed.text(item.getAsJsonObject(), "item_type").equals(type)) {
                    kept.add(item);
                }
            }
            for (JsonElement sent : fields.remove(kind[0]).getAsJsonArray()) {
                if (sent.isJsonObject()) {
                    JsonObject item = newItem(sent.getAsJsonObject());
                    item.addProperty("item_type", type);
                    JsonObject sub = Seed.text(item, "directory_id").isEmpty() ? null
                            : records.find(company, Records.modules().get("directory"), Collections.singletonList(Seed.text(item, "directory_id")));
                    if (sub != null) {
                        sub = names(Records.modules().get("directory"), records.copyOf(sub));
                        item.addProperty("directory_name", Seed.text(sub, "display_name"));
                        item.addProperty("directory_company_name", Seed.text(sub, "company_name"));
                    }
                    kept.add(item);
                }
            }
            items = kept;
        }
        fields.add("delivered_items", items);
    }

    /**
     * The equipment a daily log's picker offers (get_equipment_timecards_detail): the company's
     * equipment not archived (equipment_item), and the equipment items (item_type of the key
     * item_equipment) of the estimates and change orders of the project sent, each under the id of the
     * equipment it was taken from (reference_item_id), else its own, and named by its subject; each
     * with hidden_cost, the price the picker shows: the equipment's as its lists answer it, an item's
     * its unit cost (taken in at the hidden cost already).
     */
    private JsonObject projectEquipment(Request request) {
        String company = company(request);
        JsonObject data = new JsonObject();
        JsonArray own = new JsonArray();
        for (JsonObject equipment : records.snapshot(company, Records.modules().get("equipment"))) {
            equipment.addProperty("hidden_cost", hiddenCost(equipment));
            if (!"1".equals(Seed.text(equipment, "is_deleted"))) {
                own.add(equipment);
            }
        }
        data.add("equipment_item", own);
        String type = typeId("item_equipment");
        for (String of : new String[]{"estimate", "change_order"}) {
            JsonArray items = new JsonArray();
            for (JsonObject parent : records.snapshot(company, Records.modules().get(of))) {
                if (request.get("project_id") != null && !Seed.text(parent, "project_id").equals(request.get("project_id"))) {
                    continue;
                }
                for (JsonObject item : records.snapshot(company, Records.modules().get(of + "_item"))) {
                    if (Seed.text(item, of + "_id").equals(Seed.text(parent, of + "_id")) && Seed.text(item, "item_type").equals(type)) {
                        String reference = Seed.text(item, "reference_item_id");
                        item.addProperty("equipment_id", number(reference) == 0 ? Seed.text(item, "item_id") : reference);
                        item.addProperty("name", Seed.text(item, "subject"));
                        item.addProperty("hidden_cost", Seed.text(item, "unit_cost"));
                        items.add(item);
                    }
                }
            }
            data.add(of + "_equipment_item", items);
        }
        return data;
    }

    /**
     * The equipment delivered to the project that a new log of it starts with (get_daily_project_reference_detail):
     * the equipment deliveries of its logs kept "Until Returned" (show_until_returned) and not returned,
     * each as the last log stored that holds it (by item_id) has it.
     */
    private JsonObject deliveredEquipment(Request request) {
        Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
        String type = typeId("daily_log_equipment_delivery");
        for (JsonObject log : records.snapshot(company(request), Records.modules().get("daily_log"))) {
            JsonElement items = log.get("delivered_items");
            for (JsonElement item : Seed.text(log, "project_id").equals(request.get("project_id")) && items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                if (Seed.text(item.getAsJsonObject(), "item_type").equals(type)) {
                    latest.put(Seed.text(item.getAsJsonObject(), "item_id"), item.getAsJsonObject());
                }
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonObject item : latest.values()) {
            if ("1".equals(Seed.text(item, "show_until_returned")) && !"1".equals(Seed.text(item, "is_returned"))) {
                kept.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("equipment_delivered_items", kept);
        return data;
    }

    /** The type_id of the seed type of this key; "" when none. */
    private String typeId(String key) {
        for (JsonElement type : seed.types()) {
            if (key.equals(Seed.text(type.getAsJsonObject(), "key"))) {
                return Seed.text(type.getAsJsonObject(), "type_id");
            }
        }
        return "";
    }

    /** The item sent, under an item_id of its own when it is new ("0" or none). */
    private JsonObject newItem(JsonObject sent) {
        JsonObject item = sent.deepCopy();
        if (number(Seed.text(item, "item_id")) == 0) {
            item.addProperty("item_id", records.newId());
        }
        return item;
    }

    /**
     * The drawer's quick create of a to-do (item_type "todo") or a calendar entry ("calendar"): a
     * record of that module, of the title, day (MM/dd/yyyy), time, notes, project and assignees
     * sent; a new to-do is open.
     */
    private JsonObject quickTask(Request request) {
        JsonObject sent = fields(request);
        JsonObject task = new JsonObject();
        for (String name : new String[]{"project_id", "assigned_to", "notes"}) {
            task.addProperty(name, Seed.text(sent, name));
        }
        String day = Seed.text(sent, "date");
        if ("todo".equals(Seed.text(sent, "item_type"))) {
            task.addProperty("task_name", Seed.text(sent, "title"));
            task.addProperty("due_date", day);
            task.addProperty("due_time", Seed.text(sent, "time"));
            for (JsonElement type : seed.types()) {
                if ("open_active".equals(Seed.text(type.getAsJsonObject(), "key"))) {
                    task.addProperty("status", Seed.text(type.getAsJsonObject(), "type_id"));
                }
            }
            return envelope("1", "To-do added.", records.add(company(request), Records.modules().get("todo"), task));
        }
        String start = day;
        try {
            start = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.text.SimpleDateFormat("MM/dd/yyyy").parse(day));
        } catch (java.text.ParseException notADay) {
            // kept as sent
        }
        task.addProperty("title", Seed.text(sent, "title"));
        task.addProperty("full_day", "0");
        task.addProperty("start_date", (start + " " + Seed.text(sent, "time")).trim());
        task.addProperty("end_date", (start + " " + Seed.text(sent, "time")).trim());
        task.addProperty("duration", Seed.text(sent, "duration"));
        return envelope("1", "Event added.", records.add(company(request), Records.modules().get("calendar_event"), task));
    }

    /**
     * A to-do's checklist, sent as sections[] (each a JSON text with its checklist of JSON texts),
     * kept as its sections with their tasks, each section and task under an id of its own.
     */
    private void todoSections(JsonObject fields) {
        JsonArray sections = new JsonArray();
        for (JsonElement sent : fields.remove("sections[]").getAsJsonArray()) {
            if (!sent.isJsonObject()) {
                continue;
            }
            JsonObject section = sent.getAsJsonObject();
            if (number(Seed.text(section, "section_id")) == 0) {
                section.addProperty("section_id", records.newId());
            }
            JsonArray tasks = new JsonArray();
            JsonElement checklist = section.remove("checklist");
            for (JsonElement item : checklist != null && checklist.isJsonArray() ? checklist.getAsJsonArray() : new JsonArray()) {
                JsonElement task = item.isJsonPrimitive() ? jsonOrText(item.getAsString()) : item;
                if (task.isJsonObject()) {
                    if (number(Seed.text(task.getAsJsonObject(), "item_id")) == 0) {
                        task.getAsJsonObject().addProperty("item_id", records.newId());
                    }
                    tasks.add(task);
                }
            }
            section.add("tasks", tasks);
            sections.add(section);
        }
        fields.add("sections", sections);
    }

    /**
     * A checklist task of a to-do ticked ("1") or not: the to-do is then Open with none ticked,
     * Incomplete with some and Completed with all; the reply names its status and whether it changed.
     */
    private JsonObject todoItemStatus(Request request) {
        Module todos = Records.modules().get("todo");
        JsonObject todo = records.find(company(request), todos, requestIds(todos, request));
        JsonArray sections = todo != null && todo.has("sections") && todo.get("sections").isJsonArray() ? records.copyOf(todo).getAsJsonArray("sections") : new JsonArray();
        boolean found = false;
        int ticked = 0;
        int all = 0;
        for (JsonElement section : sections) {
            for (JsonElement task : section.getAsJsonObject().getAsJsonArray("tasks")) {
                if (Seed.text(task.getAsJsonObject(), "item_id").equals(String.valueOf(request.get("item_id")))) {
                    task.getAsJsonObject().addProperty("status", String.valueOf(request.get("status")));
                    found = true;
                }
                all++;
                ticked += "1".equals(Seed.text(task.getAsJsonObject(), "status")) ? 1 : 0;
            }
        }
        if (!found) {
            return envelope("0", todo == null ? "To-do not found." : "Checklist item not found.", null);
        }
        String key = ticked == 0 ? "open_active" : ticked < all ? "incomplete_active" : "complete_archived";
        JsonObject changed = new JsonObject();
        changed.add("sections", sections);
        for (JsonElement type : seed.types()) {
            if (key.equals(Seed.text(type.getAsJsonObject(), "key"))) {
                changed.addProperty("status", Seed.text(type.getAsJsonObject(), "type_id"));
            }
        }
        changed.addProperty("completed_date", ticked == all ? new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date()) : "");
        String before = Seed.text(todo, "status");
        records.update(todo, todos, changed);
        JsonObject reply = envelope("1", "Status updated.", null);
        reply.addProperty("status", Seed.text(changed, "status"));
        reply.addProperty("completed_date", Seed.text(changed, "completed_date"));
        reply.addProperty("has_status_updated", before.equals(Seed.text(changed, "status")) ? "0" : "1");
        return reply;
    }

    /**
     * A technician's check-in, pause, resume or check-out on a ticket (the flag sent as "1"): the
     * ticket keeps the state as check_status and the seconds on the job as counter_seconds, counted
     * while it runs.
     */
    private JsonObject checkIn(Request request) {
        Module tickets = Records.modules().get("service_ticket");
        JsonObject ticket = records.find(company(request), tickets, requestIds(tickets, request));
        if (ticket == null) {
            return envelope("0", "Service ticket not found.", null);
        }
        String[][] flags = {{"check_in", "check_in", "Checked in."}, {"check_pause", "pause", "Timer paused."},
                {"check_resume", "resume", "Timer resumed."}, {"check_out", "check_out", "Checked out."}};
        String[] done = null;
        for (String[] flag : flags) {
            if ("1".equals(request.get(flag[0]))) {
                done = flag;
            }
        }
        if (done == null) {
            return envelope("0", "Nothing to record.", null);
        }
        long now = System.currentTimeMillis() / 1000;
        long seconds = number(Seed.text(ticket, "counter_seconds"));
        String state = Seed.text(ticket, "check_status");
        if (state.equals("check_in") || state.equals("resume")) {
            try {
                seconds += now - Long.parseLong(Seed.text(ticket, "running_since"));
            } catch (NumberFormatException notRunning) {
                // no start kept: nothing to add
            }
        }
        JsonObject checked = new JsonObject();
        checked.addProperty("check_status", done[1]);
        checked.addProperty("counter_seconds", String.valueOf(seconds));
        checked.addProperty("running_since", String.valueOf(now));
        return envelope("1", done[2], shownNames(company(request), tickets, records.update(ticket, tickets, checked)));
    }

    /** A new estimate copied from the template named (else from the estimate itself), with the sections and items of its source. */
    private JsonObject copyEstimate(Request request) {
        String company = company(request);
        Module estimate = Records.modules().get("estimate");
        JsonObject source = records.find(company, estimate,
                Arrays.asList(String.valueOf(request.get("template_estimate_id")), String.valueOf(request.get("estimate_id"))));
        if (source == null) {
            return envelope("0", "Estimate not found.", null);
        }
        JsonObject copy = records.copy(company, estimate, anew(request, estimate, records.copyOf(source)));
        copySections(company, Seed.text(source, "estimate_id"), Seed.text(copy, "estimate_id"), Collections.<String>emptySet());
        return envelope("1", "Estimate copied.", copy);
    }

    /** The sections of one estimate (all, or those named) copied into another, each with its items under the new section; the id of the last made. */
    private String copySections(String company, String from, String to, Set<String> only) {
        Module sections = Records.modules().get("estimate_section");
        Module items = Records.modules().get("estimate_item");
        String last = "";
        for (JsonObject section : records.snapshot(company, sections)) {
            if (!Seed.text(section, "estimate_id").equals(from) || !only.isEmpty() && !only.contains(Seed.text(section, "section_id"))) {
                continue;
            }
            String old = Seed.text(section, "section_id");
            section.addProperty("estimate_id", to);
            String made = Seed.text(records.copy(company, sections, section), "section_id");
            for (JsonObject item : records.snapshot(company, items)) {
                if (Seed.text(item, "section_id").equals(old) && Seed.text(item, "estimate_id").equals(from)) {
                    item.addProperty("estimate_id", to);
                    item.addProperty("section_id", made);
                    records.copy(company, items, item);
                }
            }
            last = made;
        }
        return last;
    }

    /** An estimate's sections, each with its items as "items". */
    private JsonArray sections(String company, String estimateId) {
        JsonArray sections = new JsonArray();
        for (JsonObject section : records.snapshot(company, Records.modules().get("estimate_section"))) {
            if (Seed.text(section, "estimate_id").equals(estimateId)) {
                JsonArray items = new JsonArray();
                for (JsonObject item : records.snapshot(company, Records.modules().get("estimate_item"))) {
                    if (Seed.text(item, "section_id").equals(Seed.text(section, "section_id"))) {
                        items.add(item);
                    }
                }
                section.add("items", items);
                sections.add(section);
            }
        }
        return sections;
    }

    /**
     * The invoice items imported from an estimate's sections (reference_module_item_id naming an estimate
     * item of a section), taken out of the items and answered by section with them as "items".
     */
    private JsonArray estimateSections(String company, JsonArray items) {
        JsonObject bySection = new JsonObject();
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
            JsonObject item = it.next().getAsJsonObject();
            JsonObject source = records.find(company, Records.modules().get("estimate_item"), Collections.singletonList(Seed.text(item, "reference_module_item_id")));
            JsonObject section = source == null ? null : records.find(company, Records.modules().get("estimate_section"), Collections.singletonList(Seed.text(source, "section_id")));
            if (section != null) {
                if (!bySection.has(Seed.text(section, "section_id"))) {
                    bySection.add(Seed.text(section, "section_id"), records.copyOf(section));
                    bySection.getAsJsonObject(Seed.text(section, "section_id")).add("items", new JsonArray());
                }
                bySection.getAsJsonObject(Seed.text(section, "section_id")).getAsJsonArray("items").add(item);
                it.remove();
            }
        }
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, JsonElement> section : bySection.entrySet()) {
            sections.add(section.getValue());
        }
        return sections;
    }

    /**
     * The template's sections chosen (sections[], with add_section "1") copied into the estimate with
     * their items, after its own sections when delete_existing_sections is "1" are removed; the
     * text parts chosen (scope of work, inclusions, exclusions) copied onto it. Answers the estimate with its sections.
     */
    private JsonObject copyFromTemplate(Request request) {
        String company = company(request);
        Module estimates = Records.modules().get("estimate");
        JsonObject estimate = records.find(company, estimates, Collections.singletonList(String.valueOf(request.get("estimate_id"))));
        JsonObject template = records.find(company, estimates, Collections.singletonList(String.valueOf(request.get("template_estimate_id"))));
        if (estimate == null || template == null) {
            return envelope("0", "Estimate not found.", null);
        }
        String id = Seed.text(estimate, "estimate_id");
        if ("1".equals(request.get("delete_existing_sections"))) {
            for (String part : new String[]{"estimate_section", "estimate_item"}) {
                for (JsonObject row : records.snapshot(company, Records.modules().get(part))) {
                    if (Seed.text(row, "estimate_id").equals(id)) {
                        records.remove(company, Records.modules().get(part), records.find(company, Records.modules().get(part),
                                Collections.singletonList(Seed.text(row, Records.modules().get(part).idKeys[0]))));
                    }
                }
            }
        }
        if ("1".equals(request.get("add_section"))) {
            copySections(company, Seed.text(template, "estimate_id"), id, valuesOf(request, "sections[]"));
        }
        JsonObject parts = new JsonObject();
        String[][] texts = {{"import_scope", "checklist"}, {"import_inclusions", "inclusion"}, {"import_exclusions", "exclusion"}};
        for (String[] text : texts) {
            if ("1".equals(request.get(text[0])) && template.has(text[1])) {
                parts.add(text[1], template.get(text[1]).deepCopy());
            }
        }
        JsonObject data = records.update(estimate, estimates, parts);
        data.add("sections", sections(company, id));
        return envelope("1", "Items imported.", data);
    }

    /**
     * The template's items chosen (items[], their item_ids) copied into the change order, after its own
     * items are removed when delete_existing_items is "1". Answers the change order with all its items.
     */
    private JsonObject copyOrderItems(Request request) {
        String company = company(request);
        Module orders = Records.modules().get("change_order");
        Module items = Records.modules().get("change_order_item");
        JsonObject order = records.find(company, orders, Collections.singletonList(String.valueOf(request.get("change_order_id"))));
        JsonObject template = records.find(company, orders, Collections.singletonList(String.valueOf(request.get("template_change_order_id"))));
        if (order == null || template == null) {
            return envelope("0", "Change order not found.", null);
        }
        String id = Seed.text(order, "change_order_id");
        Set<String> chosen = valuesOf(request, "items[]");
        for (JsonObject item : records.snapshot(company, items)) {
            if ("1".equals(request.get("delete_existing_items")) && Seed.text(item, "change_order_id").equals(id)) {
                records.remove(company, items, records.find(company, items, Collections.singletonList(Seed.text(item, "item_id"))));
            }
            if (Seed.text(item, "change_order_id").equals(Seed.text(template, "change_order_id")) && chosen.contains(Seed.text(item, "item_id"))) {
                item.addProperty("change_order_id", id);
                records.copy(company, items, item);
            }
        }
        JsonObject data = records.copyOf(order);
        children(company, orders, data);
        return envelope("1", "Items imported.", data);
    }

    /** A company form made from the template (form_id), a favourite as is_favorite says; answers the form made (its company_id and is_favorite read). */
    private JsonObject copyFormTemplate(Request request) {
        Module forms = Records.modules().get("company_form");
        JsonObject template = records.find(company(request), forms, Collections.singletonList(String.valueOf(request.get("form_id"))));
        if (template == null) {
            return envelope("0", "Form not found.", null);
        }
        JsonObject form = records.copyOf(template);
        // a library template copied is the company's own form, listed under Company Forms
        form.addProperty("admin_template", "0");
        form.addProperty("company_id", company(request));
        if (request.get("is_favorite") != null) {
            form.addProperty("is_favorite", request.get("is_favorite"));
        }
        return envelope("1", "Form copied.", records.copy(company(request), forms, anew(request, forms, form)));
    }

    /** The submittal's item (submittal_item_id) copied into it; answers the submittal as its detail does, with its items. */
    private JsonObject copySubmittalItem(Request request) {
        String company = company(request);
        Module submittals = Records.modules().get("submittal");
        Module items = Records.modules().get("submittal_item");
        JsonObject submittal = records.find(company, submittals, Collections.singletonList(String.valueOf(request.get("submittal_id"))));
        JsonObject item = records.find(company, items, Collections.singletonList(String.valueOf(request.get("submittal_item_id"))));
        if (submittal == null || item == null) {
            return envelope("0", "Submittal item not found.", null);
        }
        records.copy(company, items, item);
        JsonObject data = shownNames(company, submittals, names(submittals, records.copyOf(submittal)));
        children(company, submittals, data);
        return envelope("1", "Item copied.", data);
    }

    /**
     * An estimate processed as asked: generate_project "1" makes a project of its title and customer and
     * links the estimate to it; generate_invoice "1" makes an invoice of its customer, project and items
     * and names it on the estimate. The new ids stand beside the data, as project_id and invoice_id.
     */
    private JsonObject processEstimate(Request request) {
        String company = company(request);
        Module estimates = Records.modules().get("estimate");
        JsonObject estimate = records.find(company, estimates, Collections.singletonList(String.valueOf(request.get("estimate_id"))));
        if (estimate == null) {
            return envelope("0", "Estimate not found.", null);
        }
        JsonObject link = new JsonObject();
        JsonObject reply = envelope("1", "", null);
        if ("1".equals(request.get("generate_project"))) {
            JsonObject fields = new JsonObject();
            fields.addProperty("project_name", Seed.text(estimate, "title"));
            fields.addProperty("record_type", "project");
            for (String key : new String[]{"customer_id", "customer_name", "customer_contact_id"}) {
                fields.addProperty(key, Seed.text(estimate, key));
            }
            JsonObject project = records.add(company, Records.modules().get("project"), anew(request, Records.modules().get("project"), fields));
            link.addProperty("project_id", Seed.text(project, "id"));
            link.addProperty("project_name", Seed.text(project, "project_name"));
            reply.addProperty("project_id", Seed.text(project, "id"));
            reply.addProperty("message", "Project generated.");
        }
        if ("1".equals(request.get("generate_invoice"))) {
            JsonObject fields = new JsonObject();
            fields.addProperty("estimate_id", Seed.text(estimate, "estimate_id"));
            for (String key : new String[]{"customer_id", "customer_name", "customer_contact_id", "project_id", "project_name", "total"}) {
                fields.addProperty(key, link.has(key) ? Seed.text(link, key) : Seed.text(estimate, key));
            }
            Module invoices = Records.modules().get("invoice");
            JsonObject invoice = records.add(company, invoices, anew(request, invoices, fields));
            for (JsonObject item : records.snapshot(company, Records.modules().get("estimate_item"))) {
                if (Seed.text(item, "estimate_id").equals(Seed.text(estimate, "estimate_id"))) {
                    item.remove("item_id");
                    item.addProperty("invoice_id", Seed.text(invoice, "invoice_id"));
                    records.add(company, Records.modules().get("invoice_item"), item);
                }
            }
            link.addProperty("ref_invoice_id", Seed.text(invoice, "invoice_id"));
            reply.addProperty("invoice_id", Seed.text(invoice, "invoice_id"));
            reply.addProperty("message", "Invoice generated.");
        }
        if (link.size() == 0) {
            return envelope("0", "Nothing to process.", null);
        }
        reply.add("data", records.update(estimate, estimates, link));
        return reply;
    }

    /**
     * Schedule-of-values lines billed on an invoice (project_items[]: the budget item's item_id, the total billed,
     * its billing ratio), kept as the invoice's items: each a copy of its budget item with what was billed of it and
     * the fields given (a change order's line names its source); returns the ids of the items kept.
     */
    private List<String> billedLines(String company, String invoiceId, JsonArray lines, JsonObject tags) {
        Module budget = Records.modules().get("project_budget_item");
        List<String> kept = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject source = e.isJsonObject() ? records.find(company, budget, Collections.singletonList(Seed.text(e.getAsJsonObject(), "item_id"))) : null;
            if (source == null) {
                continue;
            }
            JsonObject item = records.copyOf(source);
            item.remove("item_id");
            for (Map.Entry<String, JsonElement> billed : e.getAsJsonObject().entrySet()) {
                if (!billed.getKey().equals("item_id")) {
                    item.add(billed.getKey(), billed.getValue().deepCopy());
                }
            }
            for (Map.Entry<String, JsonElement> tag : tags.entrySet()) {
                item.add(tag.getKey(), tag.getValue().deepCopy());
            }
            item.addProperty("invoice_id", invoiceId);
            item.addProperty("budget_item_id", Seed.text(source, "item_id"));
            kept.add(invoiceItem(company, item, one -> Seed.text(one, "budget_item_id").equals(Seed.text(source, "item_id"))));
        }
        return kept;
    }

    /** Stores the invoice's item, or updates the invoice's item that is the same one; returns its item_id. */
    private String invoiceItem(String company, JsonObject item, java.util.function.Predicate<JsonObject> same) {
        Module items = Records.modules().get("invoice_item");
        for (JsonObject one : records.snapshot(company, items)) {
            if (Seed.text(one, "invoice_id").equals(Seed.text(item, "invoice_id")) && same.test(one)) {
                records.update(records.find(company, items, Collections.singletonList(Seed.text(one, "item_id"))), items, item);
                return Seed.text(one, "item_id");
            }
        }
        return Seed.text(records.add(company, items, item), "item_id");
    }

    /**
     * The records an invoice's save sends as picked for it (ItemsInvoiceFragment's get*Json): the list, the module
     * picked from, the module whose id its items name as reference_module_id, their is_tm_item, the source's number.
     */
    private static final String[][] PICKED = {
            {"purchase_orders[]", "purchase_order", "purchase_orders", "1", "company_purchase_order_id"},
            {"bills[]", "bill", "bills", "1", "company_bill_id"},
            {"expenses[]", "expense", "expenses", "1", ""},
            {"equipmentlog_items[]", "equipment_log", "equipment_logs", "1", ""},
            {"timecard_items[]", "timecard", "time_cards", "1", ""},
            {"material_change_order[]", "change_order", "change_orders", "1", "company_order_id"},
            {"co_items[]", "change_order", "change_orders", "0", "company_order_id"},
            {"work_order[]", "work_order", "work_orders", "0", "company_order_id"}};

    /** The lists of an invoice's items its save sends (project_items[] and PICKED), taken out of the fields. */
    private static JsonObject invoiceLists(JsonObject fields) {
        JsonObject lists = new JsonObject();
        for (String list : fields.keySet().toArray(new String[0])) {
            boolean picked = "project_items[]".equals(list);
            for (String[] kind : PICKED) {
                picked |= kind[0].equals(list);
            }
            if (picked) {
                lists.add(list, fields.remove(list));
            }
        }
        return lists;
    }

    /** An invoice's items from the lists its save sent: the schedule-of-values lines billed, and each kind of record picked. */
    private void invoiceItems(Request request, String invoiceId, JsonObject lists) {
        if (lists.has("project_items[]")) {
            billedLines(company(request), invoiceId, lists.getAsJsonArray("project_items[]"), new JsonObject());
        }
        for (String[] kind : PICKED) {
            picked(request, invoiceId, kind, lists.has(kind[0]) && lists.get(kind[0]).isJsonArray() ? lists.getAsJsonArray(kind[0]) : new JsonArray());
        }
    }

    /**
     * The records of one kind picked for an invoice (PICKED; the screen sends them all on each save): each entry an
     * item naming its source as the Items tab reads it (reference_module_id, reference_primary_id) with the source's
     * subject and total (an expense's amount, an equipment log's hours at the price sent, each with the markup sent;
     * a time card's minutes at the rate sent) and the apply_global_tax sent, and the invoice's other items of that
     * kind taken off. An entry naming one of the invoice's items (inv_item_id, as grouped items are sent) keeps it with
     * the tax sent; a line of the schedule of values (co_items[], a work order's line) is billed as billedLines bills.
     */
    private void picked(Request request, String invoiceId, String[] kind, JsonArray entries) {
        String company = company(request);
        Module items = Records.modules().get("invoice_item");
        Module source = Records.modules().get(kind[1]);
        JsonObject module = caller(request) == null ? null : seed.module(caller(request), kind[2]);
        String moduleId = module == null ? "" : Seed.text(module, "module_id");
        if (moduleId.isEmpty()) {
            return;
        }
        java.util.function.Predicate<JsonObject> ofKind = one -> Seed.text(one, "invoice_id").equals(invoiceId)
                && moduleId.equals(Seed.text(one, "reference_module_id")) && kind[3].equals(Seed.text(one, "is_tm_item"));
        Set<String> kept = new HashSet<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject named = records.find(company, items, Collections.singletonList(Seed.text(entry, "inv_item_id")));
            if (named != null && ofKind.test(named)) {
                JsonObject tax = new JsonObject();
                tax.addProperty("apply_global_tax", Seed.text(entry, "apply_global_tax"));
                records.update(named, items, tax);
                kept.add(Seed.text(named, "item_id"));
                continue;
            }
            String id = Seed.text(entry, "timecard".equals(source.name) ? "detail_id" : "item_id");
            JsonObject line = records.find(company, Records.modules().get("project_budget_item"), Collections.singletonList(id));
            if (line != null && "0".equals(kind[3])) {
                JsonObject tags = new JsonObject();
                tags.addProperty("reference_module_id", moduleId);
                tags.addProperty("reference_primary_id", Seed.text(line, source.idKeys[0]).isEmpty() ? Seed.text(entry, source.idKeys[0]) : Seed.text(line, source.idKeys[0]));
                tags.addProperty("reference_module_item_id", id);
                tags.addProperty("is_tm_item", kind[3]);
                JsonArray one = new JsonArray();
                one.add(entry);
                kept.addAll(billedLines(company, invoiceId, one, tags));
                continue;
            }
            // a time card's entry names one detail of the card (its detail_id)
            JsonObject record = "timecard".equals(source.name) ? timecardOf(company, id) : records.find(company, source, Collections.singletonList(id));
            if (record == null && !"timecard".equals(source.name)) {
                continue;
            }
            // a time card's entry names the item it was read back from (item_id), whose minutes and detail stay when sent empty
            JsonObject earlier = "timecard".equals(source.name) ? records.find(company, items, Collections.singletonList(Seed.text(entry, "item_id"))) : null;
            if (earlier != null && !ofKind.test(earlier)) {
                earlier = null;
            }
            JsonObject item = earlier != null ? records.copyOf(earlier) : new JsonObject();
            String[][] renamed = {{"price", "unit_cost"}, {"qty", "e_hours_used"}, {"user_id", "timecard_user_id"}, {"details", "timecard_details"}, {"billing_ratio", "paid_bill"}};
            for (Map.Entry<String, JsonElement> sent : entry.entrySet()) {
                String name = sent.getKey();
                for (String[] pair : renamed) {
                    name = pair[0].equals(name) ? pair[1] : name;
                }
                if (!Arrays.asList("item_id", "inv_item_id", "inv_item_no_new", "log_id", "detail_id").contains(name) && (earlier == null || !Seed.text(entry, sent.getKey()).isEmpty())) {
                    item.add(name, sent.getValue().deepCopy());
                }
            }
            String primary = "timecard".equals(source.name) ? (id.isEmpty() ? Seed.text(item, "reference_primary_id") : id) : id;
            item.addProperty("invoice_id", invoiceId);
            item.addProperty("reference_module_id", moduleId);
            item.addProperty("reference_primary_id", primary);
            item.addProperty("is_tm_item", kind[3]);
            if ("bill".equals(source.name)) {
                // the bill itself, not one of its lines, as the Items tab reads a bill back
                item.addProperty("reference_module_item_id", "0");
            }
            if (record != null) {
                JsonObject shown = shownNames(company, source, names(source, records.copyOf(record)));
                item.addProperty(source.idKeys[0], Seed.text(record, source.idKeys[0]));
                for (String field : new String[]{"subject", "expense_name", "equipment_name"}) {
                    if (!Seed.text(shown, field).isEmpty()) {
                        item.addProperty("subject", Seed.text(shown, field));
                        break;
                    }
                }
                if (!kind[4].isEmpty()) {
                    item.addProperty("company_order_id", Seed.text(shown, kind[4]));
                }
            }
            if (!Seed.text(entry, "tm_tc_group_by_employee_key_name").isEmpty()) {
                // a time card's item is named by its employee
                item.addProperty("subject", Seed.text(entry, "tm_tc_group_by_employee_key_name"));
                item.addProperty("tc_employee_name", Seed.text(entry, "tm_tc_group_by_employee_key_name"));
            }
            long cost = pickedCost(company, source, record, item);
            long total = "work_order".equals(source.name) ? Figures.cents(Seed.text(entry, "total"))
                    : Arrays.asList("expense", "equipment_log", "timecard").contains(source.name) ? markedUp(cost, item) : cost;
            item.addProperty("original_item_total", String.valueOf("timecard".equals(source.name) ? total : cost));
            item.addProperty("total", String.valueOf(total));
            String itemId = Seed.text(item, "item_id");
            kept.add(invoiceItem(company, item, one -> ofKind.test(one) && (itemId.isEmpty() ? primary.equals(Seed.text(one, "reference_primary_id")) : itemId.equals(Seed.text(one, "item_id")))));
        }
        for (JsonObject one : records.snapshot(company, items)) {
            if (ofKind.test(one) && !kept.contains(Seed.text(one, "item_id"))) {
                records.remove(company, items, records.find(company, items, Collections.singletonList(Seed.text(one, "item_id"))));
            }
        }
    }

    /**
     * What a picked record costs before markup: an order's, bill's or work order's total as its preview counts it, an
     * expense's amount, an equipment log's hours at the price sent, a time card's minutes at the rate it names
     * (timecard_user_rate: billing_rate, burden_rate or emp_wage_rate) with half the rate again for its overtime (ot_hours).
     */
    private long pickedCost(String company, Module source, JsonObject record, JsonObject item) {
        switch (source.name) {
            case "expense":
                return Figures.cents(Seed.text(record, "amount"));
            case "equipment_log": {
                double minutes = Figures.decimal(Seed.text(item, "e_hours_used_total_minutes"));
                return Math.round(minutes / 60 * Figures.decimal(Seed.text(item, "unit_cost")));
            }
            case "timecard": {
                String which = Seed.text(item, "timecard_user_rate");
                double rate = Figures.decimal(Seed.text(item, "burden_rate".equals(which) ? "burden_rate" : "emp_wage_rate".equals(which) ? "emp_wage" : "billing_rate"));
                return Math.round(rate * Figures.decimal(Seed.text(item, "total_mins")) / 60 + rate * Figures.decimal(Seed.text(item, "ot_hours")) / 60 * 0.5);
            }
            default:
                return figures.total(company, source, record);
        }
    }

    /** A cost with the item's markup: a percentage of it (is_markup_percentage "1" or none), else the full amount to charge. */
    private static long markedUp(long cost, JsonObject item) {
        String markup = Seed.text(item, "markup");
        if ("0".equals(Seed.text(item, "is_markup_percentage")) && !markup.isEmpty()) {
            return Figures.cents(markup);
        }
        return Math.round(cost * (100 + Figures.decimal(markup)) / 100);
    }

    /** A directory entry's insurance and licences (by item_type), each with its "id", as "insurance" and "licenses". */
    private void licences(String company, String directoryId, JsonObject data) {
        JsonArray insurance = new JsonArray();
        JsonArray licenses = new JsonArray();
        for (JsonObject item : records.snapshot(company, Records.modules().get("directory_license"))) {
            if (Seed.text(item, "directory_id").equals(directoryId)) {
                item.addProperty("id", Seed.text(item, "data_id"));
                ("license".equals(Seed.text(item, "item_type")) ? licenses : insurance).add(item);
            }
        }
        data.add("insurance", insurance);
        data.add("licenses", licenses);
    }

    /** A directory entry's additional contacts as rows of their own: each its contact_id, the entry's user_id, type (parent_type) and company name, no directory_id. */
    private JsonArray additionalContacts(String company, JsonObject entry) {
        JsonArray rows = new JsonArray();
        for (JsonObject contact : records.snapshot(company, Records.modules().get("additional_contact"))) {
            if (entry != null && Seed.text(contact, "directory_id").equals(Seed.text(entry, "user_id"))) {
                contact.remove("directory_id");
                contact.addProperty("user_id", Seed.text(entry, "user_id"));
                contact.addProperty("parent_type", Seed.text(entry, "type"));
                contact.addProperty("display_name", (Seed.text(contact, "first_name") + " " + Seed.text(contact, "last_name")).trim());
                contact.addProperty("company_name", Seed.text(entry, "company_name"));
                rows.add(contact);
            }
        }
        return rows;
    }

    /**
     * A project's customer, its contacts (project_contacts: directory ids) and its customer's additional
     * contacts, as the change order's Requested By and Approved By read them; type "user" names a
     * directory entry, "contact" an additional contact (sent back as requested_type, approved_type).
     */
    private JsonObject projectContacts(Request request) {
        String company = company(request);
        Module projects = Records.modules().get("project");
        Module directory = Records.modules().get("directory");
        JsonObject project = records.find(company, projects, Collections.singletonList(String.valueOf(request.get("project_id"))));
        if (project == null) {
            return envelope("0", "Project not found.", null);
        }
        JsonObject named = shownNames(company, projects, records.copyOf(project));
        JsonObject data = new JsonObject();
        data.addProperty("customer_id", Seed.text(named, "customer_id"));
        data.addProperty("customer_name", Seed.text(named, "customer_name"));
        data.addProperty("type", "user");
        JsonArray contacts = new JsonArray();
        for (String id : Seed.text(named, "project_contacts").split(",")) {
            JsonObject entry = id.trim().isEmpty() ? null : records.find(company, directory, Collections.singletonList(id.trim()));
            if (entry != null) {
                JsonObject contact = new JsonObject();
                contact.addProperty("directory_id", id.trim());
                contact.addProperty("contact_name", Seed.text(names(directory, records.copyOf(entry)), "display_name"));
                contact.addProperty("type", "user");
                contacts.add(contact);
            }
        }
        data.add("contacts", contacts);
        JsonArray customerContacts = additionalContacts(company, records.find(company, directory, Collections.singletonList(Seed.text(named, "customer_id"))));
        for (JsonElement contact : customerContacts) {
            contact.getAsJsonObject().addProperty("type", "contact");
        }
        data.add("customer_contacts", customerContacts);
        return envelope("1", "", data);
    }

    /**
     * Items sent as items[] under their parent's id (bill_id, purchase_order_id, ...): each one stored,
     * or the one its item_id names updated. A single item's screen reads the items saved; a whole
     * list's save reads the parent with its items.
     */
    private JsonObject items(String company, Module module, Request request, JsonObject fields) {
        Module parent = Records.modules().get(module.name.substring(0, module.name.length() - "_item".length()));
        String parentKey = parent == null ? "" : parent.idKeys[0];
        JsonArray saved = new JsonArray();
        for (JsonElement sent : fields.getAsJsonArray("items[]")) {
            if (!sent.isJsonObject()) {
                continue;
            }
            JsonObject item = sent.getAsJsonObject().deepCopy();
            if (!parentKey.isEmpty() && Seed.text(item, parentKey).isEmpty() && request.get(parentKey) != null) {
                item.addProperty(parentKey, request.get(parentKey));
            }
            if ("project_budget_item".equals(module.name) && Seed.text(item, "project_id").isEmpty() && request.get("project_id") != null) {
                // a schedule-of-values line is kept under the project it is saved for
                item.addProperty("project_id", request.get("project_id"));
            }
            if (!item.has("is_retainage_item")) {
                // a line of its own, counted in the totals
                item.addProperty("is_retainage_item", "0");
            }
            List<String> ids = new ArrayList<>();
            for (String id : Arrays.asList(Seed.text(item, "item_id"), request.get("item_id") == null ? "" : request.get("item_id"))) {
                if (!id.trim().isEmpty() && !id.trim().equals("0")) {
                    ids.add(id.trim());
                }
            }
            JsonObject existing = records.find(company, module, ids);
            saved.add(existing != null ? records.update(existing, module, item) : records.add(company, module, item));
        }
        // an estimate's section copy and an invoice's estimate-section save read the saved items (a list) too
        if ("1".equals(request.get("is_single_item")) || parent == null || module.name.matches("(estimate|invoice)_item")) {
            JsonObject reply = envelope("1", module.label() + " saved.", saved);
            // some item screens (the service ticket's) read the saved items as "items"
            reply.add("items", saved);
            return reply;
        }
        JsonObject record = records.find(company, parent, requestIds(parent, request));
        if (record == null) {
            return envelope("1", module.label() + " saved.", null);
        }
        JsonObject data = records.copyOf(record);
        children(company, parent, data);
        return envelope("1", module.label() + " saved.", data);
    }

    /** A found record as its get_<module>_detail answers it (its items, payments, sections, contacts ...), under the message given. */
    private JsonObject detail(Request request, Module module, JsonObject record, String message) {
        String company = company(request);
        JsonObject reply;
        if (module.detailAsList) {
            JsonArray one = new JsonArray();
            one.add(records.copyOf(record));
            reply = envelope("1", message, one);
        } else {
            reply = envelope("1", message, shownNames(company, module, names(module, records.copyOf(record))));
            children(company, module, reply.getAsJsonObject("data"));
        }
        if (!module.detailAsList && !reply.getAsJsonObject("data").has("notes_data")) {
            reply.getAsJsonObject("data").add("notes_data", notes(company, Arrays.asList(module.moduleKeys), Seed.text(record, module.idKeys[0])));
        }
        if ("directory".equals(module.name)) {
            // the entry's additional contacts, as its "contacts"
            JsonArray contacts = new JsonArray();
            for (JsonObject contact : records.snapshot(company, Records.modules().get("additional_contact"))) {
                if (Seed.text(contact, "directory_id").equals(Seed.text(record, "user_id"))) {
                    contact.addProperty("display_name", (Seed.text(contact, "first_name") + " " + Seed.text(contact, "last_name")).trim());
                    contacts.add(contact);
                }
            }
            reply.getAsJsonObject("data").add("contacts", contacts);
            licences(company, Seed.text(record, "user_id"), reply.getAsJsonObject("data"));
        }
        if ("project".equals(module.name)) {
            reply.addProperty("project_file_sortorder", setting(request, "file_sortorder|projects", "date_added"));
            // the contract amount and retention typed, under the names the preview and edit screen read
            reply.getAsJsonObject("data").addProperty("original_contract_amount", Seed.text(record, "contract_amount"));
            reply.getAsJsonObject("data").addProperty("original_retention", Seed.text(record, "retention"));
            // its customer's additional contacts, listed under the customer
            reply.getAsJsonObject("data").add("customer_additional_contacts", additionalContacts(company,
                    records.find(company, Records.modules().get("directory"), Collections.singletonList(Seed.text(record, "customer_id")))));
        }
        if ("estimate".equals(module.name)) {
            reply.getAsJsonObject("data").add("sections", sections(company, Seed.text(record, "estimate_id")));
        }
        if ("invoice".equals(module.name)) {
            // the preview reads the items imported from an estimate's sections by section
            JsonObject data = reply.getAsJsonObject("data");
            data.add("import_from_estimate_section", estimateSections(company, data.getAsJsonArray("items")));
        }
        if ("sub_contract".equals(module.name)) {
            // the totals of the items of the bills made from it (copy_sub_contract_to_bill)
            reply.getAsJsonObject("data").addProperty("sc_billed_amount", billed(company, Seed.text(record, "sub_contract_id")));
        }
        if (reply.get("data").isJsonObject()) {
            figures.detail(company, module, reply.getAsJsonObject("data"));
        }
        reply.addProperty("company_date_format", seed.dateFormat());
        return reply;
    }

    /** A save's reply: for a module of DETAILED, its record (the data saved) as get_<module>_detail answers it, under the save's message. */
    private JsonObject saved(Request request, Module module, JsonObject reply) {
        if (!DETAILED.contains(module.name)) {
            return reply;
        }
        String id = Seed.text(reply.getAsJsonObject("data"), module.idKeys[0]);
        return detail(request, module, records.find(company(request), module, Collections.singletonList(id)), Seed.text(reply, "message"));
    }

    /** The notes added to a record from its preview (add_common_note with its record_id and one of the module keys). */
    private JsonArray notes(String company, List<String> moduleKeys, String recordId) {
        JsonArray kept = new JsonArray();
        for (JsonObject note : records.snapshot(company, Records.modules().get("common_note"))) {
            if (!recordId.isEmpty() && recordId.equals(Seed.text(note, "record_id")) && moduleKeys.contains(Seed.text(note, "module_key"))) {
                kept.add(note);
            }
        }
        return kept;
    }

    /** A record's items and payments, stored by add_<module>_item / add_<module>_payment under its id, unless it carries some itself. */
    private void children(String company, Module module, JsonObject record) {
        String[][] lists = {{"_item", "items"}, {"_payment", "payments"}};
        for (String[] list : lists) {
            Module child = Records.modules().get(module.name + list[0]);
            if (child == null || record.has(list[1]) && record.get(list[1]).isJsonArray() && record.getAsJsonArray(list[1]).size() > 0) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonObject one : records.snapshot(company, child)) {
                if (Seed.text(one, module.idKeys[0]).equals(Seed.text(record, module.idKeys[0]))) {
                    kept.add(one);
                }
            }
            record.add(list[1], kept);
        }
    }

    /** A new bill (invoice) of a purchase order or sub-contract (bill): its fields (supplier, project) and its items, each at the billing_qty sent for it. */
    private JsonObject convert(Request request, String of, String to) {
        String company = company(request);
        Module source = Records.modules().get(of);
        JsonObject record = records.find(company, source, requestIds(source, request));
        if (record == null) {
            return envelope("0", source.label() + " not found.", null);
        }
        String sourceKey = source.idKeys[0];
        // the new record keeps the id of the one it was made from (a sub-contract's bills count as billed)
        JsonObject fields = records.copyOf(record);
        fields.remove("items");
        fields.remove("date_added");
        Module kind = Records.modules().get(to);
        String madeKey = kind.idKeys[0];
        if ("sub_contract".equals(of)) {
            fields.addProperty("sc_multi_bill", "1");
        }
        JsonObject made = records.add(company, kind, anew(request, kind, fields));
        Map<String, String> quantities = new java.util.HashMap<>();
        for (int i = 0; request.get("billing_items[" + i + "][item_id]") != null; i++) {
            quantities.put(request.get("billing_items[" + i + "][item_id]"), request.get("billing_items[" + i + "][billing_qty]"));
        }
        // a sub-contract's fixed bill bills the part sent for each item (bill_items[]: final_amount, final_percentage), its maximum bill what is left of each
        Map<String, String[]> parts = new java.util.HashMap<>();
        for (int i = 0; "fixed".equals(request.get("bill_option")) && request.get("bill_items[" + i + "][item_id]") != null; i++) {
            parts.put(request.get("bill_items[" + i + "][item_id]"), new String[]{request.get("bill_items[" + i + "][final_amount]"), request.get("bill_items[" + i + "][final_percentage]")});
        }
        JsonObject sourceModule = caller(request) == null ? null : seed.module(caller(request), of + "s");
        for (JsonObject item : records.snapshot(company, Records.modules().get(of + "_item"))) {
            String quantity = quantities.get(Seed.text(item, "item_id"));
            String[] part = parts.get(Seed.text(item, "item_id"));
            if ("maximum".equals(request.get("bill_option")) && Seed.text(item, sourceKey).equals(Seed.text(record, sourceKey))) {
                JsonObject billed = new JsonObject();
                figures.scItemBilled(company, Seed.text(record, sourceKey), item, billed);
                JsonArray one = new JsonArray();
                one.add(item);
                part = new String[]{String.valueOf(Figures.itemsTotal(one) - Figures.cents(Seed.text(billed, "total_sc_paid_bill_amt"))),
                        String.valueOf(100 - Double.parseDouble(Seed.text(billed, "total_sc_paid_bill_percentage")))};
                if (Figures.cents(part[0]) <= 0) {
                    continue;
                }
            }
            if (!Seed.text(item, sourceKey).equals(Seed.text(record, sourceKey))
                    || !quantities.isEmpty() && (quantity == null || quantity.trim().isEmpty() || Double.parseDouble(quantity) == 0)
                    || !parts.isEmpty() && (part == null || Figures.cents(String.valueOf(part[0])) == 0)) {
                continue;
            }
            if (part != null) {
                item.addProperty("total", String.valueOf(Figures.cents(part[0])));
                item.addProperty("sc_paid_bill_amt", String.valueOf(Figures.cents(part[0])));
                item.addProperty("sc_paid_bill_percentage", String.valueOf(part[1]));
            }
            if ("bill".equals(to)) {
                // the bill's line names the item and module it was billed from
                item.addProperty("reference_module_item_id", Seed.text(item, "item_id"));
                item.addProperty("reference_module_id", sourceModule == null ? "" : Seed.text(sourceModule, "module_id"));
            }
            if (quantity != null) {
                item.addProperty("quantity", quantity);
                try {
                    item.addProperty("total", String.valueOf(Math.round(Double.parseDouble(quantity) * Double.parseDouble(Seed.text(item, "unit_cost")))));
                } catch (NumberFormatException noCost) {
                    // the item's total stays
                }
            }
            item.remove(sourceKey);
            item.addProperty(madeKey, Seed.text(made, madeKey));
            records.add(company, Records.modules().get(to + "_item"), item);
        }
        children(company, kind, made);
        JsonObject reply = envelope("1", kind.label() + " generated.", made);
        reply.addProperty(madeKey, Seed.text(made, madeKey));
        return reply;
    }

    /**
     * A punch list item is one assignment: its entries (items[]) stay in it as "items", counted by
     * status, and its assignees (assigned_to, "user_id|contact_id,...") named as assignee_name.
     */
    private void punchlistEntries(String company, JsonObject fields) {
        String completed = "";
        for (JsonElement type : seed.types()) {
            if ("punchlist_item_completed_status".equals(Seed.text(type.getAsJsonObject(), "key"))) {
                completed = Seed.text(type.getAsJsonObject(), "type_id");
            }
        }
        JsonArray entries = fields.remove("items[]").getAsJsonArray();
        int done = 0;
        for (JsonElement entry : entries) {
            if (entry.isJsonObject() && completed.equals(Seed.text(entry.getAsJsonObject(), "status"))) {
                done++;
            }
            if (entry.isJsonObject() && entry.getAsJsonObject().has("checklist")) {
                entry.getAsJsonObject().add("checklist", checklist(entry.getAsJsonObject().get("checklist")));
            }
        }
        fields.add("items", entries);
        fields.addProperty("total_items", String.valueOf(entries.size()));
        fields.addProperty("completed_items", String.valueOf(done));
        fields.addProperty("incomplete_items", String.valueOf(entries.size() - done));
        List<String> names = new ArrayList<>();
        for (String to : Seed.text(fields, "assigned_to").split(",")) {
            JsonObject contact = records.find(company, Records.modules().get("directory"), Collections.singletonList(to.split("\\|")[0].trim()));
            if (contact != null) {
                names.add(Seed.text(names(Records.modules().get("directory"), records.copyOf(contact)), "display_name"));
            }
        }
        fields.addProperty("assignee_name", String.join(", ", names));
    }

    /** A punch list's completed and incomplete entries over all its items (assignments); none counted while it has no items. */
    private void punchlistCounts(String company, JsonObject punchlist) {
        int done = 0;
        int open = 0;
        int items = 0;
        for (JsonObject item : records.snapshot(company, Records.modules().get("punchlist_item"))) {
            if (Seed.text(item, "punchlist_id").equals(Seed.text(punchlist, "punchlist_id"))) {
                done += number(Seed.text(item, "completed_items"));
                open += number(Seed.text(item, "incomplete_items"));
                items++;
            }
        }
        if (items > 0) {
            punchlist.addProperty("completed_items", String.valueOf(done));
            punchlist.addProperty("incomplete_items", String.valueOf(open));
        }
    }

    private static JsonArray one(JsonObject record) {
        JsonArray one = new JsonArray();
        one.add(record);
        return one;
    }

    /**
     * The folder tree of files and photos: the projects that have a files folder and Unassigned Files (type 1), a
     * project's folders and its Misc Files & Photos (type 2), a folder's sub-folders and files. The two rows of no folder
     * hold the files of no folder: of no project (project_id "unassigned_files", opened as type 2) or of the project.
     */
    private JsonObject folders(Request request) {
        String company = company(request);
        String type = String.valueOf(request.get("type"));
        String project = Seed.text(fields(request), "project_id");
        String folder = Seed.text(fields(request), "folder_id");
        JsonArray data = new JsonArray();
        JsonArray subFolders = new JsonArray();
        if ("1".equals(type)) {
            for (JsonObject record : records.snapshot(company, Records.modules().get("project"))) {
                if (!hasFolder(company, record)) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("project_id", Seed.text(record, "id"));
                entry.addProperty("project_name", Seed.text(record, "project_name"));
                entry.addProperty("next_request_type", "2");
                data.add(entry);
            }
            data.add(row("Unassigned_Files", "unassigned_files", "2"));
        } else {
            for (JsonObject record : records.snapshot(company, Records.modules().get("project_folder"))) {
                String parent = Seed.text(record, "parent_folder_id");
                if ("2".equals(type) ? project.equals(Seed.text(record, "project_id")) && (parent.isEmpty() || parent.equals("0")) : !folder.isEmpty() && folder.equals(parent)) {
                    JsonObject entry = record.deepCopy();
                    entry.addProperty("next_request_type", "3");
                    // what the folder holds: its files, its sub-folders and their files
                    int files = 0;
                    int folderCount = 0;
                    int subFiles = 0;
                    Set<String> subIds = new HashSet<>();
                    for (JsonObject sub : records.snapshot(company, Records.modules().get("project_folder"))) {
                        if (Seed.text(sub, "parent_folder_id").equals(Seed.text(record, "folder_id"))) {
                            folderCount++;
                            subIds.add(Seed.text(sub, "folder_id"));
                        }
                    }
                    for (JsonObject file : records.snapshot(company, Records.modules().get("file"))) {
                        files += Seed.text(file, "folder_id").equals(Seed.text(record, "folder_id")) ? 1 : 0;
                        subFiles += subIds.contains(Seed.text(file, "folder_id")) ? 1 : 0;
                    }
                    entry.addProperty("total_file_count", String.valueOf(files));
                    entry.addProperty("total_subfolder_count", String.valueOf(folderCount));
                    entry.addProperty("total_subfolder_file_count", String.valueOf(subFiles));
                    ("2".equals(type) ? data : subFolders).add(entry);
                }
            }
            boolean unassigned = "unassigned_files".equals(project);
            if ("2".equals(type) && !unassigned) {
                data.add(row("misc_files_&_photos", project, "3"));
            }
            for (JsonObject record : "2".equals(type) && !unassigned ? Collections.<JsonObject>emptyList() : records.snapshot(company, Records.modules().get("file"))) {
                String in = Seed.text(record, "folder_id").replaceFirst("^0$", "");
                if (folder.isEmpty() ? in.isEmpty() && Seed.text(record, "project_id").replaceFirst("^(0|unassigned_files)$", "").equals(unassigned ? "" : project) : folder.equals(in)) {
                    data.add(record);
                }
            }
        }
        JsonObject reply = envelope("1", "", data);
        reply.add("sub_folders", subFolders);
        return reply;
    }

    /** A project has its files folder once given one (create_file_folder) or once a file or a folder is associated with it. */
    private boolean hasFolder(String company, JsonObject project) {
        String id = Seed.text(project, "id");
        if ("1".equals(Seed.text(project, "create_file_folder"))) {
            return true;
        }
        for (String module : new String[]{"file", "project_folder"}) {
            for (JsonObject record : records.snapshot(company, Records.modules().get(module))) {
                if (id.equals(Seed.text(record, "project_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A folder view's row of no folder, named by its module_name, opened as the type given. */
    private static JsonObject row(String moduleName, String project, String nextType) {
        JsonObject row = new JsonObject();
        row.addProperty("module_name", moduleName);
        row.addProperty("project_id", project);
        row.addProperty("next_request_type", nextType);
        return row;
    }

    /** add_files: a file record for each uploaded file (aws_files_url[]), with its name, type and address. */
    private JsonObject uploadedFiles(String company, Module module, JsonObject fields) {
        JsonElement uploaded = fields.remove("aws_files_url[]");
        JsonObject last = null;
        for (JsonElement e : uploaded.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject file = e.getAsJsonObject();
            JsonObject record = fields.deepCopy();
            if (Seed.text(record, "file_name").isEmpty()) {
                record.addProperty("file_name", Seed.text(file, "imageName"));
            }
            record.addProperty("file_ext", Seed.text(file, "extention"));
            record.addProperty("file_path", Seed.text(file, "url"));
            record.addProperty("large_file_path", Seed.text(file, "url"));
            record.addProperty("is_image", "true".equals(Seed.text(file, "files")) ? "0" : "1");
            last = records.add(company, module, record);
        }
        return envelope("1", module.label() + " added.", last);
    }

    /** The values the request gives under the module's request keys (e.g. directory_id). */
    private static List<String> requestIds(Module module, Request request) {
        List<String> ids = new ArrayList<>();
        for (String key : module.requestKeys) {
            String v = request.get(key);
            if (v != null && !v.trim().isEmpty() && !v.trim().equals("0")) {
                ids.add(v.trim());
            }
        }
        return ids;
    }

    /** The values the request gives under the module's id keys, the caller's user_id aside. */
    private static List<String> ownIds(Module module, Request request) {
        List<String> ids = new ArrayList<>();
        for (String key : module.requestKeys) {
            String v = request.get(key);
            if (Records.isIdKey(module, key) && !key.equals("user_id") && v != null && !v.trim().isEmpty() && !v.trim().equals("0")) {
                ids.add(v.trim());
            }
        }
        return ids;
    }

    private List<JsonObject> filter(List<JsonObject> all, Module module, Request request) {
        List<JsonObject> kept = new ArrayList<>();
        Set<String> types = valuesOf(request, "directory[]");
        boolean projects = "project".equals(module.name);
        Set<String> recordTypes = projects ? split(request.get("record_type")) : Collections.emptySet();
        if (projects && recordTypes.isEmpty()) {
            recordTypes = Collections.singleton("project");
        }
        Set<String> projectFilter = new HashSet<>();
        // every other key of the filter objects narrows the list by one rule (narrowing)
        List<Map.Entry<Set<String>, List<String>>> narrowed = new ArrayList<>();
        // each filter[] value is one whole JSON object
        for (String filter : request.form.getOrDefault("filter[]", Collections.emptyList())) {
            try {
                JsonElement e = JsonParser.parseString(filter);
                if (e.isJsonObject()) {
                    projectFilter.addAll(split(Seed.text(e.getAsJsonObject(), "project")));
                    for (String key : e.getAsJsonObject().keySet()) {
                        Map.Entry<Set<String>, List<String>> narrowing = narrowing(company(request), all, module, key, Seed.text(e.getAsJsonObject(), key), userId(request));
                        if (narrowing != null) {
                            narrowed.add(narrowing);
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: no filter
            }
        }
        // the estimate pickers' has_template "1" lists the templates (is_template "1") besides what the filter keeps
        boolean templates = "1".equals(request.get("has_template"));
        // the form chooser asks admin_template "0" (Company Forms, My Favorites) or "1" (the Library); a form without one is the company's own
        String adminTemplate = "company_form".equals(module.name) ? request.get("admin_template") : null;
        String search = request.first("search", "searchStr");
        next:
        for (JsonObject record : all) {
            if (adminTemplate != null && !adminTemplate.isEmpty()
                    && !adminTemplate.equals(Seed.text(record, "admin_template").isEmpty() ? "0" : Seed.text(record, "admin_template"))) {
                continue;
            }
            if (!types.isEmpty() && record.has("type") && !types.contains(Seed.text(record, "type"))) {
                continue;
            }
            if (projects) {
                String type = Seed.text(record, "record_type");
                if (!recordTypes.contains(type.isEmpty() ? "project" : type)) {
                    continue;
                }
            }
            for (Map.Entry<Set<String>, List<String>> narrowing : narrowed) {
                boolean template = templates && "1".equals(Seed.text(record, "is_template")) && !narrowing.getValue().contains("is_deleted");
                if (!template && !holds(record, narrowing)) {
                    continue next;
                }
            }
            if (!projectFilter.isEmpty() && !projects && record.has("project_id")
                    && !projectFilter.contains(Seed.text(record, "project_id"))) {
                continue;
            }
            for (String name : request.form.keySet()) {
                boolean filterField = name.endsWith("_id") && !NOT_FILTERS.contains(name) || FILTER_FIELDS.contains(name);
                if (!filterField || Records.isIdKey(module, name) || !record.has(name)
                        || projects && (name.equals("record_type") || name.equals("project_id"))) {
                    continue;
                }
                Set<String> wanted = split(request.get(name));
                wanted.remove("0");
                if (!wanted.isEmpty() && !wanted.contains(Seed.text(record, name))) {
                    continue next;
                }
            }
            if (!inDates(record, module, request)) {
                continue;
            }
            if (search != null && !search.trim().isEmpty() && !contains(record, search.trim().toLowerCase())) {
                continue;
            }
            kept.add(record);
        }
        Collections.reverse(kept);
        return kept;
    }

    /**
     * Whether the record's own date lies in each date range of the filter[] objects, ends included
     * and either optional: start_date/end_date on the module's date field (its <module>_date, else
     * order_date, else the field named below), <x>_start_date/<x>_end_date on its <x>_date (a
     * permit's expire_date). The screens send MM/dd/yyyy; the company's format is read too. A record
     * without the field, or a range not given, narrows nothing.
     */
    private boolean inDates(JsonObject record, Module module, Request request) {
        // the module, the range's prefix and the field it reads where the rule above finds none
        String[][] named = {{"daily_log", "", "arrival_date"}, {"service_ticket", "", "service_date"},
                {"timecard", "", "clock_in_date"}, {"project", "", "start_date"},
                {"checklist_form", "", "date_added"}, {"directory", "created_", "date_added"}};
        String company = seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy");
        for (String filter : request.form.getOrDefault("filter[]", Collections.emptyList())) {
            JsonElement e;
            try {
                e = JsonParser.parseString(filter);
            } catch (RuntimeException notJson) {
                continue;
            }
            if (!e.isJsonObject()) {
                continue;
            }
            for (String key : e.getAsJsonObject().keySet()) {
                boolean start = key.endsWith("start_date");
                if (!start && !key.endsWith("end_date")) {
                    continue;
                }
                String prefix = key.substring(0, key.length() - (start ? "start_date" : "end_date").length());
                String field = prefix.isEmpty() ? module.name + "_date" : prefix + "date";
                if (prefix.isEmpty() && !record.has(field)) {
                    field = "order_date";
                }
                for (String[] entry : named) {
                    if (entry[0].equals(module.name) && entry[1].equals(prefix)) {
                        field = entry[2];
                    }
                }
                java.util.Date bound = null;
                java.util.Date own = null;
                for (String format : new String[]{"MM/dd/yyyy", company, "yyyy-MM-dd"}) {
                    java.text.SimpleDateFormat day = new java.text.SimpleDateFormat(format);
                    day.setLenient(false);
                    try {
                        bound = bound != null ? bound : day.parse(Seed.text(e.getAsJsonObject(), key));
                    } catch (java.text.ParseException notADay) {
                        // another format, else no bound
                    }
                    try {
                        own = own != null ? own : day.parse(Seed.text(record, field));
                    } catch (java.text.ParseException notADay) {
                        // another format, else undated
                    }
                }
                if (bound != null && own != null && (start ? own.before(bound) : own.after(bound))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * What one key of a list's filter keeps: its values (comma-separated; an empty one, "all", and "0"
     * for an id narrow nothing) and the record fields that hold one: the module's FILTERED_AS fields,
     * else the key with "_id" where its records have it, or as it is; "status" (and "module_status")
     * the archived state is_deleted; an own-records switch "1" the caller, as the record's author or
     * in its FILTERED_AS field. A value naming a type (its id, key, or name as a key: near_miss) keeps
     * the type's id and key; a correspondence tab (draft, open, closed) the statuses of its kind; a bill's
     * or sub-contract's tab (unpaid, paid) the records by their balance due. Null where the key narrows nothing.
     */
    private Map.Entry<Set<String>, List<String>> narrowing(String company, List<JsonObject> all, Module module, String key, String value, String caller) {
        if (NOT_NARROWING.contains(key) || key.endsWith("_names") || key.startsWith("sort_")) {
            return null;
        }
        List<String> fields = new ArrayList<>();
        for (String[] row : FILTERED_AS) {
            if (Arrays.asList(row[0].split(" ")).contains(module.name) && row[1].equals(key)) {
                fields.add(row[2]);
            }
        }
        Set<String> wanted = split(value);
        wanted.remove("all");
        if (OWN_SWITCHES.contains(key)) {
            wanted = split("1".equals(value.trim()) ? caller : "");
            fields.add("user_id");
        } else if (fields.isEmpty() && (key.equals("status") || key.equals("module_status"))) {
            fields.add("is_deleted");
        } else if (fields.isEmpty()) {
            fields.add(all.stream().anyMatch(r -> r.has(key + "_id")) ? key + "_id" : key);
        }
        if (!key.endsWith("status")) {
            wanted.remove("0");
        }
        if (wanted.isEmpty()) {
            return null;
        }
        if ("bill".equals(module.name) && key.equals("response_status") || "sub_contract".equals(module.name) && key.equals("sc_status")) {
            // Open ("unpaid"): a balance due (or nothing paid yet); Paid: its total paid
            Set<String> ids = new HashSet<>();
            for (JsonObject record : all) {
                long paid = figures.paid(company, module, record);
                if (wanted.contains(paid > 0 && paid >= figures.total(company, module, record) ? "paid" : "unpaid")) {
                    ids.add(Seed.text(record, module.idKeys[0]));
                }
            }
            return new java.util.AbstractMap.SimpleEntry<>(ids, Collections.singletonList(module.idKeys[0]));
        }
        Set<String> types = new HashSet<>();
        for (String[] type : types(company)) {
            boolean tab = key.equals("tab_status");
            if (tab ? CORRESPONDENCE_STATUSES.contains(type[3]) && wanted.contains(type[1].endsWith("_draft") ? "draft" : type[1].endsWith("_closed") ? "closed" : "open")
                    : wanted.contains(type[0]) || wanted.contains(type[1]) || wanted.contains(type[2].toLowerCase().replaceAll("[^a-z0-9]+", "_"))) {
                types.addAll(split(type[0] + "," + type[1]));
            }
        }
        wanted.addAll(types);
        return new java.util.AbstractMap.SimpleEntry<>(wanted, fields);
    }

    /** The seed's types and the company's custom data entries, each as its id, key, name and group (type, item_type). */
    private List<String[]> types(String company) {
        List<String[]> types = new ArrayList<>();
        for (JsonElement e : seed.types()) {
            JsonObject type = e.getAsJsonObject();
            types.add(new String[]{Seed.text(type, "type_id"), Seed.text(type, "key"), Seed.text(type, "name"), Seed.text(type, "type")});
        }
        for (JsonObject item : records.snapshot(company, Records.classify("get_custom_data").module)) {
            types.add(new String[]{Seed.text(item, "item_id"), Seed.text(item, "key"), Seed.text(item, "name"), Seed.text(item, "item_type")});
        }
        return types;
    }

    /**
     * Whether a record is kept by one key of its list's filter: one of the narrowing fields it fills
     * holds (one of its comma-separated values is) a value kept; a record that fills none of them is
     * kept unless one is an id (*_id), one without is_deleted is active ("0").
     */
    private static boolean holds(JsonObject record, Map.Entry<Set<String>, List<String>> narrowing) {
        boolean named = false;
        for (String field : narrowing.getValue()) {
            String v = Seed.text(record, field);
            if (!v.isEmpty() || field.endsWith("_id") || field.equals("is_deleted")) {
                named = true;
                if (!Collections.disjoint(split(v.isEmpty() ? "0" : v), narrowing.getKey())) {
                    return true;
                }
            }
        }
        return !named;
    }

    /**
     * A form's answers, sent under each question's name, kept as the form_data its screen reads back; an advanced
     * form's (editor_type 2), sent as one object check_list_form_json, under the name of its first page.
     */
    private static void formAnswers(JsonObject form, JsonObject fields) {
        JsonElement questions = form == null ? null : form.get("form_json_android");
        if (questions != null && questions.isJsonArray() && questions.getAsJsonArray().size() > 0 && questions.getAsJsonArray().get(0).isJsonObject()
                && fields.has("check_list_form_json")) {
            JsonObject pages = new JsonObject();
            JsonElement first = questions.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("pages").get(0);
            pages.add(Seed.text(first.getAsJsonObject(), "name"), jsonOrText(Seed.text(fields, "check_list_form_json")));
            JsonArray formData = new JsonArray();
            formData.add(pages);
            fields.add("form_data", formData);
            return;
        }
        if (questions == null || !questions.isJsonArray() || questions.getAsJsonArray().size() == 0
                || !questions.getAsJsonArray().get(0).isJsonArray()) {
            return;
        }
        JsonObject answers = new JsonObject();
        for (JsonElement question : questions.getAsJsonArray().get(0).getAsJsonArray()) {
            String name = question.isJsonObject() ? Seed.text(question.getAsJsonObject(), "name") : "";
            if (!name.isEmpty() && fields.has(name)) {
                answers.add(name, fields.get(name));
            }
        }
        JsonArray formData = new JsonArray();
        formData.add(answers);
        fields.add("form_data", formData);
    }

    /** The page asked for by page (from 0) and length; all when no length. */
    private static List<JsonObject> page(List<JsonObject> all, Request request) {
        int length = number(request.get("length"));
        if (length <= 0) {
            return all;
        }
        int from = Math.max(0, number(request.get("page"))) * length;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + length));
    }

    /**
     * Records as the lists read them: a project note's subject (sent as title); a directory entry's
     * emp_name (first and last name), company, type_name and, when none was sent, display_name.
     */
    private static JsonObject names(Module module, JsonObject record) {
        if ("project_note".equals(module.name) && record.has("title")) {
            record.addProperty("subject", Seed.text(record, "title"));
        }
        if (!"directory".equals(module.name)) {
            return record;
        }
        String name = (Seed.text(record, "first_name") + " " + Seed.text(record, "last_name")).trim();
        record.addProperty("emp_name", name.isEmpty() ? Seed.text(record, "display_name") : name);
        if (Seed.text(record, "display_name").isEmpty()) {
            record.addProperty("display_name", name.isEmpty() ? Seed.text(record, "company_name") : name);
        }
        if (!record.has("company")) {
            record.addProperty("company", Seed.text(record, "company_name"));
        }
        String[][] types = {{"2", "Employee"}, {"3", "Customer"}, {"4", "Contractor"}, {"22", "Vendor"}, {"23", "Misc. Contact"}, {"204", "Lead"}};
        for (String[] type : types) {
            if (type[0].equals(Seed.text(record, "type"))) {
                record.addProperty("type_name", type[1]);
            }
        }
        return record;
    }

    /** A cost item's price when imported (hidden_cost): its unit_cost (cents) raised by its hidden_markup percent, its unit_cost when it has none. */
    static String hiddenCost(JsonObject item) {
        double markup = Figures.decimal(Seed.text(item, "hidden_markup"));
        return markup == 0 ? Seed.text(item, "unit_cost") : String.valueOf(Math.round(Figures.decimal(Seed.text(item, "unit_cost")) * (100 + markup) / 100));
    }

    /**
     * Names the lists and previews read beside the ids the add screens send: a write-up's employee
     * (employee_id), an equipment log's equipment (equipment_id), a safety meeting's topic (topic_id), any
     * record's project (project_id), the contacts, types and items of NAMED, and a cost item's (and a
     * group's items') hidden_cost.
     */
    private JsonObject shownNames(String company, Module module, JsonObject record) {
        if ("employee_writeup".equals(module.name)) {
            nameOf(company, record, "employee_id", "directory", "emp_name", "employee_fullname");
        }
        if (COST_ITEMS.containsValue(module.name)) {
            record.addProperty("hidden_cost", hiddenCost(record));
        }
        if ("mleso_group".equals(module.name) && record.has("items") && record.get("items").isJsonArray()) {
            // a group's items (sent with the reference_item_id of their item_type's cost item) at that item's hidden cost, unless priced themselves
            for (JsonElement item : record.getAsJsonArray("items")) {
                JsonObject one = item.isJsonObject() ? item.getAsJsonObject() : null;
                Module of = one == null ? null : Records.modules().get(COST_ITEMS.getOrDefault(Seed.text(one, "item_type"), ""));
                JsonObject source = one == null || one.has("unit_cost") || of == null ? one
                        : records.find(company, of, Collections.singletonList(Seed.text(one, "reference_item_id")));
                if (source != null) {
                    one.addProperty("hidden_cost", hiddenCost(source));
                }
            }
        }
        if ("equipment_log".equals(module.name)) {
            nameOf(company, record, "equipment_id", "equipment", "name", "equipment_name");
        }
        if ("safety_meeting".equals(module.name)) {
            nameOf(company, record, "topic_id", "safety_topic", "title", "title");
            // its attendees ("user_id|contact_id") are read back as attendees_details, with their names and signatures
            JsonArray details = new JsonArray();
            for (JsonElement attendee : record.has("attendees") && record.get("attendees").isJsonArray() ? record.getAsJsonArray("attendees") : new JsonArray()) {
                String[] sent = attendee.getAsString().split("\\|");
                String[] ids = {sent[0].trim(), sent.length > 1 && !sent[1].trim().isEmpty() ? sent[1].trim() : "0"};
                JsonObject person = records.find(company, Records.modules().get("directory"), Collections.singletonList("0".equals(ids[1]) ? ids[0] : ids[1]));
                for (JsonObject user : seed.users()) {
                    if (person == null && Seed.text(user, "user_id").equals(ids[0])) {
                        person = user;
                    }
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("user_id", ids[0]);
                detail.addProperty("contact_id", "0".equals(ids[1]) ? "" : ids[1]);
                detail.addProperty("first_name", person == null ? "" : Seed.text(person, "first_name"));
                detail.addProperty("last_name", person == null ? "" : Seed.text(person, "last_name"));
                detail.addProperty("display_name", person == null ? attendee.getAsString() : Seed.text(person, "display_name"));
                detail.addProperty("signature", record.has("attendee_signatures") ? Seed.text(record.getAsJsonObject("attendee_signatures"), ids[0] + "|" + ids[1]) : "");
                details.add(detail);
            }
            record.add("attendees_details", details);
        }
        if ("directory".equals(module.name) && record.has("language")) {
            // a user's language is read back with its name
            for (JsonElement language : seed.languages()) {
                if (Seed.text(language.getAsJsonObject(), "lang_key").equals(Seed.text(record, "language"))) {
                    record.addProperty("language_name", Seed.text(language.getAsJsonObject(), "language_value"));
                }
            }
        }
        if ("lead_activity".equals(module.name)) {
            // an activity's day and time as sent (the company's m/d/Y), and the name of the one it is assigned to
            record.addProperty("convert_date", Seed.text(record, "date"));
            record.addProperty("convert_time", clock(Seed.text(record, "time")));
            record.addProperty("convert_end_date", Seed.text(record, "end_date"));
            record.addProperty("convert_end_time", clock(Seed.text(record, "end_time")));
            nameOf(company, record, "assigned_to", "directory", "display_name", "assigned_to_name");
        }
        if ("incident".equals(module.name) && record.has("incident_type")) {
            // the type sent as incident_type is read back as "type"
            record.addProperty("type", Seed.text(record, "incident_type"));
        }
        if ("incident".equals(module.name) && !record.has("contacts")) {
            // the people sent as emp_involved, emp_notified and witness (comma-separated ids) are read back as its contacts, typed by the seed's inc_* types
            JsonArray contacts = new JsonArray();
            String[][] roles = {{"emp_involved", "inc_involved"}, {"emp_notified", "inc_notified"}, {"witness", "inc_witness"}};
            for (String[] role : roles) {
                for (String id : Seed.text(record, role[0]).split(",")) {
                    JsonObject person = id.trim().isEmpty() ? null : records.find(company, Records.modules().get("directory"), Collections.singletonList(id.trim()));
                    for (JsonElement type : person == null ? new JsonArray() : seed.types()) {
                        if (role[1].equals(Seed.text(type.getAsJsonObject(), "key"))) {
                            JsonObject contact = names(Records.modules().get("directory"), records.copyOf(person));
                            contact.addProperty("directory_id", id.trim());
                            contact.addProperty("fullname", Seed.text(contact, "emp_name"));
                            contact.addProperty("type_id", Seed.text(type.getAsJsonObject(), "type_id"));
                            contacts.add(contact);
                        }
                    }
                }
            }
            record.add("contacts", contacts);
        }
        if ("correspondence".equals(module.name) && !record.has("user_details")) {
            // the "To" contacts sent as user_to ("user_id|contact_id,...") are read back as user_details
            JsonArray details = new JsonArray();
            for (String to : Seed.text(record, "user_to").split(",")) {
                JsonObject contact = records.find(company, Records.modules().get("directory"), Collections.singletonList(to.split("\\|")[0].trim()));
                if (contact != null) {
                    details.add(names(Records.modules().get("directory"), records.copyOf(contact)));
                }
            }
            record.add("user_details", details);
        }
        if ("service_ticket".equals(module.name)) {
            // the technicians sent as service_tech (user ids, comma-separated) are read back as service_technicians
            JsonArray technicians = new JsonArray();
            for (String id : Seed.text(record, "service_tech").split(",")) {
                JsonObject technician = id.trim().isEmpty() ? null : records.find(company, Records.modules().get("directory"), Collections.singletonList(id.trim()));
                if (technician != null) {
                    technicians.add(names(Records.modules().get("directory"), records.copyOf(technician)));
                }
            }
            record.add("service_technicians", technicians);
            // and the invoices made of the ticket as its invoices
            JsonArray invoices = new JsonArray();
            for (JsonObject invoice : records.snapshot(company, Records.modules().get("invoice"))) {
                if (Seed.text(invoice, "service_ticket_id").equals(Seed.text(record, "service_ticket_id"))) {
                    invoices.add(invoice);
                }
            }
            record.add("invoices", invoices);
        }
        if ("project_permit".equals(module.name)) {
            // a permit's type is the custom data entry of that item_id
            for (JsonObject type : records.snapshot(company, Records.classify("get_custom_data").module)) {
                if (Seed.text(type, "item_id").equals(Seed.text(record, "permit_type"))) {
                    record.addProperty("permit_type_name", Seed.text(type, "name"));
                }
            }
        }
        if ("work_order".equals(module.name)) {
            // its "Created: ... by ..." line reads the day and time it was added as modify_date and modify_time
            record.addProperty("modify_date", Seed.text(record, "date_added"));
            record.addProperty("modify_time", Seed.text(record, "time_added"));
        }
        if (AUTHORS.containsKey(module.name)) {
            // an author the app sends as a user id (a note's "Prepared by") is read back by name
            nameOf(company, record, AUTHORS.get(module.name), "directory", "display_name", AUTHORS.get(module.name));
        }
        if ("project_note".equals(module.name)) {
            // which the note's edit screen sends back as added_by (its prepared_by)
            record.addProperty("prepared_by", Seed.text(record, "added_by"));
        }
        namesOfIds(company, module, record);
        if (!"project".equals(module.name)) {
            nameOf(company, record, "project_id", "project", "project_name", "project_name");
        }
        if ("timecard".equals(module.name)) {
            // the list's rows read a card's project as list_project_name and its employee by name
            record.addProperty("list_project_name", Seed.text(record, "project_name"));
            nameOf(company, record, "user_id", "directory", "display_name", "employee");
        }
        return record;
    }

    /** A time as the screens show it ("hh:mm a"), from the "h:mm a" or the (URL-encoded) "HH:mm" sent. */
    private static String clock(String sent) {
        String time = java.net.URLDecoder.decode(sent, java.nio.charset.StandardCharsets.UTF_8);
        try {
            return time.matches("\\d{1,2}:\\d{2}") ? new java.text.SimpleDateFormat("hh:mm a", java.util.Locale.US)
                    .format(new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).parse(time)) : time;
        } catch (java.text.ParseException notATime) {
            return time;
        }
    }

    /** Who added a record, by the user_id sent: its employee and the field its module's previews read (AUTHORS), unless the app sent that one. */
    private void authored(String company, Module module, JsonObject fields) {
        nameOf(company, fields, "user_id", "directory", "display_name", "employee");
        String author = AUTHORS.get(module.name);
        if (author != null && Seed.text(fields, author).isEmpty()) {
            nameOf(company, fields, "user_id", "directory", "display_name", author);
        }
    }

    /**
     * A copy or a generated record is a new one of its kind: the copying user its author and its own
     * number (Numbers.renumber); Records.add gives it the day and time of the copy.
     */
    private JsonObject anew(Request request, Module module, JsonObject fields) {
        if (request.get("user_id") != null) {
            fields.addProperty("user_id", request.get("user_id"));
        }
        if (AUTHORS.containsKey(module.name)) {
            fields.remove(AUTHORS.get(module.name));
        }
        authored(company(request), module, fields);
        Numbers.renumber(records, settings(request), company(request), module, fields);
        return fields;
    }

    /** Fills each name field of NAMED that a record's ids give and that the app did not send itself. */
    private void namesOfIds(String company, Module module, JsonObject record) {
        for (String[] row : NAMED) {
            if (!Arrays.asList(row[0].split(" ")).contains(module.name) || Seed.text(record, row[1]).isEmpty()) {
                continue;
            }
            for (int i = 4; i < row.length; i++) {
                String[] field = row[i].split("=");
                if (!Seed.text(record, field[0]).isEmpty()) {
                    continue;
                }
                List<String> names = new ArrayList<>();
                for (String sent : Seed.text(record, row[1]).split(",")) {
                    String name = named(company, row, record, sent.split("\\|"), field[1]);
                    if (!name.isEmpty()) {
                        names.add(name);
                    }
                }
                if (!names.isEmpty()) {
                    record.addProperty(field[0], String.join(", ", names));
                }
            }
        }
    }

    /** The part named of what one id sent (with its contact's id, if sent with it) names, by the kind of its NAMED row. */
    private String named(String company, String[] row, JsonObject record, String[] sent, String part) {
        String id = sent[0].trim();
        if (id.isEmpty()) {
            return "";
        }
        if ("type".equals(row[3])) {
            for (JsonElement type : seed.types()) {
                if (id.equals(Seed.text(type.getAsJsonObject(), "type_id")) || id.equals(Seed.text(type.getAsJsonObject(), "key"))) {
                    return Seed.text(type.getAsJsonObject(), part);
                }
            }
            for (JsonObject item : records.snapshot(company, Records.classify("get_custom_data").module)) {
                if (id.equals(Seed.text(item, "item_id"))) {
                    return Seed.text(item, part);
                }
            }
            return "";
        }
        if (row[3].startsWith("get_")) {
            String[] list = row[3].split(" ");
            for (JsonObject item : records.snapshot(company, Records.classify(list[0]).module)) {
                if (id.equals(Seed.text(item, list[1]))) {
                    return Seed.text(item, part);
                }
            }
            return "";
        }
        if (!"contact".equals(row[3])) {
            for (String option : row[3].split(";")) {
                if (option.startsWith(id + "=")) {
                    return option.substring(id.length() + 1);
                }
            }
            return "";
        }
        String[] contactOf = row[2].split("=");
        String contactId = sent.length > 1 ? sent[1].trim()
                : contactOf.length > 1 ? (contactOf[1].equals(Seed.text(record, contactOf[0])) ? id : "") : Seed.text(record, row[2]);
        JsonObject contact = contactId.isEmpty() || "0".equals(contactId) ? null
                : records.find(company, Records.modules().get("additional_contact"), Collections.singletonList(contactId));
        JsonObject entry = records.find(company, Records.modules().get("directory"),
                Collections.singletonList(contact == null ? id : Seed.text(contact, "directory_id")));
        if (entry == null) {
            return "";
        }
        JsonObject person = contact == null ? names(Records.modules().get("directory"), records.copyOf(entry)) : contact;
        String name = (Seed.text(person, "first_name") + " " + Seed.text(person, "last_name")).trim();
        switch (part) {
            case "display":
                return contact == null ? Seed.text(person, "display_name") : name;
            case "name":
                return name.isEmpty() && Seed.text(entry, "company_name").isEmpty() ? Seed.text(person, "display_name") : name;
            case "company":
                return Seed.text(entry, "company_name");
            default:
                return Seed.text(person, part);
        }
    }

    private void nameOf(String company, JsonObject record, String idField, String of, String nameField, String field) {
        if (Seed.text(record, idField).isEmpty()) {
            return;
        }
        // the name of the record the id names now (an edit may have changed the id); else the name stored
        Module source = Records.modules().get(of);
        JsonObject named = records.find(company, source, Collections.singletonList(Seed.text(record, idField)));
        if (named != null) {
            record.addProperty(field, Seed.text(names(source, records.copyOf(named)), nameField));
        }
    }

    private static boolean contains(JsonObject record, String needle) {
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Events by the day they start (start_date "yyyy-MM-dd ..." -> the company's date format), each
     * under its "id" with that day as start_date_only.
     */
    private JsonObject byDay(JsonArray events, String idKey) {
        String format = seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy");
        JsonObject days = new JsonObject();
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            String start = Seed.text(event, "start_date");
            String day;
            try {
                day = new java.text.SimpleDateFormat(format).format(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(start));
            } catch (java.text.ParseException notADate) {
                continue;
            }
            if (!event.has("id")) {
                event.addProperty("id", Seed.text(event, idKey));
            }
            event.addProperty("start_date_only", day);
            if (!days.has(day)) {
                days.add(day, new JsonArray());
            }
            days.getAsJsonArray(day).add(event);
        }
        return days;
    }

    /** The schedule's tasks grouped by project ("groups"), and the projects shown ("collections"). */
    private static void schedule(JsonArray tasks, JsonObject reply) {
        JsonObject groups = new JsonObject();
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            String project = Seed.text(task, "project_id");
            if (!groups.has(project)) {
                JsonObject group = new JsonObject();
                group.addProperty("task_name", Seed.text(task, "project_name"));
                group.add("tasks", new JsonArray());
                groups.add(project, group);
                ids.add(project);
                names.add(Seed.text(task, "project_name"));
            }
            JsonObject row = task.deepCopy();
            // the chart names a task by its id after a "task_" prefix
            row.addProperty("id", "task_" + Seed.text(task, "schedule_task_id"));
            groups.getAsJsonObject(project).getAsJsonArray("tasks").add(row);
        }
        JsonObject shown = new JsonObject();
        shown.addProperty("value", String.join(",", ids));
        shown.addProperty("project_names", String.join(",", names));
        JsonArray projects = new JsonArray();
        projects.add(shown);
        JsonObject collections = new JsonObject();
        collections.add("schedule_projects", projects);
        reply.add("groups", groups);
        reply.add("collections", collections);
    }

    /**
     * A card's history: each action sent on it is kept as a detail (detail_id, action_taken, its
     * clock-in day and time from curr_time, in the company's format and "hh:mm a", its project and
     * cost code) of each worker it names, the card's employee or the crew members the action names
     * (a member added to a crew starts); a resume or stop ends the worker's break before it (its
     * clock-out), a stop is its own clock-out and the card's. The card's own clock-in is its first detail's.
     */
    private void timecardHistory(String company, JsonObject card, JsonObject fields) {
        String action = Seed.text(fields, "action");
        boolean crew = "crew".equals(Seed.text(fields, "type")) || "crew".equals(Seed.text(card, "type"));
        if (!HISTORY_ACTIONS.contains(action) && !(crew && "add_employee".equals(action))
                || !CLOCK_ACTIONS.contains(action) && "stop".equals(Seed.text(card, "timecard_status"))) {
            // a change of project or cost code on a card clocked out changes the card, not its history
            return;
        }
        JsonArray history = card != null && card.has("history") && card.get("history").isJsonArray()
                ? records.copyOf(card).getAsJsonArray("history") : new JsonArray();
        String[] when = clockTime(Seed.text(fields, "curr_time"));
        Set<String> workers = crew ? members(fields, "start".equals(action) ? "employees" : "add_employee".equals(action) ? "crew_emp" : action + "_emp")
                : Collections.singleton(card == null ? Seed.text(fields, "user_id") : Seed.text(card, "user_id"));
        String done = "add_employee".equals(action) ? "start" : action;
        for (String worker : workers) {
            for (int i = history.size() - 1; i >= 0 && ("resume".equals(done) || "stop".equals(done)); i--) {
                JsonObject last = history.get(i).getAsJsonObject();
                if (Seed.text(last, "user_id").equals(worker)) {
                    if ("break".equals(Seed.text(last, "action_taken")) && Seed.text(last, "clock_out_time").isEmpty()) {
                        last.addProperty("clock_out_date", when[0]);
                        last.addProperty("clock_out_time", when[1]);
                    }
                    break;
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("detail_id", records.newId());
            detail.addProperty("action", done);
            detail.addProperty("action_taken", done);
            detail.addProperty("detail", timecardDetailText(done));
            detail.addProperty("clock_in_date", when[0]);
            detail.addProperty("clock_in_time", when[1]);
            detail.addProperty("clock_out_date", "stop".equals(done) ? when[0] : "");
            detail.addProperty("clock_out_time", "stop".equals(done) ? when[1] : "");
            for (String key : new String[]{"project_id", "cost_code_id", "service_ticket_id"}) {
                detail.addProperty(key, fields.has(key) ? Seed.text(fields, key) : Seed.text(card, key));
            }
            detail.addProperty("notes", Seed.text(fields, "notes"));
            detail.addProperty("modified_detail_id", "0");
            detail.addProperty("has_modified", "0");
            detail.addProperty("is_auto_break", "break".equals(done) && "1".equals(Seed.text(fields, "is_auto_break")) ? "1" : "0");
            detail.addProperty("is_auto_clock_out", "0");
            detail.addProperty("user_id", worker);
            nameOf(company, detail, "project_id", "project", "project_name", "project_name");
            history.add(detail);
        }
        fields.add("history", history);
        if (card == null || Seed.text(card, "clock_in_date").isEmpty()) {
            fields.addProperty("clock_in_date", when[0]);
            fields.addProperty("clock_in_time", when[1]);
        }
        if ("stop".equals(action)) {
            fields.addProperty("clock_out_date", when[0]);
            fields.addProperty("clock_out_time", when[1]);
        }
    }

    /**
     * A crew sheet (add_crew_sheet, update_crew_sheet): its rows sent as emp_detail[] are kept as
     * its "items", each with its detail_id (a new one for a new row), its employee's and project's
     * names, hours and times as the sheet reads them; its day and time (cs_date, cs_time) are its clock-in.
     */
    private void crewSheetRows(String company, JsonObject fields) {
        JsonArray items = new JsonArray();
        for (JsonElement sent : fields.remove("emp_detail[]").getAsJsonArray()) {
            if (!sent.isJsonObject()) {
                continue;
            }
            JsonObject row = sent.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("detail_id", number(Seed.text(row, "detail_id")) == 0 ? records.newId() : Seed.text(row, "detail_id"));
            for (String[] key : new String[][]{{"user_id", "user_id"}, {"project_id", "project_id"}, {"clock_in", "clock_in_time"}, {"clock_out", "clock_out_time"},
                    {"total_hours", "hours_worked"}, {"cost_code_id", "cost_code_id"}, {"tags", "emp_tags"}, {"any_injury", "any_injury"}, {"injury_note", "injury_note"}}) {
                item.addProperty(key[1], Seed.text(row, key[0]));
            }
            nameOf(company, item, "user_id", "directory", "display_name", "crew_emp");
            nameOf(company, item, "project_id", "project", "project_name", "project_name");
            items.add(item);
        }
        fields.add("items", items);
        if (fields.has("cs_date")) {
            fields.addProperty("clock_in_date", Seed.text(fields, "cs_date"));
            fields.addProperty("clock_in_time", Seed.text(fields, "cs_time"));
        }
    }

    /**
     * Time cards kept on the device while offline, sent once it is back online: each details[]
     * entry is one request the device queued ("op=add_timecard&project_id=..&action=start&..."),
     * all of one card; they are answered in their order as if posted then, the card the first one
     * adds named in the ones after it.
     */
    private JsonObject offlineTimecards(Request request) {
        String card = null;
        for (String queued : request.form.getOrDefault("details[]", Collections.emptyList())) {
            Request one = new Request();
            for (String pair : queued.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    one.form.put(pair.substring(0, eq), new ArrayList<>(Collections.singletonList(pair.substring(eq + 1))));
                }
            }
            one.form.put("company_id", new ArrayList<>(Collections.singletonList(company(request))));
            if (card != null) {
                one.form.put("timecard_id", new ArrayList<>(Collections.singletonList(card)));
            }
            Reply reply = answer(one);
            JsonElement data = reply.body.isJsonObject() ? reply.body.getAsJsonObject().get("data") : null;
            if (card == null && data != null && data.isJsonObject() && data.getAsJsonObject().has("timecard_id")) {
                card = Seed.text(data.getAsJsonObject(), "timecard_id");
            }
        }
        return card == null ? envelope("0", "No time card to sync.", null) : envelope("1", "Time card synced.", null);
    }

    /**
     * The time card spreadsheet: the cards of the employee named (directory) clocked in between
     * start_date and end_date (MM/dd/yyyy), on the projects named when any, one row a card. The
     * maker's server renders an Excel file; here it is a CSV file of the same rows, kept under
     * /uploads/ for the app to download (its address in base64_encode_excel_file_url).
     */
    private JsonObject timecardReport(Request request) {
        java.text.SimpleDateFormat sent = new java.text.SimpleDateFormat("MM/dd/yyyy");
        java.text.SimpleDateFormat stored = new java.text.SimpleDateFormat(seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy"));
        java.util.Date from;
        java.util.Date to;
        try {
            from = sent.parse(String.valueOf(request.get("start_date")));
            to = sent.parse(String.valueOf(request.get("end_date")));
        } catch (java.text.ParseException noRange) {
            return envelope("0", "Please select date range.", null);
        }
        Set<String> projects = split(request.get("project"));
        StringBuilder csv = new StringBuilder("Date,Employee,Project,Clock In,Clock Out\n");
        Module cards = Records.modules().get("timecard");
        for (JsonObject card : records.snapshot(company(request), cards)) {
            java.util.Date day;
            try {
                day = stored.parse(Seed.text(card, "clock_in_date"));
            } catch (java.text.ParseException undated) {
                continue;
            }
            if (!Seed.text(card, "user_id").equals(String.valueOf(request.get("directory"))) || day.before(from) || day.after(to)
                    || !projects.isEmpty() && !projects.contains(Seed.text(card, "project_id"))) {
                continue;
            }
            shownNames(company(request), cards, card);
            csv.append(String.join(",", Seed.text(card, "clock_in_date"), Seed.text(card, "employee"), Seed.text(card, "project_name"),
                    Seed.text(card, "clock_in_time"), Seed.text(card, "clock_out_time"))).append('\n');
        }
        String path = "uploads/reports/" + records.newId() + "/timecards.csv";
        files.put("/" + path, csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject reply = envelope("1", "Report generated.", null);
        reply.addProperty("base64_encode_excel_file_url", path);
        return reply;
    }

    private static String timecardDetailText(String action) {
        switch (action) {
            case "start":
                return "Clocked In";
            case "break":
                return "Break";
            case "resume":
                return "Resumed";
            case "stop":
                return "Clocked Out";
            default:
                return "Changed " + action.replace("_", " ");
        }
    }

    /** The day (company format) and time ("hh:mm a") of a "yyyy-MM-dd HH:mm:ss" time sent; now when none is sent. */
    private String[] clockTime(String sent) {
        java.util.Date at = new java.util.Date();
        try {
            at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent);
        } catch (java.text.ParseException notSent) {
            // the server's own time
        }
        String format = seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy");
        return new String[]{new java.text.SimpleDateFormat(format).format(at), new java.text.SimpleDateFormat("hh:mm a", java.util.Locale.US).format(at)};
    }

    /**
     * Corrections of a card's history: copy_timecard_history keeps each original detail (then
     * has_modified "1") and adds an editable copy of it (modified_detail_id naming the original);
     * modify_timecard_detail changes a detail's times, project, cost code, ticket and note
     * (modify_crew_timecard_detail a crew member's, on the card that holds it);
     * add_custom_employee_timecard_detail adds a missed detail (a break with its end, or a change
     * of project or cost code); remove_auto_break_detail takes an automatic break out;
     * verify_timecard_details marks the card verified by the caller. Replies with the card.
     */
    private JsonObject timecardCorrection(String op, Request request) {
        String company = company(request);
        Module cards = Records.modules().get("timecard");
        JsonObject card = records.find(company, cards, requestIds(cards, request));
        for (JsonObject crew : "modify_crew_timecard_detail".equals(op) ? records.snapshot(company, cards) : Collections.<JsonObject>emptyList()) {
            // a crew member's detail names no card: the card is the one holding it
            if (crew.has("history") && crew.get("history").toString().contains("\"detail_id\":\"" + request.get("detail_id") + "\"")) {
                card = records.find(company, cards, Collections.singletonList(Seed.text(crew, "timecard_id")));
            }
        }
        if (card == null) {
            return envelope("0", "Time card not found.", null);
        }
        JsonArray history = card.has("history") && card.get("history").isJsonArray() ? records.copyOf(card).getAsJsonArray("history") : new JsonArray();
        JsonObject named = null;
        for (JsonElement detail : history) {
            if (Seed.text(detail.getAsJsonObject(), "detail_id").equals(String.valueOf(request.get("detail_id")))) {
                named = detail.getAsJsonObject();
            }
        }
        JsonObject change = new JsonObject();
        String message;
        switch (op) {
            case "copy_timecard_history": {
                JsonArray copied = new JsonArray();
                for (JsonElement e : history) {
                    JsonObject original = e.getAsJsonObject();
                    if ("0".equals(Seed.text(original, "modified_detail_id"))) {
                        JsonObject copy = original.deepCopy();
                        copy.addProperty("detail_id", records.newId());
                        copy.addProperty("modified_detail_id", Seed.text(original, "detail_id"));
                        original.addProperty("has_modified", "1");
                        copied.add(copy);
                    }
                }
                history.addAll(copied);
                change.addProperty("modify_history", "1");
                message = "Time card copied for modifying.";
                break;
            }
            case "modify_timecard_detail":
            case "modify_crew_timecard_detail":
            case "remove_auto_break_detail":
                if (named == null || "remove_auto_break_detail".equals(op) && !"1".equals(Seed.text(named, "is_auto_break"))) {
                    return envelope("0", "Time card detail not found.", null);
                }
                if ("remove_auto_break_detail".equals(op)) {
                    history.remove(named);
                    message = "Auto break removed.";
                    break;
                }
                for (String key : new String[]{"clock_in_date", "clock_in_time", "clock_out_date", "clock_out_time", "project_id", "cost_code_id", "service_ticket_id", "notes"}) {
                    if (request.get(key) != null) {
                        named.addProperty(key, request.get(key));
                    }
                }
                nameOf(company, named, "project_id", "project", "project_name", "project_name");
                message = "Time card detail modified.";
                break;
            case "add_custom_employee_timecard_detail": {
                JsonObject detail = new JsonObject();
                detail.addProperty("detail_id", records.newId());
                String action = String.valueOf(request.get("action"));
                detail.addProperty("action", action);
                detail.addProperty("action_taken", action);
                detail.addProperty("detail", timecardDetailText(action));
                for (String key : new String[]{"clock_in_date", "clock_in_time", "clock_out_date", "clock_out_time", "project_id", "cost_code_id"}) {
                    detail.addProperty(key, request.get(key) == null ? "" : request.get(key));
                }
                detail.addProperty("modified_detail_id", "");
                detail.addProperty("has_modified", "0");
                detail.addProperty("is_auto_break", "0");
                nameOf(company, detail, "project_id", "project", "project_name", "project_name");
                history.add(detail);
                change.addProperty("modify_history", "1");
                message = "Missed entry added.";
                break;
            }
            default: {
                JsonObject user = seed.userById(userId(request));
                change.addProperty("is_verified", "1");
                change.addProperty("verified_by", userId(request));
                change.addProperty("verified_by_name", user == null ? "" : Seed.text(user, "display_name"));
                change.addProperty("verified_date", clockTime("")[0]);
                message = "Time card verified.";
            }
        }
        change.add("history", history);
        return envelope("1", message, shownNames(company, cards, records.update(card, cards, change)));
    }

    /** The caller's latest time card not stopped, as one record; no data when none runs. */
    private JsonObject currentTimecard(Request request) {
        JsonObject reply = envelope("1", "", runningCard(request));
        reply.add("global_project", globalProject(request));
        return reply;
    }

    /** The caller's latest time card clocked in and not stopped, with its project's name; null when none runs. */
    private JsonObject runningCard(Request request) {
        List<JsonObject> cards = records.snapshot(company(request), Records.modules().get("timecard"));
        Collections.reverse(cards);
        for (JsonObject card : cards) {
            String status = Seed.text(card, "timecard_status");
            if (Seed.text(card, "user_id").equals(userId(request)) && CLOCK_ACTIONS.contains(status) && !"stop".equals(status)) {
                return shownNames(company(request), Records.modules().get("timecard"), card);
            }
        }
        return null;
    }

    private JsonObject deleteModuleRecord(Request request) {
        Module module = Records.byModuleKey(request.get("module_key"));
        String key = request.get("primary_key");
        if (module != null && key != null) {
            String company = company(request);
            JsonObject record = records.find(company, module, Collections.singletonList(key));
            if (record != null) {
                records.remove(company, module, record);
                return envelope("1", "Record deleted.", null);
            }
        }
        return envelope("0", "Record not found.", null);
    }

    /** The opportunity becomes a project (record_type), under a new number when one is given. */
    private JsonObject convertOpportunity(Request request) {
        Module projects = Records.modules().get("project");
        String id = request.get("opportunity_id");
        JsonObject record = id == null ? null : records.find(company(request), projects, Collections.singletonList(id));
        if (record == null) {
            return envelope("0", "Opportunity not found.", null);
        }
        JsonObject change = new JsonObject();
        change.addProperty("record_type", "project");
        if ("1".equals(request.get("update_opportunity_id")) && request.get("revised_opportunity_id") != null) {
            change.addProperty("project_id", request.get("revised_opportunity_id"));
        }
        return envelope("1", "Opportunity converted to a project.", records.update(record, projects, change));
    }

    /** A new estimate of the opportunity's name, project and customer; its id stands beside the data too. */
    private JsonObject estimateOfOpportunity(Request request) {
        String id = request.get("opportunity_id");
        JsonObject opportunity = id == null ? null : records.find(company(request), Records.modules().get("project"), Collections.singletonList(id));
        if (opportunity == null) {
            return envelope("0", "Opportunity not found.", null);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("title", Seed.text(opportunity, "project_name"));
        fields.addProperty("project_id", id);
        for (String key : new String[]{"project_name", "customer_id", "customer_name"}) {
            fields.addProperty(key, Seed.text(opportunity, key));
        }
        JsonObject estimate = records.add(company(request), Records.modules().get("estimate"), anew(request, Records.modules().get("estimate"), fields));
        JsonObject reply = envelope("1", "Estimate generated.", estimate);
        reply.addProperty("estimate_id", Seed.text(estimate, "estimate_id"));
        return reply;
    }

    /**
     * A new purchase order of the change order's subject and project, with the change order's items
     * named (items, comma-separated item ids; all when none), named on the change order as its ref_po_id.
     */
    private JsonObject purchaseOrderOfChangeOrder(Request request) {
        String company = company(request);
        Module changeOrders = Records.modules().get("change_order");
        JsonObject changeOrder = records.find(company, changeOrders, Collections.singletonList(String.valueOf(request.get("change_order_id"))));
        if (changeOrder == null) {
            return envelope("0", "Change order not found.", null);
        }
        JsonObject fields = new JsonObject();
        for (String key : new String[]{"subject", "project_id", "project_name"}) {
            fields.addProperty(key, Seed.text(changeOrder, key));
        }
        fields.addProperty("ref_co_id", Seed.text(changeOrder, "change_order_id"));
        JsonObject order = records.add(company, Records.modules().get("purchase_order"), anew(request, Records.modules().get("purchase_order"), fields));
        Set<String> named = split(request.get("items"));
        for (JsonObject item : records.snapshot(company, Records.modules().get("change_order_item"))) {
            if (Seed.text(item, "change_order_id").equals(Seed.text(changeOrder, "change_order_id"))
                    && (named.isEmpty() || named.contains(Seed.text(item, "item_id")))) {
                item.remove("item_id");
                item.remove("change_order_id");
                item.addProperty("purchase_order_id", Seed.text(order, "purchase_order_id"));
                records.add(company, Records.modules().get("purchase_order_item"), item);
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("ref_po_id", Seed.text(order, "purchase_order_id"));
        records.update(changeOrder, changeOrders, link);
        JsonObject reply = envelope("1", "Purchase order generated.", order);
        reply.addProperty("purchase_order_id", Seed.text(order, "purchase_order_id"));
        return reply;
    }

    /**
     * Markups by item type (markup_items[]: item_type, markup) set on the items of the estimate or change order
     * (module_id, primary_key), or of its one section (markup_to "section", section_id): on those without a markup
     * (markup_option "empty_markup"), with one above zero ("with_markup"), all ("all"), or those without one or at zero ("").
     */
    private JsonObject bulkMarkup(Request request) {
        JsonObject module = caller(request) == null ? null : seed.module(caller(request), request.get("module_id"));
        String kind = module == null ? "" : Seed.text(module, "module_key");
        String parent = "estimates".equals(kind) ? "estimate" : "change_orders".equals(kind) ? "change_order" : "";
        JsonObject record = parent.isEmpty() ? null
                : records.find(company(request), Records.modules().get(parent), Collections.singletonList(String.valueOf(request.get("primary_key"))));
        if (record == null) {
            return envelope("0", "Record not found.", null);
        }
        Map<String, String> markups = new java.util.HashMap<>();
        JsonObject sent = fields(request);
        for (JsonElement e : sent.has("markup_items[]") ? sent.getAsJsonArray("markup_items[]") : new JsonArray()) {
            if (e.isJsonObject() && !Seed.text(e.getAsJsonObject(), "markup").isEmpty()) {
                markups.put(Seed.text(e.getAsJsonObject(), "item_type"), Seed.text(e.getAsJsonObject(), "markup"));
            }
        }
        String option = request.get("markup_option") == null ? "" : request.get("markup_option");
        Module items = Records.modules().get(parent + "_item");
        for (JsonObject item : records.snapshot(company(request), items)) {
            String markup = markups.get(Seed.text(item, "item_type"));
            if (markup == null || !Seed.text(item, parent + "_id").equals(Seed.text(record, parent + "_id"))
                    || "section".equals(request.get("markup_to")) && !Seed.text(item, "section_id").equals(request.get("section_id"))) {
                continue;
            }
            String current = Seed.text(item, "markup");
            boolean none = current.isEmpty();
            boolean zero = !none && current.matches("[0.]+");
            boolean applies = "all".equals(option) || ("empty_markup".equals(option) ? none : "with_markup".equals(option) ? !none && !zero : none || zero);
            if (applies) {
                JsonObject change = new JsonObject();
                change.addProperty("markup", markup);
                change.addProperty("is_markup_percentage", "1");
                records.update(records.find(company(request), items, Collections.singletonList(Seed.text(item, "item_id"))), items, change);
            }
        }
        return envelope("1", "Markup applied.", null);
    }

    /** What a project's time-and-material invoice can bill (filter[] names the project and the range, start_date/end_date): its purchase orders, expenses, change orders and bills of their own date in it (inDates), and time cards (timecardRows). */
    private JsonObject timeMaterials(Request request) {
        String project = "";
        for (String filter : request.form.getOrDefault("filter[]", Collections.emptyList())) {
            try {
                project = Seed.text(JsonParser.parseString(filter).getAsJsonObject(), "project");
            } catch (RuntimeException notAFilter) {
                // no project named
            }
        }
        JsonObject data = new JsonObject();
        String[][] sources = {{"purchase_orders", "purchase_order"}, {"expense", "expense"}, {"change_orders", "change_order"}, {"bills", "bill"}};
        for (String[] source : sources) {
            JsonArray rows = new JsonArray();
            for (JsonObject record : records.snapshot(company(request), Records.modules().get(source[1]))) {
                if (!project.isEmpty() && project.equals(Seed.text(record, "project_id")) && inDates(record, Records.modules().get(source[1]), request)) {
                    figures.timeMaterial(company(request), Records.modules().get(source[1]), record);
                    rows.add(record);
                }
            }
            data.add(source[0], rows);
        }
        data.add("timecards", project.isEmpty() ? new JsonArray() : timecardRows(company(request), project, request));
        return envelope("1", "", data);
    }

    /**
     * A project's time card rows for a time-and-material invoice, one a detail of a card (the T&M screen and the
     * invoice's save name it by its detail_id) that worked on the project and has ended: a worker's clock-in, resume
     * or change of project or cost code until the worker's next detail (else the card's clock-out), or a crew sheet's
     * row with its hours. Each with its card's timecard_id, its worker (user_id, employee_name) and the worker's rates
     * of the directory (billing_rate, burden_rate, emp_wage, cents an hour, "0" when none; billed at the billing rate),
     * its day, its minutes (work_mins, total_mins; no overtime counted), cost code and the % of it billed (100 once an
     * invoice's item names it).
     */
    private JsonArray timecardRows(String company, String project, Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject card : records.snapshot(company, Records.modules().get("timecard"))) {
            if (card.has("items") && card.get("items").isJsonArray()) {
                for (JsonElement row : card.getAsJsonArray("items")) {
                    String[] hours = Seed.text(row.getAsJsonObject(), "hours_worked").split(":");
                    timecardRow(company, project, card, row.getAsJsonObject(), hours.length == 2 ? number(hours[0]) * 60 + number(hours[1]) : 0, rows, request);
                }
                continue;
            }
            // each worker's details in time order, an original corrected by its copy left out
            Map<String, List<JsonObject>> byWorker = new java.util.LinkedHashMap<>();
            for (JsonElement e : card.has("history") && card.get("history").isJsonArray() ? card.getAsJsonArray("history") : new JsonArray()) {
                JsonObject detail = e.getAsJsonObject();
                if (!"1".equals(Seed.text(detail, "has_modified"))) {
                    detail.addProperty("user_id", Seed.text(detail, "user_id").isEmpty() ? Seed.text(card, "user_id") : Seed.text(detail, "user_id"));
                    byWorker.computeIfAbsent(Seed.text(detail, "user_id"), worker -> new ArrayList<>()).add(detail);
                }
            }
            for (List<JsonObject> details : byWorker.values()) {
                details.sort(java.util.Comparator.comparingLong(detail -> clockedAt(Seed.text(detail, "clock_in_date"), Seed.text(detail, "clock_in_time"))));
                for (int i = 0; i < details.size(); i++) {
                    JsonObject detail = details.get(i);
                    long from = clockedAt(Seed.text(detail, "clock_in_date"), Seed.text(detail, "clock_in_time"));
                    long to = i + 1 < details.size() ? clockedAt(Seed.text(details.get(i + 1), "clock_in_date"), Seed.text(details.get(i + 1), "clock_in_time"))
                            : "stop".equals(Seed.text(card, "timecard_status")) ? clockedAt(Seed.text(card, "clock_out_date"), Seed.text(card, "clock_out_time")) : 0;
                    if (!Arrays.asList("break", "stop").contains(Seed.text(detail, "action_taken")) && from > 0 && to > from) {
                        timecardRow(company, project, card, detail, (int) ((to - from) / 60000), rows, request);
                    }
                }
            }
        }
        return rows;
    }

    /** One time card row (timecardRows) of the card's detail, when it is of the project, has minutes and its day lies in the filter[]'s range (inDates). */
    private void timecardRow(String company, String project, JsonObject card, JsonObject detail, int minutes, JsonArray rows, Request request) {
        String projectId = Seed.text(detail, "project_id").isEmpty() ? Seed.text(card, "project_id") : Seed.text(detail, "project_id");
        if (!project.equals(projectId) || minutes <= 0) {
            return;
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"detail_id", "user_id", "cost_code_id", "clock_in_time", "clock_out_time"}) {
            row.addProperty(key, Seed.text(detail, key));
        }
        String day = Seed.text(detail, "clock_in_date").isEmpty() ? Seed.text(card, "clock_in_date") : Seed.text(detail, "clock_in_date");
        row.addProperty("timecard_id", Seed.text(card, "timecard_id"));
        row.addProperty("project_id", projectId);
        row.addProperty("timecard_date", day);
        row.addProperty("clock_in_date", day);
        row.addProperty("clock_in_date_key", day);
        row.addProperty("work_mins", String.valueOf(minutes));
        row.addProperty("total_mins", String.valueOf(minutes));
        row.addProperty("ot_hours", "0");
        JsonObject worker = records.find(company, Records.modules().get("directory"), Collections.singletonList(Seed.text(row, "user_id")));
        for (String rate : new String[]{"billing_rate", "burden_rate", "emp_wage"}) {
            row.addProperty(rate, worker == null || Seed.text(worker, rate).isEmpty() ? "0" : Seed.text(worker, rate));
        }
        row.addProperty("timecard_user_rate", "billing_rate");
        nameOf(company, row, "user_id", "directory", "display_name", "employee_name");
        nameOf(company, row, "cost_code_id", "cost_code", "csi_name", "cost_code_name");
        nameOf(company, row, "cost_code_id", "cost_code", "csi_code", "csi_code");
        boolean billed = false;
        for (JsonElement item : figures.of(company, "invoice_item", "reference_primary_id", Seed.text(row, "detail_id"))) {
            billed |= "1".equals(Seed.text(item.getAsJsonObject(), "is_tm_item"));
        }
        row.addProperty("total_billed", billed ? "100" : "0");
        if (inDates(row, Records.modules().get("timecard"), request)) {
            rows.add(row);
        }
    }

    /** The time card that holds the detail (a history detail or a crew sheet's row) of this detail_id; null when none does. */
    private JsonObject timecardOf(String company, String detailId) {
        for (JsonObject card : records.snapshot(company, Records.modules().get("timecard"))) {
            for (String list : new String[]{"history", "items"}) {
                for (JsonElement detail : !detailId.isEmpty() && card.has(list) && card.get(list).isJsonArray() ? card.getAsJsonArray(list) : new JsonArray()) {
                    if (detail.isJsonObject() && detailId.equals(Seed.text(detail.getAsJsonObject(), "detail_id"))) {
                        return card;
                    }
                }
            }
        }
        return null;
    }

    /** The time of a day (the company's format) and a clock time ("hh:mm a"), in ms; 0 when either can't be read. */
    private long clockedAt(String day, String time) {
        String format = seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy");
        try {
            return new java.text.SimpleDateFormat(format + " h:mm a", java.util.Locale.US).parse(day + " " + time).getTime();
        } catch (java.text.ParseException unread) {
            return 0;
        }
    }

    /**
     * The items of the purchase orders, bills and change orders chosen (selected_items[po_|bill_|co_<module id>][])
     * added to the invoice, each naming its source (reference_primary_id); answered by kind and source id.
     */
    private JsonObject timeMaterialItems(Request request) {
        String company = company(request);
        Module invoices = Records.modules().get("invoice");
        JsonObject invoice = records.find(company, invoices, Collections.singletonList(String.valueOf(request.get("invoice_id"))));
        if (invoice == null) {
            return envelope("0", "Invoice not found.", null);
        }
        JsonObject data = new JsonObject();
        String[][] kinds = {{"po_", "purchase_order", "purchase_order"}, {"bill_", "bill", "bills"}, {"co_", "change_order", "change_order"}};
        for (Map.Entry<String, List<String>> field : request.form.entrySet()) {
            for (String[] kind : kinds) {
                if (!field.getKey().startsWith("selected_items[" + kind[0])) {
                    continue;
                }
                String moduleId = field.getKey().substring(("selected_items[" + kind[0]).length()).replace("][]", "");
                JsonObject byRecord = data.has(kind[2]) ? data.getAsJsonObject(kind[2]) : new JsonObject();
                for (String id : field.getValue()) {
                    JsonArray added = new JsonArray();
                    for (JsonObject item : records.snapshot(company, Records.modules().get(kind[1] + "_item"))) {
                        if (Seed.text(item, kind[1] + "_id").equals(id)) {
                            item.remove("item_id");
                            item.addProperty("invoice_id", Seed.text(invoice, "invoice_id"));
                            item.addProperty("reference_primary_id", id);
                            item.addProperty("reference_module_id", moduleId);
                            item.addProperty("is_tm_item", "1");
                            added.add(records.add(company, Records.modules().get("invoice_item"), item));
                        }
                    }
                    byRecord.add(id, added);
                }
                data.add(kind[2], byRecord);
            }
        }
        if (data.size() == 0) {
            return envelope("0", "No items chosen.", null);
        }
        return envelope("1", "Items added.", data);
    }

    /** A new estimate for the lead, as its customer: the lead's company (else name) as title; its id stands beside the data too. */
    private JsonObject estimateOfLead(Request request) {
        Module directory = Records.modules().get("directory");
        JsonObject lead = records.find(company(request), directory, Collections.singletonList(String.valueOf(request.get("lead_id"))));
        if (lead == null) {
            return envelope("0", "Lead not found.", null);
        }
        JsonObject named = names(directory, records.copyOf(lead));
        JsonObject fields = new JsonObject();
        fields.addProperty("title", Seed.text(named, "company_name").isEmpty() ? Seed.text(named, "display_name") : Seed.text(named, "company_name"));
        fields.addProperty("customer_id", Seed.text(named, "user_id"));
        fields.addProperty("customer_name", Seed.text(named, "display_name"));
        fields.addProperty("customer_email", Seed.text(named, "email"));
        fields.addProperty("lead_id", Seed.text(named, "user_id"));
        JsonObject estimate = records.add(company(request), Records.modules().get("estimate"), anew(request, Records.modules().get("estimate"), fields));
        JsonObject reply = envelope("1", "Estimate generated.", estimate);
        reply.addProperty("estimate_id", Seed.text(estimate, "estimate_id"));
        return reply;
    }

    // ---- dashboard ----

    private JsonObject dashboard(Request request) {
        String company = company(request);
        if (!seed.isPaid(company)) {
            JsonObject expired = envelope("0", "Your company's subscription has ended.", null);
            expired.addProperty("subscription_flag", "0");
            return expired;
        }
        JsonObject data = new JsonObject();
        data.addProperty("admin_message", "");
        data.addProperty("company_note", companyNotes.getOrDefault(company, ""));
        data.addProperty("login_screen_message", "");
        data.addProperty("has_my_timecard_rights", "1");
        data.addProperty("is_weather_widget_show", "0");
        data.addProperty("is_corporate_note_widget_show", "1");
        data.addProperty("weather_summary_flag", "0");
        data.addProperty("weather_summary", "");
        data.addProperty("popup_release_notes", "0");
        data.addProperty("popup_schedule_training", "0");
        data.addProperty("dashboard_shortcuts", shortcuts.getOrDefault(company + "|" + userId(request), ""));
        data.addProperty("global_search_flag", "1");
        // the caller's card still running, which the dashboard's card shows
        data.add("running_timecard", runningCard(request));
        JsonArray widgets = new JsonArray();
        for (JsonElement e : widgets(request)) {
            JsonObject widget = e.getAsJsonObject();
            if ("0".equals(Seed.text(widget, "module_checked"))) {
                continue;
            }
            if (!widget.has("type")) {
                widget.addProperty("type", "");
            }
            JsonObject columns = widget.getAsJsonObject("fields");
            JsonArray keys = new JsonArray();
            for (String key : columns.keySet()) {
                keys.add(key);
            }
            widget.add("keys", keys);
            Module source = Records.modules().get(Seed.text(widget, "source"));
            JsonArray rows = new JsonArray();
            if ("todo_task".equals(Seed.text(widget, "source"))) {
                // the caller's open checklist tasks: those not ticked of the to-dos assigned to the caller, newest first
                List<JsonObject> todos = records.snapshot(company, Records.modules().get("todo"));
                Collections.reverse(todos);
                for (JsonObject todo : todos) {
                    JsonArray sections = todo.has("sections") && todo.get("sections").isJsonArray() ? todo.getAsJsonArray("sections") : new JsonArray();
                    boolean mine = false;
                    for (String assignee : members(todo, "assigned_to")) {
                        mine |= assignee.split("\\|")[0].equals(userId(request));
                    }
                    for (JsonElement section : mine ? sections : new JsonArray()) {
                        for (JsonElement task : section.getAsJsonObject().getAsJsonArray("tasks")) {
                            if (!"1".equals(Seed.text(task.getAsJsonObject(), "status")) && rows.size() < 10) {
                                JsonObject row = task.getAsJsonObject().deepCopy();
                                row.addProperty("todo_id", Seed.text(todo, "todo_id"));
                                row.addProperty("task_name", Seed.text(todo, "task_name"));
                                rows.add(row);
                            }
                        }
                    }
                }
            }
            widget.remove("source");
            rows.addAll(figures.widget(company, Seed.text(widget, "widget_key"), Seed.text(seed.settings(caller(request)), "currency")));
            if (source != null) {
                List<JsonObject> all = records.snapshot(company, source);
                for (int i = all.size() - 1; i >= 0 && rows.size() < 10; i--) {
                    JsonObject row = all.get(i);
                    for (String key : columns.keySet()) {
                        if (!row.has(key)) {
                            row.addProperty(key, "");
                        }
                    }
                    rows.add(row);
                }
            }
            widget.add("data", rows);
            widgets.add(widget);
        }
        data.add("modules", widgets);
        JsonObject reply = envelope("1", "", data);
        reply.addProperty("show_offline_timecard", showOfflineTimecard(caller(request)));
        reply.addProperty("company_date_format", seed.dateFormat());
        reply.addProperty("is_old_version", "0");
        reply.add("global_project", globalProject(request));
        return reply;
    }

    /**
     * The seed's dashboard widgets of the modules the caller has (widget_id: the place in the seed,
     * from 1), each with module_checked: the widgets the user saved, in that order, then the others;
     * with nothing saved, those the seed does not mark "checked": "0".
     */
    private JsonArray widgets(Request request) {
        JsonObject user = caller(request);
        List<String> saved = widgetOrders.get(company(request) + "|" + userId(request));
        List<JsonObject> shown = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        JsonArray all = seed.dashboardWidgets();
        for (int i = 0; i < all.size(); i++) {
            JsonObject widget = all.get(i).getAsJsonObject();
            JsonObject module = user == null ? null : seed.module(user, Seed.text(widget, "module_key"));
            if (module == null) {
                continue;
            }
            widget.addProperty("widget_id", String.valueOf(i + 1));
            widget.addProperty("module_id", Seed.text(module, "module_id"));
            widget.addProperty("module_name", Seed.text(module, "module_name"));
            widget.addProperty("name", Seed.text(widget, "header"));
            widget.addProperty("can_change_sort_order", "1");
            widget.addProperty("fields_name", String.join(", ", widget.getAsJsonObject("fields").keySet().stream()
                    .map(key -> Seed.text(widget.getAsJsonObject("fields"), key)).toArray(String[]::new)));
            boolean checked = saved == null ? !"0".equals(Seed.text(widget, "checked")) : saved.contains(String.valueOf(i + 1));
            widget.remove("checked");
            widget.addProperty("module_checked", checked ? "1" : "0");
            (checked ? shown : others).add(widget);
        }
        if (saved != null) {
            shown.sort(java.util.Comparator.comparingInt(widget -> saved.indexOf(Seed.text(widget, "widget_id"))));
        }
        JsonArray widgets = new JsonArray();
        shown.forEach(widgets::add);
        others.forEach(widgets::add);
        return widgets;
    }

    /** The widgets sent as modules[] ({widget_id, sort_order}), in that order, are the ones the user shows. */
    private void saveWidgets(Request request) {
        List<JsonObject> sent = new ArrayList<>();
        JsonObject fields = fields(request);
        for (JsonElement widget : fields.has("modules[]") ? fields.getAsJsonArray("modules[]") : new JsonArray()) {
            if (widget.isJsonObject()) {
                sent.add(widget.getAsJsonObject());
            }
        }
        sent.sort(java.util.Comparator.comparingInt(widget -> number(Seed.text(widget, "sort_order"))));
        List<String> order = new ArrayList<>();
        sent.forEach(widget -> order.add(Seed.text(widget, "widget_id")));
        widgetOrders.put(company(request) + "|" + userId(request), order);
    }

    /** "1" when the company lets its employees keep time cards while offline (the app keeps it as a preference). */
    private String showOfflineTimecard(JsonObject user) {
        return user != null && "1".equals(Seed.text(seed.settings(user), "show_offline_timecard")) ? "1" : "0";
    }

    /** The caller's global project: its id, name and view_in_timecard, or empty texts when none. */
    private JsonObject globalProject(Request request) {
        String company = company(request);
        String id = globalProjects.get(company + "|" + userId(request));
        JsonObject project = id == null ? null
                : records.find(company, Records.modules().get("project"), Collections.singletonList(id));
        JsonObject global = new JsonObject();
        global.addProperty("project_id", project == null ? "" : Seed.text(project, "id"));
        global.addProperty("project_name", project == null ? "" : Seed.text(project, "project_name"));
        global.addProperty("view_in_timecard", project == null ? "" : Seed.text(project, "view_in_timecard"));
        return global;
    }

    private JsonObject moduleDashboard(Request request) {
        JsonObject user = caller(request);
        JsonObject module = user == null ? null : seed.module(user, request.get("module_id"));
        JsonObject setting = module == null ? new JsonObject() : module.getAsJsonObject("module_setting");
        if (module != null && setting != null) {
            // the module's settings as the company's admin changed them
            JsonObject settings = seed.settings(user);
            for (String name : new ArrayList<>(setting.keySet())) {
                if (settings.has(name)) {
                    setting.add(name, settings.get(name).deepCopy());
                }
            }
        }
        JsonObject reply = envelope("1", "", new JsonObject());
        reply.add("module_setting", setting);
        reply.addProperty("company_date_format", seed.dateFormat());
        return reply;
    }

    private JsonObject saveModuleFilter(Request request) {
        JsonObject saved = fields(request);
        String filter = request.get("filter");
        if (filter != null) {
            try {
                saved.add("filter", JsonParser.parseString(filter));
            } catch (RuntimeException e) {
                saved.addProperty("filter", filter);
            }
        }
        moduleFilters.put(company(request) + "|" + userId(request) + "|" + request.get("module_id"), saved);
        return envelope("1", "Filter saved.", saved);
    }

    /** The records of the drawer's modules with a text field holding q: one group a module, rows [id, text]. */
    private JsonObject globalSearch(Request request) {
        String q = request.get("q") == null ? "" : request.get("q").trim().toLowerCase();
        JsonArray groups = new JsonArray();
        for (Module module : Records.modules().values()) {
            if (q.isEmpty() || module.moduleKeys.length == 0) {
                continue;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject record : records.snapshot(company(request), module)) {
                for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                    if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().toLowerCase().contains(q)) {
                        JsonArray row = new JsonArray();
                        row.add(Seed.text(record, module.idKeys[0]));
                        row.add(field.getValue().getAsString());
                        rows.add(row);
                        break;
                    }
                }
            }
            if (rows.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("module_name", module.label());
                group.addProperty("module_key", module.moduleKeys[0]);
                group.add("module_columns_name", JsonParser.parseString("[\"ID\",\"Name\"]"));
                group.add("module_columns_key", JsonParser.parseString("[\"id\",\"name\"]"));
                group.add("module_data", rows);
                groups.add(group);
            }
        }
        return envelope("1", "", groups);
    }

    private JsonObject moduleFilter(Request request) {
        JsonObject saved = moduleFilters.get(company(request) + "|" + userId(request) + "|" + request.get("module_id"));
        return envelope("1", "", saved);
    }

    private JsonObject associatedAccounts(Request request) {
        String email = tokens.userOfAuthToken(request.get("auth_token"));
        JsonObject reply = envelope("1", "", null);
        // A user's linked accounts (seed "linked_accounts": their e-mails) turn switching on for them.
        JsonObject current = seed.user(email);
        String linked = Seed.text(current, "linked_accounts");
        reply.addProperty("company_switch", linked.isEmpty() ? Seed.text(seed.appInfo(), "company_switch") : "1");
        JsonArray accounts = new JsonArray();
        if (email != null) {
            for (JsonObject user : seed.users()) {
                boolean other = !Seed.email(user).equals(email) && linked.contains("\"" + Seed.email(user) + "\"");
                if (Seed.email(user).equals(email) || other) {
                    JsonObject account = new JsonObject();
                    for (String key : new String[]{"user_id", "company_id", "company_name", "email", "display_name", "username"}) {
                        account.addProperty(key, Seed.text(user, key));
                    }
                    account.addProperty("auth_token", other ? tokens.newAuthToken(Seed.email(user)) : request.get("auth_token"));
                    accounts.add(account);
                }
            }
        }
        reply.add("associate_emails", accounts);
        return reply;
    }

    // ---- login ----

    private static boolean isLoginOp(String op, Request request) {
        if (op.equals("login_user_using_email") || op.equals("login_user_auth")) {
            return false;
        }
        return op.equals("login") || op.startsWith("login_user") || op.contains("auto_login")
                || request.get("is_manual") != null && request.get("auth_token") != null;
    }

    /** The LoginUserData payload for the user named by password, auth token, access token or code. */
    JsonObject login(Request request) {
        JsonObject user = null;
        String authToken = request.get("auth_token");
        String password = request.get("password");
        if (password != null) {
            JsonObject named = seed.user(request.first("email", "username"));
            if (!seed.passwordMatches(named, password)) {
                return envelope("0", "The username or password you entered is incorrect.", null);
            }
            user = named;
            authToken = null;
        } else if (tokens.userOfAuthToken(authToken) != null) {
            user = seed.user(tokens.userOfAuthToken(authToken));
        } else if (tokens.userOfAccessToken(request.get("access_token")) != null) {
            user = seed.user(tokens.userOfAccessToken(request.get("access_token")));
            authToken = null;
        } else if (tokens.userOfRefreshToken(request.get("refresh_token")) != null) {
            user = seed.user(tokens.userOfRefreshToken(request.get("refresh_token")));
            authToken = null;
        } else if (request.get("code") != null && request.get("otp_token") != null) {
            user = userOfCode(request.get("otp_token"), request.get("code"));
            authToken = null;
        } else if (tokens.userOfBearer(request.header("Authorization")) != null) {
            user = seed.user(tokens.userOfBearer(request.header("Authorization")));
            authToken = null;
        }
        if (user == null) {
            return envelope("0", "Your session has expired. Please log in again.", null);
        }
        if (authToken == null) {
            authToken = tokens.newAuthToken(Seed.email(user));
        }
        JsonObject payload = seed.loginPayload(user, records.ownEntry(user), authToken);
        payload.addProperty("show_offline_timecard", showOfflineTimecard(user));
        if (Seed.text(payload, "suggestion_url").isEmpty() && request.header("Host") != null) {
            // The suggestion board is served here too, under the host the app called.
            payload.addProperty("suggestion_url", "http://" + request.header("Host") + "/suggestions/");
        }
        return payload;
    }

    /** The user whose one-time token this is, when the code is the one sent with it. */
    JsonObject userOfCode(String token, String code) {
        String email = tokens.userOfOneTimeToken(token);
        JsonObject user = seed.user(email);
        if (user == null || code == null) {
            return null;
        }
        String expected = Seed.text(user, "otp").isEmpty() ? tokens.codeOf(token) : Seed.text(user, "otp");
        return code.trim().equals(expected) ? user : null;
    }

    /** A one-time token for the user's second step, with the code "sent" (printed, or the seed's otp). */
    String startSecondStep(JsonObject user) {
        String code = Seed.text(user, "otp").isEmpty() ? tokens.newCode() : Seed.text(user, "otp");
        String token = tokens.newOneTimeToken(Seed.email(user), code);
        System.out.println("[stand-in server] verification code for " + Seed.email(user) + ": " + code);
        return token;
    }

    static String mask(String email) {
        int at = email.indexOf('@');
        if (at <= 1) {
            return email;
        }
        return email.charAt(0) + "****" + email.substring(at);
    }

    private JsonObject identification(Request request) {
        JsonObject user = seed.user(request.first("email", "username"));
        if (!seed.passwordMatches(user, request.get("password"))) {
            return envelope("0", "The username or password you entered is incorrect.", null);
        }
        JsonObject data = new JsonObject();
        String twoFactor = Seed.text(user, "login_2fa");
        data.addProperty("login_2fa", twoFactor);
        data.addProperty("is_password_change_needed", "0");
        data.addProperty("final_origin", "email");
        data.addProperty("mask_email", mask(Seed.email(user)));
        data.addProperty("mask_cell", "");
        if ("2".equals(twoFactor)) {
            data.addProperty("en_token", startSecondStep(user));
        } else {
            data.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
        }
        JsonObject reply = envelope("1", "", data.deepCopy());
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            reply.add(field.getKey(), field.getValue());
        }
        return reply;
    }

    private JsonObject identificationSelection(Request request) {
        JsonObject user = seed.user(tokens.userOfOneTimeToken(request.get("otp_token")));
        if (user == null) {
            return envelope("0", "Your session has expired. Please log in again.", null);
        }
        return envelope("1", "A verification code has been sent to " + mask(Seed.email(user)) + ".", null);
    }

    private JsonObject verifyCode(Request request) {
        JsonObject user = userOfCode(request.get("otp_token"), request.get("code"));
        if (user == null) {
            return envelope("0", "The code you entered is not valid.", null);
        }
        JsonObject reply = envelope("1", "Verified.", null);
        reply.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
        reply.addProperty("is_password_change_needed", "0");
        return reply;
    }

    private JsonObject loginLink(Request request) {
        JsonObject user = seed.user(request.first("email", "username"));
        if (user == null) {
            return envelope("0", "No account uses this e-mail address.", null);
        }
        startSecondStep(user);
        return envelope("1", "A login link has been sent to " + mask(Seed.email(user)) + ".", null);
    }

    // ---- helpers ----

    /** The posted fields as a record: single values as text, name[] fields as arrays under the same name. */
    static JsonObject fields(Request request) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, List<String>> field : request.form.entrySet()) {
            String name = field.getKey();
            if (TRANSPORT.contains(name)) {
                continue;
            }
            List<String> values = field.getValue();
            if (name.endsWith("[]")) {
                JsonArray array = new JsonArray();
                for (String v : values) {
                    array.add(jsonOrText(v));
                }
                fields.add(name, array);
            } else {
                fields.addProperty(name, values.isEmpty() ? "" : values.get(values.size() - 1));
            }
        }
        if (request.form.isEmpty() && request.json != null) {
            for (Map.Entry<String, JsonElement> member : request.json.entrySet()) {
                if (!TRANSPORT.contains(member.getKey())) {
                    fields.add(member.getKey(), member.getValue().deepCopy());
                }
            }
        }
        return fields;
    }

    private static JsonElement jsonOrText(String v) {
        String t = v.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text after all
            }
        }
        return new com.google.gson.JsonPrimitive(v);
    }

    static String company(Request request) {
        String c = request.first("company_id", "c");
        return c == null ? "" : c;
    }

    static String userId(Request request) {
        String u = request.first("user_id", "u");
        return u == null ? "" : u;
    }

    /** The caller's company settings, none for an unknown caller. */
    private JsonObject settings(Request request) {
        return caller(request) == null ? new JsonObject() : seed.settings(caller(request));
    }

    private JsonObject caller(Request request) {
        JsonObject user = seed.userById(userId(request));
        if (user == null) {
            String email = tokens.userOfBearer(request.header("Authorization"));
            user = seed.user(email);
        }
        return user;
    }

    private static Set<String> valuesOf(Request request, String name) {
        Set<String> values = new HashSet<>();
        List<String> list = request.form.get(name);
        if (list != null) {
            for (String v : list) {
                values.addAll(split(v));
            }
        }
        return values;
    }

    private static Set<String> split(String v) {
        Set<String> parts = new HashSet<>();
        if (v != null) {
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {"success": "1"|"0", "message": .., "data": ..}; data left out when null. */
    static JsonObject envelope(String success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
