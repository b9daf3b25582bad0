// Stand-in for the figures the app maker's server counts from other records (a record's total from its
// items, what was paid on it): not rebuilt; each is counted from the records stored when a reply is made,
// in cents as the app sends amounts, and only where the app reads it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Records.Module;

final class Figures {

    /** The modules whose lists and details carry the total counted from their items. */
    private static final java.util.List<String> TOTALED = java.util.Arrays.asList("bill", "purchase_order", "sub_contract",
            "estimate", "change_order", "work_order", "service_ticket", "invoice");

    /** How FormApi shows a record with the names of its ids (its shownNames), set by FormApi. */
    interface Names {
        JsonObject shown(String company, Module module, JsonObject record);
    }

    private final Records records;
    /** The names a payment's invoice is shown with. */
    Names names = (company, module, record) -> record;

    Figures(Records records) {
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

    /** What was paid on a bill (its bill payments) or an invoice (the payments made against it but failed ones). */
    long paid(String company, Module module, JsonObject record) {
        String id = Seed.text(record, module.idKeys[0]);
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
}
