/*
 * Builds the menus of actions offered for each kind of record or screen, as lists of small value
 * objects. ActionView holds one menu entry: a label, a numeric action code taken from the nested
 * ActionId enum, a drawable resource id, a signed padding value, and visibility and enabled flags.
 * getActionList takes a ModuleClass constant, creates a new ArrayList and appends that module's
 * entries in a fixed order. A caller can iterate the result to draw rows and read getId() back
 * when one is picked. Nothing is shared between calls: each call returns new objects, which
 * callers may change through the setters.
 */
package com.torvenor.ui.views;

import com.torvenor.R;

import java.util.ArrayList;

/**
 * Mutable holder for one menu entry. It keeps no reference to any view and does no drawing, so its
 * fields mean only what the code reading the getters makes of them.
 */
public class ActionView {

    /**
     * Action code taken from ActionId.getId(). This code, not the label, is what tells actions
     * apart, since several labels share one code. For example, "Submit to Client" and "View/Email
     * PDF" both carry 1.
     */
    private int Id;

    /**
     * Drawable resource id from the generated R class. It is stored as a plain int and not
     * checked, so any int is accepted.
     */
    private int ResId;
    /**
     * Text shown for the entry. Labels are not unique keys: "Delete", "Delete " with a trailing
     * space, "Delete Project" and "Delete Opportunity" all go with code 2.
     */
    private String ActionName;
    /**
     * Both constructors overwrite this default from their argument. The only entry built hidden is
     * the estimate module's "Generate Invoice".
     */
    private boolean isVisible = true;
    /**
     * Signed spacing adjustment passed straight through to whoever reads it. The lists here use
     * values from -8 to 8, with 0 as the common case, and negative values are kept as they are.
     */
    private int padding;
    /**
     * Keeps its default of true unless the six-argument constructor or setEnable changes it. Every
     * entry made by getActionList uses the five-argument constructor, so all of them start
     * enabled.
     */
    private boolean isEnable = true;

    /**
     * Five-argument form used throughout getActionList; it leaves isEnable at its default of true.
     * No argument is checked, so a null name or an unknown code is stored as given.
     */
    public ActionView(String actionName, int id, int resId
            , boolean isVisible, int padding) {
        Id = id;
        ResId = resId;
        ActionName = actionName;
        this.isVisible = isVisible;
        this.padding = padding;
    }

    /**
     * Same assignments as the five-argument form plus the enabled flag. Use it to build an entry
     * with isEnable false from the start instead of calling setEnable afterwards.
     */
    public ActionView(String actionName, int id, int resId
            , boolean isVisible, int padding, boolean isEnable) {
        Id = id;
        ResId = resId;
        ActionName = actionName;
        this.isVisible = isVisible;
        this.padding = padding;
        this.isEnable = isEnable;
    }

    /**
     * Returns a new list on each call, filled by the switch below, with entries in the order they
     * are appended. Every ModuleClass constant has a case, so none yields an empty list. A null
     * argument makes the switch throw NullPointerException before anything is added. The switch
     * has no default, so a constant added to ModuleClass without a case here would return an empty
     * list.
     */
    public static ArrayList<ActionView> getActionList(ModuleClass mc) {
        // Built fresh per call, so callers can remove items or flip flags without affecting later
        // calls or other screens.
        ArrayList<ActionView> list = new ArrayList<>();
        switch (mc) {
            // Two entries: Email with code 54 and Mobile with code 55, both at padding 0.
            case otp_option:
                list.add(new ActionView("Email", ActionId.otp_email.getId(), R.drawable.ic_email_with_circle, true, 0));
                list.add(new ActionView("Mobile", ActionId.otp_mobile.getId(), R.drawable.ic_phone_with_circle, true, 0));
                break;
            // Only archive (code 3, padding -8) and delete (code 2, padding 0); this module has no
            // PDF or sharing entries.
            case cost_item_database:
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId()
                        , R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view,
                        true, 0));
                break;
            // The longest list: nine entries, with View/Email PDF first and Delete last. Send
            // Service Reminder and Notify Technicians share the ic_notification icon but carry
            // codes 22 and 51, so a handler can tell them apart only by code.
            case service_ticket:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Create/Modify Invoice", ActionId.create_modify_invoice.getId(), R.drawable.ic_invoice_merge, true, -5));
                list.add(new ActionView("Post Payment", ActionId.post_payment.getId(), R.drawable.ic_payments, true, -8));

