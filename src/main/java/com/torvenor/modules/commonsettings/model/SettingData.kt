/*
 * Gson model for a settings payload that nests admin, company, app and project-module sections
 * beside message strings, a suggestion URL and a global search flag.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

/**
 * The four nested sections default to empty instances rather than null, so a payload lacking one
 * still yields an object, yet their types stay nullable and callers must still null-check.
 */
data class SettingData(
    @SerializedName("admin_settings") var adminSettings: AdminSettings? = AdminSettings(),
    @SerializedName("company_settings") var companySettings: CompanySettings? = CompanySettings(),
    @SerializedName("app_settings") var appSettings: AppSettings? = AppSettings(),
    @SerializedName("projectModule") var projectModule: ProjectModule? = ProjectModule(),
    @SerializedName("subscription_expire_message") var subscriptionExpireMessage: String? = null,
    @SerializedName("long_message") var longMessage: String? = null,
    @SerializedName("short_message") var shortMessage: String? = null,
    @SerializedName("vendor_opening_balance_warning") var vendorOpeningBalanceWarning: String? = null,
    @SerializedName("suggestion_url") var suggestionUrl: String? = null,
    @SerializedName("global_search_flag") var globalSearchFlag: Int? = null
)
