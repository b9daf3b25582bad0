/*
 * A type entry that Gson fills from JSON. Every field is nullable, and all fields except tId
 * arrive as strings, including sort_order and does_sync_qb.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

/**
 * tId has no SerializedName, so Gson reads it from a JSON key named tId.
 */
data class Types(
    var tId: Long? = null,
    @SerializedName("type_id") var typeId: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("does_sync_qb") var doesSyncQb: String? = null,
    @SerializedName("sort_order") var sortOrder: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("default_color") var defaultColor: String? = null
)
