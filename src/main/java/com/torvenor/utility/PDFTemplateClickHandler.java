/*
 * Builds the query string for a record's PDF and starts the PDF screen with it. startPDFActivity
 * fills the shared static fields from the template and the time zone and stores pdf_value on the
 * intent. setOPAndURL then picks a source-specific helper that sets op and the start of appended,
 * and finally adds the template and time-zone suffix. The helpers read pdf_value and id back from
 * the intent, and the suffix uses t_id, master_tpl and defaultUrl, so all of these must be set
 * before setOPAndURL runs.
 */
package com.torvenor.utility;

import android.content.Context;
import android.content.Intent;

import com.torvenor.model.TemplateModel;

import java.util.Objects;
import java.util.TimeZone;

public class PDFTemplateClickHandler {
    private static String appended = "";
    private static String master_tpl = "";
    private static String op = "";
    private static String defaultUrl = "";
    private static String t_id = "";

    public static void startPDFActivity(Context context, Intent intent, String source,
                                        TemplateModel model, Intent from) {
        master_tpl = model.getMaster_tpl();
        // Prefers the company template id; for example, an empty company id with template id "7"
        // gives t_id "7".
        t_id = model.getCompany_template_id().isEmpty() ? model.getTemplate_id() : model.getCompany_template_id();
        TimeZone tz = TimeZone.getDefault();
        // getDisplayName(false, SHORT) gives the standard-time abbreviation even during daylight
        // time, for example tz=EST with tzid=America/New_York.
        defaultUrl = "&version=web&tz=" + tz.getDisplayName(false, TimeZone.SHORT) + "&tzid=" + tz.getID() + "&from=panel";
        // This is stored before setOPAndURL because the work order and subcontract helpers read it
        // back from this intent.
        intent.putExtra("pdf_value", model.getPdf_value());
        intent.putExtra("t_id", t_id);
        setOPAndURL(intent, source, from);
        intent.putExtra("op", op);
        intent.putExtra("URL", appended);
        context.startActivity(intent);
    }

    private static void setOPAndURL(Intent intent, String source, Intent from) {
        // Nine source strings are recognized, matched exactly and case-sensitively.
        switch (source) {
            case "time_card":
                setOPAndURLForTimecard(intent);
                break;
            case "service_tickets":
                setOPAndURLForServiceTickets(intent);
                break;

            case "expense":
                setOPAndURLForExpense(intent);
                break;


            case "daily_log":
                setOPAndURLFoDailyLog(intent);
                break;


            case "workorder":
                setOPAndURLForWorkOrder(intent);
                break;

            case "SubContracts":
                setOPAndURLForSubContracts(intent);
                break;

            case "purcheseOrder":
                setOPAndURLForPurcheseOrder(intent);
                break;

            case "changeorder":
                setOPAndURLForChangeOrder(intent);
                break;

            case "bills":
                setOPAndURLForBill(intent);
                break;
        }
        // Example: time_card with id "42" and t_id "7" gives
        // op=pdf_emp_time_card&timecard_id=42&t_id=7&master_tpl= followed by the template value,
        // then &version=web&tz=EST&tzid=America/New_York&from=panel.
        appended += "&t_id=" + t_id + "&master_tpl=" + master_tpl + defaultUrl;
    }

    private static void setOPAndURLForTimecard(Intent intent) {
        appended = "op=pdf_emp_time_card&timecard_id=" + intent.getStringExtra("id");
        op = "pdf_emp_time_card";
    }

    private static void setOPAndURLForExpense(Intent intent) {
        appended = "op=pdf_expense&expense_id=" + intent.getStringExtra("id");
        op = "pdf_expense";
    }

    private static void setOPAndURLFoDailyLog(Intent intent) {
        appended = "op=pdf_daily_log&log_id=" + intent.getStringExtra("id");
        op = "pdf_daily_log";
    }

    private static void setOPAndURLForWorkOrder(Intent intent) {
        String value = intent.getStringExtra("pdf_value");
        Objects.requireNonNull(value);
        // Only "field_pdf" in any case selects the field layout; every other value, including an
        // empty one, gets the office layout, and requireNonNull above throws if pdf_value is
        // absent.
        if (value.equalsIgnoreCase("field_pdf")) {
            appended = "op=pdf_work_order_field&work_order_id=" + intent.getStringExtra("id");
            op = "pdf_work_order_field";
        } else {
            appended = "op=pdf_work_order_office&work_order_id=" + intent.getStringExtra("id");
            op = "pdf_work_order_office";
        }
    }

    private static void setOPAndURLForServiceTickets(Intent intent) {
        appended = "op=pdf_service_ticket&service_ticket_id=" + intent.getStringExtra("id");
        op = "pdf_service_ticket";
    }

    private static void setOPAndURLForSubContracts(Intent intent) {
        String value = intent.getStringExtra("pdf_value");
        Objects.requireNonNull(value);
        // Both branches use the same op; "w_o_description" only adds show_detail=0 to the query.
        if (value.equalsIgnoreCase("w_o_description")) {
            appended = "op=pdf_sub_contract&show_detail=0&sub_contract_id=" + intent.getStringExtra("id");
            op = "pdf_sub_contract";
        } else {
            appended = "op=pdf_sub_contract&sub_contract_id=" + intent.getStringExtra("id");
            op = "pdf_sub_contract";
        }
    }

    private static void setOPAndURLForPurcheseOrder(Intent intent) {
        appended = "op=pdf_purchase_order&purchase_order_id=" + intent.getStringExtra("id");
        op = "pdf_purchase_order";
    }

    private static void setOPAndURLForChangeOrder(Intent intent) {
        appended = "op=pdf_change_order&change_order_id=" + intent.getStringExtra("id");
        op = "pdf_change_order";
    }

    private static void setOPAndURLForBill(Intent intent) {
        appended = "op=pdf_bill&bill_id=" + intent.getStringExtra("id");
        op = "pdf_bill";
    }
}
