// Stand-in for the app maker's numbering of records (a ticket's, an estimate's, an invoice's own number):
// not rebuilt. Each module has one company setting, its is_custom_* mode, which its list replies and the
// edit screens' get_module_dbid_setting carry: "1" and "2" let the user type the number (the add screen
// sends it as custom_<module>_id), any other value has the server give the next one. An add stores the
// number under the fields its list and preview read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Records.Module;

final class Numbers {

    private Numbers() {
    }

    /** A kind of numbered record: its drawer key (and the value of a field that tells it from others of its module), its mode setting, the field the add screen sends, the fields the list and preview read. */
    private static final class Kind {
        final String moduleKey;
        final String typeField;
        final String type;
        final String setting;
        final String sent;
        final String[] stored;

        Kind(String moduleKey, String typeField, String type, String setting, String sent, String... stored) {
            this.moduleKey = moduleKey;
            this.typeField = typeField;
            this.type = type;
            this.setting = setting;
            this.sent = sent;
            this.stored = stored;
        }

        Module module() {
            return Records.byModuleKey(moduleKey);
        }

        boolean holds(Module module, JsonObject record) {
            return module() == module && (typeField == null || type.equals(Seed.text(record, typeField)));
        }

        /** The correspondence kind a get_module_auto_number names (module_sub_type). */
        String subType() {
            return setting.substring("is_custom_".length());
        }
    }

    private static final Kind[] KINDS = {
            new Kind("service_tickets", null, null, "is_custom_service_ticket", "custom_service_ticket_id", "company_ticket_id"),
            new Kind("incidents", "txn_type", "incident", "is_custom_incident_id", "custom_incident_id", "company_incident_id"),
            new Kind("estimates", null, null, "is_custom_estimate", "custom_estimate_id", "company_estimate_id"),
            new Kind("invoice_merge", null, null, "is_custom_invoice", "custom_invoice_id", "company_invoice_id", "prefix_company_invoice_id"),
            new Kind("bills", null, null, "is_custom_bill_id", "custom_bill_id", "company_bill_id"),
            new Kind("change_orders", null, null, "is_custom_change_order", "custom_change_order_id", "company_order_id", "prefix_company_order_id"),
            new Kind("purchase_orders", null, null, "is_custom_purchase_order_id", "custom_purchase_orders_id",
                    "company_purchase_order_id", "prefix_company_purchase_order_id"),
            new Kind("work_orders", null, null, "is_custom_work_order", "custom_work_order_id", "company_order_id", "prefix_company_work_order_id"),
            new Kind("inspections", null, null, "is_custom_inspection_id", "custom_inspection_id", "company_inspection_id"),
            new Kind("submittals", null, null, "is_custom_submittal", "custom_submittal_id", "company_submittal_id", "prefix_company_submittal_id"),
            // a sub-contract's number is typed as its agreement
            new Kind("sub_contracts", null, null, "is_custom_sub_contract_id", "agreement", "company_sub_contract_id", "prefix_company_sub_contract_id", "agreement"),
            // a project's and an opportunity's number is their project_id
            new Kind("projects", "record_type", "project", "is_custom_project_id", "project_id", "project_id"),
            new Kind("opportunities", "record_type", "opportunity", "is_custom_opportunity_id", "project_id", "project_id"),
            // RFIs, schedule notices and compliance notices (by their type) each have their own numbers
            new Kind("correspondences", "type", "124", "is_custom_rfi", "custom_correspondence_id", "company_correspondence_id", "prefix_company_correspondence_id"),
            new Kind("correspondences", "type", "122", "is_custom_schedule_notice", "custom_correspondence_id", "company_correspondence_id", "prefix_company_correspondence_id"),
            new Kind("correspondences", "type", "123", "is_custom_compliance_notice", "custom_correspondence_id", "company_correspondence_id", "prefix_company_correspondence_id"),
    };

    /** The user types the number in this mode ("1", or "2" with the next number offered); else the server gives it. */
    private static boolean typed(JsonObject settings, Kind kind) {
        String mode = Seed.text(settings, kind.setting);
        return "1".equals(mode) || "2".equals(mode);
    }

    /**
     * The number of a record about to be added, under each field its list and preview read: the number
     * typed when the mode lets the user type it, else the module's next number. A number put on the server
     * with the record itself (company_<module>_id) is kept.
     */
    static void give(Records records, JsonObject settings, String company, Module module, JsonObject fields) {
        for (Kind kind : KINDS) {
            if (!kind.holds(module, fields)) {
                continue;
            }
            String number = "";
            for (String key : kind.stored) {
                if (number.isEmpty() && !key.equals(kind.sent)) {
                    number = Seed.text(fields, key);
                }
            }
            if (typed(settings, kind)) {
                number = Seed.text(fields, kind.sent).trim().isEmpty() ? number : Seed.text(fields, kind.sent).trim();
            } else if (number.isEmpty()) {
                number = String.valueOf(last(records, company, module, kind) + 1);
            }
            for (String key : kind.stored) {
                if (!number.isEmpty() && (key.equals(kind.sent) || Seed.text(fields, key).isEmpty())) {
                    fields.addProperty(key, number);
                }
            }
        }
    }

    /** A copy or a generated record is numbered as a new one: its source's numbers go, then it is given its own as an add is. */
    static void renumber(Records records, JsonObject settings, String company, Module module, JsonObject fields) {
        for (Kind kind : KINDS) {
            if (kind.holds(module, fields)) {
                fields.remove(kind.sent);
                for (String key : kind.stored) {
                    fields.remove(key);
                }
            }
        }
        give(records, settings, company, module, fields);
    }

    /** The highest number the company's records of the kind have (0 when none): numbers are 1, 2, 3, ... as the app counts on (last_primary_id). */
    private static long last(Records records, String company, Module module, Kind kind) {
        long last = 0;
        for (JsonObject record : records.snapshot(company, module)) {
            String number = Seed.text(record, kind.stored[0]);
            if (kind.holds(module, record) && number.matches("\\d{1,18}")) {
                last = Math.max(last, Long.parseLong(number));
            }
        }
        return last;
    }

    /** A list reply of the module carries the mode of each kind of its records. */
    static void modes(Module module, JsonObject settings, JsonObject reply) {
        for (Kind kind : KINDS) {
            if (kind.module() == module) {
                reply.addProperty(kind.setting, Seed.text(settings, kind.setting));
            }
        }
    }

    /**
     * get_module_dbid_setting (by module_key) and get_module_auto_number (by module_sub_type): the mode, the
     * last number given (need_to_increment: the next is one more) and the module's custom form (none here);
     * null for a module without numbers.
     */
    static JsonObject setting(Records records, JsonObject settings, String company, String moduleKey, String subType) {
        for (Kind kind : KINDS) {
            if (kind.moduleKey.equals(moduleKey) && (subType == null || subType.equals(kind.subType()))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("success", "1");
                reply.addProperty("message", "");
                reply.addProperty(kind.setting, Seed.text(settings, kind.setting));
                reply.addProperty("last_primary_id", String.valueOf(last(records, company, kind.module(), kind)));
                reply.addProperty("need_to_increment", "1");
                reply.add("custom_field_form_json_decode", new JsonArray());
                return reply;
            }
        }
        return null;
    }
}
