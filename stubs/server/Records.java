// Stand-in for the app maker's database behind service.php: not rebuilt; records kept in memory per
// company and module, as the add_/update_ ops post them, each with the id key its module's models
// read (project "id", daily log "log_id", directory "user_id", ...). The op -> module table is here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Records {

    enum Action { ADD, UPDATE, LIST, DETAIL, DELETE, ARCHIVE, COPY, OTHER }

    /** A kind of record: its id keys (the first is the primary), the request keys naming a record, the drawer keys. */
    static final class Module {
        final String name;
        final String[] idKeys;
        final String[] requestKeys;
        final String[] moduleKeys;
        /** get_<x>_detail answers a one-element list rather than the record (calendar events). */
        boolean detailAsList;

        Module(String name, String[] idKeys, String[] requestKeys, String[] moduleKeys) {
            this.name = name;
            this.idKeys = idKeys;
            this.requestKeys = requestKeys;
            this.moduleKeys = moduleKeys;
        }

        String label() {
            String s = name.replace('_', ' ');
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
    }

    /** What an op does to which module. */
    static final class Op {
        final Action action;
        final Module module;

        Op(Action action, Module module) {
            this.action = action;
            this.module = module;
        }
    }

    /** The modules whose items are numbered within their order (order_item_no). */
    private static final List<String> ORDER_ITEMS = Arrays.asList("change_order_item", "work_order_item");

    private static final Map<String, Module> BY_NOUN = new ConcurrentHashMap<>();
    private static final Map<String, Module> BY_MODULE_KEY = new HashMap<>();
    private static final Map<String, Module> BY_NAME = new LinkedHashMap<>();

    private static String[] a(String... s) {
        return s;
    }

    private static Module def(String name, String[] idKeys, String[] requestKeys, String[] moduleKeys, String... nouns) {
        Module m = new Module(name, idKeys, requestKeys, moduleKeys);
        BY_NAME.put(name, m);
        BY_NOUN.put(name, m);
        BY_NOUN.put(name + "s", m);
        for (String noun : nouns) {
            BY_NOUN.put(noun, m);
        }
        for (String key : moduleKeys) {
            BY_MODULE_KEY.put(key, m);
        }
        return m;
    }

    private static Module def(String name, String idKey, String[] moduleKeys, String... nouns) {
        return def(name, a(idKey), a(idKey), moduleKeys, nouns);
    }

    static {
        // A project's "project_id" field is its own number shown to the user; requests name the
        // record by its "id" under either key.
        def("project", a("id"), a("id", "project_id"), a("projects", "opportunities"),
                "projects_forms", "project_to_add_files");
        // A daily log is copied by its "daily_log_id".
        def("daily_log", a("log_id"), a("log_id", "daily_log_id"), a("daily_logs"), "daily_log_weather");
        def("todo", "todo_id", a("todos"), "todo_list", "todo_task_list");
        // A directory entry is a user: "user_id" in the models, "directory_id" in requests (whose
        // own user_id is the caller).
        def("directory", a("user_id", "directory_id"), a("directory_id"),
                a("directories", "employees", "customers", "contractors", "vendors", "misc_contacts", "leads"),
                "directories", "directories_global", "directories_forms", "directory_fields");
        def("estimate", "estimate_id", a("estimates"));
        def("invoice", "invoice_id", a("invoice_merge", "invoices"));
        // A crew sheet is a card of its own kind (type "crew_sheet"), updated by its timecard_id.
        def("timecard", "timecard_id", a("time_cards", "crew_card"),
                "crew_timecard", "employee_timecard", "offline_timecard", "timecard_tags", "crew_sheet");
        def("service_ticket", "service_ticket_id", a("service_tickets"));
        // The company's cost codes (a code_id each) and tag categories (a tag_id each) a time card picks from.
        def("cost_code", "code_id", a(), "cost_codes_no_moduleid");
        def("tag_category", "tag_id", a(), "tag_categories");
        // The company's invoice terms (a term_id each, the key the screens count days from) and services (a service_id each).
        def("invoice_term", "term_id", a());
        def("scope_service", "service_id", a());
        def("topic_service", "service_id", a());
        def("change_order", "change_order_id", a("change_orders"));
        def("work_order", "work_order_id", a("work_orders"));
        def("purchase_order", "purchase_order_id", a("purchase_orders"));
        def("bill", "bill_id", a("bills"));
        def("payment", "payment_id", a("payments"), "invoice_payments");
        // A bill's own payments (add_bill_payment), listed by get_bill_payments, deleted by delete_bill_payment_item.
        def("bill_payment", "payment_id", a(), "bill_payment_item");
        def("expense", "expense_id", a("expenses"), "project_expense", "project_expenses");
        def("inspection", "inspection_id", a("inspections"), "inspections_list");
        def("incident", "incident_id", a("incidents"), "incidents_list", "incidents_employee_writeup");
        // An incident's OSHA events, named by their event_id.
        def("osha_event", "event_id", a());
        def("employee_writeup", "writeup_id", a("employee_writeups"), "employee_writeups_list");
        def("punchlist", "punchlist_id", a("punchlists"), "punchlists_list");
        def("punchlist_item", "item_id", a());
        // An e-mailed PDF or message (a pdf_* op or send_custom_email with action "send"), as the stand-in keeps it.
        def("sent_email", "email_id", a());
        // A chat message (the chat scripts' send), deleted by delete_chat with its message_id.
        def("chat", a("m_id"), a("message_id"), a());
        // A notice sent about a record (send_notification_*, send_rfi_request), as the stand-in keeps it.
        def("sent_notification", "notification_id", a());
        // A bug report sent from the drawer's Submit a Bug (submit_bug).
        def("bug_report", "bug_id", a());
        def("project_note", "note_id", a("notes"), "project_note_list");
        def("safety_meeting", "meeting_id",
                a("safety_meetings", "safety_meetings_group", "safety_meetings_individual", "scheduled_future_meeting"),
                "safety_meetings_list", "safety_meeting_status");
        def("safety_topic", "topic_id", a());
        def("correspondence", "correspondence_id", a("correspondences"));
        def("submittal", "submittal_id", a("submittals"), "submittals_list");
        def("sub_contract", "sub_contract_id", a("sub_contracts"));
        def("project_permit", "permit_id", a("project_permits"));
        def("vehicle_log", "log_id", a("vehicle_logs"), "vehicle_logs_list");
        def("equipment_log", "log_id", a("equipment_logs"), "equipment_logs_list");
        // Filled-in forms and checklists: listed by get_company_checklists; deleted by checklist_id.
        def("checklist_form", a("form_id", "checklist_id"), a("form_id", "checklist_id"), a("forms_checklist"),
                "company_checklists", "company_checklist");
        // The company's form templates: listed by get_company_forms; add_form_to_favorite marks one by its form_id.
        def("company_form", "form_id", a(), "form_to_favorite");
        // A calendar event's "id" is its event_id (the screens edit and delete it by "id").
        def("calendar_event", a("event_id", "id"), a("event_id"), a("corporate_calendar"),
                "calendar_events_5_3_14", "schedule_calendar_events").detailAsList = true;
        def("material", "material_id", a("materials"));
        def("equipment", "equipment_id", a("equipments"), "equipments_forms");
        def("other_item", "other_item_id", a("other_items"));
        def("labor", "labor_id", a("labors"));
        def("sub_contractor", "contractor_id", a("sub_contractors"));
        def("mleso_group", "group_id", a("groups"));
        def("vehicle", "vehicle_id", a(), "vehicles_forms");
        // A file is updated by its "file_id".
        def("file", a("image_id"), a("image_id", "file_id"), a("files"), "aws_files", "record_aws_files", "all_files_for_module", "module_files");
        def("project_folder", "folder_id", a());
        // A project's budget (SOV) items, saved as items[] and named by their item_id.
        def("project_budget_item", "item_id", a());
        // An estimate's sections, named by their section_id.
        def("estimate_section", "section_id", a());
        // A schedule's tasks: the schedule names one by its task_id.
        def("schedule_task", a("schedule_task_id"), a("schedule_task_id", "task_id"), a(), "schedule_task_node");
        // A device's push token (update_device_token), kept under its token_id.
        def("device_token", "token_id", a());
        // A record's note is edited by its "common_note_id".
        def("common_note", a("note_id", "common_note_id"), a("note_id", "common_note_id"), a());
        def("lead_activity", "lead_activity_id", a());
        // A directory entry's additional contacts, added under its directory_id.
        def("additional_contact", "contact_id", a());
        def("employee_certificate", "certificate_id", a());
        // An estimate's sections (its items name them by section_id).
        def("estimate_section", "section_id", a());
        // A project's schedule of values: its budget items, saved as items[] by update_project_budget_item.
        def("project_budget_item", "item_id", a());
        // Licences and policies are added with "data_id" and deleted with "item_id".
        def("directory_license", a("data_id", "item_id"), a("data_id", "item_id"), a(), "directory_insurance_license");
        for (String parent : a("estimate", "invoice", "change_order", "bill", "purchase_order", "work_order",
                "service_ticket", "sub_contract", "submittal")) {
            def(parent + "_item", "item_id", a());
        }
    }

    /** Every module, for the report of the table. */
    static Map<String, Module> modules() {
        return BY_NAME;
    }

    static Module byModuleKey(String key) {
        return key == null ? null : BY_MODULE_KEY.get(key);
    }

    /**
     * What the op does: add_/update_/delete_/archive_/copy_ <noun>, get_<noun>_detail, get_<noun>(s)
     * (or _list); the noun names a module of the table, else a module of its own whose id key is
     * <noun>_id. Ops of other forms (send_, pdf_, generate_, ...) are OTHER.
     */
    static Op classify(String op) {
        int cut = op.indexOf('_');
        if (cut < 0) {
            return new Op(Action.OTHER, null);
        }
        String verb = op.substring(0, cut);
        String noun = op.substring(cut + 1);
        switch (verb) {
            case "add":
                return new Op(Action.ADD, module(noun));
            case "update":
                return new Op(Action.UPDATE, module(noun));
            case "delete":
                return new Op(Action.DELETE, module(noun));
            case "archive":
                return new Op(Action.ARCHIVE, module(noun));
            case "copy":
                // copy_x_to_y and copy_x_from_y convert; only a plain copy_<module> duplicates.
                Module known = BY_NOUN.get(noun);
                return known != null ? new Op(Action.COPY, known) : new Op(Action.OTHER, null);
            case "get":
                for (String suffix : a("_detail_limited_fields", "_detail")) {
                    if (noun.endsWith(suffix)) {
                        return new Op(Action.DETAIL, module(noun.substring(0, noun.length() - suffix.length())));
                    }
                }
                // get_file_details is a detail; get_tax_details and the like are lists of their own.
                Module detailed = noun.endsWith("_details") ? BY_NOUN.get(noun.substring(0, noun.length() - "_details".length())) : null;
                if (inTable(detailed)) {
                    return new Op(Action.DETAIL, detailed);
                }
                if (noun.endsWith("_list") && !BY_NOUN.containsKey(noun)) {
                    noun = noun.substring(0, noun.length() - "_list".length());
                }
                return new Op(Action.LIST, module(noun));
            default:
                return new Op(Action.OTHER, null);
        }
    }

    private static Module module(String noun) {
        Module m = BY_NOUN.get(noun);
        if (m != null) {
            return m;
        }
        String name = noun;
        if (noun.endsWith("ies")) {
            name = noun.substring(0, noun.length() - 3) + "y";
        } else if (noun.endsWith("s") && !noun.endsWith("ss") && !noun.endsWith("us")) {
            name = noun.substring(0, noun.length() - 1);
        }
        m = BY_NOUN.get(name);
        if (m != null) {
            return m;
        }
        m = new Module(name, a(name + "_id"), a(name + "_id"), a());
        Module earlier = BY_NOUN.putIfAbsent(name, m);
        m = earlier != null ? earlier : m;
        BY_NOUN.putIfAbsent(noun, m);
        return m;
    }

    /** Module is known to the table (not made up from an op's noun). */
    static boolean inTable(Module m) {
        return m != null && BY_NAME.get(m.name) == m;
    }

    // ---- the store ----

    private final Seed seed;
    /** company id -> module name -> records in the order added. */
    private final Map<String, Map<String, List<JsonObject>>> companies = new HashMap<>();
    private final AtomicLong nextId;

    Records(Seed seed) {
        this.seed = seed;
        long max = 1000;
        for (JsonObject user : seed.users()) {
            max = Math.max(max, number(Seed.text(user, "user_id")) + 1000);
            max = Math.max(max, number(Seed.text(user, "company_id")) + 1000);
        }
        nextId = new AtomicLong(max);
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized void clear() {
        companies.clear();
    }

    String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    /** The live list of one module of one company; the company's own users start its directory. */
    synchronized List<JsonObject> list(String company, Module module) {
        Map<String, List<JsonObject>> modules = companies.get(company);
        if (modules == null) {
            modules = new HashMap<>();
            companies.put(company, modules);
            List<JsonObject> directory = new ArrayList<>();
            for (JsonObject user : seed.users()) {
                if (Seed.text(user, "company_id").equals(company)) {
                    JsonObject entry = seed.publicUser(user);
                    entry.addProperty("directory_id", Seed.text(user, "user_id"));
                    if (!entry.has("type")) {
                        entry.addProperty("type", "2");
                    }
                    entry.addProperty("is_deleted", "0");
                    directory.add(entry);
                }
            }
            modules.put("directory", directory);
            // The company's own lists (project types, ...), as the seed gives them.
            List<JsonObject> custom = new ArrayList<>();
            for (JsonObject item : seed.customData()) {
                item.addProperty("custom_data_id", newId());
                item.addProperty("company_id", company);
                item.addProperty("is_deleted", "0");
                custom.add(item);
            }
            modules.put("custom_data", custom);
            // and its cost codes, vehicles and taxes, under the seed's ids
            for (Map.Entry<String, JsonElement> seeded : seed.records().entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : seeded.getValue().getAsJsonArray()) {
                    if (!row.getAsJsonObject().has("company_id")) {
                        // a form of the maker's library keeps its company_id "0"
                        row.getAsJsonObject().addProperty("company_id", company);
                    }
                    row.getAsJsonObject().addProperty("is_deleted", "0");
                    rows.add(row.getAsJsonObject());
                }
                modules.put(seeded.getKey(), rows);
            }
        }
        return modules.computeIfAbsent(module.name, k -> new ArrayList<>());
    }

    /** A new record of the fields given, its id keys set to a new id (never taken from the fields); returns a copy. */
    synchronized JsonObject add(String company, Module module, JsonObject fields) {
        JsonObject record = fields.deepCopy();
        String id = newId();
        for (String key : module.idKeys) {
            record.addProperty(key, id);
        }
        String now = now();
        if (!record.has("date_added")) {
            // the day (the company's date format) and the time ("hh:mm a") the screens show as added
            Date at = new Date();
            record.addProperty("date_added", new SimpleDateFormat(seed.dateFormat().replace("d", "dd").replace("m", "MM").replace("Y", "yyyy")).format(at));
            record.addProperty("time_added", new SimpleDateFormat("hh:mm a", Locale.US).format(at));
        }
        record.addProperty("date_modified", now);
        if (!record.has("is_deleted")) {
            record.addProperty("is_deleted", "0");
        }
        if (company != null && !company.isEmpty()) {
            record.addProperty("company_id", company);
        }
        numberInOrder(company, module, record);
        list(company, module).add(record);
        return record.deepCopy();
    }

    /** A new change order or work order item is its order's next (order_item_no: 1, 2, ...), whatever it was copied from. */
    private void numberInOrder(String company, Module module, JsonObject item) {
        if (!ORDER_ITEMS.contains(module.name)) {
            return;
        }
        String orderKey = module.name.replace("_item", "_id");
        long highest = 0;
        for (JsonObject other : list(company, module)) {
            if (Seed.text(other, orderKey).equals(Seed.text(item, orderKey))) {
                highest = Math.max(highest, number(Seed.text(other, "order_item_no")));
            }
        }
        item.addProperty("order_item_no", String.valueOf(highest + 1));
    }

    /** The record of this module whose id is the first of the ids given that names one; null when none. */
    synchronized JsonObject find(String company, Module module, List<String> ids) {
        for (String id : ids) {
            for (JsonObject record : list(company, module)) {
                for (String key : module.idKeys) {
                    if (id.equals(Seed.text(record, key))) {
                        return record;
                    }
                }
            }
        }
        return null;
    }

    /** A copy of the user's own directory entry (its user_id the seed user's), which My Settings updates; null when none. */
    synchronized JsonObject ownEntry(JsonObject user) {
        JsonObject entry = find(Seed.text(user, "company_id"), modules().get("directory"), Arrays.asList(Seed.text(user, "user_id")));
        return entry == null ? null : entry.deepCopy();
    }

    /** Copies the fields onto the record, leaving its id keys as they are; returns a copy of the result. */
    synchronized JsonObject update(JsonObject record, Module module, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            // an order's item keeps the number it was given
            if (!isIdKey(module, field.getKey()) && !(ORDER_ITEMS.contains(module.name) && "order_item_no".equals(field.getKey()))) {
                record.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        record.addProperty("date_modified", now());
        return record.deepCopy();
    }

    /** A copy of a stored record, taken while no one writes to it. */
    synchronized JsonObject copyOf(JsonObject record) {
        return record.deepCopy();
    }

    synchronized boolean remove(String company, Module module, JsonObject record) {
        return list(company, module).remove(record);
    }

    synchronized JsonObject copy(String company, Module module, JsonObject source) {
        JsonObject fields = source.deepCopy();
        for (String key : module.idKeys) {
            fields.remove(key);
        }
        fields.remove("date_added");
        return add(company, module, fields);
    }

    /** A snapshot of the module's records, safe to filter while others add. */
    synchronized List<JsonObject> snapshot(String company, Module module) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject record : list(company, module)) {
            copy.add(record.deepCopy());
        }
        return copy;
    }

    static boolean isIdKey(Module module, String key) {
        for (String k : module.idKeys) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
