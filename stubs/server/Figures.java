// Stand-in for the figures the app maker's server counts from other records (a record's total from its
// items, what was paid on it, what was billed against orders and the schedule of values, a project's, a
// contact's and the dashboard's amounts): not rebuilt; each is counted from the records stored when a reply
// is made, in cents as the app sends amounts, and only where the app reads it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.Records.Module;

final class Figures {

    /** The modules whose lists and details carry the total counted from their items. */
    private static final java.util.List<String> TOTALED = java.util.Arrays.asList("bill", "purchase_order", "sub_contract",
            "estimate", "change_order", "work_order", "service_ticket", "invoice");

    /** How FormApi shows a record with the names of its ids (its shownNames), set by FormApi. */
    interface Names {
        JsonObject shown(String company, Module module, JsonObject record);
    }

    private final Seed seed;
    private final Records records;
    /** The names a payment's invoice is shown with. */
    Names names = (company, module, record) -> record;

    Figures(Seed seed, Records records) {
        this.seed = seed;
        this.records = records;
    }

    /** An amount as the app sends it (cents, maybe with a fraction); 0 when empty or not a number. */
    static long cents(String sent) {
        try {
            return Math.round(Double.parseDouble(sent.trim()));
        } catch (NumberFormatException notANumber) {
            return 0;
        }
    }

    /** The module's records whose field holds the value. */
    JsonArray of(String company, String module, String field, String value) {
        JsonArray kept = new JsonArray();
        if (!value.isEmpty()) {
            for (JsonObject one : records.snapshot(company, Records.modules().get(module))) {
                if (value.equals(Seed.text(one, field))) {
                    kept.add(one);
                }
            }
        }
        return kept;
    }

    /** A record's items: those it carries, else its module's <module>_item records under its id. */
    JsonArray items(String company, Module module, JsonObject record) {
        if (record.has("items") && record.get("items").isJsonArray() && record.getAsJsonArray("items").size() > 0) {
            return record.getAsJsonArray("items");
        }
        return Records.modules().get(module.name + "_item") == null ? new JsonArray()
                : of(company, module.name + "_item", module.idKeys[0], Seed.text(record, module.idKeys[0]));
    }

    /** The sum of the items' totals (an item without one counts its quantity x unit cost). */
    static long itemsTotal(JsonArray items) {
        long total = 0;
        for (JsonElement e : items) {
            total += itemTotal(e.getAsJsonObject());
        }
        return total;
    }

    /** An item's total (an item without one counts its quantity x unit cost). */
    static long itemTotal(JsonObject item) {
        return Seed.text(item, "total").isEmpty()
                ? Math.round(Double.parseDouble("0" + Seed.text(item, "quantity").replaceAll("[^0-9.]", "")) * cents(Seed.text(item, "unit_cost")))
                : cents(Seed.text(item, "total"));
    }

    /** A record's total: an invoice keeps the total it was saved with (the app sends it), others are counted from their items. */
    long total(String company, Module module, JsonObject record) {
        return "invoice".equals(module.name) && !Seed.text(record, "total").isEmpty() ? cents(Seed.text(record, "total")) : counted(company, module, record);
    }

