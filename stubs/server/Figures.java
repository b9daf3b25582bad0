// Stand-in for the figures the app maker's server counts from other records (a record's total from its
// items, what was paid on it): not rebuilt; each is counted from the records stored when a reply is made,
// in cents as the app sends amounts, and only where the app reads it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import server.Records.Module;

final class Figures {

    private final Records records;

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
            JsonObject item = e.getAsJsonObject();
            total += Seed.text(item, "total").isEmpty()
                    ? Math.round(Double.parseDouble("0" + Seed.text(item, "quantity").replaceAll("[^0-9.]", "")) * cents(Seed.text(item, "unit_cost")))
                    : cents(Seed.text(item, "total"));
        }
        return total;
    }

    /** A record's total: counted from its items where it has some, else the total it was saved with. */
    long total(String company, Module module, JsonObject record) {
        JsonArray items = items(company, module, record);
        return items.size() == 0 ? cents(Seed.text(record, "total")) : itemsTotal(items);
    }

    /** What was paid on a bill (its bill payments) or an invoice (the payments made against it). */
    long paid(String company, Module module, JsonObject record) {
        String id = Seed.text(record, module.idKeys[0]);
        JsonArray payments = "bill".equals(module.name) ? of(company, "bill_payment", "bill_id", id)
                : "invoice".equals(module.name) ? of(company, "payment", "invoice_id", id) : new JsonArray();
        long paid = 0;
        for (JsonElement payment : payments) {
            paid += cents(Seed.text(payment.getAsJsonObject(), "amount"));
        }
        return paid;
    }

    /** A list row's figures. */
    void row(String company, Module module, JsonObject row) {
        billedRow(company, module, row);
    }

    /** A detail's figures (the record with its items, payments, ... as get_<module>_detail answers it). */
    void detail(String company, Module module, JsonObject data) {
        billedDetail(company, module, data);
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
                    quantities.merge(Seed.text(line.getAsJsonObject(), "reference_module_item_id"), number(Seed.text(line.getAsJsonObject(), "quantity")), Double::sum);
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
                billed[0] += number(Seed.text(line, units ? "billing_unit" : "billing_ratio"));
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
            held += itemsTotal(billed) * number(Seed.text(e.getAsJsonObject(), "invoice_retainage")) / 100;
        }
        return Math.round(held);
    }

    /** A quantity or % as sent; 0 when empty or not a number. */
    private static double number(String sent) {
        try {
            return Double.parseDouble(sent.trim());
        } catch (NumberFormatException notANumber) {
            return 0;
        }
    }

    /** A number as the app compares it: at most two decimals, no trailing zeros ("4", "55", "12.5"). */
    private static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
