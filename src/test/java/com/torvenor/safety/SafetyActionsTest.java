/*
 * Covers safety jobs beyond a plain add or edit, across meetings, correspondence, inspections,
 * incidents and submittals. Each test posts the records it needs, logs in and walks the screens
 * with the Ui helpers. It then reads the result back from the server. A result is either one JSON
 * object looked up by a field value with Ui.stored, or text matched in an answer with Ui.holds or
 * a wait. Settings turned on for company-typed numbers are set back to 0 in finally blocks, and
 * the copy checks share one helper that counts how often a field value appears in a list.
 */
package com.torvenor.safety;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Safety jobs past a record's add and edit: meetings for oneself and scheduled ones, notices, requests, copies and notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SafetyActionsTest {

    @BeforeClass
    public static void records() {
        // The class posts nothing, so each test posts what it needs.
        AppDriver.server();
    }

    @Test
    public void individualMeetingIsStored() {
        Ui.post("add_safety_topic", "title", "Eye protection");
        MainActivity main = Ui.freshLogin();
        Ui.openList(main, "safety_meetings");
        Ui.tap(main, R.id.fab_new);
        // The new button offers kinds of meeting, and touching this label picks the individual one
        // before the edit screen starts.
        Ui.touch("Individual (Self) Safety Meeting");
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_date);
        // Accepts the date picker as it opens; the time picker below is accepted the same way.
        Ui.answer("OK");
        Ui.tap(edit, R.id.et_time);
        Ui.answer("OK");
        Ui.tap(edit, R.id.let_topic_name);
        Ui.choose(edit, Ui.next(edit), "Eye protection");
        Ui.tap(edit, R.id.SaveBtn);
        // Ui.stored gives the meeting from get_safety_meetings_list whose title matches, as a Gson
        // JsonObject.
        JsonObject meeting = Ui.stored("get_safety_meetings_list", "title", "Eye protection");
        // A meeting for oneself is stored with group_safety_meeting "0".
        assertEquals("0", meeting.get("group_safety_meeting").getAsString());
        // JsonArray.toString gives compact JSON, so a single attendee id compares as ["101"] with
        // no spaces.
        assertEquals("[\"101\"]", meeting.get("attendees").toString());
    }

    @Test
    public void futureMeetingIsScheduledForTheAttendee() {
        Ui.post("add_safety_topic", "title", "Lockout tagout");
        MainActivity main = Ui.freshLogin();
        Ui.openList(main, "safety_meetings");
        Ui.tap(main, R.id.fab_new);
        Ui.touch("Schedule Future Meeting");
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.rbIndividual);
        Ui.tap(edit, R.id.let_attendees);
        // Ui.contact picks the named contact on the picker screen opened by the attendees field.
        Ui.contact(edit, Ui.next(edit), "Jamie Reyes");
        Ui.tap(edit, R.id.let_topic_name);
        Ui.choose(edit, Ui.next(edit), "Lockout tagout");
        Ui.tap(edit, R.id.let_date);
        Ui.answer("OK");
        Ui.tap(edit, R.id.et_time);
        Ui.answer("OK");
        Ui.tap(edit, R.id.SaveBtn);
        // The save is followed by a dialog that is answered "Ok" before the record is read back.
        Ui.answer("Ok");
        JsonObject meeting = Ui.stored("get_safety_meetings_list", "title", "Lockout tagout");
        // The first entry of attendees_details must carry the chosen contact's display name.
        assertEquals("Jamie Reyes", meeting.getAsJsonArray("attendees_details").get(0).getAsJsonObject().get("display_name").getAsString());
        Ui.openList(main, "safety_meetings", "Lockout tagout");
    }

    @Test
    public void scheduleNoticeIsStored() {
        Ui.post("add_project", "project_name", "Elm Yard");
        // the company types its schedule notice numbers
        AppDriver.server().setting("is_custom_schedule_notice", "1");
        try {
            MainActivity main = Session.login();
            // The add button sits in the correspondences list fragment's view, and the answer
            // picks which notice form opens.
            Ui.tap(Ui.openList(main, "correspondences").getView(), R.id.btn_arc_add_correspondance);
            Ui.answer("Schedule Notice");
            Activity edit = Ui.next(main);
            Ui.type(edit, R.id.let_item_hash, "SN-4");
            Ui.tap(edit, R.id.let_project);
            Ui.choose(edit, Ui.next(edit), "Elm Yard");
            Ui.tap(edit, R.id.let_to);
            Ui.contact(edit, Ui.next(edit), "Jamie Reyes");
            // Ui.select picks the notice type from the field's own list.
            Ui.select(edit, R.id.let_notice_type, "Weather Delay");
            Ui.tap(edit, R.id.SaveBtn);
            // The stored notice is looked up by its notice_type value, and its type field is
            // checked as well.
            JsonObject notice = Ui.stored("get_correspondence", "notice_type", "3461");
            assertEquals("122", notice.get("type").getAsString());
            // The list must show the project and the typed number with its "#" prefix.
            Ui.openList(main, "correspondences", "Elm Yard", "#SN-4");
        } finally {
            // Reset in finally so a failed step still leaves the default for the other tests.
            AppDriver.server().setting("is_custom_schedule_notice", "0");
        }
    }

    @Test
    public void complianceNoticeIsStored() {
        Ui.post("add_project", "project_name", "Ash Lane");
        // the company types its compliance notice numbers
        AppDriver.server().setting("is_custom_compliance_notice", "1");
        try {
            MainActivity main = Session.login();
            Ui.tap(Ui.openList(main, "correspondences").getView(), R.id.btn_arc_add_correspondance);
            Ui.answer("Compliance Notice");
            Activity edit = Ui.next(main);
            Ui.type(edit, R.id.let_item_hash, "CN-4");
            Ui.tap(edit, R.id.let_project);
            Ui.choose(edit, Ui.next(edit), "Ash Lane");
            Ui.tap(edit, R.id.let_to);
            Ui.contact(edit, Ui.next(edit), "Jamie Reyes");
            Ui.select(edit, R.id.let_compliance_type, "Safety Violation");
            // The compliance form also takes a description of the issue before the save.
            Ui.type(edit, R.id.mle_desc_of_issue, "Missing guardrail on level 2");
            Ui.tap(edit, R.id.SaveBtn);
            JsonObject notice = Ui.stored("get_correspondence", "notice_type", "3463");
            // Same lookup as for the schedule notice, with this form's notice_type and type
            // values.
            assertEquals("123", notice.get("type").getAsString());
        } finally {
            AppDriver.server().setting("is_custom_compliance_notice", "0");
        }
    }

    @Test
    public void rfiRequestIsSentAndPending() {
        // Posts a request with a status and a user_to value, and keeps the correspondence_id that
        // Ui.added reads back.
        String rfi = Ui.added("add_correspondence", "correspondence_id", "project_name", "Cedar Dock", "type", "124", "rfi_status", "1042", "user_to", "102|0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Cedar Dock").getView(), "Cedar Dock");
        Activity preview = Ui.next(main);
        // The preview's action menu item sends the request, and "Yes" confirms it.
        Ui.action((FragmentActivity) preview, "Send Request (Online Response)");
        Ui.answer("Yes");
        // The sent notification is found by the exact "correspondence_id":"<id>" pair in the
        // answer's JSON text.
        Ui.holds("get_sent_notifications", "\"correspondence_id\":\"" + rfi + "\"");
        // The detail is asked for with the correspondence_id parameter and must show rfi_status
        // changed from the posted value.
        Ui.holds("get_correspondence_detail", "\"rfi_status\":\"1043\"", "correspondence_id", rfi);
    }

    @Test
    public void closedRfiIsArchived() {
        // Posted without user_to, unlike the request test.
        String rfi = Ui.added("add_correspondence", "correspondence_id", "project_name", "Birch Dock", "type", "124", "rfi_status", "1042");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "correspondences", "Birch Dock").getView(), "Birch Dock");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Archive This Item");
        Ui.answer("Yes");
        // Archiving is read back as is_deleted "1" on the record's detail.
        Ui.holds("get_correspondence_detail", "\"is_deleted\":\"1\"", "correspondence_id", rfi);
    }

    @Test
    public void copiedInspectionIsStored() {
        Ui.post("add_inspection", "inspection_type", "Fire stopping", "company_inspection_id", "IN-21", "project_id", "11", "project_name", "Harbor Pier", "inspection_date", "12/05/2026");
        // the company types its inspection numbers
        AppDriver.server().setting("is_custom_inspection_id", "1");
        try {
            MainActivity main = Session.login();
            Ui.tap(Ui.openList(main, "inspections", "Fire stopping").getView(), "Fire stopping");
            Activity preview = Ui.next(main);
            // The copy action opens an edit screen for the copy, and only the new number is typed
            // before the save.
            Ui.action((FragmentActivity) preview, "Copy Inspection");
            Activity edit = Ui.next(preview);
            Ui.type(edit, R.id.let_item_hash, "IN-22");
            Ui.tap(edit, R.id.SaveBtn);
            // The copy is found by its new number and must carry the source's type.
            assertEquals("Fire stopping", Ui.stored("get_inspections_list", "company_inspection_id", "IN-22").get("inspection_type").getAsString());
        } finally {
            AppDriver.server().setting("is_custom_inspection_id", "0");
        }
        // Runs after the finally block, with the setting already reset; it passes once two records
        // carry this type, the source and its copy.
        copies("get_inspections_list", "inspection_type", "Fire stopping");
    }

    @Test
    public void inspectionNotificationIsSent() {
        // Ui.added posts the inspection assigned to another user and returns its inspection_id.
        String id = Ui.added("add_inspection", "inspection_id", "inspection_type", "Drywall", "company_inspection_id", "IN-23", "project_id", "11",
                "project_name", "Harbor Pier", "assigned_to", "102", "assigned_to_name", "Jamie Reyes");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "inspections", "Drywall").getView(), "Drywall");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Send Notification");
        Ui.answer("Yes");
        // Passes once a sent notification carries this inspection's id as an exact JSON pair.
        Ui.holds("get_sent_notifications", "\"inspection_id\":\"" + id + "\"");
    }

    @Test
    public void incidentNotificationIsSent() {
        String id = Ui.added("add_incidents_employee_writeup", "incident_id", "employee_involved", "Ray Holt", "txn_type", "incident",
                "description", "Twisted ankle", "emp_notified", "102");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "incidents", "Ray Holt").getView(), "Ray Holt");
        Activity preview = Ui.next(main);
        // The preview must show the notified employee's name before the action is used.
        Ui.shows(preview, "Jamie Reyes");
        Ui.action((FragmentActivity) preview, "Send Notification");
        Ui.answer("Yes");
        Ui.holds("get_sent_notifications", "\"incident_id\":\"" + id + "\"");
    }

    @Test
    public void copiedSubmittalIsStored() {
        Ui.post("add_submittal", "title", "Stair nosings", "company_submittal_id", "SB-21", "project_id", "11", "project_name", "Harbor Pier");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "submittals", "Stair nosings").getView(), "Stair nosings");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Copy Submittal");
        // The copy action asks for confirmation before the edit screen opens, and saving it
        // unchanged stores the copy.
        Ui.answer("Yes");
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.SaveBtn);
        copies("get_submittals_list", "title", "Stair nosings");
    }

    /** Waits until the list holds the record and its copy: two records of this field's value. */
    private static void copies(String listOp, String field, String value) {
        // Splitting with limit -1 keeps trailing empty parts, so n matches give n+1 parts: text
        // holding "title":"Stair nosings" twice gives 3, once gives 2. The pattern expects the
        // compact JSON form, with no spaces around the colon.
        AppDriver.waitFor("a copy of " + value, () -> Ui.post(listOp).toString().split("\"" + field + "\":\"" + value + "\"", -1).length == 3, 10000);
    }
}
