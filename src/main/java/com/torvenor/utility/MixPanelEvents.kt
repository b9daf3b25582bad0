/*
 * Defines string event names as compile-time constants on a companion object, so any caller refers
 * to them through the class name without creating an instance. The class itself holds no state or
 * behaviour.
 */
package com.torvenor.utility

class MixPanelEvents {
    /**
     * Being const val, each name can be used in annotations and as a when branch label.
     */
    companion object {
        const val LOGO_ADDED = "Logo Added"
        const val EVENT_ADDED = "Added"
        const val EVENT_DELETED = "Deleted"
        const val EVENT_USER_LOGIN = "User Login"
        const val EVENT_USER_LOGOUT = "User Logout"
        const val EVENT_VIEW = "View"
        const val ESTIMATE_COMPLETED = "Estimates Approved Manually"
        const val ESTIMATE_APPROVED = "Estimates Approved Manually"
        const val REQUEST_TIME_OFF_ADDED = "Request Time Off Added"
        const val EVENT_OPENED = "Opened"
        const val EVENT_ADDED_SAFETY_TOPIC = "Added Safety Topic"
        const val KB_PAGE_OPENED = "KB Page Opened"
        const val EVENT_DASHBOARD_OPENED = "Dashboard Opened"
        const val EVENT_FILTER_CLICKED = "Filter Clicked"
        const val EVENT_CUSTOMIZED_MENU = "Customized Menu"
        const val EVENT_EMAILED_FILES = "Emailed Files"
        const val EVENT_CONVERT_TO_PROJECT = "Converted Opportunity to Project"
        const val COPIED_COMPANY_FORM = "Copied Company Form"
        const val EVENT_SUBMIT_BUG = "Submitted Bug"
        /**
         * Values are exact, case-sensitive strings: this one is "event Added", which is distinct
         * from EVENT_ADDED's plain "Added".
         */
        const val EVENT_EVENT_ADDED = "event Added"
        const val EVENT_EVENT_UPDATED = "event Updated"
        const val EVENT_LIVE_CHAT_OPENED = "Live Chat Opened"
        /**
         * The whole text, parenthetical included, is the value, so any comparison must match it
         * character for character.
         */
        const val EVENT_PHONE_IMPORTED = "Imported Bulk Contacts from Phone (based on using the Import from Phone button)"
        const val EVENT_SYNC = "Sync"
        const val EVENT_UPDATED = "Updated"
        const val COPY_DEMO_DATA = "Copy Demo Data"
        const val EVENT_CHECKED_IN_ST = "Checked In From Service Ticket"
        const val EVENT_CHECKED_OUT_ST = "Checked Out From Service Ticket"
        const val EVENT_PAUSE_ST = "Pause From Service Ticket"
        const val EVENT_RESUME_ST = "Resume From Service Ticket"
    }
}
