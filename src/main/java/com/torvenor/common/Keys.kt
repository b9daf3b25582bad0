/*
 * Gathers the shared string constants in one object, so other code refers to them by name instead
 * of repeating literals. Each is a compile-time const, so its value is inlined wherever it is
 * used. No two constants share a value. Most values are the constant's name in lower case, and
 * names starting with TBL_ have values starting with tbl_. COUNTER_SECONDS keeps an upper-case
 * value, and TBL_CUSTOM_Field has a mixed-case name but a lower-case value.
 */
package com.torvenor.common

object Keys {

    /**
     * These start the plain keys. The TBL_ group follows from TBL_APP_SETTINGS, with a few plain
     * keys placed among it.
     */
    const val EN_TOKEN = "en_token"
    const val AUTH_TOKEN = "auth_token"
    const val REFRESH_TOKEN = "refresh_token"
    const val USERNAME = "username"
    const val PASSWORD = "password"
    const val OFFLINE_ACTION = "offline_action"
    const val NEED_CHOICE = "need_choice"
    const val PASSWORD_TOKEN = "password_token"
    const val ORIGIN = "origin"
    const val PASSWORD_CHANGED = "password_changed"
    const val LOGIN_2FA = "login_2fa"
    const val OFFLINE_CASE = "offline_case"
    const val LAST_LOGIN_OFFSET = "last_login_offset"
    const val IS_VIA_CODE = "is_via_code"
    const val IS_FROM_LOGIN = "is_from_login"
    const val MASK_EMAIL = "mask_email"
    const val CELL = "cell"
    const val MASK_CELL = "mask_cell"
    const val ONE_TIME_LOGIN = "one_time_login"
    const val RECEIVER = "receiver"
    const val TBL_APP_SETTINGS = "tbl_app_settings"
    const val TBL_ADMIN_SETTINGS = "tbl_admin_settings"
    const val TBL_COMPANY_SETTINGS = "tbl_company_settings"
    const val TBL_TIMECARD_REQUEST = "tbl_timecard_request"
    const val TBL_OFFLINE_DASHBOARD = "tbl_offline_dashboard"
    const val TBL_LANGUAGE = "tbl_language"
    const val TBL_USER = "tbl_user"
    const val TBL_MODULES = "tbl_modules"
    const val TBL_TAG_CATEGORIES = "tbl_tag_categories"
    const val TBL_PROJECT_MODULE = "tbl_project_module"
    const val TBL_PROJECTS = "tbl_projects"
    /**
     * Unlike every other constant, its value is upper case, so a lookup written in lower case
     * would not match.
     */
    const val COUNTER_SECONDS = "COUNTER_SECONDS"
    /**
     * The name's mixed case must be kept at use sites. The value is all lower case.
     */
    const val TBL_CUSTOM_Field = "tbl_custom_field"
    const val TBL_DIRECTORIES = "tbl_directories"
    const val TBL_COST_CODES = "tbl_cost_codes"
    const val TBL_PROJECT_FORMS = "tbl_project_forms"
    const val TBL_DIRECTORY_FORMS = "tbl_directory_forms"
    const val TBL_CUSTOM_GENERIC_PROJECTS = "tbl_custom_generic_projects"
    /**
     * ACTION_POSITIVE and ACTION_NEGATIVE have distinct values, so they can be told apart when
     * used as keys.
     */
    const val ACTION_POSITIVE = "action_positive"
    const val ACTION_NEGATIVE = "action_negative"
    const val TBL_SERVICE_TICKETS = "tbl_service_tickets"
    const val TBL_EQUIPMENTS_FORMS = "tbl_equipments_forms"
    const val TBL_TYPES = "tbl_types"
    const val TBL_SERVICES = "tbl_services"
    const val ACCESS_TOKEN_API3 = "access_token_api3"
    const val TBL_SERVICES_DIRECTORIES = "tbl_services_directories"
    const val TBL_GROUP_DETAILS = "tbl_group_details"
    const val TBL_GROUP_DIRECTORIES = "tbl_group_directories"
    const val TBL_DIRECTORY_ST_GROUP_FORMS = "tbl_directory_st_group_forms"

}
