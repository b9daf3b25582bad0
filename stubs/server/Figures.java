// Stand-in for the figures the app maker's server counts from other records (a record's total from its
// items, what was paid on it): not rebuilt; each is counted from the records stored when a reply is made,
// in cents as the app sends amounts, and only where the app reads it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    /** What was paid on a bill (its bill payments), an invoice (the payments made against it) or a sub-contract (on its bills). */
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
            paid += cents(Seed.text(payment.getAsJsonObject(), "amount"));
        }
        return paid;
    }

    /** A list row's figures. */
    void row(String company, Module module, JsonObject row) {
    }

    /** A detail's figures (the record with its items, payments, ... as get_<module>_detail answers it). */
    void detail(String company, Module module, JsonObject data) {
    }
}
