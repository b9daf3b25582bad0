/*
 * A Room entity that Gson also fills from JSON. It holds one company's app settings and its
 * calendar sync settings, stored as Int flags plus the account emails and tokens.
 */
package com.torvenor.modules.commonsettings.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose with serialize and deserialize set to false keeps the local aId out of JSON in both
 * directions when Gson only honours exposed fields. A null aId makes Room generate a new key on
 * insert.
 */
@Entity(tableName = "AppSettings")
@Keep
data class AppSettings(
    @PrimaryKey(autoGenerate = true)
    @Keep
    @Expose(
        serialize = false,
        deserialize = false
    ) var aId: Long? = null,
    @SerializedName("app_setting_id") @Keep @Expose var appSettingId: Int? = null,
    @SerializedName("company_id") @Keep @Expose var companyId: Int? = null,
    @SerializedName("google_sync") @Keep @Expose var googleSync: Int? = null,
    @SerializedName("google_email") @Keep @Expose var googleEmail: String? = null,
    @SerializedName("google_sync_token") @Keep @Expose var googleSyncToken: String? = null,
    @SerializedName("google_token") @Expose @Keep var googleToken: String? = null,
    @SerializedName("outlook_sync") @Keep @Expose var outlookSync: Int? = null,
    @SerializedName("outlook_office_sync") @Keep @Expose var outlookOfficeSync: Int? = null,
    @SerializedName("outlook_email") @Keep @Expose var outlookEmail: String? = null,
    @SerializedName("outlook_office_email") @Keep @Expose var outlookOfficeEmail: String? = null
)