                list.add(new ActionView("Send Service Reminder", ActionId.send_service_reminder.getId(), R.drawable.ic_notification, true, 0));

                list.add(new ActionView("Notify Technicians", ActionId.notify_technician.getId(), R.drawable.ic_notification, true, 0));
                list.add(new ActionView("Video: Service Tickets vs Work Orders", ActionId.st_wo_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Starts like service_ticket but drops Post Payment, the reminder and the technician
            // notice, leaving six entries. The video entry reuses code 30 with the words of its
            // label swapped.
            case work_order:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Create/Modify Invoice", ActionId.create_modify_invoice.getId(), R.drawable.ic_invoice_merge, true, -5));
                list.add(new ActionView("Video: Work Orders vs Service Tickets", ActionId.st_wo_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Unlike most record modules, this list has no archive entry; Delete still comes last
            // with padding 0.
            case incidents:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Send Notification", ActionId.send_notification.getId(), R.drawable.ic_notification, true, 3));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case change_order_request:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Adds Generate PO between the PDF and sharing entries. Its code comes from the
            // constant getGenerate_po, value 42.
            case change_order:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Generate PO", ActionId.getGenerate_po.getId(), R.drawable.ic_purchase_orders, true, -5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Eight entries. Generate a Bill and Record Delivered Items share the ic_bills icon
            // and padding -5 but carry codes 18 and 52. Make a Copy here uses code 29, the same
            // code as the daily_logs copy.
            case purchase_order:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Generate a Bill", ActionId.generate_bill.getId(), R.drawable.ic_bills, true, -5));
                list.add(new ActionView("Record Delivered Items", ActionId.delivered_qty.getId(), R.drawable.ic_bills, true, -5));

                list.add(new ActionView("Submit Pricing Request", ActionId.pricing_request.getId(), R.drawable.ic_expenses, true, -8));
                list.add(new ActionView("Make a Copy", ActionId.make_a_copy.getId(), R.drawable.ic_purchase_orders, true, -3));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case sub_contractor:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Generate a Bill", ActionId.generate_bill.getId(), R.drawable.ic_bills, true, -5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // The first entry is labelled Submit to Client but carries view_email_pdf code 1, so
            // any handler for code 1 receives it as if it were View/Email PDF. Its padding is 0
            // here, not the 2 used elsewhere for that code.
            case invoice_merge:
                list.add(new ActionView("Submit to Client", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 0));
                list.add(new ActionView("Post Payment to Invoice", ActionId.post_payment_to_invoice.getId(), R.drawable.ic_payments, true, -5));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Six entries, with View Invoice at code 6. The Delete label has a trailing space,
            // which matters only to code that compares labels as text.
            case payment:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("View Invoice", ActionId.view_invoice.getId(), R.drawable.ic_invoice_merge, true, -5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Lead and opportunity both include Create Estimate (code 40) and the video (code 53).
            // Lead opens with Save to Device: code 7, padding 8, the largest padding used.
            case lead:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Convert to Customer", ActionId.convert_to_customer.getId(), R.drawable.ic_directary_new, true, -8));
                list.add(new ActionView("Create Estimate", ActionId.create_an_estimate.getId(), R.drawable.ic_estimates, true, -8));
                list.add(new ActionView("Video: Leads vs Opportunities", ActionId.lead_oppo_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Opens with Convert to Project (code 5) and has no PDF entry. Delete is labelled
            // Delete Opportunity but keeps code 2.
            case opportunity:
                list.add(new ActionView("Convert to Project", ActionId.convert_to_project.getId(), R.drawable.ic_project, true, -5));
                list.add(new ActionView("Create an Estimate", ActionId.create_an_estimate.getId(), R.drawable.ic_estimates, true, -8));
                list.add(new ActionView("Video: Opportunities vs Leads", ActionId.lead_oppo_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete Opportunity", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Seven entries. Submit for Online Approval uses send_request (38), not
            // online_approval (43). Copy Submittal uses code 4.
            case submittal:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));

                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Submit for Online Approval", ActionId.send_request.getId(), R.drawable.ic_notification, true, 3));

                list.add(new ActionView("Copy Submittal", ActionId.copy_submittal.getId(), R.drawable.ic_submittals, true, -8));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // One of the shortest lists: three entries, with no archive.
            case notes:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Seven entries, in this order: 0 PDF (code 1), 1 Generate Invoice (code 27, hidden),
            // 2 Generate Project (code 28), 3 Make a Copy (code 40), then link, archive and
            // delete. Code that works by position must count the hidden row, since it is still in
            // the list.
            case estimate:
                list.add(new ActionView("View/Email PDF (Submit for Approval)", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                // The only entry in this method built with isVisible false. It stays in the list,
                // so it is shown by calling setVisible(true) on this object, not by adding another
                // entry.
                list.add(new ActionView("Generate Invoice", ActionId.generate_an_invoice.getId(), R.drawable.ic_invoice_merge, false, -5));
                list.add(new ActionView("Generate Project", ActionId.create_project.getId(), R.drawable.ic_project, true, -5));
                list.add(new ActionView("Make a Copy", ActionId.create_an_estimate.getId(), R.drawable.ic_estimates, true, -8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // The same five entries as incidents, in the same order and with the same codes.
            case todo:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Send Notification", ActionId.send_notification.getId(), R.drawable.ic_notification, true, 3));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Send Request uses code 38, like the submittal approval entry. Mark as
            // Closed/Completed uses code 24 and takes the usual archive slot, with the ic_setting
            // icon and padding -8.
            case correspondence_request_for_information:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Send Request (Online Response)", ActionId.send_request.getId(), R.drawable.ic_notification, true, 3));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Mark as Closed/Completed", ActionId.close_completed.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // equipment_log, vehicle_log, safety_meeting and punchlist each build the same
            // five-entry list as separate cases, so a change to one is not copied to the others.
            case equipment_log:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case vehicle_log:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // employee, customer and misc give the same four entries, each ending in "Delete "
            // with a trailing space. vendor and contractor add a conversion entry as the second
            // item.
            case employee:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case safety_meeting:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Two entries: Archive then Delete. Delete has padding 5 here instead of the 0 used in
            // record lists. Example result: [Archive This Item, code 3, -8] then [Delete, code 2,
            // 5].
            case permit:
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 5));
                break;
            // There is no break after correspondence_schedule_notice, so it falls through and both
            // notice modules share the five entries below. The closing entry is labelled
            // Closed/Completed but carries the same code 24 as the request-for-information one.
            case correspondence_schedule_notice:
            case correspondence_compliance_notice:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Closed/Completed", ActionId.close_completed.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case customer:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Convert to Contractor (code 8) here mirrors Convert to Vendor (code 9) under
            // contractor, with the same icon and padding -8.
            case vendor:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Convert to Contractor", ActionId.convert_to_contractor.getId(), R.drawable.ic_directary_new, true, -8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // crew_sheet and crew_time_card each give PDF, file, link and delete, with no archive.
            // employee_time_card below also drops Share File.
            case crew_sheet:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case crew_time_card:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case employee_time_card:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case contractor:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Convert to Vendor", ActionId.convert_to_vendor.getId(), R.drawable.ic_directary_new, true, -8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // No PDF entry. Create New Invoice reuses code 21 from Create/Modify Invoice, and
            // Enable Procurement is code 41.
            case project:
                list.add(new ActionView("Create New Invoice", ActionId.create_modify_invoice.getId(), R.drawable.ic_invoice_merge, true, -5));
                list.add(new ActionView("Enable Procurement", ActionId.enable_procurement.getId(), R.drawable.ic_directary_new, true, -5));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete Project", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Expense and bills both carry the video with code 31. Bills adds invoice, payment and
            // copy entries, for eight in total.
            case expense:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Video: Expenses vs Bills", ActionId.exp_bill_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case bills:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Generate an Invoice", ActionId.generate_an_invoice.getId(), R.drawable.ic_invoice_merge, true, -5));
                list.add(new ActionView("Post Payment", ActionId.post_payment.getId(), R.drawable.ic_payments, true, -8));
                // Labelled Copy Bill but carries generate_bill code 18, the same as Generate a
                // Bill in the purchase order and subcontractor lists. A handler for 18 therefore
                // serves all three.
                list.add(new ActionView("Copy Bill", ActionId.generate_bill.getId(), R.drawable.ic_bills, true, -5));
                list.add(new ActionView("Video: Bills vs Expenses", ActionId.exp_bill_vimeo_url.getId(), R.drawable.video_play_btn, true, 5));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Make a Copy here has padding -2 and the daily log icon, while the purchase order
            // copy uses -3; both send code 29.
            case daily_logs:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));

                list.add(new ActionView("Make a Copy", ActionId.make_a_copy.getId(), R.drawable.ic_daily_logs, true, -2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case punchlist:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            case misc:
                list.add(new ActionView("Save to Device", ActionId.save_to_device.getId(), R.drawable.ic_save, true, 8));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Archive This Item", ActionId.archive_this_item.getId(), R.drawable.ic_setting, true, -8));
                list.add(new ActionView("Delete ", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // basic_form has no statements of its own and falls through, so both form modules get
            // the same four entries.
            case basic_form:
            case advanced_form:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Entries for adding new items, not actions on an existing one: five entries with
            // codes 32 and 34 to 37, all at padding 0. ActionId has no constant with code 33,
            // which is why the codes jump from 32 to 34.
            case project_add:
                list.add(new ActionView("Add Note", ActionId.add_note.getId(), R.drawable.ic_prj_notes, true, 0));
                list.add(new ActionView("Add Inspection", ActionId.add_inspection.getId(), R.drawable.ic_prj_inspections, true, 0));
                list.add(new ActionView("Add To-Do", ActionId.add_todos.getId(), R.drawable.ic_prj_todo, true, 0));
                list.add(new ActionView("Add Punchlist", ActionId.add_punchlist.getId(), R.drawable.ic_prj_punchlist, true, 0));
                list.add(new ActionView("Add Daily Log", ActionId.add_daily_log.getId(), R.drawable.ic_prj_daily_log, true, 0));
                break;
            // The same four entries as the basic and advanced forms.
            case employee_write_up:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));
                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;


            // Six entries. Copy Inspection (code 26) sits after Send Notification and before the
            // link, and there is no archive.
            case inspection:
                list.add(new ActionView("View/Email PDF", ActionId.view_email_pdf.getId(), R.drawable.ic_view_email, true, 2));
                list.add(new ActionView("Share File", ActionId.share_file.getId(), R.drawable.share, true, 2));

                list.add(new ActionView("Send Notification", ActionId.send_notification.getId(), R.drawable.ic_notification, true, 3));
                list.add(new ActionView("Copy Inspection", ActionId.copy_inspection.getId(), R.drawable.ic_inspections, true, -5));

                list.add(new ActionView("Share Internal Link", ActionId.share_link.getId(), R.drawable.ic_share_link, true, 6));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 0));
                break;
            // Choices of file source: App Gallery (44), Upload Photos (45) and Browse... (46).
            // Browse uses the ic_work_orders drawable with padding -5.
            case file_picker:
                list.add(new ActionView("App Gallery", ActionId.click_app_gallery.getId(), R.drawable.ic_app_gallery_action, true, 5));

                list.add(new ActionView("Upload Photos", ActionId.click_camera.getId(), R.drawable.ic_camera_action, true, 5));
                list.add(new ActionView("Browse...", ActionId.click_browse.getId(), R.drawable.ic_work_orders, true, -5));
                break;

            // Per-file menu of five entries, with Details at code 47 and Send Email at code 48. It
            // ends in Delete with padding 5, as in permit.
            case file_context_menu:
                list.add(new ActionView("Details", ActionId.details.getId(), R.drawable.action_info_file, true, -2));

                list.add(new ActionView("Send Email", ActionId.send_email.getId(), R.drawable.ic_cust_mail, true, 5));

                list.add(new ActionView("Markup", ActionId.markup.getId(), R.drawable.action_edit_file, true, 0));
                list.add(new ActionView("Download", ActionId.download.getId(), R.drawable.action_download_file, true, 0));
                list.add(new ActionView("Delete", ActionId.delete.getId(), R.drawable.delete_view, true, 5));
                break;
        }
        // Reached after every break. The result is never null, though it would be empty for a
        // constant with no case.
        return list;
    }

    /**
     * Returns the code as stored. Compare it with ActionId.getId() values, not with ordinal(),
     * because the two differ from pricing_request onward.
     */
    public int getId() {
        return Id;
    }

    /**
     * Replaces the stored code. The entry then answers to the new code, while its label and icon
     * stay the same.
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the drawable id exactly as stored; it is never checked against real resources.
     */
    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    /**
     * May return a label with a trailing space, e.g. "Delete " in the payment or lead lists.
     */
    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    /**
     * False at build time only for the estimate list's Generate Invoice entry.
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Changes only this object. Each getActionList call returns new entries, so the change does
     * not carry over to the next call.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Can be negative; the value is returned exactly as it was passed in.
     */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * True for every entry from getActionList unless a caller has since called setEnable(false) on
     * it.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Keys for getActionList, which has a case for each constant. Two pairs share one list: the
     * schedule and compliance notices, and the basic and advanced forms.
     */
    public enum ModuleClass {
        notes, estimate, submittal, project, opportunity, todo, payment, employee,
        customer, contractor, vendor, misc, lead, daily_logs, sub_contractor,
        invoice_merge, employee_time_card, crew_sheet, crew_time_card, change_order,
        change_order_request, purchase_order, work_order, service_ticket,
        safety_meeting, punchlist, correspondence_schedule_notice,
        correspondence_compliance_notice,
        correspondence_request_for_information, employee_write_up,
        equipment_log, vehicle_log, incidents, basic_form, advanced_form, expense,
        inspection, bills, project_add, permit, file_picker, file_context_menu, cost_item_database, otp_option
    }

    /**
     * Numeric codes for menu actions, written out explicitly rather than taken from ordinal().
     * Codes 15, 16 and 33 are not used, so from pricing_request on, ordinal and code differ; for
     * example, pricing_request has ordinal 15 but code 17. No two constants share a code, so each
     * code maps back to one constant.
     */
    public enum ActionId {

        share_file(0), view_email_pdf(1), delete(2), archive_this_item(3), copy_submittal(4), convert_to_project(5),
        view_invoice(6), save_to_device(7), convert_to_contractor(8), convert_to_vendor(9),
        convert_to_customer(10), post_payment_to_invoice(11), email_aia_style_g702(12), view_aia_style_g702(13),
        delete_time_card(14), pricing_request(17), generate_bill(18), viewEmailPDF_field_use(19),
        viewEmailPDF_office_use(20), create_modify_invoice(21), send_service_reminder(22), post_payment(23),
        close_completed(24), send_notification(25), copy_inspection(26), generate_an_invoice(27), create_project(28),
        make_a_copy(29), st_wo_vimeo_url(30), exp_bill_vimeo_url(31),
        add_note(32), add_inspection(34), add_todos(35), add_punchlist(36), add_daily_log(37), send_request(38),
        share_link(39), create_an_estimate(40), enable_procurement(41), getGenerate_po(42), online_approval(43),
        click_app_gallery(44), click_camera(45), click_browse(46), details(47), send_email(48), markup(49), download(50),
        notify_technician(51), delivered_qty(52), lead_oppo_vimeo_url(53), otp_email(54), otp_mobile(55);

        int id;

        /**
         * Stores the number written after each constant. Nothing checks for duplicates, so
         * uniqueness depends on the list above.
         */
        ActionId(int i) {
            id = i;
        }

        /**
         * The value stored in ActionView's code field, and the one to compare against when an
         * entry is picked.
         */
        public int getId() {
            return id;
        }
    }

}
