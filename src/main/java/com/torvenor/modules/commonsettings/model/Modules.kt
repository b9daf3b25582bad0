/*
 * Holds one module entry from a JSON payload that Gson maps onto this class, one property per JSON
 * key named in each @SerializedName. Every property is nullable and defaults to null, so Kotlin
 * generates a no-argument constructor and any key missing from the payload leaves its property
 * null. Some property names differ from their keys, such as hasSortable for is_sortable and
 * hasModule for is_module.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

data class Modules(
    var mId: Long? = null,
    @SerializedName("module_name")
    var moduleName: String? = null,
    @SerializedName("plural_name")
    var pluralName: String? = null,
    @SerializedName("original_module_name")
    var originalModuleName: String? = null,
    @SerializedName("module_key")
    var moduleKey: String? = null,
    @SerializedName("visible_app")
    var visibleApp: Int? = null,
    @SerializedName("module_id")
    var moduleId: Int? = null,
    @SerializedName("parent_module_id")
    var parentModuleId: Int? = null,
    @SerializedName("web_page")
    var webPage: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("is_sortable")
    var hasSortable: Int? = null,
    @SerializedName("has_new_option")
    var hasNewOption: Int? = null,
    @SerializedName("can_read")
    var canRead: String? = null,
    @SerializedName("can_write")
    var canWrite: String? = null,
    @SerializedName("has_student_permission")
    var hasStudentPermission: String? = null,
    @SerializedName("has_company_access")
    var hasCompanyAccess: String? = null,
    @SerializedName("is_module")
    var hasModule: Int? = null,
    @SerializedName("section_title")
    var sectionTitle: String? = null,
    @SerializedName("section_order")
    var sectionOrder: String? = null,
    @SerializedName("section_item_order")
    var sectionItemOrder: String? = null,
    @SerializedName("access_to_all_data")
    var accessToAllData: String? = null,
    @SerializedName("allow_modify_timecard")
    var allowModifyTimecard: String? = null,
    @SerializedName("allow_view_all_activities")
    var allowViewAllActivities: String? = null,
    @SerializedName("prompt_generate_daily_log")
    var promptGenerateDailyLog: String? = null,
    @SerializedName("hide_tab_in_directory_popup")
    var hideTabInDirectoryPopup: String? = null,
    @SerializedName("header")
    var header: String? = null,
    @SerializedName("sort_order")
    var sortOrder: Int? = null,
    @SerializedName("has_project")
    var hasProject: Int? = null,
    @SerializedName("vimeo_url")
    var vimeoUrl: String? = null,
    @SerializedName("app_request")
    var appRequest: String? = null,
    @SerializedName("kb_url_name")
    var kbUrlName: String? = null,
    @SerializedName("view_st_billing_tab")
    var viewStBillingTab: String? = null,
    @SerializedName("view_st_history_tab")
    var viewStHistoryTab: String? = null,
    @SerializedName("view_st_custom_tab")
    var viewStCustomTab: String? = null
)