    /**
     * A record's total as its preview counts it from its items, else the total it was saved with: the items' totals
     * (a sub-contract's before markup; no retainage or optional lines) less a bill's retainage (sc_retainage % of a
     * line), plus the tax rate's share of the taxed lines (apply_global_tax "1"; with a bill's taxable_retainage their
     * retainage too) unless the tax is reversible.
     */
    long counted(String company, Module module, JsonObject record) {
        JsonArray items = items(company, module, record);
        if (items.size() == 0) {
            return cents(Seed.text(record, "total"));
        }
        double total = 0;
        double taxed = 0;
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if ("1".equals(Seed.text(item, "is_retainage_item")) || "1".equals(Seed.text(item, "is_optional_item"))) {
                continue;
            }
            long amount = "sub_contract".equals(module.name) && !Seed.text(item, "no_mu_total").isEmpty()
                    ? cents(Seed.text(item, "no_mu_total")) : itemTotal(item);
            double held = "bill".equals(module.name) ? Math.round(amount * decimal(Seed.text(item, "sc_retainage")) / 100) : 0;
            total += amount - held;
            if ("1".equals(Seed.text(item, "apply_global_tax"))) {
                taxed += amount + ("1".equals(Seed.text(record, "taxable_retainage")) ? held : 0);
            }
        }
        String rate = Seed.text(record, Seed.text(record, "total_tax_rate").isEmpty() ? "tax_rate" : "total_tax_rate");
        String reversible = Seed.text(record, "is_reversible_tax");
        return Math.round(total + (reversible.isEmpty() || "0".equals(reversible) ? taxed * decimal(rate) / 100 : 0));
    }

    /** A number as the app sends it (a rate, a quantity); 0 when empty or not a number. */
    static double decimal(String sent) {
        try {
            return Double.parseDouble(sent.trim());
        } catch (NumberFormatException notANumber) {
            return 0;
        }
    }

    /** What was paid on a bill (its bill payments), an invoice (the payments made against it but failed ones) or a sub-contract (on its bills). */
    long paid(String company, Module module, JsonObject record) {
        String id = Seed.text(record, module.idKeys[0]);
        if ("sub_contract".equals(module.name)) {
            long paid = 0;
            for (JsonElement bill : of(company, "bill", "sub_contract_id", id)) {
                paid += paid(company, Records.modules().get("bill"), bill.getAsJsonObject());
            }
            return paid;
        }
        JsonArray payments = "bill".equals(module.name) ? of(company, "bill_payment", "bill_id", id)
                : "invoice".equals(module.name) ? of(company, "payment", "invoice_id", id) : new JsonArray();
        long paid = 0;
        for (JsonElement payment : payments) {
            paid += "pay_failed".equals(Seed.text(payment.getAsJsonObject(), "approval_status")) ? 0 : cents(Seed.text(payment.getAsJsonObject(), "amount"));
        }
        return paid;
    }

    /** A list row's figures. */
    void row(String company, Module module, JsonObject row) {
        figures(company, module, row);
        if ("invoice".equals(module.name)) {
            aging(company, module, row);
        }
        billedRow(company, module, row);
    }

    /** A detail's figures (the record with its items, payments, ... as get_<module>_detail answers it). */
    void detail(String company, Module module, JsonObject data) {
        figures(company, module, data);
        if ("invoice".equals(module.name)) {
            data.add("payments", of(company, "payment", "invoice_id", Seed.text(data, "invoice_id")));
            long taxable = 0;
            for (JsonElement item : items(company, module, data)) {
                taxable += "1".equals(Seed.text(item.getAsJsonObject(), "apply_global_tax")) ? itemTotal(item.getAsJsonObject()) : 0;
            }
            data.addProperty("invoice_taxable_total", String.valueOf(taxable));
        }
        if ("service_ticket".equals(module.name)) {
            // the ticket's invoices with their totals, and the payments made on them
            Module invoices = Records.modules().get("invoice");
            JsonArray payments = new JsonArray();
            for (JsonElement invoice : data.has("invoices") ? data.getAsJsonArray("invoices") : new JsonArray()) {
                invoice.getAsJsonObject().addProperty("total", String.valueOf(total(company, invoices, invoice.getAsJsonObject())));
                payments.addAll(of(company, "payment", "invoice_id", Seed.text(invoice.getAsJsonObject(), "invoice_id")));
            }
            data.add("payments", payments);
        }
        if ("project".equals(module.name)) {
            project(company, data);
        }
        if ("directory".equals(module.name)) {
            contact(company, data);
        }
        billedDetail(company, module, data);
    }

    /** The figures a record's row and detail both carry: its total; a bill's payments; an invoice's; a payment's invoice. */
    private void figures(String company, Module module, JsonObject record) {
        if (TOTALED.contains(module.name)) {
            record.addProperty("total", String.valueOf(total(company, module, record)));
        }
        if ("bill".equals(module.name)) {
            record.addProperty("bill_payment", String.valueOf(paid(company, module, record)));
        }
        if ("invoice".equals(module.name)) {
            record.addProperty("payment_amount", String.valueOf(paid(company, module, record)));
        }
        if ("payment".equals(module.name)) {
            // its invoice's total, number, project and customer
            Module invoices = Records.modules().get("invoice");
            JsonObject invoice = records.find(company, invoices, java.util.Collections.singletonList(Seed.text(record, "invoice_id")));
            if (invoice != null) {
                JsonObject shown = names.shown(company, invoices, invoice);
                record.addProperty("invoice_total", String.valueOf(total(company, invoices, shown)));
                for (String field : new String[]{"company_invoice_id", "project_name", "customer_name"}) {
                    if (!Seed.text(shown, field).isEmpty()) {
                        record.addProperty(field, Seed.text(shown, field));
                    }
                }
            }
        }
    }

    /** An invoice row's aging flags: which bucket (days past its due date) an unpaid balance is in. */
    private void aging(String company, Module module, JsonObject row) {
        long days = -1;
        try {
            long due = new java.text.SimpleDateFormat("MM/dd/yyyy").parse(Seed.text(row, "due_date")).getTime();
            days = total(company, module, row) > paid(company, module, row) ? (System.currentTimeMillis() - due) / 86_400_000L : -1;
        } catch (java.text.ParseException noDueDate) {
            // not due
        }
        row.addProperty("invoice_due_1_30", days >= 1 && days <= 30 ? "1" : "0");
        row.addProperty("invoice_due_31_60", days >= 31 && days <= 60 ? "1" : "0");
        row.addProperty("invoice_due_61_90", days >= 61 && days <= 90 ? "1" : "0");
        row.addProperty("invoice_due_90_or_more", days > 90 ? "1" : "0");
    }

    /** An invoice made from a bill, work order or service ticket (copy_*_to_invoice): the total of the items copied, kept as its total. */
    void invoiced(String company, JsonObject reply) {
        Module invoices = Records.modules().get("invoice");
        JsonObject invoice = records.find(company, invoices, java.util.Collections.singletonList(Seed.text(reply, "invoice_id")));
        if (invoice != null) {
            JsonObject total = new JsonObject();
            total.addProperty("total", String.valueOf(counted(company, invoices, invoice)));
            records.update(invoice, invoices, total);
            if (reply.get("data").isJsonObject()) {
                reply.getAsJsonObject("data").add("total", total.get("total"));
            }
        }
    }

    /** A time-and-materials picker row (get_time_materials): its total and the % of it billed on invoices (their items of it). */
    void timeMaterial(String company, Module module, JsonObject row) {
        figures(company, module, row);
        long total = "expense".equals(module.name) ? cents(Seed.text(row, "amount")) : cents(Seed.text(row, "total"));
        long billed = 0;
        for (JsonElement item : of(company, "invoice_item", module.idKeys[0], Seed.text(row, module.idKeys[0]))) {
            billed += "1".equals(Seed.text(item.getAsJsonObject(), "is_tm_item")) ? itemTotal(item.getAsJsonObject()) : 0;
        }
        row.addProperty("total_billed", String.valueOf(total == 0 ? 0 : Math.round(billed * 10000.0 / total) / 100.0));
    }

    // ---- a project's, a contact's and the dashboard's figures ----

    /** The key of the seed type a status field holds (its type_id, or the key itself); "" when none. */
    String key(String status) {
        for (JsonElement type : seed.types()) {
            if (!status.isEmpty() && (status.equals(Seed.text(type.getAsJsonObject(), "type_id")) || status.equals(Seed.text(type.getAsJsonObject(), "key")))) {
                return Seed.text(type.getAsJsonObject(), "key");
            }
        }
        return "";
    }

    /** The name of the seed type a status field holds; "" when none. */
    String typeName(String status) {
        String key = key(status);
        for (JsonElement type : seed.types()) {
            if (!key.isEmpty() && key.equals(Seed.text(type.getAsJsonObject(), "key"))) {
                return Seed.text(type.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The lists of a project's modules (its Financial, Notes and SOV tabs): module, the list's name, the field naming the project. */
    private static final String[][] PROJECT_LISTS = {{"bill", "bills"}, {"change_order", "change_orders"}, {"estimate", "estimates"},
            {"expense", "expenses"}, {"invoice", "invoices"}, {"purchase_order", "purchase_orders"}, {"sub_contract", "sub_contracts"},
            {"timecard", "time_cards"}, {"work_order", "work_orders"}, {"daily_log", "daily_logs"}, {"checklist_form", "checklists"},
            {"inspection", "inspections"}, {"project_note", "notes"}, {"project_permit", "permits"}, {"punchlist", "punchlists"},
            {"correspondence", "correspondences"}, {"safety_meeting", "safety_meeting"}, {"service_ticket", "service_ticket"},
            {"todo", "todos"}, {"project_budget_item", "budget_items"}};

    /** The lists of a contact's history tables: module, the list's name, the field naming the contact. */
    private static final String[][] CONTACT_LISTS = {{"invoice", "invoices", "customer_id"}, {"estimate", "estimates", "customer_id"},
            {"project", "projects", "customer_id"}, {"service_ticket", "service_ticket", "customer_id"}, {"bill", "bills", "supplier_id"},
            {"purchase_order", "purchase_orders", "supplier_id"}, {"sub_contract", "sub_contracts", "contractor_id"}, {"expense", "expenses", "directory_id"}};

    /** The status fields whose names and keys a row shows: module, the field, its name field, its key field. */
    private static final String[][] STATUSES = {{"change_order", "billing_status", "billing_status_name", "billing_status_key"},
            {"estimate", "approval_type", "approval_type_name", "approval_type_key"}, {"invoice", "approval_type", "approval_type_name", "approval_type_key"},
            {"payment", "approval_status", "approval_status_name", "approval_status_key"}, {"bill_payment", "approval_status", "approval_status_name", "approval_status_key"}};

    /** The module's records whose field holds the value, as a table row: with its total (records with items) and its status's name. */
    private JsonArray rows(String company, String module, String field, String value) {
        Module kind = Records.modules().get(module);
        JsonArray rows = of(company, module, field, value);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (Records.modules().get(module + "_item") != null) {
                row.addProperty("total", String.valueOf(total(company, kind, row)));
            }
            billedRow(company, kind, row);
            for (String[] status : STATUSES) {
                if (status[0].equals(module) && !row.has(status[2])) {
                    row.addProperty(status[2], typeName(Seed.text(row, status[1])));
                    row.addProperty(status[3], key(Seed.text(row, status[1])));
                }
            }
        }
        return rows;
    }

    /** The payments made on the invoices given (or bill payments on the bills given). */
    private JsonArray payments(String company, String module, JsonArray paidOn, String idKey) {
        JsonArray payments = new JsonArray();
        for (JsonElement on : paidOn) {
            payments.addAll(rows(company, module, idKey, Seed.text(on.getAsJsonObject(), idKey)));
        }
        return payments;
    }

    /** The sum of the rows' totals. */
    private static long sum(JsonArray rows) {
        long sum = 0;
        for (JsonElement row : rows) {
            sum += cents(Seed.text(row.getAsJsonObject(), "total"));
        }
        return sum;
    }

    /** A day the app sent (the company's m/d/Y, or Y-m-d); null when none. */
    private static java.time.LocalDate day(String sent) {
        for (String pattern : new String[]{"MM/dd/yyyy", "yyyy-MM-dd"}) {
            try {
                return java.time.LocalDate.parse(sent.trim(), java.time.format.DateTimeFormatter.ofPattern(pattern));
            } catch (java.time.format.DateTimeParseException notThisPattern) {
                // the next pattern
            }
        }
        return null;
    }

    /**
     * A project's figures (its Financial tab, Held, the counts and the tables): the revised contract amount (contract
     * amount + its change orders' totals, not requests; + its work orders' with add_wo_total_to_revised_contract_amount),
     * what its invoices billed, what was paid on them, their unpaid balances (all, due within 30 days, past due), the
     * retainage held on them, their lines, the revised budget (its SOV or, with budget_is "estimate", its estimates, else
     * the budget amount; + change orders) and its modules.
     */
    void project(String company, JsonObject project) {
        String id = Seed.text(project, "id");
        JsonObject modules = new JsonObject();
        for (String[] list : PROJECT_LISTS) {
            modules.add(list[1], rows(company, list[0], "project_id", id));
        }
        JsonArray invoices = modules.getAsJsonArray("invoices");
        modules.add("payments", payments(company, "payment", invoices, "invoice_id"));
        long changes = 0;
        for (JsonElement order : modules.getAsJsonArray("change_orders")) {
            changes += "cor".equals(Seed.text(order.getAsJsonObject(), "type")) || "1".equals(Seed.text(order.getAsJsonObject(), "is_template")) ? 0 : cents(Seed.text(order.getAsJsonObject(), "total"));
        }
        long works = "1".equals(Seed.text(project, "add_wo_total_to_revised_contract_amount")) ? sum(modules.getAsJsonArray("work_orders")) : 0;
        long paid = 0, outstanding = 0, upcoming = 0, pastDue = 0, held = 0, lines = 0;
        java.time.LocalDate today = java.time.LocalDate.now();
        Module invoice = Records.modules().get("invoice");
        for (JsonElement e : invoices) {
            JsonObject one = e.getAsJsonObject();
            long paidOn = paid(company, invoice, one);
            long balance = Math.max(0, cents(Seed.text(one, "total")) - paidOn);
            java.time.LocalDate due = day(Seed.text(one, "due_date"));
            paid += paidOn;
            outstanding += balance;
            upcoming += due != null && !due.isBefore(today) && !due.isAfter(today.plusDays(30)) ? balance : 0;
            pastDue += due != null && due.isBefore(today) ? balance : 0;
            for (JsonElement item : items(company, invoice, one)) {
                lines++;
                held += "1".equals(Seed.text(item.getAsJsonObject(), "is_retainage_item")) ? Math.abs(cents(Seed.text(item.getAsJsonObject(), "total"))) : 0;
            }
        }
        long base = "estimate".equalsIgnoreCase(Seed.text(project, "budget_is")) ? sum(modules.getAsJsonArray("estimates")) : sum(modules.getAsJsonArray("budget_items"));
        project.addProperty("revised_contract_amount", String.valueOf(cents(Seed.text(project, "contract_amount")) + changes + works));
        project.addProperty("billed_amount", String.valueOf(sum(invoices)));
        project.addProperty("paid_amount", String.valueOf(paid));
        project.addProperty("revise_budget_amount", String.valueOf((base == 0 ? cents(Seed.text(project, "budget_amount")) : base) + changes));
        project.addProperty("outstanding_invoice_total", String.valueOf(outstanding));
        project.addProperty("upcoming_due_invoice_total", String.valueOf(upcoming));
        project.addProperty("past_due_invoice_total", String.valueOf(pastDue));
        project.addProperty("contract_amount_held", String.valueOf(held));
        project.addProperty("invoice_item_count", lines == 0 ? "" : String.valueOf(lines));
        modules.add("open_incomplete_item", open(company, modules));
        project.add("modules", modules);
    }

    /** The counts of a project's open items: to-dos not completed, punch lists, POs neither paid nor canceled, invoices and bills, open RFIs and notices. */
    private JsonObject open(String company, JsonObject modules) {
        long todos = 0, orders = 0, invoices = 0, bills = 0, rfis = 0, notices = 0;
        for (JsonElement todo : modules.getAsJsonArray("todos")) {
            todos += key(Seed.text(todo.getAsJsonObject(), "status")).startsWith("complete") ? 0 : 1;
        }
        for (JsonElement order : modules.getAsJsonArray("purchase_orders")) {
            orders += Arrays.asList("po_paid", "po_canceled").contains(key(Seed.text(order.getAsJsonObject(), "billing_status"))) ? 0 : 1;
        }
        for (JsonElement invoice : modules.getAsJsonArray("invoices")) {
            invoices += cents(Seed.text(invoice.getAsJsonObject(), "total")) > paid(company, Records.modules().get("invoice"), invoice.getAsJsonObject()) ? 1 : 0;
        }
        for (JsonElement bill : modules.getAsJsonArray("bills")) {
            bills += cents(Seed.text(bill.getAsJsonObject(), "total")) > paid(company, Records.modules().get("bill"), bill.getAsJsonObject()) ? 1 : 0;
        }
        for (JsonElement e : modules.getAsJsonArray("correspondences")) {
            JsonObject letter = e.getAsJsonObject();
            rfis += !Seed.text(letter, "rfi_status").isEmpty() && !key(Seed.text(letter, "rfi_status")).contains("closed") ? 1 : 0;
            notices += "correspondence_compliance_open".equals(key(Seed.text(letter, "compliance_status"))) ? 1 : 0;
        }
        JsonObject open = new JsonObject();
        open.addProperty("opnIncoToDo", String.valueOf(todos));
        open.addProperty("opnIncoPunchlist", String.valueOf(modules.getAsJsonArray("punchlists").size()));
        open.addProperty("opnIncoPurchaseOrder", String.valueOf(orders));
        open.addProperty("opnIncoInvoice", String.valueOf(invoices));
        open.addProperty("opnIncoBills", String.valueOf(bills));
        open.addProperty("opnIncoRFI", String.valueOf(rfis));
        open.addProperty("opnIncoCompliance", String.valueOf(notices));
        return open;
    }

    /**
     * A contact's figures and history tables: as a customer, its invoices' totals, what was paid on them and what is
     * still owed (cust_invoice_payment_balance, _paid, cust_invoice_owed); as a vendor, its bills' totals and what was
     * paid on them (vendor_bill_owed, vendor_bill_payment); its records of CONTACT_LISTS with their payments.
     */
    void contact(String company, JsonObject contact) {
        String id = Seed.text(contact, "user_id");
        JsonObject modules = new JsonObject();
        for (String[] list : CONTACT_LISTS) {
            modules.add(list[1], rows(company, list[0], list[2], id));
        }
        modules.add("projects_directory", modules.get("projects").deepCopy());
        modules.add("payments", payments(company, "payment", modules.getAsJsonArray("invoices"), "invoice_id"));
        modules.add("bill_payments", payments(company, "bill_payment", modules.getAsJsonArray("bills"), "bill_id"));
        long invoiced = sum(modules.getAsJsonArray("invoices"));
        long received = 0, paidOut = 0;
        for (JsonElement payment : modules.getAsJsonArray("payments")) {
            received += cents(Seed.text(payment.getAsJsonObject(), "amount"));
        }
        for (JsonElement payment : modules.getAsJsonArray("bill_payments")) {
            paidOut += cents(Seed.text(payment.getAsJsonObject(), "amount"));
        }
        contact.addProperty("cust_invoice_payment_balance", String.valueOf(invoiced));
        contact.addProperty("cust_invoice_payment_paid", String.valueOf(received));
        contact.addProperty("cust_invoice_owed", String.valueOf(invoiced - received));
        contact.addProperty("vendor_bill_owed", String.valueOf(sum(modules.getAsJsonArray("bills"))));
        contact.addProperty("vendor_bill_payment", String.valueOf(paidOut));
        contact.add("modules", modules);
    }

    /** A project's procurement tab: its SOV lines assigned to someone, by assignee, with their names (get_procurement_tab_detail). */
    JsonArray procurement(String company, String project) {
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonElement line : rows(company, "project_budget_item", "project_id", project == null ? "" : project)) {
            JsonObject one = line.getAsJsonObject();
            JsonObject assignee = records.find(company, Records.modules().get("directory"), java.util.Collections.singletonList(Seed.text(one, "assigned_to")));
            if (assignee != null) {
                one.addProperty("assigned_to_company_name", Seed.text(assignee, "company_name"));
                one.addProperty("assigned_to_name_only", (Seed.text(assignee, "first_name") + " " + Seed.text(assignee, "last_name")).trim());
                lines.add(one);
            }
        }
        lines.sort(java.util.Comparator.comparing(line -> Seed.text(line, "assigned_to")));
        JsonArray sorted = new JsonArray();
        lines.forEach(sorted::add);
        return sorted;
    }

    /** An amount in cents as a dashboard cell shows it: the currency sign and the amount with its cents ("$1,250.00"). */
    private static String shown(long cents, String currency) {
        return currency + String.format(java.util.Locale.US, "%,.2f", cents / 100.0);
    }

    /**
     * A dashboard amount widget's rows, by its widget_key: unpaid_invoices, each unpaid invoice (primary_id, customer,
     * due date, balance as inv_total); invoice_states, estimate_states, work_order_states, project_states, one row a status
     * (primary_id "0", the status (its field, name and <field>_key), cnt and the total of its records); none for other widgets.
     */
    JsonArray widget(String company, String widgetKey, String currency) {
        String[][] states = {{"invoice_states", "invoice", "approval_type", "invoice_status_name", "inv_total"},
                {"estimate_states", "estimate", "approval_type", "approval_type_name", "est_total"},
                {"work_order_states", "work_order", "work_order_status", "wo_status_name", "wo_total"},
                {"project_states", "project", "project_status", "project_status_name", "total"}};
        JsonArray rows = new JsonArray();
        if ("unpaid_invoices".equals(widgetKey)) {
            for (JsonObject invoice : records.snapshot(company, Records.modules().get("invoice"))) {
                long balance = total(company, Records.modules().get("invoice"), invoice) - paid(company, Records.modules().get("invoice"), invoice);
                if (balance > 0 && !"1".equals(Seed.text(invoice, "is_template"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("primary_id", Seed.text(invoice, "invoice_id"));
                    JsonObject customer = records.find(company, Records.modules().get("directory"), java.util.Collections.singletonList(Seed.text(invoice, "customer_id")));
                    row.addProperty("customer_name", customer == null ? Seed.text(invoice, "customer_name") : Seed.text(customer, "display_name").isEmpty()
                            ? (Seed.text(customer, "first_name") + " " + Seed.text(customer, "last_name")).trim() : Seed.text(customer, "display_name"));
                    row.addProperty("due_date", Seed.text(invoice, "due_date"));
                    row.addProperty("inv_total", shown(balance, currency));
                    rows.add(row);
                }
            }
            return rows;
        }
        for (String[] state : states) {
            if (!state[0].equals(widgetKey)) {
                continue;
            }
            java.util.Map<String, JsonObject> byStatus = new java.util.LinkedHashMap<>();
            java.util.Map<String, Long> totals = new java.util.HashMap<>();
            Module module = Records.modules().get(state[1]);
            for (JsonObject record : records.snapshot(company, module)) {
                String status = Seed.text(record, state[2]);
                JsonObject row = byStatus.computeIfAbsent(status, none -> new JsonObject());
                row.addProperty("primary_id", "0");
                row.addProperty(state[2], status);
                row.addProperty(state[3], status.isEmpty() ? "Unassigned" : typeName(status));
                row.addProperty(state[2] + "_key", key(status));
                row.addProperty("cnt", String.valueOf(cents(Seed.text(row, "cnt")) + 1));
                totals.merge(status, "project".equals(state[1]) ? cents(Seed.text(record, "contract_amount")) : total(company, module, record), Long::sum);
                row.addProperty(state[4], shown(totals.get(status), currency));
            }
            byStatus.values().forEach(rows::add);
        }
        return rows;
    }

    // ---- billed against orders and the schedule of values ----

    /** A list row's billed figures: a sub-contract's billed amount; a schedule-of-values line's billed % (units) and amount. */
    void billedRow(String company, Module module, JsonObject row) {
        if ("sub_contract".equals(module.name)) {
            row.addProperty("sc_billed_amount", String.valueOf(scBilled(company, Seed.text(row, "sub_contract_id"))));
        } else if ("project_budget_item".equals(module.name)) {
            double[] billed = sovBilled(company, Seed.text(row, "item_id"), "unit".equals(Seed.text(row, "billing_option")));
            row.addProperty("total_billed", plain(billed[0]));
            row.addProperty("bill_paid", plain(billed[1]));
        }
    }

    /** A detail's billed figures: a purchase order's bills and billed quantities, a sub-contract's bills and billed parts, a bill's parts of its sub-contract, an invoice's schedule-of-values lines, a work order's lines in the schedule of values. */
    void billedDetail(String company, Module module, JsonObject data) {
        String id = Seed.text(data, module.idKeys[0]);
        JsonArray items = data.has("items") && data.get("items").isJsonArray() ? data.getAsJsonArray("items") : new JsonArray();
        Module bills = Records.modules().get("bill");
        if ("purchase_order".equals(module.name)) {
            // its bills, each with what was paid on it and when last, and each item's quantity billed on them
            JsonArray history = new JsonArray();
            Map<String, Double> quantities = new HashMap<>();
            for (JsonElement e : of(company, "bill", "purchase_order_id", id)) {
                JsonObject bill = e.getAsJsonObject();
                bill.addProperty("payment_amount", String.valueOf(paid(company, bills, bill)));
                for (JsonElement payment : of(company, "bill_payment", "bill_id", Seed.text(bill, "bill_id"))) {
                    bill.addProperty("payment_date", Seed.text(payment.getAsJsonObject(), "payment_date"));
                }
                history.add(bill);
                for (JsonElement line : items(company, bills, bill)) {
                    quantities.merge(Seed.text(line.getAsJsonObject(), "reference_module_item_id"), decimal(Seed.text(line.getAsJsonObject(), "quantity")), Double::sum);
                }
            }
            data.add("bill_history", history);
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("billed_quantity", plain(quantities.getOrDefault(Seed.text(item.getAsJsonObject(), "item_id"), 0.0)));
            }
        } else if ("sub_contract".equals(module.name)) {
            // its bills with their totals and payments, what they billed, and of each item
            JsonArray linked = new JsonArray();
            for (JsonElement e : of(company, "bill", "sub_contract_id", id)) {
                JsonObject bill = e.getAsJsonObject();
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"bill_id", "company_bill_id", "order_date", "due_date"}) {
                    entry.addProperty(field, Seed.text(bill, field));
                }
                long total = total(company, bills, bill);
                long paid = paid(company, bills, bill);
                entry.addProperty("total", String.valueOf(total));
                entry.addProperty("bill_payment", String.valueOf(paid));
                entry.addProperty("due_balance", String.valueOf(total - paid));
                entry.add("bill_payments", of(company, "bill_payment", "bill_id", Seed.text(bill, "bill_id")));
                linked.add(entry);
            }
            data.add("sc_linked_bills", linked);
            data.addProperty("sc_billed_amount", String.valueOf(scBilled(company, id)));
            for (JsonElement item : items) {
                scItemBilled(company, id, item.getAsJsonObject(), item.getAsJsonObject());
            }
        } else if ("bill".equals(module.name) && !Seed.text(data, "sub_contract_id").isEmpty()) {
            // each line's part and what its sub-contract item has billed so far
            for (JsonElement e : items) {
                JsonObject line = e.getAsJsonObject();
                if (!Seed.text(line, "reference_module_item_id").isEmpty()) {
                    line.addProperty("sc_paid_bill_amt", String.valueOf(part(line)));
                    JsonArray scItem = of(company, "sub_contract_item", "item_id", Seed.text(line, "reference_module_item_id"));
                    if (scItem.size() > 0) {
                        JsonObject figures = new JsonObject();
                        scItemBilled(company, Seed.text(data, "sub_contract_id"), scItem.get(0).getAsJsonObject(), figures);
                        line.add("total_sc_paid_bill_amt", figures.get("total_sc_paid_bill_amt"));
                        line.add("total_sc_paid_bill_percentage", figures.get("total_sc_paid_bill_percentage"));
                    }
                }
            }
        } else if ("invoice".equals(module.name)) {
            // each schedule-of-values line: billed so far on the project's invoices, this invoice's part, the line's total
            for (JsonElement e : items) {
                JsonObject line = e.getAsJsonObject();
                JsonArray budget = of(company, "project_budget_item", "item_id", Seed.text(line, "budget_item_id"));
                if (budget.size() > 0) {
                    boolean units = "unit".equals(Seed.text(line, "billing_option"));
                    line.addProperty("project_budget_item_id", Seed.text(line, "budget_item_id"));
                    line.addProperty("total_bill", plain(sovBilled(company, Seed.text(line, "budget_item_id"), units)[0]));
                    line.addProperty("paid_bill", Seed.text(line, "billing_ratio"));
                    line.addProperty("total_paid_bill", Seed.text(line, "billing_unit"));
                    line.addProperty("original_item_total", String.valueOf(itemsTotal(budget)));
                }
            }
        } else if ("work_order".equals(module.name)) {
            data.addProperty("sov_count", String.valueOf(of(company, "project_budget_item", "work_order_id", id).size()));
        }
    }

    /** What a sub-contract's bills billed: their lines' parts. */
    long scBilled(String company, String subContract) {
        long billed = 0;
        for (JsonElement bill : of(company, "bill", "sub_contract_id", subContract)) {
            for (JsonElement line : items(company, Records.modules().get("bill"), bill.getAsJsonObject())) {
                billed += part(line.getAsJsonObject());
            }
        }
        return billed;
    }

    /** A sub-contract item's amount and % billed so far on the sub-contract's bills, and its latest bill line, put into the figures given. */
    void scItemBilled(String company, String subContract, JsonObject item, JsonObject figures) {
        long billed = 0;
        for (JsonElement bill : of(company, "bill", "sub_contract_id", subContract)) {
            for (JsonElement e : items(company, Records.modules().get("bill"), bill.getAsJsonObject())) {
                JsonObject line = e.getAsJsonObject();
                if (Seed.text(line, "reference_module_item_id").equals(Seed.text(item, "item_id"))) {
                    billed += part(line);
                    figures.addProperty("bill_item_id", Seed.text(line, "item_id"));
                }
            }
        }
        JsonArray one = new JsonArray();
        one.add(item);
        long total = itemsTotal(one);
        figures.addProperty("total_sc_paid_bill_amt", String.valueOf(billed));
        figures.addProperty("total_sc_paid_bill_percentage", plain(total == 0 ? 0 : 100.0 * billed / total));
    }

    /** The part of its sub-contract item a bill line bills: the amount billed of it, else its total. */
    private static long part(JsonObject line) {
        JsonArray one = new JsonArray();
        one.add(line);
        return Seed.text(line, "sc_paid_bill_amt").isEmpty() ? itemsTotal(one) : cents(Seed.text(line, "sc_paid_bill_amt"));
    }

    /** A schedule-of-values line billed on the project's invoices: the % (units) and the amount. */
    private double[] sovBilled(String company, String budgetItem, boolean units) {
        double[] billed = new double[2];
        for (JsonElement e : of(company, "invoice_item", "budget_item_id", budgetItem)) {
            JsonObject line = e.getAsJsonObject();
            if (of(company, "invoice", "invoice_id", Seed.text(line, "invoice_id")).size() > 0) {
                billed[0] += decimal(Seed.text(line, units ? "billing_unit" : "billing_ratio"));
                billed[1] += cents(Seed.text(line, "total"));
            }
        }
        return billed;
    }

    /** The retainage held on a project's invoices: each one's items (but its retainage lines) at its retainage %. */
    long retainageHeld(String company, String project) {
        double held = 0;
        Module invoices = Records.modules().get("invoice");
        for (JsonElement e : of(company, "invoice", "project_id", project)) {
            JsonArray billed = new JsonArray();
            for (JsonElement item : items(company, invoices, e.getAsJsonObject())) {
                if (!"1".equals(Seed.text(item.getAsJsonObject(), "is_retainage_item"))) {
                    billed.add(item);
                }
            }
            held += itemsTotal(billed) * decimal(Seed.text(e.getAsJsonObject(), "invoice_retainage")) / 100;
        }
        return Math.round(held);
    }

    /** A number as the app compares it: at most two decimals, no trailing zeros ("4", "55", "12.5"). */
    private static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
